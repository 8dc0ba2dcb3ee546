/*
 * Ad callback for the wallet dialog: closing an ad dismisses the loading dialog, and a report
 * reopens the wallet dialog only when showWalletOnReport is true; shown and error events are
 * ignored.
 */
package app.wallet.withdraw

import ad.core.AdListener
import ad.core.ParamCheck
import app.error.ApiError

internal class AdCloseListener(
    private val wallet: WalletDialogFragment,
    private val showWalletOnReport: Boolean,
) : AdListener {
    override fun onAdShown() {
    }

    override fun onAdClosed() {
        // The state-loss variant avoids an exception if the host has already saved its state.
        wallet.loadingDialog.dismissAllowingStateLoss()
    }

    override fun onAdError(adError: ApiError) {
    }

    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
        if (showWalletOnReport) {
            wallet.showWalletDialog()
        }
    }
}
