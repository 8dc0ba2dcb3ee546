/*
 * Handles ad lifecycle callbacks for WithdrawDialogActivity, using the activity's guide-dismissed
 * flag to decide whether show and close events are logged. Closing an ad always reloads the ad
 * slot. An error clears that flag, dismisses the hint dialog and shows an error toast. A reported
 * ad shows a hint and passes the report to TaskReporter.
 */
package app.wallet.withdraw

import ad.core.AdListener
import ad.core.ParamCheck
import ad.loader.AdSlotManager
import analytics.EventReporter
import androidx.lifecycle.lifecycleScope
import app.error.ApiError
import app.money.TaskReporter
import app.conduct.AppContext as GlobalContext
import app.text2.StringDecoder
import app.permission.ToastUtils
import com.obnelia.mobile.ui.core.R

/**
 * Ad event listener for handling ad lifecycle events
 */
class AdEventListener(private val activity: WithdrawDialogActivity) : AdListener {
    override fun onAdShown() {
        if (activity.isGuideDismissed()) {
            EventReporter.logEvent(StringDecoder.decode("", ""))
        }
    }

    override fun onAdClosed() {
        if (activity.isGuideDismissed()) {
            EventReporter.logCloseEvent(StringDecoder.decode("", ""))
        }

        // This runs after every close, whatever the guide state; the dimension resource is a Float
        // and toInt() truncates it.
        AdSlotManager.getLazyInstance()
            .reloadAd(1040, activity.resources.getDimension(R.dimen.EeeEeee7980).toInt(), 0)
    }

    override fun onAdError(adError: ApiError) {
        // Clearing the flag stops onAdShown and onAdClosed from logging until the activity sets it
        // again.
        activity.setGuideDismissed(false)
        activity.dismissHintDialog()
        ToastUtils.showError("", "", GlobalContext)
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
        // The three id strings are checked before any use below.
        ParamCheck.checkStrings(
            "", "", uuid,
            "", "", adId,
            "", "", requestId
        )
        activity.showHint(StringDecoder.decode("", ""))

        // The activity's lifecycleScope and a WithdrawDialogRewardAdCallback bound to the same
        // activity go with the report.
        TaskReporter.reportTask(
            uuid, StringDecoder.decode("", ""), slotId, platformId,
            adId, price, adActivityTime, WithdrawDialogRewardAdCallback(activity), activity.lifecycleScope
        )
    }
}
