/*
 * Handles events from the ad shown before a withdrawal. When the ad is reported, the adapter item
 * at currentIndex goes to WalletRepository.requestWithdraw, and Reward2WithdrawResultCallback
 * receives the outcome. An ad error or an out-of-range index instead closes the hint dialog and
 * reports an error.
 */
package app.wallet.withdraw

import adcore.AdEventListener
import ad.core.ParamCheck
import app.permission.ToastUtils as ErrorReporter
import app.error.ApiError
import permission.AdErrors

class AdWithdrawListener(private val rewardActivity: RewardActivity2) : AdEventListener {
    override fun onAdShown() {
    }

    override fun onAdClosed() {
    }

    override fun onError(adError: ApiError) {
        rewardActivity.dismissHintDialog()
        ErrorReporter.report("", "", AdErrors.DEFAULT)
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
        // An empty items list makes index 0 fail here (0 < 0 is false), so the else branch runs.
        if (rewardActivity.adapter.currentIndex < rewardActivity.adapter.items.size) {
            WalletRepository.instance.requestWithdraw(
                rewardActivity.adapter.items[rewardActivity.adapter.currentIndex],
                Reward2WithdrawResultCallback(rewardActivity)
            )
        } else {
            rewardActivity.dismissHintDialog()
            ErrorReporter.report("", "", AdErrors.DEFAULT)
        }
    }
}
