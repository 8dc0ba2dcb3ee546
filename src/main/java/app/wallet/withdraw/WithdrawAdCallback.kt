/*
 * Runs a withdrawal gated behind an ad: when the ad reports, it logs an event and withdraws the
 * item selected in the fragment's adapter, passing the outcome to a CoinWithdrawResultListener.
 * With no valid selection, or on an ad error, it closes the fragment's dialog and shows a toast.
 * Shown and closed events do nothing.
 */
package app.wallet.withdraw

import ad.AdListener
import app.error.ApiError
import analytics.EventReporter
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils

class WithdrawAdCallback :
    AdListener {
    private val fragment: CoinWithdrawFragment

    constructor(fragment: CoinWithdrawFragment) {
        this.fragment = fragment
    }

    override fun onAdShown() {}

    override fun onAdClosed() {}

    override fun onAdError(adError: ApiError) {
        this.fragment.callCloseDismiss()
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
        EventReporter.logEventWithFlag(StringDecoder.decode("", ""))
        // The size check guards the get() below; with 3 items, positions 0 to 2 are withdrawn and
        // position 3 or more takes the else branch.
        if (this.fragment.adapter.selectedPosition < fragment.adapter
                .items.size
        ) {
            WalletRepository.withdrawItem(
                fragment
                    .adapter
                    .items
                    .get(fragment.adapter.selectedPosition),
                CoinWithdrawResultListener(fragment)
            )
        } else {
            // No valid selection: close and notify the user
            EventReporter.logEventNoExtras(StringDecoder.decode("", ""))
            this.fragment.callCloseDismiss()
            ToastHelper.show("", "", ToastUtils)
        }
    }
}
