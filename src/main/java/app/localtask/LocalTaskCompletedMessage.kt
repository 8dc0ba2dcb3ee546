package app.localtask

data class LocalTaskCompletedMessage(
    val taskPosition: String,
    val taskReward: Int,
)
