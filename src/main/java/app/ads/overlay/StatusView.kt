/*
 * A plain View with no drawing of its own; refresh asks for a new layout pass and invalidates, so
 * both measure and draw run again.
 */
package app.ads.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The overlay's status strip; [refresh] lays it out and draws it again. */
class StatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun refresh() {
        requestLayout()
        invalidate()
    }
}
