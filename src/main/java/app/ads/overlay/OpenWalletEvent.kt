package app.ads.overlay

/** Posted when the reward overlay closes through its "total" button: the wallet should open. */
class OpenWalletEvent
