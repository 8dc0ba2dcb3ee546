/*
 * Shows a full-screen, non-cancelable dialog that displays a string passed through its arguments,
 * plays an intro scale-and-fade animation, then three looping animations. newInstance puts the
 * string into the arguments bundle, and setupViews reads it back into cashNum and wires up the
 * views. The close button appears after a delay, and the show button opens a task dialog before
 * this one is dismissed.
 */
package app.wallet.withdraw

import ad.loader.AdSlotManager
import app.config.BaseBindingDelegate
import com.obnelia.mobile.ui.core.createTaskDialog
import databinding.LoadingDialogBinding
import app.text2.StringDecoder
import app.permission.ViewUtils as ViewHelper
import app.permission.WindowHelper
import animation.startUntilDestroyed

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingDialogFragment : BaseBindingDelegate<LoadingDialogBinding>() {

    /**
     * Public field for Java callers. setupViews overwrites it from the arguments, using the
     * decoded default when the argument is missing or null, and puts the result into messageText.
     */
    @JvmField
    var cashNum: String = StringDecoder.decode("", "")

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f

    companion object {
        /**
         * A null cashNum is stored as given, and setupViews then substitutes the default. Passing
         * it through arguments keeps it across fragment recreation.
         */
        fun newInstance(cashNum: String?): LoadingDialogFragment {
            val fragment = LoadingDialogFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), cashNum)
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingDialogBinding {
        return LoadingDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        AdSlotManager.getInstance().load(2000)

        cashNum = arguments?.getString(StringDecoder.decode("", ""))
            ?: StringDecoder.decode("", "")

        // With both set, back presses and outside taps do not close the dialog. In this code, only
        // the two button handlers dismiss it.
        setOutsideTouchCancelable(false)
        isCancelable = false

        // Runs 350 ms each way, so one pulse between full and 90% size takes 700 ms.
        val scalePulseAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.showButton.scaleX = scale
                binding.showButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        val fadeScaleAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.fadeView.scaleX = scale
                binding.fadeView.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // With a single value, the animator runs from 0 to 50. Both translation axes get the same
        // value, so translateView slides diagonally and back.
        val translateYAnimator = ValueAnimator.ofFloat(50.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.translateView.translationX = scale
                binding.translateView.translationY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // OvershootInterpolator pushes the fraction past 1 near the end, so the view briefly
        // scales above 1.0 before it settles.
        val introAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.scaleAlphaView.scaleX = scale
                binding.scaleAlphaView.scaleY = scale
                binding.scaleAlphaView.alpha = scale
            }
            duration = 300
            interpolator = OvershootInterpolator()
            // The looping animations start once the intro animation has finished
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    scalePulseAnimator.startUntilDestroyed(this@LoadingDialogFragment)
                    fadeScaleAnimator.startUntilDestroyed(this@LoadingDialogFragment)
                    translateYAnimator.startUntilDestroyed(this@LoadingDialogFragment)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        introAnimator.start()

        // The close button only appears after a short delay
        lifecycleScope.launch {
            // The delay is 2000 ms. lifecycleScope cancels this coroutine if the fragment is
            // destroyed first.
            delay(2000)
            ViewHelper.show(binding.closeButton)
        }
        binding.messageText.text = cashNum
        binding.showButton.setOnClickListener {
            // The task dialog is shown through the activity's fragment manager, so it is not tied
            // to this fragment, which is dismissed right after. Allowing state loss avoids a
            // failure if state has already been saved.
            val dialog = createTaskDialog(StringDecoder.decode("", ""))
            dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            dismissAllowingStateLoss()
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so keep-screen-on is set on the host activity again each time the
        // dialog returns to the foreground.
        WindowHelper.setKeepScreenOn(requireActivity(), true)
    }
}
