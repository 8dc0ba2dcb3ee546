/*
 * Bridges the Kuaishou SDK's load and interaction listeners to the base wrapper: a load answer
 * lands in onFullScreenVideoAdLoad or onError, the first ad is kept and told to send its events
 * here, and play start, click, play end and page dismiss become the base wrapper's show, click and
 * close reports or the reward callback.
 */
package ad.wrapper

import ad.core.AdShowCallback
import ad.core.AdSlot2
import ad.core.RewardVerifier
import ad.core.RewardVerifyCallback
import android.app.Activity
import android.view.ViewGroup
import app.error.ApiError9003
import app.text2.StringDecoder as Strings
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

/**
 * Kuaishou rewarded video, on the full-screen video calls the app makes of that SDK: the reward is reported
 * when the video has played to its end, then the close when its page goes.
 */
class RewardVideoAdWrapper(adInfo: AdSlot2) : BaseAdWrapper(adInfo), RewardVerifier,
    KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Null until a load succeeds; every use is a safe call, so calls made earlier do nothing.
     */
    private var rewardAd: KsFullScreenVideoAd? = null
    private var verifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        this.verifyCallback = onRewardVerifyCallback
    }

    override fun pause() {
        super.pause()
        // Starts a load for this wrapper's scene; when the SDK gives no load manager, no request
        // is made.
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(getScene(), this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        rewardAd?.showFullScreenVideoAd(activity, KsVideoPlayConfig.Builder().build())
    }

    override fun onError(p0: Int, p1: String?) = failLoad(p0, p1)

    override fun onFullScreenVideoAdLoad(ads: MutableList<KsFullScreenVideoAd>?) {
        // A null or an empty list counts as no fill.
        if (ads.isNullOrEmpty()) {
            failLoadWith(ApiError9003())
            return
        }
        rewardAd = ads.first()
        // The listener is set before reportLoad, so the ad's events reach this wrapper from the
        // moment the load is reported.
        rewardAd?.setFullScreenVideoAdInteractionListener(this)
        reportLoad(Strings.decode("", ""))
    }

    override fun onFullScreenVideoResult(p0: MutableList<KsFullScreenVideoAd>?) {}

    /**
     * The ecpm is scaled by 100 before originalEcpmText, e.g. 25 becomes 2500; with no ad it is 0.
     */
    override fun onVideoPlayStart() = reportShow(originalEcpmText((rewardAd?.ecpm ?: 0) * 100))

    override fun onAdClicked() = reportClick(originalEcpmText((rewardAd?.ecpm ?: 0) * 100))

    override fun onVideoPlayEnd() {
        verifyCallback?.onRewardVerified()
    }

    override fun onPageDismiss() = notifyClosed()

    override fun onVideoPlayError(p0: Int, p1: Int) {}

    override fun onSkippedVideo() {}
}
