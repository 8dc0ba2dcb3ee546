/*
 * Handles withdraw results for RewardActivity2. On success it dismisses the hint, shows the cash
 * dialog, and, when the current item requires a task, lowers the ad count and posts a
 * LocalTaskCompletedMessage. On failure it dismisses the hint and reports an AdErrors.DEFAULT
 * error.
 */
package app.wallet.withdraw

import app.permission.ToastUtils as ErrorReporter
import com.obnelia.mobile.ui.core.createCashDialog
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.money.scale
import permission.AdErrors
import app.permission.roundFloat as formatAmount
import app.text2.StringDecoder

class Reward2WithdrawResultCallback(private val rewardActivity: RewardActivity2) : WithdrawCallback {
    /**
     * This class overrides onResult rather than onWithdrawResult. A caller that invokes
     * onWithdrawResult directly reaches only the interface's empty default.
     */
    override fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) {
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            rewardActivity.dismissHintDialog()
            createCashDialog(
                withdrawItemData.amount
                    .div(TaskManagerImpl.instance.taskCenter.scale)
                    .formatAmount(1).toString()
            ).show(
                rewardActivity.supportFragmentManager,
                StringDecoder.decode("", "")
            )
            // currentIndex is used unchecked, so an index outside items throws here. Unlike the
            // other listeners, this path posts no WalletEmpty event.
            val currentItem = rewardActivity.adapter.items[rewardActivity.adapter.currentIndex]
            if (currentItem.requiresTask) {
                WalletRepository.instance.decrementAdCount()
                ServiceManager.EventSubscriberFactory.subscriberFor(EventSubscriber::class.java)
                    .post(LocalTaskCompletedMessage::class.java.name, LocalTaskCompletedMessage("", 0), 0L)
            }
        } else {
            rewardActivity.dismissHintDialog()
            ErrorReporter.report("", "", AdErrors.DEFAULT)
        }
    }
}
