/*
 * Holds two text views built in code and added as the first and second children, so title comes
 * before subtitle along the layout's orientation; stop clears only this layout's own animation,
 * not animations on the children.
 */
package app.checkin

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The amount dialog's countdown caption: a [setTitle] line over a [setSubtitle] line; [stop] ends its animation. */
class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context).also { addView(it) }
    private val subtitle = TextView(context).also { addView(it) }

    fun setTitle(text: CharSequence) { title.text = text }

    fun setSubtitle(text: CharSequence) { subtitle.text = text }

    fun stop() = clearAnimation()
}
