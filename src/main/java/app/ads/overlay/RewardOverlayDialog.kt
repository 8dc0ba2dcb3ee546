/*
 * Runs a full-screen reward dialog that shows the configured reward amount, animates in, and gates
 * its main button behind a rewarded ad. The first total press loads the ad in slot 1020 and
 * disables the button; either the ad closing or a three-second timeout sets canClose and
 * re-enables it, after which the next press finishes the task. The close button and that second
 * press both call showCompletionDialog, which hides the layout, reports and completes the task,
 * resets the withdraw time and, after a spinner delay, dismisses everything and posts bus events.
 * Failed or reported ads fall back to an express ad in slot 1040 after two seconds.
 */
package app.ads.overlay

import ad.core.AdCallback
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import events.EventNameBuilder as EventNames
import analytics.EventReporter as MessageUtils
import animation.createBounceAnimator
import animation.startUntilDestroyed
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.config.AppConfigManager
import app.config.BaseViewBindingDialogFragment
import app.error.ApiError
import app.money.TaskManagerImpl
import app.permission.AdLoader
import app.permission.ViewUtils
import app.progress2.SpinnerDialogFragment
import app.time.TimeSync
import app.wallet.withdraw.WalletEmpty
import app.wallet.withdraw.WalletRepository
import com.obnelia.mobile.ui.core.R
import databinding.RewardOverlayDialogBinding as CashDialogBindings
import eventbus.EventSubscriber
import eventbus.ServiceManager
import sound.SoundManager
import app.text2.StringDecoder
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardOverlayDialog : BaseViewBindingDialogFragment<CashDialogBindings>() {

    // 全局组件与临时状态变量 = Global components and temp states
    private val loadingDialog by lazy { SpinnerDialogFragment() }
    /**
     * Shared flag that stays false until the reward ad closes or the load timeout passes; while
     * false, a total press loads the ad instead of completing, and a late-loading ad is only shown
     * while it is still false.
     */
    var canClose = false
    
    // 常数定义 = Constants
    companion object {
        /**
         * Duration of the overlay fade-in in milliseconds; ANI_BADE_MS is the duration of the
         * layer scale-up that follows it.
         */
        const val ANI_OVERLAY_MS = 150L
        const val ANI_BADE_MS = 250L
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDialogWidth(): Int = -1

    override fun getDialogHeight(): Int = -1

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CashDialogBindings.inflate(inflater, container, false)

    override fun setupViews() {
        // 播放开场声音 = Play opening sound
        SoundManager.play(R.raw.dialog_open_sound)
        
        AppConfigManager.let { config ->
            val priceCent = config.adSettings.priceCents
            // Whole-unit prices drop the decimals: 500 cents shows "5", while 250 cents is not a
            // multiple of 100, so 2.5 goes through the DecimalFormat instead.
            binding.amountText.text = if (priceCent % 100 == 0) "${priceCent / 100}" 
                                      else DecimalFormat(StringDecoder.decode("", "")).format(priceCent.toFloat() / 100)
        }

        // Entrance sequence: wait 500 ms, show the overlay and fade its alpha from 0.2 to 1 over
        // 150 ms; when that ends, wait 180 ms more, show the layer and scale it from 0.7 to 1 over
        // 250 ms. The delayed steps run in lifecycleScope, so they are cancelled with this
        // fragment's lifecycle.
        lifecycleScope.launch {
            delay(500)
            ViewUtils.show(binding.overlayView)

            // 背景渐显动画 = Background transition animation
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = ANI_OVERLAY_MS
                addUpdateListener { binding.overlayView.alpha = it.animatedValue as Float }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            delay(180)
                            ViewUtils.show(binding.layer)

                            ValueAnimator.ofFloat(0.7f, 1.0f).apply {
                                duration = ANI_BADE_MS
                                interpolator = LinearInterpolator()
                                addUpdateListener {
                                    binding.layer.scaleX = it.animatedValue as Float
                                    binding.layer.scaleY = it.animatedValue as Float
                                }
                                start()
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }.start()
        }

        // Closing still completes the task but does not ask for the wallet, and it additionally
        // posts a CloseClickEvent on the event bus.
        binding.closeButton.setOnClickListener {
            MessageUtils.reportAction(EventNames.buildName(getScreenName(), "_click_close"))
            showCompletionDialog(false)
            val closeEvent = CloseClickEvent()
            ServiceManager.getService(EventSubscriber::class.java)
                .post(CloseClickEvent::class.java.name, closeEvent, 0L)
        }

        // Two-step button: the first press disables clicks and starts the reward ad; once canClose
        // is set, the next press completes the task and asks for the wallet.
        binding.totalButton.setOnClickListener {
            MessageUtils.reportAction(EventNames.buildName(getScreenName(), "_click_total"))
            if (canClose) {
                showCompletionDialog(true)
            } else {
                it.isClickable = false
                loadRewardAd()
            }
        }

        // The second callback presses the total button programmatically, but only while it is
        // still clickable, so it cannot start another ad load while the first is waiting for its
        // result or timeout.
        AdLoader.requestAd(2, lifecycleScope, {}) {
            if (binding.totalButton.isClickable) binding.totalButton.performClick() 
        }

        // 启动动画逻辑 = Apply bouncing animation logic
        arrayOf<View>(binding.totalButton).createBounceAnimator().startUntilDestroyed(this)
    }

    /**
     * Completion path shared by both buttons; isWallet decides whether an OpenWalletEvent follows
     * the WalletEmpty event.
     */
    private fun showCompletionDialog(isWallet: Boolean) {
        ViewUtils.setInvisible(binding.rootLayout)
        
        val manager = FirstTaskManager
        val record = manager.loadAdRecord()
        // A missing record counts as price 0 and picks the second decoded name; only a price above
        // 3000000 picks the first.
        val taskName = if ((record?.price ?: 0) > 3000000) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        TaskManagerImpl.rewardReporter.reportStatus(taskName, FirstTaskManager.cachedStatus)

        // Task completion and the withdraw-time reset run in this dialog's scope, separately from
        // the spinner timing below.
        lifecycleScope.launch {
            TaskManagerImpl.completeTask(true)
            // 重置提现时间 = Reset withdraw time
            WalletRepository.setLastTime(TimeSync.elapsedSinceBase())
        }

        // The dismissal runs in the spinner's own scope, so it does not depend on this dialog's
        // lifecycle: after 1500 ms it closes the spinner and this dialog, posts WalletEmpty, and
        // for the total button also posts OpenWalletEvent.
        loadingDialog.lifecycleScope.launch {
            delay(1500)
            loadingDialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
            val walletEmpty = WalletEmpty()
            ServiceManager.getService(EventSubscriber::class.java)
                .post(WalletEmpty::class.java.name, walletEmpty, 0L)

            if (isWallet) {
                val openWalletEvent = OpenWalletEvent()
                ServiceManager.getService(EventSubscriber::class.java)
                    .post(OpenWalletEvent::class.java.name, openWalletEvent, 0L)
            }
        }
        // The spinner is shown right after its coroutine is launched, so the 1500 ms delay keeps
        // it visible before both dialogs close.
        loadingDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Fallback banner: requests slot 1040 sized to the express_ad_width dimension with height 0,
     * shows it in adCard only while an activity is attached, then resets the slot with the same
     * width. Load failures are ignored.
     */
    private fun loadExpressAd() {
        MessageUtils.reportExpressShow(EventNames.buildName(getScreenName(), "_showExpressAd"))
        AdSlotManager.instance.requestAds(
            slotId = 1040,
            adWidth = resources.getDimension(R.dimen.express_ad_width).toInt(),
            adHeight = 0,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    ViewUtils.show(binding.adCard)
                    activity?.let {
                        adFlyweight.show(it, binding.adCard, null)
                        AdSlotManager.instance.resetSlot(1040, resources.getDimension(R.dimen.express_ad_width).toInt())
                    }
                }
                override fun onFailure() { }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Starts two things at once: a 3000 ms timeout that, if the ad has not closed yet, hides the
     * spinner and unlocks the button, and the load of slot 1020.
     */
    private fun loadRewardAd() {
        lifecycleScope.launch {
            loadingDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            delay(3000)
            // 超时后允许关闭 = Allow closing after the timeout
            if(!canClose){
                loadingDialog.dismissAllowingStateLoss()
                canClose = true
                binding.totalButton.isClickable = true
            }
        }
        AdSlotManager.instance.loadAd(1020,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    MessageUtils.reportAdLoad(EventNames.buildName(getScreenName(), "_internal_ad_load_success"))
                    AdSlotManager.instance.resetSlot(1020)
                    // If the timeout already set canClose, the loaded ad is dropped and not shown.
                    if (!canClose) {
                        adFlyweight.show(requireActivity(), binding.rootLayout, object :
                            AdCallback {
                            override fun onAdShown() {
                                MessageUtils.reportAdEvent(EventNames.buildName(getScreenName(), "_internal_ad_click"))
                            }
                            // A closed ad unlocks the total button the same way the timeout does.
                            override fun onAdClosed() {
                                MessageUtils.reportAdEvent(EventNames.buildName(getScreenName(), "_internal_ad_show"))
                                canClose = true
                                binding.totalButton.isClickable = true

                                loadingDialog.dismissAllowingStateLoss()
                            }
                            // On a show error, and after the ad reports below, the express ad in
                            // slot 1040 is requested after a 2000 ms delay.
                            override fun onAdError(adError: ApiError) {
                                loadingDialog.dismissAllowingStateLoss()
                                lifecycleScope.launch { delay(2000); loadExpressAd() }
                            }

                            override fun onAdReported(uuid: String
                                                      , slotId: Int
                                                      , platformId: Int
                                                      , adId: String
                                                      , price: Long
                                                      , adActivityTime: Long
                                                      , requestId: String) {
                                MessageUtils.reportAdClose(EventNames.buildName(getScreenName(), "_internal_ad_close"))
                                lifecycleScope.launch { delay(2000); loadExpressAd() }
                            }
                        })
                    }
                }
                // Load failure hides the spinner but leaves canClose unchanged, so the timeout
                // still unlocks the button; the express ad is then requested after 2000 ms.
                override fun onFailure() {
                    loadingDialog.dismissAllowingStateLoss()
                    lifecycleScope.launch { delay(2000); loadExpressAd() }
                }
            },
            scope = lifecycleScope
        )
    }
}
