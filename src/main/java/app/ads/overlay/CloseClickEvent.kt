package app.ads.overlay

/** Posted when the reward overlay's close button is tapped. */
class CloseClickEvent
