/*
 * Wraps a focusable, outside-touchable PopupWindow inflated from a layout, with helpers that show
 * it centred, at the top, or as a drop-down under an anchor. The context is held through a weak
 * reference so the popup does not keep an activity reachable. Dimming and its reset in onDismiss
 * only act while that context is still an Activity. Every show method does nothing if the popup is
 * already showing, and the drop-down variants first shrink a MATCH_PARENT height to the space
 * below the anchor.
 */
package app.config

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import java.lang.ref.WeakReference

class DimmedPopup(context: Context, width: Int, heigth: Int, layoutId: Int) : ValueAnimator.AnimatorUpdateListener, PopupWindow.OnDismissListener {
    /**
     * get() returns null once the context is collected, which makes dimBackground and onDismiss
     * return early.
     */
    val contextRef = WeakReference(context)
    var contentView: View? = null
    var popupWindow: PopupWindow? = null

    private val context: Context?
        get() = contextRef.get()

    init {
        // Inflated with no parent, so the root layout params from the XML are not applied; the
        // size comes from width and heigth instead.
        contentView = LayoutInflater.from(context).inflate(layoutId, null)
        popupWindow = PopupWindow(contentView, width, heigth)
        popupWindow!!.setFocusable(true)
        popupWindow!!.setOutsideTouchable(true)
        // Registers this object so that onDismiss resets the window alpha whenever the popup
        // closes, including after outside touches.
        popupWindow!!.setOnDismissListener(this)
    }

    fun dismiss() {
        if (popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    fun setHeightToFillBelow(anchor: View) {
        // Only a MATCH_PARENT height is resized. On a 2000 px screen with the anchor's visible
        // bottom at 300, the height becomes 1700.
        if (popupWindow!!.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val locgtion = Rect()
            anchor.getGlobalVisibleRect(locgtion)
            val screenH: Int = anchor.resources.displayMetrics.heightPixels
            popupWindow!!.height = screenH - locgtion.bottom
        }
    }

    fun dimBackground() {
        try {
            val activity: Activity? = context as? Activity
            if (activity == null) return
            val lp: WindowManager.LayoutParams = activity.window.attributes
            // Alpha 0.4 fades the whole activity window while the popup is up; onDismiss puts it
            // back to 1.0.
            lp.alpha = 0.4f
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = lp
        } catch (e: Exception) {
        }
    }

    fun showAtCenter(parent: View, width: Int, height: Int) {
        if (!popupWindow!!.isShowing) {
            // Only the centre and top methods clear the background before showing; the drop-down
            // methods keep whatever background is already set.
            popupWindow!!.setBackgroundDrawable(null)
            popupWindow!!.showAtLocation(parent, Gravity.CENTER, width, height)
        }
    }

    fun showAtTop(parent: View, width: Int, height: Int) {
        if (!popupWindow!!.isShowing) {
            popupWindow!!.setBackgroundDrawable(null)
            popupWindow!!.showAtLocation(parent, Gravity.TOP or Gravity.CENTER_HORIZONTAL, width, height)
        }
    }

    fun showDropDown(parent: View) {
        if (!popupWindow!!.isShowing) {
            setHeightToFillBelow(parent)
            popupWindow!!.showAsDropDown(parent)
        }
    }

    fun showDropDownWithSize(parent: View, width: Int, height: Int) {
        if (!popupWindow!!.isShowing) {
            setHeightToFillBelow(parent)
            popupWindow!!.showAsDropDown(parent, width, height)
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
    }

    override fun onDismiss() {
        try {
            val activity: Activity? = context as? Activity
            if (activity == null) return
            val lp: WindowManager.LayoutParams = activity.window.attributes
            lp.alpha = 1.0f
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = lp
        } catch (e: Exception) {

        }
    }
}
