package app.ads.overlay

import ad.loader.AdListener
import ad.core.AdCore
import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdManager2
import ad.loader.AdSlotManager
import analytics.EventReporter
import events.EventNameBuilder
import ad.core.ActivityTracker as ForegroundTracker
import app.dialog.AdGate
import app.error.ApiError
import app.permission.AdConfig2
import app.ads.overlay.FirstTaskManager
import app.reward.task.ServerTaskParams
import app.permission.ToastUtils as ToastHelper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.channel
import kotlinx.coroutines.launch

class RewardDialogFragment : DialogFragment() {

    private class RewardAdLoadListener(
        private val slot: Int,
        private val fragment: RewardDialogFragment
    ) : AdListener {


        override fun onAdLoaded(adFlyweight: AdShowable) {
            EventReporter.trackLoadEvent(EventNameBuilder.build(channel, "_reward_ad_load_success"))
            AdSlotManager.lazyInstance.preloadAdSized(slot)
            fragment.lifecycleScope.launch {
                val activity =
                    ForegroundTracker.instance.currentActivity ?: return@launch
                adFlyweight.show2(activity, fragment.binding.adLayout, object : AdEventListener {
                    override fun onAdShown() {
                        EventReporter.emitEvent(
                            EventNameBuilder.build(
                                channel,
                                "_reward_ad_click"
                            )
                        )
                    }

                    override fun onAdClosed() {
                        fragment.loadingDialog.dismissAllowingStateLoss()
                        fragment.onRewardClosed()

                        EventReporter.trackEvent(EventNameBuilder.build(channel, "_reward_ad_show"))
                        fragment.lifecycleScope.launch() {
                            AdSlotManager.lazyInstance.preloadAdSized(
                                1040,
                                activity.resources.getDimension(
                                    R.dimen.ad_preload_size
                                ).toInt()
                            )
                        }


                    }

                    override fun onAdError(adError: ApiError) {
                        fragment.loadingDialog.dismissAllowingStateLoss()
                        ToastHelper.showErrorToast("", "", AdConfig2.ToastUtils)
                        fragment.binding.rewardButton.isClickable = true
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
                        AdCore.ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                        EventReporter.trackCloseEvent(EventNameBuilder.build(channel, "_reward_ad_close"))

                        // 上报完在加载第二个广告
                        if (!AdGate.isAdDisabled()) {
                            EventReporter.trackTriggerEvent(
                                EventNameBuilder.build(
                                    channel,
                                    "_overlap_ad_trigger"
                                )
                            )
                            AdSlotManager.lazyInstance.loadAd(
                                slot,
                                listener = object : AdListener {
                                    override fun onAdLoaded(adFlyweight: AdShowable) {
                                        // 叠加广告加载完，在预加载
                                        AdSlotManager.lazyInstance.preloadAdSized(1020)

                                        EventReporter.trackLoadEvent(EventNameBuilder.build(channel, "_overlap_ad_load_success"))
                                        val activity =
                                            ForegroundTracker.instance.currentActivity ?: return
                                        adFlyweight.show2(activity, fragment.binding.adLayout,
                                            object : AdEventListener {
                                                override fun onAdShown() {
                                                    EventReporter.trackEvent(
                                                        EventNameBuilder.build(channel, "_overlap_ad_click")
                                                    )
                                                }

                                                override fun onAdClosed() {
                                                    EventReporter.trackEvent(
                                                        EventNameBuilder.build(channel, "_overlap_ad_show")
                                                    )
                                                }

                                                override fun onAdError(adError: ApiError) {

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
                                                    AdCore.ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                                                    EventReporter.trackCloseEvent(
                                                        EventNameBuilder.build(channel, "_overlap_ad_close")
                                                    )

                                                    FirstTaskManager.cachedStatus = ServerTaskParams(
                                                        uuid,
                                                        slotId,
                                                        platformId,
                                                        adId,
                                                        price,
                                                        adActivityTime
                                                    )
                                                }

                                            }
                                        )
                                    }

                                    override fun onFailure() {

                                    }

                                },
                                scope = fragment.lifecycleScope
                            )
                        }

                    }
                })
            }
        }

        override fun onFailure() {
            fragment.loadingDialog.dismissAllowingStateLoss()
            ToastHelper.showErrorToast("", "", AdConfig2.ToastUtils)
            fragment.binding.rewardButton.isClickable = true

        }
    }

}
