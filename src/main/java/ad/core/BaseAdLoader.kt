/*
 * Defines the base for ad-platform loaders. startAd runs a subclass's onInit once and then its
 * onLoad once, either inline with timing logs or posted to the main looper when requiresMainThread
 * returns true. The initialized and isPrepared flags persist across calls and stop repeats, and
 * loading also waits for the app config's isLoadEnabled. selectAd routes an AdSlot2 by modelId to
 * a create hook, and several hooks fall through to alternative names with the elvis operator, so a
 * subclass need override only one. The platform id comes from a chain of overridable getters, and
 * platformStrategy looks that id up in PlatformManager.
 */
package ad.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.conduct.AppContext
import app.conduct.PlatformManager
import logging.AdLogger
import app.text2.StringDecoder

abstract class BaseAdLoader {
    /**
     * Set as soon as startAd has run onInit inline or posted it, so in the posted case onInit may
     * still be pending while this is true.
     */
    var initialized: Boolean = false
    /**
     * Once true, later startAd calls skip onLoad; it stays false while loading is disabled, so a
     * later call can still load.
     */
    var isPrepared: Boolean = false

    fun startAd(context: Context) {
        val logger = AdLogger.Logger
        logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + this.javaClass.simpleName + StringDecoder.decode("", ""))
        if (!isInitialized()) {
            if (requiresMainThread()) {
                // Both init and load are posted to the same main looper in this order, and its
                // queue is first in, first out, so onInit always runs before onLoad.
                Handler(Looper.getMainLooper()).post { initAdAsync(this@BaseAdLoader, context) }
            }
            else {
                // elapsedRealtime is monotonic, so the logged duration is unaffected by wall-clock
                // changes.
                val startTime = SystemClock.elapsedRealtime()
                onInit(context)
                logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + getAdType().toString() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode("", ""))
            }
            initialized = true
        }
        // Checked on every call, so a loader skipped while loading is disabled loads on the first
        // startAd after the flag turns on.
        if (!isPrepared && AppContext.instance
                .config.isLoadEnabled) {
            if (requiresMainThread()) {
                Handler(Looper.getMainLooper()).post { loadAdAsync(this@BaseAdLoader, context) }
            }
            else {
                val remTemp = SystemClock.elapsedRealtime()
                onLoad(context)
                val onUIThread = (Thread.currentThread() == Looper.getMainLooper().thread)
                logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + getAdType().toString() + StringDecoder.decode("", "") + Thread.currentThread() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - remTemp) + StringDecoder.decode("", ""))
            }
            isPrepared = true
        }
    }

    /**
     * Runs later on the main thread inside the posted Runnable, after startAd has already
     * returned.
     */
    private fun initAdAsync(baseAdLoader: BaseAdLoader, context: Context) {
        val durInit1 = SystemClock.elapsedRealtime()
        baseAdLoader.onInit(context)
        AdLogger.Logger
            .forTag(StringDecoder.decode("", ""))
            .log(StringDecoder.decode("", "") + baseAdLoader.getAdType().toString() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - durInit1) + StringDecoder.decode("", ""))
    }

    private fun loadAdAsync(baseAdLoader: BaseAdLoader, context: Context) {
        val startTime = SystemClock.elapsedRealtime()
        baseAdLoader.onLoad(context)
        AdLogger.Logger
            .forTag(StringDecoder.decode("", ""))
            .log(StringDecoder.decode("", "") + baseAdLoader.getAdType().toString() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode("", ""))
    }

    /**
     * Return true when the platform's init and load must run on the main thread; startAd then
     * posts both steps instead of running them inline.
     */
    open fun requiresMainThread(): Boolean {
        return false
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    open fun onReset() {
    }

    open fun onInit(context: Context) {
    }

    abstract fun onLoad(context: Context)

    /** The platform id this loader serves; providers give it under one of these names. */
    open fun getAdType(): Int = getAdnId()
    open fun getAdnId(): Int = createPlatformId()
    open fun createPlatformId(): Int = getPriority()
    /**
     * With no override anywhere in the chain, getAdType resolves through getAdnId and
     * createPlatformId to 0.
     */
    open fun getPriority(): Int = 0

    // Picks the factory for the slot's model code: 100 splash, 200 interstitial, 300 full-screen video,
    // 400 rewarded video, 500 banner/express, 600 native/feed. Providers override the kinds they serve.
    open fun selectAd(adInfo: AdSlot2): AdShowable? {
        // For example, modelId 300 reaches createFullScreenVideoAd, while a code not listed, such
        // as 700, yields null, as does any kind whose hooks stay unimplemented.
        return when (adInfo.modelId) {
            100 -> createSplashAd(adInfo)
            200 -> createInterstitialAd(adInfo)
            300 -> createFullScreenVideoAd(adInfo)
            400 -> createRewardVideoAd(adInfo)
            500 -> createBannerAd(adInfo)
            600 -> createNativeAd(adInfo)
            else -> null
        }
    }

    fun platformStrategy(): String? {
        // Goes through getAdType, so the lookup follows whichever getter in the id chain a
        // subclass overrides.
        return PlatformManager.instance.getPlatformStrategy(getAdType())
    }

    /** The platform's app id from the strategy. */
    fun getAppId(): String? = platformStrategy()
    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getAppId method
     * above.
     */
    val appId: String? @JvmName("appIdValue") get() = platformStrategy()
    val adKey: String? get() = platformStrategy()

    open fun createSplashAd(adInfo: AdSlot2): AdShowable? = null
    open fun createInterstitialAd(adInfo: AdSlot2): AdShowable? = null
    /**
     * Returns the first non-null result of five hooks tried in order, so a subclass overriding
     * only createInterstitialVideoAd is used once the first two hooks return null.
     */
    open fun createFullScreenVideoAd(adInfo: AdSlot2): AdShowable? = createFullScreenVideo(adInfo) ?: createFullScreenAd(adInfo)
        ?: createInterstitialVideoAd(adInfo) ?: createInterstitialAdVideo(adInfo) ?: createRewardedInterstitialAd(adInfo)
    open fun createFullScreenVideo(adInfo: AdSlot2): AdShowable? = null
    open fun createFullScreenAd(adInfo: AdSlot2): AdShowable? = null
    open fun createInterstitialVideoAd(adInfo: AdSlot2): AdShowable? = null
    open fun createInterstitialAdVideo(adInfo: AdSlot2): AdShowable? = null
    open fun createRewardedInterstitialAd(adInfo: AdSlot2): AdShowable? = null
    open fun createRewardVideoAd(adInfo: AdSlot2): AdShowable? = null
    /**
     * Banners fall back to the express hook unless a subclass overrides this method.
     */
    open fun createBannerAd(adInfo: AdSlot2): AdShowable? = createNativeExpressAd(adInfo)
    open fun createNativeExpressAd(adInfo: AdSlot2): AdShowable? = null
    /**
     * Same first-non-null chain over five native and feed hooks, ending with createDrawAd.
     */
    open fun createNativeAd(adInfo: AdSlot2): AdShowable? = createNativeFeedAd(adInfo) ?: createFeedAd(adInfo)
        ?: createNativeUnifiedAd(adInfo) ?: createNativeVideoAd(adInfo) ?: createDrawAd(adInfo)
    open fun createNativeFeedAd(adInfo: AdSlot2): AdShowable? = null
    open fun createFeedAd(adInfo: AdSlot2): AdShowable? = null
    open fun createNativeUnifiedAd(adInfo: AdSlot2): AdShowable? = null
    open fun createNativeVideoAd(adInfo: AdSlot2): AdShowable? = null
    open fun createDrawAd(adInfo: AdSlot2): AdShowable? = null
    /**
     * selectAd does not route to this hook.
     */
    open fun createBidAd(adInfo: AdSlot2): AdShowable? = null
}
