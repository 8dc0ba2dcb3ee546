package app.ads.overlay

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import ad.core.ActivityTracker as ForegroundTracker

/** The overlap ad (slot 1022) after the novice reward: shown over the dialog on the current activity. */
class AdLoadCallback(private val dialog: AdDialog) : AdListener {
    override fun onAdLoaded(adFlyweight: AdShowable) {
        AdSlotManager.lazyInstance.reloadAd(1022)
        val activity = ForegroundTracker.getInstanceLazy().currentActivity ?: return
        adFlyweight.show2(activity, dialog.binding.root, null)
    }
}
