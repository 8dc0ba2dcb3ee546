/*
 * Colors the spanned text through ColorClickableSpan, and clicks on it do nothing.
 */
package app.dialog

import EeeEeee7980.ColorClickableSpan
import android.view.View

class NoOpClickSpan(color: Int) : ColorClickableSpan(color) {
    override fun onClick(widget: View) {
        // Intentionally does nothing.
    }
}
