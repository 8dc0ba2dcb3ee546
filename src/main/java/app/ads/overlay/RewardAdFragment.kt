package app.ads.overlay

/** The novice reward dialog under the name its reward-ad show step (executeAoAdLoading) takes it by. */
typealias RewardAdFragment = RewardDialogFragment
