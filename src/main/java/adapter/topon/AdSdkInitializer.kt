/*
 * Ad loader for platform 1002 that starts the AnyThink SDK and gives each ad format its own
 * adapter class. onLoad needs adKey. It turns on debug logging and sets the privacy config and the
 * custom map. It then prepares the Baidu extras, calls ATSDK.init and registers the mixed bidding
 * provider. onReset rebuilds the custom map from channel and device data.
 */
package adapter.topon

import ad.core.AdShowable
import ad.core.AdSlot2
import ad.core.BaseAdLoader
import logging.AdLogger
import app.conduct.AppContext
import app.text2.StringDecoder
import android.content.Context
import com.anythink.core.api.ATAdMixBidInfo
import com.anythink.core.api.ATSDK
import com.anythink.network.baidu.BaiduATInitManager
import com.baidu.mobads.sdk.api.BDAdConfig
import com.qq.e.comm.managers.setting.GlobalSetting

class AdSdkInitializer : BaseAdLoader() {


    /**
     * Native and native video slots both use AnythinkNativeAd.
     */
    override fun createNativeAd(adInfo: AdSlot2): AdShowable = AnythinkNativeAd(adInfo)

    override fun createNativeVideoAd(adInfo: AdSlot2): AdShowable = AnythinkNativeAd(adInfo)

    /**
     * Interstitial, full-screen video and interstitial video slots all share TopOnInterstitialAd.
     */
    override fun createInterstitialAd(adInfo: AdSlot2): AdShowable = TopOnInterstitialAd(adInfo)

    override fun createFullScreenVideoAd(adInfo: AdSlot2): AdShowable = TopOnInterstitialAd(adInfo)

    override fun createInterstitialVideoAd(adInfo: AdSlot2): AdShowable = TopOnInterstitialAd(adInfo)

    override fun createSplashAd(adInfo: AdSlot2): AdShowable = AnythinkSplashAdapter(adInfo)

    override fun createRewardVideoAd(adInfo: AdSlot2): AdShowable = AnythinkRewardVideoAdapter(adInfo)

    override fun createBannerAd(adInfo: AdSlot2): AdShowable = AnythinkBannerAd(adInfo)

    override fun createPlatformId(): Int = 1002


    override fun onLoad(context: Context) {
        // Returns without any setup when adKey is null or empty.
        if (adKey?.isEmpty() ?: return) return
        ATSDK.setNetworkLogDebug(true)
        // integrationChecking方法会打印出您已接入的版本、基本配置与混淆配置的检查结果
        ATSDK.integrationChecking(context)
        // The SDK reports test device info through this callback, and the result is logged after a
        // decoded prefix.
        ATSDK.testModeDeviceInfo(context) {
            AdLogger.log(StringDecoder.decode("", "") + it)
        }
        ATSDK.setATPrivacyConfig(PrivacyConfigImpl())
        // Runs before ATSDK.init, so the custom map is already set when the SDK starts.
        onReset()
        // For one matching channel ID, the Tencent ad SDK stops collecting app install status.
        if (StringDecoder.decode("", "") == AppContext.instance.config.channelId) {
            GlobalSetting.setEnableCollectAppInstallStatus(false)
        }


        // 初始化百度前预先设置额外参数
        val builder: BDAdConfig.Builder = BDAdConfig.Builder()
        builder.putExtraParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        builder.putExtraParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(builder)
        ATSDK.init(
            context,
            adKey,
            AppContext.instance.config.deviceInfo.getAppKey()
        )

        //只需要在初始化SDK之后注册混合渠道竞价的信息提供者即可
        ATAdMixBidInfo.getInstance().registerMixBiddingInfo(BiddingInfoProvider)
        AdLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))


    }

    override fun onReset() {
        val map = hashMapOf<String, Any?>()
        val context = AppContext.instance
        // The first entry joins the channel ID and the script ID with an underscore. For example,
        // channel c1 with script 7 gives c1_7.
        map[StringDecoder.decode("", "")] = context.config.channelId + "_" + context.config.deviceInfo.getScriptId()
        map[StringDecoder.decode("", "")] = context.config.deviceInfo.getCaid()
        map[StringDecoder.decode("", "")] = context.config.deviceInfo.getDeviceId()
        map[StringDecoder.decode("", "")] = context.config.deviceInfo.getScriptId()
        AdLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + context.config.deviceInfo.getDeviceId())
        // Passes the four channel and device values to the SDK as its custom map.
        ATSDK.initCustomMap(map)
    }
}
