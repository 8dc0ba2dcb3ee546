/*
 * Dialog callbacks for WalletDialogFragment. The primary and secondary actions each send a
 * launcher intent from the fragment's activity with their own decoded argument, then report a
 * toast. Retry and dismissal do nothing.
 */
package app.wallet.withdraw

import app.account.DialogCallbacks
import shortcuts.ShortcutHelper
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils
import app.text2.StringDecoder

internal class LauncherActionListener(
    private val wallet: WalletDialogFragment,
) : DialogCallbacks {
    override fun onPrimaryAction() {
        // requireActivity throws if the fragment is no longer attached. These actions must
        // therefore run while WalletDialogFragment is attached to its activity.
        val activity = wallet.requireActivity()
        ShortcutHelper.sendLauncherIntent(activity, StringDecoder.decode("", ""))
        ToastHelper.report("", "", ToastUtils.instance)
    }

    override fun onRetry() {
    }

    override fun onSecondaryAction() {
        val activity = wallet.requireActivity()
        ShortcutHelper.sendLauncherIntent(activity, StringDecoder.decode("", ""))
        ToastHelper.report("", "", ToastUtils.instance)
    }

    override fun onDismiss2() {
    }

}
