/*
 * Shows a full-screen, non-cancelable reward dialog: the coin image pops in, a background image
 * spins, the awarded coins count up and the user's balance is shown. setupViews reads the coin
 * count from the arguments that newInstance builds, starts the animations, and after 250 ms
 * reveals the close button and fills in the texts. An ad is requested into adContainer, and
 * CoinRewardAdListener hides that container again on error or once the ad is reported. Closing
 * plays a shrink animation before the real dismissal, and onDismiss then posts a RewardMessage
 * carrying the same coin count.
 */
package app.dialog

import CashDialogBindings.CoinRewardBinding
import app.format.Formatter2
import EeeEeee7980.NumberUpdateListener
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.permission.WindowHelper
import adcore.AdEventListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import animation.startUntilDestroyed
import app.account.UserSessionManager as UserInfoRepository
import app.config.BaseViewBindingDialogFragment
import app.error.ApiError
import app.money.RewardMessage
import permission.roundDouble
import app.permission.setGone
import app.permission.show
import app.text2.StringDecoder as Strings
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinRewardDialog : BaseViewBindingDialogFragment<CoinRewardBinding>() {

    /**
     * Stays 0 until setupViews reads the argument, and is 0 when no arguments were set. onDismiss
     * posts this value, so it must be read first.
     */
    private var coinNum = 0

    override fun getScreenName(): String = Strings.decode("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f
    override fun setupViews() {
        // The key matches the one newInstance writes under, so the two must stay in step.
        coinNum = arguments?.getInt(Strings.decode("", "")) ?: 0
        // With outside touches and back both disabled, only the close button can end the dialog,
        // and it goes through the animated dismissAllowingStateLoss.
        setOutsideTouchCancelable(false)
        isCancelable = false

        // The scale passes 1.1 before settling at 1, so the coin overshoots slightly over the 500
        // ms.
        val scaleAnimator: ValueAnimator = ValueAnimator.ofFloat(0.8f, 1.1f, 1f)
        scaleAnimator.addUpdateListener { animator ->
            val scale: Float = animator.animatedValue as Float
            binding.coinImage.scaleX = scale
            binding.coinImage.scaleY = scale
        }
        scaleAnimator.duration = 500
        scaleAnimator.start()

        val rotateAnimator = ObjectAnimator.ofFloat(binding.rotatingImage, Strings.decode("", ""), 360f)
        rotateAnimator.duration = 3500 // 设置动画时长
        rotateAnimator.interpolator = LinearInterpolator() // 设置插值器
        rotateAnimator.repeatCount = ObjectAnimator.INFINITE // 设置重复次数为无限循环
        rotateAnimator.repeatMode = ObjectAnimator.RESTART // 设置重复模式为重新开始
        rotateAnimator.startUntilDestroyed(this) // 启动动画

        lifecycleScope.launch {
            // The close button and texts appear 250 ms after the pop-in starts, so the dialog
            // cannot be closed right away.
            delay(250)
            binding.closeButton.show()
            val number: Number = coinNum
            // The coin count goes from 0 to coinNum in 700 ms. NumberUpdateListener writes each
            // frame's value into coinCountText using the built format.
            val valueAnimator = ValueAnimator.ofFloat(0f, number.toFloat()).setDuration(700)
            valueAnimator.addUpdateListener(
                NumberUpdateListener(
                    textView = binding.coinCountText,
                    string = Formatter2.concat(
                        "%1$01.",
                        Strings.decode(if (number is Float) "" else "", ""),
                        ""
                    )
                )
            )
            valueAnimator.interpolator = AccelerateInterpolator()
            valueAnimator.start()

            val userInfo = UserInfoRepository.getUserInfo()
            // Null when no user info is available. Otherwise the sum of the two gold fields is
            // truncated to Int.
            val cashGold =
                userInfo?.let { it.taskGold + it.cbGold }?.toInt()
            binding.rewardText.text = getString(
                R.string.coin_balance,
                cashGold.toString(),
                roundDouble((cashGold ?: 0) / 10000.0, 2).toString()
            )
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        //loadAd
        AdSlotManager.getInstance().requestAds(1040,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0, object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    binding.adContainer.show()
                    // The ad is shown in the container made visible on the line above. The
                    // dialog's own listener lets later ad events hide it.
                    adFlyweight.show2(requireActivity(), binding.adContainer,
                        CoinRewardAdListener(this@CoinRewardDialog))
                }

                override fun onFailure() {}
            }, lifecycleScope)
    }

    class CoinRewardAdListener(
        private val dialog: CoinRewardDialog
    ) : AdEventListener {
        override fun onAdShown() {
        }

        override fun onAdClosed() {
        }

        override fun onAdError(apiError: ApiError) {
            // A failed ad leaves no empty space behind, because the container is collapsed.
            dialog.binding.adContainer.setGone()
        }

        override fun onAdReported(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
            adActivityTime: Long, requestId: String
        ) {
            ParamCheck.checkStrings("", "", uuid,"", "", adId,
                "", "", requestId)
            // The container is also collapsed once the ad has been reported.
            dialog.binding.adContainer.setGone()
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardBinding =
        CoinRewardBinding.inflate(inflater, container, false)

    override fun dismissAllowingStateLoss() {
        // Hiding the button first stops further taps from starting another close animation.
        binding.closeButton.setGone()

        val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { animator ->
            val scale: Float = animator.animatedValue as Float
            binding.coinImage.scaleX = scale
            binding.coinImage.scaleY = scale
        }
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The real dismissal runs only when the 300 ms shrink has finished. onDismiss, and
                // with it the reward event, therefore fires after the animation.
                super@CoinRewardDialog.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismissal, with the count this dialog was created with.
        val msg = RewardMessage(coinNum)
        ServiceManager.get(EventSubscriber::class.java)
            .post(RewardMessage::class.java.name, msg, 0L)
    }

    override fun onResume() {
        super.onResume()
        // The window flag is applied again each time the dialog resumes.
        WindowHelper.applyWindowFlag(requireActivity(), true)
    }

    companion object {
        /** The form WithdrawDialogActivity's reward callback creates it by: factory.create(coins). */
        val factory get() = this
        /**
         * Same as newInstance. It exists so that the factory.create(coins) form described above
         * works.
         */
        fun create(coinNum: Int) = newInstance(coinNum)

        fun newInstance(coinNum: Int): CoinRewardDialog {
            return CoinRewardDialog().apply {
                // The count is stored in the arguments bundle rather than a field, so setupViews
                // can read it when the view is set up.
                arguments = Bundle().also {
                    it.putInt(Strings.decode("", ""), coinNum)
                }
            }
        }
    }
}
