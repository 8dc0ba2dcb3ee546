package app.ads.overlay

import app.progress2.ProgressDialogFragment2

/** The wait shown while the novice rewarded ad loads: the app's default reward wait dialog (see createRewardDialog). */
typealias AdWaitingDialog = ProgressDialogFragment2
