package app.text2

import ad.loader.EventListener
import analytics.EventReporter

/** The ad slots' event callback: each event goes to the app's event report. */
class AdEventListener : EventListener {
    override fun onEvent(event: String) {
        EventReporter.logEvent(event)
    }
}
