/*
 * Shows a full-screen, non-cancelable reward dialog that counts up the reward amount, plays a
 * sound and fades in a logo, then on the confirm tap shows a loading dialog and runs an ad flow
 * chosen by channel. Three flows exist: a price race between slots 2005 and 1026, a reward flow
 * through RewardAdLoadListener2, and an interstitial flow through RewardAdLoadListener. Each
 * listener shows its ad, dismisses the shared loading dialog on close or error, and on close calls
 * closeAfterReward, which sends FirstTaskManager.cachedStatus. The ad report callbacks write that
 * status, and most of them chain a second "overlap" ad load. The top-level extensions adapt the
 * slot, event and toast calls to the forms the flows use.
 */
package app.ads.overlay

import ad.loader.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config.AppConfigManager
import app.dialog.AdGate
import app.money.TaskManagerImpl
import events.EventNameBuilder
import sound.SoundManager.Companion as SoundWave3Instance
import app.permission.setGone as setViewGone
import app.permission.setInvisible as setViewInvisible
import app.permission.show as setViewVisible
import ads.dialog.AdFreeChecker
import ad.core.AdShowable
import ad.core.FlyweightAd
import ad.loader.AdManager2
import com.obnelia.mobile.ui.core.R
import app.settings.ChannelManager.getChannel
import com.obnelia.mobile.ui.core.showDelayedOverlay
import app.text2.StringDecoder as Strings
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ad.loader.AdListener
import ad.core.AdCore
import ad.core.AdEventListener
import analytics.EventReporter
import ad.core.ActivityTracker as ForegroundTracker
import app.error.ApiError
import app.permission.AdConfig2
import app.ads.overlay.FirstTaskManager
import app.reward.task.ServerTaskParams
import app.permission.ToastUtils as ToastHelper
import com.obnelia.mobile.ui.core.channel
import ad.core.AdCallback
import events.EventNameBuilder as AnalyticsEventRegistry
import analytics.EventReporter as AdConfig
import CashDialogBindings.RewardDialogBinding2
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import com.obnelia.mobile.ui.core.createRewardDialog
import app.permission.ToastUtils

/**
 * Dialog whose content steps run in setupContent and whose ad callbacks all lead back to
 * closeAfterReward. The listeners reach its binding and lifecycleScope, so a callback that arrives
 * after the dialog is destroyed touches a dead view tree.
 */
class RewardDialogFragment : BaseBindingDialog<CashDialogBindings.RewardDialogBinding2>() {

    /**
     * The tag is the channel joined with "_reward_dialog", so each channel's dialog is shown under
     * its own tag.
     */
    override fun getDialogTag(): String {
        return EventNameBuilder.build(
            getChannel(), "_reward_dialog"
        )
    }

    /**
     * Created lazily on first use and then reused, so showRewardFlow shows the same instance that
     * loadingDialog and adDialog hand to the listeners for dismissal.
     */
    private val dialogLazy =
        lazy { RewardAdSupplier() }

    private fun getRewardDialog() = dialogLazy.value

    /** The logo's pulse, started once the logo shows and stopped by the confirm tap. */
    internal var pulseAnimator: Animator? = null

    /** The "ad is loading" dialog the reward listeners dismiss. */
    val loadingDialog get() = getRewardDialog()

    /** The binding, as the entry-animation helpers read it. */
    fun bindingOf() = binding

    /** The reward ad has closed: the listeners' names for [closeAfterReward]. */
    fun onRewardClosed() = closeAfterReward()
    /**
     * onEarned and onRewardFinished are further aliases of closeAfterReward; a listener that calls
     * two of these names runs the close, status send and dismissal twice.
     */
    fun onEarned() = closeAfterReward()
    fun onRewardFinished() = closeAfterReward()

    /** The loading dialog under the name the reward-ad show step (executeAoAdLoading) uses. */
    val adDialog get() = loadingDialog

    // Endless pulse (scale 1.0 -> 1.1 and back) on the given views
    fun createPulseAnimator(vararg buttonViews: View): Animator {
        // With REVERSE and INFINITE, each 500 ms leg goes 1.0 to 1.1 or back, so one full pulse
        // takes 1 s and runs until cancel. The animator is returned unstarted, and the caller must
        // start it and keep it to stop it.
        val animator = ValueAnimator.ofFloat(1.0f, 1.1f)
        // Every frame writes the same scale to both axes of every view, so all the views pulse in
        // step. An empty vararg gives an animator that changes nothing.
        animator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            for (view in buttonViews) {
                view.scaleX = scale
                view.scaleY = scale
            }
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 500
        return animator
    }

    /**
     * A dim of 0.9 leaves the screen behind the dialog nearly black.
     */
    override fun getDimAmount(): Float = 0.9f

    /**
     * Anchored at the top so that the full-size window lays out from the top edge.
     */
    override fun getGravity(): Int = Gravity.TOP

    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so width and height fill the window.
     */
    override fun getDialogWidth(): Int = -1

    override fun getDialogHeight(): Int = -1

    override fun setupContent() {
        // With outside touch and back both blocked, the confirm flow is the only way this dialog
        // closes.
        setOutsideTouchCancelable(false)
        isCancelable = false
        // The amount is held in hundredths and displayed as amount / 100.
        val amount = AppConfigManager.adSettings.amount
        // Whole case, for example 12800: 12800 / 100 = 128, whose string has 3 digits, so zeros(3)
        // becomes the animated text.
        if (amount % 100 == 0) {
            binding.amountText.setTextAnimated(
                FirstTaskManager.

                zeros(
                    (amount / 100).toString().length),
                false,
            )
        } else {
            // Fractional case, for example 1250: the float 12.5 is split by the decoded separator.
            // divide[0] and divide[1] are both read, so the split must give at least two parts.
            val divide: List<String> =
                (amount / 100f).toString().split(Strings.decode("", ""))
            val manager = FirstTaskManager
            binding.amountText.setTextAnimated(
                manager.

                zeros(divide[
                    0].length)
                        + "." + manager.

                zeros(divide[1].length),
                false
            )
        }
        // Only the exact amount 12800 plays the top sound. Every other amount plays the regular
        // sound.
        if (amount == 12800) {
            SoundWave3Instance.play(R.raw.reward_top_sound)
        } else {
            SoundWave3Instance.play(R.raw.reward_sound)
        }

        // After 500 ms the logo appears and fades from 0.2 to 1 alpha over 150 ms, and
        // LogoEndListener receives this dialog and the amount. Running in lifecycleScope means a
        // dialog destroyed within those 500 ms skips the fade.
        lifecycleScope.launch {
            delay(500)
            binding.alphaView.setViewVisible()
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                this.duration = 150
                addUpdateListener { animation ->
                    binding.alphaView.alpha = animation.animatedValue as Float
                }
                addListener(LogoEndListener(this@RewardDialogFragment, amount))
            }.start()
        }

        // The tap disables the button first, so a second tap cannot start a second flow. The error
        // paths turn it back on through its alias names rewardButton and clickArea.
        binding.confirmButton.setOnClickListener { showBtn ->
            showBtn.isClickable = false
            // Null when the tap comes before the logo's pulse has started. Otherwise cancel leaves
            // the views at whatever scale they had reached.
            pulseAnimator?.cancel()
            binding.goneView.setViewGone()
            showRewardFlow()
        }

        setOutsideTouchCancelable(false)
        isCancelable = false

    }

    /**
     * Inflated without attaching to the container, leaving the attach to the dialog machinery.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CashDialogBindings.RewardDialogBinding2 {
        return CashDialogBindings.RewardDialogBinding2.inflate(inflater, container, false)
    }

    /**
     * Reports the task status, clears cache, shows the host overlay and dismisses this dialog. It
     * reads FirstTaskManager.cachedStatus as it stands at call time, so it sends whatever the most
     * recent onAdReported stored.
     */
    override fun closeAfterReward() {
        // The placement depends on the last ad record's price. 3,500,000 takes the first branch.
        // Exactly 3,000,000 or a null record, read as 0, takes the second.
        val clickPlacement =
            if ((FirstTaskManager.loadAdRecord()?.price ?: 0) > 3000000) {
                Strings.decode("", "")
            } else {
                Strings.decode("", "")
            }

        TaskManagerImpl.getTaskReporter()
            .sendStatus(clickPlacement, FirstTaskManager.cachedStatus)

        lifecycleScope.launch {
            CacheClearCoroutine()
        }

        // The overlay goes onto the host activity before the dismissal. With no attached activity
        // this step is skipped.
        activity?.apply { showDelayedOverlay(this) }
        // The 300 ms delay lets the overlay come up before the dialog goes.
        // dismissAllowingStateLoss does not throw if the activity has already saved its state.
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Shows the loading dialog, hides the reward layout after 300 ms (invisible keeps its space),
     * then branches on channel into one of the ad flows.
     */
    private fun showRewardFlow() {
        getRewardDialog().show(requireActivity().supportFragmentManager, Strings.decode("", ""))
        lifecycleScope.launch {
            delay(300)
            binding.rewardLayout.setViewInvisible()
        }

        // Three decoded channel names pick their own flows, and any other channel takes
        // triggerRewardFlow with its defaults 2001 and 1022.
        when (getChannel()) {
            Strings.decode("", "") -> {
                AdConfig.EventReporter.recordEvent(
                    Strings.decode("", "")
                )
                // Both slots are requested at once. Each await suspends until that slot's listener
                // reports a loaded ad or null.
                lifecycleScope.launch {
                    val deferRewardAd = async {
                        awaitRewardedAd()
                    }
                    val deferInterstitialAd = async {
                        awaitInterstitialAd()
                    }
                    val rewardAd = deferRewardAd.await()
                    // The price is -1 when the ad is null or not a FlyweightAd, so a missing ad
                    // always loses the comparisons below.
                    val rewardPrice =
                        rewardAd.takeIf { it is FlyweightAd }?.let { fyAd -> (fyAd as FlyweightAd).getPrice() } ?: -1

                    val interstitialAd = deferInterstitialAd.await()
                    val interstitialPrice = interstitialAd.takeIf { it is FlyweightAd }
                        ?.let { fyAd -> (fyAd as FlyweightAd).getPrice() } ?: -1
                    // The threshold scales the configured value by 10000. With the default 300 it
                    // is 3,000,000.
                    val standard = (AppConfigManager.config?.extraValue ?: 300) * 10000

                    // Slot 1021 is reloaded whatever the price outcome, unless the gate blocks ads
                    // or the user is ad-free.
                    if (!AdGate.isBlocked() && !AdFreeChecker.isAdFree()) {
                        AdSlotManager.getLazyInstance().reloadAd(1021)
                    }

                    when {
                        // Both under the threshold: the two loaded ads are not shown, and slot
                        // 2005 is requested again with 1026 as the follow-up slot. Example: reward
                        // 2,000,000 and interstitial -1 against 3,000,000 land here.
                        rewardPrice < standard && interstitialPrice < standard -> {
                            triggerRewardFlow(
                                2005,
                                1026
                            )
                        }

                        // Only a strictly higher reward price wins. Equal prices, or a reward of
                        // -1 against an interstitial of 4,000,000, go to the interstitial branch.
                        rewardPrice > interstitialPrice -> {
                            // Records which slot is being shown, 2005 here and 1026 below.
                            FirstTaskManager.level = 2005
                            val reward = rewardAd
                            activity?.let { ttContext ->
                                AdConfig.EventReporter.logEvent(
                                    Strings.decode("", "")
                                )
                                // A null ad or a missing activity shows nothing, and the loading
                                // dialog stays up.
                                reward?.show2(ttContext, binding.rewardLayout, RewardAdCallback(this@RewardDialogFragment))

                            }
                        }

                        else -> {
                            FirstTaskManager.level = 1026
                            val reward = interstitialAd
                            activity?.let { ttContext ->
                                AdConfig.EventReporter.logEvent(
                                    Strings.decode("", "")
                                )
                                reward?.show2(ttContext, binding.rewardLayout, RewardAdCallback(this@RewardDialogFragment))

                            }

                        }
                    }
                }
            }

            // This channel uses slot 2006 with the default follow-up slot 1022.
            Strings.decode("", "") -> {
                triggerRewardFlow(
                    adTypeSpec = 2006,
                )
            }

            // This channel takes the interstitial flow with its defaults, requesting 1022 with
            // 2001 as the follow-up slot.
            Strings.decode("", "") -> {
                showInterstitialFlow()
            }

            else -> triggerRewardFlow()
        }

    }

    /**
     * Turns the callback request into a suspend call that resumes with the ad, or with null on
     * failure. The listener must fire one callback exactly once, because a second resume throws
     * and no resume leaves the caller suspended. It uses the GlobalScope default, so the request
     * is not tied to this dialog.
     */
    private suspend fun awaitRewardedAd(): AdShowable? {
        return suspendCoroutine { continuation ->
            AdSlotManager.getLazyInstance().requestAds(
                2005,
                onLoad = { ad ->
                    continuation.resume(ad)
                },
            )
        }
    }

    /**
     * Same as awaitRewardedAd, for slot 1026.
     */
    private suspend fun awaitInterstitialAd(): AdShowable? {
        return suspendCoroutine { continuation ->
            AdSlotManager.getLazyInstance().requestAds(
                1026,
                onLoad = { ad ->
                    continuation.resume(ad)
                },
            )
        }
    }

    /**
     * Records the trigger event, then requests delayedBuild. adTypeIfError becomes
     * RewardAdLoadListener's slot, which it preloads after a load and reloads as the overlap ad.
     */
    private fun showInterstitialFlow(
        delayedBuild: Int = 1022,
        adTypeIfError: Int = 2001,
    ) {
        AdConfig.EventReporter.recordEvent(
            EventNameBuilder.build(getChannel(), "_reward_ad_trigger")
        )

        // The request runs in lifecycleScope, so it ends with the dialog.
        AdSlotManager.getLazyInstance().requestAds(
            delayedBuild,
            onLoad = RewardAdLoadListener(adTypeIfError, this@RewardDialogFragment),
            coroutineScope = lifecycleScope
        )
    }

    /**
     * Records the trigger event and requests adTypeSpec. rewardStubSlot becomes
     * RewardAdLoadListener2's slot for its preload and overlap load.
     */
    private fun triggerRewardFlow(
        adTypeSpec: Int = 2001,
        rewardStubSlot: Int = 1022,
    ) {
        AdConfig.EventReporter.recordEvent(
            name = EventNameBuilder.build(getChannel(), "_reward_ad_trigger")
        )
        AdSlotManager.getLazyInstance().requestAds(
            adTypeSpec,
            onLoad = RewardAdLoadListener2(rewardStubSlot, this@RewardDialogFragment),
            coroutineScope = lifecycleScope,
        )
    }


    /**
     * Nested, not inner, so it reaches the dialog only through fragment. The chain is load, show
     * into adLayout, close, then close the dialog. Its report loads the same slot again as an
     * overlap ad, and that overlap ad's report overwrites cachedStatus.
     */
    private class RewardAdLoadListener(
        private val slot: Int,
        private val fragment: RewardDialogFragment
    ) : AdListener {


        override fun onAdLoaded(adFlyweight: AdShowable) {
            EventReporter.trackLoadEvent(EventNameBuilder.build(channel, "_reward_ad_load_success"))
            // Preloads the same slot right after a load, so the next request for it can be served
            // ahead.
            AdSlotManager.lazyInstance.preloadAdSized(slot)
            fragment.lifecycleScope.launch {
                val activity =
                    ForegroundTracker.instance.currentActivity ?: return@launch
                adFlyweight.show2(activity, fragment.binding.adLayout, object : AdEventListener {
                    override fun onAdShown() {
                        EventReporter.emitEvent(
                            EventNameBuilder.build(
                                channel,
                                "_reward_ad_click"
                            )
                        )
                    }

                    // The loading dialog is dismissed first, then closeAfterReward runs and
                    // dismisses this dialog after 300 ms.
                    override fun onAdClosed() {
                        fragment.loadingDialog.dismissAllowingStateLoss()
                        fragment.onRewardClosed()

                        EventReporter.trackEvent(EventNameBuilder.build(channel, "_reward_ad_show"))
                        // Slot 1040 is preloaded at a width taken from ad_preload_size, read from
                        // the activity captured when the ad was shown.
                        fragment.lifecycleScope.launch() {
                            AdSlotManager.lazyInstance.preloadAdSized(
                                1040,
                                activity.resources.getDimension(
                                    R.dimen.ad_preload_size
                                ).toInt()
                            )
                        }


                    }

                    // Recovery: dismiss the loading dialog, toast the error and re-enable the
                    // confirm button (rewardButton is confirmButton) so the user can tap again.
                    override fun onAdError(adError: ApiError) {
                        fragment.loadingDialog.dismissAllowingStateLoss()
                        ToastHelper.showErrorToast("", "", AdConfig2.ToastUtils)
                        fragment.binding.rewardButton.isClickable = true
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
                        // Only uuid, adId and requestId are passed in for checking, each with its
                        // empty companions.
                        AdCore.ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                        EventReporter.trackCloseEvent(EventNameBuilder.build(channel, "_reward_ad_close"))

                        // 上报完在加载第二个广告
                        if (!AdGate.isAdDisabled()) {
                            EventReporter.trackTriggerEvent(
                                EventNameBuilder.build(
                                    channel,
                                    "_overlap_ad_trigger"
                                )
                            )
                            // The overlap load uses the same slot and the dialog's lifecycleScope,
                            // so it is cancelled once the dialog is destroyed.
                            AdSlotManager.lazyInstance.loadAd(
                                slot,
                                listener = object : AdListener {
                                    override fun onAdLoaded(adFlyweight: AdShowable) {
                                        // 叠加广告加载完，在预加载
                                        AdSlotManager.lazyInstance.preloadAdSized(1020)

                                        EventReporter.trackLoadEvent(EventNameBuilder.build(channel, "_overlap_ad_load_success"))
                                        // This return leaves onAdLoaded itself, so with no
                                        // foreground activity the overlap ad is loaded but never
                                        // shown.
                                        val activity =
                                            ForegroundTracker.instance.currentActivity ?: return
                                        adFlyweight.show2(activity, fragment.binding.adLayout,
                                            object : AdEventListener {
                                                override fun onAdShown() {
                                                    EventReporter.trackEvent(
                                                        EventNameBuilder.build(channel, "_overlap_ad_click")
                                                    )
                                                }

                                                override fun onAdClosed() {
                                                    EventReporter.trackEvent(
                                                        EventNameBuilder.build(channel, "_overlap_ad_show")
                                                    )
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
                                                    AdCore.ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                                                    EventReporter.trackCloseEvent(
                                                        EventNameBuilder.build(channel, "_overlap_ad_close")
                                                    )

                                                    // The overlap ad's report replaces cachedStatus, so
                                                    // a later closeAfterReward sends the overlap ad's
                                                    // values, not the reward ad's.
                                                    FirstTaskManager.cachedStatus = ServerTaskParams(
                                                        uuid,
                                                        slotId,
                                                        platformId,
                                                        adId,
                                                        price,
                                                        adActivityTime
                                                    )
                                                }

                                            }
                                        )
                                    }

                                    // A failed overlap load is ignored: there is no toast and no
                                    // state change.
                                    override fun onFailure() {

                                    }

                                },
                                scope = fragment.lifecycleScope
                            )
                        }

                    }
                })
            }
        }

        /**
         * Same recovery as onAdError above, for a load that never produced an ad.
         */
        override fun onFailure() {
            fragment.loadingDialog.dismissAllowingStateLoss()
            ToastHelper.showErrorToast("", "", AdConfig2.ToastUtils)
            fragment.binding.rewardButton.isClickable = true

        }
    }



    /**
     * Inner, so it uses this dialog's binding, lifecycleScope and loadingDialog directly. The
     * extra constructor's fragment argument is dropped because the outer instance already serves.
     */
    inner class RewardAdLoadListener2(
        private val internalSlot: Int
    ) : AdListener {
        /** The form the reward flow creates it by: the overlap slot and this dialog. */
        constructor(internalSlot: Int, @Suppress("UNUSED_PARAMETER") fragment: RewardDialogFragment) : this(internalSlot)

        /**
         * The chain is preload the slot, wait 1 s, show into the reward layout, then on close end
         * the dialog and schedule an overlap ad.
         */
        override fun onAdLoaded(ad: AdShowable) {
            EventReporter.trackAdLoad(
                AnalyticsEventRegistry.eventName(getChannel(), "_reward_ad_load_success")
            )
            // recordAdEvent is preloadAdSized with width 0.
            AdSlotManager.acquireSharedInstance()

                .recordAdEvent(internalSlot)
            // The 1 s wait happens before the foreground activity is read. If none is found by
            // then, nothing is shown and the loading dialog stays.
            lifecycleScope.launch {
                delay(1 * 1000L)
                val activity = ForegroundTracker.getInstanceLazy().currentActivity
                if (activity != null) {
                    ad.show(activity, binding.layout, object : AdCallback {
                        override fun onAdShown() {
                            EventReporter.trackAdClick(
                                AnalyticsEventRegistry.eventName(getChannel(), "_reward_ad_click")
                            )
                        }

                        // The dialog is closed first, through onEarned. The follow-up runs in the
                        // activity's lifecycleScope so it outlives this dialog's dismissal 300 ms
                        // later.
                        override fun onAdClosed() {
                            loadingDialog.dismissAllowingStateLoss()
                            onEarned()
                            EventReporter.trackAdEvent(
                                AnalyticsEventRegistry.eventName(getChannel(), "_reward_ad_show")
                            )
                            // Follow-up overlap ad once the reward ad has been shown
                            requireActivity().lifecycleScope.launch {
                                // Preloads slot 1040 at the width from overlap_ad_offset.
                                AdSlotManager.acquireSharedInstance()

                                    .recordAdEvent(
                                        1040,
                                        activity.resources.getDimension(R.dimen.overlap_ad_offset).toInt()
                                    )
                                // For this decoded channel the follow-up stops after the 1040
                                // preload, and no overlap ad is loaded.
                                if (getChannel() == Strings.decode("", "")) return@launch
                                // The overlap load starts at the earliest 5 s after the reward ad
                                // closes.
                                delay(5 * 1000L)
                                if (!AdGate.isLoadAllowed()) {
                                    EventReporter.trackAdTrigger(
                                        AnalyticsEventRegistry.eventName(getChannel(), "_overlap_ad_trigger")
                                    )
                                    // The load runs in the activity-bound coroutine scope, so
                                    // leaving the activity cancels it.
                                    AdSlotManager.acquireSharedInstance()

                                        .loadAd(
                                            internalSlot,
                                            listener = object : AdListener {
                                                override fun onAdLoaded(ad: AdShowable) {
                                                    AdSlotManager.acquireSharedInstance()

                                                        .recordAdEvent(1020)
                                                    EventReporter.trackAdLoad(
                                                        AnalyticsEventRegistry.eventName(getChannel(), "_overlap_ad_load_success")
                                                    )
                                                    // The activity is read again because the earlier one
                                                    // may have gone during the delays.
                                                    val activity =
                                                        ForegroundTracker.getInstanceLazy().currentActivity
                                                    if (activity != null) {
                                                        // The overlap ad goes onto the activity's content
                                                        // root, because this dialog and its layout have
                                                        // already been dismissed.
                                                        ad.show(activity, activity.findViewById(android.R.id.content), object : AdCallback {
                                                            override fun onAdShown() {
                                                                EventReporter.trackAdEvent(
                                                                    AnalyticsEventRegistry.eventName(getChannel(), "_overlap_ad_click")
                                                                )
                                                            }

                                                            override fun onAdClosed() {
                                                                EventReporter.trackAdEvent(
                                                                    AnalyticsEventRegistry.eventName(getChannel(), "_overlap_ad_show")
                                                                )
                                                            }

                                                            override fun onAdError(error: ApiError) {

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
                                                                // This overlap report only logs. Unlike
                                                                // RewardAdLoadListener's overlap report, it leaves
                                                                // cachedStatus alone.
                                                                EventReporter.trackAdClose(
                                                                    AnalyticsEventRegistry.eventName(getChannel(), "_overlap_ad_close")
                                                                )
                                                            }

                                                        })
                                                    }
                                                }

                                                override fun onFailure() {
                                                }

                                            },
                                            scope = this
                                        )
                                }
                            }
                        }

                        // Recovery: dismiss the loading dialog, toast the error and re-enable the
                        // confirm button through its clickArea alias.
                        override fun onAdError(error: ApiError) {
                            loadingDialog.dismissAllowingStateLoss()
                            ToastHelper.showErrorToast("", "", ToastUtils)
                            binding.clickArea.isClickable = true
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
                            EventReporter.trackAdClose(
                                AnalyticsEventRegistry.eventName(getChannel(), "_reward_ad_close")
                            )
                            // Stores the reward ad's report for closeAfterReward to send. A close
                            // that runs before this report arrives sends the previous status.
                            FirstTaskManager.cachedStatus = ServerTaskParams(
                                uuid, slotId, platformId,
                                adId, price, adActivityTime
                            )
                        }
                    })
                }
            }
        }

        /**
         * A load failure takes the same recovery as a show error.
         */
        override fun onFailure() {
            loadingDialog.dismissAllowingStateLoss()
            ToastHelper.showErrorToast("", "", ToastUtils)
            binding.clickArea.isClickable = true
        }

    }
}

/** The "ad is loading" dialog this dialog shows while its reward ad loads. */
private fun RewardAdSupplier() = createRewardDialog()

/** The binding's views under the names the entry-animation helpers and the reward listeners use. */
val RewardDialogBinding2.tvCounter get() = amountText
val RewardDialogBinding2.ivLogo get() = coinIcon
val RewardDialogBinding2.tvCountdown get() = goneView
val RewardDialogBinding2.btnClaim get() = confirmButton
/**
 * Several names point at one view: btnClaim, rewardButton, clickArea and adButton are all
 * confirmButton, and adLayout, layout and adContainer are all rewardLayout. Any ad shown into them
 * lands in the layout that showRewardFlow hides.
 */
val RewardDialogBinding2.rewardButton get() = confirmButton
val RewardDialogBinding2.clickArea get() = confirmButton
val RewardDialogBinding2.adLayout get() = rewardLayout
val RewardDialogBinding2.layout get() = rewardLayout
val RewardDialogBinding2.adContainer get() = rewardLayout
val RewardDialogBinding2.adButton get() = confirmButton

/** The countdown text's start: it fades in. */
fun TextView.startCountdown() {
    // The text starts fully transparent and fades to opaque over 300 ms.
    alpha = 0f
    animate().alpha(1f).setDuration(300L).start()
}

/** The slot requests in the forms this dialog writes: [onLoad] takes the loaded ad, or null when none loads. */
private fun AdSlotManager.requestAds(slotId: Int, onLoad: AdListener?, coroutineScope: CoroutineScope = GlobalScope) =
    requestAds(slotId, 0, 0, onLoad, coroutineScope)

/**
 * Adapts a single lambda into an AdListener, where a failure arrives as null. Callers therefore
 * handle one path, and each callback must fire at most once for the suspend wrappers above.
 */
private fun AdSlotManager.requestAds(slotId: Int, onLoad: (AdShowable?) -> Unit, coroutineScope: CoroutineScope = GlobalScope) =
    requestAds(slotId, 0, 0, object : AdListener {
        override fun onAdLoaded(adFlyweight: AdShowable) = onLoad(adFlyweight)
        override fun onFailure() = onLoad(null)
    }, coroutineScope)

/** A slot's preload, as the reward listener records the overlap ad's slot. */
private fun AdSlotManager.recordAdEvent(slotId: Int, adWidth: Int = 0) = preloadAdSized(slotId, adWidth)

/** The event name of a channel and a suffix. */
private fun AnalyticsEventRegistry.eventName(channel: String?, suffix: String) = build(channel, suffix)

/** The event report in the form the reward flow names its argument. */
private fun analytics.EventReporter.recordEvent(name: String) = recordEvent(name, 0L)

/** The error toast's style, as the reward listener reaches it. */
private val AdConfig2.ToastUtils get() = app.permission.ToastUtils
