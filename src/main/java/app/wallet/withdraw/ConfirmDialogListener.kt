/*
 * Handles the authorization dialog's buttons. Confirm reports an event, starts a WxLoginHelper
 * auth request from the dialog's host activity and closes the dialog. Cancel closes it and shows
 * an AdOptionFragment, whose confirm also starts the auth request and whose cancel clears the coin
 * screen's loading state.
 */
package app.wallet.withdraw

import analytics.EventReporter as MessageUtils
import androidx.fragment.app.FragmentManager
import app.config.BaseScreenActivity as BaseActivity
import app.navigation.WxLoginHelper
import app.text2.StringDecoder

/**
 * 功能：授权弹窗监听器
 */
class ConfirmDialogListener(
    private val dialog: EmpowerFragment,
    private val coinHome: CoinHomeActivity,
) : EmpowerFragment.EmpowerListener {
    override fun onConfirm() {
        MessageUtils.instance.reportEvent(StringDecoder.decode("", ""))
        // The host activity must be a BaseActivity, or the cast throws ClassCastException. It is
        // read before the dismiss below.
        WxLoginHelper.Companion.instance.sendAuthRequest(dialog.requireActivity() as BaseActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
        val fragment =
            AdOptionFragment()
                .newInstance(1)
        fragment.optListener =
            object : AdOptionFragment.OptionListener {
                override fun onOptionSelected() {
                    WxLoginHelper.Companion.instance.sendAuthRequest(fragment.requireActivity() as BaseActivity)
                    fragment.dismissAllowingStateLoss()
                }

                override fun cancel() {
                    coinHome.setLoadingOf(false)
                    fragment.dismissAllowingStateLoss()
                }
            }
        val supportFragmentManager: FragmentManager = coinHome.supportFragmentManager
        fragment.show(supportFragmentManager, StringDecoder.decode("", ""))
    }
}
