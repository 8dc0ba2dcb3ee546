/*
 * Collects integers from a flow and shows them in the coin activity's count view. The first value
 * is written straight in after dividing by the task center's scale. Each later value animates from
 * the number on screen to the new scaled value over 400 ms.
 */
package app.wallet.withdraw

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import EeeEeee7980.NumberUpdateListener
import app.dialog.NumberUtils
import app.format.Formatter2
import app.money.TaskManagerImpl
import app.money.scale
import app.text2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

class CounterAnimationCollector(private val coinActivity: CoinWidgetActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Empty text means nothing has been shown yet, so there is no start value to animate from.
        if (coinActivity.binding.countView.getText().length == 0) {
            coinActivity.binding.countView.setText(
                (value / TaskManagerImpl.getTaskCenter().scale).toString()
            )
        } else {
            var i: String = coinActivity.binding.countView.getText().toString()
            // The text is cleaned before toFloat, which throws on text that is not a number.
            if (i.contains(StringDecoder.decode("", ""))) {
                i = i.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            val animator: ValueAnimator = ValueAnimator.ofFloat(i.toFloat(), NumberUtils.scaledValue(TaskManagerImpl, value)).setDuration(400)
            val numberFormat: String = Formatter2.format("%1\$01.", StringDecoder.decode("", ""), "")
            animator.setInterpolator(AccelerateInterpolator())
            animator.addUpdateListener(
                NumberUpdateListener(coinActivity.binding.countView, numberFormat)
            )
            animator.start()
        }
    }
}
