/*
 * Shows a full-screen reward dialog that the user cannot cancel. startClaimFlow plays a delayed
 * scale-and-fade entrance and then a looping button pulse. It also fills in the reward amount and
 * starts a seven-second countdown that clicks the claim button itself if the button is still
 * clickable. Any click disables the button, stops the pulse and calls showRewardAd, which opens
 * claimDialog and loads ad slot 2001. When that ad reports its data, a server task is started and
 * onClaimFinished completes the task and closes the dialog. Load or show failures instead dismiss
 * claimDialog, toast, and make the button clickable again.
 */
package app.ads.overlay

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics.EventReporter
import animation.startUntilDestroyed
import app.config.AdSettings
import app.config.BaseViewBindingDialogFragment
import ad.core.ActivityTracker as ForegroundTracker
import app.databinding.RewardDialogBinding
import app.dialog.AdGate
import app.error.ApiError
import app.money.TaskManagerImpl
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder as StringCodec
import app.permission.CountdownTimer
import toastkit.ToastStyle
import app.ui.ext.hide
import app.ui.ext.invisible
import app.permission.show
import app.permission.ToastUtils
import ad.core.AdEventListener as AdShowListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createRewardDialog
import com.obnelia.mobile.ui.core.showStartDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 奖励领取对话框（带入场动画）
 *
 * 功能简述：
 * - 显示时执行缩放/透明度动画，结束后按钮持续脉冲
 * - 展示金额信息，并提供领取入口，倒计时结束后自动领取
 * - 领取流程中会加载并展示广告，上报后完成任务
 */
class RewardClaimDialog : BaseBindingDialog<RewardDialogBinding>() {

    // 懒加载对话框，首次使用时创建
    private val claimDialog: BaseViewBindingDialogFragment<*> by lazy { createRewardDialog() }

    // 当前运行中的按钮脉冲动画
    private var pulseAnimator: Animator? = null

    // 配置背景变暗程度（dimAmount）、顶部对齐和全屏尺寸
    override fun getDimAmount(): Float = 0.9f
    /**
     * Top gravity with MATCH_PARENT width and height makes the dialog cover the whole window, and
     * the 0.9 dim amount darkens whatever shows through it.
     */
    override fun getGravity(): Int = Gravity.TOP
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getFragmentTag(): String = StringCodec.decode("", "")

    /**
     * Passing false only inflates the root; attaching it to the container is left to the caller.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    /**
     * 创建按钮的脉冲动画
     * @param views 需要执行脉冲动画的视图数组
     * @return Animator 脉冲动画
     */
    private fun preparePulseAnimator(vararg views: View): Animator {
        // Runs from 1 down to 0.9 over 500 ms, and REVERSE with INFINITE brings it back up and
        // repeats forever, so one full pulse takes 1 second. It is returned unstarted, so the
        // caller starts it and keeps the reference needed to cancel it.
        val pulseScaleAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                // Every passed view gets the same value on both axes, so all of them pulse in
                // step.
                views.forEach { view ->
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }

            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
        return pulseScaleAnimator
    }

    // ======= 动画辅助函数 =======
    private fun forwardAlpha(fadeViews: ValueAnimator, amountAnimator: ValueAnimator) {
        // Copies the current 0..1 value onto both fade views and the amount text so the three fade
        // in together.
        binding.fadeView1.alpha = fadeViews.animatedValue as Float
        binding.amountText.alpha = fadeViews.animatedValue as Float
        binding.fadeView2.alpha = fadeViews.animatedValue as Float
    }

    /**
     * Applies one value to both axes, so scaleLayer keeps its proportions while it overshoots and
     * settles.
     */
    private fun forwardScale(scaleAnimator: ValueAnimator, amountAnimator: ValueAnimator) {
        binding.scaleLayer.scaleX = scaleAnimator.animatedValue as Float
        binding.scaleLayer.scaleY = scaleAnimator.animatedValue as Float
    }

    /**
     * 展示入场动画、金额与自动领取倒计时，点击领取后展示广告
     */
    override fun startClaimFlow() {
        // 入场动画：缩放+透明度
        setOutsideTouchCancelable(false)
        // Set again at the end of the method; together with the outside-touch flag, this keeps
        // back presses and outside taps from dismissing the dialog before the claim completes.
        isCancelable = false
        // Runs in lifecycleScope, so the 90 ms delay below is cancelled if the fragment's
        // lifecycle ends first.
        lifecycleScope.launch {
            binding.panelView.show()
            binding.lottieView.playLottieAnimation(StringCodec.decode("", ""))
            binding.lottieView.playLottieTopAnimation(StringCodec.decode("", ""))
            binding.lottieView.startLottieAnimation()
            // The short pause lets the lottie panel start before scaleLayer appears.
            delay(90)
            binding.scaleLayer.show()
            // The keyframes 0.35, 1.1, 0.9 and 1 give a pop-in: the layer grows past full size,
            // dips below it, then settles at exactly 1 after 750 ms.
            val scaleAnimator = ValueAnimator.ofFloat(0.35f, 1.1f, 0.9f, 1f).apply {
                duration = 750
                addUpdateListener {
                    forwardScale(this, it)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // The burst animation and the endless pulse start only once the entrance scale
                    // has ended, and the stored pulseAnimator reference lets the claim click
                    // cancel the pulse.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.lottieBurstView.show()
                        binding.lottieBurstView.startLottieAnimation()
                        // 启动连续脉冲
                        pulseAnimator = preparePulseAnimator(binding.pulseLayer).apply { startUntilDestroyed(this@RewardClaimDialog) }
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }
            scaleAnimator.start()


            // 淡入动画
            val fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                // At 150 ms the fade is done long before the 750 ms scale, so the content is fully
                // opaque for most of the pop-in.
                duration = 150
                addUpdateListener {
                    forwardAlpha(this, it)
                }
            }
            fadeAnimator.start()

        }

        // Shows taskRewardCents divided by rewardUnit as a Float. For example, 150 with a unit of
        // 100 displays 1.5, and 100 with 100 displays 1.0 because Float.toString keeps a decimal.
        // A unit of 0 yields Infinity or NaN instead of throwing.
        binding.amountText.text =
            (AdSettings.getRewardConfig().taskRewardCents.toFloat() / AdSettings.getRewardConfig().rewardUnit).toString()
        // Clearing isClickable first makes the click one-shot: the countdown's onFinish checks
        // that flag, and only the failure paths in showRewardAd set it back to true.
        binding.claimButton.setOnClickListener { button ->
            button.isClickable = false
            //结束按钮的闪烁
            pulseAnimator?.cancel()
            binding.lottieBurstView.hide()
            showRewardAd()
        }
        // Counts down seven seconds. Each tick writes the remaining seconds into the label, and
        // the label is hidden once remain reaches 0.
        CountdownTimer.start(7, lifecycleScope, onTick = { remain ->
            if (remain == 0) {
                binding.countdownText.hide()
            } else {
                binding.countdownText.text = "${remain}秒后自动领取"
            }
        }, onFinish = {
            val remain = binding.claimButton
            if (remain.isClickable) {

                // performClick runs the listener above just like a tap, so the automatic claim
                // follows the same ad flow as a manual one.
                binding.claimButton.performClick()
            }
        })
        setOutsideTouchCancelable(false)
        isCancelable = false
    }

    /**
     * Reached from the main ad's onAdReported, after the server task has been started.
     * completeTask(true) runs in a coroutine, so the start dialog and the dismissal do not wait
     * for it.
     */
    override fun onClaimFinished() {
        lifecycleScope.launch {
            TaskManagerImpl.completeTask(true)
        }
        // activity is null once the fragment is detached; in that case the start dialog is
        // skipped, but the dialog is still dismissed.
        val localStartActivity = activity
        if (localStartActivity != null) {
            showStartDialog(localStartActivity)
        }
        // The state-loss variant lets the dismissal go through even if the host has already saved
        // its state, which can happen because this runs from an ad callback.
        dismissAllowingStateLoss()
    }

    /**
     * 展示激励广告，上报后触发实际领取回调
     */
    private fun showRewardAd() {
        // 打开广告前先展示对话框
        val dialog = claimDialog
        // claimDialog goes on the activity's fragment manager rather than this dialog's child
        // manager, so it is dismissed explicitly when the ad closes, errors or fails to load.
        val manager = requireActivity().supportFragmentManager
        dialog.show(manager, StringCodec.decode("", ""))
        // adContainer stays hidden while loading and is handed to show() once the ad arrives.
        binding.adContainer.invisible()
        EventReporter.start(StringCodec.decode("", ""))
        // Slot 2001 is the ad the claim depends on. Its results come back through this listener,
        // with lifecycleScope as the load scope.
        AdSlotManager.getInstance().load(
            2001,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    EventReporter.end(StringCodec.decode("", ""))
                    // Slot 1022 is preloaded as soon as 2001 loads, ahead of the follow-up load
                    // that may run after this ad closes.
                    AdSlotManager.getInstance().preload(1022)
                    lifecycleScope.launch {
                        // Waits one second after loading, then shows on whichever activity
                        // ForegroundTracker reports as current. If there is none, the same
                        // recovery as a load failure runs.
                        delay(1000)
                        val curActivity = ForegroundTracker.getInstance().currentActivity
                        if (curActivity != null) {
                            adFlyweight.show(curActivity, binding.adContainer, object : AdShowListener {
                                override fun onAdShown() {
                                    EventReporter.adShown(StringCodec.decode("", ""))
                                }

                                override fun onAdClosed() {
                                    startCloseCountdown()
                                    EventReporter.adClosed(StringCodec.decode("", ""))
                                    claimDialog.dismissAllowingStateLoss()
                                    // This work runs in the activity's lifecycleScope, so it
                                    // outlives this dialog once onClaimFinished dismisses it. It
                                    // preloads slot 1040, sized by ad_full_native_width converted
                                    // from a pixel Float to an Int, and slot 1020. It then waits 5
                                    // s and loads slot 1022 only when AdGate.canShowAppOpenAd()
                                    // returns false.
                                    requireActivity().lifecycleScope.launch {
                                        AdSlotManager.getInstance().preload(
                                            1040,
                                            curActivity.resources.getDimension(R.dimen.ad_full_native_width).toInt()
                                        )
                                        AdSlotManager.getInstance().preload(1020)
                                        delay(5000)
                                        if (!AdGate.canShowAppOpenAd()) {
                                            EventReporter.start(StringCodec.decode("", ""))
                                            AdSlotManager.getInstance().load(
                                                1022,
                                                listener = object : AdListener {
                                                    override fun onAdLoaded(adFlyweight: AdShowable) {
                                                        EventReporter.end(StringCodec.decode("", ""))
                                                        val curActivity =
                                                            ForegroundTracker.getInstance().currentActivity?:return
                                                         // This ad goes into the activity's content root
                                                         // rather than into this dialog's adContainer.
                                                         adFlyweight.show(curActivity, curActivity.findViewById(android.R.id.content), object : AdShowListener {
                                                            override fun onAdShown() {
                                                            }

                                                            override fun onAdClosed() {
                                                                EventReporter.adClosed(StringCodec.decode("", ""))
                                                            }

                                                            override fun onAdError(error: ApiError) {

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
                                                                // 校验字符串参数
                                                                ParamCheck.checkStrings(
                                                                    "", "", uuid, "", "", adId, "", "", requestId)

                                                                EventReporter.adRevenue(StringCodec.decode("", ""))
                                                            }

                                                        })
                                                    }

                                                    override fun onAdFailed() {

                                                    }

                                                },
                                                scope = this
                                            )
                                        }
                                    }

                                }

                                // Same recovery as a load failure: claimDialog closes, a toast
                                // shows, and the button becomes clickable for another try.
                                override fun onAdError(error: ApiError) {
                                    claimDialog.dismissAllowingStateLoss()
                                    ToastUtils.show("", "", ToastStyle.DEFAULT)
                                    binding.claimButton.isClickable = true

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
                                    // 校验字符串参数
                                    ParamCheck.checkStrings(
                                        "", "", uuid, "", "", adId, "", "", requestId)

                                    EventReporter.adRevenue(StringCodec.decode("", ""))
                                    // The price of the stored ad record, or 0 when there is none,
                                    // is added to this ad's price. A total above 3,000,000 picks
                                    // the first task config name and anything else picks the
                                    // second. For example, 2,500,000 plus a stored 600,000 gives
                                    // 3,100,000 and takes the first branch, while exactly
                                    // 3,000,000 takes the second.
                                    val useIDCards =
                                        FirstTaskManager.loadAdRecord()?.price?:0
                                    val taskConfigName = if (price + useIDCards > 3000000L) {
                                        StringCodec.decode("", "")
                                    } else {
                                        StringCodec.decode("", "")
                                    }
                                    // The server task is started with the reported ad data before
                                    // onClaimFinished completes the local task and closes this
                                    // dialog.
                                    TaskManagerImpl
                                        .getTaskRepository()
                                        .startTask(
                                            taskConfigName,
                                            ServerTaskParams(
                                                uuid,
                                                slotId,
                                                platformId,
                                                adId,
                                                price,
                                                adActivityTime
                                            )
                                        )
                                    // Only this successful report path finishes the claim; closing
                                    // the ad without a report leaves the dialog open.
                                    onClaimFinished()
                                }
                            })
                        } else {
                            claimDialog.dismissAllowingStateLoss()
                            ToastUtils.show("", "", ToastStyle.DEFAULT)
                            binding.claimButton.isClickable = true
                        }
                    }
                }

                override fun onAdFailed() {
                    claimDialog.dismissAllowingStateLoss()
                    ToastUtils.show("", "", ToastStyle.DEFAULT)
                    binding.claimButton.isClickable = true
                }
            }, scope = lifecycleScope
        )
    }

    /**
     * newInstance does not construct this class; it forwards the flag to
     * RewardAdDialog.newInstance and returns whatever that gives back.
     */
    companion object {
        /** DialogHelper's form: the novice progress dialog, which reads the flag (true: the reward is already claimed). */
        fun newInstance(rewarded: Boolean) = RewardAdDialog.newInstance(rewarded)
    }
}
