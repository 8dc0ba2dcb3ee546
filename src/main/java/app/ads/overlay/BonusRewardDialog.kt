/*
 * A full-screen dialog that shows the novice balance and lets the user open a rewarded ad for it.
 * setupViews formats the balance, plays a sound, animates the content in and requests an express
 * ad for the card after 2 s. The open button shows the wait dialog and loads the rewarded ad; once
 * that ad closes, a progress overlay is pinned to the foreground activity. Reward verification
 * fills that overlay and loads a second ad into adLayout. The ad report stores the task params in
 * FirstTaskManager and triggers onRewardClaimed, which opens the start dialog and dismisses this
 * one.
 */
package app.ads.overlay

import events.EventNameBuilder
import adsdk.AdSdkHolder
import databinding.AdDialogBinding
import databinding.OverlayBinding
import sound.SoundManager
import analytics.EventReporter
import ad.core.AdShowCallback
import ad.core.AdEventListener as AdShowListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.core.RewardVerifier
import ad.core.RewardVerifyCallback
import ad.loader.AdListener
import ad.loader.AdSlotManager
import animation.createBounceAnimator
import animation.startUntilDestroyed
import app.permission.ToastUtils as ToastHelper
import app.config.AppConfigManager
import ad.core.ActivityTracker as ForegroundTracker
import app.envcheck.AdConfig
import app.error.ApiError
import app.permission.ToastUtils
import app.permission.show
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder
import app.time.TimeSync
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createRewardDialog
import com.obnelia.mobile.ui.core.showStartDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BonusRewardDialog : BaseBindingDialog<AdDialogBinding>() {

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AdDialogBinding.inflate(inflater, container, false)

    /**
     * Every event name below is built from this value.
     */
    override fun getScreenName(): String = StringDecoder.decode("", "")
    /**
     * The wait dialog shown while the rewarded ad loads; it is closed on ad close, on a show error
     * or on a load failure.
     */
    private val adDialog by lazy { createRewardDialog() }
    /**
     * Inflated lazily against the activity, added to another activity's decor view by
     * attachOverlayView, and detached in onDestroy.
     */
    private val overlayBinding: OverlayBinding by lazy { OverlayBinding.inflate(LayoutInflater.from(activity)) }
    /**
     * One animator shared by three places: attachOverlayView starts it, reward verification
     * cancels it and sets the bar to 100, and onDestroy clears it.
     */
    private val progressAnimator by lazy { ValueAnimator.ofInt(0, 100) }
    private val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)

    /**
     * Overrides the base setupViews outright, so none of BaseBindingDialog's set-up hooks run for
     * this dialog.
     */
    override fun setupViews() {
        AdSlotManager.getInstance().preloadAd(1020)

        val balanceCents = AppConfigManager.adSettings.balanceCents
        // Whole amounts skip the pattern: 12800 cents gives "128", while 12850 goes to the
        // DecimalFormat as 128.5.
        if (balanceCents % 100 == 0)
            binding.amountText.text = (AppConfigManager.adSettings.balanceCents / 100).toString()
        else
            binding.amountText.text =
                DecimalFormat(StringDecoder.decode("", "")).format(AppConfigManager.adSettings.balanceCents / 100.0f)

        // One sound plays for a balance of exactly 12800 cents, the other for any other amount.
        if(balanceCents == 12800){
            SoundManager.play(R.raw.Av912v0vvvA)
        }else{
            SoundManager.play(R.raw.An3n829nAnn)
        }

        // After 200 ms the scale layer appears and scales 0.75 to 1.1 to 1 over 450 ms at a linear
        // rate.
        lifecycleScope.launch {
            delay(200)
            binding.scaleLayer.show()
            lifecycleScope.launch {
                ValueAnimator.ofFloat(0.75f,1.1f, 1f).apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        binding.scaleLayer.scaleX = this.animatedValue as Float
                        binding.scaleLayer.scaleY = this.animatedValue as Float
                    }
                }.start()
            }
        }

        // startUntilDestroyed is handed this dialog as the owner of the open button's bounce.
        arrayOf<View>(binding.openButton).createBounceAnimator().startUntilDestroyed(this)

        // Close reports the click, starts the activity for the action built from the package name
        // plus ".NOVICE_WIFISCAN", then dismisses; with no context the start is skipped, but the
        // dismiss still runs.
        binding.closeButton.setOnClickListener {
            EventReporter.saveEvent(EventNameBuilder.build(screenName, "_click_close"))
            val intent = Intent(EventNameBuilder.build(context?.packageName, ".NOVICE_WIFISCAN")).apply { putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""));addCategory(StringDecoder.decode("", "")) }
            context?.startActivity(intent)
            dismissAllowingStateLoss()
        }
        binding.openButton.setOnClickListener {
            showAdDialog()
        }

        binding.dateText.text = dateFormat.format(TimeSync.elapsedSinceBase())

        // The express ad is requested 2 s after set-up; if the dialog is destroyed sooner,
        // lifecycleScope cancels the request.
        lifecycleScope.launch {
            delay(2000)
            showExpressAd()
        }
    }

    /**
     * Dismissal waits 300 ms in lifecycleScope after the start dialog is shown; if the dialog is
     * destroyed in between, the dismissal is cancelled.
     */
    override fun onRewardClaimed() {
        activity?.showStartDialog()
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Stops the progress animator and detaches the overlay root from whatever view it was added
     * to; if the overlay was never used, this access inflates it and finds no parent.
     */
    override fun onDestroy() {
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.cancel()
        (overlayBinding.root.parent as? ViewGroup)?.removeView(overlayBinding.root)
        super.onDestroy()
    }

    /**
     * Order: the wait dialog, the trigger event, then the load of ad 2002, scoped to
     * lifecycleScope.
     */
    private fun showAdDialog() {
        adDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        EventReporter.reportEvent(EventNameBuilder.build(screenName, "_ad_trigger"))
        AdSlotManager.getInstance().loadAd(
            2002,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    (adFlyweight as? RewardVerifier)?.setRewardVerifyCallback(object : RewardVerifyCallback {
                        override fun onRewardVerified() {
                            if(overlayBinding != null){
                                progressAnimator.cancel()
                                // Fills the bar at once, whatever point the 30 s animation had
                                // reached, before the second ad loads.
                                overlayBinding.progressBar.progress = 100
                                loadOverlayAd()
                            }
                        }
                    })?:Unit

                    EventReporter.sendEvent(EventNameBuilder.build(screenName, "_ad_load_success"))
                    // Preloads 1024, the id that loadOverlayAd later loads.
                    AdSlotManager.getInstance().preloadAd(1024)
                    lifecycleScope.launch {
                        // Showing waits 1 s after the load; if the dialog is destroyed first, the
                        // ad is not shown.
                        delay(1000)
                        adFlyweight.show2(requireActivity(), binding.adLayout, object : AdShowListener {
                            override fun onAdShown() {
                                EventReporter.notifyEvent(EventNameBuilder.build(screenName, "_ad_click"))
                            }
                            // recordShownAd leads to startCloseCountdown, which this class leaves
                            // empty. The overlay goes to whichever activity is in front when the
                            // ad closes, or nowhere if none is tracked.
                            override fun onAdClosed() {
                                adDialog.dismissAllowingStateLoss()
                                recordShownAd()
                                EventReporter.pushEvent(EventNameBuilder.build(screenName, "_ad_show"))
                                ForegroundTracker.getInstance().currentActivity?.let { attachOverlayView(it) }
                            }

                            // No retry here: the wait dialog closes, and the open button can be
                            // tapped again.
                            override fun onAdError(adError: ApiError) {
                                adDialog.dismissAllowingStateLoss()
                                ToastHelper.report("","",ToastUtils)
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
                                EventReporter.publishEvent(EventNameBuilder.build(screenName, "_ad_close"))
                                // The report's fields become FirstTaskManager.taskStatus and the
                                // pending flag is cleared before onRewardClaimed runs; then 1020
                                // is preloaded again for the next open.
                                FirstTaskManager.taskStatus =
                                    ServerTaskParams(uuid,slotId,platformId,adId,price,adActivityTime)
                                FirstTaskManager.isTaskPending = false
                                onRewardClaimed()
                                AdSlotManager.getInstance().preloadAd(1020)
                            }
                        }
                        )
                    }
                }

                // A load failure ends like a show error: the wait dialog is closed and a toast is
                // reported.
                override fun onFailure() {
                    adDialog.dismissAllowingStateLoss()
                    ToastHelper.report("","",ToastUtils)
                }
            },
            scope = lifecycleScope
        )
    }

    // Pins the progress overlay to the decor view of the given activity
    private fun attachOverlayView(context: Activity) {

        // Only a FrameLayout decor view gets the overlay; any other root skips both the view and
        // the progress animation.
        val window = context.window
        val root1 = window.decorView
        if(root1 is FrameLayout){
            // runCatching swallows failures here. A second attach throws from addView because the
            // root already has a parent, so the animator isn't started again.
            runCatching {
                overlayBinding.root.layoutParams = FrameLayout.LayoutParams(
                    context.resources.getDimension(R.dimen.Cuuu2275uCu).toInt(),
                    context.resources.getDimension(R.dimen.Cuuu2275uCu).toInt()
                ).apply {
                    // A square sized by one dimension on each side, pinned to the left with a top
                    // margin taken from another dimension.
                    gravity = Gravity.LEFT
                    topMargin = context.resources.getDimension(R.dimen.KaK280aa0aa).toInt()
                }
                root1.addView(overlayBinding.root)

                // Runs 0 to 100 over 30 s with the animator's default easing; at 15 s the bar
                // shows 50.
                progressAnimator.apply {
                    duration = 30000
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        overlayBinding.progressBar.progress = value
                    }
                }.start()
            }
        }
    }

    private fun showExpressAd() {
        EventReporter.reportEvent(EventNameBuilder.build(screenName, "_showExpressAd"))
        // The width comes from a dimension and the height is 0. On load the card is shown, the ad
        // is drawn into it without a listener, and 1040 is preloaded at the same width. On failure
        // the card is left as it was.
        AdSlotManager.getInstance().requestAds(
            1042,
            resources.getDimension(R.dimen.G84ggggG8g).toInt(),0,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    binding.adCard.show()
                    adFlyweight.show2(requireActivity(), binding.adCard,null)
                    AdSlotManager.getInstance().preloadAd(1040, resources.getDimension(R.dimen.G84ggggG8g).toInt())
                }
                override fun onFailure() {
                }
            },
            scope = lifecycleScope
        )
    }

    private fun loadOverlayAd() {
        lifecycleScope.launch {
            // SDK init runs first in the coroutine; when AdConfig.isDisabled() is true, nothing is
            // loaded.
            AdSdkHolder.getAdSdk().init()
            if(!AdConfig.isDisabled()){
                EventReporter.reportEvent(EventNameBuilder.build(screenName, "_overlap_ad_trigger"))
                AdSlotManager.getInstance().loadAd(
                    1024,
                    listener = object : AdListener {
                        override fun onAdLoaded(adFlyweight: AdShowable) {
                            EventReporter.sendEvent(EventNameBuilder.build(screenName, "_overlap_ad_load_success"))
                            // Shown in whichever activity is in front; with none tracked,
                            // onAdLoaded returns and the ad is dropped. Its callbacks only report
                            // events.
                            adFlyweight.show2(ForegroundTracker.getInstance().currentActivity ?: return, binding.adLayout, object :
                                AdShowListener {
                                override fun onAdShown() {
                                    EventReporter.pushEvent(EventNameBuilder.build(screenName, "_overlap_ad_click"))
                                }
                                override fun onAdClosed() {
                                    EventReporter.pushEvent(EventNameBuilder.build(screenName, "_overlap_ad_show"))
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
                                    EventReporter.publishEvent(EventNameBuilder.build(screenName, "_overlap_ad_close"))
                                }
                            }
                            )
                        }
                        override fun onFailure() {
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }
}
