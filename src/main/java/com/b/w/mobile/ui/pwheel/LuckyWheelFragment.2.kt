package com.b.w.mobile.ui.pwheel

import ad.core.AdCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import com.b.w.mobile.ui.pwheel.AdLoadListener
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ActivityReadyCallback
import app.error.ApiError
import app.permission.ViewUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LuckyWheelFragment : Fragment() {
    private var spinning = false

    private lateinit var bounceAnimator: ValueAnimator

    private val viewModel: LudoViewModel by viewModels()

    private lateinit var binding: FragmentLuckyWheelBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLuckyWheelBinding.inflate(inflater)
        return binding.root
    }

    // Starts the bounce animation once the activity is ready and, if requested,
    // spins automatically shortly afterwards when the auto-spin box is checked.
    class ReadyCallback(private val fragment: LuckyWheelFragment, private val flag: Ref.BooleanRef) : ActivityReadyCallback {
        override fun onActivityReady(activity: FragmentActivity) {
            fragment.bounceAnimator.start()
            fragment.spinning = true
            if (flag.element) {
                fragment.lifecycleScope.launch {
                    delay(700L)
                    if (fragment.binding.autoSpinCheckBox.isChecked) {
                        fragment.binding.revealButton.performClick()
                    }
                }
            }
        }
    }

    // Restarts the animation after a pause for as long as the wheel is spinning.
    class AnimationEndListener(private val fragment: LuckyWheelFragment, val animator: ValueAnimator) : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {
        }

        override fun onAnimationEnd(p0: Animator) {
            fragment.lifecycleScope.launch {
                delay(2600L)
                if (fragment.spinning) animator.start()
            }
        }

        override fun onAnimationCancel(p0: Animator) {
        }

        override fun onAnimationRepeat(p0: Animator) {
        }
    }

    class RewardedAdLoadListener(private val fragment: LuckyWheelFragment) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdShowable) {
            ViewUtils.show(fragment.binding.adContainer)
            val activity = fragment.requireActivity()
            val layout = fragment.binding.adContainer
            adFlyweight.show2(activity, layout, object : AdCallback {
                override fun onAdShown() {
                }

                override fun onAdClosed() {
                }

                override fun onAdError(error: ApiError) {
                    ViewUtils.setGone(fragment.binding.adContainer)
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
                    ViewUtils.setGone(fragment.binding.adContainer)
                }
            })
        }

        override fun onFailure() {
        }
    }

}
