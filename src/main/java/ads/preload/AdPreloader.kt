/*
 * Starts loading an ad config on an IO coroutine as soon as an instance is built, and hands the
 * result to listeners. Under one lock, the coroutine stores the config, moves state from idle to
 * loaded or failed, and notifies the queued listeners. addCallback takes the same lock, queues a
 * listener while the state is idle and otherwise calls it at once with the cached config. So each
 * listener is called once after the load ends.
 */
package ads.preload

import android.os.SystemClock
import app.conduct.PlatformManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger as LogFactory

class AdPreloader {

    companion object {

        const val STATE_IDLE = 0
        const val STATE_FAILED = 2
        const val TIMEOUT_CODE = 9999

        const val STATE_LOADED = 1

    }

    /**
     * Monotonic time of construction, which is unaffected by wall-clock changes.
     */
    val createdAt = SystemClock.elapsedRealtime()

    var state = STATE_IDLE
    var cachedAd: app.ads.config.AdConfig2? = null

    // Callbacks registered while the config is still loading; notified once it finishes.
    private val pendingCallbacks: ArrayList<AdLoadListener> = ArrayList()
    private val lock = Any()

    init {
        // Runs off the constructing thread, so the constructor returns before the config arrives.
        GlobalScope.launch(Dispatchers.IO) {
            LogFactory.withTag(app.text2.StringDecoder.decode("", ""))
                .info(app.text2.StringDecoder.decode("", ""))
            val startTime = SystemClock.elapsedRealtime()
            // Called outside the lock, so addCallback is not held up while the load runs.
            val adReq = PlatformManager.lazyInstance.loadConfig()
            // Storing the result, setting the state and flushing the listeners in one locked block
            // means a concurrent addCallback either gets queued before the flush or sees the final
            // state.
            synchronized(lock) {
                cachedAd = adReq
                if (adReq != null) {
                    LogFactory.withTag(app.text2.StringDecoder.decode("", ""))
                        .info(app.text2.StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - startTime) + app.text2.StringDecoder.decode("", "") + cachedAd)
                    state = STATE_LOADED
                } else {
                    LogFactory.withTag(app.text2.StringDecoder.decode("", ""))
                        .info(app.text2.StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - startTime) + app.text2.StringDecoder.decode("", ""))
                    state = STATE_FAILED
                }
                // Listeners run on the IO thread while the lock is held. A listener that calls
                // addCallback re-enters the lock, finds the state no longer idle and is called
                // directly.
                pendingCallbacks.forEach {
                    it.onAdLoaded(cachedAd)
                }
                pendingCallbacks.clear()
            }
        }
    }

    fun addCallback(slotStrategyCallback: AdLoadListener) {
        synchronized(lock) {
            // For example, state 0 queues the listener, while state 1 or 2 calls it on the
            // caller's thread, with null after a failure.
            when (state) {
                STATE_IDLE -> {
                    pendingCallbacks.add(slotStrategyCallback)
                }
                else -> {
                    slotStrategyCallback.onAdLoaded(cachedAd)
                }
            }
        }
    }

}
