/*
 * Collects coin totals from a flow into the wallet's value text. The first value is written
 * directly as coins divided by the coin rate. Each later value animates over 400 ms with
 * acceleration, from the number currently shown to the new cash amount.
 */
package app.wallet.withdraw

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.dialog.NumberUtils
import app.format.Formatter2
import app.money.TaskManagerImpl
import app.text2.StringDecoder
import EeeEeee7980.NumberUpdateListener
import kotlinx.coroutines.flow.FlowCollector

internal class CoinCountCollector(
    private val wallet: WalletDialogFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateCoinCount(value)
    }

    private suspend fun updateCoinCount(coinValue: Int) {
        // Empty text means no value has been shown yet, so there is no start point to animate
        // from.
        if (wallet.binding.valueText.text.isEmpty()) {
            wallet.binding.valueText.setText((coinValue / TaskManagerImpl.instance.taskCenter.coinRate()).toString())
        } else {
            val valueView = wallet.binding.valueText
            var currentValueText = valueView.text.toString()
            // The shown text is rewritten before toFloat parses it as the animation's start value.
            if (currentValueText.contains(StringDecoder.decode("", ""))) {
                currentValueText =
                    currentValueText.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Animate from the shown value to the new amount
            val valueAnimator = ValueAnimator.ofFloat(
                currentValueText.toFloat(),
                NumberUtils.toCashAmount(TaskManagerImpl.instance, coinValue),
            ).setDuration(400L)
            val format = Formatter2.concat("%1$01.", StringDecoder.decode("", ""), "")
            valueAnimator.interpolator = AccelerateInterpolator()
            // On each frame the listener gets the value view and the format built above.
            valueAnimator.addUpdateListener(NumberUpdateListener(valueView, format))
            valueAnimator.start()
        }
    }
}
