package app.localtask

data class LocalTaskCompletedMessage(
    val taskPosition: String,
    val taskReward: Int,
) {
    // The name RewardActivity reads the reward by
    val coinNum get() = taskReward
}
