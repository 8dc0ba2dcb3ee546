/*
 * Shows a loaded ad over the reward dialog and, once the ad reports, displays the coin reward of
 * the completed task. The ad is shown only after the dialog is resumed and only while it has an
 * activity. Load failure and the other ad callbacks do nothing.
 */
package app.dialog

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.core.AdCore
import ad.loader.AdManager2
import androidx.lifecycle.lifecycleScope
import app.error.ApiError
import app.localtask.LocalTaskCompletedMessage

class AdLoadedLaunchListener(
    private val dialog: RewardAdDialog4,
    private val taskCompletedMessage: LocalTaskCompletedMessage
) : AdListener {

    override fun onAdLoaded(adFlyweight: AdShowable) {
        // launchWhenResumed suspends the block until the dialog's lifecycle reaches resumed, so
        // the ad is not shown while the dialog is in the background.
        dialog.lifecycleScope.launchWhenResumed {
            // If the dialog has no activity at that point, the loaded ad is never shown.
            dialog.activity?.let { activity ->
                adFlyweight.show2(
                    activity = activity,
                    parentView = dialog.binding.root,
                    flyweightShowCallback = object : AdEventListener {
                        override fun onAdReported(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            AdCore.ParamCheck.checkStrings(
                                "", "", uuid,
                                "", "", adId,
                                "", "", requestId
                            )

                            // The reward amount comes from the message given at construction.
                            dialog.showCoinReward(taskCompletedMessage.taskReward)
                        }

                        override fun onAdClosed() {}

                        override fun onAdShown() {}

                        override fun onAdError(error: ApiError) {}

                    }
                )
            }
        }
    }

    override fun onFailure() {}
}
