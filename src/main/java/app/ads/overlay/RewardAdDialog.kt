/*
 * Shows a full-screen, non-cancelable dialog that animates a progress figure. It either invites
 * the user to watch a rewarded ad or, when opened as already rewarded, goes straight to a claimed
 * state with a close button. The dialog is its own AdListener for the rewarded request and its own
 * AdStateCallback once that ad shows. So control runs from the watch click to onAdLoaded, then
 * through onAdReported and onAdClosed, which rebuilds the claimed state via setupAdContent.
 * shownAtMillis links the click handler to onAdLoaded, and FirstTaskManager.cachedStatus carries
 * the reported ad data from onAdReported to setupAdContent.
 */
package app.ads.overlay

import ad.core.AdShowable
import ad.core.AdStateCallback
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import animation.createButtonAnimator
import animation.createWaveAnimator
import animation.startUntilDestroyed
import app.cash.OnWalletV2ClickListener
import app.config.AppConfigManager
import ad.core.ActivityTracker as ForegroundTracker
import app.dialog.AdGate
import app.error.ApiError
import app.format.Formatter2
import app.localtask.LocalNoviceTaskCompletedMessage as NoviceTaskCompletedMessage
import app.money.TaskManagerImpl
import app.permission.AppContextHolder
import app.permission.DelayedWatcher
import app.permission.ToastUtils
import app.permission.ViewUtils as ViewHelpers
import app.progress2.RemittanceDialog
import app.reward.task.ServerTaskParams
import eventbus.EventSubscriber
import eventbus.ServiceManager
import sound.SoundManager
import app.text2.StringDecoder as Strings
import EeeEeee7980.NumberUpdateListener
import app.wallet.withdraw.WalletEmpty
import com.obnelia.mobile.ui.core.R

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dialog that offers a rewarded ad, animates the reward progress and shows banner ads.
 */
class RewardAdDialog : BaseBindingDialog<OnWalletV2ClickListener>(), 
    AdListener, 
    AdStateCallback {
    
    // ===== LAZY INITIALIZATION =====
    private val progressTargetLazy = lazy { 
        // Read on first access through progressTarget and divided by 100 before animating, so a
        // value of 2500 animates up to 25.0.
        AppConfigManager.getAdSettings().progressTarget 
    }
    
    private val rewardedLazy = lazy { 
        // Missing arguments and a missing key both yield false, so a dialog built without
        // newInstance takes the watch-ad branch of setupViews.
        arguments?.getBoolean(Strings.decode("", "")) ?: false 
    }
    
    /**
     * One RemittanceDialog is created lazily and reused, so the isAdded checks before each
     * dismissal refer to the same fragment that onWatchAdClick showed.
     */
    private val progressDialogLazy = lazy {
        RemittanceDialog().apply {
            arguments = Bundle().apply {
                putInt(Strings.decode("", ""), AppConfigManager.getAdSettings().progressDialogValue)
            }
        }
    }
    
    // ===== INSTANCE STATE =====
    private var shownAtMillis: Long = 0L

    
    companion object {
        /**
         * The flag picks the setupViews branch: true shows the claimed state at once, while false
         * starts the animated offer and the watch countdown.
         */
        fun newInstance(rewarded: Boolean = false) = RewardAdDialog().apply {
            arguments = Bundle().apply {
                putBoolean(Strings.decode("", ""), rewarded)
            }
        }
        
        /**
         * As an extension on RewardAdDialog inside the companion, this reaches the private
         * shownAtMillis. Disabling the view first makes repeat taps inert and stops the
         * countdown's automatic click, which checks isClickable.
         */
        @JvmStatic
        fun RewardAdDialog.onWatchAdClick(view: View) {
            view.isClickable = false
            EventReporter.trackClick(Strings.decode("", ""))
            
            SoundManager.play(R.raw.twilight_shimmer)
            progressDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
            
            // Recorded right after the progress dialog is shown; onAdLoaded measures from this
            // instant to keep that dialog up for at least 2000 ms.
            shownAtMillis = SystemClock.elapsedRealtime()
            EventReporter.trackRequest(Strings.decode("", ""))
            
            // The dialog itself is the listener, so the result arrives in this class's onAdLoaded
            // or onFailure, and the request is tied to lifecycleScope.
            AdSlotManager.getInstance().requestAds(
                2001,
                listener = this@onWatchAdClick,
                scope = lifecycleScope
            )
        }
        
        @JvmStatic
        fun RewardAdDialog.onCloseClick(view: View) {
            // Disabling it means a second tap, or the countdown in setupAdContent that only clicks
            // while closeView is clickable, cannot dismiss twice.
            view.isClickable = false
            EventReporter.trackClick(Strings.decode("", ""))
            dismissAllowingStateLoss()
        }
    }
    
    // ===== OVERRIDE METHODS =====
    override fun getScreenName(): String = Strings.decode("", "")
    override fun getDimAmount(): Float = 0f
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): OnWalletV2ClickListener {
        return OnWalletV2ClickListener.inflate(inflater, container, false)
    }
    
    override fun setupViews() {
        dialog?.window?.let { window ->
            window.setType(99)
        }
        
        setOutsideTouchCancelable(false)
        // With outside touches and cancel both turned off, the close button is the exit this class
        // offers.
        setCancelable(false)
        
        // Tied to this dialog so the wave animation stops when it is destroyed.
        createWaveAnimator(binding.ivWaveStart, binding.ivWaveEnd).startUntilDestroyed(this)
        
        binding.watchView.setOnClickListener { onWatchAdClick(it) }
        binding.closeView.setOnClickListener { onCloseClick(it) }
        
        // Chosen once from the arguments; the true branch matches the claimed state that
        // setupAdContent builds, but it does not report status, complete the task or auto-close.
        if (isRewarded) {
            // Hiển thị ngay nút đóng khi rewarded
            ViewHelpers.show(binding.closeView)
            ViewHelpers.setInvisible(binding.watchView)
            
            createButtonAnimator(binding.closeView).startUntilDestroyed(this)
            
            // Animates from 0 to progressTarget/100 over 1500 ms with acceleration, and
            // NumberUpdateListener writes each frame into progressText using the format built by
            // Formatter2.join.
            ValueAnimator.ofFloat(0f, progressTarget / 100f)
                .setDuration(1500).apply {
                    interpolator = AccelerateInterpolator()
                    addUpdateListener(
                        NumberUpdateListener(
                            binding.progressText,
                            Formatter2.join("%1\$01.", Strings.decode("", ""), "")
                        )
                    )
                    start()
                }

            // There is no countdown in this branch, so the message is hidden. Slot 1040 is
            // reloaded at the dimen_400 width with a height argument of 0, and slot 1022 is
            // preloaded.
            ViewHelpers.setGone(binding.messageText)
            AdSlotManager.getInstance().apply {
                // The !! throws if AppContextHolder holds no application context when this runs.
                val w = AppContextHolder.appContext!!.resources.getDimension(R.dimen.dimen_400).toInt()
                reloadAd(1040, w, 0)
                preloadAd(1022)
            }
        } else {
            createButtonAnimator(binding.watchView).startUntilDestroyed(this)
            
            // Show progress with animation
            ValueAnimator.ofFloat(0f, progressTarget / 100f).setDuration(1500).apply {
                interpolator = AccelerateInterpolator()
                addUpdateListener(
                    NumberUpdateListener(
                        binding.progressText,
                        Formatter2.join("%1\$01.", Strings.decode("", ""), "")
                    )
                )
                start()
            }
            // A progress target of 8888 gets its own sound
            if (progressTarget == 8888) {
                SoundManager.play(R.raw.reward_special)
            } else {
                SoundManager.play(R.raw.reward_normal)
            }
            
            // Slot 2001 is the one onWatchAdClick requests, so it is preloaded before the
            // countdown or the user can trigger that request.
            AdSlotManager.getInstance().preloadAd(2001)

            AdSlotManager.getInstance().preloadAd(1022)

            // Count down, then press the watch button
            DelayedWatcher.watch(
                seconds = 3,
                scope = lifecycleScope,
                onCountdown = { remaining ->
                    binding.messageText.text = getString(R.string.progress_message, remaining)
                },
                onComplete = {
                    if (binding.watchView.isClickable) {
                        // Fires only if the user has not already tapped watch, since
                        // onWatchAdClick disables the view; each tick before this puts the
                        // remaining seconds into progress_message.
                        binding.watchView.performClick()
                    }
                }
            )
        }
        // Play a sound when a NoviceTaskCompletedMessage arrives
        val taskComplete: (NoviceTaskCompletedMessage) -> Unit = { _ ->
            lifecycleScope.launchWhenResumed {
                // launchWhenResumed holds the sound until the dialog is resumed, so a message
                // arriving while paused plays on return.
                SoundManager.play(R.raw.novice_task_done)
            }
        }
        // Bound to this dialog as lifecycle owner, with STARTED as the minimum state and delivery
        // on Dispatchers.Main.immediate.
        ServiceManager.getSubscriber(EventSubscriber::class.java)
            .subscribe(
                this@RewardAdDialog,
                NoviceTaskCompletedMessage::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false,
                taskComplete
            )
        // The slot-1040 banner is requested in both branches. It is shown with a null callback, so
        // its events never reach this dialog's onAdReported or onAdClosed.
        AdSlotManager.getInstance().requestSizedAds(
            1040,
            resources.getDimension(R.dimen.dimen_400).toInt(),
            0,
            object : AdListener {
                override fun onFailure() {
                }
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    ViewHelpers.show(binding.adFrame)
                    // activity?.let skips showing when the dialog is no longer attached by the
                    // time the banner loads.
                    activity?.let {
                        adFlyweight.show2(
                            it,
                            binding.adFrame,
                            null
                        )
                    }
                }
            },
            lifecycleScope
        )
    }
    
    /**
     * Builds the claimed state: it reports a status, swaps the watch button for the close button,
     * replays the progress animation and shows a banner. It then completes the task once resumed
     * and auto-closes after 3 seconds. onAdClosed reaches it through resetBindingState.
     */
    override fun setupAdContent() {
        val taskManager = FirstTaskManager
        val record = taskManager.loadAdRecord()
        // A null record counts as price 0. Only prices above 3_000_000 pick the first status, so
        // exactly 3_000_000 takes the second.
        val status = if ((record?.price ?: 0) > 3_000_000) {
            Strings.decode("", "")
        } else {
            Strings.decode("", "")
        }
        // cachedStatus is what onAdReported stored for the shown ad; if no report came, it is
        // whatever FirstTaskManager already held.
        TaskManagerImpl.getRewardReporter().reportStatus(status, taskManager.cachedStatus)
        
        ViewHelpers.show(binding.closeView)
        ViewHelpers.setInvisible(binding.watchView)
        createButtonAnimator(binding.closeView).startUntilDestroyed(this)
        ValueAnimator.ofFloat(0f, progressTarget / 100f).setDuration(1500).apply {
            interpolator = AccelerateInterpolator()
            addUpdateListener(
                NumberUpdateListener(
                    binding.progressText,
                    Formatter2.join("%1\$01.", Strings.decode("", ""), "")
                )
            )
            start()
        }
        
        AdSlotManager.getInstance().requestSizedAds(
            1040,
            AppContextHolder.appContext!!.resources.getDimension(R.dimen.dimen_400).toInt(),
            0,
            object : AdListener {
                override fun onFailure() {
                }
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    ViewHelpers.show(binding.adFrame)
                    activity?.let {
                        adFlyweight.show2(
                            it,
                            binding.adFrame,
                            null
                        )
                    }
                }
            },
            lifecycleScope
        )
        // Completion of the reward task waits until the dialog reaches resumed, then runs once.
        lifecycleScope.launchWhenResumed {
            // complete the reward task
            TaskManagerImpl.completeTask(true)
        }
        // Three seconds on, the close button is clicked for the user unless they already tapped
        // it, which runs onCloseClick and dismisses the dialog.
        DelayedWatcher.watch(
            seconds = 3,
            scope = lifecycleScope,
            onCountdown = {},
            onComplete = {
                if (binding.closeView.isClickable) {
                    binding.closeView.performClick()
                }
            }
        )
    }
    
    // ===== AdListener IMPLEMENTATIONS =====
    override fun onAdLoaded(adFlyweight: AdShowable) {
        // Runs for the slot-2001 request made in onWatchAdClick.
        EventReporter.trackLoad(Strings.decode("", ""))
        lifecycleScope.launchWhenResumed {
            // keep the progress dialog up for at least two seconds
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // For example, if the ad loads 700 ms after the click, it waits 1300 ms more; at 2000
            // ms or later there is no wait.
            if (elapsedRealtime - shownAtMillis < 2000L) {
                delay(2000 - (elapsedRealtime - shownAtMillis))
            }
            // isAdded avoids dismissing a progress dialog that is not currently attached.
            if (progressDialog.isAdded) progressDialog.dismissAllowingStateLoss()
            activity?.let {
                // Passing this dialog as callback routes the ad's lifecycle to onAdReported,
                // onAdShown and onAdClosed below.
                adFlyweight.show2(
                    it,
                    binding.adContainer,
                    this@RewardAdDialog
                )
            }
        }
    }
    
    override fun onFailure() {
        // Removes the progress dialog before the toast. The watch button stays disabled from the
        // click, so the countdown will not retry.
        if (progressDialog.isAdded) progressDialog.dismissAllowingStateLoss()
        ToastUtils.showToast(Strings.decode("", ""))
    }

    // ===== AdStateCallback IMPLEMENTATIONS =====
    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        EventReporter.trackRevenue(Strings.decode("", ""))
        val taskManager = FirstTaskManager
        val params = ServerTaskParams(
            uuid,
            slotId,
            platformId,
            adId,
            price,
            adActivityTime
        )
        // Stored where setupAdContent reads it for reportStatus; requestId is not kept.
        taskManager.cachedStatus = params
    }
    
    override fun onAdShown() {
        EventReporter.trackShow(Strings.decode("", ""))
    }
    
    override fun onAdClosed() {
        // Runs first, so the claimed state and its status report, using the parameters cached in
        // onAdReported, come before the follow-up ad logic.
        resetBindingState()
        EventReporter.trackClose(Strings.decode("", ""))

        if (progressDialog.isAdded) progressDialog.dismissAllowingStateLoss()
        ViewHelpers.setGone(binding.messageText)

        // After a fixed 10 s delay, another slot-1022 ad is requested only if one is ready and
        // AdGate is not blocked. Being in lifecycleScope, the wait is cancelled if the dialog's
        // lifecycle ends first.
        lifecycleScope.launch {
            delay(10000L)
            if (AdSlotManager.getInstance().isAdReadySized(1022, 0, 0) && 
                !AdGate.isBlocked()
            ) {
                EventReporter.trackRequest(Strings.decode("", ""))
                AdSlotManager.getInstance().requestAds(
                    1022,
                    listener = object : AdListener {
                        override fun onFailure() {
                            // Whether this follow-up fails or later closes, slot 1020 is
                            // preloaded.
                            AdSlotManager.getInstance().preloadAd(1020)
                        }
                        override fun onAdLoaded(adFlyweight: AdShowable) {
                            EventReporter.trackLoad(Strings.decode("", ""))
                            // Shown over whatever activity ForegroundTracker reports as current,
                            // not necessarily the dialog's own, and skipped when that is null.
                            val activity = ForegroundTracker.getInstanceLazy().currentActivity
                            if (activity != null) {
                                adFlyweight.show2(
                                    activity,
                                    binding.adContainer,
                                    object : AdStateCallback {
                                        override fun onAdShown() {
                                            EventReporter.trackShow(Strings.decode("", ""))
                                        }
                                        
                                        override fun onAdClosed() {
                                            EventReporter.trackClose(Strings.decode("", ""))
                                            AdSlotManager.getInstance().preloadAd(1020)
                                        }
                                        
                                        override fun onAdError(adError: ApiError) {
                                        }
                                        
                                        override fun onAdReported(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String
                                        ) {
                                            EventReporter.trackRevenue(Strings.decode("", ""))
                                        }
                                    }
                                )
                            }
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }

        // The previous banner's views are cleared and its frame hidden; onAdLoaded in the
        // setupAdContent banner request shows adFrame again when a banner loads.
        binding.adFrame.removeAllViews()
        ViewHelpers.setGone(binding.adFrame)
        AdSlotManager.getInstance().apply {
            val w = AppContextHolder.appContext!!.resources.getDimension(R.dimen.dimen_400).toInt()
            reloadAd(1040, w, 0)
            preloadAd(1022)
        }
    }
    
    override fun onAdError(adError: ApiError) {
    }
    
    // ===== HELPER PROPERTIES =====
    val progressDialog: RemittanceDialog
        get() = progressDialogLazy.value

    /**
     * Used as the animation target in all three progress animations.
     */
    private val progressTarget: Int
        get() = progressTargetLazy.value

    private val isRewarded: Boolean
        get() = rewardedLazy.value

    /** After the rewarded ad closes: the claimed state (report, close button, task completed), as setupAdContent builds it. */
    private fun resetBindingState() = setupAdContent()

    // ===== CLEANUP =====
    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first; then one event for this dialog and one WalletEmpty are
        // published, each under its class name as topic.
        super.onDismiss(dialog)
        
        val dismissedEvent = RewardDialogDismissedEvent()
        ServiceManager.getSubscriber(EventSubscriber::class.java)
            .publish(RewardDialogDismissedEvent::class.java.name, dismissedEvent, 0L)
        val walletEmpty = WalletEmpty()
        ServiceManager.getSubscriber(EventSubscriber::class.java)
            .publish(WalletEmpty::class.java.name, walletEmpty, 0L)
    }
}
