/*
 * Shows a full-screen loading dialog that the user cannot dismiss. It plays an entry scale
 * animation, then a looping spinner rotation and a text alpha pulse, while a ticker fills the
 * progress bar. The dialog closes itself when the ticker flow completes. The scale animator's end
 * listener starts the two looping animators, so they begin only after the entry animation ends.
 * The progress ticker starts from setup on its own.
 */
package app.wallet.withdraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import animation.startUntilDestroyed
import app.config.BaseViewBindingDialogFragment
import app.permission.FlowTimer
import app.text2.StringDecoder
import app.permission.WindowHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LoadingDialogFragment2 : BaseViewBindingDialogFragment<LoadingBindings.LoadingDialogBinding>() {

    companion object {
        fun newInstance() = LoadingDialogFragment2()
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBindings.LoadingDialogBinding =
        LoadingBindings.LoadingDialogBinding.inflate(inflater, container, false)

    /**
     * Together with the MATCH_PARENT height, the dialog window spans the whole screen.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f // No dim

    override fun setupViews() {
        setOutsideTouchCancelable(false) // Prevent dismiss on outside touch
        setCancelable(false) // Prevent dismiss on back press

        // Animate spinner rotation
        val spinnerAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { animation ->
                binding.spinner.rotation = animation.animatedValue as Float
            }
            // Given a single value, the animator runs from 0 to 360 degrees, so one turn takes 3
            // seconds at constant speed. Each restart is seamless because 0 and 360 degrees look
            // the same.
            interpolator = LinearInterpolator()
            duration = 3000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        // Alpha pulse for the title, subtitle and footer
        val fadeAnimator = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                binding.title.alpha = alpha
                binding.subtitle.alpha = alpha
                binding.footer.alpha = alpha
            }
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            // REVERSE makes each pulse go from 0.2 to 1 and back, an 800 ms sweep each way and a
            // 1.6 second full cycle. The text never fades out completely.
            repeatMode = ValueAnimator.REVERSE
        }

        // Initial scale animation
        val scaleAnimator = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.pulse.scaleX = scale
                binding.pulse.scaleY = scale
                binding.pulse.alpha = scale // For fade-in effect
            }
            // The overshoot pushes the value briefly above 1 before it settles at 1, giving the
            // pulse view a small bounce.
            interpolator = OvershootInterpolator()
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Start spinner and fade animations after scale animation
                    spinnerAnimator.startUntilDestroyed(this@LoadingDialogFragment2)
                    fadeAnimator.startUntilDestroyed(this@LoadingDialogFragment2)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        scaleAnimator.start()

        // Fill the progress bar on a 30 ms ticker, then dismiss when the ticker completes
        var progress = 100
        lifecycleScope.launch(Dispatchers.IO) {
            FlowTimer.tickerFlow(
                period = 30.toDuration(DurationUnit.MILLISECONDS),
                max = progress
            ).onEach {
                binding.progressBar.setProgress(100 - progress)
                progress--
            }
                .onCompletion { dismissAllowingStateLoss() }
                .launchIn(lifecycleScope)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so full-screen mode is set again each time the dialog returns
        // to the foreground.
        WindowHelper.setFullScreen(requireActivity(), true)
    }
}
