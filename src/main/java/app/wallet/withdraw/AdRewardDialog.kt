/*
 * Shows a full-screen, non-cancelable dialog that offers a rewarded ad, then chains into a promo
 * dialog and a second ad. The enter animation runs first; when it ends, PulseAnimatorListener
 * starts the looping pulse and wave animations and calls requestAdsOnce. The watch button requests
 * an ad with the dialog as listener, and onAdReady shows it inside the dialog with the dialog as
 * event callback. onAdReported moves the task zero time forward, then opens PromoDialogFragment.
 * That fragment's AdActivityCallback requests another ad on the activity and dismisses this
 * dialog.
 */
package app.wallet.withdraw

import app.text2.StringDecoder as StringTable
import ads.AdEventCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import animation.createDialogEnterAnimator
import animation.createPulseAnimator
import animation.createWaveAnimator
import animation.startUntilDestroyed
import app.permission.ToastUtils as ToastHelper
import app.config.BaseViewBindingDialogFragment
import config.DismissCallback
import app.error.ApiError
import app.money.TaskManagerImpl
import app.permission.TimeUtils
import app.permission.ToastUtils
import app.time.TimeSync as Clocks
import app.permission.ViewUtils
import CashDialogBindings.AdRewardBinding
import android.animation.Animator
import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.timer.setTimeOut
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

class AdRewardDialog : BaseViewBindingDialogFragment<AdRewardBinding>(), AdListener, AdEventCallback {

    /**
     * Read lazily from the arguments; false when there are no arguments. When true,
     * AdActivityCallback clears this dialog's dismissListener before dismissing it.
     */
    val autoDismiss by lazy {
        arguments?.getBoolean(StringTable.StringDecoder.decode("", "")) ?: false
    }

    // ==================== AdListener 实现 ====================

    override fun onAdReady(adFlyweight: AdShowable) {
        // callAffirm runs on all three ad outcomes handled here: ready, failure and closed.
        callAffirm()

        // Passing this as the event callback routes onAdClosed and onAdReported back to this
        // dialog.
        adFlyweight.show2(requireActivity(), binding.layout, this)
    }

    override fun onFailure() {
        callAffirm()
        ToastHelper.showErrorToast("", "", ToastUtils.instance)
    }

    // ==================== AdEventCallback 实现 ====================

    override fun onAdClosed() {
        callAffirm()
    }
    override fun onAdShown() {}
    override fun onError(adError: ApiError) {}
    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)

        // Example: the floorToHour result plus 86,400,000 ms (24 hours) gives the value passed to
        // setZeroTime.
        val currentTime = Clocks.TimeSync.elapsedSinceBase()
        val nextDay = TimeUtils.floorToHour(currentTime) + 86_400_000
        TaskManagerImpl.instance.setZeroTime(nextDay)

        // Despite its name this holds the host activity; when it is null no promo dialog is shown.
        val parentFragmentManager = activity
        if (parentFragmentManager != null) {
            val promoDialog = PromoDialogFragment()
            // The callback keeps both dialogs so it can dismiss this one once the promo dialog
            // reports an activity.
            promoDialog.dismissListener =
                AdActivityCallback(
                    promoDialog,
                    this
                )
            promoDialog.show(
                parentFragmentManager.supportFragmentManager,
                StringTable.StringDecoder.decode("", "")
            )
        }
    }

    // ==================== 生命周期 ====================

    override fun getScreenName() = StringTable.StringDecoder.decode("", "")

    override fun getDimAmount() = 0f

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so together with getWidth the dialog fills
     * the screen.
     */
    override fun getHeight(): Int = -1

    override fun getWidth(): Int = -1

    override fun setupViews() {
        // Outside touches and back both stay disabled, so the dialog closes through the close
        // button or the ad flow.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        startAnimations()

        binding.watchButton.setOnClickListener {
            EventReporter.reportEvent(StringTable.StringDecoder.decode("", ""))
            callHostPanel()
            // The request is tied to this dialog's lifecycleScope and reports back through
            // onAdReady or onFailure.
            AdSlotManager.getLazyInstance().requestAds(2000, listener = this, scope = lifecycleScope)
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The close button is made visible only after this delay.
        setTimeOut(3L) {
            ViewUtils.show(
                binding.closeButton
            )
        }
    }

    // ==================== 动画效果 ====================

    fun startAnimations() {
        // 脉冲动画
        val pulseSet = createPulseAnimator(binding.coinIcon)
        // 波纹动画
        val waveSet = createWaveAnimator(
            binding.leftIcon,
            binding.rightIcon
        )

        // 入场动画
        createDialogEnterAnimator(binding.waveLayer).apply {
            // The loop animations and the ad preload start only after the entry animation ends.
            addListener(PulseAnimatorListener(pulseSet, waveSet, this@AdRewardDialog))
            start()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AdRewardBinding.inflate(inflater, container, false)

    /**
     * 广告回调接口实现
     */
    class AdActivityCallback(
        private val adDialog: PromoDialogFragment,
        private val rewardDialog: AdRewardDialog
    ) : DismissCallback {
        override fun onActivityAvailable(activity: FragmentActivity) {
            // This request runs in the activity's lifecycleScope because the reward dialog is
            // dismissed right after.
            AdSlotManager.getLazyInstance().requestAds(
                1020, listener = AdListener1(activity), scope = activity.lifecycleScope
            )

            if (rewardDialog.autoDismiss) {
                rewardDialog.dismissListener = null
            }

            rewardDialog.dismissAllowingStateLoss()
        }

        // Both dialogs are gone by the time the ad loads: it shows on their activity
        class AdListener1(
            private val activity: FragmentActivity
        ) : AdListener {
            override fun onAdReady(adFlyweight: AdShowable) {
                // No event callback is passed, so closes and reports from this ad reach no dialog.
                adFlyweight.show2(activity, activity.findViewById(android.R.id.content), null)
            }

            override fun onFailure() {}
        }
    }

    /**
     * 动画监听器
     */
    class PulseAnimatorListener(
        private val pulseAnimator: Animator,
        private val bubbleAnimator: AnimatorSet,
        private val rewardDialog: AdRewardDialog
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // startUntilDestroyed ties both loops to the reward dialog's lifecycle.
            pulseAnimator.startUntilDestroyed(rewardDialog)
            bubbleAnimator.startUntilDestroyed(rewardDialog)

            // This uses the same argument as the watch button's requestAds call.
            AdSlotManager.getLazyInstance().requestAdsOnce(2000)
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
