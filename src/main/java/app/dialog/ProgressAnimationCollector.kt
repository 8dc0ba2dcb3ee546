/*
 * Animates the dialog's progress bar each time the collected entry list emits. emit hands off to
 * startProgressAnimation, which derives a target from the current wallet balance and animates from
 * zero to it. ProgressAnimatorListener reveals the content view when the animation ends.
 */
package app.dialog

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.money.TaskManagerImpl
import app.wallet.withdraw.CacheEntry
import app.wallet.withdraw.WalletRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects flow of available scores and animates the progress bar accordingly.
 */
class ProgressAnimationCollector(private val dialog: RewardAdDialog) :
    FlowCollector<List<CacheEntry>> {

    override suspend fun emit(value: List<CacheEntry>) {
        startProgressAnimation(value)
    }

    suspend fun startProgressAnimation(availableScores: List<CacheEntry>) {
        val score = WalletRepository.balanceFlow.value
        val scoreFloat = score.toFloat()
        val companion = TaskManagerImpl.getInstance()

        // The target comes from the task manager instance and the balance as a float; toInt drops
        // any fraction, e.g. 37.9 becomes 37.
        val remaining = NumberUtils.computeRemaining(companion, scoreFloat)
        val progressInt = remaining.toInt()

        // Resetting first makes each emission restart the bar from zero.
        dialog.binding.progressBar.setProgress(0)

        // Over one second, decelerating, the animator steps through ints from 0 to the target.
        // Each frame goes to applyAnimatedProgress.
        val progressAnimator = ValueAnimator.ofInt(0, progressInt).apply {
            duration = 1000L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                applyAnimatedProgress(dialog, animation)
            }
            addListener(ProgressAnimatorListener(dialog))
        }
        progressAnimator.start()
    }


    companion object {
        fun applyAnimatedProgress(
            dialog: RewardAdDialog,
            animation: ValueAnimator
        ) {
            // The cast holds because the animator was built with ofInt.
            val animatedValue = animation.getAnimatedValue() as Int
            dialog.binding.progressBar.setProgress(animatedValue)
        }
    }
}
