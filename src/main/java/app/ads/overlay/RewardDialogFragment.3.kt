package app.ads.overlay

import ad.loader.AdListener
import ad.loader.AdSlotManager
import adshow.AdCallback
import ad.core.AdShowable
import analytics.EventReporter
import app.error.ApiError
import ad.core.ActivityTracker as ForegroundTracker
import app.dialog.AdGate
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.R
import app.settings.ChannelManager.getChannel
import app.permission.ToastUtils as ToastHelper
import eventnames.AnalyticsEventRegistry
import app.permission.ToastUtils
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialogFragment : DialogFragment() {


    inner class RewardAdLoadListener(
        private val internalSlot: Int
    ) : AdListener {
        override fun onAdLoaded(ad: AdShowable) {
            EventReporter.trackAdLoad(
                AnalyticsEventRegistry.eventName(getChannel(), "_reward_ad_load_success")
            )
            AdSlotManager.acquireSharedInstance()

                .recordAdEvent(internalSlot)
            lifecycleScope.launch {
                delay(1 * 1000L)
                val activity = ForegroundTracker.getInstanceLazy().currentActivity
                if (activity != null) {
                    ad.show(activity, binding.layout, object : AdCallback {
                        override fun onAdShown() {
                            EventReporter.trackAdClick(
                                AnalyticsEventRegistry.eventName(getChannel(), "_reward_ad_click")
                            )
                        }

                        override fun onAdClosed() {
                            loadingDialog.dismissAllowingStateLoss()
                            onEarned()
                            EventReporter.trackAdEvent(
                                AnalyticsEventRegistry.eventName(getChannel(), "_reward_ad_show")
                            )
                            // Follow-up overlap ad once the reward ad has been shown
                            lifecycleScope.launch {
                                AdSlotManager.acquireSharedInstance()

                                    .recordAdEvent(
                                        1040,
                                        activity.resources.getDimension(R.dimen.overlap_ad_offset).toInt()
                                    )
                                if (getChannel() == Strings.decode("", "")) return@launch
                                delay(5 * 1000L)
                                if (!AdGate.isLoadAllowed()) {
                                    EventReporter.trackAdTrigger(
                                        AnalyticsEventRegistry.eventName(getChannel(), "_overlap_ad_trigger")
                                    )
                                    AdSlotManager.acquireSharedInstance()

                                        .loadAd(
                                            internalSlot,
                                            listener = object : AdListener {
                                                override fun onAdLoaded(ad: AdShowable) {
                                                    AdSlotManager.acquireSharedInstance()

                                                        .recordAdEvent(1020)
                                                    EventReporter.trackAdLoad(
                                                        AnalyticsEventRegistry.eventName(getChannel(), "_overlap_ad_load_success")
                                                    )
                                                    val activity =
                                                        ForegroundTracker.getInstanceLazy().currentActivity
                                                    if (activity != null) {
                                                        ad.show(activity, binding.layout, object : AdCallback {
                                                            override fun onAdShown() {
                                                                EventReporter.trackAdEvent(
                                                                    AnalyticsEventRegistry.eventName(getChannel(), "_overlap_ad_click")
                                                                )
                                                            }

                                                            override fun onAdClosed() {
                                                                EventReporter.trackAdEvent(
                                                                    AnalyticsEventRegistry.eventName(getChannel(), "_overlap_ad_show")
                                                                )
                                                            }

                                                            override fun onAdError(error: ApiError) {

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
                                                                EventReporter.trackAdClose(
                                                                    AnalyticsEventRegistry.eventName(getChannel(), "_overlap_ad_close")
                                                                )
                                                            }

                                                        })
                                                    }
                                                }

                                                override fun onFailure() {
                                                }

                                            },
                                            scope = lifecycleScope
                                        )
                                }
                            }
                        }

                        override fun onAdError(error: ApiError) {
                            loadingDialog.dismissAllowingStateLoss()
                            ToastHelper.showErrorToast("", "", ToastUtils)
                            binding.clickArea.isClickable = true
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
                            EventReporter.trackAdClose(
                                AnalyticsEventRegistry.eventName(getChannel(), "_reward_ad_close")
                            )
                            FirstTaskManager.cachedStatus = ServerTaskParams(
                                uuid, slotId, platformId,
                                adId, price, adActivityTime
                            )
                        }
                    })
                }
            }
        }

        override fun onFailure() {
            loadingDialog.dismissAllowingStateLoss()
            ToastHelper.showErrorToast("", "", ToastUtils)
            binding.clickArea.isClickable = true
        }

    }

}
