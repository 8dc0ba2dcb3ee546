/*
 * Routes events by string key through coroutine shared flows, one plain and one sticky per key,
 * each made on first use by either side. Posting emits into both flows, so the sticky flow keeps
 * the latest event for subscribers that arrive later. Each subscription is a lifecycle observer.
 * It starts a collector when its owner reaches the wanted state and cancels it when the owner
 * drops below that state.
 */
package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The app's event bus: events are posted under a key (the event class name) and delivered to each
 * subscriber while its owner is at least in the subscriber's state; sticky subscribers also get the last event.
 * Reached as ServiceManager.get(EventSubscriber::class.java); the many method names are the forms callers use.
 */
class EventSubscriber {

    private val events = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    /**
     * A replay of one hands a collector that starts later the last event posted under the key.
     */
    private val stickyEvents = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    /**
     * Posts run in this scope, not the caller's, so a delayed post outlives its caller;
     * SupervisorJob keeps one failed post from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Racing threads may both build a flow, but getOrPut returns the stored one to each.
     */
    private fun flowOf(key: String, sticky: Boolean) = (if (sticky) stickyEvents else events).getOrPut(key) {
        // The unlimited extra buffer keeps emit from suspending on a slow collector; plain flows
        // drop events posted while nobody collects.
        MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> subscribe(
        owner: LifecycleOwner,
        key: String,
        state: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        sticky: Boolean,
        onEvent: (T) -> Unit
    ) {
        val flow = flowOf(key, sticky)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            private var job: Job? = null

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // addObserver brings a new observer up to the owner's current state, so an owner
                // that is already started begins collecting at once.
                if (source.lifecycle.currentState.isAtLeast(state)) {
                    // The null check keeps ON_START followed by ON_RESUME from starting a second
                    // collector.
                    if (job == null) job = owner.lifecycleScope.launch(dispatcher) { flow.collect { onEvent(it as T) } }
                } else {
                    // Falling below the state, destroy included, stops collection; a sticky
                    // subscriber that comes back gets the last event again.
                    job?.cancel()
                    job = null
                }
            }
        })
    }

    fun <T> observeEvent(owner: LifecycleOwner, key: String, state: Lifecycle.State, dispatcher: CoroutineDispatcher, sticky: Boolean, onEvent: (T) -> Unit) =
        subscribe(owner, key, state, dispatcher, sticky, onEvent)

    fun <T> observe(owner: LifecycleOwner, key: String, state: Lifecycle.State, dispatcher: CoroutineDispatcher, sticky: Boolean, onEvent: (T) -> Unit) =
        subscribe(owner, key, state, dispatcher, sticky, onEvent)

    fun <T> startTask(owner: LifecycleOwner, key: String, state: Lifecycle.State, dispatcher: CoroutineDispatcher, sticky: Boolean, onEvent: (T) -> Unit) =
        subscribe(owner, key, state, dispatcher, sticky, onEvent)

    inline fun <reified T> subscribe(
        owner: LifecycleOwner,
        state: Lifecycle.State = Lifecycle.State.STARTED,
        dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
        sticky: Boolean = false,
        noinline onEvent: (T) -> Unit
    ) = subscribe(owner, T::class.java.name, state, dispatcher, sticky, onEvent)

    /** Posts [event] under [key] after [delayMs]. */
    fun post(key: String, event: Any, delayMs: Long = 0L) {
        // On the main thread with no delay, the emit happens before post returns; from another
        // thread it is queued to the main thread.
        scope.launch {
            delay(delayMs)
            flowOf(key, false).emit(event)
            flowOf(key, true).emit(event)
        }
    }

    fun postEvent(key: String, event: Any, delayMs: Long = 0L) = post(key, event, delayMs)
    fun publish(key: String, event: Any, delayMs: Long = 0L) = post(key, event, delayMs)
    fun recordEvent(key: String, event: Any, delayMs: Long = 0L) = post(key, event, delayMs)
    fun send(key: String, event: Any, delayMs: Long = 0L) = post(key, event, delayMs)
    fun sendEvent(key: String, event: Any, delayMs: Long = 0L) = post(key, event, delayMs)
    fun report(key: String, event: Any, delayMs: Long = 0L) = post(key, event, delayMs)
    fun subscribe(key: String, event: Any, delayMs: Long) = post(key, event, delayMs)
    fun register(key: String, event: Any, delayMs: Long) = post(key, event, delayMs)
}
