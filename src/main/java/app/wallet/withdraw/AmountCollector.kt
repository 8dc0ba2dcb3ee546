/*
 * Shows each emitted coin amount in the withdraw screen's amount text. The first value is written
 * at once. Later values animate from the number currently shown to the amount's cash value.
 */
package app.wallet.withdraw

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import EeeEeee7980.NumberUpdateListener
import app.dialog.convertCoinsToCashFast
import app.format.Formatter2 as TextFormatter
import app.money.TaskManagerImpl as TaskManager
import app.text2.StringDecoder as StringTable
import kotlinx.coroutines.flow.FlowCollector

class AmountCollector(private val fragment: WithdrawFragment) :
        FlowCollector<Int> {

    override suspend fun emit(amount: Int) {
        val text = fragment.binding.amountText.text
        // With empty text there is no start number to animate from, so the scaled amount is
        // written directly. For example, 5000 coins at scale 100 show as 50.
        if (text.isEmpty()) {
            fragment.binding.amountText.text = (amount / TaskManager.coinConfig().scale()).toString()
        } else {
            val spannable = fragment.binding.amountText.text.toString()
            // Removes a decoded substring so the shown text can parse as a float. Text that is
            // still not numeric makes toFloat throw.
            val floatText = if(spannable.contains(StringTable.decode("", ""))){
                spannable.replace(StringTable.decode("", ""),StringTable.decode("", ""))
            }else{
                spannable
            }
            // Runs for 400 ms with acceleration. On each frame, NumberUpdateListener writes the
            // current value into amountText using the formatter built below.
            val move = ValueAnimator.ofFloat(
                    floatText.toFloat(),
                    TaskManager.convertCoinsToCashFast(amount)
            )
                .setDuration(400L)
            val formater = TextFormatter.format("%1\$01.", StringTable.decode("", ""), "")
            move.interpolator = AccelerateInterpolator()
            move.addUpdateListener(
                NumberUpdateListener(
                    fragment.binding.amountText, formater
                )
            )
            move.start()
        }
    }
}
