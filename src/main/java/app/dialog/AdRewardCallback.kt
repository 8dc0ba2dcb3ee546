package app.dialog

import ad.core.AdEventListener
import ad.core.ParamCheck
import app.error.ApiError
import app.permission.ViewUtils

/**
 * Listener for ad events in [RewardAdDialog].
 * Hides the ad view when an ad fails or is reported.
 */
class AdRewardCallback(private val dialog: RewardAdDialog) : AdEventListener {

    override fun onAdShown() {
    }

    override fun onAdClosed() {
        // no-op
    }

    override fun onAdError(adError: ApiError) {
        // Hide the ad view
        ViewUtils.setGone(dialog.binding.adFrame)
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
        ParamCheck.checkStrings(
            "",
            "",
            uuid,
            "",
            "",
            adId, "",
            "",
            requestId
        )
        ViewUtils.setGone(dialog.binding.adFrame)

    }
}
