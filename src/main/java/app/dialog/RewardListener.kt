/*
 * Declares one callback, onReward, through which a reward event is reported.
 */
package app.dialog

/**
 * 回调接口
 */
interface RewardListener {
    fun onReward()
}
