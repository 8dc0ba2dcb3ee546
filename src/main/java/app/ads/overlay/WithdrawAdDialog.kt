package app.ads.overlay

/** The "to the withdraw page" dialog under the name DialogHelper creates it by. */
typealias WithdrawAdDialog = RedirectDialogFragment
