/*
 * Tracks activity lifecycles: counts activities created but not destroyed, remembers the last one
 * started, sums start-to-stop time, and forwards each event except save-state to the optional
 * callback.
 */
package ad.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker(private val callback: ActivityCallback? = null) : Application.ActivityLifecycleCallbacks {
    /**
     * Set on every start and cleared only when that same activity is destroyed, so it can still
     * point at a stopped activity.
     */
    var currentActivity: Activity? = null
        private set
    var totalForegroundMillis: Long = 0
        private set
    /** Each started activity's start time. */
    private val lastStartMillis = HashMap<Activity, Long>()
    /** Activities created and not yet destroyed. */
    var countedActivityCount: Int = 0
        private set
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            countedActivityCount++
            callback?.onCreated(activity)
    }
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
        countedActivityCount--
        callback?.onDestroyed(activity)
    }
    override fun onActivityPaused(activity: Activity) {
        callback?.onPaused(activity)
    }
    override fun onActivityResumed(activity: Activity) {
        callback?.onResumed(activity)
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        lastStartMillis[activity] = System.currentTimeMillis()
        currentActivity = activity
        callback?.onStarted(activity)
    }
    override fun onActivityStopped(activity: Activity) {
        // A stop with no recorded start adds nothing. Overlapping activities add up: A from 0 to
        // 1000 and B from 500 to 3000 gives 3500.
        lastStartMillis.remove(activity)?.let { totalForegroundMillis += (System.currentTimeMillis() - it) }
        callback?.onStopped(activity)
    }

    companion object {
        /** The app-wide tracker that the application registers (imported as app.config.ForegroundTracker). */
        @get:JvmName("instanceLazyValue")
        val instanceLazy: ActivityTracker by lazy { ActivityTracker() }
        /**
         * Separate JVM getter names avoid clashing with getInstance() and getInstanceLazy(); all
         * four return one shared tracker with no callback.
         */
        @get:JvmName("instanceValue")
        val instance: ActivityTracker get() = instanceLazy
        fun getInstance(): ActivityTracker = instanceLazy
        fun getInstanceLazy(): ActivityTracker = instanceLazy
    }
}
