package ad.baidu

import ad.core.ActivityTracker
import ad.core.AdCloseable
import ad.core.AdLoadable
import ad.core.AdShowCallback
import ad.core.AdSlot2
import ad.core.FlyweightAd
import android.app.Activity
import android.view.ViewGroup

/** Base of the Baidu adapters: a start of loading (pause) runs [loadAd]; a show runs [showAd]. */
abstract class AdHostFragment(adInfo: AdSlot2) : FlyweightAd(adInfo), AdLoadable, AdCloseable {

    override fun pause() = loadAd()

    /** Marks the ad loading; subclasses then start their SDK load. */
    override fun loadAd() = super.pause()

    abstract fun showAd(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?)

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) =
        showAd(activity, parentView, flyweightShowCallback)

    override fun close() {
    }

    val tracker: ActivityTracker @JvmName("trackerOf") get() = getTracker()
}

/** The activity the shown ad runs in. */
val ActivityTracker.activity: Activity? get() = currentActivity
