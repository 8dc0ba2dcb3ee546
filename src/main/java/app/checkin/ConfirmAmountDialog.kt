/*
 * Shows 10000 minus a stored total and lets the user confirm or cancel. The total is read once,
 * when the fragment object is built. setupViews fills the text and starts a progress bar and a
 * text animation, each running 800 ms. Confirm reports an event, runs onConfirm, then dismisses.
 */
package app.checkin

import databinding.CountdownDialogBinding
import preference.SettingsStore
import util.DisplayUtils
import analytics.EventReporter
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup

class ConfirmAmountDialog : BaseViewBindingDialogFragment<CountdownDialogBinding>() {

    /**
     * With no stored value the default 7990 leaves a remainder of 2010.
     */
    private val savedTotal = SettingsStore.get().getLong(
        StringDecoder.decode("", ""),
        7990L
    )
    private val remaining = 10000L - savedTotal
    private var scaleFactor = 50f
    /**
     * Defaults to doing nothing, so the host must set it before the tap for confirm to have an
     * effect.
     */
    var onConfirm: () -> Unit = {}

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CountdownDialogBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Without a context the default 50 stays; otherwise the value is 70% of the screen width,
        // e.g. 1080 px gives 756.
        context?.let { scaleFactor = DisplayUtils.screenWidthPx(it) * 0.7f }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            EventReporter.reportEvent(StringDecoder.decode("", ""))
            onConfirm()
            dismiss()
        }
        binding.remainingText.text = String.format(
            StringDecoder.decode("", ""),
            SignInStreak.formatMoney(remaining)
        )
        startAnimations()
    }

    fun startAnimations() {
        // A zero total skips both animations, leaving the bar as the layout sets it.
        if (savedTotal == 0L) return
        // Whole hundreds of the total: 7990 gives 79, which the bar animates up to from 0.
        val bars = (savedTotal / 100).toInt()
        val barAnim = ValueAnimator.ofInt(0, bars).apply {
            duration = 800
            addUpdateListener {
                binding.progressBar.progress = it.animatedValue as Int
            }
        }
        // Moves the text along with the progress, scaled to the screen width
        val textProgress = (scaleFactor * bars * 0.01f)
        // With scaleFactor 756 and 79 bars the animated value rises from 0 to 756 × 79 × 0.01 ≈
        // 597.2.
        val alphaAnim = ObjectAnimator.ofFloat(
            binding.remainingText, StringDecoder.decode("", ""), 0f, textProgress
        ).apply {
            duration = 800
            addUpdateListener { }
        }
        AnimatorSet().apply {
            // Both animators start together under one set.
            playTogether(barAnim, alphaAnim)
            start()
        }
    }

    companion object CountdownDialogFactory {
        @JvmStatic fun newInstance() = ConfirmAmountDialog()
    }
}
