/*
 * onTick and onFinish arrive on the main thread; onFinish comes once, when no time is left.
 */
package androidx.core.timer

/** What a [CountDownTimerImpl] tells its listener: each tick with the time left, the end, a release before the end. */
interface OnTimerListener {
    fun onTick(millisUntilFinished: Long)

    fun onFinish()

    fun onCancel()
}
