package app.permission

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** Window and status-bar set-up the screens call, under the names they call it by. */
object WindowHelper {
    /** Transparent status bar drawn over by the content; dark icons when [darkIcons]. */
    fun setStatusBarStyle(activity: Activity, darkIcons: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)?.isAppearanceLightStatusBars = darkIcons
    }

    /** Status bar of [color] above the content; dark icons when [darkIcons]. */
    fun setStatusBarColor(activity: Activity, color: Int, darkIcons: Boolean = true) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        activity.window.statusBarColor = color
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)?.isAppearanceLightStatusBars = darkIcons
    }

    fun setFullscreen(activity: Activity, fullscreen: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView) ?: return
        if (fullscreen) controller.hide(WindowInsetsCompat.Type.statusBars())
        else controller.show(WindowInsetsCompat.Type.statusBars())
    }

    fun setKeepScreenOn(activity: Activity, on: Boolean) {
        if (on) activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun setOrientationLocked(activity: Activity, locked: Boolean) {
        activity.requestedOrientation =
            if (locked) ActivityInfo.SCREEN_ORIENTATION_LOCKED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun statusBarHeight(context: Context) = getStatusBarHeight(context)
    fun setFullScreen(activity: Activity, fullscreen: Boolean) = setFullscreen(activity, fullscreen)
    fun configure(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun show(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setupWindow(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setTransparent(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setTransparentStatusBar(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setStatusBarTransparent(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setImmersive(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setImmersiveStatusBar(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun applyImmersive(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun applyStatusBarStyle(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun applyWindowFlag(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setStatusBarMode(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setLightStatusBar(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setStatusBarLight(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setStatusBarDark(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setStatusBarDarkMode(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun updateSystemBars(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
    fun setStatusBar(activity: Activity, color: Int, darkIcons: Boolean) = setStatusBarColor(activity, color, darkIcons)
    fun update(activity: Activity, color: Int) = setStatusBarColor(activity, color)
    fun applyWindowFlags(activity: Activity, color: Int, darkIcons: Boolean = true) = setStatusBarColor(activity, color, darkIcons)
    fun applyWindowStyle(activity: Activity, color: Int, darkIcons: Boolean = true) = setStatusBarColor(activity, color, darkIcons)
}

fun getStatusBarHeight(context: Context): Int = WindowHelper.getStatusBarHeight(context)
@JvmName("statusBarHeightOf")
fun Context.getStatusBarHeight(): Int = WindowHelper.getStatusBarHeight(this)
@get:JvmName("statusBarHeightValue")
val Context.statusBarHeight: Int get() = WindowHelper.getStatusBarHeight(this)
fun setLightStatusBar(activity: Activity, darkIcons: Boolean) = WindowHelper.setStatusBarStyle(activity, darkIcons)
fun Activity.setStatusBarColor(color: Int, darkIcons: Boolean) = WindowHelper.setStatusBarColor(this, color, darkIcons)
fun setStatusBarStyle(context: Activity, color: Int, isMatchStatusTextColor: Boolean) =
    WindowHelper.setStatusBarColor(context, color, isMatchStatusTextColor)
