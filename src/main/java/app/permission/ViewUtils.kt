package app.permission

import android.app.Activity
import android.view.View

/** The view-visibility extensions of AdConfig2.3.kt, in the object form some callers use. */
object ViewUtils {
    fun setGone(view: View?) = view.setGone()
    fun gone(view: View?) = view.setGone()
    fun hide(view: View?) = view.setGone()
    fun setInvisible(view: View?) = view.setInvisible()
    fun show(view: View?) = view.show()
    fun visible(view: View?) = view.show()
    fun setVisible(view: View?) = view.show()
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
    fun setStatusBarTransparent(activity: Activity, darkIcons: Boolean) = WindowHelper.setStatusBarStyle(activity, darkIcons)
}
