/*
 * showAd runs from onDismiss, so the ad request starts only after the dialog reports its
 * dismissal.
 */
package app.config

import androidx.fragment.app.FragmentActivity

/** Given to a loading dialog as its dismiss listener: once the dialog is gone, the ad is requested and shown. */
interface AdRequestCallback : DialogDismissListener {
    fun showAd(activity: FragmentActivity)

    override fun onDismiss(activity: FragmentActivity) = showAd(activity)
}
