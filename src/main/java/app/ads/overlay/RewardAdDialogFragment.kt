/*
 * Shows a non-cancelable reward dialog that counts up the pending gold, plays a sound chosen by
 * how it was opened, and offers one button. Pressing the button either closes the dialog or
 * requests a rewarded ad from slot 2001. The ad callbacks hide the progress, delay showing the ad
 * until two seconds after the request, and start a server task when the ad is reported. A local
 * task-completed message switches the dialog into close mode and animates the added reward. A
 * scheduled timeout presses the button when the user does not, and slot 1041 fills the banner
 * container.
 */
package app.ads.overlay

import ad.loader.AdSlotManager
import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdManager2
import analytics.EventReporter as MessageUtils
import animation.createButtonsAnimator
import animation.createWaveAnimator
import animation.startUntilDestroyed
import app.error.ApiError
import app.localtask.LocalTaskCompletedMessage
import app.money.RewardCallback
import app.money.TaskManagerImpl
import app.permission.AdConfig2
import toastkit.ToastStyle
import app.permission.setGone
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder
import sound.SoundManager
import databinding.CashDialogBindings
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.format.Formatter2
import app.permission.ToastUtils
import EeeEeee7980.NumberUpdateListener
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class RewardAdDialogFragment : BaseBindingDialog<CashDialogBindings>(), AdListener,
    AdEventListener, RewardCallback {

    /**
     * Set when the button requests an ad, not when an ad is shown. While it is still 0, the check
     * in showAd never waits.
     */
    private var lastAdShownTime = 0L
    /**
     * When true, the button closes the dialog instead of requesting an ad. It is read from
     * arguments and set to true again when the matching local task completes.
     */
    private var dismissOnClick: Boolean = false

    override fun onAdShown() {
        MessageUtils.trackEvent(StringDecoder.decode("", ""))
    }

    override fun onAdClosed() {
        // Closing the ad also drops any pending preload and clears the progress shown since the
        // click.
        cancelPreload()
        MessageUtils.emitEvent(StringDecoder.decode("", ""))
        hideProgress()
    }

    override fun showAd(adFlyweight: AdShowable) {
        lifecycleScope.launchWhenResumed {
            // Show the ad no earlier than two seconds after it was requested.
            var elapsed = SystemClock.elapsedRealtime()
            // For example, with a request at 10000 ms and this call at 10500 ms, the gap is 500
            // ms, so the code waits 1500 ms. A gap of 2000 ms or more shows the ad at once.
            if (elapsed - lastAdShownTime < 2000) {
                delay(2000 - (elapsed - lastAdShownTime))
            }
            hideProgress()
            adFlyweight.show2(requireActivity(), binding.rootLayout, this@RewardAdDialogFragment)
        }
    }

    override fun onAdError(adError: ApiError) {

    }

    override fun onFailure() {
        hideProgress()
        // The click handler turned clicking off before the request, so a failed load must turn it
        // back on, or the button stays dead.
        binding.rewardButton.isClickable = true
        ToastUtils.showError("", "", ToastStyle.DEFAULT)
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
        MessageUtils.logEvent(StringDecoder.decode("", ""))
        // The report values, except requestId, go to the remote task manager. After that, the next
        // ad is preloaded.
        TaskManagerImpl.instance.getRemoteTaskManager().startTask(
            StringDecoder.decode("", ""),
            ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        preloadAd()
    }

    override fun preloadAd() {
        // launchWhenResumed holds both steps until the dialog is resumed, so the slot name is
        // always set before the task center task starts.
        lifecycleScope.launchWhenResumed {
            setSlotName(StringDecoder.decode("", ""))
            TaskManagerImpl.instance.getTaskCenter().startTask(StringDecoder.decode("", ""))
        }
    }

    override fun getSlotName() = StringDecoder.decode("", "")
    /**
     * Fixed answers to the listener queries: no animation scale, and -1 for both the request code
     * and the default slot.
     */
    override fun getAnimationScale() = 0F
    override fun getRequestCode() = -1
    override fun getDefaultSlot() = -1

    override fun onViewCreated() {
        dismissOnClick = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        val pendingGold = arguments?.getInt(StringDecoder.decode("", ""), 0) ?: 0
        // Back key and outside taps are both blocked, so the button path is the only way to close
        // the dialog.
        setBackKeyEnabled(false)
        isCancelable = false
        val buttonAnimation = createButtonsAnimator(binding.rewardButton)
        val waveAnimation = createWaveAnimator(binding.waveImageOne, binding.waveImageTwo)
        // Both animators are tied to this dialog's lifecycle, so they stop when it is destroyed.
        buttonAnimation.startUntilDestroyed(this)
        waveAnimation.startUntilDestroyed(this)

        if (dismissOnClick) {
            lifecycleScope.launchWhenResumed {
                binding.statusView.setGone()
                binding.rewardButton.setImageResource(R.drawable.button_loading_8)
                SoundManager.SoundPlayerInstance.play(R.raw.loading_5)
                delay(1600)
                SoundManager.SoundPlayerInstance.play(R.raw.good_other_1)
            }
        } else if (pendingGold == 8888) {
            SoundManager.SoundPlayerInstance.play(R.raw.get_kids_evi_6)
            binding.rewardButton.setImageResource(R.drawable.cash_out_5)
        } else {
            SoundManager.SoundPlayerInstance.play(R.raw.game_open_recompense_1)
            binding.rewardButton.setImageResource(R.drawable.dialog_ask_ad_1)
        }
        val tv = binding.progressText
        // The shown number is pendingGold divided by 100. For example, 8888 animates from 0 to
        // 88.88 over 1500 ms.
        val percentage: Float = pendingGold / 100.0f
        ValueAnimator.ofFloat(0f, percentage).setDuration(1500).let {
            val format = Formatter2.format("%1$01.", StringDecoder.decode("", ""), "")
            it.interpolator = AccelerateInterpolator()
            it.addUpdateListener(NumberUpdateListener(tv, format))
            it.start()
        }
        binding.rewardButton.setOnClickListener {
            // Clicking is turned off at once so that repeated taps or the timeout cannot send a
            // second request.
            it.isClickable = false
            if (dismissOnClick) {
                MessageUtils.recordEvent(StringDecoder.decode("", ""))
                dismissAllowingStateLoss()
            } else {
                MessageUtils.recordEvent(StringDecoder.decode("", ""))
                SoundManager.SoundPlayerInstance.play(R.raw.game_start_feedback_9)
                showProgress()
                // This records the request time that showAd measures its two-second minimum
                // against.
                lastAdShownTime = SystemClock.elapsedRealtime()
                AdSlotManager.getInstance()
                    .requestAds(
                        2001,
                        listener = this@RewardAdDialogFragment,
                        scope = lifecycleScope
                    )
            }
        }
        // On timeout the button is clicked through the same listener. It therefore requests an ad,
        // or closes the dialog if dismissOnClick is already true.
        AdConfig2.schedule(3, lifecycleScope, {}, onTimeout = {
            binding.rewardButton.performClick()
        })
        // Reloads slots 2001 and 1020 so they are warm before later requests.
        AdSlotManager.getInstance().reloadAd(2001)

        AdSlotManager.getInstance().reloadAd(1020)
        // Add the completed task's reward to the shown balance.
        ServiceManager.EventSubscriberFactory.create(EventSubscriber::class.java)
            .subscribe(this, LocalTaskCompletedMessage::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) {
                // Only messages whose taskPosition matches the decoded key are handled. All other
                // messages are ignored.
                if (it.taskPosition == StringDecoder.decode("", "")) {
                    lifecycleScope.launchWhenResumed {
                        delay(700)
                        // From here on, the next click, manual or from the timeout below, closes
                        // the dialog.
                        dismissOnClick = true
                        refreshUi()
                        val percent2: Float = pendingGold / 100.0f
                        // Counts up from the old total to the new one. For example, pendingGold
                        // 500 and taskReward 250 go from 5.0 to 7.5 over 1200 ms.
                        ValueAnimator.ofFloat(percent2, (pendingGold + it.taskReward) / 100.0f).setDuration(1200)
                            .let {
                                val format = Formatter2.format("%1$01.", StringDecoder.decode("", ""), "")
                                it.interpolator = AccelerateInterpolator()
                                it.addUpdateListener(NumberUpdateListener(binding.progressText, format))
                                it.start()
                            }
                        binding.statusView.setGone()
                        binding.rewardButton.setImageResource(R.drawable.button_loading_8)
                        // Turned back on because an earlier click may have turned it off.
                        binding.rewardButton.isClickable = true
                        SoundManager.SoundPlayerInstance.play(R.raw.loading_5)
                        delay(1600)
                        SoundManager.SoundPlayerInstance.play(R.raw.good_other_1)
                        AdConfig2.schedule(3, lifecycleScope, {}, onTimeout = {
                            binding.rewardButton.performClick()
                        })
                    }
                }
            }

        // The banner is requested at the banner_ad_width dimension with a height of 0. It is shown
        // in adContainer with no event listener, and a failed load does nothing.
        val toX = resources.getDimension(R.dimen.banner_ad_width).toInt()
        AdSlotManager.getInstance()
            .requestAdsWithSize(
                1041,
                toX,
                0,
                object : AdListener {
                    override fun showAd(adFlyweight: AdShowable) {
                        adFlyweight.show2(requireActivity(), binding.adContainer, null)
                    }

                    override fun onFailure() {

                    }

                }, lifecycleScope
            )
    }

    override fun onReward(rewardCoinNumber: Long) {

    }

    override fun onError(code: Int, message: String) {

    }

    /**
     * Passing false keeps the inflated layout from being attached to container by the inflater.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = CashDialogBindings.inflate(inflater, container, false)
}
