package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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

    fun countdown(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) =
        start(seconds, scope, onTick, onFinish)
}
