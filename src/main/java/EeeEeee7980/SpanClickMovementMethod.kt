/*
 * Routes taps on a TextView either to the clickable span under the finger followed by onSpanClick,
 * or to onOtherClick when no span is there.
 */
package EeeEeee7980

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class SpanClickMovementMethod(
    val onSpanClick: () -> Unit,
    val onOtherClick: () -> Unit
) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()
            // The touch point is mapped into layout coordinates by removing padding and adding
            // scroll, so the offset lookup matches the text currently scrolled into view.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout ?: return false
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val link = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                link[0].onClick(widget)
                onSpanClick()
            } else {
                onOtherClick()
            }
            return true
        }
        // Every other action is reported as handled and is not passed on to LinkMovementMethod.
        return true
    }
}
