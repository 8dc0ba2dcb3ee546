/*
 * Advances a percentage on the main looper. setNeedProgress posts a tick that reposts itself every
 * STEP_MS, while reset and onDestroy work on the same counters and handler.
 */
package app.analytics

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner

/**
 * Moves a splash screen's progress bar: one percent every [STEP_MS] while progress is wanted, starting over (and
 * counting the round) when it runs full.
 */
class LaunchProgress(
    private val owner: LifecycleOwner,
    private val callback: ProgressCallback,
) : ProgressController {
    override val maxProgress: Int = 100
    private val handler = Handler(Looper.getMainLooper())
    private var progress = 0
    private var repeatTimes = 0
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            // A round is 101 ticks, about 10.1 s. Progress goes 1 to 100, then the next tick finds
            // 101, drops to 0 and bumps repeatTimes to 1.
            progress++
            if (progress > maxProgress) {
                progress = 0
                repeatTimes++
            }
            callback.onProgress(progress, repeatTimes)
            handler.postDelayed(this, STEP_MS)
        }
    }

    override fun setNeedProgress(need: Boolean) {
        // Returning when nothing changes keeps a second start from posting tick twice, which would
        // double the rate.
        if (need == running) return
        running = need
        if (need) handler.postDelayed(tick, STEP_MS) else handler.removeCallbacks(tick)
    }

    /**
     * Zeroes the counters and reports them at once, but leaves the ticker running if it was.
     */
    override fun reset() {
        progress = 0
        repeatTimes = 0
        callback.onProgress(progress, repeatTimes)
    }

    /**
     * Clears running as well, so a later setNeedProgress(true) posts the tick again instead of
     * returning early.
     */
    override fun onDestroy() {
        running = false
        handler.removeCallbacks(tick)
    }

    companion object {
        const val STEP_MS = 100L
    }
}
