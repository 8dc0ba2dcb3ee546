/*
 * Implements all four Animator.AnimatorListener callbacks with empty bodies, so an instance
 * ignores every animation event.
 */
package animation

import android.animation.Animator

class NonNullAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
