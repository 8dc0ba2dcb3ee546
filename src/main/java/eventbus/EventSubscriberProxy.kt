/*
 * Shortcuts onto the single bus instance from ServiceManager, keyed by the reified type's full
 * class name. Post and observe meet only when they use the exact same class, and post uses the
 * static type, so posting a value typed Any keys it under java.lang.Object.
 */
package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Typed shortcuts onto the event bus: the key is the event's class name. */
object EventSubscriberProxy {
    inline fun <reified T> observe(
        owner: LifecycleOwner,
        state: Lifecycle.State = Lifecycle.State.STARTED,
        dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
        sticky: Boolean = false,
        noinline onEvent: (T) -> Unit
    ) = ServiceManager.get(EventSubscriber::class.java).subscribe(owner, T::class.java.name, state, dispatcher, sticky, onEvent)

    inline fun <reified T : Any> post(event: T, delay: Long = 0L) =
        ServiceManager.get(EventSubscriber::class.java).post(T::class.java.name, event, delay)
}
