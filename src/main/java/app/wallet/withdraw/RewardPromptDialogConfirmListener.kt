/*
 * Confirming logs an event, sends a WxLoginHelper auth request from the host activity and closes
 * the prompt. Cancelling only closes it.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.config.BaseScreenActivity
import app.navigation.WxLoginHelper
import app.text2.StringDecoder

class RewardPromptDialogConfirmListener(private val dialog: RewardPromptDialog) : EmpowerFragment.EmpowerListener {
    override fun onConfirm() {
        EventReporter.sendEvent(StringDecoder.decode("", ""));
        val baseActivity = dialog.requireActivity();
        // This throws ClassCastException when the prompt's activity is not a BaseScreenActivity.
        WxLoginHelper.sendAuthRequest(baseActivity as BaseScreenActivity);
        dialog.dismissAllowingStateLoss();
    }
    override fun cancel() {
        dialog.dismissAllowingStateLoss();
    }
}
