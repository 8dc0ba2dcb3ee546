package app.localtask

interface RewardPolicy {
    fun getRewardRatio(): Float
    // The coins-per-cash rate a withdraw result divides by: the reward ratio
    fun getExchangeRate(): Float = getRewardRatio()
    fun getCoinRate(): Float = getRewardRatio()
    fun getNoviceReward(finishSource: Boolean): Int
    fun getRewardForCount(completeTaskNum: Int): Int
    fun getBonusStep(): Int
    fun getRewardCap(): Int
}
