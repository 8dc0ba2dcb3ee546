/*
 * Shows an ad from slot 1020 once the user has stayed on this view without touching it for
 * DELAY_MS, and keeps the screen awake while more shows are allowed. Each touch, showPage call or
 * ad report removes the pending MSG_CHECK_AD message and calls updateKeepScreenOn to post a new
 * one. When the message fires, TimeoutCallback shows a held ad or loads a new one. onAdClosed
 * keeps a per-hour show count in the settings store, which updateKeepScreenOn checks against
 * FREQUENCY_LIMIT.
 */
package EeeEeee7980

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.core.AdCore
import ad.core.checkStrings
import ad.loader.AdManager2
import ad.loader.AdSlotManager
import ads.dialog.AdDialogs
import analytics.EventReporter
import app.config.AppConfigManager
import app.error.ApiError
import app.text2.StringDecoder as Strings
import events.EventNameBuilder as EventNames
import feature.FeatureGate
import logging.AdLogger as AdLog
import preference.SettingsStore as PreferenceStore
import app.permission.TimeUtils
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout

class HomeStayAdView @JvmOverloads constructor(
    context: Context,
    attrRes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrRes, defStyleAttr), AdEventListener {

    /**
     * Prefix passed to EventNames.build for every event this view reports.
     */
    var page = ""

    /**
     * Holds the last loaded ad, so a later check can show it without loading again.
     */
    private var ad: AdShowable? = null
    private val handler = Handler(TimeoutCallback())
    /**
     * Cleared by onPause and set again by showPage, so an ad that finishes loading while paused is
     * held rather than shown.
     */
    private var resumed = true

    fun showPage(page: String = "") {
        AdLog.log(Strings.decode("", ""))
        this.page = page
        this.resumed = true
        // Removing first keeps a single pending check, because updateKeepScreenOn posts a new one.
        handler.removeMessages(MSG_CHECK_AD)
        updateKeepScreenOn()
    }

    fun onPause() {
        AdLog.log(Strings.decode("", ""))
        handler.removeMessages(MSG_CHECK_AD)
        resumed = false
    }

    // Keeps the screen awake and schedules the next ad check until the show limit for the current period is reached.
    fun updateKeepScreenOn() {
        // Returns before posting, so no check is scheduled and the window flag is left unchanged.
        if (!FeatureGate.Main.isEnabled() || AdDialogs.AdFreeChecker.isAdFree()) {
            return
        }
        val showCount = PreferenceStore.SettingsStore.get().getInt(SHOW_COUNT_KEY, 0)
        val timeDiff = PreferenceStore.SettingsStore.get().getLong(LAST_SHOW_TIME_KEY, 0L)
        // The limit holds only when the count is at least 10 and the last show's floorToHour value
        // is not below the current one. If both times fall in the same hour, nothing is posted.
        // Once the current hour moves past the last show's hour, checks resume.
        if (showCount >= FREQUENCY_LIMIT && TimeUtils.floorToHour(timeDiff) >= TimeUtils.floorToHour(System.currentTimeMillis())) {
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // If no touch or report removes it, this message fires after DELAY_MS: 20000 ms unless
            // the config supplies adDelayMs.
            handler.sendEmptyMessageDelayed(MSG_CHECK_AD, DELAY_MS)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch restarts the idle timer, so the check fires only DELAY_MS after the last
        // touch.
        handler.removeMessages(MSG_CHECK_AD)
        updateKeepScreenOn()
        AdLog.log(Strings.decode("", ""))
        return super.dispatchTouchEvent(ev)
    }

    override fun onAdShown() {
        EventReporter.reportEvent(EventNames.build(page, "home_stay_ad_click"))
    }

    override fun onAdClosed() {
        EventReporter.reportEvent(EventNames.build(page, "home_stay_ad_show"))
        val showCount = PreferenceStore.SettingsStore.get().getInt(SHOW_COUNT_KEY, 0)
        val timeDiff = PreferenceStore.SettingsStore.get().getLong(LAST_SHOW_TIME_KEY, 0L)
        val currentTimeMillis = System.currentTimeMillis()
        PreferenceStore.SettingsStore.get().setInt(
            SHOW_COUNT_KEY, if (TimeUtils.floorToHour(timeDiff) >= TimeUtils.floorToHour(currentTimeMillis)) showCount + 1 else {
                1
            })
        // Written after the count, so the next comparison measures against this show.
        PreferenceStore.SettingsStore.get().setLong(LAST_SHOW_TIME_KEY, currentTimeMillis)
    }

    override fun onAdShowFailed(adError: ApiError) {
        EventReporter.reportEvent(EventNames.build(page, "home_stay_ad_show_failure"))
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
        "".checkStrings("", uuid, "", "", adId, "", "", requestId)
        EventReporter.saveEvent(EventNames.build(page, "home_stay_ad_close"))
        // Releases the shown ad so the next check loads a fresh one, then schedules that check.
        ad?.destroy()
        ad = null
        AdLog.log(Strings.decode("", ""))
        handler.removeMessages(MSG_CHECK_AD)
        updateKeepScreenOn()
    }

    inner class TimeoutCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                MSG_CHECK_AD -> {
                    // A held ad whose showState() is 2 is shown directly, without a new load.
                    if (ad != null && ad?.showState() == 2) {
                        AdLog.log(Strings.decode("", ""))
                        ad?.show2(context as Activity, this@HomeStayAdView, this@HomeStayAdView)
                        return false
                    }
                    AdLog.log(Strings.decode("", ""))
                    EventReporter.submitEvent(EventNames.build(page, "home_stay_ad_trigger"))
                    // Loading is asynchronous, and the result arrives through this listener.
                    AdSlotManager.instance().loadAdForSlot(1020,
                        listener = object : AdListener {
                            override fun onAdLoaded(adFlyweight: AdShowable) {
                                EventReporter.uploadEvent(EventNames.build(page, "home_stay_ad_load_success"))
                                ad = adFlyweight
                                AdLog.log("handleMessage loaded,isResumed:$resumed")
                                // Shows only if no newer check has been posted meanwhile (for
                                // example by a touch during loading) and the view is resumed.
                                // Otherwise the ad stays in ad for the next check.
                                if (!handler.hasMessages(MSG_CHECK_AD) && resumed) {
                                    AdLog.log(Strings.decode("", ""))
                                    EventReporter.uploadEvent(EventNames.build(page, "home_stay_ad_show_start"))
                                    adFlyweight.show2(context as Activity, this@HomeStayAdView, this@HomeStayAdView)
                                }
                            }

                            // Failure schedules nothing, so the next check waits for a touch,
                            // showPage or report.
                            override fun onFailure() {
                            }
                        }
                    )
                }
            }
            return false
        }
    }

    companion object {
        @JvmField
        val SHOW_COUNT_KEY: String = Strings.decode("", "")
        @JvmField
        val LAST_SHOW_TIME_KEY: String = Strings.decode("", "")
        const val MSG_CHECK_AD = 10102
        const val FREQUENCY_LIMIT = 10
        @JvmField
        val DELAY_MS: Long = AppConfigManager.getConfig()?.adDelayMs ?: 20000L
    }
}
