/*
 * Keeps the style, gravity and offsets set once at start, and shows one toast at a time. Each new
 * text cancels the current toast first. With a style set, the toast's view comes from the style;
 * without one, the platform's plain toast is used.
 */
package toastkit

import android.view.Gravity
import android.widget.Toast
import app.permission.AppContextHolder

/** Shows the app's one toast at the gravity and in the style set up front. */
object ToastManager {
    private var style: ToastStyle? = null
    private var gravity = Gravity.BOTTOM
    private var xOffset = 0
    private var yOffset = 0
    private var toast: Toast? = null

    fun setStyle(style: ToastStyle) {
        this.style = style
    }

    /**
     * Only the gravity and the two offsets are stored.
     */
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int, horizontalMargin: Float, verticalMargin: Float) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
    }

    /**
     * Needs AppContextHolder.appContext to be set, because a null context throws
     * NullPointerException.
     */
    fun showRes(textRes: Int) = showText(AppContextHolder.appContext!!.getString(textRes))

    fun showText(text: CharSequence?) {
        // Null or empty text shows nothing and leaves the current toast up.
        if (text.isNullOrEmpty()) return
        cancel()
        val context = AppContextHolder.appContext!!
        // A style-built toast has no text view of its own; its text lives only in the view the
        // style returns.
        val styled = style?.let { s -> Toast(context).apply { view = s.createView(context, text) } }
        toast = (styled ?: Toast.makeText(context, text, Toast.LENGTH_SHORT)).apply {
            // Texts longer than 20 characters stay up longer: 21 characters get LENGTH_LONG, while
            // 20 get LENGTH_SHORT.
            duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            setGravity(gravity, xOffset, yOffset)
            show()
        }
    }

    fun cancel() {
        toast?.cancel()
        toast = null
    }
}

/** A toast's look: the view that carries its text. */
interface ToastStyle {
    fun createView(context: android.content.Context, text: CharSequence): android.view.View

    companion object {
        /** The app's own look, passed where callers ask for the default style. */
        val DEFAULT: ToastStyle by lazy { toaststyle.CustomToastStyle() }
    }
}
