package app.wallet.withdraw

import analytics.EventReporter
import app.permission.ToastUtils as ToastHelper
import app.error.ApiError
import app.permission.ToastUtils
import ad.core.AdEventListener
import app.text2.StringDecoder

/**
 * Handles the ad shown in WalletDialogFragment. An ad error closes the dialog and shows a toast. A
 * reported ad logs an event, then requests a withdraw of the selected item with
 * WithdrawResultCallback, or closes with a toast if the selection lies past the list.
 */
class WalletDialogAdLoadCallback(private val fragment: WalletDialogFragment) : AdEventListener {
    override fun onAdShown() {}
    override fun onAdClosed() {}
    override fun onAdError(adError: ApiError) {
        fragment.callCloseDismiss()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        EventReporter.logAdReport(StringDecoder.decode("", ""))
        // An index at or beyond items.size means there is no item to withdraw, and this includes
        // any index on an empty list. For example, with 3 items, index 3 logs, closes and shows a
        // toast.
        with (fragment) { if (adapter.selectedIndex >= adapter.items.size) {
            EventReporter.logWithdraw(StringDecoder.decode("", ""))
            callCloseDismiss()
            ToastHelper.show("", "", ToastUtils)
        } else {
            // Inside `with`, `this` is the fragment, so WithdrawResultCallback receives
            // WalletDialogFragment.
            WalletRepository.requestWithdraw(adapter.items[adapter.selectedIndex], WithdrawResultCallback(this))
        } }
    }
}
