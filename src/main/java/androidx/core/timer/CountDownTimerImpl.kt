/*
 * Counts down against SystemClock.elapsedRealtime rather than summing intervals: start fixes the
 * end time, every tick recomputes the time left from it, pause stores the remainder, and start
 * resumes from that stored value; all ticks are posted to the main looper.
 */
package androidx.core.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/** A countdown of [millisInFuture] that ticks every [countDownInterval] on the main thread and can be paused and resumed. */
class CountDownTimerImpl(millisInFuture: Long, private val countDownInterval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnTimerListener? = null
    private var millisLeft = millisInFuture
    private var stopAt = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            // E.g. stopAt 10000 and now 7300 gives 2700 left, however late the post ran.
            millisLeft = stopAt - SystemClock.elapsedRealtime()
            if (millisLeft <= 0) {
                millisLeft = 0
                running = false
                listener?.onFinish()
            } else {
                listener?.onTick(millisLeft)
                // The wait is capped at the time left, so with an interval of 1000 and 400 left,
                // the finish fires after 400 ms.
                handler.postDelayed(this, minOf(countDownInterval, millisLeft))
            }
        }
    }

    fun setOnTimerListener(listener: OnTimerListener?) {
        this.listener = listener
    }

    /** Starts, or resumes with the time that was left when paused. */
    fun start() {
        // After finishing, millisLeft is 0, so a finished timer never starts again.
        if (running || millisLeft <= 0) return
        running = true
        stopAt = SystemClock.elapsedRealtime() + millisLeft
        handler.post(tick)
    }

    fun pause() {
        if (!running) return
        handler.removeCallbacks(tick)
        millisLeft = stopAt - SystemClock.elapsedRealtime()
        running = false
    }

    fun release() {
        handler.removeCallbacks(tick)
        if (running || millisLeft > 0) listener?.onCancel()
        running = false
        listener = null
    }
}
