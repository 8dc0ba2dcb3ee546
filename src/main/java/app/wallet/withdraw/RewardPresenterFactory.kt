/*
 * Singleton factory function that returns a new spinner dialog fragment on every call.
 */
package app.wallet.withdraw

import app.progress2.SpinnerDialogFragment

/**
 * 单例对象：提供进度对话框的创建
 */
internal object RewardPresenterFactory : () -> SpinnerDialogFragment {
    override fun invoke(): SpinnerDialogFragment = SpinnerDialogFragment()
}
