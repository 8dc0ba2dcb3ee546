/*
 * Sets the text view's typeface, when it is created, from a font asset chosen by XML attributes.
 */
package EeeEeee7980

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R

class TypefaceTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView)
        // A customFont value is used directly as the asset path and takes priority over fontStyle.
        val customFont = array.getString(R.styleable.TypefaceTextView_customFont)
        when {
            customFont != null -> setTypeface(
                Typeface.createFromAsset(
                    context.assets, customFont
                )
            )

            else -> {
                // fontStyle values 1, 2 and 3 each select their own decoded asset name; 0, which
                // is the default, and any other value fall to the else branch.
                val style = when (array.getInt(R.styleable.TypefaceTextView_fontStyle, 0)) {
                    1 -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                    2 -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                    3 -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                    else -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                }
                setTypeface(style)
            }
        }
        // The array is recycled only after both attributes are read, since the typed array cannot
        // be used afterwards.
        array.recycle()
    }
}
