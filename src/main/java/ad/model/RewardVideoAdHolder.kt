/*
 * Loads and shows a rewarded video through the TTAdNative mediation SDK, with this one object
 * acting as load listener, interaction listener and reward verifier. Once the SDK is ready, an ad
 * slot is built and a load is requested. The cached ad is stored in rewardVideoAd and the load
 * result is reported. doShow registers this object for interaction events and displays the ad;
 * show, click, close, error and reward events are then forwarded to the base class, FlyweightAd or
 * the reward callback. destroy releases the mediation manager and clears the stored ad.
 */
package ad.model

import app.conduct.toDoubleOrZero
import app.error.ApiError9002
import logging.Logger as LogHolder
import app.text2.StringDecoder
import ad.model.EventTracker
import ad.core.AdSlot2
import ad.core.FlyweightAd
import ad.core.RewardVerifier
import ad.core.RewardVerifyCallback
import ad.core.ShowCallback
import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat

/**
 * 联运激励广告加载模型，封装RewardVideoAdHolder加载、展示相关的繁杂操作
 *
 */
internal class RewardVideoAdHolder(adInfo: AdSlot2) : AbstractMediationAdapter(adInfo),
    TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener, RewardVerifier {

    /**
     * Null until onRewardVideoCached stores a loaded ad, and null again after destroy; every use
     * goes through a null-checked call, so showing and reporting do nothing while it is null.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * Receives onRewardVerified only when the SDK reports a valid reward; if no callback was
     * registered, the reward is dropped.
     */
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    /**
     * The interaction listener is attached just before showing so that show, click, close and
     * reward events reach this object; if no ad has been cached, both calls are skipped.
     */
    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        EventTracker.track("", "", activity, "", "", parentView)
        rewardVideoAd?.setRewardAdInteractionListener(this)
        rewardVideoAd?.showRewardVideoAd(activity)
    }

    override fun buildAdSlot(): AdSlot {
        return AdSlot.Builder().setCodeId(adInfo.platformAdId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder().setMuted(false)
                    .setVolume(0.7f)
                    .setExtraObject(
                        StringDecoder.decode(
                            "",
                            ""
                        ), true
                    )
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    /**
     * Requests the load with this object as listener, so results arrive in onRewardVideoCached or
     * onError.
     */
    override fun onSdkReady() {
        adNative.loadRewardVideoAd(buildAdSlot(), this)
    }


    override fun destroy() {
        super.destroy()
        rewardVideoAd?.mediationManager?.destroy()
        rewardVideoAd = null
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(
        p0: Boolean,
        p1: Int,
        p2: String?,
        p3: Int,
        p4: String?
    ) {
    }

    override fun onAdClose() {
        reportClose()
    }

    override fun onAdShow() {
        // 上报给sdk触发展示回调
        rewardVideoAd?.let {
            LogHolder.factory.createLogger(StringDecoder.decode("", ""))
                .info(StringDecoder.decode("", "") + GatherEntry.gather(rewardVideoAd))
            // The reported price is the eCPM multiplied by 100, so an eCPM of 12.5 becomes 1250
            // before formatting, and a missing eCPM becomes 0.
            FlyweightAd.reportShow(
                this,
                mapSdkName(it.mediationManager.showEcpm.sdkName),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringDecoder.decode("", "")).format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100),
            )
        }
        // Runs outside the let block, so it is called even when no ad is stored and then receives
        // null.
        reportShowEcpm(rewardVideoAd?.mediationManager?.showEcpm)
    }

    override fun onAdVideoBarClick() {
        // 上报给sdk触发联运点击回调
        rewardVideoAd?.let {
            FlyweightAd.reportClick(
                this,
                mapSdkName(it.mediationManager.showEcpm.sdkName),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringDecoder.decode("", "")).format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100),
            )
        }
    }


    override fun onSkippedVideo() {

    }

    override fun onVideoComplete() {

    }

    /**
     * A playback failure is reported as a render failure, not as a load failure.
     */
    override fun onVideoError() {
        onRenderFailed(ApiError9002())
    }

    /**
     * The SDK error code and message go to failLoad first and are then logged.
     */
    override fun onError(p0: Int, p1: String) {
        failLoad(p0, p1)
        LogHolder.factory.createLogger(StringDecoder.decode("", ""))
            .info(
                StringDecoder.decode("", "")
                        + p0
                        + StringDecoder.decode("", "")
                        + p1
            )
    }

    /**
     * Rewards reported as invalid are ignored, so the callback fires only for valid ones.
     */
    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        if (isRewardValid) {
            rewardVerifyCallback?.onRewardVerified()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVideoCached() {
    }

    /**
     * The ad is kept from this cached callback rather than from onRewardVideoAdLoad, so doShow can
     * display it only after the video is cached.
     */
    override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
        rewardVideoAd = ttRewardVideoAd
        reportLoadResult(GatherEntry.gatherTTValue(ttRewardVideoAd), GatherEntry.gather(rewardVideoAd), null, rewardVideoAd?.mediationManager)
    }

    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {

    }
}
