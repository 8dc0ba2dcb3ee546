/*
 * Creates the SDK wrapper for each ad type the loader asks for and initializes the SDK. Feed and
 * draw slots share FeedAdWrapper. Full-screen, splash and interstitial slots share
 * FullScreenAdWrapper. Reward video, native and bid slots each get their own wrapper.
 */
package ad.wrapper

import ad.core.AdSlot2
import ad.core.AdShowable
import ad.core.BaseAdLoader
import android.content.Context
import app.conduct.AppContext
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class KsAdProvider : BaseAdLoader() {
    override fun createFeedAd(adInfo: AdSlot2): AdShowable {
        return FeedAdWrapper(adInfo)
    }

    override fun createFullScreenAd(adInfo: AdSlot2): AdShowable {
        return FullScreenAdWrapper(adInfo)
    }

    override fun createDrawAd(adInfo: AdSlot2): AdShowable {
        // Draw slots reuse the feed wrapper, so they load through the one-ad feed scene as well.
        return FeedAdWrapper(adInfo)
    }

    override fun createSplashAd(adInfo: AdSlot2): AdShowable {
        return FullScreenAdWrapper(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdSlot2): AdShowable {
        return FullScreenAdWrapper(adInfo)
    }

    override fun createRewardVideoAd(adInfo: AdSlot2): AdShowable {
        return RewardVideoAdWrapper(adInfo)
    }

    override fun createNativeAd(adInfo: AdSlot2): AdShowable {
        return NativeAdWrapper(adInfo)
    }

    override fun createBidAd(adInfo: AdSlot2): AdShowable {
        return BidAdWrapper(adInfo)
    }

    override fun getPriority(): Int {
        // A fixed priority of 5 is returned for every slot.
        return 5
    }

    override fun onLoad(context: Context) {
        // A null or empty appId skips SDK initialization entirely; the SDK debug setting follows
        // the app's debug flag.
        if (!appId.isNullOrEmpty()) {
            KsAdSDK.init(
                    context, SdkConfig.Builder()
                    .appId(appId)
                    .debug(AppContext.instance.debug)
                    .build()
            )
        }
    }
}
