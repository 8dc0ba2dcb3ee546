/*
 * Handles the outcome of a withdrawal requested from WithdrawFragment. Every result is logged
 * first. On success it closes the fragment's dialog and, while the fragment is still attached,
 * shows a cash dialog with the converted amount. If the selected item is selectable, it then
 * lowers the repository's ad count and publishes a LocalTaskCompletedMessage and a WalletEmpty on
 * the EventService bus. Any other code logs again, closes the dialog and shows an error toast.
 */
package app.wallet.withdraw

import eventbus.EventSubscriber as EventService
import eventbus.ServiceManager
import analytics.EventReporter
import app.permission.ToastUtils as ErrorReporter
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.money.scale
import app.permission.ToastUtils
import app.permission.roundDouble
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.createCashDialog

class WithdrawFragmentResultListener(val withdrawFragment: WithdrawFragment) :
    WithdrawCallback {
    override fun onWithdrawResult(
        withdrawErrorCode: WithdrawErrorCode,
        withdrawItemData: CacheEntry
    ) {
        EventReporter.logResultEvent(Strings.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            withdrawFragment.callCloseDismiss()
            // A detached fragment has no fragment manager to show the dialog on, so the dialog is
            // skipped, but the ad-count and bus steps below still run.
            if (withdrawFragment.activity != null) {
                createCashDialog(
                    roundDouble(
                        withdrawItemData.amount / TaskManagerImpl.instance.taskCenter.scale,
                        1
                    ).toString()
                ).show(withdrawFragment.requireActivity().supportFragmentManager, Strings.decode("", ""))
            }
            // A selectedPosition of -1 means nothing was chosen and is read as index 0, so the
            // first item decides.
            if (withdrawFragment.itemAdapter.items[if (withdrawFragment.itemAdapter.selectedPosition == -1) 0 else withdrawFragment.itemAdapter.selectedPosition].selectable) {
                WalletRepository.instance.decrementAdCount()
                val taskCompletedMessage = LocalTaskCompletedMessage(
                    "",
                    0
                )
                val serviceManager = ServiceManager.instance
                serviceManager.getService(EventService::class.java).publish(
                    LocalTaskCompletedMessage::class.java.name, taskCompletedMessage, 0L
                )
                val walletEmpty = WalletEmpty()
                serviceManager.getService(EventService::class.java).publish(
                    WalletEmpty::class.java.name, walletEmpty, 0L
                )
            }
        } else {
            EventReporter.logResultEvent(Strings.decode("", ""))
            withdrawFragment.callCloseDismiss()
            ErrorReporter.showErrorToast(
                "",
                "", ToastUtils.instance
            )
        }
    }
}
