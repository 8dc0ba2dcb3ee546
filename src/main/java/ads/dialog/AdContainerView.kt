/*
 * Keeps the hosting Activity's screen awake and, once the view has gone a while without touches,
 * loads or shows an ad. Touches, resume and ad reports each cancel the pending timer message and
 * call updateKeepScreenOn. That method queues the timer again only while a stored impression count
 * stays under its cap or a new hour bucket has begun. When the message fires, the callback either
 * reshows the held ad or requests one for slot 1020 and shows it if the view is still resumed and
 * idle. Closing an ad updates the stored count and last-show time that gate the next schedule.
 */
package ads.dialog

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.FrameLayout
import analytics.EventReporter
import app.error.ApiError
import app.host.AdHostRegistry
import logging.Logger
import preference.SettingsStore
import app.text2.StringDecoder
import app.permission.floorToHour

/**
 * The context must be an Activity, because updateKeepScreenOn and the message callback cast it and
 * would throw otherwise.
 */
class AdContainerView : FrameLayout, AdEventListener {
    @JvmField
    var ad: AdShowable? = null

    @JvmField
    var resumed: Boolean = true

    @JvmField
    val handler: Handler = Handler(AdMessageCallback())

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrRes: AttributeSet?) : this(context, attrRes, 0)

    constructor(context: Context, attrRes: AttributeSet?, defStyleAttr: Int) : super(context, attrRes, defStyleAttr)

    fun onPause() {
        val tag = StringDecoder.decode("", "")
        Logger.LogFactory.log(tag)
        // Cancelling the timer stops an ad from being requested while the view is paused. The
        // keep-screen-on flag is left as it is.
        handler.removeMessages(MSG_CLEAR_FLAG)
        resumed = false
    }

    fun onResume() {
        val tag = StringDecoder.decode("", "")
        Logger.LogFactory.log(tag)
        resumed = true
        // Removing the message first keeps only one timer queued after updateKeepScreenOn adds its
        // own.
        handler.removeMessages(MSG_CLEAR_FLAG)
        updateKeepScreenOn()
    }

    override fun onAdShown() {}

    /**
     * Does nothing unless the host is ready and the user is not ad-free. Otherwise it adds
     * FLAG_KEEP_SCREEN_ON and queues MSG_CLEAR_FLAG for 10 s when the count is under 10 or the
     * last show fell in an earlier hour, and clears the flag without queuing when neither holds.
     * Example: count 10, last show 10:15, now 10:40 share an hour, so the flag is cleared; at
     * 11:00 the timer is queued again. Callers remove any pending message first, since this adds
     * one without checking.
     */
    fun updateKeepScreenOn() {
        if (AdHostRegistry.isReady()) {
            if (!AdFreeChecker.isAdFree()) {
                val kv2 = SettingsStore.current()
                val impCountKey = IMPRESSION_COUNT_KEY
                val currentCount = kv2.getInt(impCountKey, 0)
                val lastTime = SettingsStore.current().getLong(LAST_SHOW_TIME_KEY, 0)

                if ((currentCount < MAX_DAILY_IMPRESSIONS) ||
                    floorToHour(lastTime) < floorToHour(System.currentTimeMillis())
                ) {
                    (context as Activity).window.addFlags(FLAG_KEEP_SCREEN_ON)
                    handler.sendEmptyMessageDelayed(MSG_CLEAR_FLAG, FLAG_CLEAR_DELAY_MS)
                } else {
                    (context as Activity).window.clearFlags(FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    override fun onAdClosed() {
        val eventName = StringDecoder.decode("", "")
        EventReporter.notifyEvent(eventName)
        run {
            val store2 = SettingsStore.current()
            val kvKey = IMPRESSION_COUNT_KEY
            val current = store2.getInt(kvKey, 0)
            val prevTime = SettingsStore.current().getLong(LAST_SHOW_TIME_KEY, 0)
            val nowTime = System.currentTimeMillis()

            // 若“上次展示”的日期 >= “这次展示”的日期 → 仍是同一天，累加；否则（跨到新的一天）→ 从 1 开始
            val sameHour = floorToHour(prevTime) >= floorToHour(nowTime)

            SettingsStore.current().putInt(kvKey, if (sameHour) current + 1 else 1)
            SettingsStore.current().putLong(LAST_SHOW_TIME_KEY, nowTime)
        }
    }

    override fun onAdFailed(adError: ApiError) {
        // do nothing.
    }

    companion object {
        /**
         * Shows allowed within one hour bucket before the screen flag is cleared.
         */
        const val MAX_DAILY_IMPRESSIONS = 10
        /**
         * Idle time after the last touch or reschedule before the ad path runs.
         */
        const val FLAG_CLEAR_DELAY_MS: Long = 10000
        const val MSG_CLEAR_FLAG = 10102
        @JvmField
        val IMPRESSION_COUNT_KEY = StringDecoder.decode("", "")
        @JvmField
        val LAST_SHOW_TIME_KEY = StringDecoder.decode("", "")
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
        ParamCheck.checkStrings(
            "", "", uuid,
            "", "", adId,
            "", "", requestId
        )
        EventReporter.reportEvent(
            StringDecoder.decode("", "")
        )
        // Drops the reported ad, so the next timer requests a fresh one instead of reshowing it.
        ad?.destroy()
        ad = null
        val tag = StringDecoder.decode("", "")
        Logger.LogFactory.log(tag)
        handler.removeMessages(MSG_CLEAR_FLAG)
        updateKeepScreenOn()
    }

    inner class AdMessageCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                MSG_CLEAR_FLAG -> {
                    val currentAd = ad
                    // Requests a new ad when none is held or the held one's type is not 2.
                    if ((currentAd == null) || currentAd.type != 2) {
                        val tag = StringDecoder.decode("", "")
                        Logger.LogFactory.log(tag)
                        val eventName = StringDecoder.decode("", "")
                        EventReporter.dispatchEvent(eventName)
                        AdSlotManager.lazyInstance.requestAds(1020, listener = object : AdListener {
                            override fun onAdLoaded(adFlyweight: AdShowable) {
                                val eventName = StringDecoder.decode("", "")
                                EventReporter.trackEvent(eventName)
                                ad = adFlyweight
                                Logger.LogFactory.log("handleMessage loaded,isResumed:" + resumed)

                                // 没有待处理的消息且处于可见状态时才展示
                                if (!handler.hasMessages(MSG_CLEAR_FLAG)) {
                                    if (resumed) {
                                        val logTag1 = StringDecoder.decode("", "")
                                        Logger.LogFactory.log(logTag1)
                                        val eventName1 = StringDecoder.decode("", "")
                                        EventReporter.trackEvent(eventName1)
                                        val activity = (getContext() as Activity)
                                        adFlyweight.show2(activity, this@AdContainerView, this@AdContainerView)
                                    }
                                }
                            }

                            override fun onFailure() {

                            }
                        })

                    }
                    else {
                        val tag = StringDecoder.decode("", "")
                        Logger.LogFactory.log(tag)
                        // A held ad of type 2 is shown again directly, without a new request.
                        ad?.show2(
                            getContext() as Activity, this@AdContainerView, this@AdContainerView
                        )
                    }
                }

                else -> {}
            }
            return false
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch restarts the 10 s countdown, so the ad path runs only after 10 s without
        // touches. The event itself is passed on unchanged.
        handler.removeMessages(MSG_CLEAR_FLAG)
        updateKeepScreenOn()
        val tag = StringDecoder.decode("", "")
        Logger.LogFactory.log(tag)
        return super.dispatchTouchEvent(ev)
    }
}
