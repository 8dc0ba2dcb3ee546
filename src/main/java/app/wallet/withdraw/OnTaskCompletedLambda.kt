/*
 * Runs on a local-task completion message and animates the coin activity by the task's reward, but
 * only when the task position matches the decoded value.
 */
package app.wallet.withdraw

import app.localtask.LocalTaskCompletedMessage
import app.text2.StringDecoder

class OnTaskCompletedLambda(private val taskCompletedMessage: LocalTaskCompletedMessage, private val coinActivity: CoinWidgetActivity) {
    operator fun invoke() {
        if (taskCompletedMessage.taskPosition == StringDecoder.decode("", "")) {
            coinActivity.animateCoins(taskCompletedMessage.taskReward)
        }
    }
}
