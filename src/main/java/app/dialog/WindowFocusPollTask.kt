/*
 * Polls the dialog's window focus every 333 ms and calls the dialog only when focus differs from
 * the recorded adVisible value.
 */
package app.dialog

import kotlinx.coroutines.delay
import logging.Logger

class WindowFocusPollTask(private val dialog: RewardAdDialog4) {

    suspend fun run() {
        delay(333L)
        // The loop has no exit of its own; it ends only when the calling coroutine is cancelled,
        // which delay observes.
        while (true) {
            val currentWindowFocus = dialog.binding.root.hasWindowFocus()
            Logger.LogFactory.log("currentWindowFocus：$currentWindowFocus, windowFocus:${dialog.adVisible}")
            if (dialog.adVisible != currentWindowFocus) {
                if (currentWindowFocus) {
                    dialog.handleFocusChange(true)
                } else {
                    dialog.handleFocusChange(false)
                }
                dialog.adVisible = currentWindowFocus
            }
            delay(333L)
        }
    }
}
