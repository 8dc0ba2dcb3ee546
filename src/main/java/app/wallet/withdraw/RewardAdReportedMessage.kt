package app.wallet.withdraw

/** The message a withdraw dialog posts once its rewarded ad is reported: the other copies post [WalletEmpty] there. */
typealias RewardAdReportedMessage = WalletEmpty
