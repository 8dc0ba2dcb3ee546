/*
 * Shows a full-screen reward dialog that the back button cannot close. It animates a coin image,
 * pulses a watch-ad button and reveals a close button about 3.5 seconds after setup. Tapping the
 * watch-ad button requests slot 2000 with the dialog as listener. When that ad reports, the dialog
 * starts a server task; when it closes, the dialog preloads slot 1040 and may pick a follow-up
 * slot. A later task-completed event with a matching position either shows that follow-up ad
 * through AdViewCallback, whose report claims the coins, or claims them directly.
 */
package app.bus

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ad.core.AdEventCallback
import ad.core.AdReporter
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdManager2
import ads.dialog.AdDialogHelper
import animation.startUntilDestroyed
import app.text2.StringDecoder as StringCipher
import app.permission.AppContextHolder
import app.permission.setGone as gone
import app.permission.show
import app.config.BaseViewBindingDialogFragment
import app.databinding.CoinRewardBinding
import util.DisplayUtils
import app.error.ApiError
import eventbus.EventSubscriber as EventBusCore
import eventbus.ServiceManager as EventBusProvider
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl as TaskManager
import app.reward.task.ServerTaskParams
import app.screen.applyFullScreenFlag
import app.permission.ToastUtils
import com.b.w.mobile.R
import com.obnelia.mobile.ui.core.createCoinTaskDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 领取金币弹窗
 */
class CoinRewardDialog:
    BaseViewBindingDialogFragment<CoinRewardBinding>(), AdListener, AdEventCallback {

    /**
     * Follow-up slot picked in onAdClosed and read by the task-completed handler. It is null until
     * a draw picks a slot, and a draw that picks neither slot keeps whatever value it had.
     */
    var rewardSlotId: Int? = null

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun getScreenName(): String = StringCipher.decrypt("", "")

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CoinRewardBinding {
        return CoinRewardBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Requests slot 2000 ahead of the first tap, since the watch-ad button asks for the same
        // slot.
        AdManager2.getInstance().preloadAd(2000)
        setOutsideTouchCancelable(false)
        // setCancelable(false) keeps the back button from closing the dialog, so it leaves through
        // its buttons or the claim flow.
        setCancelable(false)
        // 金币动画 - 缩放效果
        ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.coinImage.scaleX = scale
                binding.coinImage.scaleY = scale
                // Alpha reuses the scale value, so the image starts at 0.8 opacity as it grows.
                binding.coinImage.alpha = scale
            }
            duration = 500
            start()
        }

        // Runs in lifecycleScope, so the delays and the close-button reveal stop if the dialog is
        // destroyed first.
        lifecycleScope.launch {
            delay(500)
            // 观看广告按钮 - 脉冲效果
            ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
                addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    binding.watchAdButton.scaleX = scale
                    binding.watchAdButton.scaleY = scale
                    duration = 800
                    interpolator = LinearInterpolator()
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    startDelay = 300
                }
                startUntilDestroyed(this@CoinRewardDialog)
            }
            // The close button appears 3 s after the pulse begins, 3.5 s after setup in total.
            delay(3000)
            binding.closeButton.show()
        }

        // 设置点击监听器
        binding.watchAdButton.setOnClickListener {
            // Passes this dialog as the listener, so onAdLoaded and onFailure below handle the
            // result of the request.
            AdManager2.getInstance().requestAds(2000, listener = this, scope = lifecycleScope)
        }

        binding.homeButton.setOnClickListener {
            // Calls the base dismissal directly, so the home path skips the exit animation.
            super.dismissAllowingStateLoss()
            val intent = Intent(StringCipher.decrypt("", "")).apply {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(StringCipher.decrypt("", ""))
            }
            // appContext must be set before this tap, or the !! throws.
            AppContextHolder.appContext!!.startActivity(intent)
        }

        binding.closeButton.setOnClickListener {
            // Hiding the button first keeps it from being tapped again while the 300 ms exit
            // animation runs.
            binding.closeButton.gone()
            dismissAllowingStateLoss()
        }
        // 订阅任务奖励
        EventBusProvider.get(EventBusCore::class.java).observeEvent(
            this,
            LocalTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { msg: LocalTaskCompletedMessage ->
            if (msg.taskPosition == StringCipher.decrypt("", "")) {
                // The follow-up ad is used only when onAdClosed picked a slot and isAdReadySized
                // accepts it. The return skips the direct claim, so the coins come from the ad's
                // report instead.
                rewardSlotId?.let { slotId ->
                    val adManager = AdManager2.getInstance()
                    if (adManager.isAdReadySized(slotId, 0, 0)) {
                        AdManager2.getInstance().requestAds(
                            slotId,
                            listener = AdViewCallback(this, msg),
                            scope = lifecycleScope
                        )
                        return@observeEvent
                    }
                }
                // Reached when no slot was picked or the slot is not ready.
                claimCoins(msg.taskReward)
            }
        }
    }

    /**
     * Listener for the follow-up ad. It shows the ad inside the dialog's root layout and falls
     * back to claiming the coins when loading fails.
     */
    class AdViewCallback(
        private val dialog: CoinRewardDialog,
        private val msg: LocalTaskCompletedMessage
    ): AdListener {
        override fun onAdLoaded(adFlyweight: AdShowable) {
            adFlyweight.show2(dialog.requireActivity(), dialog.binding.rootLayout, CoinRewardAdListener(dialog, msg))
        }

        override fun onFailure() {
            dialog.claimCoins(msg.taskReward)
        }

        /**
         * Only the report callback acts: it reports the view and then claims the coins. The shown,
         * closed and error callbacks do nothing.
         */
        class CoinRewardAdListener(
            private val dialog: CoinRewardDialog,
            private val msg: LocalTaskCompletedMessage
        ): AdEventCallback {
            override fun onAdShown() {
            }

            override fun onAdClosed() {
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
                AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                dialog.claimCoins(msg.taskReward)
            }
        }
    }

    /**
     * launchWhenResumed holds the block while the dialog is not resumed, for example while a
     * full-screen ad covers it. The block then clears dismissListener, shows the coin dialog
     * through the activity's fragment manager, and only afterwards dismisses this dialog.
     */
    fun claimCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            dismissListener = null
            val coinDialog = createCoinTaskDialog(coinNum)
            val fragmentManager = requireActivity().supportFragmentManager
            AdDialogHelper.showDialog(
                "", "", fragmentManager,
                "", "", coinDialog, fragmentManager
            )
            callCloseDismiss()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Any call to this dismissal first plays a 300 ms shrink-and-fade of the coin image. The base
     * dismissal runs only in onAnimationEnd, so the view stays attached while the animation plays.
     */
    override fun dismissAllowingStateLoss() {
        // 退出动画效果
        ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                binding.coinImage.scaleX = alpha
                binding.coinImage.scaleY = alpha
                binding.coinImage.alpha = alpha
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    super@CoinRewardDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
            start()
        }
    }

    override fun onAdShown() {

    }

    override fun onAdClosed() {
        // After the slot-2000 ad closes, slot 1040 is preloaded at the display width and the
        // default reward height. The block is skipped if the fragment is no longer attached to an
        // activity.
        activity?.let { act ->
            AdManager2.getInstance().preloadAdWithSize(
                1040,
                DisplayUtils.getDisplayWidth(act),
                resources.getDimension(R.dimen.ad_reward_default_height).toInt()
            )
            // The draw from 1 to 5 picks slot 1030 on a 1 and slot 1020 on a 5, each with a
            // one-in-five chance. A draw of 2 to 4 leaves rewardSlotId unchanged, which is null on
            // the first close.
            when ((1..5).random()) {
                1 -> {
                    rewardSlotId = 1030
                }
                5 -> {
                    rewardSlotId = 1020
                }
                else -> { }
            }
            // Only a chosen slot is preloaded, ready for the task-completed handler.
            rewardSlotId?.let { slotId ->
                AdManager2.getInstance().preloadAd(slotId)
            }
        }
    }

    /**
     * The error and failure paths show a toast and call callCloseDismiss, but they do not call
     * dismissAllowingStateLoss here.
     */
    override fun onAdError(adError: ApiError) {
        ToastUtils.show(StringCipher.decrypt("", ""))
        callCloseDismiss()
    }

    override fun onFailure() {
        ToastUtils.show(StringCipher.decrypt("", ""))
        callCloseDismiss()
    }


    /**
     * Starts a server task with the ad's report data. On this path the coins are claimed only
     * through the task-completed handler set up in setupViews.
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
        showHint(StringCipher.decrypt("", ""))
        TaskManager.startTask(
            StringCipher.decrypt("", ""),
            ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    override fun onAdLoaded(adFlyweight: AdShowable) {
        // callCloseDismiss runs before the ad is shown in rootLayout, and this dialog receives the
        // ad's shown, closed, error and report events.
        callCloseDismiss()
        adFlyweight.show2(requireActivity(), binding.rootLayout, this)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, such as when the dialog returns from a full-screen ad.
        requireActivity().applyFullScreenFlag(true)
    }
}
