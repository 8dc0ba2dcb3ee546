/*
 * Handles the outcome of an overlay ad request for the dialog: on success it reports a load event
 * named after the dialog's screen and shows the ad over the dialog's root view.
 */
package app.dialog

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import events.EventNameBuilder
import ad.core.ActivityTracker as ForegroundTracker

class OverlayAdListener(val dialog:RewardAdDialog4): AdListener {
    override fun onAdLoaded(ad: AdShowable) {
        AdSlotManager.lazyInstance.loadAd(1020)
        EventReporter.reportEvent(EventNameBuilder.build(dialog.screenName,"_overlap_ad_load_success"))
        // The ad is shown only while a current activity exists; otherwise it is not shown.
        ForegroundTracker.getInstanceLazy().currentActivity?.let {
            ad.show2(
                it,
                dialog.binding.root,
                OverlapAdTrackingListener(dialog))
        }

    }

    /**
     * Both outcomes call loadAd(1020) again, so a failure also starts a new request.
     */
    override fun onFailure() {
        AdSlotManager.lazyInstance.loadAd(1020)
    }
}
