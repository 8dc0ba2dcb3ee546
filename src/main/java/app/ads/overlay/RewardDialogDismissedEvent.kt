package app.ads.overlay

/** Posted when the novice progress dialog (RewardAdDialog) is dismissed. */
class RewardDialogDismissedEvent
