/*
 * Handles events from the ad that AdViewCallback shows on RewardActivity2. Only onError and
 * onAdReported do any work. When the ad is reported, it closes the primary dialog, moves
 * TaskManagerImpl's zero time a day ahead, disables the reward button and ends its pulse
 * animation. It then opens a PromoDialogFragment whose dismiss listener is a ShowAdOnActivity
 * bound to that fragment.
 */
package app.wallet.withdraw

import adcore.AdEventListener
import ad.core.ParamCheck
import app.permission.ToastUtils as ErrorReporter
import app.error.ApiError
import com.obnelia.mobile.ui.core.R
import app.money.TaskManagerImpl
import permission.AdErrors
import app.permission.TimeUtils as TimeFormats
import app.text2.StringDecoder
import app.time.TimeSync

class AdRewardListener(private val rewardActivity: RewardActivity2) : AdEventListener {
    override fun onAdShown() {
    }

    override fun onAdClosed() {
    }


    override fun onError(adError: ApiError) {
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
        rewardActivity.dismissPrimaryDialog()
        // The code adds 24*60*60*1000 = 86,400,000 ms to the floorToHour result, so the stored
        // zero time lies one day past it.
        TaskManagerImpl.instance.setZeroTime(
            TimeFormats.floorToHour(
                TimeSync.elapsedSinceBase()
            ) + 24 * 60 * 60 * 1000
        )
        rewardActivity.binding.rewardButton.setImageResource(R.drawable.Ejj7j225Ejj)
        rewardActivity.binding.rewardButton.isEnabled = false
        rewardActivity.pulseAnimator.end()
        PromoDialogFragment().apply {
            // The listener is attached before show() so it is in place for any dismissal.
            dismissListener = rewardActivity.ShowAdOnActivity(this)
        }.show(rewardActivity.supportFragmentManager, StringDecoder.decode("", ""))
    }
}
