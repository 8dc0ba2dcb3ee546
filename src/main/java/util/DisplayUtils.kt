package util

import android.content.Context

/** Screen size helpers, in pixels. */
object DisplayUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenWidthPx(context: Context): Int = getScreenWidth(context)

    fun getDisplayWidth(context: Context): Int = getScreenWidth(context)
}
