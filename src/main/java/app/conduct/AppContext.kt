/*
 * One object that is reached under several names, every instance getter returning this same
 * object. The context is not stored here: each read and write goes through AppContextHolder.
 * config is lateinit, and the pixel helpers read display metrics afresh on each call.
 */
package app.conduct

import android.content.Context
import app.permission.AppContextHolder

/** The application context (kept in [AppContextHolder]) and the ad modules' [AdConfig], set by GatherInitializerImpl.init. */
object AppContext {
    @get:JvmName("instance") val instance get() = this
    @get:JvmName("instanceLazy") val instanceLazy get() = this
    @JvmStatic fun getInstance() = this
    @JvmStatic fun getInstanceLazy() = this

    var appContext: Context
        get() = AppContextHolder.requireContext()
        set(value) = AppContextHolder.setContext(value)

    @get:JvmName("context")
    val context: Context get() = appContext

    fun getContext(): Context = appContext

    fun requireContext(): Context = appContext

    @get:JvmName("config")
    lateinit var config: AdConfig

    fun getConfig(): AdConfig = config

    val debug: Boolean get() = config.isDebug

    @get:JvmName("screenWidth")
    val screenWidth: Int get() = appContext.resources.displayMetrics.widthPixels

    @get:JvmName("screenHeight")
    val screenHeight: Int get() = appContext.resources.displayMetrics.heightPixels

    fun getScreenWidth(): Int = screenWidth

    fun getScreenHeight(): Int = screenHeight

    /**
     * Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 = 28.
     */
    fun dpToPx(dp: Float): Int = (dp * appContext.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * 100 px at density 3 is 33.3 + 0.5, which truncates to 33.
     */
    fun pxToDp(px: Int): Int = (px / appContext.resources.displayMetrics.density + 0.5f).toInt()

    /** [ms] cut down to the start of its hour. */
    fun alignToHour(ms: Long): Long = ms - ms % 3_600_000L
}
