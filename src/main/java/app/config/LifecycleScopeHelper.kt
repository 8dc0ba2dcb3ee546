package app.config

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** `owner.lifecycleScope`, in the form the code calls it (two hidden strings, then the owner twice). */
object LifecycleScopeHelper {
    fun lifecycleScopeOf(name: String, key: String, owner: LifecycleOwner, scopeOwner: LifecycleOwner): LifecycleCoroutineScope =
        scopeOwner.lifecycleScope

    fun lifecycleScope(name: String, key: String, owner: LifecycleOwner, scopeOwner: LifecycleOwner) =
        lifecycleScopeOf(name, key, owner, scopeOwner)

    fun scopeOf(name: String, key: String, owner: LifecycleOwner, scopeOwner: LifecycleOwner) =
        lifecycleScopeOf(name, key, owner, scopeOwner)
}
