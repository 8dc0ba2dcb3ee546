/*
 * Adapts an SDK native ad to the ad-source base. The ATNative loader is built lazily on first use
 * with size extras taken from the slot, and one ATNativeAdView is also built lazily and reused.
 * pause() starts the request. onNativeAdLoaded then takes the loaded NativeAd, registers its event
 * and dislike listeners, renders it into the shared view and reports the load. doShow prepares
 * that view and moves it into the caller's container, and the impression, click, close and failure
 * callbacks forward to the base reporting methods.
 */
package adapter.topon

import app.conduct.AppContext
import app.text2.StringDecoder as Strings
import ad.baidu.EventReporter
import ad.core.AdMarkerB
import ad.core.AdShowCallback
import ad.core.AdSlot2

import android.app.Activity
import android.view.ViewGroup

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.b.w.core.detail.GatherEntry

import java.util.HashMap

class AnythinkNativeAd(adInfo: AdSlot2) : BaseAdSourceAdapter(adInfo), AdMarkerB, ATNativeNetworkListener,
    ATNativeEventListener {

    var nativeAd: NativeAd? = null
    /**
     * Lazy, so the loader and its extras are built only when getNative() is first called.
     */
    val nativeLazy = lazy {
        AppContext.instance.let {a->
            ATNative(a.context, adInfo.platformAdId, this).apply {
                // Example: adWidth 0 on a screen 1080 pixels wide gives a width of 1080, while
                // adWidth 600 stays 600.
                val width = adInfo.adWidth.takeIf { it != 0 } ?: a.screenWidth
                val height = adInfo.adHeight
                val localExtras: MutableMap<String, Any> = HashMap()
                localExtras[Strings.decode("", "")] = width
                localExtras[Strings.decode("", "")] = height
                // When the slot has no height, an extra WRAP_CONTENT entry is added next to the
                // height of 0.
                if (adInfo.adHeight == 0) {
                    localExtras[Strings.decode("", "")] = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                setLocalExtra(localExtras)
            }
        }
    }
    val adViewLazy = lazy { ATNativeAdView(AppContext.instance.context) }

    override fun pause() {
        super.pause()
        // The status listener is attached before the request so that it covers the load that
        // follows.
        getNative()?.setAdSourceStatusListener(statusListener)
        getNative().makeAdRequest()
    }

    override fun getPrice(): Int {
        return getEcpmValue(getNative().checkAdStatus()?.aTTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        EventReporter.report("", "", activity, "", "", parentView)
        // Prepares the same view that onNativeAdLoaded rendered into. If no ad has loaded yet,
        // nativeAd is null and this step is skipped.
        nativeAd?.prepare(getAdView(), null)
        // The shared view can have only one parent, so it is detached from its previous container
        // before being added.
        if (getAdView().parent != null) {
            (getAdView().parent as ViewGroup).removeView(getAdView())
        }
        parentView.addView(getAdView(), ViewGroup.LayoutParams(-1, -2))
    }

    fun getAdView(): ATNativeAdView = adViewLazy.value

    fun getNative(): ATNative = nativeLazy.value
    override fun destroy() {
        super.destroy()
        nativeAd?.destory()
    }

    override fun onAdClicked(p0: ATNativeAdView, p1: ATAdInfo) {
        reportAdShow(p1, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdImpressed(p0: ATNativeAdView, p1: ATAdInfo) {
        reportAdSuccess(p1, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdVideoEnd(p0: ATNativeAdView?) {
    }

    override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {
    }

    override fun onAdVideoStart(p0: ATNativeAdView?) {
    }

    override fun onNativeAdLoadFail(adError: AdError) {
        // Codes that are not numbers become 0.
        failLoad(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onNativeAdLoaded() {
        // The loaded ad is kept in nativeAd so that doShow, destroy and the click and impression
        // callbacks can reach it.
        nativeAd = getNative().nativeAd?.apply {
            setNativeEventListener(this@AnythinkNativeAd)
        }
        // A click on the close button is reported to the base adapter as a close.
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {
                notifyClose()
            }
        })
        nativeAd?.renderAdContainer(getAdView(), null) //  渲染容器
        // The load is reported with the top ad info together with the data and request id gathered
        // from the loaded ad.
        reportLoadEvent(getNative().checkAdStatus()?.aTTopAdInfo, GatherEntry.gather(nativeAd), GatherEntry.getRequestId(nativeAd))
    }
}
