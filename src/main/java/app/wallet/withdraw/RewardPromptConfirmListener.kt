/*
 * Confirm and cancel are handled the same way as in the other prompt listeners, except that
 * logging goes through trackEvent. dismissAllowingStateLoss lets the prompt close even after its
 * host has saved state.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.config.BaseScreenActivity
import app.navigation.WxLoginHelper
import app.text2.StringDecoder

/**
 * 钱包提现入口 - 对话框监听器
 * 职责：监听对话框的确认和取消事件
 */
class RewardPromptConfirmListener(
    private val rewardPromptDialog: RewardPromptDialog
) : EmpowerFragment.EmpowerListener {

    /**
     * 用户确认
     * 流程：
     * 1. 上报事件
     * 2. 发起授权请求
     * 3. 关闭对话框
     */
    override fun onConfirm() {
        // 步骤1：上报事件
        EventReporter.trackEvent(StringDecoder.decode("",""))

        // 步骤2：发起授权请求
        WxLoginHelper
            .sendAuthRequest(rewardPromptDialog.requireActivity() as BaseScreenActivity)

        // 步骤3：关闭对话框
        rewardPromptDialog.dismissAllowingStateLoss()
    }

    /**
     * 用户取消
     * 操作：仅关闭对话框
     */
    override fun cancel() {
        // Cancel logs nothing and sends no request, so only a confirm starts the auth flow.
        rewardPromptDialog.dismissAllowingStateLoss()
    }
}
