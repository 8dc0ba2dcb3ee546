/*
 * Called with each remaining-second value: zero hides the label with setGone, and any other value,
 * such as 3, is written into the label text.
 */
package app.ads.overlay

import app.permission.setGone

/** One tick of the novice reward dialog's auto-claim countdown: the seconds left, hidden at zero. */
class CountdownTickAction(private val dialog: RewardDialogFragment) : (Int) -> Unit {
    override fun invoke(remaining: Int) {
        if (remaining == 0) {
            dialog.bindingOf().tvCountdown.setGone()
        } else {
            dialog.bindingOf().tvCountdown.text = "${remaining}s\u540e\u81ea\u52a8\u9886\u53d6"
        }
    }
}
