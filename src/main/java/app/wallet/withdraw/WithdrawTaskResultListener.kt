/*
 * Handles the result of a withdrawal requested by WithdrawTaskAdEventListener for
 * WithdrawTaskDialog. Success closes the dialog and, while the dialog still has an activity, shows
 * a cash dialog. For an enabled selected item it also lowers the ad count, publishes a
 * LocalTaskCompletedMessage and reports a WithdrawSuccessMessage through DialogEvents. Any other
 * code logs a second tag, closes the dialog and shows a toast.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.permission.ToastUtils as ToastHelper
import app.dialog.EventReporter as DialogEvents
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.localtask.LocalTaskCompletedMessage
import app.permission.ToastUtils
import app.permission.roundFloat
import app.money.TaskManagerImpl as TaskCenter
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.createCashDialog

class WithdrawTaskResultListener(private val dialog: WithdrawTaskDialog) : WithdrawCallback {

    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) {
        EventReporter.logEventTag(StringDecoder.decode("", ""))
        
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            dialog.callCloseDismiss()
            val activity = dialog.activity
            
            if (activity != null) {
                // Divides the item amount by the task center's scale and passes the result to
                // roundFloat with 1; the text of that value becomes the cash dialog's amount.
                val amount = roundFloat(withdrawItemData.amount / TaskCenter.getInstance().getScale(), 1)
                val successDialog = createCashDialog(amount.toString())
                successDialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }

            // Completion events are only published for a flagged item
            if (dialog.adapter.items[dialog.adapter.selectedIndex].isEnabled) {
                WalletRepository.decrementAdCount()
                
                val logicEvent = LocalTaskCompletedMessage("", 0)
                ServiceManager
                    .get(EventSubscriber::class.java)
                    .publish(LocalTaskCompletedMessage::class.java.name, logicEvent, 0L)

                // WithdrawSuccessMessage is an alias of WalletEmpty, so the message goes out under
                // WalletEmpty's class name and reaches its listeners.
                val successMessage = WithdrawSuccessMessage()
                val subscriber = ServiceManager.get(EventSubscriber::class.java)
                val messageName = WithdrawSuccessMessage::class.java.name
                DialogEvents.reportEvent("", "", messageName, subscriber, messageName, successMessage, 0L)
            }
        } else {
            EventReporter.logEventTag(StringDecoder.decode("", ""))
            dialog.callCloseDismiss()
            ToastHelper.show("", "", ToastUtils)
        }
    }
}
