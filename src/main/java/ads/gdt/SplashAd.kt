/*
 * Drives a GDT splash ad, which is fetched in pause() and shown into the caller's container in
 * doShow(). The fetch timeout comes from the slot's extra JSON, and 5000 is used when that config
 * or its duration is missing. Load, exposure, click and close events become adapter notifications.
 * A no-ad error goes to either a render failure or a load failure, depending on the adapter's
 * current state.
 */
package ads.gdt

import ad.baidu.AdShowReporter
import ad.core.AdMarkerD
import ad.core.AdSlot2
import ad.core.ShowCallback
import app.conduct.AppContext
import app.text2.StringDecoder as Strings
import ads.platform.PlatformAdConfigJson
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class SplashAd(adInfo: AdSlot2) : GdtBaseAdapter(adInfo), AdMarkerD, SplashADListener {

    /**
     * Null when extra does not parse into a config, which selects the 5000 fallback below.
     */
    private val timeoutConfig = PlatformAdConfigJson.fromJson(adInfo.extra)

    private var splashAd: SplashAD? = SplashAD(
        AppContext.instance.getContext(), adInfo.platformAdId, this, timeoutConfig?.duration ?: 5000
    )

    override fun pause() {
        super.pause()
        // This only fetches the ad; showAd in doShow() displays it in parentView.
        splashAd?.fetchAdOnly()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ShowCallback?) {
        AdShowReporter.report("", "", activity, "", "", parentView)
        splashAd?.showAd(parentView)
    }

    override fun destroy() {
        super.destroy()
        splashAd = null
    }

    override fun onADLoaded(timestamp: Long) {
        notifyLoaded(Strings.decode("", ""))
        GatherEntry.gather(splashAd)
    }

    override fun onADPresent() {
        if (splashAd != null) {
            notifyExposed()
        }
    }

    override fun onADClicked() {
        if (splashAd != null) {
            notifyClicked()
        }
    }

    override fun onADTick(remainingMillis: Long) {
        // Closing is reported when the countdown reaches zero and also on dismissal, so
        // notifyClosed can be reached from both paths.
        if (remainingMillis == 0L) {
            notifyClosed()
        }
    }

    override fun onADDismissed() {
        notifyClosed()
    }

    override fun onNoAD(adError: AdError?) {
        // When state equals 3, the SDK's code and message go to onRenderFailedWithCode; in any
        // other state they go to failLoad.
        if (state == 3) {
            onRenderFailedWithCode(adError?.errorCode, adError?.errorMsg)
        } else {
            failLoad(adError?.errorCode, adError?.errorMsg)
        }
    }

    override fun onADExposure() {}
}
