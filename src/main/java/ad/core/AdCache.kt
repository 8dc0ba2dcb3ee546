/*
 * Keeps one process-wide map from a key of platform ad id, width and height to a loaded ad or a
 * cached load error, so repeated requests for the same slot reuse one instance. requestAd is the
 * entry point: it drops entries that isValid flags, then answers from the cached entry, attaches a
 * listener that forwards the ad later, or goes through fetchAd and getOrCreateAd to have the
 * platform's workshop from WorkshopRegistry build a new ad. The integer type of a FlyweightAd
 * picks the branch: 0 and 1 wait for a callback, 2 answers at once, and 3 to 6 are dropped and
 * fetched again. A coroutine started in init sweeps the map every 30 seconds with the same isValid
 * check.
 */
package ad.core

import android.os.SystemClock
import app.conduct.AppContext
import app.error.ApiError
import app.error.ApiError7001
import app.error.ApiError7002
import app.error.ApiError7003
import logging.AdLogger
import app.text2.StringDecoder as Strings
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * 广告缓存池对象（单例）
 *
 * 负责统一管理、缓存和分发广告实例，根据广告位唯一键复用已加载的广告。
 * 支持广告过期检测、自动销毁、缓存清理与状态查询等功能。
 *
 * **核心功能**
 * - **广告实例缓存**：以 adShowUniqueKey 为键缓存广告实例，避免重复加载。
 * - **过期管理**：自动检测广告过期（3000s），到期自动销毁并清理缓存。
 * - **统一请求入口**：提供 [requestAd] 方法，标准化广告获取、回调分发和缓存管理。
 * - **状态查询**：支持查询缓存广告的 id、加载状态、是否可展示等。
 * - **线程安全**：基于 ConcurrentHashMap 实现，保证多线程下安全访问。
 *
 * **基础用法**
 * ```
 * val flyweightCallback = object : AdLoadListener { ... }
 *
 * // 统一请求广告（优先复用缓存）
 * AdCache.getInstance().requestAd(adTrackData, flyweightCallback, adWidth, adHeight)
 *
 * ```
 */
class AdCache {

    /**
     * CACHE_TTL_MS is 3,000,000 ms, which is 3000 s or 50 minutes, measured as elapsedRealtime
     * minus loadTime; the single instance, and with it the cleanup coroutine, is created on the
     * first getInstance call.
     */
    companion object {
        // 保存广告的时间，毫秒
        const val CACHE_TTL_MS = 3000_000L

        // 轮询 调度 时间 。毫秒
        const val CLEANUP_INTERVAL_MS = 30_000L

        // 线程安全的懒加载单例
        private val instance: Lazy<AdCache> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdCache() }

        // 提供全局唯一实例
        @JvmStatic
        fun getInstance(): AdCache {
            return instance.value
        }
    }


    // ConcurrentHashMap 是线程安全的HashMap。
    // 用于存储 广告展示唯一Key 和 FlyweightAd 之间的映射关系。
    private val adCache = ConcurrentHashMap<String, AdShowable?>()

    /**
     * 判断广告是否应从缓存中移除，过期或状态为 5 时会触发销毁逻辑。
     *
     * @param it 广告实例，可为 null
     * @return Boolean
     *   - true：无效（为 null、已过期或状态为 3、4、5、6），应移除
     *   - false：有效（可继续使用）
     *
     * **使用说明**
     * - 建议在广告展示、缓存查找等场景前调用，确保广告可用性。
     * - 过期或状态为 5 时会调用 [AdShowable.destroy] 释放资源。
     */
    private fun isValid(it: AdShowable?): Boolean {
        // 未过期，且不是处于状态 3、4、5、6 的 FlyweightAd，仍可复用
        if (
            it != null
            && SystemClock.elapsedRealtime() - it.loadTime < CACHE_TTL_MS
            && (it !is FlyweightAd || it.type !in arrayOf(3, 4, 5, 6))
        ) {
            // False means the entry stays. Example: loadTime 1,000,000 and now 2,500,000 gives
            // 1,500,000, which is below 3,000,000, so a type 2 FlyweightAd is kept; entries that
            // are not FlyweightAd, such as AdLoadError, are judged by age alone.
            return false
        }

        // 过期或状态为 5 时销毁
        if (
            (it != null && SystemClock.elapsedRealtime() - it.loadTime >= CACHE_TTL_MS)
            || (it is FlyweightAd && it.type == 5)
        ) {
            AdLogger.Logger.LogFactory.createWriter(Strings.decode("", ""))
                .debug("${Strings.decode("", "")}$it${Strings.decode("", "")}${it?.type}")
            // Only expired entries and type 5 ads are destroyed; null and types 3, 4 and 6 are
            // reported unusable without destroy. Example: loadTime 1,000,000 and now 4,000,000
            // gives exactly 3,000,000, which is not below the TTL, so the ad is destroyed.
            it?.destroy()
        }

        // True tells the caller to remove the entry; this method never changes the map itself.
        return true
    }


    /**
     * 获取广告实例
     *
     * @param adInfo 广告座位信息
     * @return 广告实例
     *
     *
     * **使用说明**
     * - 优先使用缓存，没有时由对应工坊创建广告并缓存。
     * - 无法创建时缓存并返回加载错误结果。
     */
    private fun getOrCreateAd(adInfo: AdSlot2): AdShowable? {
        // 广告 加载唯一Key
        val adShowUniqueKey = "${adInfo.platformAdId}_${adInfo.adWidth}_${adInfo.adHeight}"
        // Only a missing key triggers creation, and any value already present, including a cached
        // AdLoadError, is returned unchanged. Key example: platformAdId abc at 320 by 50 gives
        // abc_320_50.
        if (!adCache.containsKey(adShowUniqueKey)) {
            // A null platformId, or one with no registered workshop, takes the run branch.
            val adWorkShop = WorkshopRegistry.getAdWorkshop(adInfo.platformInfo?.platformId)
                ?: run {
                    AdLogger.Logger.LogFactory.createWriter(Strings.decode("", ""))
                        .warn("${Strings.decode("", "")}${adInfo.platformInfo?.platformId}")
                    // The error is cached under the key, so later requests get ApiError7001 back
                    // until the entry ages past the TTL.
                    adCache[adShowUniqueKey] = AdLoadError(ApiError7001())
                    return adCache[adShowUniqueKey]
                }
            // 1、工坊未就绪时先初始化
            if (!adWorkShop.isPrepared || !adWorkShop.isPrepared) {
                // The workshop is started with the application context before selectAd is asked
                // for an ad.
                adWorkShop.startAd(AppContext.context)
            }

            AdLogger.Logger.LogFactory.createWriter(Strings.decode("", ""))
                .info("${Strings.decode("", "")}${adWorkShop::class.simpleName}")
            // 2、根据广告信息，向工坊要一个广告
            val adFlyweight = adWorkShop.selectAd(adInfo)

            // 3、工坊无法创建广告时，缓存加载错误结果
            if (adFlyweight == null) {
                AdLogger.Logger.LogFactory.createWriter(Strings.decode("", ""))
                    .warn("${Strings.decode("", "")}${adInfo.modelId}")
                // A null from selectAd is cached as ApiError7002 under the same key and is
                // replayed in the same way.
                adCache[adShowUniqueKey] = AdLoadError(ApiError7002())
                return adCache[adShowUniqueKey]
            }
            adCache[adShowUniqueKey] = adFlyweight
            AdLogger.Logger.LogFactory.createWriter(Strings.decode("", ""))
                .info("${Strings.decode("", "")}${adFlyweight::class.simpleName}${Strings.decode("", "")}$adInfo")
        }

        // Reads back from the map, so an entry already present is returned instead of creating a
        // new one.
        return adCache[adShowUniqueKey]
    }


    /**
     * 获取缓存广告的 ID
     *
     * @param adIdLocal 广告唯一标识（如广告配置ID）
     * @param adWidth 广告宽度（单位：像素），请根据实际需求传入
     * @param adHeight 广告高度（单位：像素），请根据实际需求传入
     * @return 缓存中 [FlyweightAd] 的值，若不存在则返回 null
     *
     *
     * **使用说明**
     * - 若缓存中没有对应的 [FlyweightAd]，将返回 null。
     */
    fun getCachedAdId(adIdLocal: String?, adWidth: Int, adHeight: Int): Int? {
        val adShowUniqueKey = "${adIdLocal}_${adWidth}_${adHeight}"
        val ad = adCache[adShowUniqueKey]
        // Returns the price of a cached FlyweightAd; missing keys, load errors and other
        // AdShowable types give null. Id, width and height must match those used by requestAd to
        // form the same key.
        return if (ad is FlyweightAd) ad.price else null
    }

    /**
     * 判断指定广告位的广告资源是否已加载完成
     *
     * @param adId 广告唯一标识
     * @param adWidth 广告宽度（单位：像素），请根据实际需求传入
     * @param adHeight 广告高度（单位：像素），请根据实际需求传入
     * @return 广告资源加载完成返回 true，否则返回 false
     *
     *
     * **使用说明**
     * - 若广告尚未缓存、正在加载、加载失败或已销毁，则返回 false。
     * - 只有当广告状态为 2 时才表示素材资源已就绪。
     */
    fun isReady(adId: String?, adWidth: Int, adHeight: Int): Boolean {
        val adShowUniqueKey = "${adId}_${adWidth}_${adHeight}"
        // Checks type on any AdShowable, not only FlyweightAd; a missing key yields null, which
        // never equals 2.
        val ad = adCache[adShowUniqueKey]
        // 状态 2：已就绪
        return ad?.type == 2
    }


    /**
     * 判断指定广告位的广告资源是否正在加载中
     *
     * @param adId 广告唯一标识
     * @param adWidth 广告宽度（单位：像素），请根据实际需求传入
     * @param adHeight 广告高度（单位：像素），请根据实际需求传入
     * @return 广告资源正在加载返回 true，否则返回 false
     *
     *
     * **使用说明**
     * - 若广告在缓存池中处于加载状态（状态 1），则返回 true。
     * - 若广告未发起加载、已完成、已销毁或加载失败，则返回 false。
     */
    fun isLoading(adId: String?, adWidth: Int, adHeight: Int): Boolean {
        val adShowUniqueKey = "${adId}_${adWidth}_${adHeight}"
        // A missing key yields null and so false; only type 1 counts as loading.
        val ad = adCache[adShowUniqueKey]
        // 状态 1：加载中
        return ad?.type == 1
    }


    /**
     * 获取广告并加入缓存池，通过回调返回结果。
     *
     * @param adTrackData 广告轨迹数据，包含广告标识、位置等
     *
     * @param flyweightCallback 广告准备状态回调接口
     *
     * @param adWidth 广告宽度（单位：像素），请根据实际需求传入
     *
     * @param adHeight 广告高度（单位：像素），请根据实际需求传入
     *
     *
     * **使用说明**
     * - 若缓存中已存在同名广告，则复用已有广告实例。
     * - 结果以 platformAdId、宽、高组成的键写入缓存。
     */
    private fun fetchAd(
        adTrackData: AdRequest,
        flyweightCallback: AdLoadListener?,
        adWidth: Int, adHeight: Int
    ): AdShowable? {
        // 根据 slotId 和广告位ID获取广告
        val adSlot =
            AdSlot2(
                adTrackData.slotId,
                adTrackData.platformInfo,
                adTrackData.platformAdId,
                adTrackData.modelId?.toInt(),
                "",
                adWidth,
                adHeight
            )
        // The slot carries the request's platform info and ids, from which getOrCreateAd forms its
        // key and picks a workshop.
        val ad = getOrCreateAd(adSlot)

        if (ad == null) {
            // A null result is reported to the listener as ApiError7003.
            flyweightCallback?.onAdLoaded(AdLoadError(ApiError7003()))
        } else if (ad is FlyweightAd) {
            // The listener is not called now; ReadyCallback passes the ad on when onAdClosed
            // fires, or wraps the error when onAdFailed fires.
            ad.addLoadCallback(ReadyCallback(flyweightCallback, ad))
            // 确保暂停
            ad.pause()
        } else {
            // 无广告
            flyweightCallback?.onAdLoaded(ad)
        }
        // Stored under the same key format that requestAd builds, so the next request for this
        // platformAdId and size finds it.
        adCache["${adTrackData.platformAdId}_${adWidth}_${adHeight}"] = ad
        return ad
    }


    /**
     * 广告请求与就绪回调管理
     *
     * @param adTrackData 广告轨迹数据，包含广告标识、位置等
     *
     * @param adFlyweightCallback 广告准备状态回调接口
     *
     * @param adWidth 广告宽度（单位：像素），请根据实际需求传入
     *
     * @param adHeight 广告高度（单位：像素），请根据实际需求传入
     *
     *
     * **使用说明**
     * - 若缓存池不存在或已过期，将自动触发加载。
     * - 若广告已加载完毕（状态 2），立即回调。
     * - 状态为 3、4、5、6 的广告，将被移出缓存并重新加载。
     */
    fun requestAd(
        adTrackData: AdRequest,
        adFlyweightCallback: AdLoadListener,
        adWidth: Int, adHeight: Int
    ) {
        // Same key format as getOrCreateAd, for example abc_320_50.
        val adShowUniqueKey = "${adTrackData.platformAdId}_${adWidth}_${adHeight}"
        // Entries isValid flags, meaning missing, expired or of type 3 to 6, are removed before
        // the lookup; expired and type 5 ads are also destroyed inside isValid.
        if (isValid(adCache[adShowUniqueKey])) {
            adCache.remove(adShowUniqueKey)
        }

        val ad = adCache[adShowUniqueKey]

        when {
            ad == null -> {
                // 不存在这个广告。创建广告，如果创建广告失败，加载失败。
                AdLogger.Logger.LogFactory.createWriter(Strings.decode("", ""))
                    .info("${Strings.decode("", "")}$adShowUniqueKey")
                // fetchAd both obtains the ad and informs or registers the listener, so nothing
                // more is done here.
                fetchAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
            }

            ad is FlyweightAd -> {
                // 缓存池有可以使用的缓存
                AdLogger.Logger.LogFactory.createWriter(Strings.decode("", ""))
                    .info("${Strings.decode("", "")}$adShowUniqueKey${Strings.decode("", "")}${ad.type}")

                // Types not listed in this when match no branch, and the listener is then never
                // called.
                when (ad.type) {
                    // 状态 0：注册回调后调用 pause
                    0 -> {
                        // Type 0: ShowCallback is registered first and pause is called after it.
                        ad.addLoadCallback(ShowCallback(adFlyweightCallback, ad))
                        ad.pause()
                    }
                    // 状态 1：加载中，等待回调
                    1 -> {
                        // Type 1: only PlayCallback is registered; the listener hears nothing
                        // until the ad reports closed or failed.
                        ad.addLoadCallback(PlayCallback(adFlyweightCallback, ad))
                    }
                    // 状态 2：已就绪，立即回调
                    2 -> {
                        // Type 2 answers synchronously on the calling thread.
                        adFlyweightCallback.onAdLoaded(ad)
                    }
                    // 失效状态，移除后重新加载
                    3, 4 -> {
                        adCache.remove(adShowUniqueKey)
                        // Removed first so getOrCreateAd finds no key and builds a new ad instead
                        // of returning this one.
                        fetchAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
                    }
                    // 失效状态，移除后重新加载
                    5, 6 -> {
                        adCache.remove(adShowUniqueKey)
                        // Same remove-then-fetch handling as types 3 and 4.
                        fetchAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
                    }
                }
            }

            else -> {
                // 非FlyweightAd的普通广告（错误广告），直接调用回调
                AdLogger.Logger.LogFactory.createWriter(Strings.decode("", ""))
                    .warn("${Strings.decode("", "")}$adShowUniqueKey${Strings.decode("", "")}$ad")
                // A cached AdLoadError is handed to the listener as it is, so a recent creation
                // failure is reported again without retrying until the TTL passes.
                adFlyweightCallback.onAdLoaded(ad)
            }

        }
    }

    /**
     * Turns AdShowListener events into AdLoadListener calls for fetchAd: a close passes on the ad,
     * a failure a new AdLoadError; with a null listener both events are dropped.
     */
    private class ReadyCallback(
        val flyweightCallback: AdLoadListener?,
        val ad: AdShowable
    ) : AdShowListener {
        override fun onAdClosed() {
            flyweightCallback?.onAdLoaded(ad)
        }

        override fun onAdFailed(adError: ApiError) {
            flyweightCallback?.onAdLoaded(AdLoadError(adError))
        }
    }

    /**
     * Same forwarding as ReadyCallback with a non-null listener, used for type 0 ads in requestAd.
     */
    private class ShowCallback(
        val adFlyweightCallback: AdLoadListener,
        val ad: AdShowable
    ) : AdShowListener {
        override fun onAdClosed() {
            adFlyweightCallback.onAdLoaded(ad)
        }

        override fun onAdFailed(adError: ApiError) {
            adFlyweightCallback.onAdLoaded(AdLoadError(adError))
        }
    }

    /**
     * Same forwarding again, used for type 1 ads in requestAd.
     */
    class PlayCallback(
        val adFlyweightCallback: AdLoadListener,
        val ad: AdShowable
    ) : AdShowListener {
        override fun onAdClosed() {
            adFlyweightCallback.onAdLoaded(ad)
        }

        override fun onAdFailed(adError: ApiError) {
            adFlyweightCallback.onAdLoaded(AdLoadError(adError))
        }
    }


    // 定期清理过期广告
    init {
        val lock = Mutex()
        // GlobalScope ties this loop to the process rather than to any caller's lifecycle.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                lock.lock()
                try {
                    // The first sweep runs 30 seconds after construction, then every 30 seconds.
                    delay(CLEANUP_INTERVAL_MS)
                    while (true) {
                        val iterator = adCache.entries.iterator()
                        while (iterator.hasNext()) {
                            // Uses the same isValid check as requestAd, so a sweep can destroy
                            // expired or type 5 ads; removal goes through the iterator of the
                            // ConcurrentHashMap, which allows the map to change during iteration.
                            if (isValid(iterator.next().value)) {
                                iterator.remove()
                            }
                        }
                        delay(CLEANUP_INTERVAL_MS)
                    }
                } finally {
                    lock.unlock()
                }
            }

        }
    }

}
