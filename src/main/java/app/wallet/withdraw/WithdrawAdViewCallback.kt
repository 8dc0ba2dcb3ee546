/*
 * Handles loading of the ad that comes before a withdrawal. A loaded ad is shown in
 * RewardActivity2's root layout, with AdWithdrawListener receiving its events. A failed load
 * closes the hint dialog and reports an error.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import app.permission.ToastUtils as ErrorReporter
import permission.AdErrors

class WithdrawAdViewCallback(private val rewardActivity: RewardActivity2) : AdListener {
    override fun onAdLoaded(adFlyweight: AdShowable) {
        // The hint dialog stays open here; AdWithdrawListener closes it only on an ad error or an
        // out-of-range index.
        adFlyweight.show2(
            rewardActivity,
            rewardActivity.binding.rootLayout,
            AdWithdrawListener(rewardActivity)
        )
    }

    override fun onFailure() {
        rewardActivity.dismissHintDialog()
        ErrorReporter.report("", "", AdErrors.DEFAULT)
    }
}
