/*
 * Parks a show callback against an ad between loading and showing: setAdShowCallback stores it in
 * a weak-keyed map, and showAd removes it as it shows, so each callback serves one show.
 */
package app.splash

import ad.core.AdShowCallback
import ad.core.AdShowable
import android.app.Activity
import android.view.ViewGroup
import java.util.WeakHashMap

// The show callback set on a loaded ad before the splash shows it in its container
private val showCallbacks = WeakHashMap<AdShowable, AdShowCallback>()

/**
 * Setting again before showing replaces the earlier callback.
 */
fun AdShowable.setAdShowCallback(callback: AdShowCallback?) {
    showCallbacks[this] = callback
}

/** Shows the ad in [container] (on its activity) with the callback set by [setAdShowCallback]. */
fun AdShowable.showAd(container: ViewGroup) = show2(container.context as Activity, container, showCallbacks.remove(this))
