/*
 * Shows a full-screen, non-cancelable transition dialog that plays a sound, fills an amount field
 * in two passes, fades in one view and then scales up another. If the host package name matches a
 * decoded value, it requests an ad for slot 1020 and shows it in the root layout; otherwise a
 * four-second countdown starts. The countdown also starts when the ad fails to load, reports an
 * error or reports closing. When the countdown ends it clicks the continue button, which disables
 * itself, dismisses the dialog and registers two events.
 */
package app.ads.overlay

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import events.EventNameBuilder
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import sound.SoundManager
import app.config.AppConfigManager
import app.config.BaseViewBindingDialogFragment
import app.dialog.WithdrawAdBinding
import app.error.ApiError
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.text2.StringDecoder
import app.util.CountdownTicker
import app.util.hide
import app.permission.show
import app.wallet.withdraw.WalletEmpty
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 前往提现页前的过渡弹窗：播放一段音效并显示金额；在指定包名下展示广告，否则倒数 4s 后自动继续。
// 广告加载失败、出错或关闭后同样走倒数自动继续。
class RedirectDialogFragment :
    BaseViewBindingDialogFragment<WithdrawAdBinding>() {

    private companion object {
        /**
         * Seconds handed to CountdownTicker; the tick text counts down from this value and is
         * hidden when it reaches zero.
         */
        const val COUNTDOWN_SECONDS = 4
    }

    override fun getGravity() = Gravity.TOP
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Dims the window behind the dialog heavily, to 0.9.
     */
    override fun getDimAmount() = 0.9f
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WithdrawAdBinding.inflate(inflater, container, false)

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        isCancelable = false

        SoundManager.play(R.raw.redirect_sound)

        // 先按金额各部分的位数设置模板，再设置换算后的数值。
        val amount = AppConfigManager.getAdSettings().amount
        // The remainder picks the branch: a whole amount such as 300 gives remainder 0, while 250
        // gives 50 and takes the fractional path.
        val remainder = amount % 100
        if (remainder == 0) {
            // The first call sets only a zero template whose width matches the digits: 300 becomes
            // 3, so the template is one zero long.
            binding.amountText.setNumber(FirstTaskManager.zeros((amount / 100).toString().length), false)
        } else {
            // The fractional template joins zero runs as long as the first two parts of the split
            // string, with a dot between them.
            val parts = (amount / 100.0f).toString().split(StringDecoder.decode("", ""))
            binding.amountText.setNumber(
                FirstTaskManager.zeros(parts[0].length) + "." + FirstTaskManager.zeros(parts[1].length),
                false
            )
        }
        // The second pass sets the real value: the whole case divides amount by exchangeRate as
        // integers, the other as a float, so 250 with rate 100 becomes 2.5.
        if (remainder == 0) {
            binding.amountText.setNumber((amount / AppConfigManager.getAdSettings().exchangeRate).toString(), false)
        } else {
            binding.amountText.setNumber(
                (amount.toFloat() / AppConfigManager.getAdSettings().exchangeRate).toString(),
                false
            )
        }

        // 淡入后再把缩放层从 0.7 放大到 1。
        lifecycleScope.launch {
            // After 500 ms the fade view appears and its alpha rises from 0.2 to 1 over 150 ms.
            delay(500L)
            binding.fadeView.show()
            val animator = ValueAnimator.ofFloat(0.2f, 1f)
            animator.duration = 150L
            animator.addUpdateListener { binding.fadeView.alpha = animator.animatedValue as Float }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The scale step waits for the fade to end plus 180 ms, so both animations never
                // run together.
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(180L)
                        binding.scaleLayer.show()
                        val scaleAnimator = ValueAnimator.ofFloat(0.7f, 1f)
                        scaleAnimator.duration = 250L
                        scaleAnimator.interpolator = LinearInterpolator()
                        scaleAnimator.addUpdateListener {
                            // Both axes read the same animated value, so the layer grows evenly
                            // from 0.7 to 1 over 250 ms.
                            binding.scaleLayer.scaleX = scaleAnimator.animatedValue as Float
                            binding.scaleLayer.scaleY = scaleAnimator.animatedValue as Float
                        }
                        scaleAnimator.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
        }

        // 只在指定包名下接广告，否则直接倒数后自动继续。
        if (context?.packageName == StringDecoder.decode("", "")) {
            loadRedirectAd()
        } else {
            startCountdown()
        }
        // Manual taps and the countdown's onFinish both end up in onContinueClicked.
        binding.continueButton.setOnClickListener { onContinueClicked(it) }

        setOutsideTouchCancelable(false)
        isCancelable = false
    }

    /** 倒数继续：文字倒数，归零后隐藏并自动触发继续。 */
    fun startCountdown() {
        lifecycleScope.launch {
            binding.countdownText.show()
            // onFinish clicks only while the button is still clickable, so a tap before zero
            // prevents a second dismissal.
            CountdownTicker.countdown(
                seconds = COUNTDOWN_SECONDS,
                scope = lifecycleScope,
                onTick = { remaining ->
                    if (remaining == 0) {
                        binding.countdownText.hide()
                    } else {
                        // Each tick writes the remaining seconds into the text.
                        binding.countdownText.text = "${remaining}s后自动跳转到提现页"
                    }
                },
                onFinish = { if (binding.continueButton.isClickable) binding.continueButton.performClick() }
            )
        }
    }

    /** 拉取广告位 1020 的广告并在根布局上展示；失败时改走倒数。 */
    fun loadRedirectAd() {
        AdSlotManager.lazyInstance.requestAds(
            slotId = 1020,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    EventReporter.trackEvent(EventNameBuilder.build(screenName, "_internal_ad_load_success"))
                    // Slot 1020 is reloaded as soon as a load succeeds, before this ad is shown.
                    AdSlotManager.lazyInstance.reloadAd(1020)
                    adFlyweight.show(requireActivity(), binding.rootLayout, object : AdEventListener {
                        override fun onAdClicked() {
                            EventReporter.recordEvent(EventNameBuilder.build(screenName, "_internal_ad_click"))
                        }
                        override fun onAdShown() {
                            EventReporter.recordEvent(EventNameBuilder.build(screenName, "_internal_ad_show"))
                        }
                        override fun onAdError(adError: ApiError) {
                            // An ad error falls back to the countdown, so the dialog still moves
                            // on.
                            startCountdown()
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
                            // onAdReported is logged as the ad's close event and then starts the
                            // countdown.
                            EventReporter.sendEvent(EventNameBuilder.build(screenName, "_internal_ad_close"))
                            startCountdown()
                        }
                    })
                }

                override fun onFailure() {
                    startCountdown()
                }
            }, scope = lifecycleScope)
    }

    /** 点继续（或倒数归零）：关闭自身，并发出两个事件。 */
    fun onContinueClicked(view: View) {
        // Disabling the button before dismissing makes the countdown's isClickable check fail, so
        // the continue step cannot run twice.
        view.isClickable = false
        dismissAllowingStateLoss()
        // RedirectDismissedEvent is registered first and WalletEmpty second, each under its class
        // name with 0L.
        ServiceManager.get(EventSubscriber::class.java).register(
            RedirectDismissedEvent::class.java.name,
            RedirectDismissedEvent(),
            0L
        )
        ServiceManager.get(EventSubscriber::class.java).register(
            WalletEmpty::class.java.name,
            WalletEmpty(),
            0L
        )
    }
}
