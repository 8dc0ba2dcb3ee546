/*
 * Starts the given animator after suspending for 500 ms, without blocking the calling thread.
 */
package app.wallet.withdraw

import android.animation.ValueAnimator
import kotlinx.coroutines.delay

class DelayedAnimatorStarter(private val animator: ValueAnimator) {

    suspend fun start() {
        delay(500)
        animator.start()
    }
}
