/*
 * Base for clickable text spans that draw in one fixed color with no underline; subclasses supply
 * onClick.
 */
package EeeEeee7980

import android.text.TextPaint
import android.text.style.ClickableSpan

/*** 自定义 ClickableSpan，设置文本颜色*/
abstract class ColorClickableSpan(val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color // 设置文本颜色
        ds.isUnderlineText = false // 去除下划线
    }
}
