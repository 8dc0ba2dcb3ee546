/*
 * Shows a full-screen dialog with no dim that the user can't dismiss except with btnConfirm. On
 * open, btnConfirm pops in with an overshoot scale. When that ends, an endless linear loop starts
 * on ivIcon, tied to the dialog's lifetime. Tapping confirm reports an event, adds
 * BriveLinGuide2Fragment to the host activity and closes this dialog.
 */
package app.analytics.events

import analytics.EventReporter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import animation.startUntilDestroyed
import app.config.BaseViewBindingDialogFragment
import app.brivelin.databinding.BriveLinDialogBinding
import app.text2.StringDecoder as Strings
import app.permission.ViewUtils
import com.mob.ui.brivelin.BriveLinGuide2Fragment

class BriveLinDialog : BaseViewBindingDialogFragment<BriveLinDialogBinding>() {

    /**
     * MATCH_PARENT on both axes, together with the zero dim amount, makes the dialog's own layout
     * the whole backdrop.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getScreenName(): String = Strings.decrypt("", "")

    override fun getDimAmount(): Float = 0f

    override fun setupViews() {
        // 设置透明状态栏
        ViewUtils.WindowHelper.setTransparentStatusBar(requireActivity(), false)

        // Back and outside taps are both turned off, so btnConfirm is the only way out.
        setOutsideTouchCancelable(false)
        setCancelable(false)


        //缩放
        val animator = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.btnConfirm.scaleX = value
                binding.btnConfirm.scaleY = value
            }
            interpolator = OvershootInterpolator(1.3f)
            duration = 400
        }

        // The icon loop starts from the end callback, so it runs only after the pop-in has
        // finished.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Android also calls onAnimationEnd after a cancel, so the icon loop starts even if
            // the scale animation is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                // With a single value of 360, the animator goes from the property's current value
                // to 360. Each pass takes 7000 ms at constant speed, then restarts, forever.
                ObjectAnimator.ofFloat(binding.ivIcon, Strings.decrypt("", ""), 360f).apply {
                    duration = 7000
                    interpolator = LinearInterpolator()
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    // The loop never stops by itself, so it goes to startUntilDestroyed with this
                    // dialog instead of a plain start.
                    startUntilDestroyed(this@BriveLinDialog)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()

        binding.btnConfirm.setOnClickListener {
            // 点击按钮的事件发送
            EventReporter.trackEvent(Strings.decrypt("", ""))

            // 点击后进入新手奖励步骤弹窗流程
            val activity = requireActivity()
            // The guide goes into the activity's manager, not this dialog's child manager, so it
            // outlives the dismiss that follows. Both calls use the state-loss variants, so a tap
            // after the state is saved doesn't throw.
            activity.supportFragmentManager.beginTransaction()
                .add(BriveLinGuide2Fragment(), Strings.decrypt("", ""))
                .commitAllowingStateLoss()
            dismissAllowingStateLoss()
        }
    }

    /**
     * attachToParent is false because a DialogFragment returns its root view unattached.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BriveLinDialogBinding.inflate(inflater, container, false)
}
