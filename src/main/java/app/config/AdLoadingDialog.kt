package app.config

/** The loading dialog a novice dialog shows while its rewarded ad loads. */
typealias AdLoadingDialog<T> = app.progress2.LoadingDialog
