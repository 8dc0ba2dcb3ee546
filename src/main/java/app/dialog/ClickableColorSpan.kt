package app.dialog

import android.view.View
import EeeEeee7980.ColorClickableSpan

/**
 * A [ColorClickableSpan] in the given color whose click does nothing.
 */
class ClickableColorSpan(
    color: Int,
) : ColorClickableSpan(color) {

    override fun onClick(widget: View) {
        // No additional behaviour
    }
}
