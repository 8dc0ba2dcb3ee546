/*
 * Starts a main-looper timer on construction and reports either the loaded ad or onTimeout,
 * whichever comes first. onSuccess and onFailure cancel the timer; once the timer has fired,
 * finished blocks any later result. A failure that arrives in time is also reported through
 * onTimeout.
 */
package ad.loader

import android.os.Handler
import android.os.Looper
import android.os.Message
import ad.core.AdShowable
import logging.AdLogger
import app.text2.StringDecoder as Strings

abstract class TimeoutAdListener @JvmOverloads constructor(timeMills: Long = 7000L) : AdListener {


    private var finished = false

    private var cancelled = false

    /**
     * Fires once after timeMills (7000 ms by default); for example, an ad arriving at 8000 ms then
     * finds finished set and is dropped.
     */
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (!cancelled) {
                AdLogger.Logger.i(Strings.decode("", ""))
                onTimeout()
            }
            finished = true
        }
    }

    init {
        timeoutHandler.sendEmptyMessageDelayed(1, timeMills)
    }

    fun cancelTimeout() {
        cancelled = true
        timeoutHandler.removeMessages(1)
    }

    override fun onSuccess(adFlyweight: AdShowable) {
        AdLogger.Logger.i(Strings.decode("", "") + adFlyweight)
        cancelTimeout()
        if (!finished) { // 未超时
            onAdLoaded(adFlyweight)
        }
    }

    override fun onFailure() {
        AdLogger.Logger.i(Strings.decode("", ""))
        cancelTimeout()
        if (!finished) { // 未超时
            onTimeout()
        }
    }

    abstract override fun onAdLoaded(adFlyweight: AdShowable)

    abstract fun onTimeout()
}
