package app.config

import android.app.Application

/** The post-splash prompt's view model: its analytics owner. */
class PromptViewModel(application: Application) : BaseViewModel(application)
