/*
 * Receives each value from LaunchProgress; the ticks deliver them on the main looper.
 */
package app.analytics

/** Told each step of a [LaunchProgress]: the percentage and how many times the bar has run full. */
interface ProgressCallback {
    fun onProgress(progress: Int, repeatTimes: Int)
}
