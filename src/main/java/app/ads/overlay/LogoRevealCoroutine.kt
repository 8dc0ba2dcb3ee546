/*
 * After one second, starts the logo pulse, shows and starts the countdown text, shows the claim
 * button, then hands ticks and clicks to CountdownHelper.
 */
package app.ads.overlay

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import util.CountdownHelper
import app.permission.show
import animation.startUntilDestroyed

class LogoRevealCoroutine(private val dialog: RewardDialogFragment) {

    suspend operator fun invoke() {
        delay(1_000L)
        // startUntilDestroyed ties the pulse to the dialog's lifetime.
        dialog.pulseAnimator = dialog.createPulseAnimator(dialog.bindingOf().ivLogo).apply { startUntilDestroyed(dialog) }
        dialog.bindingOf().tvCountdown.show()
        dialog.bindingOf().tvCountdown.startCountdown()
        dialog.bindingOf().btnClaim.show()
        // Six repeats run in the dialog's lifecycle scope and end when that scope is cancelled.
        CountdownHelper.start(
            repeatCount = 6,
            coroutineScope = dialog.lifecycleScope,
            onTick = CountdownTickAction(dialog),
            onClick = ClaimClickAction(dialog)
        )
    }
}
