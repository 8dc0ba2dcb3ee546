/*
 * Span that scales text size by proportion and sets the color. Measuring applies the same scale,
 * so layout matches drawing. Underline is always cleared.
 */
package EeeEeee7980

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class ProportionColorSpan
constructor(@JvmField val proportion: Float, @JvmField val color: Int) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.textSize = ds.textSize * proportion
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun updateMeasureState(ds: TextPaint) {
        ds.textSize = ds.textSize * proportion
    }
}
