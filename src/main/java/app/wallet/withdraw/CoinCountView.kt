/*
 * Text view whose coinCount setter stores the number and shows it as decimal text, so 1500 shows
 * "1500".
 */
package app.wallet.withdraw

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The withdraw page's coin counter: shows [coinCount]. */
class CoinCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * Starts at 0 without touching the text, so the text from XML stays until the first
     * assignment.
     */
    var coinCount: Int = 0
        set(value) {
            field = value
            text = value.toString()
        }
}
