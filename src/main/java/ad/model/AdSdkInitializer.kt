/*
 * Initializes the TTAdSdk mediation SDK and supplies the BaseAdLoader with an adapter for each ad
 * format. onLoad builds the SDK config from the AppContext settings through buildAdConfig, then
 * calls TTAdSdk.init and TTAdSdk.start in that order. InitCallback records the result in the
 * companion's sdkReady. onReset only pushes user-segment info once that start has succeeded.
 * SdkCustomController answers the SDK's privacy and device-identifier questions from the same
 * AppContext user info.
 */
package ad.model

import ad.core.AdShowable
import ad.core.AdSlot2
import ad.core.BaseAdLoader
import android.content.Context
import app.conduct.AppContext
import logging.AdLogger
import app.text2.StringDecoder as Strings
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment

class AdSdkInitializer : BaseAdLoader() {

    /**
     * sdkReady has three states: null until InitCallback runs, false after fail and true after
     * success, so IS_AVAILABLE is false both before the callback and after a failure.
     */
    companion object {
        @JvmStatic
        var sdkReady: Boolean? = null

        /** The GroMore SDK has started (its user-segment info can be set). */
        val IS_AVAILABLE: Boolean get() = sdkReady == true
    }
    /**
     * Does nothing until the SDK has reported success. Of the fields it logs, only customInfos is
     * set here, as a single entry whose value is the configured age as text, so an age of 25
     * becomes "25".
     */
    override fun onReset() {
        if (!IS_AVAILABLE) return
        val userInfo = MediationConfigUserInfoForSegment()
        val hashMap = hashMapOf(Strings.decode("", "") to AppContext.instance.config.userInfo.age.toString())
        userInfo.customInfos = hashMap

        val logger = AdLogger.Logger.getLogger(Strings.decode("", ""))
        logger.info(
            Strings.decode("", "") + userInfo.gender +
                Strings.decode("", "") + userInfo.channel +
                Strings.decode("", "") + userInfo.userId +
                Strings.decode("", "") + userInfo.age +
                Strings.decode("", "") + userInfo.subChannel +
                Strings.decode("", "") + userInfo.userValueGroup +
                Strings.decode("", "") + userInfo.customInfos + "}"
        )
        TTAdSdk.getMediationManager().setUserInfoForSegment(userInfo)
    }

    override fun createBannerAd(adInfo: AdSlot2): AdShowable {
        return BannerExpressAdAdapter(adInfo)
    }

    /**
     * Native and native-feed slots both get a NativeFeedAd.
     */
    override fun createNativeAd(adInfo: AdSlot2): AdShowable {
        return NativeFeedAd(adInfo)
    }
    override fun createNativeFeedAd(adInfo: AdSlot2): AdShowable {
        return NativeFeedAd(adInfo)
    }

    /**
     * Full-screen video, interstitial and rewarded interstitial slots all share
     * FullScreenVideoWrapper.
     */
    override fun createFullScreenVideo(adInfo: AdSlot2): AdShowable {
        return FullScreenVideoWrapper(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdSlot2): AdShowable {
        return FullScreenVideoWrapper(adInfo)
    }

    override fun createRewardedInterstitialAd(adInfo: AdSlot2): AdShowable {
        return FullScreenVideoWrapper(adInfo)
    }

    override fun createRewardVideoAd(adInfo: AdSlot2): AdShowable {
        return RewardVideoAdHolder(adInfo)
    }

    override fun createSplashAd(adInfo: AdSlot2): AdShowable {
        return SplashAdAdapter(adInfo)
    }

    override fun getAdnId(): Int {
        return 1001
    }

    /**
     * A null or empty app id skips both init and start, so sdkReady stays null and onReset keeps
     * returning early. init must come before start, and only start's callback changes sdkReady.
     */
    override fun onLoad(context: Context) {
        if(getAppId().isNullOrEmpty()){
            return
        }
        TTAdSdk.init(context, buildAdConfig())
        AdLogger.Logger.getLogger(Strings.decode("", "")).info(Strings.decode("", ""))
        TTAdSdk.start(InitCallback())
    }

    /**
     * The mediation config takes the publisher did and turns on openAdnTest whenever debug is
     * enabled. The custom local config is attached only when it is non-null. The result enables
     * mediation and multi-process support, and the same debug flag is also passed to the SDK's
     * debug setting.
     */
    fun buildAdConfig(): TTAdConfig {
        val builder = MediationConfig.Builder()
        val context = AppContext.instance
        builder.setPublisherDid(context.config.userInfo.publisherDid).setOpenAdnTest(context.config.debugEnabled)
        val localConfig = context.config.customLocalConfig
        if (localConfig != null) {
            AdLogger.Logger.getLogger(Strings.decode("", "")).info(Strings.decode("", ""))
            builder.setCustomLocalConfig(localConfig)
        }
        return TTAdConfig.Builder()
            .appId(getAppId())
            .appName(context.config.appName)
            .debug(context.config.debugEnabled)
            // network types on which downloads start directly
            .directDownloadNetworkType(4, 5, 3, 2)
            .supportMultiProcess(true)
            .customController(SdkCustomController())
            .useMediation(true)
            .setMediationConfig(builder.build())
            .themeStatus(0)
            .build()
    }


    /**
     * Each override reads AppContext.instance on every call instead of a copy taken at init. alist
     * and all four isCanUse checks return the single isPersonalizedAllowed value, so that one
     * setting allows or blocks all five together.
     */
    inner class SdkCustomController : TTCustomController() {
        override fun alist(): Boolean {
            return AppContext.instance.config.userInfo.isPersonalizedAllowed()
        }

        override fun getAndroidId(): String {
            return AppContext.instance.config.userInfo.androidId
        }

        override fun getDevImei(): String {
            return AppContext.instance.config.userInfo.imei
        }

        override fun getDevOaid(): String {
            return AppContext.instance.config.userInfo.oaid
        }

        override fun getMacAddress(): String {
            return AppContext.instance.config.userInfo.macAddress
        }

        override fun isCanUseLocation(): Boolean {
            return AppContext.instance.config.userInfo.isPersonalizedAllowed()
        }

        override fun isCanUsePhoneState(): Boolean {
            return AppContext.instance.config.userInfo.isPersonalizedAllowed()
        }

        override fun isCanUseWifiState(): Boolean {
            return AppContext.instance.config.userInfo.isPersonalizedAllowed()
        }

        override fun isCanUseWriteExternal(): Boolean {
            return AppContext.instance.config.userInfo.isPersonalizedAllowed()
        }
    }

    /**
     * Declared as a nested class rather than an inner one, so it writes the companion's sdkReady
     * directly instead of going through a loader instance.
     */
    class InitCallback : TTAdSdk.Callback {
        override fun fail(code: Int, msg: String?) {
            AdLogger.Logger.getLogger(Strings.decode("", "")).info(Strings.decode("", "") + code + Strings.decode("", "") + msg)
            sdkReady = false
        }

        override fun success() {
            AdLogger.Logger.getLogger(Strings.decode("", "")).info(Strings.decode("", "") + TTAdSdk.isSdkReady())
            sdkReady = true
        }
    }
}
