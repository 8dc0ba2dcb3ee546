/*
 * Declares a single no-argument callback, onRewardVerified, for implementers to provide.
 */
package ad.core

interface RewardVerifyCallback {
    fun onRewardVerified()
}
