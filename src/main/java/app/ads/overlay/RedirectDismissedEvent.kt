package app.ads.overlay

/** Posted when the redirect dialog continues to the withdraw page. */
class RedirectDismissedEvent
