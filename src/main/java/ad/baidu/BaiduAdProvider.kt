package ad.baidu

import ad.core.AdShowable
import ad.core.AdSlot2
import ad.core.BaseAdLoader
import android.content.Context

/** Platform 3 (Baidu): interstitial, rewarded video and splash. Baidu's global options are set up with TopOn (adapter/topon/AdSdkInitializer). */
class BaiduAdProvider : BaseAdLoader() {
    override fun createInterstitialAd(adInfo: AdSlot2): AdShowable = ExpressInterstitialAdapter(adInfo)

    override fun createRewardVideoAd(adInfo: AdSlot2): AdShowable = RewardVideoAdapter(adInfo)

    override fun createSplashAd(adInfo: AdSlot2): AdShowable = SplashAdapter(adInfo)

    override fun getAdType(): Int = 3

    override fun onLoad(context: Context) {
    }
}
