package app.report

import eventbus.EventSubscriber

/** Posts an event on the bus under its key (the reporting form of [EventSubscriber.report]). */
fun reportEvent(
    category: String,
    action: String,
    event: String,
    analysisEvent: EventSubscriber,
    eventTag: String,
    data: Any,
    value: Long
) = analysisEvent.report(eventTag, data, value)
