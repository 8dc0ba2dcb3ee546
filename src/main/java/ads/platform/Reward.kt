/*
 * Pairs a reward name with an integer amount as an immutable value.
 */
package ads.platform

data class Reward(
    val rewardName: String,
    val rewardAmount: Int,
)
