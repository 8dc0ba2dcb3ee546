/*
 * Holds a task-completion result: a status code, a position string and an integer reward.
 */
package app.reward.task

data class ServerTaskCompletedMessage(
    val code: Int,
    val taskPosition: String,
    val taskReward: Int
)
