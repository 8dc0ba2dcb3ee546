/*
 * Dismissal passes from onDismiss to onActivityReady and then to onReady. Overriding onReady alone
 * is therefore enough, while overriding onActivityReady skips onReady. The two extension
 * properties read and write the same dismissListener, so setting either one replaces what the
 * other set.
 */
package app.config

import androidx.fragment.app.FragmentActivity

/** Given to a loading dialog: told, once the dialog is gone, that the activity is ready for what comes next. */
interface ActivityCallback : DialogDismissListener {
    fun onActivityReady(activity: FragmentActivity) = onReady(activity)

    /** The name CoinHomeActivity overrides. */
    fun onReady(activity: FragmentActivity) {}

    override fun onDismiss(activity: FragmentActivity) = onActivityReady(activity)
}

/** The name the wallet pages give a dialog's dismiss listener when they hand it an [ActivityCallback]. */
var BaseViewBindingDialogFragment<*>.activityCallback: DialogDismissListener?
    get() = dismissListener
    set(value) { dismissListener = value }

var BaseViewBindingDialogFragment<*>.readyCallback: DialogDismissListener?
    get() = dismissListener
    set(value) { dismissListener = value }
