/*
 * Answers a dialog's callbacks for CoinHomeActivity. Retry and dismiss do nothing. The primary and
 * secondary actions behave the same way: each shows a toast, sends a launcher intent through
 * ShortcutHelper and sets WalletRepository's pushEnabled to true.
 */
package app.wallet.withdraw

import app.permission.instance
import app.account.DialogCallbacks
import shortcuts.ShortcutHelper
import app.permission.ToastUtils as ErrorReporter
import app.permission.AdConfig2
import app.text2.StringDecoder

/**
 * 功能：弹窗操作回调
 */
class CoinHomeRewardAdCallback(
    private val coinHome: CoinHomeActivity,
) : DialogCallbacks {
    override fun onRetry() {}

    override fun onDismiss2() {}

    override fun onPrimaryAction() {
        ErrorReporter.showToast("", "", AdConfig2.instance)
        ShortcutHelper.instance.sendLauncherIntent(coinHome, StringDecoder.decode("", ""))
        WalletRepository.instance.pushEnabled = true
    }

    override fun onSecondaryAction() {
        ErrorReporter.showToast("", "", AdConfig2.instance)
        ShortcutHelper.instance.sendLauncherIntent(coinHome, StringDecoder.decode("", ""))
        WalletRepository.instance.pushEnabled = true
    }
}
