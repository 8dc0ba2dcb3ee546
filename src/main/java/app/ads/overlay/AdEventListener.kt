/*
 * Reacts to an ad's callbacks on behalf of a ResultDialog, and each callback records an event
 * named from the dialog's screenName plus a suffix. Showing or failing dismisses the dialog
 * returned by ResultDialog.resultDialogOf. Showing also marks the dialog and launches
 * DelayedTriggerCoroutine in its lifecycleScope, while an error makes the binding's button
 * clickable again. Closing stores the ad's identifiers in FirstTaskManager.cachedStatus and
 * preloads a slot.
 */
package app.ads.overlay

import ads.AdListener
import logging.AdLogger
import analytics.EventReporter
import androidx.lifecycle.lifecycleScope
import app.error.ApiError as AdError
import events.EventNameBuilder
import kotlinx.coroutines.launch
import app.permission.ToastUtils as ErrorReporter
import app.reward.task.ServerTaskParams
import ad.loader.AdSlotManager
import app.permission.ToastUtils

/** Tracks the result dialog's ad events and hands the closed ad's data on to the task flow. */
class AdEventListener(private val dialog: ResultDialog) : AdListener {

    override fun onAdClicked() {
        EventReporter.trackEvent(EventNameBuilder.build(dialog.screenName, "_ad_click"))
    }

    override fun onAdShown() {
        ResultDialog.resultDialogOf(dialog).dismissAllowingStateLoss()
        dialog.markAdShown()
        EventReporter.logEvent(EventNameBuilder.build(dialog.screenName, "_ad_show"))
        dialog.lifecycleScope.launch {
            // The coroutine runs in the dialog's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            DelayedTriggerCoroutine(dialog)
        }
    }

    override fun onAdError(adError: AdError) {
        ResultDialog.resultDialogOf(dialog).dismissAllowingStateLoss()
        ErrorReporter.report("", "", ToastUtils.instance)
        ResultDialog.bindingOf(dialog).button.isClickable = true
    }

    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdLogger.log("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.reportEvent(EventNameBuilder.build(dialog.screenName, "_ad_close"))
        // This replaces any earlier cached value, and requestId is logged but not kept in these
        // params.
        FirstTaskManager.cachedStatus = ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
        AdSlotManager.lazyInstance.preloadAd(1020)
    }
}
