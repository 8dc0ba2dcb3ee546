package app.wallet.withdraw

import app.localtask.LocalTaskCompletedMessage
import app.text2.StringDecoder

fun handleCompletedMessage(taskCompletedMessage: LocalTaskCompletedMessage, fragment: WalletDialogFragment) {
    if (taskCompletedMessage.taskPosition == StringDecoder.decode("","")) {
        fragment.updateCoinNum(taskCompletedMessage.taskReward)
    }
}
