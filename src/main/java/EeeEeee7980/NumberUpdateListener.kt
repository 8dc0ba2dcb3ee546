package EeeEeee7980

import android.animation.ValueAnimator
import android.widget.TextView

/** Writes a running number animator's value into [textView] through the format [string] (as animateNumber does). */
class NumberUpdateListener(val textView: TextView, val string: String) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.text = String.format(string, animation.animatedValue)
    }
}
