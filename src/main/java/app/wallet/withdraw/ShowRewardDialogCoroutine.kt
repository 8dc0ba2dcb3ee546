/*
 * Chooses a dialog for the home activity from the user's day count and login state. From day 7 on,
 * a logged-in user gets the withdraw dialog and a logged-out user gets an authorization prompt.
 * Before that, a remaining-tries dialog is shown, and its listener may request a pinned widget.
 */
package app.wallet.withdraw

import analytics.EventReporter as MessageUtils
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.account.UserSessionManager
import app.config.ActivityReadyListener
import app.config.BaseScreenActivity
import app.dialog.RemainingTriesDialog
import app.dialog.WithdrawDialog as WithdrawableAmountDialog
import app.navigation.WxLoginHelper
import app.wallet.withdraw.WalletRepository as HomeSettings
import app.text2.StringDecoder

/**
 * 协程类：处理显示奖励对话框的逻辑
 *
 * 负责：
 * - 检查用户天数
 * - 检查用户登录状态
 * - 根据不同情况显示不同的对话框
 */
internal class ShowRewardDialogCoroutine(
    private val activity: CoinHomeActivity
) {
    suspend operator fun invoke() {
        when {
            // The threshold is inclusive: a day count of 7 takes this branch, while 6 falls
            // through to the remaining-tries dialog.
            UserSessionManager.getDayCount() >= 7 -> when {
                UserSessionManager.isLoggedIn() -> {
                    WithdrawableAmountDialog().show(activity.supportFragmentManager, StringDecoder.decode("", ""))
                }

                else -> {
                    EmpowerFragment().apply {
                        setEmpowerListener(object : EmpowerFragment.EmpowerListener {
                            override fun onConfirm() {
                                MessageUtils.sendEvent(StringDecoder.decode("", ""))
                                // The event is sent before the login request, and the prompt is
                                // dismissed afterwards; a host activity that is not a
                                // BaseScreenActivity makes this cast throw.
                                WxLoginHelper.sendAuthRequest(requireActivity() as BaseScreenActivity)
                                dismissAllowingStateLoss()
                            }

                            override fun cancel() {
                                dismissAllowingStateLoss()
                            }
                        })
                    }.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
                }
            }

            else -> RemainingTriesDialog().apply {
                dismissListener = object : ActivityReadyListener {
                    @RequiresApi(Build.VERSION_CODES.O)
                    override fun onActivityReady(activity: FragmentActivity) {
                        if (!HomeSettings.isAutoConfigEnabled()) {
                            // The qualifier is needed because the callback's activity parameter
                            // shadows the class property; the pin request runs only while auto
                            // config is disabled.
                            this@ShowRewardDialogCoroutine.activity.requestPinWidget()
                        }
                    }
                }
            }.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
}
