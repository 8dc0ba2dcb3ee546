/*
 * Handles the buttons of an EmpowerFragment dialog: confirm logs an event, sends an auth request
 * from the hosting activity and dismisses, while cancel only dismisses.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.config.BaseScreenActivity
import app.navigation.WxLoginHelper
import app.text2.StringDecoder

class DialogConfirmListener(val fragment: EmpowerFragment) : EmpowerFragment.EmpowerListener {
    override fun onConfirm() {
        EventReporter.logActionEvent(StringDecoder.decode("", ""))
        WxLoginHelper
            .sendAuthRequest(fragment.requireActivity() as BaseScreenActivity)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
