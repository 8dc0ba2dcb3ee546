package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A seconds countdown in [scope]: [onTick] gets the seconds left, from [totalSeconds] down to 1, then [onFinish] runs. */
object CountdownTimer {
    fun start(totalSeconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job = scope.launch {
        for (remain in totalSeconds downTo 1) {
            onTick(remain)
            delay(1000)
        }
        onFinish()
    }
}
