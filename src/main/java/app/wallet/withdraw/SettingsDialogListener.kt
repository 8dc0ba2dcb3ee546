/*
 * Handles an empower dialog's two outcomes for a reward prompt dialog. Confirm reports an event,
 * sends an auth request through WxLoginHelper and then dismisses the dialog. Cancel only dismisses
 * it.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.config.BaseScreenActivity
import app.navigation.WxLoginHelper
import app.text2.StringDecoder

/**
 * 授权对话框监听器
 *
 * 职责:
 * - 处理用户确认授权的事件
 * - 处理用户取消授权的事件
 * - 触发授权请求
 */
class SettingsDialogListener(
    private val rewardPromptDialog: RewardPromptDialog
) : EmpowerFragment.EmpowerListener {

    /**
     * 用户确认授权
     *
     * 流程:
     * 1. 上报事件
     * 2. 触发授权请求
     * 3. 关闭对话框
     */
    override fun onConfirm() {
        EventReporter.trackEvent(StringDecoder.decode("",""))
        // The cast throws ClassCastException unless the host activity is a BaseScreenActivity.
        WxLoginHelper.sendAuthRequest(rewardPromptDialog.requireActivity() as BaseScreenActivity)
        // Dismissal comes after the request, so requireActivity is still valid above.
        rewardPromptDialog.dismissAllowingStateLoss()
    }

    /**
     * 用户取消授权
     *
     * 处理:
     * - 直接关闭对话框
     * - 不触发任何后续操作
     */
    override fun cancel() {
        rewardPromptDialog.dismissAllowingStateLoss()
    }
}
