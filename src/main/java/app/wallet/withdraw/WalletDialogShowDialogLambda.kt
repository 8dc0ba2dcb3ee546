/*
 * Chooses which dialog WalletDialogFragment opens. With seven or more days, a logged-in user gets
 * WithdrawDialog and anyone else gets the authorisation prompt. With fewer days,
 * RemainingTriesDialog is shown. Every dialog is shown on the host activity's fragment manager.
 */
package app.wallet.withdraw

import app.account.UserSessionManager
import app.dialog.RemainingTriesDialog
import app.dialog.WithdrawDialog
import app.text2.StringDecoder

internal class WalletDialogShowDialogLambda(
    private val wallet: WalletDialogFragment,
) : () -> Unit {
    override fun invoke() {
        // For example, a dayCount of 6 shows RemainingTriesDialog, while 7 moves on to the login
        // check.
        if (UserSessionManager.dayCount >= 7) {
            if (UserSessionManager.isLoggedIn()) {
                WithdrawDialog().show(
                    wallet.requireActivity().supportFragmentManager,
                    StringDecoder.decode("", ""),
                )
            } else {
                val dialog = RewardPromptDialog()
                // SettingsDialogListener receives the prompt's answers through setListener, which
                // forwards to setOnEmpowerListener.
                dialog.setListener(SettingsDialogListener(dialog))
                dialog.show(
                    wallet.requireActivity().supportFragmentManager,
                    StringDecoder.decode("", ""),
                )
            }
        } else {
            // ActivityPermissionCallback is attached as the dismiss listener before show, so
            // closing the dialog always reaches it.
            val dialog: RemainingTriesDialog = RemainingTriesDialog().apply {
                dismissListener =
                    ActivityPermissionCallback(wallet)
            }
            dialog.show(
                wallet.requireActivity().supportFragmentManager,
                StringDecoder.decode("", ""),
            )
        }
    }

}
