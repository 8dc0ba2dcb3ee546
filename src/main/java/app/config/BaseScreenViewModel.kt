package app.config

/** The screens' base view model under the name the ad browser uses. */
typealias BaseScreenViewModel = BaseViewModel
