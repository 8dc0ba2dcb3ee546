/*
 * Shows a dialog with a pulsing view, close, confirm and dismiss buttons, and a count line whose
 * count and notice text are coloured. The count line appears only when SignInStreak reports a
 * positive remaining count. initTVContent sets the title, decides whether to show the count, wires
 * each button to report an event and dismiss, and then starts the endless pulse. Callers hook in
 * through onConfirm, which runs after the confirm button dismisses the dialog, and through
 * setOnDismiss, which stores a listener in the base class's dismissListener.
 */
package app.checkin

import CashDialogBindings.DialogVideoCountBinding
import analytics.EventReporter
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import animation.startUntilDestroyed
import app.config.BaseViewBindingDialogFragment
import app.config.DialogDismissListener
import app.permission.ViewUtils
import com.obnelia.mobile.ui.core.R
import app.checkin.SignInStreak
import app.text2.StringDecoder

/**
 * 显示可观看视频次数的弹窗，带脉冲动画
 */
class VideoCountDialog : BaseViewBindingDialogFragment<DialogVideoCountBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): VideoCountDialog {
            return VideoCountDialog()
        }
    }

    /**
     * Defaults to a no-op, so pressing confirm with nothing assigned only reports the event and
     * dismisses.
     */
    var onConfirm: () -> Unit = {}

    fun setOnDismiss(block: () -> Unit) {
        // Wraps the block in a DialogDismissListener and replaces any listener set earlier. The
        // base class decides when it fires.
        dismissListener = DialogDismissListener { block() }
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initTVContent() {
        binding.titleText.BooB329ooo(StringDecoder.decode("", ""))
        binding.titleText.Baaa2281Baa(StringDecoder.decode("", ""))

        val videoCount = SignInStreak.currentRemaining()
        // A count of zero or below skips formatting and hides the text; for example,
        // currentRemaining() = 0 leaves videoCountText hidden.
        if (videoCount > 0) {
            showVideoCount(videoCount, requireContext())
        } else {
            ViewUtils.hide(binding.videoCountText)
        }

        binding.closeButton.setOnClickListener {
            EventReporter.trackEvent(StringDecoder.decode("", ""))
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            EventReporter.trackEvent(StringDecoder.decode("", ""))
            // dismiss is requested before onConfirm runs, so the callback executes while the
            // dialog is already closing.
            dismiss()
            onConfirm()
        }
        binding.dismissButton.setOnClickListener {
            EventReporter.trackEvent(StringDecoder.decode("", ""))
            dismiss()
        }
        startPulseAnimation()
    }

    /**
     * 循环缩放动画：1.0 -> 0.8 -> 1.0
     */
    fun startPulseAnimation() {
        // The keyframes 1.0, 0.8, 1.0 over 600 ms shrink the view to 80% about halfway through and
        // grow it back. Because each loop ends at 1.0, RESTART begins the next loop without a
        // jump.
        val animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f)
        animator.duration = 600L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener { updated ->
            val scale = updated.animatedValue as Float
            binding.pulseView.scaleX = scale
            binding.pulseView.scaleY = scale
        }
        // With INFINITE repeats this animator never finishes on its own, so its lifetime is left
        // to startUntilDestroyed.
        animator.startUntilDestroyed(this)
    }

    /**
     * 显示视频观看次数，并对特定文案进行染色
     * @param videoCount 可观看的视频数量.
     * @param context Context.
     */
    fun showVideoCount(videoCount: Int, context: Context) {
        // The count is inserted as a string so the same digits can be located again with indexOf
        // below.
        val totalText = String.format(StringDecoder.decode("", ""), videoCount.toString())
        val videoCountText = videoCount.toString()
        val noticeText = StringDecoder.decode("", "")
        // Two separate span objects are needed because setting one span instance a second time
        // moves it rather than adding a new range.
        val vCTextColor = ForegroundColorSpan(ResourcesCompat.getColor(context.resources, R.color.text_highlight, context.theme))
        val vCTextColor2 = ForegroundColorSpan(ResourcesCompat.getColor(context.resources, R.color.text_highlight, context.theme))
        val videoCountSpannable = SpannableString(totalText)
        // Each span starts at the first occurrence of its text. For example, videoCount = 12 gives
        // "12", so the first span runs from that index to index + 2.
        val videoCountIndex = totalText.indexOf(videoCountText)
        val noticeIndex = totalText.indexOf(noticeText)
        // SPAN_INCLUSIVE_INCLUSIVE extends the colour to text inserted at either edge of each
        // range.
        videoCountSpannable.setSpan(vCTextColor, videoCountIndex, videoCountIndex + videoCountText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        videoCountSpannable.setSpan(vCTextColor2, noticeIndex, noticeIndex + noticeText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.videoCountText.setText(videoCountSpannable)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogVideoCountBinding {
        return DialogVideoCountBinding.inflate(inflater, container, false)
    }
}
