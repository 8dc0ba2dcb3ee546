package EeeEeee7980

import android.animation.ValueAnimator
import android.widget.TextView

/** Shows an animated number in [textView], formatted with [string] (as [animateNumber] does). */
class NumberUpdateListener(private val textView: TextView, private val string: String) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.text = String.format(string, animation.animatedValue)
    }
}
