/*
 * Handles a withdrawal result for a wallet dialog, logging the result and closing the dialog in
 * every case. On success it shows a cash dialog with the scaled amount. If the selected adapter
 * item is enabled, it also decrements the repository's ad count and posts two bus messages. On
 * failure it logs a second time and shows a toast.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.permission.ToastUtils as ToastHelper
import app.localtask.LocalTaskCompletedMessage
import eventbus.ServiceManager as MessageBus
import eventbus.EventSubscriber as MessageChannel
import app.money.TaskManagerImpl
import app.money.scale
import app.permission.ToastUtils
import app.permission.roundFloat as formatDecimal
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.createCashDialog

class WithdrawResultCallback(private val fragment: WalletDialogFragment) : WithdrawCallback {
    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) {
        EventReporter.logWithdraw(StringDecoder.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            fragment.callCloseDismiss()
            fragment.activity?.let {
                // The dialog appears only while the fragment still has an activity; its text is
                // the amount divided by the task center's scale, formatted with argument 1.
                createCashDialog(((withdrawItemData.amount / TaskManagerImpl.taskCenter.scale).formatDecimal(1)).toString())
                    .apply { show(it.supportFragmentManager, StringDecoder.decode("", "")) }
            }
            // These side effects run only when the adapter's currently selected item is enabled.
            with(fragment.adapter.items[fragment.adapter.selectedIndex]) { if (enabled) {
                WalletRepository.decrementAdCount()
                // Each message is posted on the bus channel under its class name
                val completedMessage = LocalTaskCompletedMessage("", 0)
                MessageBus.channel(MessageChannel::class.java)
                    .post(LocalTaskCompletedMessage::class.java.name, completedMessage, 0L)
                val emptyMessage = WalletEmpty()
                MessageBus.channel(MessageChannel::class.java)
                    .post(WalletEmpty::class.java.name, emptyMessage, 0L)
            } }
        } else {
            EventReporter.logWithdraw(StringDecoder.decode("", ""))
            fragment.callCloseDismiss()
            ToastHelper.show("", "", ToastUtils)
        }
    }
}
