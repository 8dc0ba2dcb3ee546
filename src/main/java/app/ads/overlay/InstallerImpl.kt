/*
 * initAds marks the novice task complete through TaskManagerImpl, then stores the current TimeSync
 * elapsed time as the wallet's last time.
 */
package app.ads.overlay

import app.money.TaskManagerImpl
import app.time.TimeSync
import app.wallet.withdraw.WalletRepository

/** The step after the novice reward ad: completes the novice task and resets the withdraw time, as the overlay dialogs do. */
class InstallerImpl {
    fun initAds() {
        TaskManagerImpl.completeTask(true)
        WalletRepository.setLastTime(TimeSync.elapsedSinceBase())
    }
}
