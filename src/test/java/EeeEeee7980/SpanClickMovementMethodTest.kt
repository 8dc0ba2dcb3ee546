/*
 * Checks that SpanClickMovementMethod handles taps on a line of text. A tap on the clickable span
 * runs the span and then its onSpanClick callback. A tap elsewhere on the line runs only
 * onOtherClick.
 */
package EeeEeee7980

import android.content.Context
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpanClickMovementMethodTest {
    @Test
    fun aTapOnTheSpanClicksItAndATapBesideItDoesNot() {
        val clicks = mutableListOf<String>()
        val text = SpannableString("policy and the rest of the line")
        // The span covers offsets 0 to 6, which is the word policy.
        text.setSpan(object : ColorClickableSpan(0xff0000ff.toInt()) {
            override fun onClick(widget: View) { clicks += "span" }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val method = SpanClickMovementMethod({ clicks += "onSpanClick" }, { clicks += "onOtherClick" })
        val view = TextView(ApplicationProvider.getApplicationContext<Context>())
        view.setText(text, TextView.BufferType.SPANNABLE)
        view.movementMethod = method
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val y = view.layout.getLineBaseline(0).toFloat() - 1
        fun tapAt(offset: Int) {
            // The tap lands one pixel right of the character's start edge. Offset 2 is inside
            // policy, and offset 20 lies well past the span's end at 6. Only an ACTION_UP is sent.
            val x = view.layout.getPrimaryHorizontal(offset) + 1
            val up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0)
            method.onTouchEvent(view, view.text as SpannableString, up)
        }
        tapAt(2)
        tapAt(20)
        assertEquals(listOf("span", "onSpanClick", "onOtherClick"), clicks)
    }
}
