/*
 * Keeps a count of wallet ad views in SettingsStore, one counter per value of
 * DateUtils.floorToHour applied to TimeSync.elapsedSinceBase(). That value is part of the key, so
 * when it changes, reads go to a new key and start again from 0. Callers can read, set, increment
 * or subtract from the current counter.
 */
package app.wallet.withdraw

import app.permission.DateUtils
import preference.SettingsStore
import app.text2.StringDecoder as Strings
import app.time.TimeSync

object AdViewCounter {

    val keyPrefix = Strings.decode("", "")

    // WithdrawViewModel reads and writes the count as a property
    @get:JvmName("adViewCountValue") @set:JvmName("adViewCountValue")
    var adViewCount: Int
        get() = getAdViewCount()
        set(value) = setAdViewCount(value)

    /**
     * No value is stored yet under this key, so the count returns the default of 0.
     */
    fun getAdViewCount(): Int {
        val todayHour = DateUtils.floorToHour(TimeSync.elapsedSinceBase())
        return SettingsStore.get().getInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_$todayHour", 0)
    }

    fun setAdViewCount(adViewCount: Int) {
        val todayHour = DateUtils.floorToHour(TimeSync.elapsedSinceBase())
        SettingsStore.get().putInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_$todayHour", adViewCount)
    }

    fun incrementAdViewCount() {
        val todayHour = DateUtils.floorToHour(TimeSync.elapsedSinceBase())
        val count = getAdViewCount() + 1
        SettingsStore.get().putInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_$todayHour", count)
    }

    /**
     * The result is clamped at zero: with a count of 3 and consumeAdSize 5, the stored value
     * becomes 0, not -2.
     */
    fun consumeAdViewCount(consumeAdSize: Int) {
        val todayHour = DateUtils.floorToHour(TimeSync.elapsedSinceBase())
        val count = getAdViewCount()
        SettingsStore.get().putInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_$todayHour", maxOf(count - consumeAdSize, 0))
    }
}
