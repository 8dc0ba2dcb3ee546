/*
 * Declares a setter through which an implementer is handed a RewardVerifyCallback.
 */
package ad.core

interface RewardVerifier {

    fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback)

}
