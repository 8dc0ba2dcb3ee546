/*
 * Keeps show counts in SettingsStore preferences under four key shapes: global, per platform, per
 * platform and slot, and per slot alone. Each key includes the value AppContext.alignToHour gives
 * for the current time, so counts written under an earlier aligned value are not read once that
 * value changes. Each increment reads the current count through its matching getter and writes it
 * back plus one.
 */
package app.conduct

import preference.SettingsStore
import app.text2.StringDecoder

/** 广告展示每日计数器 — 当日次数（全局、平台、时段） */
object DailyCounter {

    /** 存储 全局当日次数 key 后缀 */
    @JvmField
    val dailyKeySuffix = StringDecoder.decode("", "")

    /** 存储 时段当日次数 key 中缀（日期之后、时段之前） */
    @JvmField
    val slotKeyPrefix = StringDecoder.decode("", "")

    /** 存储 平台时段当日次数 key 格式（参数：平台、日期、时段） */
    @JvmField
    val slotKeyFormat = StringDecoder.decode("", "")

    /** 存储 平台当日次数 key 格式（参数：平台、日期） */
    @JvmField
    val platformKeyFormat = StringDecoder.decode("", "")

    /** 当日次数 — 全局 */
    fun getDailyCount(): Int {
        // The key is the aligned time as text followed by dailyKeySuffix; a key that was never
        // written reads as 0.
        val key = AppContext.instance.alignToHour(System.currentTimeMillis()).toString() + dailyKeySuffix
        return SettingsStore.getPreferences().getInt(key, 0)
    }

    /** 当日平台次数 */
    fun getPlatformCount(platformId: Int): Int {
        // String.format fills platformKeyFormat with the platform id first and the aligned time
        // second, so the format's placeholders must take them in that order.
        val key = String.format(platformKeyFormat, platformId, AppContext.instance.alignToHour(System.currentTimeMillis()))
        return SettingsStore.getPreferences().getInt(key, 0)
    }

    /** 当日时段平台次数 */
    fun getSlotCount(platformId: Int, adSlot: String): Int {
        // The slot here is a String, while getSlotOnlyCount takes an Int slot, so the two counters
        // use separate key shapes.
        val key = String.format(slotKeyFormat, platformId, AppContext.instance.alignToHour(System.currentTimeMillis()), adSlot)
        return SettingsStore.getPreferences().getInt(key, 0)
    }

    /** 当日时段次数（不分平台） */
    fun getSlotOnlyCount(adSlot: Int): Int {
        val key = AppContext.instance.alignToHour(System.currentTimeMillis()).toString() + slotKeyPrefix + adSlot
        return SettingsStore.getPreferences().getInt(key, 0)
    }

    /** 增加 当日次数 — 全局 */
    fun incrementDailyCount() {
        val count = getDailyCount()
        val key = AppContext.instance.alignToHour(System.currentTimeMillis()).toString() + dailyKeySuffix
        // Example: if getDailyCount returns 3, 4 is stored; on a fresh key 0 becomes 1.
        SettingsStore.getPreferences().putInt(key, count + 1)
    }

    /** 增加 当日平台次数 */
    fun incrementPlatformCount(platformId: Int) {
        val count = getPlatformCount(platformId)
        val key = String.format(platformKeyFormat, platformId, AppContext.instance.alignToHour(System.currentTimeMillis()))
        SettingsStore.getPreferences().putInt(key, count + 1)
    }

    /** 增加 当日时段平台次数 */
    fun incrementSlotCount(platformId: Int, adSlot: String) {
        val count = getSlotCount(platformId, adSlot)
        val key = String.format(slotKeyFormat, platformId, AppContext.instance.alignToHour(System.currentTimeMillis()), adSlot)
        SettingsStore.getPreferences().putInt(key, count + 1)
    }

    /** 增加 当日时段次数（不分平台） */
    fun incrementSlotOnlyCount(adSlot: Int) {
        val count = getSlotOnlyCount(adSlot)
        val key = AppContext.instance.alignToHour(System.currentTimeMillis()).toString() + slotKeyPrefix + adSlot
        SettingsStore.getPreferences().putInt(key, count + 1)
    }
}
