package app.dialog

import ad.core.AdCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import logging.AdLogger
import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.error.ApiError
import app.localtask.LocalTaskCompletedMessage
import EeeEeee7980.ColorClickableSpan
import app.wallet.withdraw.WalletRepository
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CoinTaskDialog(
) {

    private class FocusSection {
        /**
         * Polls the window focus every 333 ms and reports each change to the dialog.
         */
        private class WindowFocusPoller(
            private val dialog: CoinTaskDialog
        ) {
            suspend fun CoroutineScope.invoke() {
                delay(333L)
                while (true) {
                    val currentWindowFocus = dialog.binding.adContainer.hasWindowFocus()
                    AdLogger.log("currentWindowFocus：$currentWindowFocus, windowFocus:${dialog.windowAttached}")
                    if (dialog.windowAttached != currentWindowFocus) {
                        if (currentWindowFocus) {
                            dialog.onFocusChanged(true)
                        } else {
                            dialog.onFocusChanged(false)
                        }
                        dialog.windowAttached = currentWindowFocus
                    }
                    delay(333)
                }
            }
        }
    }

    private class TaskSection {
        class AdLoader(
            private val dialog: CoinTaskDialog,
            private val taskMessage: LocalTaskCompletedMessage
        ) : AdListener {
            override fun onFailure() {
            }

            override fun onAdReady(adFlyweight: AdShowable) {
                dialog.lifecycleScope.launchWhenResumed {
                    dialog.activity?.let {
                        adFlyweight.show2(it, dialog.binding.adContainer, object : AdCallback {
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
                                ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                                dialog.showCoinAnimation(taskMessage.taskReward)
                            }
                        })
                    }
                }
            }
        }

        private class ProgressScope(
            private val dialog: CoinTaskDialog
        ) {
            /**
             * Waits 100 ms, then shows the watched-ad progress and the reward hint.
             */
            suspend fun CoroutineScope.invoke() {
                delay(100)
                val walletRepository = WalletRepository.instance

                val adCount = walletRepository.adCount

                dialog.binding.progressBar.progress = adCount * 100 / 5

                dialog.binding.countText.text =
                    dialog.getString(
                        R.string.ad_count_progress,
                        adCount,
                        5
                    )

                if (adCount >= 5) {
                    dialog.binding.rewardText.setText(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
                } else {
                    val spannable = SpannableString(
                        dialog.getString(
                            R.string.ad_count_remaining,
                            (5 - adCount).coerceAtLeast(0)
                        )
                    )

                    val firstColor = Color.parseColor(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
                    spannable.setSpan(
                        FirstLinkSpan(firstColor),
                        2,
                        spannable.indexOf(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val secondColor = Color.parseColor(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
                    spannable.setSpan(
                        SecondLinkSpan(secondColor),
                        spannable.indexOf(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")) + 3,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    dialog.binding.rewardText.text = spannable
                }
            }

            private class FirstLinkSpan(clickableTextColor: Int) :
                ColorClickableSpan(clickableTextColor) {
                override fun onClick(widget: View) {
                }
            }

            private class SecondLinkSpan(clickableTextColor: Int) :
                ColorClickableSpan(clickableTextColor) {
                override fun onClick(widget: View) {
                }
            }
        }
    }

    private class Inner {
        class InnerAnimatorListener(
            private val target: Animator,
            private val set: AnimatorSet
        ) : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                target.start()
                set.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationStart(animation: Animator) {
                // no-op
            }
        }
    }

    private class PrivacyLinkSpan(clickableTextColor: Int) :
        ColorClickableSpan(clickableTextColor) {
        override fun onClick(widget: View) {
        }
    }

    private class TermsLinkSpan(clickableTextColor: Int) :
        ColorClickableSpan(clickableTextColor) {
        override fun onClick(widget: View) {
        }
    }
}
