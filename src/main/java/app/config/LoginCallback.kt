/*
 * onLoggedIn runs on every dismissal the dialog reports; nothing in this interface checks a login.
 */
package app.config

import androidx.fragment.app.FragmentActivity

/** [DialogDismissListener] under the name RewardActivity2 gives its loading dialog: told once the dialog is dismissed. */
interface LoginCallback : DialogDismissListener {
    fun onLoggedIn(activity: FragmentActivity)

    override fun onDismiss(activity: FragmentActivity) = onLoggedIn(activity)
}
