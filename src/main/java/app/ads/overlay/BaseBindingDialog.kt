package app.ads.overlay

/** The overlay dialogs' base: the reward-listening binding dialog of app.dialog. */
typealias BaseBindingDialog<VB> = app.dialog.BaseBindingDialogFragment<VB>
