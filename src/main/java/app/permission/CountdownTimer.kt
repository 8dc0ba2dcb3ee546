package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

/** A once-a-second countdown in a scope: onTick gets duration, duration-1 ... 0, then onFinish runs. */
object CountdownTimer {
    fun start(duration: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
        scope.launch {
            for (remaining in duration downTo 0) {
                onTick(remaining)
                if (remaining > 0) delay(1000L)
            }
            onFinish()
        }

    fun startCountdown(duration: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) =
        start(duration, scope, onTick, onFinish)

    fun requestAd(duration: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) =
        start(duration, scope, onTick, onFinish)

    /** [count] ticks, [period] apart (the first one at once); the flow completes after the last. */
    fun tickFlow(period: Duration, count: Int): Flow<Int> = flow {
        for (i in 0 until count) {
            if (i > 0) delay(period)
            emit(i)
        }
    }

    fun countdown(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) =
        start(seconds, scope, onTick, onFinish)
}
