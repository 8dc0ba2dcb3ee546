/*
 * Shows a full-screen, non-cancelable reward dialog that plays a sound, fades in its content and
 * then pulses the reward button, icon and amount while a banner ad loads. Tapping the reward
 * button hides the reward content, shows a loading dialog and loads a slot 2001 ad into the same
 * ad container the banner uses. If that load fails, the button is enabled again so the user can
 * retry. Closing instead completes the task and dismisses the dialog. iconPulseAnimator links the
 * fade-end callback to the reward click, which cancels it.
 */
package app.ads.overlay

import CashDialogBindings.NoviceRewardBinding
import ad.core.AdShowable
import analytics.EventReporter as MessageUtils
import animation.startUntilDestroyed
import app.permission.ToastUtils as ErrorReporter
import ad.loader.AdListener
import ad.loader.AdSlotManager
import app.config.AppConfigManager
import app.progress2.LoadingDialog
import app.money.TaskManagerImpl
import app.permission.AppUtils
import app.permission.ToastUtils
import app.permission.ViewUtils
import app.text2.StringDecoder
import sound.SoundManager
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.showStartDialog
import events.EventNameBuilder

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoviceRewardDialog : BaseBindingDialog<NoviceRewardBinding>() {
    /**
     * Created on first use in showRewardDialog and reused for every later attempt, so each ad
     * request shows and dismisses the same loading dialog.
     */
    private val dialogInstance by lazy { LoadingDialog.newInstance() }
    /**
     * Stays null until the fade-in ends, so a reward tap before then finds nothing to cancel.
     */
    private var iconPulseAnimator: Animator? = null

    override fun getEventPrefix(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getCornerRadius(): Int {
        return 48
    }

    /**
     * Returns the layout constant rather than a pixel count, so together with getHeightPx the
     * dialog fills the window.
     */
    override fun getWidthPx(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeightPx(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setupViews() {


        setOutsideTouchCancelable(false)
        setCancelable(false)

        binding.closeButton.setOnClickListener {

            MessageUtils.reportClickEvent(EventNameBuilder.buildEvent(getEventPrefix(), "_click_close"))

            // Disabling the reward button first stops a tap on it from starting an ad load while
            // the dialog is closing.
            binding.rewardButton.isClickable = false
            closeDismissListener?.onClose()

            TaskManagerImpl.completeTask(true, false)

            dismissAllowingStateLoss()
        }
        // The configured amount is treated as hundredths, and only its digit counts shape the
        // value passed to the amount view.
        val noviceReward = AppConfigManager.getAdSettings().points
        // Each digit group of the amount is rendered by the amount view's own digit animation
        if (noviceReward % 100 == 0)
            // For 12800 the quotient is 128, which has three digits, so the value is built from a
            // length of 3.
            binding.amountView.setValue(FirstTaskManager.zeros((noviceReward / 100).toString().length), false)
        else {
            // For 1250 the quotient is 12.5, and the lengths of the first two pieces of its text
            // set the digit places on each side of the dot.
            val splitText = (noviceReward / 100f).toString().split(StringDecoder.decode("", ""))
            binding.amountView.setValue(
                FirstTaskManager.zeros(splitText[0].length) + "." + FirstTaskManager.zeros(splitText[1].length),
                false
            )
        }
        // Only an amount of exactly 12800 gets the top-reward sound; every other amount gets the
        // normal one.
        if (noviceReward == 12800) {
            SoundManager.play(R.raw.sound_top_reward)
        } else {
            SoundManager.play(R.raw.sound_reward)
        }

        // Runs in the dialog's lifecycle scope, so the delayed fade is dropped if the dialog goes
        // away within the first 500 ms.
        lifecycleScope.launch {

            delay(500)

            ViewUtils.setVisible(binding.fadeView)
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener {
                    binding.fadeView.alpha = (it.animatedValue as Float)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // Alpha is pinned to 1 at the end, and the pulse and the banner request start
                    // only here, about 650 ms after setup.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.fadeView.alpha = 1f
                        val pulseAnimator = createPulseAnimator(
                            binding.rewardButton,
                            binding.iconView,
                            binding.amountView
                        )
                        iconPulseAnimator = pulseAnimator
                        pulseAnimator.startUntilDestroyed(this@NoviceRewardDialog)
                        showAdBanner()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }


        binding.rewardButton.setOnClickListener {
            it.isClickable = false
            // Stops the scaling so the views stay still while the reward ad loads.
            iconPulseAnimator?.cancel()
            ViewUtils.setGone(binding.rewardContainer)
            showRewardDialog()
        }

        setOutsideTouchCancelable(false)
        setCancelable(false)
    }

    override fun trackShow() {

        val adRecord = FirstTaskManager.loadAdRecord()

        // A price above 3000000 selects the first key, and a missing record counts as 0, which
        // selects the second.
        val adShowKey = if ((adRecord?.price ?: 0) > 3000000) {
            StringDecoder.decode("", "")
        } else
            StringDecoder.decode("", "")

        TaskManagerImpl.getRewardReporter()
            .reportStatus(
                adShowKey,
                FirstTaskManager.cachedStatus
            )

        lifecycleScope.launch {
            TaskManagerImpl.refreshTasks()
        }

        showStartDialog(requireActivity())
        // Dismissal waits 300 ms after the start dialog is requested.
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()

        }
    }

    /**
     * All views share one animated value, so they scale together from 1 to 1.1 and back. Each leg
     * takes 500 ms and repeats without end, so the caller must cancel it or bind it to a
     * lifecycle. The animator is returned unstarted.
     */
    fun createPulseAnimator(vararg buttonViews: View): Animator {
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                buttonViews.forEach { btn ->
                    btn.scaleX = scale
                    btn.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    fun showAdBanner() {
        // Requests slot 1040 with a width equal to the screen width minus the banner margin; for
        // example, 1080 px minus 48 px gives 1032. The height is passed as 0.
        AdSlotManager.getInstance().requestAds(
            1040,
            AppUtils.getScreenWidth(requireActivity()) - resources.getDimension(R.dimen.ad_banner_margin)
                .toInt(),
            0,
            object : AdListener {

                override fun onAdLoaded(adFlyweight: AdShowable) {
                    ViewUtils.setVisible(binding.adContainer)
                    // activity is null once the fragment is detached, so the ad is shown only
                    // while the dialog is still attached.
                    activity?.let {
                        adFlyweight.show(it, binding.adContainer, null)
                    }
                }

                // A banner failure is ignored, and the container stays as it was.
                override fun onFailure() {}
            },
            lifecycleScope
        )
    }

    fun showRewardDialog() {
        dialogInstance.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        lifecycleScope.launch {
            delay(300)
            ViewUtils.setInvisible(binding.maskView)
        }

        MessageUtils.reportShowEvent(StringDecoder.decode("", ""))
        AdSlotManager.getInstance().loadAd(
            2001,
            listener = object : AdListener {

                override fun onAdLoaded(adFlyweight: AdShowable) {

                    MessageUtils.reportLoadEvent(StringDecoder.decode("", ""))
                    // Slot 1022 is prepared ahead only after slot 2001 has loaded.
                    AdSlotManager.getInstance().prepareAd(1022)
                    lifecycleScope.launch {
                        dialogInstance.dismissAllowingStateLoss()
                        activity?.let {
                            adFlyweight.show(it, binding.adContainer, null)
                        }
                    }
                }

                // Enabling the button again lets the user retry, while the reward container hidden
                // by the click stays gone.
                override fun onFailure() {

                    dialogInstance.dismissAllowingStateLoss()
                    ErrorReporter.reportError("", "", ToastUtils)
                    binding.rewardButton.isClickable = true
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Inflates without attaching to the container, so the base dialog decides where the root view
     * goes.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NoviceRewardBinding = NoviceRewardBinding.inflate(inflater, container, false)

}
