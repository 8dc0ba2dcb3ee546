/*
 * Base for an ad request that fails on its own if no ad result arrives in time. Construction
 * starts a main-thread timer, and an ad failure, an ad close or cancel() stops it.
 */
package ad.core

import app.error.ApiError as AdError
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AdLogger

abstract class TimedAdRequest @JvmOverloads constructor(timeMills: Long = 5000) : AdEventListener {
    private var timedOut = false
    private var cancelled = false
    private val tag = LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")
    /**
     * 超时处理
     */
    private val timeoutJob: Job = GlobalScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
        delay(timeMills)
        // With the default 5000 ms and no result by then, the subclass gets onLoadFailed with code
        // 408.
        if (!cancelled) {
            AdLogger.LogFactory.getLogger(tag).log(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
            onLoadFailed(AdError(408, LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")))
        }
        // Once this is set, later onAdClosed and onAdFailed calls still cancel but no longer reach
        // the subclass.
        timedOut = true
    }

    init {
        timeoutJob.start()
    }

    /**
     * 取消请求
     */
    fun cancel() {
        cancelled = true
        if (timeoutJob.isActive) timeoutJob.cancel()
    }

    override fun onAdShown() {}
    override fun onAdClosed() {
        AdLogger.LogFactory.getLogger(tag).log(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
        cancel()
        // A close that arrives before the timer fires is passed on as onTimeout.
        if (!timedOut) onTimeout()
    }

    override fun onAdFailed(error: AdError) {
        AdLogger.LogFactory.getLogger(tag).log(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "") + error)
        cancel()
        if (!timedOut) onLoadFailed(error)
    }

    abstract fun onLoadFailed(error: AdError)
    abstract fun onTimeout()
}
