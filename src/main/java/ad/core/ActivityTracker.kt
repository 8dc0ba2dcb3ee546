package ad.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker(private val callback: ActivityCallback? = null) : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set
    var totalForegroundMillis: Long = 0
        private set
    private var lastStartMillis = 0L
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
        lastStartMillis = System.currentTimeMillis()
        currentActivity = activity
        callback?.onStarted(activity)
    }
    override fun onActivityStopped(activity: Activity) {
        totalForegroundMillis += (System.currentTimeMillis() - lastStartMillis)
        callback?.onStopped(activity)
    }

    companion object {
        /** The app-wide tracker that the application registers (imported as app.config.ForegroundTracker). */
        @get:JvmName("instanceLazyValue")
        val instanceLazy: ActivityTracker by lazy { ActivityTracker() }
        @get:JvmName("instanceValue")
        val instance: ActivityTracker get() = instanceLazy
        fun getInstance(): ActivityTracker = instanceLazy
        fun getInstanceLazy(): ActivityTracker = instanceLazy
    }
}
