/*
 * Shows one ad in a screen whose back button does nothing, and finishes with result 1012 once
 * loading or showing fails or the ad is reported. setupScreen initialises the ad SDK, stops early
 * if ads are disabled or gated, then requests slot 1012. Once an ad loads, showing is deferred
 * until the activity is resumed. AdShowListener receives the show callbacks, sends events and
 * calls closeAd on show failure or report.
 */
package app.ads.overlay

import ad.core.AdShowCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import adsdk.AdSdkHolder
import analytics.EventReporter
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.config.BaseViewModel as AnalyticsViewModel
import app.config.BaseScreenActivity
import app.databinding.AdLayoutBinding
import app.dialog.AdGate
import app.envcheck.AdConfig
import app.error.ApiError
import events.EventNameBuilder
import app.text2.StringDecoder
import app.permission.WindowHelper
import kotlinx.coroutines.launch

/**
 * @description 广告浮层页面！！！
 */
class AdOverlayActivity : BaseScreenActivity() {

    private val viewModel: AnalyticsViewModel by viewModels()
    /**
     * Inflated on first access and later read inside the resume-gated coroutine that shows the ad.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdLayoutBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getAnalyticsTracker(): AnalyticsViewModel {
        return viewModel
    }


    override fun setupScreen() {
        WindowHelper.applyWindowFlags(this@AdOverlayActivity, -1, true)

        // The callback is registered enabled, so it consumes every back press instead of letting
        // the activity finish.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())

        AdSdkHolder.getAdSdk().init()
        // The SDK is initialised before this check, so it runs even when the screen closes
        // immediately.
        if (AdConfig.isAdDisabled() || AdGate.isBlocked()) {
            closeAd()
            return
        }

        EventReporter.sendEvent(EventNameBuilder.build(getScreenName(), "_ad_trigger"))

        AdSlotManager.getLazyInstance().requestAds(1012, listener = object : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                EventReporter.logEvent(EventNameBuilder.build(getScreenName(), "_load_success"))
                // Slot 1020 is released only after slot 1012 loads successfully.
                AdSlotManager.getLazyInstance().releaseAdSlot(1020)

                lifecycleScope.launch {
                    // Suspends until the activity is resumed, so the ad is never shown while
                    // paused; the coroutine is cancelled with lifecycleScope if the activity is
                    // destroyed first.
                    this@AdOverlayActivity.lifecycle.whenResumed {
                        adFlyweight.show2(this@AdOverlayActivity, binding.adLayout, AdShowListener())
                    }
                }
            }

            override fun onFailure() {
                EventReporter.logEvent(EventNameBuilder.build(getScreenName(), "_ad_load_fail"))
                closeAd()
            }
        }, scope = lifecycleScope)
    }

    private fun closeAd() {
        setResult(1012)
        finish()
    }

    /**
     * Its empty handler discards the back event.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 禁用返回事件
        }
    }

    inner class AdShowListener : AdShowCallback {
        override fun onAdShown() {
            EventReporter.postEvent(EventNameBuilder.build(getScreenName(), "_ad_click"))
        }

        override fun onAdClosed() {
            EventReporter.notifyEvent(EventNameBuilder.build(getScreenName(), "_ad_show"))
        }

        override fun onAdShowFailed(adError: ApiError) {
            EventReporter.notifyEvent(EventNameBuilder.build(getScreenName(), "_ad_show_fail"))
            closeAd()
        }

        override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
            EventReporter.dispatchEvent(EventNameBuilder.build(getScreenName(), "_ad_close"))
            // Reporting ends the screen, so no later callback is expected to close it.
            closeAd()
        }
    }
}
