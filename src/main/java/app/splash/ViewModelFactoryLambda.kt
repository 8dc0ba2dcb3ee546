package app.splash

import app.bus.PolicyDialogFragment

internal object ViewModelFactoryLambda : () -> PolicyDialogFragment {
    override fun invoke(): PolicyDialogFragment = PolicyDialogFragment()
}
