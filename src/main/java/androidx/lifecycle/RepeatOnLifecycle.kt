/*
 * Suspends the caller until the lifecycle is DESTROYED, while an observer starts block in a child
 * job whenever the state is at least the given state and cancels that job when it drops below;
 * cancelling the caller also cancels block and removes the observer.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Runs [block] each time the lifecycle reaches [state] and cancels it when the lifecycle falls below it; returns once
 * the lifecycle is DESTROYED (lifecycle 2.4's repeatOnLifecycle, which the lifecycle served here lacks).
 */
suspend fun Lifecycle.repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    // Already destroyed: returns at once and block never runs.
    if (currentState == Lifecycle.State.DESTROYED) return
    withContext(Dispatchers.Main.immediate) {
        var job: Job? = null
        var observer: LifecycleEventObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                observer = LifecycleEventObserver { _, _ ->
                    if (currentState.isAtLeast(state)) {
                        // The null check keeps repeated events above the state from starting a
                        // second copy.
                        if (job == null) job = launch(block = block)
                    } else {
                        job?.cancel()
                        job = null
                    }
                    if (currentState == Lifecycle.State.DESTROYED && cont.isActive) cont.resume(Unit)
                }
                addObserver(observer!!)
            }
        } finally {
            job?.cancel()
            observer?.let { removeObserver(it) }
        }
    }
}

suspend fun LifecycleOwner.repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
    lifecycle.repeatOnLifecycle(state, block)
