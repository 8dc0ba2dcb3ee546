/*
 * Handles the rewarded ad result for WithdrawDialogActivity. Both outcomes dismiss the hint and
 * clear adFragmentPending. An error does nothing else. A reward shows a dialog chosen by
 * adFragmentPending and increments the ad view count.
 */
package app.wallet.withdraw

import ads.dialog.AdDialogHelper
import app.dialog.CoinRewardDialog
import app.money.RewardCallback
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.createCoinTaskDialog

/**
 * Callback for reward ad completion
 */
class WithdrawDialogRewardAdCallback(private val activity: WithdrawDialogActivity) : RewardCallback {
    override fun onError(code: Int, message: String) {
        activity.dismissHintDialog()
        activity.adFragmentPending = false
    }

    override fun onReward(rewardCoinNumber: Long) {
        activity.dismissHintDialog()
        // If adFragmentPending is set, the reward goes into a CoinRewardDialog with a dismiss
        // listener. If it is clear, a coin task dialog is shown through AdDialogHelper.
        if (activity.adFragmentPending) {
            // toInt wraps any Long above Int.MAX_VALUE, so very large rewards would display a
            // wrong number.
            val dialog = CoinRewardDialog.factory.create(rewardCoinNumber.toInt())
            dialog.dismissListener = RewardDialogDismissListener(activity)

            dialog.show(
                activity.supportFragmentManager, StringDecoder.decode("", "")
            )
        } else {
            val tips  = createCoinTaskDialog(rewardCoinNumber.toInt(),StringDecoder.decode("", ""))
            AdDialogHelper.showDialog(
                "","",  activity.supportFragmentManager,"","", tips, activity.supportFragmentManager
            )
        }
        // The view count is incremented on every reward, whichever dialog was shown.
        AdViewCounter.incrementAdViewCount()
        // The flag is cleared only after the dialog choice has read it.
        activity.adFragmentPending = false
    }
}
