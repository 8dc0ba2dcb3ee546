/*
 * Shows one full-screen dimmed promo popup whose logo, picture, title and description come from
 * resource ids. The companion keeps a single shared instance, and each new request dismisses the
 * old one before building another. showPopup only builds and fills the popup, so showOnCurrent
 * must follow to display it; showOnTopActivity builds it and shows it on the tracked foreground
 * activity. Showing waits for an attached window and schedules an auto-dismiss, and dismiss
 * cancels that instance's pending callbacks.
 */
package app.wallet.withdraw

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.DimmedPopup
import ad.core.ActivityTracker as ForegroundTracker
import com.obnelia.mobile.ui.core.R

class PromoPopup(context: Context) {
    private var popup: DimmedPopup?
    private val container: View
    private val logoView: ImageView?
    private val picView: ImageView?
    private val titleView: TextView?
    private val descView: TextView?
    private var handler: Handler? = Handler(Looper.getMainLooper())

    companion object {
        // Cleared by every dismiss(), including a delayed auto-dismiss, regardless of which
        // instance runs it.
        private var sInstance: PromoPopup? = null

        fun clear() {
            sInstance = null
        }

        fun showPopup(activity: Activity, logoRes: Int, picRes: Int, titleRes: Int, descRes: Int, listener: View.OnClickListener?) {
            if (activity.isFinishing) return
            // dismiss() sets sInstance to null, so the new instance must be assigned after it.
            sInstance?.dismiss()
            sInstance = PromoPopup(activity)
            val popup = sInstance?.popup
            if (popup == null) {
                sInstance?.dismiss()
                return
            }
            sInstance?.setClickListener(listener)
            sInstance?.setLogoResource(logoRes)
            sInstance?.setPicResource(picRes)
            sInstance?.setTitle(titleRes)
            sInstance?.setDescription(descRes)
        }

        fun showOnCurrent(activity: Activity) {
            sInstance?.show(activity)
        }

        fun showOnTopActivity(logoRes: Int, picRes: Int, titleRes: Int, descRes: Int, listener: View.OnClickListener?) {
            // Returns quietly when the tracker reports no current activity.
            val activity = ForegroundTracker.getInstanceLazy().currentActivity ?: return
            if (activity.isFinishing) return

            sInstance?.dismiss()
            sInstance = PromoPopup(activity)
            val popup = sInstance?.popup
            if (popup == null) {
                sInstance?.dismiss()
                return
            }
            sInstance?.setClickListener(listener)
            sInstance?.setLogoResource(logoRes)
            sInstance?.setPicResource(picRes)
            sInstance?.setTitle(titleRes)
            sInstance?.setDescription(descRes)
            sInstance?.show(activity)
        }

        private fun showAfterLayout(popup: PromoPopup?, decorView: View, activity: Activity) {
            popup?.retryShowIfAttached(decorView, activity)
        }

        private fun dismissDelayed(popup: PromoPopup?) {
            popup?.dismiss()
        }
    }

    init {
        // The popup fills the screen both ways, and the next lines make it neither take focus nor
        // close on outside touches.
        popup = DimmedPopup(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, R.layout.BaaB7347aaa)
        popup?.popupWindow?.isFocusable = false
        popup?.popupWindow?.isOutsideTouchable = false
        popup?.popupWindow?.animationStyle = R.style.A3xAxx477xx

        // Construction throws NullPointerException if the content view or any of the four
        // looked-up views is missing.
        val contentView = popup?.contentView!!
        container = contentView.findViewById<View>(R.id.IIcccc2c232)
        logoView = contentView.findViewById<ImageView>(R.id.EEsss2112ss)!!
        picView = contentView.findViewById<ImageView>(R.id.Ejj7j225Ejj)!!
        titleView = contentView.findViewById<TextView>(R.id.Lt2Ltt857tt)!!
        descView = contentView.findViewById<TextView>(R.id.JvvJvv3v735)!!
    }

    fun setClickListener(listener: View.OnClickListener?) {
        container.setOnClickListener(listener)
    }

    fun setLogoResource(resId: Int) {
        // Zero leaves the logo from the layout in place.
        if (resId == 0) return
        logoView?.setImageResource(resId)
    }

    fun setPicResource(resId: Int) {
        // GONE rather than INVISIBLE, so a missing picture takes no space in the layout.
        if (resId == 0) {
            picView?.visibility = View.GONE
        } else {
            picView?.setImageResource(resId)
        }
    }

    fun setTitle(resId: Int) {
        // Resource id 0 is not valid here, and getString then throws Resources.NotFoundException.
        titleView?.text = container.context.getString(resId)
    }

    fun setDescription(resId: Int) {
        descView?.text = container.context.getString(resId)
    }

    /**
     * Both delays count from this call. A popup shown on the 200 ms retry stays up about 4.8
     * seconds, and calling show twice schedules two dismissals.
     */
    fun show(activity: Activity) {
        val decorView = activity.window.decorView
        // A null window token means the decor view is not attached. There is only one retry, and
        // it shows nothing if the view is still detached or the activity is finishing.
        if (decorView.windowToken == null) {
            // Decor view not attached yet: try again shortly
            handler?.postDelayed({ showAfterLayout(this, decorView, activity) }, 200)
        } else {
            popup?.showAtTop(decorView, 0, 0)
        }
        // Auto-dismiss after five seconds
        handler?.postDelayed({ dismissDelayed(this) }, 5000)
    }

    /**
     * Applies the same attached-and-not-finishing checks as retryShowIfAttached.
     */
    fun showIfAttached(view: View, activity: Activity) {
        if (view.windowToken != null && !activity.isFinishing) {
            popup?.showAtTop(view, 0, 0)
        }
    }

    fun retryShowIfAttached(decorView: View, activity: Activity) {
        if (decorView.windowToken != null && !activity.isFinishing) {
            popup?.showAtTop(decorView, 0, 0)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        // Drops this instance's pending retry and auto-dismiss so they cannot fire after the popup
        // is replaced.
        handler?.removeCallbacksAndMessages(null)
        sInstance = null
    }
}
