package app.wallet.withdraw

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
        activity.refreshProgressBar()
        fragment.dismissAllowingStateLoss()
    }
}
