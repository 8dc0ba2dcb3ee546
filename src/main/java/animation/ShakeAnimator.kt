/*
 * Returns an unstarted animator whose translationX swings 20, 15 and 8 pixels each way before
 * settling at 0, over 500 ms.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

object ShakeAnimator {
    /** Shakes [view] left and right (a wrong pick). */
    @JvmStatic
    fun horizontalShake(view: View): Animator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -20f, 20f, -15f, 15f, -8f, 8f, 0f).setDuration(500L)
}
