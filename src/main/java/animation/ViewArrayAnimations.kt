package animation

import android.animation.Animator
import android.view.View

/** [createBounceAnimator] over an array of views. */
fun Array<View>.createBounceAnimator(): Animator = createBounceAnimator(*this)
