package Eeee8eeE371

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A view showing [RippleLoadingDrawable]; [start] starts its ripple. */
class RippleLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val drawable = RippleLoadingDrawable(context)

    init {
        background = drawable
    }

    fun start() = drawable.start()
}
