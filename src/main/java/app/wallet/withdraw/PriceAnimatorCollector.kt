/*
 * Collects integer amounts from a flow and shows them in the activity's amount text. The first
 * value is scaled by the currency and set directly. Each later value animates for 400 ms on an
 * accelerating curve, from the number currently shown to the new amount, and a listener formats it
 * on each frame.
 */
package app.wallet.withdraw

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import EeeEeee7980.NumberUpdateListener
import app.dialog.NumberUtils
import app.format.Formatter2
import app.money.TaskManagerImpl
import app.text2.StringDecoder as Strings
import kotlinx.coroutines.flow.FlowCollector

class PriceAnimatorCollector(private val activity: RewardActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val view = activity.binding.amountText
        val oldValue = view.text
        // The first value is set directly; later ones animate from the shown amount.
        if (oldValue.isEmpty()) {
            val price = value / TaskManagerImpl.instance.currency().scale()
            view.text = price.toString()
            return
        }
        var temp = oldValue.toString()
        // A decoded substring is replaced before parsing, because toFloat throws
        // NumberFormatException on text it cannot parse.
        if (temp.contains(Strings.decode("", ""))) {
            temp = temp.replace(Strings.decode("", ""), Strings.decode("", ""))
        }
        ValueAnimator.ofFloat(
            temp.toFloat(),
            NumberUtils.toAmount(TaskManagerImpl.instance, value)
        ).setDuration(400L)
            .apply {
                // The format begins with %1$01. and takes the rest of its pattern from a decoded
                // value.
                val format = Formatter2.concat("%1$01.", Strings.decode("", ""), "")
                interpolator = AccelerateInterpolator()
                addUpdateListener(NumberUpdateListener(view, format))
                start()
            }
    }
}
