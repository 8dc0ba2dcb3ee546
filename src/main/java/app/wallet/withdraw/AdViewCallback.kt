/*
 * Handles loading of the reward ad. On success it closes the primary dialog and shows the ad in
 * the root layout, with AdRewardListener receiving its events. On failure it reports an error and
 * closes the same dialog.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import app.permission.ToastUtils as ErrorReporter
import permission.AdErrors

class AdViewCallback(private val rewardActivity: RewardActivity2) : AdListener {
    override fun onAdLoaded(adFlyweight: AdShowable) {
        rewardActivity.dismissPrimaryDialog()
        adFlyweight.show2(
            rewardActivity,
            rewardActivity.binding.rootLayout,
            AdRewardListener(rewardActivity)
        )
    }

    override fun onFailure() {
        ErrorReporter.report("", "", AdErrors.DEFAULT)
        rewardActivity.dismissPrimaryDialog()
    }
}
