package app.ads.overlay

/** Posted when the splash-ad page closes. */
class AdPageClosedEvent
