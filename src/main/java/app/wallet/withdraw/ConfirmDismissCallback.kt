/*
 * Option-dialog listener for the home activity: selecting shows the welcome ad, while cancelling
 * changes a repository setting and then refreshes progress; in both paths the fragment is
 * dismissed last.
 */
package app.wallet.withdraw

import app.wallet.withdraw.WalletRepository as HomeSettings

/**
 * 内部类：处理对话框点击事件
 */
internal class ConfirmDismissCallback(
    private val activity: CoinHomeActivity,
    private val fragment: AdOptionFragment,
) : AdOptionFragment.OptionListener {

    override fun onOptionSelected() {
        activity.showWelcomeAd()
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        HomeSettings.enableDebugMode()
        activity.refreshProgress()
        fragment.dismissAllowingStateLoss()
    }
}
