/*
 * Timer-finish callback that hides the countdown text and presses the reward button for the user.
 */
package app.dialog

import androidx.core.timer.Interval
import app.permission.ViewUtils as ViewHelper

class TimerFinishClicker(val dialog: RewardAdDialog4): Function2<Interval, Long, Unit> {
    override fun invoke(timer: Interval, remaining: Long) {
        ViewHelper.setInvisible(dialog.binding.countdownText)
        val clickableView = dialog.binding.rewardButton
        // performClick runs the button's click handling as if it were tapped; the check skips this
        // while clicks are disabled.
        if (clickableView.isClickable) {
            clickableView.performClick()
        }

    }
}
