/*
 * Both main dialog actions show a toast, send a launcher intent with a decoded value and set
 * WalletRepository.permissionRequested. Retry and dismiss do nothing.
 */
package app.wallet.withdraw

import app.account.DialogCallbacks
import shortcuts.ShortcutHelper
import app.text2.StringDecoder as StringTable
import app.permission.ToastUtils
import toastkit.ToastStyle

class PermissionCallback(private val fragment: WithdrawFragment):
        DialogCallbacks
{
    override fun onPrimaryAction() {
        ToastUtils.showToast("", "", ToastStyle)
        ShortcutHelper.sendLauncherIntent(fragment.requireActivity(),
                StringTable.decode("", ""))
        // Either action sets the same flag, so later checks cannot tell which button was used.
        WalletRepository.permissionRequested = true
    }

    override fun onSecondaryAction() {
        ToastUtils.showToast("", "", ToastStyle)
        ShortcutHelper.sendLauncherIntent(fragment.requireActivity(),
                StringTable.decode("", ""))
        WalletRepository.permissionRequested = true
    }

    override fun onRetry() {
    }

    override fun onDismiss2() {
    }
}
