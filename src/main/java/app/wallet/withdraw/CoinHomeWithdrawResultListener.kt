/*
 * Handles the outcome of a withdraw started from CoinHomeActivity. It logs an analytics event and
 * dismisses the activity's hint dialog on every result. On success it shows a cash dialog with the
 * withdrawn amount. If the chosen coin item is enabled, it also lowers the repository's ad count
 * and posts a LocalTaskCompletedMessage and a FlowEvent on the event bus. Any other code logs a
 * second event and shows an error toast.
 */
package app.wallet.withdraw

import analytics.EventReporter
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.obnelia.mobile.ui.core.createCashDialog
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl as TaskManager
import app.wallet.withdraw.WalletEmpty as FlowEvent
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils
import app.permission.roundDouble as formatDecimal

class CoinHomeWithdrawResultListener(private val coinHomeActivity: CoinHomeActivity) : WithdrawCallback {
    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) {
        // This is logged before the code is checked, so it is sent for both success and failure.
        EventReporter.logEventOnce(StringDecoder.decode("", ""))
        // `===` on enum constants is an identity check. Only SUCCESS takes this branch; every
        // other WithdrawErrorCode goes to the else path.
        if (withdrawErrorCode === WithdrawErrorCode.SUCCESS) {
            coinHomeActivity.dismissHintDialog()

            val activity: FragmentActivity? = coinHomeActivity
            if (activity != null) {
                // The amount is divided by the task centre's scale and passed through
                // roundDouble(1) before being shown. For example, an amount of 2500 with a scale
                // of 1000 gives 2.5.
                val dialog = createCashDialog(
                    (withdrawItemData.amount / TaskManager.getTaskCenter().getScale())
                        .formatDecimal(1)
                        .toString()
                )
                val fm: FragmentManager = activity.getSupportFragmentManager()
                dialog.show(fm, StringDecoder.decode("", ""))
            }
            // A selectedIndex of -1 means nothing is chosen and falls back to the first item. If
            // the adapter's item list is empty, get throws here.
            val selected =
                coinHomeActivity.coinAdapter.items
                    .get(if (coinHomeActivity.coinAdapter.selectedIndex == -1) 0 else coinHomeActivity.coinAdapter.selectedIndex)
            // Only an enabled item triggers the bookkeeping below. For a disabled item, the
            // success path ends after the cash dialog.
            if (selected.enabled) {
                // The ad count is lowered before either bus message is posted.
                WalletRepository.decrementAdCount()
                val message = LocalTaskCompletedMessage("", 0)
                val messageSubscriber = ServiceManager.get(EventSubscriber::class.java)
                val messageName = LocalTaskCompletedMessage::class.java.name
                // The message is posted under LocalTaskCompletedMessage's fully qualified class
                // name, so subscribers must listen on that name.
                messageSubscriber.post(messageName, message, 0L)

                val event = FlowEvent()
                val eventSubscriber = ServiceManager.get(EventSubscriber::class.java)
                val eventName = FlowEvent::class.java.name
                // The second post uses the FlowEvent class name with a fresh instance. It is the
                // same bus call as above, with a separate ServiceManager lookup.
                eventSubscriber.post(eventName, event, 0L)
            }
        } else {
            // On failure a second event is logged in addition to the one at the top. The hint is
            // then dismissed before the toast is shown.
            EventReporter.logEventOnce(StringDecoder.decode("", ""))
            coinHomeActivity.dismissHintDialog()
            ToastHelper.showErrorToast(
                "",
                "",
                ToastUtils
            )
        }
    }
}
