/*
 * Wraps one RippleLoadingDrawable, created with the view and set as its image in init. start and
 * stop forward to that drawable, and the view keeps no other state.
 */
package app.ads.overlay

import Eeee8eeE371.RippleLoadingDrawable
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A loading view that runs the app's ripple loading drawable. */
class RippleLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val loading = RippleLoadingDrawable(context)

    init {
        setImageDrawable(loading)
    }

    fun start() = loading.start()

    fun stop() = loading.stop()
}
