/*
 * Listens to an ad's lifecycle and, only when built with the flag set, opens the fragment's
 * withdraw dialog once the ad reports; shown, closed and error events are ignored.
 */
package app.wallet.withdraw

import ad.AdListener
import app.error.ApiError

class AdRewardCallback(showWithdrawOnReport: Boolean, fragment: CoinWithdrawFragment) :
    AdListener {
    private val showWithdrawOnReport: Boolean
    private val fragment: CoinWithdrawFragment

    init {
        this.showWithdrawOnReport = showWithdrawOnReport
        this.fragment = fragment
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
        // The flag is fixed at construction, so a listener built with false does nothing on any
        // event.
        if (this.showWithdrawOnReport) {
            this.fragment.showWithdrawDialog()
        }
    }

    override fun onAdShown() {}

    override fun onAdClosed() {}

    override fun onAdError(adError: ApiError) {}
}
