/*
 * Reveals a novice reward once an earlier animation ends. After a short pause it pops in the
 * reward layer and then shows the result view with the amount. When the dialog is resumed, about a
 * second later, it pulses the icon and plays the button. It then runs a six-step auto-claim
 * countdown. All work runs in the dialog's lifecycleScope and touches only views in its binding.
 */
package app.ads.overlay

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import animation.startUntilDestroyed
import app.config.AppConfigManager
import app.permission.Countdown
import app.permission.ViewUtils as ViewHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimationEndListener(private val dialog: NoviceRewardDialog, private val noviceReward: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Only the end callback acts, and the start, cancel and repeat callbacks are empty. Android
     * calls onAnimationEnd after onAnimationCancel, so a cancelled animation still triggers the
     * reveal.
     */
    override fun onAnimationEnd(animation: Animator) {
        dialog.lifecycleScope.launch {
            delay(180)
            ViewHelper.show(dialog.binding.rewardLayer)
            // Scale goes from 0.75 to 1.1, then back to 1.0 over 450 ms at a linear pace. The
            // layer overshoots before settling at full size, and X and Y share each value to keep
            // proportions.
            ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
                duration = 450
                interpolator = LinearInterpolator()
                addUpdateListener {
                    dialog.binding.rewardLayer.scaleX = animatedValue as Float
                    dialog.binding.rewardLayer.scaleY = animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // 显示奖励结果视图
                        ViewHelper.show(dialog.binding.resultView)

                        // 更新奖励数量
                        if (noviceReward % 100 == 0) {
                            // For whole hundreds the Int is divided directly. Other values are
                            // converted to Float first so decimals survive, e.g. 550 with a
                            // divisor of 100 shows 5.5.
                            dialog.binding.rewardAmountText.updateAmount((noviceReward / AppConfigManager.adSettings.rewardDivisor).toString())
                        } else {
                            dialog.binding.rewardAmountText.updateAmount((noviceReward.toFloat() / AppConfigManager.adSettings.rewardDivisor).toString())
                        }

                        // 第三阶段：显示奖励图标和按钮
                        dialog.lifecycleScope.launchWhenResumed {
                            // launchWhenResumed suspends this block while the dialog is not
                            // resumed, so the one-second wait and the button setup wait for the
                            // foreground.
                            delay(1000)
                            val animator = dialog.createPulseAnimator(dialog.binding.rewardIcon)
                            animator.startUntilDestroyed(dialog)

                            ViewHelper.show(dialog.binding.rewardButton)
                            dialog.binding.rewardButton.playAnimation()

                            // 开始倒计时
                            ViewHelper.show(dialog.binding.autoClaimText)
                            Countdown.startCountdown(
                                    6,
                                    dialog.lifecycleScope,
                                    { timer ->
                                        if (timer == 0) {
                                            ViewHelper.setGone(dialog.binding.autoClaimText)
                                        } else {
                                            dialog.binding.autoClaimText.text = "${timer}s后自动领取"
                                        }
                                    },
                                    onFinish = {
                                        if (dialog.binding.clickArea.isClickable) {
                                            // Auto-claim reuses the click area's own handler and
                                            // is skipped when the area is not clickable.
                                            dialog.binding.clickArea.performClick()
                                        }
                                    }
                            )
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }
        }
    }
}
