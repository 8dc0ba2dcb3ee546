/*
 * Reveals the dialog's content through timed coroutine steps and staggered animators, refreshes a
 * status view after a pause, and displays a loaded ad inside the binding's ad container. The
 * reveal, refresh and event helpers each launch on lifecycleScope, so their pending delays are
 * cancelled with the dialog's lifecycle. The chain listeners start a pair of animators when
 * another animation ends, which lets reveal steps run in sequence. AdLoadListener holds the dialog
 * so that, once an ad loads, it can put the ad into the dialog's binding and send load, report and
 * close events to the event reporter.
 */
package app.ads.overlay

import ad.core.AdCallback
import ad.core.AdShowable
import ad.loader.AdListener
import analytics.EventReporter as MessageUtils
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config.BaseViewBindingDialogFragment
import ad.core.ActivityTracker as ForegroundTracker
import app.error.ApiError
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.createRewardDialog
import events.EventKey
import events.bus.post
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.permission.setGone
import app.permission.show

/*
 * Overlay dialog that reveals its content with animations and shows a loaded ad in its ad container.
 */
class AdOverlayDialog : BaseViewBindingDialogFragment<ActivityAdOverlayBinding>(
    coreProvider = { createRewardDialog() }
) {

    override fun getScreenName(): String = Strings.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityAdOverlayBinding.inflate(inflater, container, false)

    private fun revealAnimation(
        openPullAnim: ObjectAnimator,
        openAlphaAnim: ObjectAnimator,
        bottomAlphaAnim: ObjectAnimator
    ) {
        // Views switch 100 ms after launch, the pull animators start 50 ms later, and the bottom
        // fade starts 50 ms after that, so the bottom bar begins fading in about 200 ms after the
        // call.
        lifecycleScope.launch {
            delay(100)
            // The loading view is removed before the content views are shown, so the loading and
            // loaded states never appear together.
            binding.loadingView.setGone()
            binding.contentView.show()
            binding.pullTab.show()
            binding.bottomBar.show()
            binding.dismissButton.show()
            delay(50)
            openPullAnim.start()
            openAlphaAnim.start()
            delay(50)
            bottomAlphaAnim.start()
        }
    }

    // Waits 200 ms before refreshing statusView, and the refresh is skipped if the lifecycle ends
    // first.
    private fun delayedRefresh() {
        lifecycleScope.launch {
            delay(200)
            binding.statusView.refresh()
        }
    }

    private fun postOverlayEvent() {
        lifecycleScope.launch {
            EventKey.AD_OVERLAY.post(true)
        }
    }

    /** Starts both animators once the observed animation ends. */
    class FirstChainEndListener(
        private val first: ObjectAnimator,
        private val second: ObjectAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {}

        /**
         * Android also calls onAnimationEnd after a cancel, and onAnimationCancel is empty, so
         * both animators start even when the observed animation is cancelled.
         */
        override fun onAnimationEnd(animator: Animator) {
            first.start()
            second.start()
        }

        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {}
    }

    /** Starts both animators once the observed animation ends. */
    class SecondChainEndListener(
        private val first: ObjectAnimator,
        private val second: ObjectAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            first.start()
            second.start()
        }

        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {}
    }

    /** Starts both animators once the observed animation ends. */
    class ThirdChainEndListener(
        private val first: ObjectAnimator,
        private val second: ObjectAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            first.start()
            second.start()
        }

        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {}
    }

    class AdLoadListener(
        private val dialog: AdOverlayDialog
    ) : AdListener {
        class AdEventListener : AdCallback{
            override fun onAdError(adError: ApiError) {}

            override fun onAdShown() {}

            override fun onAdReported(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                MessageUtils.trackAdReported(Strings.decode("", ""))
            }

            override fun onAdClosed() {
                MessageUtils.trackAdClosed(Strings.decode("", ""))
            }
        }

        /**
         * The load is reported first, and the ad is shown only when a foreground activity exists;
         * otherwise nothing further happens.
         */
        override fun onAdLoaded(adFlyweight: AdShowable) {
            MessageUtils.trackAdLoaded(Strings.decode("", ""))
            val activity = ForegroundTracker.instanceLazy.currentActivity
            if (activity != null) {
                // A new AdEventListener for each show reports that ad's report and close events,
                // while errors and the shown callback are ignored.
                adFlyweight.show2(activity, dialog.binding.adContainer, AdEventListener())
            }
        }

        /**
         * A load failure leaves the dialog unchanged and reports nothing.
         */
        override fun onFailure() {}
    }
}
