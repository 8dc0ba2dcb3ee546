/*
 * Shows a full-screen, undimmed dialog with the ad-count progress toward 5 and some looping
 * animations. When the views are set up, a one-shot intro grows and fades in the glow view. Only
 * when that intro ends do two endless loops start: one scales the image, the other bobs the
 * content up and down. Both loops are passed this dialog when started. Tapping the image or the
 * close view dismisses the dialog with state loss allowed.
 */
package app.luckydraw

import app.databinding.ProgressDialogBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import animation.startUntilDestroyed
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import app.wallet.withdraw.WalletRepository

class ProgressDialog : BaseViewBindingDialogFragment<ProgressDialogBinding>() {

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun getDimAmount() = 0f

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {

        // Moves contentView between -10 and 10 px, reversing every 700 ms, for as long as it runs.
        val flowAnim = ValueAnimator.ofFloat(-10f, 10f).apply {
            addUpdateListener { updateTranslationY(it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            duration = 700
        }

        // No duration is set here, so each pass uses ValueAnimator's default length and
        // interpolator. The image pulses between full size and 90%.
        val zoomAnim = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { updateScale(it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Drives the glow from 0.3 to 1.0 in 300 ms. The overshoot interpolator pushes the value
        // past 1.0 briefly before it settles.
        ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { updateFade(it) }
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {
                }

                // The loops start here rather than in setupViews, so they never overlap the intro.
                override fun onAnimationEnd(animation: Animator) {
                    zoomAnim.startUntilDestroyed(this@ProgressDialog)
                    flowAnim.startUntilDestroyed(this@ProgressDialog)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }.also { it.start() }

        binding.imageView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.closeView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val count = WalletRepository.instance.adCount
        // Integer maths maps the count onto 0–100 in steps of 20. For example, 3 gives 60 and 1
        // gives 20.
        binding.progressBar.progress = count*100/5
        binding.maxText.text = "/5"
        binding.countText.text = "$count"
    }

    private fun updateTranslationY(animation: ValueAnimator) {
        val translationY = animation.animatedValue as Float
        binding.contentView.translationY = translationY
    }

    private fun updateScale(animation: ValueAnimator) {
        val translationXName = animation.animatedValue as Float
        binding.imageView.scaleX = translationXName
        binding.imageView.scaleY = translationXName
    }

    /**
     * One value drives the glow's scale and alpha together, so it fades in as it grows.
     */
    private fun updateFade(animation: ValueAnimator) {
        val dv = animation.animatedValue as Float
        binding.glowView.scaleX = dv
        binding.glowView.scaleY = dv
        binding.glowView.alpha = dv
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProgressDialogBinding {

        return ProgressDialogBinding.inflate(inflater, container, false)
    }

}
