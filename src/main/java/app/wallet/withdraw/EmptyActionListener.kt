/*
 * Dialog callbacks where the primary and secondary actions each send a launcher intent for the
 * coin activity and then show a failure toast. Dismiss and retry do nothing at all.
 */
package app.wallet.withdraw

import app.account.DialogCallbacks
import shortcuts.ShortcutHelper
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils

class EmptyActionListener(private val coinActivity: CoinWidgetActivity) : DialogCallbacks {
    override fun onPrimaryAction() {
        ShortcutHelper.sendLauncherIntent(coinActivity, StringDecoder.decode("", ""))
        ToastHelper.showFailure("", "", ToastUtils)
    }

    override fun onSecondaryAction() {
        ShortcutHelper.sendLauncherIntent(coinActivity, StringDecoder.decode("", ""))
        ToastHelper.showFailure("", "", ToastUtils)
    }

    override fun onDismiss2() {
    }

    override fun onRetry() {
    }
}
