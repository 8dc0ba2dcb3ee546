/*
 * Wraps one SDK full-screen video ad. pause() calls the base pause and then requests a load using
 * the base scene without changes. The load callback keeps the first ad, registers this wrapper for
 * playback events and reports the load. doShow plays the ad with a default play config and ignores
 * parentView. Playback start and ad clicks are reported with the eCPM multiplied by 100; the other
 * playback callbacks do nothing.
 */
package ad.wrapper

import ad.core.AdShowCallback
import ad.core.AdSlot2
import ad.core.FullScreenAdShowable
import android.app.Activity
import android.view.ViewGroup
import app.error.ApiError9003
import app.text2.StringDecoder as Strings
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class FullScreenAdWrapper(adInfo: AdSlot2) : BaseAdWrapper(adInfo),
    FullScreenAdShowable,
    KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    override fun pause() {
        super.pause()
        // The result arrives in onFullScreenVideoAdLoad or onError.
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(getScene(), this)
    }

    var fullScreenAd: KsFullScreenVideoAd? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdShowCallback?
    ) {
        // Nothing plays if no ad has loaded yet, because fullScreenAd is still null.
        fullScreenAd?.showFullScreenVideoAd(activity, KsVideoPlayConfig.Builder().build());
    }

    override fun onError(p0: Int, p1: String?) {
        failLoad(p0, p1)
    }

    override fun onFullScreenVideoAdLoad(ads: MutableList<KsFullScreenVideoAd>?) {
        // An empty or null list fails with ApiError9003 because the SDK supplies no error code
        // here.
        if (ads == null || ads.isEmpty()) {
            failLoadWith(ApiError9003())
            return
        }
        fullScreenAd = ads.first()
        fullScreenAd?.setFullScreenVideoAdInteractionListener(this)
        reportLoad(Strings.decode("", ""))
    }


    override fun onVideoPlayError(p0: Int, p1: Int) {

    }

    override fun onSkippedVideo() {
    }

    override fun onPageDismiss() { }

    override fun onVideoPlayEnd() { }

    /**
     * A show is counted when playback starts; for example, an ecpm of 5 is reported as "500".
     */
    override fun onVideoPlayStart() {
        reportShow(originalEcpmText((fullScreenAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClicked() {
        reportClick(originalEcpmText((fullScreenAd?.ecpm ?: 0) * 100))
    }

    override fun onFullScreenVideoResult(p0: MutableList<KsFullScreenVideoAd>?) {

    }
}
