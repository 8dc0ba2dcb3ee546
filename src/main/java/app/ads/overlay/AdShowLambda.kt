package app.ads.overlay

import ad.core.AdShowable
import ad.core.ActivityTracker as ForegroundTracker
import kotlinx.coroutines.delay

/**
 * Waits a second, then shows the ad inside the dialog's layout on the current foreground activity.
 */
internal suspend fun showAdAfterDelay(adFlyweight: AdShowable, dialog: AdDialog) {
    delay(1000L)
    val activity = ForegroundTracker.getInstanceLazy().currentActivity ?: return
    adFlyweight.show2(activity, AdDialog.bindingOf(dialog).layout, AdDialogListener(dialog, activity))
}
