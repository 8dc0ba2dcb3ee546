package app.permission

import android.content.Context

/** dp to pixels on the context's screen (the result list's top margin). */
object DensityHelper {
    fun dp(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
