/*
 * Runs a prize-wheel screen with a pulsing spin button, a four-column grid of treasure boxes, a
 * reward animation and an ad slot. initViews connects LuckyWheelViewModel flows to the adapter. A
 * tap on contentLayout plays a short press animation and then calls viewModel.spin, and a true
 * value on spinEvents plays animationView; when that ends, the fragment notifies the view model,
 * restarts the pulse and opens an earn-point dialog through AdDialogHelper. The spinning flag is
 * shared state: while it is true the looping pulse restarts itself, and a spin clears it. Most
 * nested classes keep a fragment reference and read or write its binding, rotation, player and
 * spinning fields.
 */
package com.b.w.mobile.ui.pwheel

import ads.dialog.AdDialogHelper
import ad.loader.AdSlotManager
import ads.AdsCallback
import analytics.EventReporter
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.BaseBindingFragment
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createEarnPointDialog
import app.permission.ToastUtils
import app.permission.ViewUtils
import app.mitetra.binding.MiteTraBinding
import dialog.ReadyListener
import app.dialog.RewardListener
import app.permission.WindowHelper
import kotlinx.coroutines.flow.collectLatest
import media.SoundEffects
import media.QuizService as SoundPlayer
import app.text2.StringDecoder as Strings
import app.permission.ToastUtils as ToastHelper
import ui.grid.BitmapResourceGetter
import ui.grid.GridSpacingDecoration
import wheel.LuckyWheelViewModel
import ad.core.AdCallback
import ad.core.AdShowable
import ad.loader.AdListener as AdLoadListener
import ad.core.ParamCheck
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import app.config.ActivityReadyListener as ActivityReadyCallback
import app.error.ApiError
import app.permission.ViewUtils as AdConfig2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import media.QuizService
import ui.grid.PrizeWheelTreasureBoxData
import ui.grid.PrizeWheelTreasureBoxClickListener

/**
 * Acts as the BitmapResourceGetter for the grid spacing decoration and as the box click listener
 * passed to the adapter.
 */
class LuckyWheelFragment : BaseBindingFragment<MiteTraBinding>(), BitmapResourceGetter,
    PrizeWheelTreasureBoxClickListener {
    private val viewModel by viewModels<LuckyWheelViewModel>()
    /**
     * Extra angle added to the three full turns in SpinAnimatorListener, then reset to 0 by
     * AnimatorCleanupListener; from a wheel at 0 the first spin ends at 0 + 1080 - 45 = 1035
     * degrees.
     */
    private var rotation = -45f
    /**
     * Lazy because requireContext only works once the fragment is attached; the fragment is passed
     * in as the box click listener.
     */
    private val adapter: PrizeWheelTreasureBoxAdapter by lazy {
        PrizeWheelTreasureBoxAdapter(
            requireContext(), this
        )
    }
    /**
     * Paused in onPause and released in onDestroy, so it is created on first use and released with
     * the fragment.
     */
    val player: SoundPlayer by lazy { SoundPlayer() }
    /**
     * Starts true so the first pulse loop keeps restarting until a spin begins.
     */
    private var spinning = true
    /**
     * Scales the button 1.0 to 1.2 and back over 1300 ms; the end listener starts it again
     * whenever spinning is true, which makes it loop.
     */
    private val bounceAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
            duration = 1300
            interpolator = BounceInterpolator()
            addUpdateListener {
                binding.contentLayout.scaleX = (animatedValue as Float)
                binding.contentLayout.scaleY = (animatedValue as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    if (spinning) start()
                }
            })
        }
    }

    /**
     * attachToParent is false because the fragment framework adds the returned view itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MiteTraBinding.inflate(inflater, container, false)

    override fun initViews() {
        // The top margin adds the status bar height to the dimension, so the wheel sits below the
        // bar; the side margins are equal and the bottom margin is 0.
        val params = binding.wheelBg.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            resources.getDimension(R.dimen.wheel_side_margin).toInt(),
            (resources.getDimension(R.dimen.wheel_top_margin) + WindowHelper.getStatusBarHeight(
                requireContext()
            )).toInt(),
            resources.getDimension(R.dimen.wheel_side_margin).toInt(),
            0
        )

        // The column count 4 must match the count given to GridSpacingDecoration below, or the
        // spacing will not line up with the columns.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(requireContext(), 4, this))

        // itemsChanged is only a trigger; the list itself is read from viewModel.items.
        // repeatOnLifecycle stops collecting on stop and resumes on start.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.itemsChanged.collectLatest { adapter.submitList(viewModel.items) }
            }
        }
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.openedItems.collectLatest { list ->
                    adapter.submitList(list.mapIndexed { index, item ->
                        item.takeUnless { adapter.items.size <= index }?.copy(opened = true) ?: item
                    })
                }
            }
        }
        // Only true results start playback, with one repeat after the first play; any exception
        // from playback is printed and swallowed.
        lifecycleScope.launchWhenResumed {
            viewModel.spinEvents.collect { result ->
                if (result) {
                    try {
                        binding.animationView.apply {
                            repeatCount = 1
                            playAnimation()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // The pulse starts before the data loads, so the button animates while the view model is
        // still loading.
        bounceAnimator.start()
        viewModel.loadData()

        binding.contentLayout.setOnClickListener {
            EventReporter.report(Strings.decode("", ""))
            // With no chances left the tap shows a toast and returns before the press animation,
            // so the button stays clickable.
            if (viewModel.spinChances.value == 0) {
                ToastHelper.show("", "", ToastUtils.instance)
                return@setOnClickListener
            }
            bounceAnimator.cancel()
            spinning = false
            // The press animation runs for 400 ms. The button is made unclickable before it
            // starts, which blocks repeat taps, and viewModel.spin runs only when the animation
            // ends.
            ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
                duration = 400
                interpolator = LinearInterpolator()
                binding.contentLayout.isClickable = false
                addUpdateListener {
                    binding.contentLayout.scaleX = (animatedValue as Float)
                    binding.contentLayout.scaleY = (animatedValue as Float)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}
                    override fun onAnimationEnd(p0: Animator) {
                        viewModel.spin()
                    }
                    override fun onAnimationRepeat(p0: Animator) {}
                    override fun onAnimationCancel(p0: Animator) {}
                })
                start()
            }
        }

        // When the reward animation ends, the listener hides the view, tells the view model, makes
        // the button clickable again, sets spinning back to true, restarts the pulse, plays the
        // reward sound and shows the earn-point dialog.
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                ViewUtils.gone(binding.animationView)
                viewModel.onSpinAnimationEnd()
                binding.contentLayout.isClickable = true
                spinning = true
                bounceAnimator.start()
                SoundEffects.play(R.raw.wheel_reward)
                val earnPointDialog =
                    createEarnPointDialog(Strings.decode("", ""))
                // Captured by both listeners; onReward sets it after reloading data, so onReady
                // shows its toast only when no reward has arrived yet.
                var pointChargeSuccess = false
                earnPointDialog.setOnRewardListener(object : RewardListener {
                    override fun onReward() {
                        viewModel.loadData()
                        pointChargeSuccess = true
                    }
                })
                earnPointDialog.setOnReadyListener(object : ReadyListener {
                    override fun onReady() {
                        if (pointChargeSuccess) return
                        ToastHelper.show("", "", ToastUtils.instance)
                    }
                })
                AdDialogHelper.showDialog("", "", childFragmentManager, "", "", earnPointDialog, childFragmentManager)
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })

        // Forwards every change of the box to the view model.
        binding.checkBox.setOnCheckedChangeListener { _, newState ->
            viewModel.setChecked(newState)
        }

        // ivAd becomes visible only when an ad loads; a failure is ignored and leaves the view as
        // the layout defines it.
        lifecycleScope.launchWhenResumed {
            AdSlotManager.lazyInstance.requestAds(
                1040,
                resources.getDimension(R.dimen.wheel_ad_size).toInt(),
                0,
                object : AdsCallback {
                    override fun onLoaded(platform: Int) {
                        ViewUtils.visible(binding.ivAd)
                    }

                    override fun onFailed(message: String?) {}

                },
                lifecycleScope
            )
        }
    }

    /**
     * Turns a grid position into an image by looking up that item's type, so index must be within
     * adapter.items.
     */
    override fun getBitmapRes(index: Int): Int {
        return adapter.getImageRes(adapter.items[index].type)
    }

    /**
     * The box opens only from the dialog's reward callback; closing the dialog without a reward
     * leaves it closed.
     */
    override fun onTreasureBoxClick(position: Int) {
        EventReporter.report(Strings.decode("", ""))
        val earnPointDialog = createEarnPointDialog(Strings.decode("", ""))
        earnPointDialog.setOnRewardListener(object : RewardListener {
            override fun onReward() {
                viewModel.openTreasureBox(position)
            }
        })
        AdDialogHelper.showDialog("", "", childFragmentManager, "", "", earnPointDialog, childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the status bar mode is restored after another screen changes
        // it.
        WindowHelper.setStatusBarDarkMode(requireActivity(), false)
    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    /**
     * Suspends for as long as indexFlow keeps emitting, sending each value to IndexTextCollector.
     */
    private suspend fun collectIndex() {
        viewModel.indexFlow.collect(IndexTextCollector(this))
    }

    open class IndexTextCollector(private val fragment: LuckyWheelFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // countText always receives the argument 1; only indexText shows the emitted value.
            fragment.binding.countText.text = fragment.getString(R.string.wheelString5,1)
            fragment.binding.indexText.text = fragment.getString(R.string.wheelString1, value)
        }
    }
    private suspend fun collectItems() {
        viewModel.itemsFlow.collect(ItemListCollector(this))
    }

    open class ItemListCollector(private val fragment: LuckyWheelFragment) : FlowCollector<List<PrizeWheelTreasureBoxData>> {
        override suspend fun emit(value: List<PrizeWheelTreasureBoxData>) {
            // Replaces the adapter's items with each emitted list, passing true as the second
            // argument.
            fragment.adapter.setItems(value, true)
        }
    }

    open class CheckedCollector(private val fragment: LuckyWheelFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // When the value differs from the current state, Android calls the listener set in
            // initViews, which passes the value back to viewModel.setChecked.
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
                // The wheel image scales up over 400 ms, and after 2100 ms it scales back over 400
                // ms, so it returns to normal size at 2500 ms, when this 2500 ms spin ends.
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
            // After the reset, later spins add only 1080 degrees, which is three full turns from
            // the current angle.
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
            // Restarts the pulse, sets spinning so the loop continues, and records the reward in
            // the shared ref so code holding the same ref can check it.
            fragment.bounceAnimator.start()
            fragment.spinning = true
            rewarded.element = true
        }
    }

    object StateFactory : (() -> QuizService){
        /**
         * Returns a new QuizService on every call.
         */
        override fun invoke(): QuizService {
            return QuizService()
        }

    }

    // Starts the bounce animation once the activity is ready and, if requested,
    // spins automatically shortly afterwards when the auto-spin box is checked.
    class ReadyCallback(private val fragment: LuckyWheelFragment, private val flag: Ref.BooleanRef) : ActivityReadyCallback {
        override fun onActivityReady(activity: FragmentActivity) {
            fragment.bounceAnimator.start()
            fragment.spinning = true
            // The box is checked when the 700 ms delay ends, not when the activity becomes ready,
            // so a change made during the delay counts.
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

        /**
         * The spinning flag is read after the 2600 ms pause, so a spin that starts during the
         * pause stops the restart.
         */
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
        /**
         * Shows the container before rendering the ad into it; an error or a report from the ad
         * hides the container again.
         */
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
                    // Checks the uuid, adId and requestId values received from the ad report
                    // before the container is hidden.
                    ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                    ViewUtils.setGone(fragment.binding.adContainer)
                }
            })
        }

        /**
         * A load failure does nothing, so the container keeps whatever visibility it already had.
         */
        override fun onFailure() {
        }
    }
}
