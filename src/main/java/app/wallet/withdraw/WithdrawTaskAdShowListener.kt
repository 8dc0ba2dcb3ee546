/*
 * Load callback for the withdraw task ad: a loaded ad is shown in the dialog's adContainer with a
 * WithdrawTaskAdEventListener bound to the same dialog, and a load failure logs a trace, closes
 * the dialog and shows a toast.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import analytics.EventReporter
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils
import app.text2.StringDecoder

class WithdrawTaskAdShowListener(private val dialog: WithdrawTaskDialog) : AdListener {

    override fun showAd(adFlyweight: AdShowable) {
        EventReporter.logAdTrace(StringDecoder.decode("", ""))
        val activity = dialog.requireActivity()
        val container = dialog.binding.adContainer
        adFlyweight.show2(activity, container, WithdrawTaskAdEventListener(dialog))
    }

    override fun onFailure() {
        val TAG = StringDecoder.decode("", "")
        EventReporter.logAdTrace(TAG)
        dialog.callCloseDismiss()
        ToastHelper.show("", "", ToastUtils)
    }
}
