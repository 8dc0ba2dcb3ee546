/*
 * Reacts to EmpowerFragment's choices: confirm logs an event, sends an auth request and closes the
 * dialog, while cancel only closes it.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.config.BaseScreenActivity
import app.navigation.WxLoginHelper
import app.text2.StringDecoder

class EmpowerConfirmListener(private val fragment: EmpowerFragment) : EmpowerFragment.EmpowerListener {

    override fun onConfirm() {
        EventReporter.logEvent(StringDecoder.decode("", ""))
        // Precondition: the fragment is attached to a BaseScreenActivity, or else requireActivity
        // or the cast throws.
        WxLoginHelper.sendAuthRequest(fragment.requireActivity() as BaseScreenActivity)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
