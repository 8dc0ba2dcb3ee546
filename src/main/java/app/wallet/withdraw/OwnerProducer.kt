/*
 * Adapts an untyped producer to yield a ViewModelStoreOwner, and the cast throws if the result
 * isn't one.
 */
package app.wallet.withdraw

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: Function0<Any?>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
