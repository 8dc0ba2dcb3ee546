/*
 * Ad callback that acts only when an ad is reported: if dismissOnReport is set, it tells the
 * reward activity the guide was dismissed. Error, close and shown events do nothing.
 */
package app.wallet.withdraw

import adcore.AdCallback
import app.error.ApiError

class RewardAdCallback(
    private val dismissOnReport: Boolean,
    private val rewardActivity: RewardActivity
) : AdCallback {

    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        if (dismissOnReport) {
            RewardActivity.onGuideDismissed(rewardActivity)
        }
    }

    override fun onAdError(adError: ApiError) {}

    override fun onAdClosed() {}

    override fun onAdShown() {}
}
