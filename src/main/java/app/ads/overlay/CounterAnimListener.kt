/*
 * When its animation ends, this listener shows the value converted by the ad exchange rate in the
 * dialog's counter, then starts the logo reveal step.
 */
package app.ads.overlay

import app.config.AppConfigManager as AppSettings
import androidx.lifecycle.lifecycleScope
import android.animation.Animator

class CounterAnimListener(
    private val value: Int,
    private val dialog: RewardDialogFragment
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Multiples of 100 are shown as a whole number, anything else with a fraction
        if (value % 100 == 0) {
            dialog.bindingOf().tvCounter.updateText("${value / AppSettings.getAdSettings().exchangeRate}")
        } else {
            // Converting the rate to Float makes the division keep its fractional part in the
            // text.
            dialog.bindingOf().tvCounter.updateText("${value / AppSettings.getAdSettings().exchangeRate.toFloat()}")

        }
        // launchWhenResumed holds the reveal until the dialog is at least resumed, so it does not
        // run while the dialog is paused.
        dialog.lifecycleScope.launchWhenResumed {
            LogoRevealCoroutine(dialog).invoke()
        }

    }
}
