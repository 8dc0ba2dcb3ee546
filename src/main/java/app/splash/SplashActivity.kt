package app.splash

import ad.loader.AdListener
import app.splash.AdInteractionListener
import ad.core.AdSession
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdManager2
import analytics.EventReporter
import logging.AdLogger
import events.EventNameBuilder
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.HighlightTipFragment
import app.error.ApiError
import app.permission.ViewUtils
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private val HighlightTipFactory: () -> HighlightTipFragment = {
    HighlightTipFragment.newInstance(
        Strings.StringDecoder.decode(
            "",
            ""
        ), Strings.StringDecoder.decode("", "")
    )
}

class SplashActivity {
    private class AdLoadCallback(
        private val activity: SplashActivity,
        private val onFinished: () -> Unit,
    ) : AdListener {
        override fun onSplashAdLoaded(adFlyweight: AdShowable) {
            val suffix = "_extra_splash_ad_load_success"
            EventReporter.logEvent(EventNameBuilder.build(activity.sourceTag, suffix))
            activity.splashAd = adFlyweight
            activity.loadingFlow.value = true
            onFinished()
        }

        override fun onFailure() {
            val suffix = "_extra_splash_ad_load_fail"
            EventReporter.logEvent(EventNameBuilder.build(activity.sourceTag, suffix))
            activity.loadingFlow.value = false
            onFinished()
        }
    }

    private class SplashStateCollector(
        private val activity: SplashActivity,
    ) : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            AdLogger.Logger.LogFactory.getLogger(
                Strings.StringDecoder.decode("", "")
            ).log("extraSplashState:$value")
            if (value == true) {
                ViewUtils.show(activity.binding.adView)
                activity.splashAd?.show2(
                    activity,
                    activity.binding.adView,
                    object : AdInteractionListener {
                        override fun onAdShown() {
                            EventReporter.trackEvent(EventNameBuilder.build(activity.sourceTag, "_extra_splash_ad_click"))
                            activity.setAdClicked(true)
                        }

                        override fun onAdClosed() {
                            ViewUtils.setGone(activity.binding.adContainer)
                            ViewUtils.setGone(activity.binding.loadingView)
                            EventReporter.recordEvent(EventNameBuilder.build(activity.sourceTag, "_extra_splash_ad_show"))
                            if (activity.splashAd is AdSession) {
                                // Close the session five seconds after it is shown
                                activity.lifecycleScope.launch {
                                    delay(5000L)
                                    (activity.splashAd as AdSession?)?.close()
                                }
                            }
                        }

                        override fun onAdError(adError: ApiError) {
                            ViewUtils.setGone(activity.binding.loadingView)
                            activity.finishSplash()
                        }

                        override fun onAdReported(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String,
                        ) {
                            ParamCheck.checkStrings(
                                "",
                                "",
                                uuid,
                                "",
                                "",
                                adId,
                                "",
                                "",
                                requestId
                            )
                            ViewUtils.setGone(activity.binding.adView)
                            EventReporter.sendEvent(
                                EventNameBuilder.build(
                                    activity.sourceTag,
                                    "_extra_splash_ad_close"
                                )
                            )
                            activity.finishSplash()
                        }
                    }
                )
            } else if (value == false) {
                ViewUtils.setGone(activity.binding.loadingView)
                activity.finishSplash()
            }
        }
    }

    private suspend fun collectWhenStarted(adFlyweight: AdShowable) {
        val lifecycleState = if (channel == Strings.StringDecoder.decode("", ""))
            Lifecycle.State.CREATED
        else
            Lifecycle.State.STARTED
        lifecycle.repeatOnLifecycle(lifecycleState) {
            ViewCompat.animate(binding.adContainer)
                .alpha(1.0f)
                .setDuration(400L)
                .start()
            splashHelper.start()
            adFlyweight.show2(this@SplashActivity, binding.adContainer, this@SplashActivity)
        }
    }
}
