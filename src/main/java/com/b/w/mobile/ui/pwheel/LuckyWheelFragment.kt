package com.b.w.mobile.ui.pwheel

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.dialog.RewardListener
import app.permission.AdConfig2
import app.text2.StringDecoder as Strings
import ui.grid.PrizeWheelTreasureBoxData
import media.QuizService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

open class LuckyWheelFragment {
    private suspend fun collectIndex() {
        viewModel.indexFlow.collect(IndexTextCollector(this))
    }

    open class IndexTextCollector(private val fragment: LuckyWheelFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            fragment.binding.countText.text = fragment.getString(R.string.wheelString5,1)
            fragment.binding.indexText.text = fragment.getString(R.string.wheelString1, value)
        }
    }
    private suspend fun collectItems() {
        viewModel.itemsFlow.collect(ItemListCollector(this))
    }

    open class ItemListCollector(private val fragment: LuckyWheelFragment) : FlowCollector<List<PrizeWheelTreasureBoxData>> {
        override suspend fun emit(value: List<PrizeWheelTreasureBoxData>) {
            fragment.adapter.setItems(value, true)
        }
    }

    open class CheckedCollector(private val fragment: LuckyWheelFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.binding.checkBox.isChecked = value
        }
    }

    open class SpinAnimatorListener(private val fragment: LuckyWheelFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Three full turns plus the offset of the chosen prize
            ObjectAnimator.ofFloat(
                fragment.binding.wheelView,
                Strings.decode("", ""),
                fragment.binding.wheelView.rotation,
                fragment.binding.wheelView.rotation + 1080f + fragment.rotation
            ).apply {
                duration = 2500L
                interpolator = AccelerateDecelerateInterpolator()
                addListener(AnimatorCleanupListener(fragment))
                start()
            }
            fragment.player.play(com.obnelia.mobile.ui.core.R.raw.spinSound, 0)
            ViewCompat.animate(fragment.binding.wheelImage)
                .scaleX(1.2f).scaleY(1.2f)
                .setDuration(400L).start()
            fragment.lifecycleScope.launch {
                delay(2100L)
                ViewCompat.animate(fragment.binding.wheelImage)
                    .scaleX(1f).scaleY(1f)
                    .setDuration(400L).start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    open class AnimatorCleanupListener(private val fragment: LuckyWheelFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            fragment.rotation = 0f
            fragment.binding.spinButton.setClickable(true)
            AdConfig2.show(fragment.binding.resultView)
            fragment.binding.resultView.reveal()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    open class RewardCallback(
        private val fragment: LuckyWheelFragment,
        private val rewarded: Ref.BooleanRef,
    ) : RewardListener {
        override fun onReward() {
            fragment.bounceAnimator.start()
            fragment.spinning = true
            rewarded.element = true
        }
    }

    object StateFactory : (() -> QuizService){
        override fun invoke(): QuizService {
            return QuizService()
        }

    }
}
