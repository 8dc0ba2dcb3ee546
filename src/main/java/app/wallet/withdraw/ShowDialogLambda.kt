/*
 * Chooses one dialog from the user's day count and login state, then shows it on the coin
 * activity's fragment manager.
 */
package app.wallet.withdraw

import app.account.UserSessionManager
import app.dialog.RemainingTriesDialog
import app.dialog.WithdrawDialog
import app.text2.StringDecoder

class ShowDialogLambda(private val coinActivity: CoinWidgetActivity) {
    operator fun invoke() {
        // At seven or more days, logged-in users get the withdraw dialog and everyone else gets a
        // reward prompt. Below seven, the remaining-tries dialog is shown.
        if (UserSessionManager.getDayCount() >= 7) {
            if (UserSessionManager.isLoggedIn) {
                val withdrawDialog: WithdrawDialog = WithdrawDialog()
                withdrawDialog.show(coinActivity.getSupportFragmentManager(), StringDecoder.decode("", ""))
            } else {
                val rewardDialog: RewardPromptDialog = RewardPromptDialog()
                // The confirm listener is given the same dialog it listens to.
                rewardDialog.setEmpowerListener(RewardPromptDialogConfirmListener(rewardDialog))
                rewardDialog.show(coinActivity.getSupportFragmentManager(), StringDecoder.decode("", ""))
            }
        } else {
            val triesDialog: RemainingTriesDialog = RemainingTriesDialog()
            // The onActivityReady method of this listener requests a widget pin unless auto-config
            // is enabled.
            triesDialog.dismissListener = ActivityReadyCallback(coinActivity)
            triesDialog.show(coinActivity.getSupportFragmentManager(), StringDecoder.decode("", ""))
        }
    }
}
