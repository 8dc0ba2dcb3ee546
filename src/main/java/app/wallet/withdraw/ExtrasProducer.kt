/*
 * Supplies CreationExtras for building a ViewModel, preferring a caller-provided producer and
 * falling back to the owner's defaults.
 */
package app.wallet.withdraw

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer and a null result both fall through to the owner.
        if (extrasProducer != null) {
            val extras = extrasProducer()
            if (extras != null) {
                return extras
            }
        }
        // Reading the lazy owner may create it here, and an owner without a default factory yields
        // CreationExtras.Empty.
        val owner = ownerDelegate.value as ViewModelStoreOwner
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else null
        return extras ?: CreationExtras.Empty
    }
}
