/*
 * Clears AdCache through AdCacheManager with no callback, then stores the current TimeSync elapsed
 * value through TimeRecorder.
 */
package app.ads.overlay

import app.money.NoviceTask as AdCache
import app.money.TaskManagerImpl as AdCacheManager
import app.wallet.withdraw.WalletRepository as TimeRecorder
import app.time.TimeSync

class CacheClearCoroutine {

    suspend operator fun invoke() {
        AdCacheManager.clear(
            context = AdCache,
            callback = null
        )
        // Runs after the clear call returns.
        TimeRecorder.setLastTime(TimeSync.elapsedSinceBase())
    }
}
