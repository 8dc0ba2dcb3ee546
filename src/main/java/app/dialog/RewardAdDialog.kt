package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.permission.AdConfig2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

    private suspend fun RewardAdDialog.updateCoinsTextAfterDelay(taskCompletedMessage: LocalTaskCompletedMessage) {
        delay(250)
        addCoins(taskCompletedMessage.taskReward)
        binding.coinsText.text = (coins /  TaskManagerImpl.instance.getTaskCenter().scale).toString()

    }

    class LaunchOnAnimationEndListener(private val item: RewardAdDialog) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            item.lifecycleScope.launch {
                item.apply {
                    binding.coinsText.setText((coins/ TaskManagerImpl.instance.getTaskCenter().scale).toString())
                    
                    AdConfig2.Views.show(binding.rewardLayer)

                    val animator1 = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
                    animator1.duration = 600
                    animator1.interpolator = LinearInterpolator() // 线性插值器
                    animator1.addUpdateListener { animation ->
                        binding.rewardLayer.scaleX = animator1.animatedValue as Float
                        binding.rewardLayer.scaleY = animator1.animatedValue as Float
                    }

                    // 添加动画监听器
                    animator1.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            observeRewardEvents();
                            AdConfig2.Views.show(binding.coinIcon)


                            val animator=ValueAnimator.ofFloat(0.3f, 1.0f)
                            animator.duration = 150
                            animator.addUpdateListener { animation ->
                                binding.titleView.alpha = animator.animatedValue as Float
                                binding.iconView.alpha = animator.animatedValue as Float
                                binding.bgView.alpha = animator.animatedValue as Float
                                binding.subtitleView.alpha = animator.animatedValue as Float
                                binding.buttonView.alpha = animator.animatedValue as Float
                                binding.closeView.alpha = animator.animatedValue as Float
                            }
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    observeCoinUpdates()
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                            animator.start()

                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    animator1.start()
                }
            }

        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }
