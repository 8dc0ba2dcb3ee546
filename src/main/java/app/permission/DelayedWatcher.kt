package app.permission

import kotlinx.coroutines.CoroutineScope

/** The once-a-second countdown ([CountdownTimer]) under the form the novice progress dialog calls. */
object DelayedWatcher {
    fun watch(seconds: Int, scope: CoroutineScope, onCountdown: (Int) -> Unit, onComplete: () -> Unit) =
        CountdownTimer.start(seconds, scope, onCountdown, onComplete)
}
