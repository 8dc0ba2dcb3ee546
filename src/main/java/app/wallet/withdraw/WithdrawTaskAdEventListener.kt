/*
 * Receives events for the ad shown in WithdrawTaskDialog. An ad error closes the dialog and shows
 * a toast. A reported impression logs an event and requests a withdrawal for the adapter's
 * selected item, and WithdrawTaskResultListener handles the answer for the same dialog.
 */
package app.wallet.withdraw

import ad.core.AdEventCallback
import ad.core.ParamCheck
import analytics.EventReporter
import app.permission.ToastUtils as ToastHelper
import app.error.ApiError
import app.permission.ToastUtils
import app.text2.StringDecoder

class WithdrawTaskAdEventListener(private val dialog: WithdrawTaskDialog) : AdEventCallback {

    override fun onAdShown() {
    }

    override fun onAdClosed() {
    }

    override fun onAdError(adError: ApiError) {
        dialog.callCloseDismiss()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.logAdEvent(StringDecoder.decode("", ""))

        // Withdraw only while the selected index is still in range
        val adapter = dialog.adapter
        // Only the upper bound is checked: with three items, an index of 3, or any index on an
        // empty list, logs a tag, closes the dialog and toasts instead of requesting.
        if (adapter.selectedIndex < adapter.items.size) {
            val withdrawItem = dialog.adapter.items[dialog.adapter.selectedIndex]
            WalletRepository.requestWithdraw(withdrawItem, WithdrawTaskResultListener(dialog))
        } else {
            EventReporter.logEventTag(StringDecoder.decode("", ""))
            dialog.callCloseDismiss()
            ToastHelper.show("", "", ToastUtils)
        }
    }
}
