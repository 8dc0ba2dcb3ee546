/*
 * Handles an EmpowerFragment's buttons. Confirming reports an event, sends an auth request and
 * closes the dialog. Cancelling closes it and opens an AdOptionFragment as a second prompt.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.config.BaseScreenActivity
import app.navigation.WxLoginHelper
import app.text2.StringDecoder as StringTable

class DialogCancelListener(private val empowerFragment: EmpowerFragment,
                           private val withdrawFragment: WithdrawFragment)
    : EmpowerFragment.EmpowerListener
{
    override fun onConfirm() {
        EventReporter.sendEvent(StringTable.decode("", ""))
        WxLoginHelper.sendAuthRequest(empowerFragment.requireActivity() as BaseScreenActivity)
        empowerFragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        empowerFragment.dismissAllowingStateLoss()
        // The second prompt gets a ConfirmDismissListener tied to the same withdraw fragment, so
        // declining it as well clears isAuthPending.
        AdOptionFragment().newInstance(1).apply {
            setOptListener(ConfirmDismissListener(this, withdrawFragment))
            show(empowerFragment.requireActivity().supportFragmentManager, StringTable.decode("", ""))
        }
    }
}
