package app.config

import android.app.Application

/** The in-app browser's view model: its analytics owner. */
class BrowserViewModel(application: Application) : BaseViewModel(application)
