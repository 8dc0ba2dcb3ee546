package app.dialog

import android.animation.Animator
import app.permission.ViewUtils

/**
 * Called after ProgressBar animation ends, shows main dialog content.
 */
class ProgressAnimatorListener(
    private val dialog: RewardAdDialog,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animator: Animator) {
        // Show main content after animation ends
        ViewUtils.show(dialog.binding.contentView)
    }

    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
}
