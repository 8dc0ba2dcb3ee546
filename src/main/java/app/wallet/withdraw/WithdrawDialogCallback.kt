/*
 * Listener for the empower dialog: confirming logs an event, starts WxLoginHelper's auth request
 * from the host activity and closes the dialog, while cancelling only closes it.
 */
package app.wallet.withdraw

import analytics.EventReporter as MessageUtils
import app.config.BaseScreenActivity
import app.navigation.WxLoginHelper
import app.text2.StringDecoder

class WithdrawDialogCallback(private val fragment: EmpowerFragment) : EmpowerFragment.EmpowerListener {

    override fun onConfirm() {
        MessageUtils.trackEvent(StringDecoder.decode("", ""))
        // The cast requires the hosting activity to be a BaseScreenActivity, or it throws.
        WxLoginHelper.sendAuthRequest(fragment.requireActivity() as BaseScreenActivity)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
