package app.splash

import kotlinx.coroutines.flow.MutableStateFlow

internal object LoadingStateFlowLambda : () -> MutableStateFlow<Boolean?> {
    override fun invoke(): MutableStateFlow<Boolean?> = MutableStateFlow(null as Boolean?)
}
