package config

import androidx.lifecycle.ViewModel

/** The WeChat-authorisation prompt's (EmpowerFragment) view model; the prompt keeps no state in it. */
class EmpowerViewModel : ViewModel()
