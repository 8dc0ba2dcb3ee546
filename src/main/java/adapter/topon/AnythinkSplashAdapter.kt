/*
 * Adapts an Anythink splash ad to the base ad-source adapter. The SDK splash object is created
 * lazily with a 30000 ms fetch timeout, using this class as its listener. pause() attaches the
 * status listener, passes the ad size as local extras and starts the load. SDK callbacks map to
 * the base load, show, close and failure methods. A load that ends by timing out is reported as an
 * ApiError9001 failure rather than as a load event.
 */
package adapter.topon

import ad.core.AdMarkerD
import ad.core.AdShowCallback
import ad.core.AdSlot2
import android.app.Activity
import android.view.ViewGroup
import app.conduct.AppContext
import app.error.ApiError9001
import app.text2.StringDecoder as Strings
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.core.detail.GatherEntry

internal class AnythinkSplashAdapter(adInfo: AdSlot2) : BaseAdSourceAdapter(adInfo),
    ATSplashAdListener, AdMarkerD {

    /**
     * Lazy: the SDK object is built on the first pause, getPrice or doShow call, using the current
     * activity if one exists and the application context otherwise.
     */
    private val splashAd by lazy {
        ATSplashAd(
            AppContext.instance.config.activityProvider?.currentActivity
                ?: AppContext.instance.context,
            adInfo.platformAdId, this@AnythinkSplashAdapter, 30000, ""
        )
    }

    override fun pause() {
        super.pause()
        splashAd.also {
            it.setAdSourceStatusListener(statusListener)
            it.setLocalExtra(
                hashMapOf<String, Any>(
                    Strings.decode("", "") to adInfo.adWidth.let { if (it == 0) AppContext.instance.screenWidth else it },
                    Strings.decode("", "") to adInfo.adHeight.let { if (it == 0) AppContext.instance.screenHeight else it }
                )
            )
            it.loadAd()
        }
    }

    override fun getPrice(): Int {
        return getEcpmValue(splashAd.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun doShow(
        activity: Activity, parentView: ViewGroup,
        flyweightShowCallback: AdShowCallback?
    ) {
        splashAd.show(activity, parentView)
    }

    override fun onAdDismiss(info: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
        notifyAdClosed()
    }

    override fun onAdShow(info: ATAdInfo) {
        reportAdSuccess(info, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdClick(info: ATAdInfo) {
        reportAdShow(info, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        // A load that finishes after the timeout is not reported here; the failure is reported
        // through onAdLoadTimeout.
        if (!isTimeout) {
            reportLoadEvent(
                splashAd.checkAdStatus()?.atTopAdInfo, GatherEntry.gather(splashAd),
                GatherEntry.getRequestId(splashAd)
            )
        }
    }

    override fun onNoAdError(error: AdError) {
        // Non-numeric error codes map to 0.
        failLoad(error.code.toIntOrNull() ?: 0, error.desc)
    }

    override fun onAdLoadTimeout() {
        failWithError(ApiError9001())
    }

}
