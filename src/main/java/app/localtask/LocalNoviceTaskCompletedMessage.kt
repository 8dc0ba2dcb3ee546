/*
 * Event payload holding the coins credited when the novice task completes.
 */
package app.localtask

data class LocalNoviceTaskCompletedMessage(
    val taskReward: Int,
)
