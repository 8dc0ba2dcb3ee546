/*
 * As a fun interface it takes a lambda, which becomes onActivityReady and runs on every dismissal
 * the dialog reports.
 */
package app.config

import androidx.fragment.app.FragmentActivity

/** A dismiss listener ([DialogDismissListener]) told as "the activity is ready": several dialogs set one as such. */
fun interface ActivityReadyListener : DialogDismissListener {
    fun onActivityReady(activity: FragmentActivity)

    override fun onDismiss(activity: FragmentActivity) = onActivityReady(activity)
}
