package app.wallet.withdraw

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode

/** Counts the number shown in the text up (or down) to [value] in 400 ms, keeping the value's decimals. */
fun TextView.animText(value: BigDecimal) {
    // Text that does not parse as a float, for example an empty string or "1,000", makes the count
    // start from 0.
    val from = text.toString().toFloatOrNull() ?: 0f
    ValueAnimator.ofFloat(from, value.toFloat()).setDuration(400L).apply {
        interpolator = AccelerateInterpolator()
        addUpdateListener {
            // Each frame is rounded HALF_UP to the target's scale, so with a target of 12.50 a
            // frame of 3.456 shows as 3.46.
            text = (it.animatedValue as Float).toBigDecimal().setScale(value.scale(), RoundingMode.HALF_UP).toPlainString()
        }
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Sets the exact target at the end, because Float frames can miss it for large or
                // long decimal values.
                text = value.toPlainString()
            }
        })
        start()
    }
}
