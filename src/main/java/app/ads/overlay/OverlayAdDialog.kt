/*
 * Shows an overlay ad in a dialog, either after a five-second delay through an ad slot request or
 * through a listener that drives an auto-claim countdown and a result dialog. Load and show
 * callbacks log analytics events named from the dialog's screenName with fixed suffixes. The ad is
 * displayed only while a foreground activity exists. Ad loading and the countdown both run in the
 * dialog's lifecycleScope, so they stop with the dialog.
 */
package app.ads.overlay

import events.EventNameBuilder
import ad.core.AdShowListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import androidx.lifecycle.lifecycleScope
import ad.core.ActivityTracker as ForegroundTracker
import app.dialog.AdGate
import app.error.ApiError
import app.money.NoviceTask
import app.money.TaskManagerImpl
import app.progress2.SpinnerDialogFragment
import app.time.TimeSync as Clocks
import app.wallet.withdraw.WalletRepository
import kotlinx.coroutines.delay
import ui.Countdown
import app.permission.setGone

class OverlayAdDialog : BaseMviDialog<NoviceOverlayAdIntent, NoviceOverlayAdAction, NoviceOverlayAdListener, NoviceOverlayAdEvent, NoviceOverlayAdViewModel>() {

    /**
     * A function object that builds a new SpinnerDialogFragment on each invoke, so callers never
     * share an instance.
     */
    object AdHolderFactory : () -> SpinnerDialogFragment {
        override fun invoke(): SpinnerDialogFragment = SpinnerDialogFragment()
    }

    /**
     * Completes NoviceTask with no callback, then stores the elapsed time from Clocks.TimeSync in
     * the wallet repository.
     */
    private fun initAds() {
        var taskManagerImpl = TaskManagerImpl.instance

        taskManagerImpl.completeTask(NoviceTask, callback = null)
        var inMemoryWalletRepository =  WalletRepository.instance
        inMemoryWalletRepository.setLastTime(Clocks.TimeSync.elapsedSinceBase())
    }


    /**
     * Suspends for five seconds, then logs a trigger event and requests an ad, unless AdGate
     * reports a block at that moment. Cancelling the scope during the delay skips everything after
     * it.
     */
    private suspend fun delayedTrigger() {
        delay(5000L)
        if (AdGate.isBlocked()) return
        EventReporter.logTriggerEvent(EventNameBuilder.build(screenName, "_overlap_ad_trigger"))
        var adSlotManager = AdSlotManager.lazyInstance
        var loadListener = object : AdListener {
            // Logs the load success first; the ad is shown only if ForegroundTracker has a current
            // activity, otherwise the loaded ad is not displayed.
            override fun onAdLoaded(adFlyweight: AdShowable) {
                EventReporter.logLoadEvent(
                    EventNameBuilder.build(
                        screenName,
                        "_overlap_ad_load_success"
                    )
                )
                // The ad is only shown while an activity is in the foreground
                ForegroundTracker.instanceLazy.currentActivity?.let {
                    var showListener = object : AdShowListener {
                        override fun onAdShown() {
                            EventReporter.logEvent(EventNameBuilder.build(screenName, "_overlap_ad_click"))
                        }

                        override fun onAdClosed() {
                            EventReporter.logEvent(EventNameBuilder.build(screenName, "_overlap_ad_show"))
                        }

                        override fun onAdError(adError: ApiError) {
                        }

                        override fun onAdReported(uuid:String, slotId:Int, platformId:Int,
                                adId:String, price:Long, adActivityTime:Long, requestId:String) {
                            ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                            EventReporter.logCloseEvent(EventNameBuilder.build(screenName, "_overlap_ad_close"))
                        }

                    }
                    // Renders the ad into the binding's adContainer, using the foreground activity
                    // as the host.
                    adFlyweight.show2(it, bindingOf().adContainer, showListener)
                }
            }
            override fun onLoadFailed() {
            }
        }
        // Tying the request to lifecycleScope means it is cancelled when the dialog's lifecycle is
        // destroyed.
        adSlotManager.requestAds(1024, listener = loadListener, scope = lifecycleScope)
    }

    /**
     * Holds a reference to the dialog so its callbacks can read screenName, adShown and the
     * binding, and can open the result dialog.
     */
    class OverlayAdListener(private val dialog: OverlayAdDialog) : AdShowListener {
        override fun onAdShown() {
            EventReporter.logEvent(EventNameBuilder.build(dialog.screenName, "_novice_overlap_ad_click"))
        }

        /**
         * After logging, starts an 8-step countdown on the dialog's lifecycleScope. Each tick
         * writes the remaining seconds into autoClaimText, and the label is hidden when the tick
         * reaches 0.
         */
        override fun onAdClosed() {
            EventReporter.logEvent(EventNameBuilder.build(dialog.screenName, "_novice_overlap_ad_show"))
            // Counts down before the reward is claimed automatically
            Countdown.start(8, dialog.lifecycleScope, { i ->
                if (i == 0) setGone(dialog.bindingOf().autoClaimText)
                else dialog.bindingOf().autoClaimText.setText("${i}s后自动领取")
            }) {
                // The finishing block opens the result dialog only while adShown is false.
                if (!dialog.adShown) {
                    dialog.showResultDialog()
                }
            }
        }

        override fun onAdError(adError: ApiError) {
        }

        override fun onAdReported(uuid:String, slotId:Int, platformId:Int,
                adId:String, price:Long, adActivityTime:Long, requestId:String) {
            ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
            EventReporter.logCloseEvent(EventNameBuilder.build(dialog.screenName, "_novice_overlap_ad_close"))
            // Checks the same adShown flag as the countdown's finishing block, so either path can
            // open the result dialog.
            if (!dialog.adShown) {
                dialog.showResultDialog()
            }
        }
    }
}
