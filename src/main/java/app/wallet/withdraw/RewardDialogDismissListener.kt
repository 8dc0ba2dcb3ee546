package app.wallet.withdraw

import androidx.fragment.app.FragmentActivity
import app.config.DialogDismissListener

/**
 * Listener for reward dialog dismissal to show guide
 */
class RewardDialogDismissListener(private val activity: WithdrawDialogActivity) : DialogDismissListener {
    override fun onDismiss(context: FragmentActivity) {
        activity.showListGuide()
    }
}
