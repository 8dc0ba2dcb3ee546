/*
 * Waits 100 ms, then calls the dialog's reward state observation again.
 */
package app.dialog

import kotlinx.coroutines.delay

class DelayedRefreshRetryTask(private val dialog: RewardAdDialog4) {

    suspend fun run() {
        delay(100L)
        dialog.observeRewardState()
    }

}
