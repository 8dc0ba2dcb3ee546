/*
 * Lets callers reach the top-level reportEvent through an object; every argument passes straight
 * through, so behaviour is identical either way.
 */
package app.reporting

import eventbus.EventSubscriber

/** The event-posting report under the object name some screens call it by. */
object EventReports {
    fun reportEvent(category: String, action: String, event: String, analysisEvent: EventSubscriber, eventTag: String, data: Any, value: Long) =
        app.report.reportEvent(category, action, event, analysisEvent, eventTag, data, value)
}
