/*
 * Handles the dialog buttons for the reward activity. The primary and secondary actions each send
 * a launcher intent built from a decoded string and then show a default-style toast.
 */
package app.wallet.withdraw

import app.account.DialogCallbacks
import shortcuts.ShortcutHelper as LauncherHelper
import toastkit.ToastStyle
import app.text2.StringDecoder as Strings
import app.permission.ToastUtils

class ActionHandler(private val activity: RewardActivity) : DialogCallbacks {
    override fun onDismiss2() {}

    override fun onRetry() {}

    override fun onPrimaryAction() {
        LauncherHelper.sendLauncherIntent(activity, Strings.decode("", ""))
        ToastUtils.show("", "", ToastStyle.DEFAULT)
    }

    override fun onSecondaryAction() {
        LauncherHelper.sendLauncherIntent(activity, Strings.decode("", ""))
        ToastUtils.show("", "", ToastStyle.DEFAULT)
    }
}
