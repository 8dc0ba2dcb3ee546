/*
 * Handles a withdraw result for CoinWithdrawFragment. Every result is logged first. On success it
 * calls callCloseDismiss and shows a cash dialog with the amount over the task centre's scale. If
 * the adapter's selected item is selectable, it also lowers the ad count, sends a
 * LocalTaskCompletedMessage, and reports a WalletEmpty event through the dialog event reporter.
 * Any other code logs a second event, calls callCloseDismiss and shows a toast.
 */
package app.wallet.withdraw

import analytics.EventReporter
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.obnelia.mobile.ui.core.createCashDialog
import app.dialog.EventReporter as DialogEventReporter
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils
import app.permission.roundDouble

class CoinWithdrawResultListener(val fragment: CoinWithdrawFragment) :
    WithdrawCallback {
    override fun onWithdrawResult(
        withdrawErrorCode: WithdrawErrorCode,
        withdrawItemData: CacheEntry
    ) {
        // This is logged for every result code, before the branch.
        EventReporter.logEventNoExtras(StringDecoder.decode("", ""))
        if (withdrawErrorCode === WithdrawErrorCode.SUCCESS) {
            fragment.callCloseDismiss()
            // fragment.activity is null once the fragment is detached. In that case only the cash
            // dialog is skipped, and the bookkeeping below still runs.
            val activity: FragmentActivity? = fragment.activity
            if (activity != null) {
                // The amount is divided by the scale and rounded with roundDouble(1). For example,
                // 1200 with a scale of 1000 gives 1.2.
                val cashDialog =
                    createCashDialog(
                        (withdrawItemData.amount / TaskManagerImpl.getTaskCenter().getScale())
                            .roundDouble(1)
                            .toString()
                    )
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                cashDialog.show(
                    supportFragmentManager,
                    StringDecoder.decode("", "")
                )
            }
            // Extra bookkeeping only for the currently selected item when its flag is set
            if (fragment
                    .adapter
                    .items
                    .get(fragment
                        .adapter
                        .selectedPosition)
                    .isSelectable
            ) {
                // selectedPosition is used unchecked above, so a position outside items throws
                // before this point. The count is lowered before either event is sent.
                WalletRepository.decrementAdCount()
                ServiceManager.get(EventSubscriber::class.java)
                    .sendEvent(
                        LocalTaskCompletedMessage::class.java.getName(),
                        LocalTaskCompletedMessage("", 0),
                        0L
                    )
                val name = WalletEmpty::class.java.getName()
                // The WalletEmpty class name fills two of reportEvent's arguments. The looked-up
                // EventSubscriber and a new WalletEmpty instance are passed alongside it.
                DialogEventReporter.reportEvent(
                    "",
                    "",
                    name,
                    ServiceManager.get(
                        EventSubscriber::class.java
                    ),
                    name,
                    WalletEmpty(),
                    0L
                )
            }
        } else {
            // The failure path logs a second event and closes the same way the success path does.
            // The toast replaces the cash dialog.
            EventReporter.logEventNoExtras(StringDecoder.decode("", ""))
            fragment.callCloseDismiss()
            ToastHelper.show("", "", ToastUtils)
        }
    }
}
