package app.localtask

interface RewardPolicy {
    fun getRewardRatio(): Float
    fun getNoviceReward(finishSource: Boolean): Int
    fun getRewardForCount(completeTaskNum: Int): Int
    fun getBonusStep(): Int
    fun getRewardCap(): Int
}
