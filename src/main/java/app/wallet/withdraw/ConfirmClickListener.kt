/*
 * Handles the confirm and cancel actions of an EmpowerFragment. Confirming sends a login auth
 * request before dismissing, and cancelling only dismisses.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.config.BaseScreenActivity
import app.navigation.WxLoginHelper
import app.text2.StringDecoder

class ConfirmClickListener(private val fragment: EmpowerFragment) : EmpowerFragment.EmpowerListener {
    override fun onConfirm() {
        EventReporter.logConfirm(StringDecoder.decode("", ""))
        // The cast throws if the host activity is not a BaseScreenActivity.
        fragment.requireActivity().let { WxLoginHelper.sendAuthRequest(it as BaseScreenActivity) }
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() = fragment.dismissAllowingStateLoss()
}
