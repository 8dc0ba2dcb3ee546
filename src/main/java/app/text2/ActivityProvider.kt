/*
 * Reads the shared tracker on every access, so the answer follows changes and may be null.
 */
package app.text2

import android.app.Activity
import ad.core.ActivityTracker

/** Hands the ad core the activity in front, as the app-wide tracker saw it. */
class ActivityProvider : app.conduct.ActivityProvider {
    override val currentActivity: Activity?
        get() = ActivityTracker.instance.currentActivity
}
