/*
 * Shows a withdrawal dialog that picks the user's level from a stored level list by reward count,
 * then computes the withdrawable amount as that level's percentage of the scaled wallet balance.
 * setupViews fills the amount and level texts, keeps the amount in withdrawableAmount for
 * onWithdrawClick, and wires the three click handlers. A withdrawal goes through
 * WalletRepository.requestBatchWithdraw, whose callback toasts the message and dismisses the
 * dialog. On SUCCESS it also resets the reward count and sends a WalletEmpty event. The help text
 * closes this dialog and opens RewardListDialog.
 */
package app.dialog

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.UserSessionManager
import analytics.EventReporter
import app.config.BaseViewBindingDialogFragment
import app.conduct.AppContext
import app.databinding.CashDialogBinding
import app.money.TaskManagerImpl as MoneyConverter
import app.dialog.NumberUtils.scaledValue as scaleValue
import eventbus.EventSubscriber
import eventbus.ServiceManager
import preference.SettingsStore as PreferenceStore
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import app.ui.showToast
import app.wallet.withdraw.ErrorListener
import app.wallet.withdraw.WalletEmpty
import app.wallet.withdraw.WalletRepository
import app.wallet.withdraw.requestBatchWithdraw
import app.wallet.withdraw.WithdrawErrorCode
import app.wallet.withdraw.WithdrawLevelParser
import java.math.BigDecimal

class WithdrawDialog : BaseViewBindingDialogFragment<CashDialogBinding>() {
    /**
     * Stays null when the stored list is missing or no level covers the reward count.
     */
    var withdrawableAmount: BigDecimal? = null
    override fun getScreenName() = StringDecoder.decode("", "")
    override fun setupViews() {
        val withdrawLevelList = WithdrawLevelParser.parseLevelList(
            PreferenceStore.instance.getString(
                StringDecoder.decode(
                    "",
                    ""
                ),
                ""
            )
        )
        // Each non-last level covers counts from its own count up to the next level's count,
        // excluding the latter; the last level covers its count and above. With counts 0, 10, 20
        // and a reward count of 15, the second level is chosen.
        val list = withdrawLevelList?.list
        if (list != null) {
            val count = UserSessionManager.rewardCount
            list.forEachIndexed { index, level ->
                if (index == list.size - 1) {
                    if (count >= level.count) {
                        val balance =
                            scaleValue(MoneyConverter, WalletRepository.balanceFlow.value.toFloat())
                        // The rate is a percentage and the result is truncated to two decimals.
                        // For example, rate 30 on a balance of 12.345 gives 3.7035, which is shown
                        // as 3.70.
                        withdrawableAmount = BigDecimal(level.rate.toDouble() * balance / 100).setScale(2, BigDecimal.ROUND_DOWN)
                        binding.amountText.text = withdrawableAmount.toString()
                        binding.levelText.text = "您当前用户等级为${level.level}，可提现比例为${level.rate}%"
                    }
                } else if (count in level.count until (list[index + 1].count)) {
                    val balance =
                        scaleValue(MoneyConverter, WalletRepository.balanceFlow.value.toFloat())
                    withdrawableAmount = BigDecimal(level.rate.toDouble() * balance / 100).setScale(2, BigDecimal.ROUND_DOWN)
                    binding.amountText.text = withdrawableAmount.toString()
                    binding.levelText.text = "您当前用户等级为${level.level}，可提现比例为${level.rate}%"
                }
            }
        }

        binding.withdrawButton.setOnClickListener {
            onWithdrawClick(it)
        }

        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }

        binding.helpText.text = Html.fromHtml(StringDecoder.decode("", ""))
        binding.helpText.setOnClickListener {
            onHelpClick(it)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CashDialogBinding {
        return CashDialogBinding.inflate(inflater, container, false)
    }


    private fun onWithdrawClick(view: View) {
        val amount = withdrawableAmount
        // A null amount still reaches the withdraw request; only a non-null amount below 0.1 shows
        // the toast instead.
        if (amount != null && amount.toFloat() < 0.1) {
            ToastHelper.show("", "", AppContext)
        } else {
            WalletRepository.requestBatchWithdraw(object : ErrorListener {
                // Success is also reported through onError, as WithdrawErrorCode.SUCCESS, so both
                // outcomes arrive here.
                override fun onError(error: WithdrawErrorCode, message: String) {
                    when (error) {
                        WithdrawErrorCode.SUCCESS -> {
                            EventReporter.logEvent(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                            AppContext.showToast(message)
                            // 更新赚取次数
                            UserSessionManager.resetRewardCount()
                            // Sends the event keyed by the WalletEmpty class name through the
                            // EventSubscriber service.
                            ServiceManager.get(
                                EventSubscriber::class.java
                            ).sendEvent(WalletEmpty::class.java.name, WalletEmpty())
                            // dismissAllowingStateLoss does not throw if the host has already
                            // saved its state.
                            dismissAllowingStateLoss()
                        }

                        else -> {
                            EventReporter.logEvent(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                            AppContext.showToast(message)
                            // The failure path logs its own event and leaves the reward count
                            // unchanged.
                            dismissAllowingStateLoss()
                        }
                    }
                }
            })
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onHelpClick(view: View) {
        // The next dialog uses the activity's fragment manager; requireActivity throws if this
        // fragment is not attached.
        dismissAllowingStateLoss()
        val rewardListDialog = RewardListDialog()
        rewardListDialog.show(
            requireActivity().supportFragmentManager,
            StringDecoder.decode("", "")
        )
    }
}
