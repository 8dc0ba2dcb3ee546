package app.config

/** [AdRequestCallback] under the name RewardActivity2 implements. */
typealias ActivityAdAction = AdRequestCallback
