/*
 * When its animation ends, this listener launches the ScaleBounceCoroutine step in the dialog's
 * lifecycle scope, passing the reward value on.
 */
package app.ads.overlay

import androidx.lifecycle.lifecycleScope
import android.animation.Animator
import kotlinx.coroutines.launch

class LogoEndListener(
    private val dialog: RewardDialogFragment,
    private val value: Int
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // This plain launch is not held until resume, and it is cancelled with the dialog's
        // lifecycle.
        dialog.lifecycleScope.launch {
            ScaleBounceCoroutine(dialog, value).invoke()
        }
    }
}
