package app.config

/** The screens' base view model under the name the splash-ad page uses. */
typealias ScreenViewModel = BaseViewModel
