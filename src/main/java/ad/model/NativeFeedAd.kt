/*
 * Loads one feed ad through the TT mediation SDK and places its view into a host container.
 * onSdkReady builds a slot with createAdSlot and starts a load with this object as the listener.
 * onFeedAdLoad keeps the first ad and captures reporting maps from it. For an express-rendered ad
 * it attaches a render listener and calls render; otherwise it reports ApiError7005. The listener
 * forwards clicks and impressions with the showing network's ecpm, and a successful render reports
 * the load result, so doShow is meant to run after that point and before destroy clears feedAd.
 */
package ad.model

import ad.core.AdMarkerB
import ad.core.AdSlot2
import ad.core.ShowCallback
import ad.core.FlyweightAd
import ad.model.AdEventReporter
import ad.error.NoFillError
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.conduct.AppContext
import app.conduct.toDoubleOrZero
import app.error.ApiError7005
import app.text2.StringDecoder as Strings
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

class NativeFeedAd(adInfo: AdSlot2) : AbstractMediationAdapter(adInfo),AdMarkerB, TTAdNative.FeedAdListener,
    TTAdDislike.DislikeInteractionCallback{

    /**
     * Holds the first ad from the last load and is cleared by destroy; doShow reads its adView.
     */
    private var feedAd: TTFeedAd? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        AdEventReporter.report("", "", activity, "", "", parentView)

        val adView = feedAd?.adView
        // A view can have only one parent, so the view is detached from any earlier container
        // before addView attaches it to parentView.
        if (adView?.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        parentView.addView(adView)
    }

    override fun createAdSlot(): AdSlot {
        // Requests one ad sized to adInfo.adWidth with 0 as the height, and asks for playback at
        // volume 0.7 with bid notification enabled. The extra objects add muted autoplay, a
        // download confirmation policy and several flags and numbers under decoded keys.
        return AdSlot.Builder()
            .setCodeId(adInfo.platformAdId)
            .setExpressViewAcceptedSize(
                adInfo.adWidth.toFloat(),
                0F
            )
            .setAdCount(1)
            .setMediationAdSlot(MediationAdSlot.Builder()
                .setVolume(0.7f)
                .setBidNotify(true)
                .setExtraObject(Strings.decode("", ""), true)
                .setExtraObject(Strings.decode("", ""), VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build())
                .setExtraObject(Strings.decode("", ""), RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
                .setExtraObject(Strings.decode("", ""),true)
                .setExtraObject(Strings.decode("", ""),1000)
                .setExtraObject(Strings.decode("", ""),2000)
                .setExtraObject(Strings.decode("", ""),DownAPPConfirmPolicy.NOConfirm)
                .build())
            .build()
    }

    /* Reporting entry fields */
    private var ttValues: Map<*, *>? = null
    /**
     * Filled from the loaded ad together with ttValues, and read back in onRenderSuccess.
     */
    private var gatherMap: Map<*, *>? = null


    override fun onSdkReady() {
        // The result arrives through this object's onFeedAdLoad or onError.
        adNative.loadFeedAd(
            createAdSlot(),
            this)
    }

    override fun destroy() {
        // The parent cleanup runs first, then the SDK ad is released and the field is cleared so
        // that a later doShow finds no view.
        super.destroy()
        feedAd?.destroy()
        feedAd = null
    }

    override fun onCancel() {

    }

    override fun onError(code: Int, message: String) {
        failLoad(code, message)
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        // Both a null list and an empty list count as no fill, and nothing is rendered.
        if (ads.isNullOrEmpty()) {
            notifyResult(
                NoFillError()
            )
            return
        }
        feedAd?.setDislikeCallback(
            AppContext.getInstance().config.activityProvider?.currentActivity,
            this
        )
        // The return inside the loop stops after the first element, so a list of three ads keeps
        // only the first one.
        ads.forEach { ttFeedAd ->
            this.gatherMap = GatherEntry.gather(ttFeedAd)
            this.ttValues = GatherEntry.gatherTTValue(ttFeedAd)
            this.feedAd = ttFeedAd
            // Only an ad that reports isExpress as true is rendered. A false value or a missing
            // mediationManager falls through to ApiError7005.
            if (feedAd?.mediationManager?.isExpress == true) {
                feedAd?.setExpressRenderListener(object: MediationExpressRenderListener{
                    override fun onAdClick() {
                        feedAd?.let { ad ->
                            FlyweightAd.reportClick(this@NativeFeedAd, mapSdkName(ad.mediationManager.showEcpm.sdkName), ad.mediationManager?.showEcpm?.slotId,
                                DecimalFormat(Strings.decode("", "")).format((ad.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
                            )
                        }
                    }

                    override fun onAdShow() {
                        feedAd?.let { ad ->
                            FlyweightAd.reportShow(this@NativeFeedAd, mapSdkName(ad.mediationManager.showEcpm.sdkName), ad.mediationManager?.showEcpm?.slotId,
                                DecimalFormat(Strings.decode("", "")).format((ad.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
                            )
                        }
                        // Logs the showing ecpm after the impression has been reported.
                        logEcpmInfo(feedAd?.mediationManager?.showEcpm)
                    }

                    override fun onRenderFail(p0: View?, msg: String?, code: Int) {
                        // A render failure goes through the same failLoad path as a load error.
                        failLoad(code, msg)
                    }

                    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                        // The load is reported as successful only once rendering succeeds, using
                        // the maps gathered in onFeedAdLoad.
                        reportLoadResult(ttValues, gatherMap, null, mediationManager = feedAd?.mediationManager)
                    }
                })
                feedAd?.render()
            } else notifyResult(ApiError7005())
            // only the first loaded ad is used
            return
        }
    }

    override fun onSelected(position: Int, name: String?, isSelected: Boolean) {
        // Any dislike choice dismisses the ad, whatever position or isSelected hold.
        dismissAd()
    }

    override fun onShow() {

    }

}
