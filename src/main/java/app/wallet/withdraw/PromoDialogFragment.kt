/*
 * Shows a full-screen, undimmed dialog with an animated icon that only its two buttons can close.
 * setupViews turns off both cancel paths, starts the animation chain and wires the buttons. The
 * icon layer's enter animation plays first, and its listener then starts the icon bounce and asks
 * for an ad slot. The close button logs an event before dismissing, while the cancel button just
 * dismisses.
 */
package app.wallet.withdraw

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import ad.loader.AdSlotManager
import animation.createButtonsAnimator
import animation.createDialogEnterAnimator
import animation.startUntilDestroyed
import analytics.EventReporter as MessageUtils
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder as Strings
import CashDialogBindings.PromoDialogBinding

class PromoDialogFragment : BaseViewBindingDialogFragment<PromoDialogBinding>() {
    override fun getScreenName(): String = Strings.decode("", "")

    override fun getDimAmount(): Float = 0f

    // -1 is MATCH_PARENT for both dimensions
    override fun getDialogWidth(): Int = -1

    override fun getDialogHeight(): Int = -1

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PromoDialogBinding =
        PromoDialogBinding.inflate(inflater, container, false)

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        // With both outside touches and back presses disabled, the buttons are the only way out.
        isCancelable = false
        startIconAnimations()
        binding.closeButton.setOnClickListener {
            MessageUtils.logEvent(Strings.decode("", ""))
            // Dismissing with state loss allowed avoids the exception a plain dismiss throws after
            // the state has been saved.
            dismissAllowingStateLoss()
        }
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun startIconAnimations() {
        // The bounce is built here but not started, so it waits for the enter animation to finish.
        val backIconBounce = createButtonsAnimator(binding.iconImage)
        createDialogEnterAnimator(binding.iconLayer).apply {
            // The listener is attached before start() so that the end callback is delivered.
            addListener(ReplayListener(backIconBounce, this@PromoDialogFragment))
            start()
        }
    }

    // Starts the icon animation once the layer's enter animation ends, then loads ad slot 1020.
    class ReplayListener(private val animator: Animator, private val dialog: PromoDialogFragment): Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        /**
         * Android also calls onAnimationEnd after a cancel, so a cancelled enter animation still
         * starts the bounce and the ad load.
         */
        override fun onAnimationEnd(animation: Animator) {
            animator.startUntilDestroyed(dialog)
            AdSlotManager.get().loadAd(1020)
        }
        override fun onAnimationCancel(animation: Animator)  = Unit
        override fun onAnimationRepeat(animation: Animator)  = Unit
    }
}
