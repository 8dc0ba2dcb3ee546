/*
 * Timer tick callback that writes the remaining count into the dialog's countdown text.
 */
package app.dialog

import androidx.core.timer.Interval
import com.obnelia.mobile.ui.core.R

class CountdownTextUpdater(val dialog: RewardAdDialog4) :
    Function2<Interval, Long, Unit> {

    override fun invoke(timer: Interval, interval: Long) {
        // Remaining is end minus count, so end 5 and count 2 shows "3".
        dialog.binding.countdownText.text = dialog.getString(
            R.string.BjjjB2jj475,
            (timer.end - timer.count).toString()
        )
    }

}
