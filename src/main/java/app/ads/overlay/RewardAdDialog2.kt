/*
 * Shows a full-screen, non-cancelable dialog that counts down three seconds and then requests an
 * ad for slot 2001, shown inside the dialog's ad container. setupViews starts the entry animation;
 * when it ends, the icon loops and the Lottie loop start and slots 2001 and 1020 are preloaded.
 * The dialog acts as its own ad listener and event callback: a load shows the ad, an error or
 * failure re-enables the tap area, and a reported ad starts a server task and dismisses the
 * dialog. The countdown, onResume and the ad callbacks share adRequested, isReady and
 * lastShowTimeMillis.
 */
package app.ads.overlay

import android.animation.Animator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import adcore.AdEventCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import app.error.ApiError
import ad.loader.AdListener
import ad.loader.AdManager2
import analytics.EventReporter
import animation.createBlinkAnimator
import animation.createDialogEnterAnimator
import animation.createWaveAnimator
import animation.startUntilDestroyed
import app.config.AppConfigManager
import app.config.BaseViewBindingDialogFragment
import ad.core.ActivityTracker as ForegroundTracker
import databinding.OnWithdrawClickListener
import events.DialogEvent
import app.permission.ToastUtils as ErrorReporter
import app.reward.task.ServerTaskParams
import eventbus.EventSubscriber
import eventbus.ServiceManager
import sound.SoundManager
import app.text2.StringDecoder
import app.money.TaskManagerImpl
import app.money.scale
import app.permission.CountdownTimer
import app.permission.ToastUtils
import app.permission.ViewUtils
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog2 : BaseViewBindingDialogFragment<OnWithdrawClickListener>(),
    AdListener, AdEventCallback {
    /**
     * Makes showAd ignore calls while a request is pending; onAdError and onFailure reset it so a
     * later tap or resume can request again.
     */
    private var adRequested = false
    /**
     * Elapsed-realtime timestamp taken in showAd, which onAdLoaded uses to keep a minimum gap
     * between request and display.
     */
    private var lastShowTimeMillis = 0L
    /**
     * Set when the countdown finishes, so onResume can start the automatic show if the countdown
     * ended while the dialog was not resumed.
     */
    private var isReady= false
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount() = 0.0f // 无背景变暗
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OnWithdrawClickListener {
        return OnWithdrawClickListener.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(false)
        startPulseAnimation()
        CountdownTimer.start(
            duration = 3,
            scope = lifecycleScope,
            onTick = { seconds ->
                binding.countdownText.text = getString(R.string.Bjjj612jj7B, seconds)
            },
            onFinish = {
                isReady = true
                ViewUtils.setGone(binding.countdownText)
                binding.closeArea.isClickable = false
                if(isResumed){
                    // Shows only when resumed; otherwise isReady lets the next onResume trigger it
                    // after its 400 ms delay.
                    showAd(true)
                }
            }
        )

        // 3秒倒计时后自动调用 showAd()
        binding.closeArea.setOnClickListener {
            // A tap requests the ad as a manual show; a tap while a request is pending does
            // nothing because of adRequested.
            showAd(false)
        }
        // Displays the configured reward seconds divided by the task center's scale.
        binding.valueText.text=(AppConfigManager.adSettings.rewardSeconds/
                TaskManagerImpl.taskCenter.scale).toString()
        binding.lottieView.setAnimation(StringDecoder.decode("", ""))
        binding.lottieView.setImageAssetsFolder(StringDecoder.decode("", ""))

        // 动画结束时延迟600毫秒再播一遍（无限循环）
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The replay runs in lifecycleScope, so a pending 600 ms restart is cancelled when
                // the lifecycle is destroyed.
                lifecycleScope.launch {
                    delay(600)
                    binding.lottieView.playAnimation()
                }
            }
        })
        SoundManager.play(R.raw.Ay2650Ayyyy)
    }

    override fun onAdShown() {
        EventReporter.showEvent(StringDecoder.decode("", ""))
    }

    /**
     * Reports the close, subscribes to DialogEvent until DESTROYED with a click report per event,
     * and calls callAffirm. After 10 s, if slot 1020 has a cached ad, it loads that ad and shows
     * it in adContainer on the current foreground activity, skipping the show when no activity is
     * tracked.
     */
    override fun onAdClosed() {
        EventReporter.closeEvent(StringDecoder.decode("", ""))
        ServiceManager.get(EventSubscriber::class.java).subscribe<DialogEvent>(this,
            DialogEvent::class.java.name, Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate, false) {
            EventReporter.clickEvent(StringDecoder.decode("", ""))

        }
        callAffirm()
        lifecycleScope.launch {
            delay(10000)
            if (AdManager2.instance.hasCachedAd(1020, 0, 0)) {
                AdManager2.instance.loadAndShow(1020, listener = object : AdListener {
                    override fun onAdLoaded(adFlyweight: AdShowable) {
                        val activity = ForegroundTracker.instance.currentActivity
                        if (activity != null) {
                            adFlyweight.show2(activity, binding.adContainer, null)
                        }
                    }

                    override fun onFailure() {}
                }, scope = lifecycleScope)
            }
        }
    }


    /**
     * Waits until resumed, then pads the wait so at least 2000 ms pass after showAd; a load 500 ms
     * after the request waits 1500 ms more, and one after 2500 ms shows at once. Passing this as
     * the callback routes the later report back to onAdReported.
     */
    override fun onAdLoaded(adFlyweight: AdShowable) {
        lifecycleScope.launchWhenResumed {
            val now = SystemClock.elapsedRealtime()
            val delta = now - lastShowTimeMillis

            // 距上次请求不足2秒时补足等待
            if (delta < 2000L) {
                delay(2000L - delta)
            }
            callAffirm()
            adFlyweight.show2(requireActivity(), binding.adContainer,this@RewardAdDialog2)
        }
    }



    /**
     * Unlike onFailure, this path neither calls callAffirm nor shows a toast.
     */
    override fun onAdError(adError: ApiError) {
        adRequested = false
        binding.closeArea.isClickable = true
    }


    override fun onFailure() {
        callAffirm()
        adRequested = false
        binding.closeArea.isClickable = true
        ErrorReporter.reportToast("", "", ToastUtils)
    }

    /**
     * Validates the identifiers, reports the event and increments count B before suspending until
     * resumed, so these run even if the dialog is paused.
     */
    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ParamCheck.checkStrings("",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId)
        EventReporter.reportEvent(StringDecoder.decode("", ""))
        TaskManagerImpl.incrementCountB()
        lifecycleScope.launchWhenResumed {
            showHint(StringDecoder.decode("", ""))
            val top= FirstTaskManager.loadAdRecord()
            // Compares the combined price of this ad and the stored record, with 0 used when there
            // is no record; 2000000 plus 1500000 gives 3500000, which is above 3000000, so the
            // first code is chosen.
            val taskCode=if(price+(top?.price?:0)>3000000){
                 StringDecoder.decode("", "")
                }else{
                 StringDecoder.decode("", "")
                }

            TaskManagerImpl.updateTask(true)
            TaskManagerImpl.rewardManager.startTask(
                taskCode,
                ServerTaskParams(
                    uuid = uuid,
                    slotId = slotId,
                    platformId = platformId,
                    adId = adId,
                    price = price,
                    adActivityTime = adActivityTime
                ))
            // Dismisses only after the task starts; allowing state loss lets this run even after
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * The auto flag selects which click event is reported; the timestamp is recorded before
     * loadAndShow so onAdLoaded measures its gap from this request.
     */
    fun showAd(auto: Boolean) {
        if (adRequested) return
        adRequested = true
        EventReporter.clickEvent(if (auto)StringDecoder.decode("", "") else StringDecoder.decode("", ""))
        // 播放音效
        SoundManager.play(R.raw.AyAyyyy3857)
        callHostPanel()
        lastShowTimeMillis = SystemClock.elapsedRealtime()
        AdManager2.instance.loadAndShow(2001, listener = this@RewardAdDialog2, scope = lifecycleScope)
    }


    /**
     * The entry animation runs first; the blink and wave loops, the preloads and the Lottie
     * playback start only when it ends.
     */
    fun startPulseAnimation() {
        val blinkAnimator = createBlinkAnimator(binding.leftIcon)
        val waveAnimator = createWaveAnimator(
            binding.centerIcon, binding.rightIcon)
        val dialogEnterAnimator =
            createDialogEnterAnimator(binding.layer)
        dialogEnterAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                blinkAnimator.startUntilDestroyed(this@RewardAdDialog2)
                waveAnimator.startUntilDestroyed(this@RewardAdDialog2)
                AdManager2.instance.preload(2001)
                AdManager2.instance.preload(1020)
                binding.lottieView.playAnimation()
            }
        })
        dialogEnterAnimator.start()
    }
    /**
     * Each resume waits 400 ms and then shows automatically once the countdown has finished;
     * adRequested stops repeated resumes from requesting again.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(400)
            if(isReady){
                showAd(true)
            }
        }

    }
}
