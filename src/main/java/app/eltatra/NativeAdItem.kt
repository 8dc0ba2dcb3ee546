/*
 * Wraps one loaded feed ad for the express feed interface, handing out the ad, its view and one
 * fixed tracking config.
 */
package app.eltatra

import ad.platform.AdSourceRegistry
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import express.ad.AdPlatformConfig
import express.ad.ExpressFeed

/**
 * Construction throws if no platform, or no platformId, is registered under 1001.
 */
class NativeAdItem(nativeAd: TTFeedAd) : ExpressFeed {

    val feedAd = nativeAd

    // Built once, from the platform registered under id 1001
    private val trackInfo = AdPlatformConfig(
        0, "",
        "", AdSourceRegistry.PlatformRegistry.getPlatform(1001)?.platformId!!, "", 0
    )

    override fun getData(): Any {
        return feedAd
    }

    override fun getAdView(): View? {
        return feedAd.adView
    }

    override fun getTrackInfo(): AdPlatformConfig {
        return trackInfo
    }
}
