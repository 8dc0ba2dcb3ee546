/*
 * Starts the dialog's scale animation coroutine when an animator ends; start, repeat and cancel
 * are ignored.
 */
package app.dialog

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OverlayAnimatorListener(
    private val dialog: RewardAdDialog4
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Running in lifecycleScope cancels the coroutine once the dialog's lifecycle is
        // destroyed.
        dialog.lifecycleScope.launch {
            scaleAnimationCoroutine(dialog)
        }
    }
}
