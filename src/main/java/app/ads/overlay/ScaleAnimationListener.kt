/*
 * Reads the value from the animator passed in at construction, not from the one in the callback,
 * so it must be registered on that same animator; both axes get the same float.
 */
package app.ads.overlay

import android.animation.ValueAnimator

/** Scales the novice reward dialog's badge with [animator]'s value. */
class ScaleAnimationListener(
    private val dialog: RewardDialogFragment,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animator.animatedValue as Float
        dialog.bindingOf().ivBadge.scaleX = scale
        dialog.bindingOf().ivBadge.scaleY = scale
    }
}
