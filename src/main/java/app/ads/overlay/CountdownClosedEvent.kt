package app.ads.overlay

/** Posted when the countdown dialog's close button is tapped. */
class CountdownClosedEvent
