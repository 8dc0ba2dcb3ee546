/*
 * Adds a completed task's reward to the activity's coin count, but only when the task position
 * equals one decoded value.
 */
package app.wallet.withdraw

import app.localtask.LocalTaskCompletedMessage
import app.text2.StringDecoder as Strings

fun notifyCompletion(activity: RewardActivity, taskCompletedMessage: LocalTaskCompletedMessage) {
    if (taskCompletedMessage.taskPosition == Strings.decode("", ""))
        activity.updateCoinCount(taskCompletedMessage.taskReward)
}
