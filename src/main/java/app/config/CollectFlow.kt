/*
 * Helpers that collect flows only while a LifecycleOwner is at least in a given state, replace a
 * null receiver with a fallback, and step cyclically through a list. Collection runs in
 * lifecycleScope, and each wrap-around step returns the element together with its new index.
 */
package app.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import logging.Logger
import app.text2.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

fun <T> T?.coalesce(
    predicate: T
): T {
    return this ?: predicate
}

fun <T> LifecycleOwner.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.CREATED,
    collector: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        // The block is cancelled when the lifecycle drops below the state and rerun when it
        // returns, so collection restarts each time.
        lifecycle.repeatOnLifecycle(state) {
            flow.collect { collector(it) }
        }
    }
}

fun LifecycleOwner.collectMultiple(vararg collectors: (suspend CoroutineScope.() -> Unit)) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            for (collector in collectors) {
                // Each collector runs in its own child coroutine, so one that never finishes does
                // not hold back the rest.
                launch { collector() }
            }
        }
    }
}


fun <T> List<T>.nextWithIndex(
    currentIndex: Int = 0
): Pair<T, Int> {
    // An empty list throws IllegalArgumentException here, before the modulo could divide by zero.
    require(this.isNotEmpty()) {
        StringDecoder.decode("", "")
    }
    // Wraps around to the first element after the last one
    val nextIndex = (currentIndex + 1) % this.size
    Logger.LogFactory.createWriter(StringDecoder.decode("", "")).write("nextIndex:$nextIndex, object:${this[nextIndex]}, list:${this}, size:${this.size}")
    return this[nextIndex] to nextIndex
}

fun <T> List<T>.previousWithIndex(
    currentIndex: Int = 0
): Pair<T, Int> {
    require(this.isNotEmpty()) {
        StringDecoder.decode("", "")
    }
    // Wraps around to the last element before the first one
    val previousIndex = (currentIndex - 1 + this.size) % this.size
    return this[previousIndex] to previousIndex
}
