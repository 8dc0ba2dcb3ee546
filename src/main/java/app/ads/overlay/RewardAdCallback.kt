/*
 * Handles the show events of the ad that RewardDialogFragment started. A close or an error first
 * dismisses the fragment's loading dialog. A close then hands on to onRewardClosed, while an error
 * re-enables the reward button so the user can press again. The report event stores its fields in
 * FirstTaskManager.cachedStatus as a ServerTaskParams.
 */
package app.ads.overlay

import ad.core.AdEventListener
import app.error.ApiError
import app.permission.ToastUtils
import app.reward.task.ServerTaskParams

/** The novice reward dialog's show callback for the ad its price bidding picked. */
class RewardAdCallback(private val fragment: RewardDialogFragment) : AdEventListener {
    override fun onAdClosed() {
        fragment.loadingDialog.dismissAllowingStateLoss()
        fragment.onRewardClosed()
    }

    override fun onAdError(adError: ApiError) {
        fragment.loadingDialog.dismissAllowingStateLoss()
        ToastUtils.showErrorToast("", "", ToastUtils)
        fragment.bindingOf().rewardButton.isClickable = true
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
        FirstTaskManager.cachedStatus = ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
    }
}
