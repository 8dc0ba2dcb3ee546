/*
 * Counts on a coroutine in the scope given to startWithScope: the start value is emitted at once,
 * then each period the count rises by one and is emitted, and when the count reaches end the
 * finishers run once and the loop stops. E.g. start 0, end 3 emits 0, 1, 2, 3. pause cancels the
 * job but keeps the count.
 */
package androidx.core.timer

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A counter that goes from [start] up to [end], one step every [period] [unit]: each count goes to the
 * subscribers, the last one also to the finishers. It can be paused and resumed (the dialogs pause it while
 * their window has no focus).
 */
class Interval(val end: Long, private val period: Long, private val unit: TimeUnit, private val start: Long = 0) {
    var count = start
        private set
    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private val finishers = mutableListOf<Interval.(Long) -> Unit>()
    private var scope: CoroutineScope? = null
    private var job: Job? = null
    private var finished = false

    fun subscribe(block: Interval.(Long) -> Unit): Interval = apply { subscribers.add(block) }

    fun finish(block: Interval.(Long) -> Unit): Interval = apply { finishers.add(block) }

    /** Starts counting from [start] in [scope]; the count stops with the scope. */
    fun startWithScope(scope: CoroutineScope): Interval = apply {
        job?.cancel()
        this.scope = scope
        count = start
        finished = false
        job = scope.launch {
            emit()
            run()
        }
    }

    fun pause() {
        job?.cancel()
        job = null
    }

    fun resume() {
        val scope = scope ?: return
        // Ignored before startWithScope, while running, or once finished.
        if (job != null || finished) return
        job = scope.launch { run() }
    }

    private suspend fun run() {
        while (!finished) {
            // A pause mid-delay discards the partial wait; resume waits a full period before the
            // next count.
            delay(unit.toMillis(period))
            count++
            emit()
        }
    }

    private fun emit() {
        subscribers.forEach { it(this, count) }
        // Compared with >=, so a start at or past end finishes on the first emit; e.g. start 5
        // with end 3 emits 5 once and stops.
        if (count >= end) {
            finished = true
            finishers.forEach { it(this, count) }
        }
    }
}
