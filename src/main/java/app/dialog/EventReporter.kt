/*
 * Funnels event reports to a caller-supplied EventSubscriber: every entry point, in the object or
 * at top level, takes the same parameters and ends in one report call with the tag, data and
 * value. The object keeps no state, so calls need no setup or order.
 */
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
        data: Any,
        value: Long
    ) {
        // The subscriber is passed on each call, so one reporter can serve any number of
        // subscribers.
        analysisEvent.report(
            eventTag, data, value
        )
    }

    /**
     * Delegates to reportEvent, so both names give the same report call.
     */
    @JvmStatic
    fun report(category: String, action: String, event: String, analysisEvent: EventSubscriber, eventTag: String, data: Any, value: Long) =
        reportEvent(category, action, event, analysisEvent, eventTag, data, value)

    /** The forms some dialogs post other messages by: [data] goes to the bus under [eventTag]. */
    @JvmStatic
    fun post(category: String, action: String, event: String, analysisEvent: EventSubscriber, eventTag: String, data: Any, value: Long) =
        analysisEvent.report(eventTag, data, value)

    /**
     * Goes through post, which calls report directly, so the subscriber sees the same call as
     * through reportEvent.
     */
    @JvmStatic
    fun postMessage(category: String, action: String, event: String, analysisEvent: EventSubscriber, eventTag: String, data: Any, value: Long) =
        post(category, action, event, analysisEvent, eventTag, data, value)
}

fun postEvent(category: String, action: String, event: String, analysisEvent: EventSubscriber, eventTag: String, data: Any, value: Long) =
    EventReporter.reportEvent(category, action, event, analysisEvent, eventTag, data, value)
