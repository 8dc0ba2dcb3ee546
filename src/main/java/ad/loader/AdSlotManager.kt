/*
 * Picks ads for numbered slots. requestAds loads the slot config through SlotManager, starts a
 * fetch for every priceAD waterfall entry through AdCache, and hands the highest-priced
 * FlyweightAd to the listener on the main dispatcher. fetchAd wraps AdCache's callback in a
 * suspend call so that all fetches can be awaited together. The readiness queries check only the
 * first config in a slot's combined bidding, price and bottom waterfalls. The only mutable state
 * is adEventCallback, which receives events for slot 1010 and is read each time such an event
 * fires.
 */
package ad.loader

import ad.core.AdCache
import ad.core.AdLoadListener
import ad.core.AdRequest
import ad.core.AdShowable
import ad.core.AdWorkshops
import ad.core.FlyweightAd
import logging.AdLogger
import ad.platform.AdSourceRegistry
import app.ads.config.AdConfig
import app.ads.config.AdConfig2
import app.conduct.AppContext
import app.text2.StringDecoder
import ads.preload.SlotLoadListener
import ads.preload.SlotManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * One instance is shared by the whole process through the companion. Apart from the event
 * listener, the class holds no state, so every call reads the slot configuration again from
 * SlotManager.
 */
class AdSlotManager {
    companion object {
        /**
         * The instance is built on first access. SYNCHRONIZED lets only one thread create it, and
         * every accessor below returns that same object.
         */
        @JvmStatic
        @get:JvmName("instanceValue")
        val instance: AdSlotManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdSlotManager()

        }

        // The accessor names the screens use.
        @JvmStatic fun getInstance(): AdSlotManager = instance
        @JvmStatic fun getLazyInstance(): AdSlotManager = instance
        /**
         * The JvmName is required. The default Java getter name, getLazyInstance, is already taken
         * by the function above, and in the same way instance's default getter would collide with
         * getInstance.
         */
        @get:JvmName("lazyInstanceValue") val lazyInstance: AdSlotManager get() = instance
        @JvmStatic fun lazyInstance(): AdSlotManager = instance
        @JvmStatic fun instance(): AdSlotManager = instance
        @JvmStatic fun get(): AdSlotManager = instance
        @JvmStatic fun acquireSharedInstance(): AdSlotManager = instance
    }

    // 事件回调
    var adEventCallback: EventListener? = null

    /**
     * Only one listener is held, so this replaces any earlier one. The field is read at each
     * event, so setting it while a request is running affects only the events not yet sent.
     */
    fun registerAdEventCallback(adEventCallback: EventListener) {
        this.adEventCallback = adEventCallback
    }

    /**
     * 请求广告数据
     *
     * 该方法通过 SlotManager 获取指定 slot 的配置，取出其 priceAD 的广告列表并行发起各广告获取请求，等待所有请求完成后，选取价格最高的广告，
     * 并调用 AdFallOutCallback 返回最终结果。如果竞价关闭、配置为空、广告列表为空或没有可用广告，则会调用 AdFallOutCallback 的 onFailure 方法。
     *
     * @param slotId 广告位置的唯一标识符
     * @param adWidth 广告的宽度，默认为0。
     * @param adHeight 广告的高度，默认为0。
     * @param listener 广告回调接口，用于接收广告加载结果的回调
     * @param scope 协程作用域
     */
    fun requestAds(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdListener? = null,
        scope: CoroutineScope = GlobalScope
    ) {
        // Logs the slot id, then asks SlotManager to load the config. All later work happens in
        // the listener, so requestAds returns before any result exists.
        AdLogger.LogFactory.get(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + slotId)

        SlotManager.instance.loadSlot(object : SlotLoadListener {
            override fun onAdLoaded(adReq: AdConfig2?) {
                // Slot 1010 gets an event at four points: when the config arrives, after the
                // waterfall check, inside the main coroutine, and once per fetched entry in
                // fetchAd. This first event fires even when bidding is disabled or the config is
                // null.
                if (slotId == 1010) {
                    adEventCallback?.onEvent(StringDecoder.decode("", ""))
                }

                // The bidding switch is checked before the config, so with bidding off the request
                // fails even when a valid config arrived. Failures are posted through scope.launch
                // on Dispatchers.Main, so the listener runs on the main thread, as it does on the
                // success path.
                if (!AppContext.config.adSettings.isBiddingEnabled()) {
                    scope.launch(Dispatchers.Main) {
                        listener?.onFailure()
                    }
                    return
                }

                // A null config from SlotManager ends the request with onFailure and no fetch.
                if (adReq == null) {
                    scope.launch(Dispatchers.Main) {
                        listener?.onFailure()
                    }
                    return
                }

                // Takes the first adList entry whose slotId matches and uses only its priceAD
                // waterfall, unlike the readiness checks, which also include biddingAD and
                // bottomAD. A null anywhere along the chain gives null.
                val waterfallAdList = adReq.adList?.find { it?.slotId == slotId }?.priceAD?.waterfall

                // This covers both a missing and an empty waterfall, so the fan-out below always
                // starts at least one fetch.
                if (waterfallAdList.isNullOrEmpty()) {
                    AdLogger.LogFactory.get(StringDecoder.decode("", ""))
                        .warn(slotId.toString() + StringDecoder.decode("", ""))
                    scope.launch(Dispatchers.Main) {
                        listener?.onFailure()
                    } // 调用回调，通知加载失败
                    return
                }

                if (slotId == 1010) {
                    adEventCallback?.onEvent(StringDecoder.decode("", ""))
                }

                // The async children inherit the Main context. Each child stays suspended while it
                // waits for its AdCache callback, so several requests can be outstanding at once
                // even on one thread.
                scope.launch(Dispatchers.Main) {
                    if (slotId == 1010) {
                        adEventCallback?.onEvent(StringDecoder.decode("", ""))
                    }

                    // One Deferred is created per config, in waterfall order. Null entries are
                    // fetched too, with a null platform id, ad id and model in the AdRequest.
                    val deferredAds = waterfallAdList.map { adData ->
                        async { fetchAd(slotId, adWidth, adHeight, adData) }
                    }

                    // 等待所有数据加载完成
                    deferredAds.map { it.await() }.let { waterfallAds ->
                        val maxPriceAd = waterfallAds.filterIsInstance<FlyweightAd>()
                            .onEach { ad ->
                                AdLogger.LogFactory.get(StringDecoder.decode("", ""))
                                    .info(
                                        StringDecoder.decode("", "") +
                                                slotId + StringDecoder.decode(
                                            "",
                                            ""
                                        ) + ad.getAdInfoCopy().platformAdId + StringDecoder.decode(
                                            "",
                                            ""
                                        ) + ad.price
                                    )
                            }.maxByOrNull { it.price }

                        // Results that are null or not a FlyweightAd are dropped before the
                        // maximum is taken. For example, prices 3, 7 and 7 select the first ad at
                        // 7, because maxByOrNull keeps the first maximum. If every result is
                        // dropped, maxPriceAd is null and onFailure runs. The listener is called
                        // only after every fetch has resumed, so a fetch whose callback never
                        // arrives leaves the listener uncalled.
                        if (maxPriceAd != null) {
                            AdLogger.LogFactory.get(StringDecoder.decode("", ""))
                                .info(
                                    StringDecoder.decode("", "") +
                                            maxPriceAd.getAdInfoCopy().platformInfo?.platformId + StringDecoder.decode(
                                        "",
                                        ""
                                    ) + maxPriceAd.getAdInfoCopy().platformAdId +
                                            StringDecoder.decode("", "") + maxPriceAd.price
                                )
                            // 调用回调，通知加载成功
                            listener?.onSuccess(maxPriceAd)
                        } else {
                            // 调用回调，通知加载失败
                            listener?.onFailure()
                        }
                    }
                }
            }
        })

    }


    /**
     * Forwards with width and height 0, the same defaults that requestAds and reloadAd use.
     */
    fun getAdIdForSlot(slotId: Int): Int? {
        return getAdIdForSlotSized(slotId, 0, 0)
    }

    /**
     * Returns null when the slot is unknown or all three of its waterfalls are absent or empty.
     * Otherwise it returns whatever AdCache gives for the first config's adId, which is a null id
     * when that first entry is null.
     */
    fun getAdIdForSlotSized(slotId: Int, adWidth: Int, adHeight: Int): Int? {
        val slot = SlotManager.instance.findSlot(slotId)
        val adList = mutableListOf<AdConfig?>()

        // The order here matters. Bidding entries come first, so with bidding [A] and price [B]
        // only A is checked, and B is never consulted.
        slot?.biddingAD?.waterfall?.let { adList.addAll(it) }
        slot?.priceAD?.waterfall?.let { adList.addAll(it) }
        slot?.bottomAD?.waterfall?.let { adList.addAll(it) }

        if (adList.isNotEmpty()) {
            val firstAd = adList[0]
            return AdCache.getInstance().getCachedAdId(firstAd?.adId, adWidth, adHeight)
        }
        return null
    }

    fun isAdReady(slotId: Int): Boolean {
        return isAdReadySized(slotId, 0, 0)
    }

    /**
     * Selects the config the same way as getAdIdForSlotSized. It returns false for an unknown
     * slot, for a slot with no configs, or when AdCache reports the first config as not ready.
     */
    fun isAdReadySized(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slot = SlotManager.instance.findSlot(slotId)
        val adList = mutableListOf<AdConfig?>()

        slot?.biddingAD?.waterfall?.let { adList.addAll(it) }
        slot?.priceAD?.waterfall?.let { adList.addAll(it) }
        slot?.bottomAD?.waterfall?.let { adList.addAll(it) }

        if (adList.isNotEmpty()) {
            val firstAd = adList[0]
            return AdCache.getInstance().isReady(firstAd?.adId, adWidth, adHeight)
        }
        return false
    }

    fun canShowAd(slotId: Int): Boolean {
        return canShowAdSized(slotId, 0, 0)
    }

    /**
     * The body is the same as isAdReadySized, so the two return the same answer for equal
     * arguments.
     */
    fun canShowAdSized(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slot = SlotManager.instance.findSlot(slotId)
        val adList = mutableListOf<AdConfig?>()

        slot?.biddingAD?.waterfall?.let { adList.addAll(it) }
        slot?.priceAD?.waterfall?.let { adList.addAll(it) }
        slot?.bottomAD?.waterfall?.let { adList.addAll(it) }

        if (adList.isNotEmpty()) {
            val firstAd = adList[0]
            return AdCache.getInstance().isReady(firstAd?.adId, adWidth, adHeight)
        }
        return false
    }

    /**
     * 并行加载广告
     *
     * 为列表中的每条广告数据发起加载请求，结果通过 parallelAdFlyweightCallback 汇总回调。
     *
     * @param slotId 广告位置ID
     * @param adReqKey 请求的唯一标识符
     * @param adDataList 需要加载的广告数据列表
     * @param parallelAdFlyweightCallback 用于接收广告加载结果的接口
     * @param adWidth 广告宽度
     * @param adHeight 广告高度
     */
    fun loadAdList(
        slotId: Int,
        adReqKey: Int,
        adDataList: List<app.ads.config.AdConfig>,
        parallelAdFlyweightCallback: AdLoadListener,
        adWidth: Int,
        adHeight: Int
    ) {
        // A single callback object, built with the list size, is shared by every request in the
        // loop below. Unlike requestAds, nothing here compares prices or switches to Main; results
        // arrive wherever AdCache delivers them.
        val batchLoadAdCallback = BatchAdCallback(
            parallelAdFlyweightCallback,
            adDataList.size
        )

        // Each config becomes an AdRequest whose platform is resolved through AdSourceRegistry.
        // The requests are started one after another without waiting for earlier ones.
        for (adData in adDataList) {
            AdCache.getInstance().requestAd(
                AdRequest(
                    slotId,
                    AdSourceRegistry.getPlatform(adData.platformId),
                    adData.adId,
                    adData.model
                ),
                batchLoadAdCallback,
                adWidth, adHeight
            )
        }
    }

    /**
     * 重新加载广告。
     * @param slotId 广告位 ID
     * @param adWidth 广告宽度
     * @param adHeight 广告高度
     */
    fun reloadAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) {
        // Logs, then calls requestAds with no listener and GlobalScope. The highest price is still
        // chosen, but no one is told; any lasting effect depends on what AdCache keeps from the
        // loads.
        AdLogger.LogFactory.get(StringDecoder.decode("", ""))
            .debug(StringDecoder.decode("", "") + slotId)
        requestAds(slotId, adWidth, adHeight)
    }

    // 请求单条广告，挂起直到加载回调返回结果
    private suspend fun fetchAd(
        slotId: Int,
        adWidth: Int,
        adHeight: Int,
        adData: AdConfig?
    ): AdShowable? {
        // suspendCoroutine turns the AdCache callback into a return value, because the coroutine
        // waits until onAdLoaded calls resume. Resume must run exactly once; a second call throws
        // IllegalStateException.
        return suspendCoroutine { continuation ->
            if (slotId == 1010) {
                adEventCallback?.onEvent(StringDecoder.decode("", ""))
            }

            AdLogger.LogFactory.get(StringDecoder.decode("", "")).info(
                StringDecoder.decode("", "") + slotId +
                        StringDecoder.decode("", "") + adData
            )
            AdCache.getInstance().requestAd(
                AdRequest(
                    slotId,
                    AdSourceRegistry.getPlatform(adData?.platformId),
                    adData?.adId,
                    adData?.model
                ),
                object : AdLoadListener {
                    // Both branches only log, and the price is logged only for a FlyweightAd. Any
                    // other value, including null, is still passed back to requestAds, which
                    // filters it out.
                    override fun onAdLoaded(adFlyweight: AdShowable?) {
                        if (adFlyweight is FlyweightAd) {
                            AdLogger.LogFactory.get(StringDecoder.decode("", ""))
                                .info(
                                    StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") +
                                            adData?.model + StringDecoder.decode("", "") + adFlyweight.price
                                )
                        } else {
                            AdLogger.LogFactory.get(StringDecoder.decode("", ""))
                                .info(StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + adData?.model)
                        }

                        continuation.resume(adFlyweight)
                    }
                },
                adWidth, adHeight
            )
        }
    }

    // The other names the screens call. With a listener: a request (requestAds); without: a preload (reloadAd).
    @JvmName("requestAdsWithCallback")
    fun requestAds(slotId: Int, callback: AdListener?, scope: CoroutineScope = GlobalScope) = requestAds(slotId, 0, 0, callback, scope)
    /**
     * Each of these aliases passes its arguments unchanged to requestAds. Names such as
     * checkIsComplete or loadAndShow do nothing beyond that.
     */
    fun loadAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdListener? = null, scope: CoroutineScope = GlobalScope) = requestAds(slotId, adWidth, adHeight, listener, scope)
    fun loadAdForSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdListener? = null, scope: CoroutineScope = GlobalScope) = requestAds(slotId, adWidth, adHeight, listener, scope)
    fun requestExpressAds(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdListener? = null, scope: CoroutineScope = GlobalScope) = requestAds(slotId, adWidth, adHeight, listener, scope)
    fun loadAndShow(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdListener? = null, scope: CoroutineScope = GlobalScope) = requestAds(slotId, adWidth, adHeight, listener, scope)
    fun launchAdLoad(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdListener? = null, scope: CoroutineScope = GlobalScope) = requestAds(slotId, adWidth, adHeight, listener, scope)
    fun requestSizedAds(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdListener? = null, scope: CoroutineScope = GlobalScope) = requestAds(slotId, adWidth, adHeight, listener, scope)
    fun load(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdListener? = null, scope: CoroutineScope = GlobalScope) = requestAds(slotId, adWidth, adHeight, listener, scope)
    fun checkIsComplete(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdListener? = null, scope: CoroutineScope = GlobalScope) = requestAds(slotId, adWidth, adHeight, listener, scope)
    /**
     * Each alias from here to markLoaded calls reloadAd, so releaseAd, resetSlot and showAd all
     * start a new request with no listener, whatever the name suggests.
     */
    fun setSlotSize(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun preloadAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun preload(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun preloadAdSized(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun preloadAdWithSize(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun loadAdSized(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun releaseAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun releaseAdSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun refreshSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun resetSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun updateSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun prepareAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun requestAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun refreshAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun requestAdsOnce(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun requestAdsNoListener(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun showAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    fun showAdForSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(slotId, adWidth, adHeight)
    /**
     * siteId and pageId are used as the slot id without any change.
     */
    fun reportAdReady(siteId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(siteId, adWidth, adHeight)
    fun markLoaded(pageId: Int, adWidth: Int = 0, adHeight: Int = 0) = reloadAd(pageId, adWidth, adHeight)
    /**
     * Answers from the first config only, as isAdReadySized does, and starts no load.
     */
    fun hasCachedAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0): Boolean = isAdReadySized(slotId, adWidth, adHeight)
    /**
     * JvmName gives Java callers the name setAdEventListener. The default name would equal the
     * setter generated for the adEventCallback property, which takes the same parameter type on
     * the JVM.
     */
    @JvmName("setAdEventListener")
    fun setAdEventCallback(adEventCallback: EventListener) = registerAdEventCallback(adEventCallback)
    /**
     * refresh does not touch any slot; it only starts AdWorkshops.
     */
    fun refresh() = startWorkshops()

    fun startWorkshops(){
        AdWorkshops.instance.startWorkshops()
    }

    /** The ad's kind as CoinWithdrawFragment's AdCallback receives it in its show-callback forms; no kind is named in the code. */
    enum class AdType
}
