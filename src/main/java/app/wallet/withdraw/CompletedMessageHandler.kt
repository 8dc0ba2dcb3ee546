/*
 * Adds a completed local task's reward to the wallet fragment's coin count, but only when the task
 * position equals a decoded constant.
 */
package app.wallet.withdraw

import app.localtask.LocalTaskCompletedMessage
import app.text2.StringDecoder

fun CompletedMessageHandler(taskCompletedMessage: LocalTaskCompletedMessage, fragment: WalletDialogFragment) {
    if (taskCompletedMessage.taskPosition == StringDecoder.decode("","")) {
        fragment.updateCoinNum(taskCompletedMessage.taskReward)
    }
}
