/*
 * Shows an already-loaded ad on a RewardAdFragment after a one-second pause, placing it in the ad
 * container of whichever activity is in the foreground. The show callbacks send analytics events
 * and dismiss the fragment's adDialog on error or close, and only the error path makes the ad
 * button clickable again. On close, the reward is finished and two slots are refreshed in the
 * fragment's lifecycleScope. If AdGate is still not open five seconds later, a follow-up ad from
 * slot 1022 is loaded and shown in the same container. Report callbacks for the first ad cache the
 * reported fields on FirstTaskManager.
 */
package app.ads.overlay

import androidx.lifecycle.lifecycleScope
import ad.core.AdEventListener as AdShowListener
import ad.core.AdShowable as AoAd
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import ad.core.ActivityTracker as ForegroundTracker
import app.dialog.AdGate
import app.error.ApiError
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder
import app.permission.ToastUtils
import toastkit.ToastStyle
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun RewardAdFragment.executeAoAdLoading(aoAd: AoAd) {
    // This suspends, so callers must run it in a coroutine, and the foreground activity is read
    // only after the 1000 ms wait.
    delay(1000)
    // With no foreground activity the function returns quietly, without showing the ad or touching
    // the dialog or button.
    val activity =
        ForegroundTracker.getInstanceLazy().currentActivity ?: return

    aoAd.show(
        activity, binding.adContainer,
        object : AdShowListener {

            override fun onAdShown() {
                val topKey = StringDecoder.decode("", "")
                EventReporter.traceEvent(topKey)
            }

            override fun onAdError(error: ApiError) {
                // dismissAllowingStateLoss still dismisses after the fragment's state has been
                // saved, where a plain dismiss would fail.
                adDialog.dismissAllowingStateLoss()
                ToastUtils.toast("", "", ToastStyle.DEFAULT)
                // Closing the ad leaves the button as it is, so this is the only place it is made
                // clickable again.
                binding.adButton.isClickable = true
            }

            override fun onAdClosed() {
                adDialog.dismissAllowingStateLoss()
                // The reward finishes before the refresh coroutine starts, so it never waits on
                // the five-second check below.
                onRewardFinished()
                val key = StringDecoder.decode("", "")
                EventReporter.logEvent(key)
                // Running in lifecycleScope means the refresh and the delayed check are cancelled
                // if the fragment's lifecycle ends first.
                lifecycleScope.launch {
                    // The first update also passes the ad_slot_size dimension, truncated to whole
                    // pixels by toInt, while the second passes only the slot id.
                    AdSlotManager.getInstance().updateSlot(
                        1040,
                        activity.resources.getDimension(R.dimen.ad_slot_size).toInt()
                    )
                    AdSlotManager.getInstance().updateSlot(1020)
                    // 等待5秒，若未打开则再加载广告位 1022
                    delay(5000)
                    if (!AdGate.isOpen()) {
                        EventReporter.sendEvent(StringDecoder.decode("", ""))
                        // The load uses the same lifecycleScope, so it stops with the fragment's
                        // lifecycle.
                        AdSlotManager.getInstance().launchAdLoad(1022, scope = lifecycleScope, listener = object : AdListener {
                            override fun onAdLoaded(ad: AoAd) {
                                val key = StringDecoder.decode("", "")
                                EventReporter.markEvent(key)

                                // The foreground activity is read again at load time instead of
                                // reusing the captured one, and the ad is skipped if none is
                                // current.
                                ForegroundTracker.getInstanceLazy().currentActivity?.let { current ->
                                    ad.show(current, binding.adContainer, object : AdShowListener {
                                        override fun onAdShown() {

                                            val key = StringDecoder.decode("", "")
                                            EventReporter.logEvent(key)
                                        }

                                        override fun onAdError(error: ApiError) {
                                        }

                                        override fun onAdClosed() {
                                            val key = StringDecoder.decode("", "")
                                            EventReporter.logEvent(key)
                                        }

                                        override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                            ParamCheck.checkStrings(String(),String(),uuid,String(),String(),adId,String(),String(),requestId)

                                            val key = StringDecoder.decode("", "")
                                            EventReporter.reportEvent(key)
                                            // Each report from the follow-up ad updates slot 1020
                                            // again but leaves the cached task params unchanged.
                                            AdSlotManager.getInstance().updateSlot(1020)
                                        }
                                    })
                                }
                            }

                            override fun onFailure() {
                            }
                        })
                    }
                }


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
                ParamCheck.checkStrings(String(), String(), uuid, String(), String(),adId,  String(), String(),requestId)
                val key = StringDecoder.decode("", "")
                // Every report from the first ad replaces the cached ServerTaskParams, so the
                // latest report wins.
                EventReporter.reportEvent(key)

                //  缓存任务参数
                FirstTaskManager.cachedStatus = ServerTaskParams(uuid=uuid, slotId=slotId, platformId=platformId, adId=adId, price=price, adActivityTime=adActivityTime)
            }

        }
    )
}
