package app.permission

import android.app.Activity
import android.view.View
import androidx.core.graphics.ColorUtils

/** The view-visibility extensions of ViewExtensions.kt, in the object form some callers use. */
object ViewUtils {
    /** The nested form `ViewUtils.WindowHelper` callers write. */
    val WindowHelper: WindowHelper get() = app.permission.WindowHelper

    fun setGone(view: View?) = view.setGone()
    fun gone(view: View?) = view.setGone()
    fun hide(view: View?) = view.setGone()
    fun setInvisible(view: View?) = view.setInvisible()
    fun show(view: View?) = view.show()
    fun visible(view: View?) = view.show()
    fun setVisible(view: View?) = view.show()
    fun spToPx(sp: Float, context: android.content.Context) = sp.spToPx(context)
    fun windowFocusFlow(view: View) = view.windowFocusFlow()
    fun getStatusBarHeight(context: android.content.Context) = WindowHelper.getStatusBarHeight(context)
    fun setFullscreen(activity: Activity, fullscreen: Boolean) = WindowHelper.setFullscreen(activity, fullscreen)
    fun applyWindowFlags(activity: Activity, darkIcons: Boolean) = WindowHelper.setStatusBarStyle(activity, darkIcons)
    fun setImmersive(activity: Activity, darkIcons: Boolean) = WindowHelper.setStatusBarStyle(activity, darkIcons)
    fun setupWindow(activity: Activity, darkIcons: Boolean) = WindowHelper.setStatusBarStyle(activity, darkIcons)
    fun setLightStatusBar(activity: Activity, darkIcons: Boolean) = WindowHelper.setStatusBarStyle(activity, darkIcons)
    fun setStatusBarDark(activity: Activity, darkIcons: Boolean) = WindowHelper.setStatusBarStyle(activity, darkIcons)
    fun setStatusBarLight(activity: Activity, darkIcons: Boolean) = WindowHelper.setStatusBarStyle(activity, darkIcons)
    fun setStatusBarMode(activity: Activity, darkIcons: Boolean) = WindowHelper.setStatusBarStyle(activity, darkIcons)
    fun setStatusBarStyle(activity: Activity, statusBarColor: Int, transparency: Int, isDarkText: Boolean) =
        WindowHelper.setStatusBarColor(activity, ColorUtils.setAlphaComponent(statusBarColor, transparency), isDarkText)
    fun setStatusBarTransparent(activity: Activity, darkIcons: Boolean) = WindowHelper.setStatusBarStyle(activity, darkIcons)
}
