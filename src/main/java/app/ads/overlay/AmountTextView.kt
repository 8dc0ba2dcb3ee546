/*
 * Every setter funnels into setNumber, which cancels any running count and then either writes the
 * string as it stands or runs an 800 ms float animator from 0 to the parsed value, formatting each
 * frame.
 */
package app.ads.overlay

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The reward amount text of the overlay dialogs: shows a number, counting up to it when asked to animate. */
class AmountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var animator: ValueAnimator? = null

    fun setNumber(number: String, animate: Boolean) {
        animator?.cancel()
        val target = number.toFloatOrNull()
        // Text that doesn't parse as a number, such as "--", is shown unchanged even when
        // animation is asked for.
        if (!animate || target == null) {
            text = number
            return
        }
        // Frames keep the target's decimal count: "12.50" gives 2, so a frame reads like "6.25";
        // "8" gives 0, so frames are whole numbers.
        val decimals = number.substringAfter('.', "").length
        animator = ValueAnimator.ofFloat(0f, target).apply {
            duration = 800L
            addUpdateListener { text = String.format("%.${decimals}f", it.animatedValue as Float) }
            start()
        }
    }

    fun setTextWithAnimation(number: String, animate: Boolean) = setNumber(number, animate)

    fun setValue(number: String, animate: Boolean) = setNumber(number, animate)

    fun updateAmount(number: String) = setNumber(number, false)

    fun setProgressText(number: String, animate: Boolean) = setNumber(number, animate)

    fun setTextAnimated(number: String, animate: Boolean) = setNumber(number, animate)

    /** The counter's update: counts up to [number]. */
    fun updateText(number: String) = setNumber(number, true)
}
