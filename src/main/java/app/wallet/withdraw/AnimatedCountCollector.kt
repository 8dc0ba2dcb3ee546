/*
 * Turns each emitted coin total into the coin-count view's text. The first value is set at once
 * through the task center's coin rate. Later values animate for 400 ms from the number already
 * shown to the coinsToCash amount, so the view's text is the only record of the previous value.
 */
package app.wallet.withdraw

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import EeeEeee7980.NumberUpdateListener
import app.dialog.coinsToCash
import app.money.TaskManagerImpl
import app.format.Formatter2 as StringConcat
import app.text2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

/**
 * 功能：金币数量更新收集器
 */
class AnimatedCountCollector(
    private val coinHome: CoinHomeActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateCountAnimated(value)
    }

    /**
     * 动画更新金币数量
     */
    suspend fun updateCountAnimated(coins: Int) {
        val t = coinHome.binding.tvCoinCount
        // Empty text means nothing has been shown yet, so there is no start value to animate from.
        if (t.text.isEmpty()) {
            coinHome.binding.tvCoinCount.text = (coins / TaskManagerImpl.instance.taskCenter.coinRate()).toString()
        } else {
            val title = coinHome.binding.tvCoinCount
            var v = title.text.toString()
            // Once the decoded substring is removed, the shown text must parse as a float, or
            // toFloat throws NumberFormatException.
            if (v.contains(StringDecoder.decode("", ""))) {
                v = v.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            val animator =
                ValueAnimator
                    .ofFloat(
                        v.toFloat(),
                        TaskManagerImpl.instance.coinsToCash(coins),
                    ).setDuration(400)
            val f = StringConcat.concat("%1\$01.", StringDecoder.decode("", ""), "")
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(
                NumberUpdateListener(
                    title,
                    f,
                ),
            )
            animator.start()
        }
    }
}
