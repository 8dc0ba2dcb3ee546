/*
 * Hands the reward flow from this dialog to a new coin task dialog for adCoins, then confirms and
 * closes this dialog.
 */
package app.dialog

import ads.dialog.AdDialogHelper
import com.obnelia.mobile.ui.core.createCoinTaskDialog

suspend fun RewardAdDialog4.showAdAction(adCoins:Int){


    val dialog = createCoinTaskDialog(adCoins)
    dialog.setOnRewardListener(rewardListener)
    dialog.dismissListener = dismissListener

    // Cleared so that the listener is held only by the new dialog.
    dismissListener = null
    val activity = activity
    // Without an activity, the new dialog is not shown, but this dialog still confirms and closes.
    if (activity != null) {
        val fragmentManager = activity.supportFragmentManager

        AdDialogHelper.showDialog("", "", fragmentManager, "", "", dialog, fragmentManager)
    }

    callAffirm()
    callCloseDismiss()

    dismissAllowingStateLoss()



}
