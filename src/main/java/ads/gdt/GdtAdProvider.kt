/*
 * Maps each ad format requested through BaseAdLoader to a GDT SDK adapter built from the given
 * AdSlot2, and sets up the SDK when the loader is loaded. The create methods only construct
 * adapters. Loading, showing and callbacks all happen inside the returned AdShowable objects.
 */
package ads.gdt

import ad.core.AdShowable
import ad.core.AdSlot2
import ad.core.BaseAdLoader
import android.content.Context
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class GdtAdProvider : BaseAdLoader() {
    override fun createBannerAd(adInfo: AdSlot2): AdShowable {
        return GdtBannerAdapter(adInfo)
    }

    override fun createNativeExpressAd(adInfo: AdSlot2): AdShowable {
        return GdtNativeExpressAdapter(adInfo)
    }

    override fun createNativeUnifiedAd(adInfo: AdSlot2): AdShowable {
        return GdtNativeUnifiedAdapter(adInfo)
    }

    override fun createInterstitialVideoAd(adInfo: AdSlot2): AdShowable {
        return InterstitialVideoAd(adInfo)
    }

    /**
     * Returns the same InterstitialVideoAd class as createInterstitialVideoAd, so both
     * interstitial video entry points behave identically.
     */
    override fun createInterstitialAdVideo(adInfo: AdSlot2): AdShowable {
        return InterstitialVideoAd(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdSlot2): AdShowable {
        return InterstitialAd(adInfo)
    }

    override fun createRewardVideoAd(adInfo: AdSlot2): AdShowable {
        return RewardVideoAd2(adInfo)
    }

    override fun createSplashAd(adInfo: AdSlot2): AdShowable {
        return SplashAd(adInfo)
    }

    override fun getAdType(): Int {
        return 2
    }

    /**
     * With a null or empty app id, both the SDK init and the personalised-state setting are
     * skipped.
     */
    override fun onLoad(context: Context) {
        if (!getAppId().isNullOrEmpty()) {
            GDTAdSdk.init(context, getAppId())
            GlobalSetting.setPersonalizedState(1)
        }
    }

}
