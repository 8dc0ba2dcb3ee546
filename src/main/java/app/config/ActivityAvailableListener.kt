/*
 * Implementers write onActivityAvailable; the onDismiss call the dialog makes is forwarded to it
 * with the same activity.
 */
package app.config

import androidx.fragment.app.FragmentActivity

/** Given to a dialog as its dismiss listener: told, once the dialog is gone, that the activity is available. */
interface ActivityAvailableListener : DialogDismissListener {
    fun onActivityAvailable(activity: FragmentActivity)

    override fun onDismiss(activity: FragmentActivity) = onActivityAvailable(activity)
}
