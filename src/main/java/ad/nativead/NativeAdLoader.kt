/*
 * Requests one native ad through the mediation SDK and hands it to a feed at the first position in
 * adPositionList. The first loadAd call creates the ATNative with a width extra and this object as
 * its network listener, then asks for an ad. When the ad arrives, onNativeAdLoaded wraps it with
 * the shared adView, attaches listeners, renders it into the view and passes the wrapper to the
 * render callback. Impression and click callbacks fill the wrapper's track info before forwarding
 * it to the event listener, and destroy releases the loaded ad.
 */
package ad.nativead

import adapter.topon.resolveAppId
import adapter.topon.resolveNetworkCode
import logging.AdLogger
import ad.platform.AdSourceRegistry
import app.conduct.AppContext
import app.text2.StringDecoder as Strings
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import express.ad.AdLoader
import express.ad.AdPlatformConfig
import express.ad.ExpressFeedListener
import express.ad.FeedItemListener

class NativeAdLoader(
    private val adPositionList: List<Int>,
    val onOtherAdRenderCallback: FeedItemListener,
    private val onOtherAdEventListener: ExpressFeedListener
) : AdLoader, ATNativeNetworkListener {

    private val placementId: String = ""

    /**
     * Null until the first successful load, so destroy does nothing before then; each later load
     * replaces it.
     */
    private var nativeAd: NativeAd? = null

    /**
     * One view is created on first use and reused by every loaded ad.
     */
    private val adViewLazy = lazy {
        ATNativeAdView(AppContext.instance.context)
    }


    private val adView by adViewLazy

    /**
     * Built on the first loadAd, which is why its extras are set only once.
     */
    private val atNativeLazy = lazy {
        ATNative(AppContext.instance.context, placementId, this)
            .also {
                // Screen width minus a 28dp margin in pixels, for example 1080 minus 84 at density
                // 3 gives 996f.
                val multiplier = ((AppContext.instance.getScreenWidth() - AppContext.instance.dpToPx(28f)).toFloat())

                val localExtra: MutableMap<String, Any> = HashMap()

                localExtra[Strings.decode("", "")] = multiplier
                localExtra[Strings.decode("", "")] = 0
                localExtra[Strings.decode("", "")] = -2

                it.setLocalExtra(localExtra)
            }
    }

    private val atNative by atNativeLazy


    override fun loadAd() {
        atNative.makeAdRequest()
    }

    override fun destroy() {
        nativeAd?.destory()
    }

    /**
     * Render must come before prepare so the ad is bound to a populated view.
     */
    override fun onNativeAdLoaded() {
        nativeAd = atNative.nativeAd
        val nativeAdWrapper = NativeAdWrapper(nativeAd, adView)
        nativeAd?.setNativeEventListener(NativeAdEventListener(nativeAdWrapper))

        nativeAd?.setDislikeCallbackListener(AdDislikeListener())

        nativeAd?.renderAdContainer(adView, null)
        nativeAd?.prepare(adView, null)
        // The list must not be empty, because only element 0 is read and an empty list throws.
        onOtherAdRenderCallback.onRender(adPositionList[0], nativeAdWrapper)
    }

    /**
     * Failures are only logged, so the feed listeners get no callback and nothing is retried.
     */
    override fun onNativeAdLoadFail(error: AdError) {
        AdLogger.LogFactory.log(Strings.decode("", "") + error)
    }

    inner class NativeAdEventListener(val expressFeed: NativeAdWrapper) : ATNativeEventListener {

        override fun onAdImpressed(view: ATNativeAdView?, info: ATAdInfo) {
            AdLogger.LogFactory.log(Strings.decode("", ""))
            AdLogger.LogFactory.log(Strings.decode("", "") + info.getEcpm())

            // For network firm id 46, the platform code comes from an extInfoMap entry passed
            // through mapNetworkToAdType, which gives 0 when the name is unknown.
            val platformCode = if (info.networkFirmId == 46) {
                val plId = info.extInfoMap[Strings.decode("", "")]
                mapNetworkToAdType("$plId")
            } else {
                resolveNetworkCode(info)
            }
            // The string template turns a missing extInfoMap entry into the text "null" rather
            // than failing.
            val pId = if (info.getNetworkFirmId() == 46) {
                "${info.extInfoMap[Strings.decode("", "")]}"
            } else {
                info.getNetworkPlacementId()
            }
            // Platform 1002 must be registered, since the non-null assertion throws if getPlatform
            // returns null.
            expressFeed.setTrackInfo(
                AdPlatformConfig(
                    platformCode,
                    resolveAppId(info),
                    pId,
                    AdSourceRegistry.getPlatform(1002)?.platformId!!,
                    "", 0
                )
            )
            onOtherAdEventListener.onAdImpressed(expressFeed)
        }

        /**
         * Builds the same track info as onAdImpressed, so both events report matching platform and
         * placement values.
         */
        override fun onAdClicked(view: ATNativeAdView?, p1: ATAdInfo) {
            AdLogger.LogFactory.log(Strings.decode("", ""))

            val platformCode = if (p1.networkFirmId == 46) {
                val plId = p1.extInfoMap[Strings.decode("", "")]
                mapNetworkToAdType("$plId")
            } else {
                resolveNetworkCode(p1)
            }
            val pId = if (p1.getNetworkFirmId() == 46) {
                "${p1.extInfoMap[Strings.decode("", "")]}"
            } else {
                p1.getNetworkPlacementId()
            }
            expressFeed.setTrackInfo(
                AdPlatformConfig(
                    platformCode,
                    resolveAppId(p1),
                    pId,
                    AdSourceRegistry.getPlatform(1002)?.platformId!!,
                    "", 0
                )
            )
            onOtherAdEventListener.onAdClicked(expressFeed)
        }

        override fun onAdVideoStart(p0: ATNativeAdView?) {
            AdLogger.LogFactory.log(Strings.decode("", ""))
        }

        override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {
        }

        override fun onAdVideoEnd(p0: ATNativeAdView?) {
            AdLogger.LogFactory.log(Strings.decode("", ""))
        }
    }

    // Maps a mediated network name to its registered platform id, or 0 when unknown.
    fun mapNetworkToAdType(networkName: String): Int {
        // The first matching branch wins, and its registered platform gives the id.
        return when (networkName) {
            Strings.decode("", "") -> AdSourceRegistry.getPlatform(1)
            Strings.decode("", "") -> AdSourceRegistry.getPlatform(7)
            Strings.decode("", "") -> AdSourceRegistry.getPlatform(5)
            Strings.decode("", "") -> AdSourceRegistry.getPlatform(2)
            Strings.decode("", "") -> AdSourceRegistry.getPlatform(3)
            Strings.decode("", "") -> AdSourceRegistry.getPlatform(6)
            else -> null
        }?.platformId ?: 0
    }


    /**
     * Close clicks are ignored, so the ad stays in its view.
     */
    class AdDislikeListener : ATNativeDislikeListener() {
        override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {

        }
    }


}
