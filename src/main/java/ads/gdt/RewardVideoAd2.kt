/*
 * Connects the GDT rewarded video to the adapter lifecycle and to reward verification. pause()
 * starts the load, and onADLoad reports success along with the gathered data. doShow() plays the
 * video in the given activity, and onReward forwards the reward to the verify callback if one is
 * set. That callback must be set before the reward arrives, or the reward is not forwarded.
 */
package ads.gdt

import ad.baidu.AdShowReporter
import ad.core.AdSlot2
import ad.core.RewardVerifier
import ad.core.RewardVerifyCallback
import ad.core.ShowCallback
import app.conduct.AppContext
import app.text2.StringDecoder as Strings
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

class RewardVideoAd2(adInfo: AdSlot2) : GdtBaseAdapter(adInfo),
    RewardVideoADListener, RewardVerifier {

    /**
     * Built with the application context rather than an activity; an activity is supplied only
     * when showAD is called.
     */
    private var rewardVideoAd: RewardVideoAD? = RewardVideoAD(
        AppContext.instance.getContext(), adInfo.platformAdId, this
    )

    private var verifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        this.verifyCallback = onRewardVerifyCallback
    }

    override fun pause() {
        super.pause()
        rewardVideoAd?.loadAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        AdShowReporter.report("", "", activity, "", "", parentView)
        rewardVideoAd?.showAD(activity)
    }

    override fun destroy() {
        super.destroy()
        // Only the reference is cleared here, with no SDK destroy call; the guarded click and
        // exposure callbacks stop reporting after this.
        rewardVideoAd = null
    }

    override fun onADLoad() {
        notifyLoaded(Strings.decode("", ""), GatherEntry.gather(rewardVideoAd))
    }

    override fun onVideoCached() {}

    override fun onADShow() {
        // Exposure is reported on show; onADExpose below reports nothing, so this is the only
        // exposure path.
        if (rewardVideoAd != null) {
            notifyExposed()
        }
    }

    override fun onADExpose() {}

    override fun onReward(map: Map<String, Any>) {
        // The reward map is not inspected; any reward callback counts as verified.
        verifyCallback?.run { onRewardVerified() }
    }

    override fun onADClick() {
        if (rewardVideoAd != null) {
            notifyClicked()
        }
    }

    override fun onVideoComplete() {}

    override fun onADClose() {
        notifyClosed()
    }

    /**
     * Every SDK error, whether it comes during loading or later, is reported through failLoad.
     */
    override fun onError(adError: AdError?) = failLoad(adError?.errorCode, adError?.errorMsg)
}
