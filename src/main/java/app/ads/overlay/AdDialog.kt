/*
 * Shows a full-screen, non-cancelable reward dialog that plays a chain of entry animations,
 * displays the reward amount and two countdowns, and then loads and shows an ad when the claim
 * button is pressed. startEntryAnimation builds every animator, links the pulse steps through
 * listener objects, starts the first five, and arms both countdowns. Either countdown, or a tap,
 * fires the claim button, which leads to onAdButtonClick and then showAd. The claim button's
 * clickable flag is the shared guard that stops a second ad load while one is in progress. The
 * companion accessors let the anonymous listeners reach the private loading dialog and the
 * binding.
 */
package app.ads.overlay

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.permission.ToastUtils as ToastHelper
import app.config.AdLoadingDialog
import app.config.AppConfigManager
import app.databinding.CashBinding
import app.permission.CountdownTimer
import app.permission.ToastUtils
import app.permission.ViewUtils as ViewHelpers
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.showStartDialog
import kotlinx.coroutines.launch

class AdDialog : BaseBindingDialog<CashBinding>() {

    /**
     * Multiplier applied to every animator duration, so with 1 the glow runs 250L * 1 = 250 ms.
     */
    private val durationScale = 1L
    /**
     * Wall-clock milliseconds captured when the glow animator starts.
     */
    private var startTime = 0L
    /**
     * Creates one loading dialog on first access and reuses it, so onFailure dismisses the same
     * instance that showAd displayed.
     */
    private val adDialogLazy = lazy<AdLoadingDialog<*>> { AdLoadingDialog<Any>() }

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.9f

    override fun getGravity(): Int = Gravity.TOP

    override fun getDialogTag(): String = Strings.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CashBinding =
        CashBinding.inflate(inflater, container, false)

    private fun getAdDialog() = adDialogLazy.value

    /**
     * Shows the loading dialog, hides the close view (invisible keeps its layout space), records
     * an event and requests slot 2001, with callbacks tied to this dialog's lifecycleScope.
     */
    private fun showAd() {
        val dialog = getAdDialog()
        val fragmentManager = requireActivity().supportFragmentManager
        dialog.show(fragmentManager, Strings.decode("", ""))
        ViewHelpers.setInvisible(binding.closeView)
        EventReporter.recordEvent(Strings.decode("", ""))
        AdSlotManager.lazyInstance.loadAdForSlot(
            2001,
            listener = object : AdListener {
                override fun onAdReady(adFlyweight: AdShowable) {
                    EventReporter.logEvent(Strings.decode("", ""))
                    // Once slot 2001 is ready, slot 1022 is asked to reload before the ready ad is
                    // handed to showAdAfterDelay on a coroutine.
                    AdSlotManager.lazyInstance.reloadAd(1022)
                    lifecycleScope.launch {
                        showAdAfterDelay(adFlyweight, this@AdDialog)
                    }
                }

                override fun onFailure() {
                    // On failure the loading dialog is dismissed and the claim button is made
                    // clickable again, so a tap or a still-running countdown can retry the load.
                    requireAdDialog(this@AdDialog).dismissAllowingStateLoss()
                    ToastHelper.report("", "", ToastUtils.instance)
                    bindingOf(this@AdDialog).claimButton.isClickable = true
                }
            },
            scope = lifecycleScope
        )
    }

    private fun onAdButtonClick(view: View) {
        // Clearing clickable first is what the countdown onFinish blocks check, so a countdown
        // ending during a load does not start a second one.
        view.setClickable(false)
        showAd()
    }

    override fun startEntryAnimation() {
        // Back press and outside touches cannot close the dialog; it leaves through
        // onRewardClaimed.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        val glowAnimator = ObjectAnimator.ofFloat(binding.glowView, Strings.decode("", ""), 0f, 1f).apply {
            duration = 250L * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    startTime = System.currentTimeMillis()
                    // Starting the glow also starts the coin panel's own reward animation.
                    bindingOf(this@AdDialog).coinPanel.playRewardAnimation()
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val coinAlphaAnimator = ObjectAnimator.ofFloat(binding.coinView, Strings.decode("", ""), 0.15f, 1f).apply {
            duration = 150L * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The coin view is made visible only when its animator begins, so it does not
                    // show before its fade-in starts at 0.15.
                    ViewHelpers.show(bindingOf(this@AdDialog).coinView)
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val rotationAnimator = ObjectAnimator.ofFloat(binding.coinView, Strings.decode("", ""), 0f, 360f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300L * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The rotation start launches DelayedRefreshCoroutine on the dialog's
                    // lifecycleScope, so it runs alongside the animations.
                    lifecycleScope.launch {
                        DelayedRefreshCoroutine(this@AdDialog)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // This and pulseBounceAnimator animate pulseView over the same range and duration and
        // start together; only pulseBounceAnimator has a follow-up listener.
        val pulseAlphaAnimator = ObjectAnimator.ofFloat(binding.pulseView, Strings.decode("", ""), 0.15f, 1.1f).apply {
            duration = 300L * durationScale
        }

        val pulseBounceAnimator = ObjectAnimator.ofFloat(binding.pulseView, Strings.decode("", ""), 0.15f, 1.1f).apply {
            duration = 300L * durationScale
        }

        // Each later pulse stage starts at the value the previous stage ended on (1.1 to 0.95,
        // 0.95 to 1.02, 1.02 to 1), so the view never jumps between steps.
        val pulseShrinkAnimator = ObjectAnimator.ofFloat(binding.pulseView, Strings.decode("", ""), 1.1f, 0.95f).apply {
            duration = 230L * durationScale
        }

        val pulseShrinkAnimator2 = ObjectAnimator.ofFloat(binding.pulseView, Strings.decode("", ""), 1.1f, 0.95f).apply {
            duration = 230L * durationScale
        }

        val pulseRecoverAnimator = ObjectAnimator.ofFloat(binding.pulseView, Strings.decode("", ""), 0.95f, 1.02f).apply {
            duration = 150L * durationScale
        }

        val pulseRecoverAnimator2 = ObjectAnimator.ofFloat(binding.pulseView, Strings.decode("", ""), 0.95f, 1.02f).apply {
            duration = 150L * durationScale
        }

        val sparkleAnimator = ObjectAnimator.ofFloat(binding.sparkleView, Strings.decode("", ""), 0.15f, 1f).apply {
            duration = 150L * durationScale
        }

        val pulseFinalAnimator = ObjectAnimator.ofFloat(binding.pulseView, Strings.decode("", ""), 1.02f, 1f).apply {
            duration = 190L * durationScale
        }

        val pulseFinalAnimator2 = ObjectAnimator.ofFloat(binding.pulseView, Strings.decode("", ""), 1.02f, 1f).apply {
            duration = 190L * durationScale
        }

        // Moves panelView from 0 to the negative of the dialog_panel_offset dimension.
        val translateAnimator = ObjectAnimator.ofFloat(binding.panelView, Strings.decode("", ""), 0f, -resources.getDimension(R.dimen.dialog_panel_offset)).apply {
            interpolator = DecelerateInterpolator()
            duration = 150L * durationScale
        }

        val spinAnimator = ObjectAnimator.ofFloat(binding.panelView, Strings.decode("", ""), 1f, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 150L * durationScale
        }

        val panelFadeAnimator = ObjectAnimator.ofFloat(binding.shadowView, Strings.decode("", ""), 0.15f, 1f).apply {
            duration = 230L * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    ViewHelpers.show(bindingOf(this@AdDialog).shadowView)
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Chain the pulse steps: grow, shrink, recover, settle
        pulseBounceAnimator.addListener(PairedAnimatorListener(pulseShrinkAnimator, pulseShrinkAnimator2))
        // Only the second animator of each pair carries the next listener, so the chain moves on
        // from that animator.
        pulseShrinkAnimator2.addListener(ChainedAnimatorListener(pulseRecoverAnimator, pulseRecoverAnimator2))
        // The sparkle view is shown and animated when the recover step begins, not after the pulse
        // settles.
        pulseRecoverAnimator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                ViewHelpers.show(bindingOf(this@AdDialog).sparkleView)
                sparkleAnimator.start()
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        pulseRecoverAnimator2.addListener(SequenceAnimatorListener(pulseFinalAnimator, pulseFinalAnimator2))
        // The progress view is removed from layout once its own animation ends.
        binding.progressView.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                ViewHelpers.setGone(bindingOf(this@AdDialog).progressView)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        // The panel reveal is launched as a coroutine with the translate, spin and shadow
        // animators, only after the last pulse step ends.
        pulseFinalAnimator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    RevealAnimationCoroutine(this@AdDialog, translateAnimator, spinAnimator, panelFadeAnimator)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Five animators start together, and their start listeners fire the coin panel animation,
        // the coin visibility change and the delayed refresh.
        glowAnimator.start()
        coinAlphaAnimator.start()
        rotationAnimator.start()
        pulseAlphaAnimator.start()
        pulseBounceAnimator.start()

        // Float division, for example 500 / 100 gives "5.0"; a unitValue of 0 yields Infinity or
        // NaN rather than an exception.
        binding.amountText.text = (AppConfigManager.adSettings.rewardAmount.toFloat() / AppConfigManager.adSettings.unitValue).toString()

        // Claim automatically once either countdown runs out
        CountdownTimer.start(
            duration = 7,
            scope = lifecycleScope,
            onTick = { remain ->
                binding.secondsText.text = "${remain}\u79d2\u540e\u81ea\u52a8\u9886\u53d6"
            },
            onFinish = {
                val button = binding.claimButton
                if (button.isClickable) {
                    // performClick runs the listener even on a non-clickable view, so this check
                    // keeps a countdown from starting an ad load that is already running.
                    button.performClick()
                }
            }
        )

        // The second countdown shows "09:" plus the seconds padded to two digits, so remain 7
        // shows "09:07" and 42 shows "09:42"; whichever countdown finishes first while the button
        // is clickable triggers the claim.
        CountdownTimer.start(
            duration = 60,
            scope = lifecycleScope,
            onTick = { remain ->
                val secondText = if (remain < 10) "0$remain" else remain.toString()
                binding.minuteText.text = "09:$secondText"
            },
            onFinish = {
                val button = binding.claimButton
                if (button.isClickable) {
                    button.performClick()
                }
            }
        )

        // The listener is set after the countdowns are armed, but they only read it once they
        // finish.
        binding.claimButton.setOnClickListener { view -> onAdButtonClick(view) }
    }

    /**
     * Launches ShowDialogCoroutine, opens the start dialog only if the fragment is still attached
     * to an activity, then dismisses without a state-save check.
     */
    override fun onRewardClaimed() {
        lifecycleScope.launch {
            ShowDialogCoroutine()
        }
        activity?.let { showStartDialog(it) }
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Reading the dialog through this accessor creates it if no ad load has created it yet.
         */
        fun requireAdDialog(dialog: AdDialog) = dialog.getAdDialog()

        fun bindingOf(dialog: AdDialog) = dialog.binding
    }
}
