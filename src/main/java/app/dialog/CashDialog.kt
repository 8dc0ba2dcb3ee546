/*
 * Shows a full-screen reward dialog that counts up a coin figure, lets the user watch an ad to
 * finish a task, and then counts up again by that task's reward. setupViews wires the enter
 * animation, a delayed counter animation, the confirm and close buttons, a side ad slot and a
 * subscription to LocalTaskCompletedMessage. The class is its own AdListener and AdEventListener:
 * a confirm click leads to onAdLoaded, the ad is shown, and onAdReported passes the ad details to
 * TaskManagerImpl.startTask. The shared progress field holds the current total; the completion
 * event raises it, and onDismiss posts it in a RewardMessage.
 */
package app.dialog

import ad.loader.AdSlotManager
import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdManager2
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import animation.createBlinkAnimator
import animation.createDialogEnterAnimator
import animation.createWaveAnimator
import animation.startUntilDestroyed
import app.error.ApiError
import app.localtask.LocalTaskCompletedMessage
import app.money.RewardCallback
import app.money.RewardMessage
import app.money.TaskManagerImpl
import app.permission.ToastUtils
import app.permission.setGone
import app.permission.show
import app.reward.task.ServerTaskParams
import com.obnelia.mobile.ui.core.R
import EeeEeee7980.NumberUpdateListener
import eventbus.EventSubscriberProxy
import events.RewardSucceedMessage
import app.permission.WindowHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.text2.StringDecoder
import app.format.Formatter2

class CashDialog : BaseBindingDialogFragment<CashDialogBindings.Binding>(), AdListener, AdEventListener,
    RewardCallback {

    /**
     * Coin total shown by the counter. It starts from the coinNum argument, grows by each matching
     * task reward, and is posted on dismiss.
     */
    private var progress = 0
    /**
     * Compared with LocalTaskCompletedMessage.taskPosition to decide whether a completion event
     * belongs to this dialog.
     */
    private var taskId = ""
    /**
     * Set only by a matching completion event. It switches the confirm button from loading an ad
     * to dismissing.
     */
    private var taskCompleted = false

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    override fun setupViews() {

        // Arguments come from newInstance, and without them the total starts at 0. A null
        // taskPosition stored in the Bundle reads back as null, so taskId then takes the decoded
        // fallback.
        progress = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        taskId = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")

        // 弹窗默认不可取消
        setOutsideTouchCancelable(false)
        // Outside touches and back are both blocked, which leaves the buttons wired below as the
        // user's way out.
        setCancelable(false)

        // 视图动画
        val buttonAnimator = createBlinkAnimator(binding.confirmButton)
        val waveAnimator = createWaveAnimator(binding.circleLeft, binding.circleRight)
        val setupAnim = createDialogEnterAnimator(binding.layer).apply {
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {
                }

                // The looping button and wave animations and the ad preload start only after the
                // entry animation ends. startUntilDestroyed ties the looping animations to this
                // fragment.
                override fun onAnimationEnd(animation: Animator) {
                    buttonAnimator.startUntilDestroyed(this@CashDialog) // 按钮呼吸动画
                    waveAnimator.startUntilDestroyed(this@CashDialog)

                    // 仅装载广告，等待展示
                    AdSlotManager.getLazyInstance().preloadAd(2000)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
        }
        setupAnim.start()

        binding.confirmButton.setImageResource(R.drawable.app_cash_btn)
        // 数字动画
        lifecycleScope.launch {
            // The close button appears only after this 250 ms pause. The counter then runs from 0
            // to the scaled total over 1200 ms on an accelerating curve.
            delay(250)
            binding.closeButton.show()

            val counterText = binding.counterText
            // scaleFor turns raw progress into the displayed figure. The later increase animation
            // scales both of its ends the same way, so the two counts line up.
            val animator = ValueAnimator.ofFloat(0f, TaskManagerImpl.scaleFor(progress.toFloat()))
                .setDuration(1200)
            val format = Formatter2.concat("%1\$01.", StringDecoder.decode("", ""), "")
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(NumberUpdateListener(counterText, format))
            animator.start()
        }

        // The click lambda captures this value, and only the ad-loading branch updates it, so taps
        // within 700 ms of a load request are ignored. For example, a tap at 10,000 ms loads, a
        // tap at 10,500 ms is dropped, and a tap at 10,800 ms loads again.
        var lastClickTime = 0L
        binding.confirmButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                if (taskCompleted) {
                    dismissAllowingStateLoss()
                } else {
                    lastClickTime = SystemClock.elapsedRealtime()
                    showHint(StringDecoder.decode("", ""))
                    // The result comes back through this class's onAdLoaded, onError or onFailure,
                    // tied to lifecycleScope.
                    AdSlotManager.getLazyInstance().loadAd(
                        2000,
                        listener = this,
                        scope = lifecycleScope
                    )
                }
            }
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 广告位
        AdSlotManager.getLazyInstance().requestAds(
            1041,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0,
            object : AdListener {
                // The container is shown only once this separate slot loads. It is hidden again on
                // an error or once the ad is reported, and a failed request leaves it as laid out.
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    binding.adContainer.show()
                    adFlyweight.show2(requireActivity(), binding.adContainer,
                        object : AdEventListener {
                            override fun onAdShown() {
                            }

                            override fun onAdClosed() {
                            }

                            override fun onAdError(error: ApiError) {
                                binding.adContainer.setGone()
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
                                binding.adContainer.setGone()
                            }
                        })
                }

                override fun onFailure() {}
            }, lifecycleScope)

        // The handler is bound to this fragment with the STARTED state and the immediate main
        // dispatcher, so it can touch views directly.
        EventSubscriberProxy.observe<LocalTaskCompletedMessage>(
            this, Lifecycle.State.STARTED, Dispatchers.Main.immediate
        ) { event ->

            if (event.taskPosition == taskId) {
                // Events for other task keys are ignored. A matching event swaps the button
                // images, and the next confirm tap then dismisses instead of loading another ad.
                taskCompleted = true
                binding.confirmButton.setImageResource(R.drawable.app_confirm_btn)
                binding.doneIcon.setImageResource(R.drawable.app_done_icon)
                callCloseDismiss()

                // 数字动画
                lifecycleScope.launch {
                    delay(250)
                    val counterText = binding.counterText
                    // Animates from the old total to the old total plus the reward. For example,
                    // progress 100 with taskReward 50 runs from scaleFor(100) to scaleFor(150)
                    // over 1000 ms.
                    val animator = ValueAnimator.ofFloat(
                        TaskManagerImpl.scaleFor(progress.toFloat()),
                        TaskManagerImpl.scaleFor(
                            progress + event.taskReward.toFloat()
                        )
                    ).setDuration(1000)
                    val format = Formatter2.concat("%1\$01.", StringDecoder.decode("", ""), "")
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener(NumberUpdateListener(counterText, format))
                    animator.start()

                    // This update runs after the animator is built, because the start value above
                    // must read the old total. In the example progress then holds 150, and a
                    // repeated event would start from there.
                    progress += event
                        .taskReward
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CashDialogBindings.Binding {
        return CashDialogBindings.Binding.inflate(inflater, container, false)
    }

    /**
     * Every dismiss through this method first hides the close button and shrinks the layer from
     * scale 1 to 0 over 300 ms. The real dismissal runs only in onAnimationEnd.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.setGone()

        val scaleAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.layer.scaleX = value
                binding.layer.scaleY = value
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Calling the superclass here avoids re-entering this override and starting
                    // another shrink animation.
                    super@CashDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
        scaleAnimator.start()
    }

    // region Ad callbacks
    override fun onAdShown() {

    }

    /**
     * Closing the shown ad triggers a reload of the slot given here, sized to the ad width
     * dimension.
     */
    override fun onAdClosed() {
        AdSlotManager.getLazyInstance().reloadAd(
            1040,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0
        )
    }

    override fun onAdLoaded(adFlyweight: AdShowable) {
        callCloseDismiss()
        // The ad is shown inside binding.layout with this class as its event listener, so its
        // report reaches onAdReported below.
        adFlyweight.show2(requireActivity(), binding.layout, this)
    }

    /**
     * Display errors, request errors and load failures all show a toast and call callCloseDismiss.
     * taskCompleted stays false, so the confirm button can still retry.
     */
    override fun onAdError(error: ApiError) {
        ToastUtils.showToast(StringDecoder.decode("", ""))
        callCloseDismiss()
    }

    override fun onError(code: Int, message: String) {
        ToastUtils.showToast(StringDecoder.decode("", ""))
        callCloseDismiss()
    }

    override fun onReward(rewardCoinNumber: Long) {
    }

    override fun onFailure() {
        ToastUtils.showToast(StringDecoder.decode("", ""))
        callCloseDismiss()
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
        // A reported ad starts the task. Its uuid, slot, platform, id, price and activity time go
        // to TaskManagerImpl.startTask under taskId, and the dialog then waits for a
        // LocalTaskCompletedMessage with the same key.
        showHint(StringDecoder.decode("", ""))

        TaskManagerImpl.startTask(
            taskId, ServerTaskParams(
                uuid, slotId, platformId, adId, price, adActivityTime
            )
        )
    }
    // endregion


    // region onDismiss
    override fun onDismiss(dialog: DialogInterface) {
        // Runs whenever the dialog is dismissed. The listener fires first, then RewardMessage
        // carries progress including any reward added by a completion event, then
        // RewardSucceedMessage is posted, and only then does the superclass handle the dismissal.
        rewardListener?.onReward() // 回调

        // 金币更新
        EventSubscriberProxy.post<RewardMessage>(
            RewardMessage(progress),
            delay = 0
        )

        EventSubscriberProxy.post<RewardSucceedMessage>(
            RewardSucceedMessage(),
            delay = 0
        )
        super.onDismiss(dialog)
    }
    // companion & lifecycle
    companion object {
        /**
         * coinNum becomes the starting progress, and taskPosition becomes the taskId matched
         * against completion events. Leaving taskPosition null makes setupViews use its fallback
         * key.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): CashDialog {
            val fragment = CashDialog()
            val args = Bundle()
            args.putInt(StringDecoder.decode("", ""), coinNum)
            args.putString(StringDecoder.decode("", ""), taskPosition)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks WindowHelper to keep the screen on each time the fragment resumes.
        WindowHelper.setKeepScreenOn(requireActivity(), true)
    }
}
