/*
 * Runs a withdrawal from ad callbacks for CoinHomeActivity. When the ad is reported, the coin
 * adapter's selected item is withdrawn through WalletRepository, and results go to
 * CoinHomeWithdrawResultListener. An ad error, or a selection past the end of the list, dismisses
 * the hint dialog and shows an error toast instead.
 */
package app.wallet.withdraw

import adcore.AdEventListener as AdListener
import app.error.ApiError
import analytics.EventReporter
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils

class WithdrawAdListener(private val coinHomeActivity: CoinHomeActivity) : AdListener {
    /**
     * Show and close events need no action here.
     */
    override fun onAdShown() {
    }

    override fun onAdClosed() {
    }

    override fun onAdError(adError: ApiError) {
        coinHomeActivity.dismissHintDialog()
        ToastHelper.showErrorToast(
            "",
            "",
            ToastUtils
        )
    }

    override fun onAdReported(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        EventReporter.logEventSafe(StringDecoder.decode("", ""))
        // A selectedIndex of -1 passes this check and is read as the first item, while an index
        // equal to or past the list size takes the error branch.
        if (coinHomeActivity.coinAdapter.selectedIndex < coinHomeActivity.coinAdapter.items.size) {
            WalletRepository.withdraw(
                coinHomeActivity.coinAdapter.items.get(
                    if (coinHomeActivity.coinAdapter.selectedIndex == -1) 0 else coinHomeActivity.coinAdapter.selectedIndex
                ), CoinHomeWithdrawResultListener(coinHomeActivity)
            )
        } else {
            EventReporter.logEventOnce(StringDecoder.decode("", ""))
            coinHomeActivity.dismissHintDialog()
            ToastHelper.showErrorToast(
                "",
                "",
                ToastUtils
            )
        }
    }
}
