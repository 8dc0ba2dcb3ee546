/*
 * One SINGLETON holds three flags that the static helpers and the setter read and write: process
 * ON_START clears inBackground and turns canChangeIcon back on, ON_STOP sets inBackground and ends
 * the cold launch, and all other events are ignored.
 */
package androidx.lifecycle

/**
 * The app's process-lifecycle observer (added to ProcessLifecycleOwner at process start): whether the app is in the
 * background and whether this run is still the cold launch (no trip to the background yet).
 */
class ApplicationLifecycleObserver private constructor() : LifecycleEventObserver {
    private var inBackground = false
    private var coldLaunch = true

    /** Off while the app sends the user out on purpose (sign-in, an ad's page); the next return turns it back on. */
    var canChangeIcon = true
        private set

    /**
     * A false set here lasts only until the next ON_START.
     */
    fun setCanChangeIcon(value: Boolean) {
        canChangeIcon = value
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                inBackground = false
                canChangeIcon = true
            }
            Lifecycle.Event.ON_STOP -> {
                inBackground = true
                // Nothing sets coldLaunch back to true, so after the first stop it stays false for
                // the life of the process.
                coldLaunch = false
            }
            else -> {}
        }
    }

    companion object {
        @JvmField
        val SINGLETON = ApplicationLifecycleObserver()

        @JvmStatic
        fun isInBackground(): Boolean = SINGLETON.inBackground

        @JvmStatic
        fun isColdLaunch(): Boolean = SINGLETON.coldLaunch
    }
}
