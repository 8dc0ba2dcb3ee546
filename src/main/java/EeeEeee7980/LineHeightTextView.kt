/*
 * Text view that shrinks each line to the height of the text's drawn glyphs rather than the font's
 * full ascent and descent. Every setText call goes through applyLineHeightSpan. Its single
 * LineHeightSpan covers the whole text and rewrites the line's font metrics in chooseHeight during
 * layout. Font padding is off, so no extra space is added outside those metrics.
 */
package EeeEeee7980

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class LineHeightTextView : AppCompatTextView {
    
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        includeFontPadding = false
    }

    fun applyLineHeightSpan(cs: CharSequence?): SpannableStringBuilder? {
        cs ?: return null
        val spannedString = SpannableStringBuilder(cs)
        spannedString.setSpan(object : LineHeightSpan {
            override fun chooseHeight(
                text: CharSequence, start: Int, end: Int,
                spanstartv: Int, lineHeight: Int, originFm: Paint.FontMetricsInt
            ) {
                val bound = Rect()
                // The bounds cover the whole text, not only start..end, so every line gets the
                // same target.
                paint.getTextBounds(text.toString(), 0, text.length, bound)
                val originHeight = originFm.descent - originFm.ascent
                val targetHeight = max(
                    textSize.toInt(),
                    bound.bottom - bound.top
                )
                val topFontDiff = abs(originFm.ascent - bound.top)
                val bottomFontDiff = originFm.descent - bound.bottom
                // Example: ascent -46, descent 12, glyph bounds -30..8 and text size 40 give
                // originHeight 58, a target of 40 and manualSpacing 9.
                val manualSpacing: Int = (originHeight - targetHeight) / 2
                // An even trim would cut glyphs when either side has less slack than
                // manualSpacing. Here bottomFontDiff is 4, so the last branch sets descent to 8
                // and ascent to -32.
                if (manualSpacing < min(topFontDiff, bottomFontDiff)) {
                    originFm.ascent += manualSpacing
                    originFm.descent -= manualSpacing
                } else if (topFontDiff < bottomFontDiff) {
                    originFm.ascent = bound.top
                    originFm.descent = originFm.ascent + targetHeight
                } else {
                    originFm.descent = bound.bottom
                    originFm.ascent = originFm.descent - targetHeight
                }
            }
        }, 0, cs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannedString
    }

    override fun setText(
        text: CharSequence?,
        type: TextView.BufferType?
    ) {
        super.setText(applyLineHeightSpan(text), type)
    }
}
