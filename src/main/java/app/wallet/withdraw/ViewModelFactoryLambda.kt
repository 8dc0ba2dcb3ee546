/*
 * Builds a ViewModel factory on demand from a lazily resolved store owner, falling back to the
 * fragment's default factory.
 */
package app.wallet.withdraw

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val provider: ViewModelProvider.Factory? = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            null
        }
        // Null arises only when the owner has no default factory, so the fragment's own factory is
        // used instead.
        val finalProvider = provider ?: thisViewModels.defaultViewModelProviderFactory
        return finalProvider
    }
}
