/*
 * Used as a no-argument function value; it reads the claim button from RewardDialogFragment's
 * binding and treats isClickable as the in-progress flag.
 */
package app.ads.overlay

/** The end of the novice reward dialog's countdown: claims, unless the claim is already under way. */
class ClaimClickAction(private val dialog: RewardDialogFragment) : () -> Unit {
    override fun invoke() {
        val button = dialog.bindingOf().btnClaim
        if (button.isClickable) {
            button.performClick()
        }
    }
}
