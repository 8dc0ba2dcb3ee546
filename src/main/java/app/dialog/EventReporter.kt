package app.dialog

import eventbus.EventSubscriber
import app.wallet.withdraw.WalletEmpty

object EventReporter {
    @JvmStatic
    fun reportEvent(
        category: String,
        action: String,
        event: String,
        analysisEvent: EventSubscriber,
        eventTag: String,
        data: WalletEmpty,
        value: Long
    ) {
        analysisEvent.report(
            eventTag, data, value
        )
    }
}
