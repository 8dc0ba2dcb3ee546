/*
 * Shows the badge after a short delay and plays a scale bounce whose end drives the counter update
 * through CounterAnimListener.
 */
package app.ads.overlay

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.delay
import app.permission.show

class ScaleBounceCoroutine(
    private val dialog: RewardDialogFragment,
    private val noviceReward: Int
) {
    suspend operator fun invoke() {
        delay(180L)
        dialog.bindingOf().ivBadge.show()
        // The scale rises from 0.75, overshoots to 1.1 and settles at 1, at constant speed over
        // 450 ms.
        val animator = ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
            duration = 450L
            interpolator = LinearInterpolator()
            addUpdateListener(ScaleAnimationListener(dialog, this))
            addListener(CounterAnimListener(noviceReward, dialog))
            start()
        }
    }
}
