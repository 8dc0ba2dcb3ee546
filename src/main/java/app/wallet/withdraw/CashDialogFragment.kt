/*
 * Shows a full-screen dialog that the user can only close with its button, greets the user by
 * nickname, shows the current time and plays a chained entrance animation ending in a pulsing
 * confirm button. setupViews reads the cash argument, fills the text views and starts the first
 * animator. Each later animator is started from its predecessor's end listener, in this order:
 * title fade, icon zoom and fade, image bounce, a 300 ms pause, button fade-in, then an endless
 * pulse. Tapping the button closes the dialog and either schedules calendar reminders or asks for
 * calendar permission.
 */
package app.wallet.withdraw

import analytics.EventReporter
import ad.loader.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import animation.startUntilDestroyed
import app.account.UserSessionManager
import app.calendar.CalendarHelper
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import app.time.TimeSync
import app.permission.WindowHelper
import app.permission.show
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CashDialogFragment : BaseViewBindingDialogFragment<LoadingBindings.Binding>() {
    companion object {
        /**
         * Builds the fragment with cashNum stored in its arguments Bundle, which the framework
         * keeps when it recreates the fragment.
         */
        fun newInstance(cashNum: String?) = CashDialogFragment().apply {
            arguments = Bundle().apply {
                putString(StringDecoder.decode("", ""), cashNum)
            }
        }
    }

    var cashNum = StringDecoder.decode("", "")


    override fun setupViews() {
        //.. 广告曝光
        AdSlotManager.instance.showAdForSlot(2000)

        // Reads the value back from the arguments; a missing Bundle or a null entry falls back to
        // the decoded default instead of leaving the field null.
        cashNum = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")

        // Together with setCancelable(false), neither an outside tap nor the back key closes the
        // dialog; within this class only the confirm button's click dismisses it.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        binding.nicknameText.text = UserSessionManager.getUserInfo()?.nickname

        binding.descriptionText.setText(getString(R.string.A7nnnnn49A))

        // balanceText is filled with the current time as formatted by TimeSync, not with a
        // balance.
        binding.balanceText.text = TimeSync.formatNow()


        // Final stage: after the button fades in, this shrinks it to 90% and back, 350 ms each way
        // because of REVERSE, repeating without end.
        val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.confirmButton.scaleX = scale
                binding.confirmButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        // Fades the button from half to full opacity in 60 ms; its end listener hands over to the
        // pulse, passing this fragment to startUntilDestroyed.
        val alphaAnimator = ValueAnimator.ofFloat(0.5f, 1.0f).apply {
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                binding.confirmButton.alpha = alpha
            }
            duration = 60
        }
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                //.. 开始闪烁动画
                scaleAnimator.startUntilDestroyed(this@CashDialogFragment)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Bounces imageView down to 80% and back within 240 ms; with three evenly spaced values
        // and a linear interpolator, each half takes 120 ms.
        val scaleAnimator2 = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.imageView.scaleX = scale
                binding.imageView.scaleY = scale
            }
            interpolator = LinearInterpolator()
            duration = 240
        }
        scaleAnimator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                //.. 显示按钮
                lifecycleScope.launch {
                    delay(300)
                    binding.confirmButton.show()
                    alphaAnimator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Zooms iconView from three times its size down to normal in 240 ms, running alongside
        // alphaAnimator1 so the icon grows in while fading from 10% to full opacity.
        val scaleAnimator1 = ValueAnimator.ofFloat(3.0f, 1.0f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.iconView.scaleX = scale
                binding.iconView.scaleY = scale
            }
            interpolator = LinearInterpolator()
            duration = 240
        }
        scaleAnimator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                //.. 开始scaleAnimator2动画
                scaleAnimator2.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        val alphaAnimator1 = ValueAnimator.ofFloat(0.1f, 1f).apply {
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                binding.iconView.alpha = alpha
            }
            interpolator = LinearInterpolator()
            duration = 240
        }

        // Entry point of the chain: fades the title in over 210 ms. Adding each stage's duration,
        // the button starts pulsing about 210 + 240 + 240 + 300 + 60 = 1050 ms after setupViews.
        ValueAnimator.ofFloat(0f, 1.0f).apply {
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                binding.titleText.alpha = alpha
            }
            interpolator = LinearInterpolator()
            duration = 210
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimator1.start()
                    alphaAnimator1.start()
                    binding.iconView.show()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()

        binding.confirmButton.setOnClickListener {
            // Dismisses first, then branches on calendar permission. With permission, reminders
            // are scheduled on the IO dispatcher, off the main thread. Without it, permission is
            // requested and an event is reported.
            dismissAllowingStateLoss()
            if (CalendarHelper.hasPermissions(activity)) {
                GlobalScope.launch(Dispatchers.IO) {
                    CalendarHelper.scheduleReminders(activity, true)
                }
            } else {
                CalendarHelper.requestPermissions(activity)
                EventReporter.dispatchEvent(StringDecoder.decode("", ""))
            }
        }
    }


    override fun getScreenName() = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LoadingBindings.Binding.inflate(inflater, container, false)

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, used here for both width and height.
     */
    override fun getWidth() = -1

    override fun getHeight() = -1

    override fun getDimAmount() = 0.9f

    /**
     * Fullscreen is applied again on every resume, not only when the dialog first appears.
     */
    override fun onResume() {
        super.onResume()
        //.. 设置全屏显示
        WindowHelper.setFullscreen(requireActivity(), true)
    }
}
