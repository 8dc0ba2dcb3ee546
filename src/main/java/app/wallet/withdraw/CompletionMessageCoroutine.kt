/*
 * Suspend callable that plays the home activity's coin animation with a completed local task's
 * reward, but only when the task's position equals the decoded string.
 */
package app.wallet.withdraw

import app.localtask.LocalTaskCompletedMessage
import app.text2.StringDecoder

/**
 * 协程类：处理任务完成消息
 *
 * 负责：
 * - 检查任务位置
 * - 位置匹配时交由 Activity 处理任务奖励
 */
internal class CompletionMessageCoroutine(
    private val taskCompletedMessage: LocalTaskCompletedMessage,
    private val activity: CoinHomeActivity
) {
    suspend operator fun invoke() {
        if (taskCompletedMessage.taskPosition==StringDecoder.decode("", "")){
            activity.playCoinAnimation(taskCompletedMessage.taskReward)
        }
    }
}
