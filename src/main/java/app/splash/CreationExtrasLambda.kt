package app.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val ownProducer = this.extrasProducer
        // Fall back to the activity's defaults when there is no producer or it yields nothing
        return ownProducer?.invoke() ?: this.activity.defaultViewModelCreationExtras
    }
}
