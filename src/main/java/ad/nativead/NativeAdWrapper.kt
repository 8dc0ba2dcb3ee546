/*
 * Wraps a TopOn native ad and its view as an ExpressFeed: getData returns the ad, getAdView
 * returns the view, and the tracking info starts as a default that callers may replace.
 */
package ad.nativead

import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd
import express.ad.AdPlatformConfig
import express.ad.ExpressFeed
import ad.platform.AdSourceRegistry

/**
 * 原生信息流广告封装类
 */
class NativeAdWrapper(val nativeAd: NativeAd?, private val nativeAdView: ATNativeAdView?) : ExpressFeed {

    /**
     * The non-null assertion makes construction throw if registry lookup 1002 finds no platform.
     */
    private var trackInfo: AdPlatformConfig = AdPlatformConfig(0, "", "", AdSourceRegistry.getPlatform(1002)?.platformId!!, "", 0)

    override fun getTrackInfo(): AdPlatformConfig = trackInfo

    fun setTrackInfo(info: AdPlatformConfig) {
        trackInfo = info
    }

    override fun getData(): Any? {
        return nativeAd
    }

    override fun getAdView(): View? {
        return nativeAdView
    }

}
