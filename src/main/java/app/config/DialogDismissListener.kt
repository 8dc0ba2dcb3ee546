/*
 * DismissListener is an alias, not a subtype, so both names accept the same lambdas.
 */
package app.config

import androidx.fragment.app.FragmentActivity

/** Told by [BaseViewBindingDialogFragment] when its dialog is dismissed. */
fun interface DialogDismissListener {
    fun onDismiss(activity: FragmentActivity)
}

typealias DismissListener = DialogDismissListener
