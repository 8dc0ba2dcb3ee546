/*
 * Handles the two answers to an AdOptionFragment prompt, and each answer closes the dialog. Only
 * cancelling clears the withdraw fragment's isAuthPending flag.
 */
package app.wallet.withdraw

import app.config.BaseScreenActivity
import app.navigation.WxLoginHelper

class ConfirmDismissListener(private val optionFragment: AdOptionFragment,
                             private val withdrawFragment: WithdrawFragment)
    : AdOptionFragment.OptionListener
{
    override fun onOptionSelected() {
        // The cast throws ClassCastException unless the host activity is a BaseScreenActivity.
        WxLoginHelper.sendAuthRequest(optionFragment.requireActivity() as BaseScreenActivity)
        optionFragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        withdrawFragment.isAuthPending = false
        optionFragment.dismissAllowingStateLoss()
    }
}
