/*
 * Stores the user's day mode and the hour it was picked in SettingsStore, and keeps the mode in
 * memory after the first read. Only the first setDayMode call writes the mode and start time;
 * later calls just reload the stored mode. daysSinceStart counts days from that start, beginning
 * at 1. The first access to the object runs PrefillDbLoader.initDatabase.
 */
package app.analytics.events

import app.brivelin.db.PrefillDbLoader
import app.permission.AppContextHolder
import app.permission.TimeUtils as TimeFormats
import preference.SettingsStore
import app.text2.StringDecoder as Strings
import java.util.concurrent.TimeUnit

object BriveLinPrefs {
    // 缓存的用户选择的天数模式
    var cachedDayMode: Int? = null


    // 有效的天数模式
    val validDayModes: List<Int> by lazy {
        // setDayMode accepts only these three values.
        listOf(3, 7, 14)
    }

    // 当前天数
    val daysSinceStart: Int
        get() {
            // Both times are floored to the hour. A start of 10:00 gives day 1 until 09:59 the
            // next day and day 2 from 10:00. With no start stored, the default is now, which gives
            // day 1.
            val now = TimeFormats.floorToHour(System.currentTimeMillis())
            val start = SettingsStore.getInstance().getLong(START_TIME_KEY, now)
            return ((now - start) / TimeUnit.DAYS.toMillis(1)).toInt() + 1
        }

    // 获取天数模式
    val dayMode: Int
        get() {
            // This throws when no mode is stored, so callers check hasDayMode first. The default
            // of 3 is never used because the key exists.
            cachedDayMode?.let { return it }
            if (!hasDayMode()) throw RuntimeException(Strings.decrypt("", ""))
            val mode = SettingsStore.getInstance().getInt(DAY_MODE_KEY, 3)
            cachedDayMode = mode
            return mode
        }

    fun setDayMode(briveLinDayMode: Int) {
        if (!validDayModes.contains(briveLinDayMode)) throw RuntimeException(Strings.decrypt("", ""))
        // Once a mode is stored, the argument is ignored and the start time is kept.
        if (hasDayMode()) {
            cachedDayMode = SettingsStore.getInstance().getInt(DAY_MODE_KEY, 0)
        } else {
            cachedDayMode = briveLinDayMode
            SettingsStore.getInstance().putInt(DAY_MODE_KEY, briveLinDayMode)
            SettingsStore.getInstance().putLong(
                START_TIME_KEY,
                TimeFormats.floorToHour(System.currentTimeMillis())
            )
        }
    }
    fun hasDayMode(): Boolean {
        return SettingsStore.getInstance().contains(DAY_MODE_KEY)
    }

    // 今天的任务不计数时调用：丢掉缓存的天数模式，下次从存储重新读取
    fun refreshToday() {
        cachedDayMode = null
    }

    /**
     * The flag defaults to false. markShown only ever sets it to true.
     */
    fun isRewardShown(): Boolean {
        return SettingsStore.getInstance().getBoolean(SHOWN_KEY, false)
    }

    fun markShown() {
        SettingsStore.getInstance().putBoolean(SHOWN_KEY, true)
    }

    val DAY_MODE_KEY = Strings.decrypt("", "")
    val SHOWN_KEY = Strings.decrypt("", "")
    val START_TIME_KEY = Strings.decrypt("", "")
    /**
     * Runs after the keys above are set, on first use of BriveLinPrefs. The !! throws if
     * appContext is still null at that point.
     */
    init {
        PrefillDbLoader.initDatabase(AppContextHolder.appContext!!)
    }

}
