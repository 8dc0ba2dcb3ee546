/*
 * Reports analytics events for an overlap ad shown from the reward dialog. Each event name is
 * built from the dialog's screen name plus a fixed suffix.
 */
package app.dialog

import ad.core.AdEventListener
import ad.core.AdCore
import analytics.EventReporter as MessageUtils
import app.error.ApiError
import events.EventNameBuilder

class OverlapAdTrackingListener(private val dialog: RewardAdDialog4) : AdEventListener {

    override fun onAdShown() {}

    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // The string arguments are checked before the event is logged.
        AdCore.ParamCheck.checkStrings(
            "", "", uuid,
            "", "", adId,
            "", "", requestId
        )
        // Reporting here goes through logEvent, while the close callback below uses trackEvent.
        MessageUtils.EventReporter.logEvent(
            EventNameBuilder.buildEventName(dialog.screenName, "_overlap_ad_close")
        )
    }

    override fun onAdClosed() {
        MessageUtils.EventReporter.trackEvent(
            EventNameBuilder.buildEventName(dialog.screenName, "_overlap_ad_show")
        )
    }

    override fun onAdError(error: ApiError) {}
}
