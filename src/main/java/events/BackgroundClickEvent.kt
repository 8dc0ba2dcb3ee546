package events

/** Posted when an ad is clicked while the app is in the background (RewardAdReporter.onSlotClick). */
class BackgroundClickEvent
