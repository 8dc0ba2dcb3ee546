/*
 * Shows a non-cancelable dialog whose confirm button is faded and unclickable while a three-second
 * animator counts an integer from 3 down to 0 into a text view. When the animation ends, the
 * button returns to full opacity and becomes clickable, and a click then dismisses the dialog.
 * setupViews sets the click listener and the disabled look before calling startCountdown, so the
 * button cannot respond until the end callback has run.
 */
package app.checkin

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import app.databinding.CashDialogBindings
import app.text2.StringDecoder

/**
 * Dialog with a short countdown. The confirm button stays disabled
 * (and faded) until the countdown finishes; clicking it then dismisses
 * the dialog.
 */
class CountdownDialog : BaseViewBindingDialogFragment<CashDialogBindings>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun setupViews() {
        setDialogCancelable(false)
        binding.confirmButton.setOnClickListener { dismiss() }

        // Start disabled until the countdown completes.
        binding.confirmButton.apply {
            // Only isClickable is turned off, not isEnabled, so the half alpha is the only visual
            // cue and the dismiss listener stays attached.
            alpha = 0.5f
            isClickable = false
        }
        startCountdown()
    }

    fun startCountdown() {
        // A new animator is created on every call, so calling this again starts a second countdown
        // that also rewrites the text and re-enables the button.
        ValueAnimator.ofInt(3, 0).apply {
            duration = 3000
            addUpdateListener {
                // The cast holds because the animator was built with ofInt, and the same number is
                // written again on many frames.
                val value = it.animatedValue as Int
                binding.countdownText.text = String.format(StringDecoder.decode("", ""), value.toString())
            }
            addListener(object : Animator.AnimatorListener {
                // Android also calls onAnimationEnd after a cancel, so the button is re-enabled
                // even when the countdown is cut short.
                override fun onAnimationEnd(animation: Animator) {
                    binding.confirmButton.apply {
                        alpha = 1f
                        isClickable = true
                    }
                    binding.countdownText.text = StringDecoder.decode("", "")
                }

                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CashDialogBindings.inflate(inflater, container, false)

    companion object {
        /** Creates a new countdown dialog. */
        fun newInstance(): CountdownDialog = CountdownDialog()
    }
}
