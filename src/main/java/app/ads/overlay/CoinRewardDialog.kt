package app.ads.overlay

/** The coin reward dialog under the package DialogHelper imports it from. */
typealias CoinRewardDialog = app.dialog.CoinRewardDialog
