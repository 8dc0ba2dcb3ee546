/*
 * Both forward the name unchanged to recordEvent; only the name tells the two reports apart.
 */
package analytics

/** Reports of the foreground notification (shown / removed), sent as events through [EventReporter]. */
object Reporter {
    fun uploadReport(event: String) = EventReporter.recordEvent(event)

    fun uploadStopReport(event: String) = EventReporter.recordEvent(event)
}
