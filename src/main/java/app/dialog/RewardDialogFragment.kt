/*
 * Shows a full-screen, non-cancelable reward dialog whose confirm button either finishes a success
 * flow or loads and shows a reward ad. setupViews reads two flags from the arguments, starts the
 * entrance animation, a count-up of the amount and a countdown, and wires the buttons and an event
 * subscription. The fragment is its own ad listener: the callbacks at the bottom receive loadAd's
 * outcome, prefetch the next ad and report a shown ad to the server task flow. The dialog also
 * closes itself when a matching local-task-completed event arrives.
 */
package app.dialog

import ad.core.AdEventListener
import ad.core.AdShowable as ShowableAd
import ad.loader.AdListener
import ad.loader.AdManager2
import ads.dialog.AdDialogHelper
import analytics.EventReporter as MessageUtils
import animation.createButtonAnimator
import animation.createDialogEnterAnimator
import animation.startUntilDestroyed
import shortcuts.ShortcutHelper
import app.config.BaseViewBindingDialogFragment
import app.error.ApiError
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.permission.AppContextHolder
import app.util.CountdownTicker
import app.permission.ViewUtils
import app.reward.task.ServerTaskParams
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createRewardAdDialog
import databinding.CashDialogBinding
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.text2.StringDecoder
import app.format.Formatter2
import app.permission.ToastUtils
import EeeEeee7980.NumberUpdateListener

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RewardDialogFragment : BaseViewBindingDialogFragment<CashDialogBinding>(),
    AdListener, AdEventListener {
    /**
     * Both flags are set only in setupViews from the arguments; when both are false the dialog
     * runs the ad flow.
     */
    private var isSuccess = false
    private var isError = false

    /**
     * Success wins over error when both flags are true.
     */
    override fun getScreenName(): String = if (isSuccess) StringDecoder.decode("", "")
        else if (isError) StringDecoder.decode("", "")
        else StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        // A missing argument defaults to false.
        isSuccess = requireArguments().getBoolean(StringDecoder.decode("", ""), false)
        isError = requireArguments().getBoolean(StringDecoder.decode("", ""), false)

        setOutsideTouchCancelable(false)
        isCancelable = false

        val buttonAnimator = createButtonAnimator(binding.confirmButton)
        
        // Spins the icon linearly toward 360 degrees every 3 seconds and restarts forever; it
        // starts only after the entrance animation ends.
        val rotateAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { animation ->
                binding.rotatingIcon.rotation = animation.animatedValue as Float
            }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        binding.layer.createDialogEnterAnimator()
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // The button and icon animations and the preload of ad 2001 wait for the
                        // entrance animation to finish, and startUntilDestroyed ties them to this
                        // fragment.
                        buttonAnimator.startUntilDestroyed(this@RewardDialogFragment)
                        rotateAnimator.startUntilDestroyed(this@RewardDialogFragment)
                        AdManager2.getInstance().preloadAd(2001)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            .start()

        lifecycleScope.launch {
            // The count-up starts 250 ms after setup and runs from 0 to 6.66 over 1200 ms,
            // speeding up toward the end.
            delay(250)
            val amountView = binding.amountText
            val animator = ValueAnimator.ofFloat(0f, 6.66f).setDuration(1200L)
            val format = Formatter2.concat("%1\$01.", StringDecoder.decode("", ""), "")
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(NumberUpdateListener(amountView, format))
            animator.start()
        }

        // count takes the value 4 at call time, so the decrements below change only the displayed
        // number: the first tick shows 4, the next 3, and so on.
        var second = 4
        CountdownTicker.tickFlow(1.toDuration(DurationUnit.SECONDS), count = second)
            .onEach {
                binding.countdownText.text = getString(R.string.countdown_seconds, second)
                second--
            }
            .onCompletion { cause ->
                if (cause != null) return@onCompletion
                // Countdown finished: reveal the close button and auto-trigger the confirm button if still enabled
                ViewUtils.show(binding.closeButton)
                // Cancelability is set off again here, keeping the dialog non-cancelable after the
                // close button appears.
                setOutsideTouchCancelable(false)
                isCancelable = false
                // The countdown auto-confirms only if the button is still clickable, so it won't
                // fire a second request after the user already tapped.
                if (binding.confirmButton.isClickable) {
                    binding.confirmButton.performClick()
                }
            }
            .launchIn(lifecycleScope)

        // Clearing clickable first blocks double taps; only onFailure sets it back, allowing a
        // retry.
        binding.confirmButton.setOnClickListener { v: View ->
            v.isClickable = false
            if (isSuccess) {
                MessageUtils.reportMessageEvent(StringDecoder.decode("", ""))
                dismissAllowingStateLoss()
                // The dialog is dismissed before the launcher intent is sent; the app context must
                // already be set or the !! throws.
                ShortcutHelper.sendLauncherIntent(
                    AppContextHolder.appContext!!,
                    StringDecoder.decode("", "")
                )
            } else {
                MessageUtils.reportMessageEvent(StringDecoder.decode("", ""))
                callHostPanel()
                // This fragment is passed as the listener, so the result arrives in onAdLoaded,
                // onAdError or onFailure, and lifecycleScope cancels the load if the dialog is
                // destroyed.
                AdManager2.getInstance().loadAd(2000, listener = this, scope = lifecycleScope)
            }
        }
        binding.closeButton.setOnClickListener { v: View? -> dismissAllowingStateLoss() }

        val onMessage = { event: LocalTaskCompletedMessage ->
            if (event.taskPosition == StringDecoder.decode("", "")) {
                // The new dialog is shown through the activity's fragment manager, so it stays
                // after this dialog dismisses itself.
                val dialog = createRewardAdDialog(event.taskReward)
                val manager = requireActivity().supportFragmentManager
                AdDialogHelper.show("", "", manager, "", "", dialog, manager)
                prefetchAd()
                callCloseDismiss()
                dismissAllowingStateLoss()
            }
        }
        val immediate = Dispatchers.Main.immediate
        val state = Lifecycle.State.STARTED
        val subscriber = ServiceManager.get(EventSubscriber::class.java)
        val name = LocalTaskCompletedMessage::class.java.name
        // Events are handled on the main thread only while this fragment is at least STARTED.
        subscriber.observeEvent(this, name, state, immediate, false, onMessage)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CashDialogBinding = CashDialogBinding.inflate(inflater, container, false)

    override fun onAdShown() {}

    override fun onAdClosed() {}

    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // After an ad is reported, the next ad is prefetched and the ad's uuid, slot, platform,
        // id, price and activity time go to the server task flow.
        prefetchAd()
        showHint(StringDecoder.decode("", ""))
        TaskManagerImpl.serverTaskFlow(
            StringDecoder.decode("", ""),
            ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    override fun onAdLoaded(adFlyweight: ShowableAd) {
        prefetchAd()
        // The loaded ad is shown inside this dialog's layout with this fragment as its event
        // listener.
        adFlyweight.show(requireActivity(), binding.layout, this)
    }

    override fun onAdError(adError: ApiError) {
        ToastUtils.show(StringDecoder.decode("", ""))
        // On an ad error the dialog is closed, while onFailure below keeps it open and lets the
        // user tap confirm again.
        callCloseDismiss()
        prefetchAd()
    }

    override fun onFailure() {
        ToastUtils.show(StringDecoder.decode("", ""))
        binding.confirmButton.isClickable = true
        prefetchAd()
    }

    /** Preloads the next reward ad once this one is used up. */
    private fun prefetchAd() = AdManager2.getInstance().preloadAd(2000)

    companion object {
        // The two flags go under the keys that setupViews reads into isSuccess and isError.
        fun newInstance(isO: Boolean, isOAttach: Boolean): RewardDialogFragment {
            val fragment = RewardDialogFragment()
            val args = Bundle()
            args.putBoolean(StringDecoder.decode("", ""), isO)
            args.putBoolean(StringDecoder.decode("", ""), isOAttach)
            fragment.setArguments(args)
            return fragment
        }
    }
}
