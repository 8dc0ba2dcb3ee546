/*
 * Handles a withdrawal result for the reward activity. Every result reports an event first. A
 * failure reports a second event, closes the hint dialog, shows an error and stops. A success
 * closes the hint dialog and shows a cash dialog with the scaled amount. If the selected adapter
 * item is enabled, it then decrements the ad count and posts two events.
 */
package app.wallet.withdraw

import analytics.EventReporter as MessageUtils
import com.obnelia.mobile.ui.core.createCashDialog
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.dialog.EventReporter as DialogEventReporter
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.money.scale
import app.permission.ToastUtils as ErrorReporter
import app.text2.StringDecoder
import app.permission.ToastUtils
import app.permission.roundFloat as formatLongPercent

class WithdrawResultListener(private val rewardActivity: RewardActivity) : WithdrawCallback {

    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) {
        MessageUtils.reportEvent(StringDecoder.decode("", ""))
        // Any code other than SUCCESS takes this early-return path, so the cash dialog and the
        // bookkeeping below never run for a failure.
        if (withdrawErrorCode != WithdrawErrorCode.SUCCESS) {
            MessageUtils.reportEvent(StringDecoder.decode("", ""))
            rewardActivity.dismissHintDialog()
            ErrorReporter.showError("", "", ToastUtils)
            return
        }
        rewardActivity.dismissHintDialog()
        rewardActivity.let {
            // The shown amount is the entry's amount divided by TaskManagerImpl's scale, passed
            // through formatLongPercent(1) and then turned into text.
            createCashDialog((withdrawItemData.amount / TaskManagerImpl.getInstance().scale).formatLongPercent(1).toString()).show(
                it.supportFragmentManager,
                StringDecoder.decode("", "")
            )
        }
        // selectedIndex must be a valid position in the adapter's items, because this item decides
        // whether the follow-up updates run.
        val currentItem = rewardActivity.adapter.items[rewardActivity.adapter.selectedIndex]
        if (currentItem.enabled) {
            WalletRepository.decrementAdCount()
            val message = LocalTaskCompletedMessage("", 0)
            ServiceManager.EventSubscriberFactory.create(EventSubscriber::class.java).post(LocalTaskCompletedMessage::class.java.name, message, 0L)
            val walletEmpty = WalletEmpty()
            val subscriber = ServiceManager.EventSubscriberFactory.create(EventSubscriber::class.java)
            val name = WalletEmpty::class.java.name
            // The WalletEmpty payload is reported under its class name, which is passed twice
            // along with a fresh subscriber.
            DialogEventReporter.reportEvent(
                "",
                "",
                name,
                subscriber,
                name,
                walletEmpty,
                0L
            )
        }
    }
}
