/*
 * A full-screen, non-cancelable reward dialog counts a coin value up from zero. A tap on the
 * reward button then loads a rewarded ad from slot 2000 and shows it over rootLayout. When that ad
 * reports, a server task is started for this dialog's taskPosition, and a
 * LocalTaskCompletedMessage carrying the same position replaces coinNum with the task reward and
 * replays the count-up. A separate banner from slot 1041 fills adContainer, and dismissal shrinks
 * glowLayer before the real dismiss runs.
 */
package app.dialog

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import animation.createButtonsAnimator
import animation.createDialogEnterAnimator
import animation.createWaveAnimator
import animation.startUntilDestroyed
import app.error.ApiError
import app.localtask.LocalTaskCompletedMessage
import app.money.RewardMessage
import app.money.TaskManagerImpl
import app.reward.task.ServerTaskParams
import app.wallet.withdraw.WalletEmpty
import com.obnelia.mobile.ui.core.R
import app.text2.StringDecoder as Strings
import app.permission.ViewUtils
import app.dialog.NumberUtils as UnitConverter
import eventbus.EventSubscriber
import eventbus.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import screen.setScreenAlwaysOn

/**
 * Implements AdListener for the rewarded-ad load and AdEventListener for that ad's show events, so
 * this one instance receives both callback sets.
 */
class RewardAdDialog2 :  BaseBindingDialogFragment<CashDialogBindings.Binding>()
        , AdListener, AdEventListener {

    /**
     * Read from arguments in setupViews and overwritten by the task reward; the value held at
     * dismiss time is what RewardMessage carries.
     */
    private var coinNum: Int = 0
    /**
     * Key that ties this dialog to its server task: it is passed to startTask and compared against
     * incoming LocalTaskCompletedMessage positions.
     */
    private var taskPosition: String = ""

    override fun getScreenName() = Strings.StringDecoder.decode("", "")
    /**
     * No dimming, and with MATCH_PARENT width and height the dialog's own layout covers the whole
     * screen.
     */
    override fun getDimAmount(): Float = 0f
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onAdShown() {
    }

    /**
     * Once the rewarded ad closes, slot 1040 is reloaded at the native-ad width from resources.
     */
    override fun onAdClosed() {
        AdSlotManager.instance
                .reloadAd(1040, resources.getDimension(R.dimen.dialog_native_ad_width).toInt(), 0)
    }

    /**
     * callAffirm runs before the ad is shown; passing this as the event listener routes onAdClosed
     * and onAdReported back to this dialog.
     */
    override fun onAdLoaded(adFlyweight: AdShowable) {
        callAffirm()
        adFlyweight.show(requireActivity(), binding.rootLayout, this)
    }

    /**
     * A show error is handled like a load failure in onFailure: a toast plus callAffirm, with no
     * task started.
     */
    override fun onAdError(adError: ApiError) {
        util.ToastUtils.showToast(Strings.StringDecoder.decode("", ""))
        callAffirm()
    }

    /**
     * The reported ad data is packed into ServerTaskParams, and requestId is not forwarded. The
     * task's completion comes back later through the LocalTaskCompletedMessage subscription in
     * setupViews.
     */
    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        this.showHint(Strings.StringDecoder.decode("", ""))
        TaskManagerImpl.instance.startTask(taskPosition, ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    override fun onFailure() {
        util.ToastUtils.showToast(Strings.StringDecoder.decode("", ""))
        callAffirm()
    }

    override fun setupViews() {
        // Without arguments coinNum falls back to 0, and taskPosition falls back to a decoded
        // default.
        coinNum = arguments?.getInt(Strings.StringDecoder.decode("", "")) ?: 0
        taskPosition = arguments?.getString(Strings.StringDecoder.decode("", ""))
                ?: Strings.StringDecoder.decode("", "")

        // Both outside touches and back are disabled, so the dialog closes only through
        // closeButton or a code call to dismiss.
        this.setOutsideTouchCancelable(false)
        this.setCancelable(false)

        // 按钮变化
        val buttons = createButtonsAnimator(binding.rewardButton)
        val waveAnimator = createWaveAnimator(binding.sparkLeft, binding.sparkRight)

        // The button and wave animators are only created here. AnimatorEndListener starts them
        // after the enter animation ends.
        val enterAnimation = createDialogEnterAnimator(binding.glowLayer)
        enterAnimation.addListener(AnimatorEndListener(buttons, waveAnimator))
        enterAnimation.start()

        // After 250 ms the close button appears, and the coin text counts from 0 to the value
        // scaleFor derives from coinNum over 1200 ms, accelerating toward the end.
        lifecycleScope.launch {
            delay(250)
            ViewUtils.show(binding.closeButton)
            val coinText = binding.coinText
            val animator = ValueAnimator.ofFloat(0f, UnitConverter.scaleFor(TaskManagerImpl.instance, coinNum.toFloat()))
                    .setDuration(1200L)
            // The pattern starts with "%1$01." and is completed by a decoded suffix; each
            // animation frame formats the current float with it.
            val format = textutil.StringConcat.concat("%1\$01.", Strings.StringDecoder.decode("", ""), "")
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener { coinText.text = String.format(format, it.animatedValue as Float) }
            animator.start()
        }

        // Tap debounce state captured by the click lambda. A tap at 1000 ms is accepted, one at
        // 1500 ms is ignored (500 ≤ 700), and one at 1800 ms is accepted (800 > 700).
        var lastTime = 0L
        binding.rewardButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastTime > 700) {
                lastTime = SystemClock.elapsedRealtime()
                callHostPanel()
                // Passes the dialog's lifecycleScope, and this receives onAdLoaded or onFailure
                // for the rewarded slot.
                AdSlotManager.instance.loadAd(2000, listener = this, scope = this@RewardAdDialog2.lifecycleScope)
            }
        }

        binding.closeButton.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        // The banner container is made visible only on a successful load. A failure leaves it
        // untouched.
        AdSlotManager.instance
                .requestAds(1041, resources.getDimension(R.dimen.dialog_banner_ad_width).toInt(), 0, object : AdListener {
                    override fun onAdLoaded(adFlyweight: AdShowable) {
                        ViewUtils.show(binding.adContainer)
                        // AdCallback is used instead of this, so banner events never trigger the
                        // rewarded-ad paths (reloadAd, startTask).
                        adFlyweight.show(requireActivity(), binding.adContainer, AdCallback(this@RewardAdDialog2))

                    }

                    override fun onFailure() {

                    }
                }, lifecycleScope)

        // Subscribes with this fragment as owner at Lifecycle.State.STARTED on Main.immediate,
        // with sticky set to false.
        ServiceManager.EventSubscriberFactory.get(EventSubscriber::class.java)
                .subscribe<LocalTaskCompletedMessage>(
                        this,
                        LocalTaskCompletedMessage::class.java.name,
                        Lifecycle.State.STARTED,
                        Dispatchers.Main.immediate,
                        sticky = false
                ) {
                    // Messages for other task positions are ignored, so only this dialog's own
                    // task updates it.
                    if (it.taskPosition == taskPosition) {

                        callCloseDismiss()
                        callAffirm()

                        lifecycleScope.launch {
                            delay(250)
                            // coinNum changes only after the 250 ms delay, so a dismiss inside
                            // that window posts the earlier value.
                            this@RewardAdDialog2.coinNum = it.taskReward
                            val coinText = binding.coinText
                            // Same count-up as the initial one, but over 1000 ms and targeting the
                            // new task reward.
                            val animator = ValueAnimator.ofFloat(0f, UnitConverter.scaleFor(TaskManagerImpl.instance, coinNum.toFloat()))
                                    .setDuration(1000L)
                            val format = textutil.StringConcat.concat("%1\$01.", Strings.StringDecoder.decode("", ""), "")
                            animator.interpolator = AccelerateInterpolator()
                            animator.addUpdateListener { coinText.text = String.format(format, it.animatedValue as Float) }
                            animator.start()
                        }
                    }
                }
    }

    override fun inflateBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
    ): CashDialogBindings.Binding = CashDialogBindings.Binding.inflate(inflater, container, false)

    /**
     * Hides the close button, then scales glowLayer from 1 to 0 over 300 ms; the real dismiss is
     * deferred to the animation's end.
     */
    override fun dismissAllowingStateLoss() {
        ViewUtils.setGone(binding.closeButton)
        ValueAnimator.ofFloat(1f, 0f)
                .apply {

                    addUpdateListener {
                        val scale = it.animatedValue as Float
                        binding.glowLayer.scaleX = scale
                        binding.glowLayer.scaleY = scale
                    }
                    duration = 300L

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // super@RewardAdDialog2 reaches the base implementation instead of
                            // re-entering this animated override.
                            super@RewardAdDialog2.dismissAllowingStateLoss()
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                }
                .start()

    }

    /**
     * In order: notify rewardListener, post RewardMessage with the current coinNum and zero delay,
     * report a WalletEmpty event, then run base dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        ServiceManager.EventSubscriberFactory.get(EventSubscriber::class.java)
                .post(RewardMessage::class.java.name, RewardMessage(coinNum), 0L)
        EventReporter.reportEvent("", "", WalletEmpty::class.java.name, ServiceManager.EventSubscriberFactory.get(
                EventSubscriber::class.java), WalletEmpty::class.java.name, WalletEmpty(), 0)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the ad screen re-applies the screen-on flag.
        requireActivity().setScreenAlwaysOn(true)
    }

    companion object {
        /**
         * Stores both values under the same decoded keys that setupViews reads. A null
         * taskPosition makes setupViews use its default.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardAdDialog2 {
            return RewardAdDialog2().apply {
                arguments = Bundle().apply {
                    putInt(Strings.StringDecoder.decode("", ""), coinNum)
                    putString(Strings.StringDecoder.decode("", ""), taskPosition)
                }
            }
        }
    }

    /**
     * Chains the idle loops after the entrance. When the enter animation ends, it starts the
     * button and wave animators tied to the dialog's lifetime and preloads slot 2000, the slot the
     * reward button loads.
     */
    inner class AnimatorEndListener(private val scaleAnimator: Animator, private val waveSet: AnimatorSet) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {
            scaleAnimator.startUntilDestroyed(this@RewardAdDialog2)
            waveSet.startUntilDestroyed(this@RewardAdDialog2)
            AdSlotManager.instance.preloadAd(2000)
        }
        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationRepeat(animator: Animator) {

        }
    }

    /**
     * Nested, not inner, so it holds the dialog through an explicit reference. Its only effect is
     * hiding the banner container once the banner errors or reports.
     */
    class AdCallback(private val rewardDialog: RewardAdDialog2) : AdEventListener {
        override fun onAdShown() {

        }

        override fun onAdClosed() {

        }

        override fun onAdError(adError: ApiError) {
            ViewUtils.setGone(rewardDialog.binding.adContainer)
        }

        override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
            ViewUtils.setGone(rewardDialog.binding.adContainer)
        }
    }
}
