/*
 * Loads one native express ad as a full-width, auto-height view and reports its lifecycle through
 * FlyweightAd. pause() requests a single ad. onADLoaded keeps the first returned view, starts
 * rendering and gathers report data. Only onRenderSuccess reports the ad as loaded. An empty list
 * fails with ApiError9003 and a render failure with ApiError7005. doShow attaches the rendered
 * view to the given container.
 */
package ads.gdt

import ad.baidu.EventReporter
import ad.core.AdMarkerB
import ad.core.AdShowCallback
import ad.core.AdSlot2
import app.conduct.AppContext
import app.error.ApiError
import app.error.ApiError9003
import app.error.ApiError7005
import app.text2.StringDecoder as Strings
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class GdtNativeExpressAdapter(adInfo: AdSlot2) : GdtBaseAdapter(adInfo), NativeExpressAD.NativeExpressADListener, AdMarkerB {
    private var expressAd: NativeExpressAD? = null
    private var nativeView: NativeExpressADView? = null
    /**
     * Filled in onADLoaded from the loaded view and passed on with notifyLoaded once rendering
     * succeeds.
     */
    var reportData: Map<*, *>? = null

    init {
        expressAd = NativeExpressAD(
                AppContext.instance.getContext(),
                ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                adInfo.platformAdId,
                this
        )
        // Video creatives are set to start muted, and this option is fixed before any load is
        // requested.
        expressAd!!.setVideoOption(VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build())
    }

    override fun pause() {
        super.pause()
        expressAd?.loadAD(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        EventReporter.AdShowReporter.reportShow("","",activity,"","",parentView);
        // Detaches the view from a previous container first, since Android allows a view only one
        // parent.
        if (null != nativeView && null != nativeView?.parent) {
            (nativeView?.parent as ViewGroup).removeView(nativeView)
        }
        parentView.addView(nativeView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        expressAd = null
    }

    override fun onNoAD(p0: AdError?) {
        failLoad(p0?.errorCode, p0?.errorMsg)
    }

    override fun onRenderSuccess(p0: NativeExpressADView?) {
        notifyLoaded(Strings.decode("",""),reportData)
    }

    override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
        // A null or empty result counts as a failed load instead of leaving nativeView unset.
        if (adList.isNullOrEmpty()) {
            failWith(ApiError9003())
            return
        }
        // Only the first view is used, which matches the load request for exactly one ad.
        nativeView = adList[0]
        nativeView?.render()
        reportData = GatherEntry.gather(nativeView)
    }

    override fun onRenderFail(p0: NativeExpressADView?) {
        failWith(ApiError7005())
    }

    override fun onADClicked(p0: NativeExpressADView?) {
        notifyClicked()
    }

    override fun onADLeftApplication(p0: NativeExpressADView?) {
        //noting
    }

    override fun onADExposure(p0: NativeExpressADView?) {
        notifyExposed()
    }

    override fun onADClosed(p0: NativeExpressADView?) {
        notifyClosed()
    }

}
