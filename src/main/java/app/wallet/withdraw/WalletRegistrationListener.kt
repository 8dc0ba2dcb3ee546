/*
 * Picks work from a ServerTaskCompletedMessage's taskPosition. One branch runs
 * InsertRegistrationTask and the other passes an AltInsertLauncher to
 * WalletRepository.launchInsert. Both are launched on Dispatchers.IO in the process-wide lifecycle
 * scope.
 */
package app.wallet.withdraw

import androidx.lifecycle.ProcessLifecycleOwner
import app.config.lifecycleScopeOf
import app.reward.task.ServerTaskCompletedMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The rest of WalletRepository (its other members are in WalletRepository.kt): the server-task listener,
// which waits on InsertRegistrationTask / AltInsertLauncher / launchInsert, written nowhere.
val RegistrationListener = { msg: ServerTaskCompletedMessage ->
    when (msg.taskPosition) {
         "" -> {
            // The process lifecycle scope outlives every activity, so closing a screen does not
            // cancel the insert. A taskPosition that matches no branch does nothing.
            lifecycleScopeOf(ProcessLifecycleOwner.get(), ProcessLifecycleOwner.get()).launch(Dispatchers.IO) {
                InsertRegistrationTask()
            }

        }
        "" -> {
            // The second branch hands the launcher to the repository instead of building the task
            // directly.
            lifecycleScopeOf(ProcessLifecycleOwner.get(), ProcessLifecycleOwner.get()).launch(Dispatchers.IO) {

                WalletRepository.instance.launchInsert(AltInsertLauncher())
            }


        }
    }

}
