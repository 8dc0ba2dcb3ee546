/*
 * Loads one banner express ad through the Pangle mediation SDK, renders it and reports load, show,
 * click and error results through the shared mediation base class. onSdkReady builds the slot and
 * requests the ad. onNativeExpressAdLoad keeps the first ad, registers this adapter as its
 * listener and starts rendering. onRenderSuccess then reports the load with the values gathered at
 * load time. doShow relies on that stored ad, attaching its view to the given parent, and destroy
 * releases it.
 */
package ad.model

import ad.baidu.AdShowReporter
import ad.core.AdInfo
import ad.core.FlyweightAd
import ad.core.FlyweightShowCallback
import ad.core.ShowableAd
import ad.error.NoFillError
import app.conduct.toDoubleOrZero
import app.text2.StringDecoder as Strings
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

class BannerExpressAdAdapter(adInfo: AdInfo) :
    AbstractMediationAdapter(adInfo), ShowableAd,
    TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.ExpressAdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {

    /**
     * The loaded ad: set in onNativeExpressAdLoad, read by doShow and the show and click
     * callbacks, and cleared by destroy.
     */
    @JvmField
    var expressAd: TTNativeExpressAd? = null
    /**
     * Captured from the ad when it loads and passed on to reportLoadResult once rendering
     * succeeds; null until then.
     */
    @JvmField
    var gatheredEntry: Map<*, *>? = null
    @JvmField
    var gatheredTtValues: Map<*, *>? = null

    override fun buildAdSlot(): AdSlot {
        // Only the width comes from adInfo and the height is passed as 0. An ad count of 1 matches
        // onNativeExpressAdLoad, which keeps just the first ad.
        val adSlotBuilder = AdSlot.Builder()
            .setCodeId(adInfo.platformAdId)
            .setExpressViewAcceptedSize(
                adInfo.adWidth.toFloat(),
                0f
            )
            .setAdCount(1)
        val mediationSlotBuilder = MediationAdSlot.Builder()
            .setVolume(0.7F)
            .setBidNotify(true)
            .setExtraObject(Strings.decrypt("", ""), true)
            .setExtraObject(
                Strings.decrypt("", ""),
                VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(1)
                    .build()
            )
            .setExtraObject(
                Strings.decrypt("", ""),
                RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
            )
            .setExtraObject(Strings.decrypt("", ""), true)
            .setExtraObject(Strings.decrypt("", ""), 1000)
            .setExtraObject(Strings.decrypt("", ""), 2000)
            .setExtraObject(
                Strings.decrypt("", ""),
                DownAPPConfirmPolicy.NOConfirm
            )
            .build()
        return adSlotBuilder.setMediationAdSlot(mediationSlotBuilder).build()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, cb: FlyweightShowCallback?) {
        AdShowReporter.report(
            "",
            "",
            activity,
            "",
            "",
            parentView
        )
        val adView = expressAd?.expressAdView
        // An Android view can have only one parent, so a view still attached elsewhere is detached
        // before addView.
        if (adView?.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        // The dislike callbacks at the end of the class are tied to the activity that shows the
        // ad.
        expressAd?.setDislikeCallback(activity, this)
        parentView.addView(adView)
    }

    override fun onSdkReady() {
        adNative.loadBannerExpressAd(buildAdSlot(), this)
    }

    override fun destroy() {
        super.destroy()
        expressAd?.destroy()
        expressAd = null
    }

    override fun onError(code: Int, msg: String) {
        reportError(code, msg)
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        // A null or empty result counts as no fill, and nothing is stored.
        if (ads == null || ads.isEmpty()) {
            reportNoFill(NoFillError())
            return
        }
        // Only the first loaded ad is used
        for (ad in ads) {
            gatheredEntry = GatherEntry.gather(ad)
            gatheredTtValues = GatherEntry.gatherTTValue(ad)
            expressAd = ad
            ad.setExpressInteractionListener(this)
            // Load success is not reported here; it waits for onRenderSuccess or onRenderFail.
            ad.render()
            break
        }
    }

    override fun onAdShow(view: View, type: Int) {
        // The ecpm value falls back to 0.0 when it is missing and is scaled by 100 before
        // formatting, so an ecpm of 1.5 is formatted from 150.0.
        expressAd?.let { ad ->
            FlyweightAd.reportShow(
                this,
                mapSdkName(ad.mediationManager.showEcpm.sdkName),
                ad.mediationManager?.showEcpm?.slotId,
                DecimalFormat(Strings.decrypt("", "")).format(
                    (ad.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100
                )
            )
        }
        // Runs even when no ad is held, in which case it gets null.
        logEcpmInfo(expressAd?.mediationManager?.showEcpm)
    }

    override fun onAdClicked(view: View, type: Int) {
        expressAd?.let {
            // Builds the click report the same way as onAdShow, including the 100 times ecpm
            // scaling.
            FlyweightAd.reportClick(
                this,
                mapSdkName(it.mediationManager.showEcpm.sdkName),
                it.mediationManager?.showEcpm?.slotId,
                (DecimalFormat(Strings.decrypt("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100
                ))
            )
        }
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        // A render failure takes the same error path as a load error in onError.
        reportError(code, msg)
    }

    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        // The SDK name, slot and ecpm are read from the mediation manager after render rather than
        // at load time.
        reportLoadResult(
            gatheredTtValues,
            gatheredEntry,
            null,
            expressAd?.mediationManager
        )
    }

    override fun onSelected(
        position: Int,
        value: String?,
        enforce: Boolean
    ) {
        // Any dislike choice triggers notifySelected, whatever its position or value.
        notifySelected()
    }

    /**
     * Cancelling or showing the dislike dialog needs no action.
     */
    override fun onCancel() {
    }

    override fun onShow() {
    }
}
