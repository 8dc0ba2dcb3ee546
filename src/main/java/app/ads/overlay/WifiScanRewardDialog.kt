/*
 * A full-screen reward dialog. On creation it plays a sound, scales in the pulse layer after 200
 * ms and bounces the unlock button. It runs a 7-second countdown that presses the unlock button
 * itself, and after 3 seconds it loads an express ad into adCard. The three exit paths are unlock,
 * close button and close request, and each clears the unlock button's isClickable first, so a
 * later countdown finish will not press it again.
 */
package app.ads.overlay

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import animation.createBounceAnimator
import animation.startUntilDestroyed
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.showStartDialog
import databinding.RewardDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sound.SoundManager
import strings.eventName
import app.permission.CountdownTimer
import app.permission.show

class WifiScanRewardDialog : BaseBindingDialog<RewardDialogBinding>() {

    /**
     * Built lazily on the first unlock or the first read of rewardViewModel, so both use the same
     * instance.
     */
    private val viewModel: AdOverlayDialog by lazy { AdOverlayDialog() }

    override val logPrefix: String
        get() = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0.8f

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RewardDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated() {
        SoundManager.playSound(R.raw.Ammmm7489Am)

        binding.closeButton.setOnClickListener { onCloseClicked(it) }

        lifecycleScope.launch {
            delay(200)
            binding.pulseLayer.show()
            // scale the layer in with a slight overshoot
            lifecycleScope.launch {
                // With three keyframes over 450 ms and a linear interpolator, each segment takes
                // about 225 ms. The scale goes 0.75 up to 1.1, then settles at 1.0.
                val animator = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
                animator.duration = 450
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener {
                    binding.pulseLayer.scaleX = animator.animatedValue as Float
                    binding.pulseLayer.scaleY = animator.animatedValue as Float
                }
                animator.start()
            }
        }

        createBounceAnimator(binding.unlockButton).startUntilDestroyed(this)

        // Each tick writes the seconds left into the auto-claim label. On finish, the button is
        // pressed only if no exit path has cleared isClickable, but the auto event is logged
        // either way.
        CountdownTimer.start(7, lifecycleScope, onTick = { secs ->
            binding.countdownText.text = "${secs}秒后自动领取"
        }, onFinish = {
            if (binding.unlockButton.isClickable) binding.unlockButton.performClick()
            EventReporter.trackEvent(eventName(logPrefix, "_click_auto"))
        })

        lifecycleScope.launch {
            delay(3000)
            showExpressAd()
        }

        // Set after the timer starts, but the timer finishes 7 seconds later. An auto-press
        // therefore also runs onUnlockClicked and logs _click_total.
        binding.unlockButton.setOnClickListener { onUnlockClicked(it) }
    }

    /**
     * Asks slot 1042 for an ad as wide as the dimension, with height 0. On load it reveals adCard,
     * shows the ad in it and preloads another ad for the same slot. A failure leaves adCard as it
     * was.
     */
    fun showExpressAd() {
        EventReporter.logEvent(eventName(logPrefix, "_showExpressAd"))

        val adManager = AdSlotManager.lazyInstance
        adManager.requestAds(
            slotId = 1042,
            adWidth = resources.getDimension(R.dimen.G84ggggG8g).toInt(),
            adHeight = 0,
            listener = object : AdListener {
                override fun onAdLoaded(ad: AdShowable) {
                    binding.adCard.show()
                    ad.show(requireActivity(), binding.adCard, null)

                    AdSlotManager.lazyInstance.loadAdSized(
                        slotId = 1042,
                        adWidth = resources.getDimension(R.dimen.G84ggggG8g).toInt()
                    )
                }

                override fun onFailure() {}
            },
            scope = lifecycleScope
        )
    }

    private fun onCloseClicked(view: View) {
        binding.unlockButton.isClickable = false
        EventReporter.trackEvent(eventName(logPrefix, "_click_close"))
        // The action is the package name plus ".NOVICE_WIFISCAN", so the activity opened comes
        // from this app's own package.
        val intent = Intent(eventName(context?.packageName, ".NOVICE_WIFISCAN")).apply {
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            addCategory(StringDecoder.decode("", ""))
        }
        context?.startActivity(intent)
        dismissAllowingStateLoss()
    }

    private fun onUnlockClicked(v: View) {
        EventReporter.trackEvent(eventName(logPrefix, "_click_total"))
        // Cleared before anything else, so a second tap or the countdown cannot start the overlay
        // twice.
        v.isClickable = false
        viewModel.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        dismissAllowingStateLoss()
    }

    override fun onCloseRequested() {
        binding.unlockButton.isClickable = false
        // The start dialog and the flag change run only while the dialog is attached to an
        // activity.
        activity?.let {
            showStartDialog(it)
            FirstTaskManager.enabled = false
        }
        // Dismissal waits 300 ms after the start dialog is requested.
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    val rewardViewModel get() = viewModel
}
