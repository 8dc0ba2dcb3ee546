/*
 * A lambda given as this fun interface becomes onDialogDismiss, which each dismissal reaches
 * through onDismiss.
 */
package app.config

import androidx.fragment.app.FragmentActivity

/** The dismiss listener ([DialogDismissListener]) as WithdrawFragment writes it for its waiting dialogs. */
fun interface WaitingDialogDismissListener : DialogDismissListener {
    fun onDialogDismiss(activity: FragmentActivity)

    override fun onDismiss(activity: FragmentActivity) = onDialogDismiss(activity)
}
