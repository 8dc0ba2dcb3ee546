/*
 * Builds a centred TextView with white 14sp text, padding given in dp and converted to pixels, and
 * a rounded dark background.
 */
package toaststyle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import toastkit.ToastStyle

/** The app's toast: white text on a rounded dark box. */
class CustomToastStyle : ToastStyle {
    override fun createView(context: Context, text: CharSequence): View {
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            // Density turns dp into pixels. At density 3, the 16dp side padding becomes 48px, the
            // 10dp vertical padding 30px and the 8dp corners 24px. toInt truncates any fraction.
            val h = (16 * density).toInt(); val v = (10 * density).toInt()
            setPadding(h, v, h, v)
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = 8 * density
            }
        }
    }
}
