/*
 * Handles the buttons of an EmpowerFragment dialog: confirm logs an event and sends an auth
 * request through WxLoginHelper, and both buttons dismiss the dialog with state loss allowed.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.config.BaseScreenActivity
import app.navigation.WxLoginHelper
import app.text2.StringDecoder as Strings

class DialogActionListener(val empowerFragment: EmpowerFragment) : EmpowerFragment.EmpowerListener{
    override fun onConfirm() {
        EventReporter.logEvent(Strings.decode("", ""))
        // The host activity must be a BaseScreenActivity, or this cast throws before the dialog is
        // dismissed.
        WxLoginHelper.instance.sendAuthRequest(empowerFragment.requireActivity() as BaseScreenActivity)
        empowerFragment.dismissAllowingStateLoss()
    }
    override fun cancel() {
        empowerFragment.dismissAllowingStateLoss()
    }
}
