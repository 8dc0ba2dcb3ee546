package ad.baidu

import android.app.Activity
import android.view.ViewGroup

/**
 * The hook every adapter's doShow calls first, with the activity and the container. Its other arguments are
 * hidden strings and nothing in the first commit says what it records, so it records nothing.
 */
object AdShowReporter {
    @JvmStatic
    fun report(key: String, salt: String, activity: Activity, content: String, adId: String, parentView: ViewGroup) {
    }

    @JvmStatic
    fun reportShow(key: String, salt: String, activity: Activity, content: String, adId: String, parentView: ViewGroup) =
        report(key, salt, activity, content, adId, parentView)

    @JvmStatic
    fun track(key: String, salt: String, activity: Activity, content: String, adId: String, parentView: ViewGroup) =
        report(key, salt, activity, content, adId, parentView)

    /** Callers reach it as EventReporter.AdShowReporter and AdEventReporter.EventTracker. */
    val AdShowReporter: AdShowReporter get() = this
    val EventTracker: AdShowReporter get() = this
}

typealias EventReporter = AdShowReporter
