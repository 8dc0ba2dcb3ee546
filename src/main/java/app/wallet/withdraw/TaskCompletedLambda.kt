/*
 * When a completed-task message has a matching decoded taskPosition, plays the fragment's coin
 * animation with that task's reward; other positions are ignored.
 */
package app.wallet.withdraw

import app.localtask.LocalTaskCompletedMessage
import app.text2.StringDecoder as StringTable
import kotlinx.coroutines.CoroutineScope

class TaskCompletedLambda(private val taskCompletedMessage: LocalTaskCompletedMessage,
                          private val fragment: WithdrawFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if(taskCompletedMessage.taskPosition == StringTable.decode("", "")){
            fragment.showCoinAnimation(taskCompletedMessage.taskReward)
        }
    }
}
