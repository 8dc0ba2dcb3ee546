/*
 * Bridges a callback-based ad load to a suspended coroutine by resuming its continuation when the
 * load finishes.
 */
package app.ads.overlay

import admodel.AdFlyweight
import adload.AdLoadListener
import kotlin.coroutines.Continuation

class AdLoadResumerPrimary(private val continuation: Continuation<AdFlyweight?>) :
    AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        continuation.resumeWith(Result.success(adFlyweight))
    }

    override fun onAdFailed() {
        // A failed load resumes with a successful null rather than an exception.
        continuation.resumeWith(Result.success(null))
    }
}
