/*
 * Wraps a mediated full-screen video ad behind the app's ad interfaces. onSdkReady builds a slot
 * and asks adNative to load it, with this object as the listener. The SDK then calls either
 * onFullScreenVideoCached, which stores the ad and reports the load result, or onError, which logs
 * and calls failLoad. doShow registers this object for interaction callbacks and plays the ad.
 * Show and click events are reported to FlyweightAd with the network source, slot id and formatted
 * eCPM. destroy releases the mediation manager and clears the stored ad.
 */
package ad.model

import app.conduct.toDoubleOrZero

import ad.core.AdDisplayable
import ad.core.AdSlot2
import ad.core.AdShowCallback
import ad.core.FlyweightAd

import android.app.Activity
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import java.text.DecimalFormat

class FullScreenVideoWrapper(
    adInfo: AdSlot2
) : AbstractMediationAdapter(adInfo),
    AdDisplayable,
    TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Null until onFullScreenVideoCached stores an ad, and null again after destroy; show and
     * report paths use safe calls, so they do nothing while it is null.
     */
    @JvmField
    var fullScreenVideoAd: TTFullScreenVideoAd? = null

    /**
     * The event report runs even when no ad is cached. The interaction listener must be set before
     * showing, or onAdShow, onAdVideoBarClick and onAdClose would not reach this wrapper.
     */
    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        AdEventReporter.EventTracker.report("", "", activity, "", "", parentView)

        fullScreenVideoAd?.let{
            it.setFullScreenVideoAdInteractionListener(this)
        }

        fullScreenVideoAd?.showFullScreenVideoAd(activity)
    }

    /**
     * Requests a vertical, unmuted ad at volume 0.7 for adInfo.platformAdId, with bid notification
     * enabled and a true extra flag under the decoded key.
     */
    override fun createAdSlot(): AdSlot {
        val tags = StringLookup.StringDecoder.decode("", "")
        return AdSlot.Builder()
            .setCodeId(adInfo.platformAdId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(0.7f)
                    .apply {
                        setExtraObject(tags, true)
                    }
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    /**
     * The result arrives asynchronously through onFullScreenVideoCached or onError.
     */
    override fun onSdkReady() {
        adNative.loadFullScreenVideoAd(createAdSlot(), this)
    }

    /**
     * Clearing the field after releasing the manager makes later safe-call callbacks skip their
     * work.
     */
    override fun destroy() {
        super.destroy()
        this.fullScreenVideoAd?.mediationManager?.destroy()
        this.fullScreenVideoAd = null
    }

    override fun onAdClose() {
        handleAdClose()
    }

    /**
     * eCPM is scaled by 100 before formatting: an eCPM of 12.5 becomes 1250.0, and a missing eCPM
     * becomes 0.0.
     */
    override fun onAdShow() {
        fullScreenVideoAd?.let {
            val sdkName = it.mediationManager.showEcpm.sdkName
            val source = mapSdkName(sdkName)
            val idx = it.mediationManager?.showEcpm?.slotId
            val fmt = DecimalFormat(StringLookup.StringDecoder.decode("", ""))
            val value = fmt.format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100.0)
            FlyweightAd.reportShow(this, source, idx, value)
        }
        // Runs outside the let block, so it receives null when no ad is stored.
        logEcpmInfo(fullScreenVideoAd?.mediationManager?.showEcpm)
    }

    /**
     * Uses the same source, slot and eCPM derivation as onAdShow, but reports a click.
     */
    override fun onAdVideoBarClick() {
        fullScreenVideoAd?.let {
            val sdkName = it.mediationManager.showEcpm.sdkName
            val source = mapSdkName(sdkName)
            val idx = it.mediationManager?.showEcpm?.slotId
            val fmt = DecimalFormat(StringLookup.StringDecoder.decode("", ""))
            val value = fmt.format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100.0)
            FlyweightAd.reportClick(this, source, idx, value)
        }
    }

    /**
     * The empty no-argument overload leaves all work to the overload that receives the ad.
     */
    @Deprecated("Deprecated in Java")
    override fun onFullScreenVideoCached() {

    }

    /**
     * The ad is stored first, because the logging below reads adLoadInfo from the field. One line
     * is logged per network attempt, with its rit, network name, type, error code and message.
     */
    override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd) {
        this.fullScreenVideoAd = ttFullScreenVideoAd

        val tag = StringLookup.StringDecoder.decode("", "")
        val adLoadCount = fullScreenVideoAd?.mediationManager?.getAdLoadInfo()?.size
        Logging.LogHolder.LogFactory.log("$tag$adLoadCount")
        fullScreenVideoAd?.mediationManager?.adLoadInfo?.forEach {
            Logging.LogHolder.LogFactory.log(
                "${StringLookup.StringDecoder.decode("", "")}${it.mediationRit}${StringLookup.StringDecoder.decode("", "")}${it.adnName}${StringLookup.StringDecoder.decode("", "")}${it.adType}${StringLookup.StringDecoder.decode("", "")}${it.errCode}${StringLookup.StringDecoder.decode("", "")}${it.errMsg}"
            )
        }
        reportLoadResult(
            GatherEntry.gatherTTValue(ttFullScreenVideoAd),
            GatherEntry.gather(ttFullScreenVideoAd),
            null,
            ttFullScreenVideoAd.mediationManager
        )
    }

    /**
     * Left empty, so the ad is stored only once the cached callback fires.
     */
    override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {
    }

    /**
     * If no ad was cached earlier, the field is null, the count logs as null and the loop is
     * skipped.
     */
    override fun onError(code: Int, message: String) {
        val tag = StringLookup.StringDecoder.decode("", "")
        val adLoadCount = fullScreenVideoAd?.mediationManager?.getAdLoadInfo()?.size
        Logging.LogHolder.LogFactory.log("$tag$adLoadCount")
        fullScreenVideoAd?.mediationManager?.adLoadInfo?.forEach {
            Logging.LogHolder.LogFactory.log(
                "${StringLookup.StringDecoder.decode("", "")}${it.mediationRit}${StringLookup.StringDecoder.decode("", "")}${it.adnName}${StringLookup.StringDecoder.decode("", "")}${it.adType}${StringLookup.StringDecoder.decode("", "")}${it.errCode}${StringLookup.StringDecoder.decode("", "")}${it.errMsg}"
            )
        }
        failLoad(code, message)
    }

    /**
     * No action is taken on completion or skip; closing is handled by onAdClose.
     */
    override fun onVideoComplete() {

    }

    override fun onSkippedVideo() {

    }
}
