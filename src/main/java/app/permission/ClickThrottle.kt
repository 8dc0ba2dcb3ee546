/*
 * Throttles clicks across the whole process with one shared timestamp, so calls to either method
 * throttle each other.
 */
package app.permission

import kotlin.math.abs

/**
 * 点击节流：在最小间隔内忽略重复点击
 */
object ClickThrottle {
    @JvmField
    var lastClickTime: Long = 0
    const val MIN_INTERVAL_MS: Long = 500

    /**
     * 距上次点击超过最小间隔时返回 true 并记录本次时间。
     */
    fun tryClick() : Boolean{
        val currentTime = System.currentTimeMillis()
        // The first call passes because lastClickTime starts at 0. Because of abs, a clock that
        // jumps back by more than 500 ms also passes.
        if (abs(currentTime - lastClickTime) > MIN_INTERVAL_MS) {
            lastClickTime = currentTime
            return true
        }
        return false
    }


    /**
     * 防止在最小间隔期内多次触发，间隔恰好等于最小间隔时也允许点击。
     */
    fun tryClickAtInterval() : Boolean {
        val currentTime = System.currentTimeMillis()
        if (abs(currentTime - lastClickTime) < MIN_INTERVAL_MS) {
            return false
        }
        lastClickTime = currentTime
        return true
    }
}
