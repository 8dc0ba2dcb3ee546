package app.events

/** Posted when the novice countdown dialog closes. */
class DialogFlowEvent
