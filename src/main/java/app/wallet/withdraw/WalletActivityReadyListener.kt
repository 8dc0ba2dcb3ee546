/*
 * Once the activity reports it is ready, wraps the wallet item's coin in a WithdrawMessage and
 * posts it through the event bus.
 */
package app.wallet.withdraw

import eventbus.EventSubscriber
import eventbus.ServiceManager
import androidx.fragment.app.FragmentActivity
import app.config.ActivityReadyListener

class WalletActivityReadyListener(private val walletItemData: WalletItemData):ActivityReadyListener {
    override fun onActivityReady(activity: FragmentActivity) {
        val coin = walletItemData.coin
        val message = WithdrawMessage(coin)
        val eventSubscriber = ServiceManager.EventSubscriberFactory.create(EventSubscriber::class.java)
        // The message class's fully qualified name is the event key, so receivers must subscribe
        // under that same name.
        val name = WithdrawMessage::class.java.name
        eventSubscriber.post(name, message,0)
    }

}
