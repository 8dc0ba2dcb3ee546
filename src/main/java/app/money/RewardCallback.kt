/*
 * Reports either a granted coin count or an error code and message.
 */
package app.money

interface RewardCallback {
    fun onReward(rewardCoinNumber: Long)
    fun onError(code: Int, message: String)
}
