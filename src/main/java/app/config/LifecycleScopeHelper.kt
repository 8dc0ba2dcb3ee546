/*
 * Every form returns owner.lifecycleScope, and tag, name and receiver do not affect the result.
 * Work launched there is cancelled when owner is destroyed, whatever receiver is passed.
 */
package app.config

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The scope of [owner] (the two-owner form WalletRepository calls). */
fun lifecycleScopeOf(owner: LifecycleOwner, receiver: LifecycleOwner) = owner.lifecycleScope

/** The coroutine scope of a lifecycle owner (cancelled when it is destroyed). */
object LifecycleScopeHelper {
    @JvmStatic
    fun lifecycleScopeOf(tag: String, name: String, owner: LifecycleOwner, receiver: LifecycleOwner) = owner.lifecycleScope
    @JvmStatic
    fun lifecycleScope(tag: String, name: String, owner: LifecycleOwner, receiver: LifecycleOwner) = owner.lifecycleScope
    @JvmStatic
    fun create(tag: String, name: String, owner: LifecycleOwner, receiver: LifecycleOwner) = owner.lifecycleScope
    @JvmStatic
    fun scopeOf(tag: String, name: String, owner: LifecycleOwner, receiver: LifecycleOwner) = owner.lifecycleScope
}
