/*
 * Drives a one-time preload and a one-time show of an ad. load posts preload to the main thread,
 * then posts onShow if the config switch allows it. The initialized and shown flags stop either
 * step from being posted again on later calls. Subclasses supply the log tag, the platform id and
 * the show step, and may override preload.
 */
package app.conduct

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import logging.Logger as DebugLog
import app.text2.StringDecoder

/** 广告加载器基类 — 预加载一次，配置开关开启时展示一次；平台相关部分由子类实现 */
abstract class AdLoader {
    /** 标记是否已预加载 */
    var initialized = false

    /** 标记是否已展示 */
    var shown = false

    /** 按平台标识查询对应的名称 */
    fun getUnitName(): String? = PlatformManager.getLazyInstance().getPlatformStrategy(getPlatformId())

    /** 加载广告 — 先预加载，再展示 */
    fun load(context: Context) {
        // initialized is set right after posting, before preload actually runs, so a second load
        // call never posts preload twice.
        if (!initialized) {
            // 耗时日志
            val cost = SystemClock.elapsedRealtime()
            // 预加载广告
            Handler(Looper.getMainLooper()).post { preload(context) }
            // 计算耗时
            val duration = SystemClock.elapsedRealtime() - cost
            // duration covers only posting the task, because preload itself runs later on the main
            // looper.
            DebugLog.log(getLogTag() + StringDecoder.decode("", "") + duration + StringDecoder.decode("", ""))
            // 标记已预加载
            initialized = true
        }

        // 是否已展示过 & 配置开关是否开启
        if (!shown && canShow()) {
            // 耗时日志
            val cost = SystemClock.elapsedRealtime()
            // 展示广告
            Handler(Looper.getMainLooper()).post { onShow(context) }
            // 计算耗时
            val duration = SystemClock.elapsedRealtime() - cost
            DebugLog.log(getLogTag() + StringDecoder.decode("", "") + duration + StringDecoder.decode("", ""))
            // 已展示
            shown = true
        }
    }

    /** 配置开关是否开启 */
    fun canShow(): Boolean = AppContext.instance.getConfig().config.isEnabled()

    /** 获取日志标签 */
    abstract fun getLogTag(): String

    /** 获取平台标识 */
    abstract fun getPlatformId(): Int

    /** 预加载广告对象 */
    open fun preload(context: Context) {}

    /** 展示广告（由子类实现） */
    abstract fun onShow(context: Context)
}
