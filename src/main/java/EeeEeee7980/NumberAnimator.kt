/*
 * Provides an extension that shows a number counting up in a TextView by formatting each frame of
 * a float ValueAnimator through a pattern string.
 */
@file:JvmName("NumberAnimator")

package EeeEeee7980

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import app.text2.StringDecoder

/** Counts the text of this view from [startNumber] up to [endNumber] over [duration] ms. */
fun TextView.animateNumber(startNumber: Number = 0f, endNumber: Number, duration: Long) {
    // Both ends are converted to Float, so integer inputs are also animated as floats.
    val moneyAnimator: ValueAnimator =
        ValueAnimator.ofFloat(startNumber.toFloat(), endNumber.toFloat()).setDuration(duration)
    val pattern = "%1$01." + StringDecoder.decode(if (endNumber is Float) "" else "", "") + ""
    // AccelerateInterpolator makes the count start slowly and speed up toward endNumber.
    moneyAnimator.interpolator = AccelerateInterpolator()
    moneyAnimator.addUpdateListener { animation ->
        val str = String.format(pattern, animation.animatedValue)
        text = str
    }
    moneyAnimator.start()
}
