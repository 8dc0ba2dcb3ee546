/*
 * A lambda written for this fun interface becomes onDismissed, which dismissal reaches through
 * onDismiss.
 */
package app.config

import androidx.fragment.app.FragmentActivity

fun interface ActivityDismissListener : DialogDismissListener {
    fun onDismissed(activity: FragmentActivity)

    // A dialog tells its dismiss listener by onDismiss
    override fun onDismiss(activity: FragmentActivity) = onDismissed(activity)
}
