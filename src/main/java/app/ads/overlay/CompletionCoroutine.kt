/*
 * Refreshes tasks with the flag true, then stores the base-clock elapsed time as the wallet's last
 * time.
 */
package app.ads.overlay

import app.money.TaskManagerImpl
import app.time.TimeSync as Clocks
import app.wallet.withdraw.WalletRepository

object CompletionCoroutine {
    fun run() {
        TaskManagerImpl.refreshTasks(true)
        WalletRepository.setLastTime(Clocks.elapsedSinceBase())
    }
}
