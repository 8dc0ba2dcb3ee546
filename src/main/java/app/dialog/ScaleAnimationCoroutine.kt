/*
 * Builds a pulse animator for the dialog's reward button and starts it through
 * startUntilDestroyed, with the dialog as its owner.
 */
package app.dialog

import animation.createPulseAnimator
import animation.startUntilDestroyed

/** Runs when RewardAdDialog4's glow has faded in: its reward button starts to pulse. */
fun scaleAnimationCoroutine(dialog: RewardAdDialog4) {
    createPulseAnimator(dialog.binding.rewardButton).startUntilDestroyed(dialog)
}
