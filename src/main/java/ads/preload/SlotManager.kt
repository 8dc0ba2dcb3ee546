/*
 * Holds at most one AdPreloader in a lazily created singleton and answers slot lookups from that
 * preloader's cached ad list. loadSlot uses the preloader's state to decide whether to replace it,
 * hand over its data at once, or queue the listener on it. A coroutine started with the instance
 * drops the cached preloader once it is older than MAX_AGE_MS.
 */
package ads.preload

import android.os.SystemClock
import app.ads.config.AdSlot2
import app.text2.StringDecoder as Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * 预热管理器
 *
 * 单例方式
 *
 * 管理预热情况
 */
class SlotManager private constructor() {
    /** 预热缓存广告数据 */
    private var cachedSlot: AdPreloader? = null

    init {
        /**
         * 定期检查预热广告的是否过期并移除，使用全局协程，由于需要持续运行，不受协程/应用生命周期管理
         */
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // The first check waits a full interval, so nothing is dropped sooner than 30
                // minutes after construction.
                delay(REFRESH_INTERVAL_MS)
                while (true) {
                    // Checks run only every 30 minutes, so a preloader created at 1,000,000 ms is
                    // dropped at the first check on or after 44,200,000 ms, up to half an hour
                    // late.
                    if (SystemClock.elapsedRealtime().minus(cachedSlot?.createdAt ?: 0) >= MAX_AGE_MS
                    ) {
                        cachedSlot = null
                    }
                    delay(REFRESH_INTERVAL_MS)
                }
            }
        }
    }

    /**
     * 根据slotId查找指定的广告位
     */
    fun findSlot(slotId: Int): AdSlot2? {
        val ad = cachedSlot?.cachedAd ?: return null
        // A null list, a null entry or no matching slotId gives null; with duplicates the first
        // match wins.
        return ad.adList?.firstOrNull { it?.slotId == slotId }
    }

    fun loadSlot(slotStrategyCallback: AdLoadListener) {
        val cache = cachedSlot
        // A new preloader replaces the old one, and only this listener is attached to it.
        if (cache == null || cache.state == 2) {
            // 无缓存或状态为2时重新创建预加载
            Logger.shared.withTag(Strings.decode("", "")).log(Strings.decode("", ""))
            val preloadedSlot = AdPreloader()
            preloadedSlot.addCallback(slotStrategyCallback)
            // Later calls that find this preloader in a state other than 1 or 2 join it through
            // addCallback.
            cachedSlot = preloadedSlot
        } else if (cache.state == 1) {
            Logger.shared.withTag(Strings.decode("", "")).log(Strings.decode("", ""))
            // 状态为1时直接回调已缓存的数据
            slotStrategyCallback.onAdLoaded(cache.cachedAd)
        } else {
            Logger.shared.withTag(Strings.decode("", "")).log(Strings.decode("", ""))
            // 其余状态下等待加载完成后回调
            cache.addCallback(slotStrategyCallback)
        }
    }

    companion object {
        /** 刷新间隙 */
        const val REFRESH_INTERVAL_MS = 30 * 60 * 1_000L // 30分钟

        /** 广告最大存活时间 */
        const val MAX_AGE_MS = 12 * 60 * 60 * 1_000L // 12小时

        /** 单例实例*/
        @JvmStatic
        val instance: SlotManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SlotManager() }
    }
}
