/*
 * Lets a caller implement only onActivityAvailable; the inherited onDismiss forwards its activity
 * there unchanged.
 */
package config

import androidx.fragment.app.FragmentActivity
import app.config.DialogDismissListener

/** A dismiss listener written as [onActivityAvailable]: the dialog's activity once it is dismissed. */
interface DismissCallback : DialogDismissListener {
    fun onActivityAvailable(activity: FragmentActivity)

    override fun onDismiss(activity: FragmentActivity) = onActivityAvailable(activity)
}
