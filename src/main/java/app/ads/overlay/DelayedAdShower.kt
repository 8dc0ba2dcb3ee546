/*
 * Waits one second, then shows the ad in the dialog's activity and binding root, reporting to an
 * AdEventListener for this dialog.
 */
package app.ads.overlay

import ad.core.AdShowable
import kotlinx.coroutines.delay

suspend fun ResultDialog.delayedAdShower(showable: AdShowable) {
    delay(1_000L)
    val activity = requireActivity()
    val root = ResultDialog.bindingOf(this).root
    val listener = AdEventListener(this)
    showable.show(activity, root, listener)
}
