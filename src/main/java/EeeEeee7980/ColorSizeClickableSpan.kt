/*
 * Clickable text span that sets a fixed color and a text size, which TextPaint takes in pixels,
 * with no underline.
 */
package EeeEeee7980

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorSizeClickableSpan(
    val color: Int,
    val textSize: Int
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.textSize = textSize.toFloat()
        // 去除下划线
        ds.isUnderlineText = false
    }
}
