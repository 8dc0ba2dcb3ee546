/*
 * Passes its arguments unchanged to CountdownTimer.start and returns what that call returns.
 */
package util

import app.permission.CountdownTimer
import kotlinx.coroutines.CoroutineScope

/** The once-a-second countdown (app.permission.CountdownTimer) in the form the novice reward dialog starts it. */
object CountdownHelper {
    fun start(repeatCount: Int, coroutineScope: CoroutineScope, onTick: (Int) -> Unit, onClick: () -> Unit) =
        CountdownTimer.start(repeatCount, coroutineScope, onTick, onClick)
}
