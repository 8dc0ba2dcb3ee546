/*
 * Collects integer counts into the withdraw dialog's count view, writing the first value directly
 * and animating each later change from the shown number to the new scaled value.
 */
package app.wallet.withdraw

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import EeeEeee7980.NumberUpdateListener
import app.dialog.NumberUtils
import app.money.TaskManagerImpl
import app.format.Formatter2
import kotlinx.coroutines.flow.FlowCollector

internal class TextCountCollector(private val dialog: WithdrawTaskDialog) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val tv = dialog.binding.countView
        // An empty view means nothing is shown yet, so the value divided by the task center's
        // scale is written without animation.
        if (tv.text.isEmpty()) {
            tv.setText((value / TaskManagerImpl.instance.getTaskCenter().getScale()).toString())
        } else {
            val regex = LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")
            val string = tv.text.toString()
            // Text that matches the pattern is replaced before parsing, and toFloat throws if the
            // rest is not numeric.
            val rawNumber = if (string.contains(regex)) string.replace(regex,
        LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")) else string
            val expectedValue = NumberUtils.toScaledValue(TaskManagerImpl.instance, value)
            val animator = ValueAnimator.ofFloat(rawNumber.toFloat(), expectedValue).setDuration(400L)
            val precision = Formatter2.format("%1\$01.",
        LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""),
        "")
            // The animation runs for 400 ms, and the listener receives the view and the precision
            // string on each update.
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(NumberUpdateListener(tv, precision))
            animator.start()
        }
    }
}
