/*
 * Wraps one SDK feed ad. pause() calls the base pause and then requests a feed load, with this
 * object as the listener. onFeedAdLoad keeps the first returned ad, registers this wrapper for its
 * interaction callbacks and reports the load. doShow attaches the ad's view to the given parent.
 * The show, click and dislike callbacks lead to reportShow, reportClick and closeAd, with the eCPM
 * multiplied by 100 and passed as text.
 */
package ad.wrapper

import ad.baidu.EventReporter
import ad.core.AdMarkerB
import ad.core.AdShowCallback
import ad.core.AdSlot2
import android.app.Activity
import android.view.ViewGroup
import app.error.ApiError9003
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

open class FeedAdWrapper(adInfo: AdSlot2) : BaseAdWrapper(adInfo), AdMarkerB, KsLoadManager.FeedAdListener, KsFeedAd.AdInteractionListener {
    override fun pause() {
        super.pause()
        // The load result comes back through onFeedAdLoad or onError on this wrapper.
        KsAdSDK.getLoadManager()?.loadConfigFeedAd(getScene(), this)
    }

    var feedAd: KsFeedAd? = null


    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        EventReporter.report("","", activity, "","",parentView)
        val feedView = feedAd?.getFeedView(activity)
        // A view that already has a parent must be detached first, because addView throws for a
        // child that is attached elsewhere.
        if (feedView?.parent != null) {
            (feedView?.parent as ViewGroup).removeView(feedView)
        }
        parentView.addView(
                feedView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        )
    }

    override fun configureScene(builder: KsScene.Builder): KsScene.Builder {
        // Only one ad is requested, and onFeedAdLoad uses only the first one.
        return builder
                .adNum(1)
    }



    override fun onAdShow() {
        // For example, an ecpm of 12 is reported as "1200", and a missing ad is reported as "0".
        reportShow(originalEcpmText((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClicked() {
        reportClick(originalEcpmText((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onDislikeClicked() {
        closeAd()
    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onError(p0: Int, p1: String?) {
        failLoad(p0, p1)
    }

    override fun onFeedAdLoad(eltaTra: MutableList<KsFeedAd>?) {
        // A null or empty result has no SDK error code, so it fails with ApiError9003 instead.
        if (eltaTra == null || eltaTra.isEmpty()) {
            failLoadWith(ApiError9003())
            return
        }
        feedAd = eltaTra.first()
        // Without this registration, no show, click or dislike events would reach this wrapper.
        feedAd?.setAdInteractionListener(this)
        reportLoad(originalEcpmText((feedAd?.ecpm ?: 0) * 100))
    }

}
