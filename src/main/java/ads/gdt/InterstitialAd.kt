/*
 * Adapts the GDT SDK's unified interstitial ad to the base adapter's load and show lifecycle. The
 * SDK object is built when the adapter is created, with this class as both its ad listener and its
 * media listener. pause() sets the video options and starts the load, and doShow() reports the
 * show and then displays the ad. The SDK's callbacks become notifyLoaded, notifyExposed,
 * notifyClicked, notifyClosed or failure calls. Data gathered when the ad is received is held
 * until rendering succeeds.
 */
package ads.gdt

import ad.baidu.AdShowReporter
import ad.core.AdSlot2
import ad.core.ShowCallback
import ad.core.Showable
import app.conduct.AppContext
import app.error.ApiError7005
import app.text2.StringDecoder as Strings
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

class InterstitialAd(adInfo: AdSlot2) : GdtBaseAdapter(adInfo), Showable, UnifiedInterstitialADListener,
    UnifiedInterstitialMediaListener {

    /**
     * Set in onADReceive and passed to notifyLoaded in onRenderSuccess; stays null if rendering
     * succeeds without an earlier receive callback.
     */
    private var gatheredData: Map<*, *>? = null

    /**
     * Created during construction with whatever activity the provider holds at that moment, which
     * may be null; destroy() sets it back to null.
     */
    private var interstitialAd: UnifiedInterstitialAD? = UnifiedInterstitialAD(
        AppContext.instance.getConfig().activityProvider?.currentActivity, adInfo.platformAdId, this
    ).apply {
        setMediaListener(this@InterstitialAd)
    }

    override fun pause() {
        super.pause()
        val option = VideoOption.Builder().setAutoPlayPolicy(1)
            .setAutoPlayMuted(false).setDetailPageMuted(false).build()
        interstitialAd?.setVideoOption(option)
        // Loading starts here, after the base pause(), and the video options are set first so they
        // apply to this load.
        interstitialAd?.loadAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        AdShowReporter.report("", "", activity, "", "", parentView)
        interstitialAd?.show(activity)
    }

    override fun close() {
        interstitialAd?.close()
    }

    override fun destroy() {
        super.destroy()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun onADClicked() {
        // Clicks that arrive after destroy() has cleared the SDK object are dropped; onADClosed
        // has no such guard.
        if (interstitialAd != null) {
            notifyClicked()
        }
    }

    override fun onADExposure() {
        if (interstitialAd != null) {
            notifyExposed()
        }
    }

    override fun onADReceive() {
        gatheredData = GatherEntry.gather(interstitialAd)
    }

    override fun onADOpened() {}

    override fun onADClosed() {
        notifyClosed()
    }

    /**
     * When the error itself is null, both its code and its message are passed on as null.
     */
    override fun onNoAD(adError: AdError?) = failLoad(adError?.errorCode, adError?.errorMsg)

    override fun onVideoComplete() {}

    override fun onVideoInit() {}

    override fun onVideoLoading() {}

    override fun onVideoReady(videoDuration: Long) {}

    override fun onVideoStart() {}

    override fun onVideoPause() {}

    override fun onVideoError(error: AdError) {}

    override fun onVideoCached() {}

    override fun onVideoPageOpen() {}

    override fun onVideoPageClose() {}

    override fun onRenderSuccess() {
        notifyLoaded(Strings.decode("", ""), gatheredData)
    }

    override fun onRenderFail() {
        // A render failure is reported as a fixed error type rather than with the SDK's code and
        // message.
        failWith(ApiError7005())
    }

    override fun onADLeftApplication() {}
}
