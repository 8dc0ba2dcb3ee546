/*
 * Keeps sign-in state in SettingsStore, tied to the current period from
 * TimeUtils.floorToHour(TimeSync.elapsedSinceBase()). isSignedToday and markSignedToday share one
 * stored period. isSignedIn and markSignedIn share a boolean key built for each period. The count
 * is kept separately.
 */
package app.reward2

import app.permission.TimeUtils
import preference.SettingsStore
import app.text2.StringDecoder as Strings
import app.time.TimeSync

object SignInPrefs {
    @JvmField
    val KEY_SIGN_IN_STATE = Strings.s("", "")
    @JvmField
    val KEY_SIGN_IN_COUNT = Strings.s("", "")
    @JvmField
    val KEY_SIGN_IN_DATE = Strings.s("", "")

    fun isSignedToday(): Boolean {
        val lastSignInDate = SettingsStore.prefs().getLong(KEY_SIGN_IN_DATE, 0L)
        // A stored 0 means no sign-in was ever recorded, so it never matches.
        return lastSignInDate != 0L && lastSignInDate == TimeUtils.floorToHour(TimeSync.elapsedSinceBase())
    }

    fun getSignInCount(): Int = SettingsStore.prefs().getInt(KEY_SIGN_IN_COUNT, 0)

    /**
     * Each new period forms a new key, so flags from older periods are never read again.
     */
    fun isSignedIn(): Boolean = SettingsStore.prefs().getBoolean("key_sign_in_" + TimeUtils.floorToHour(TimeSync.elapsedSinceBase()), false)

    fun markSignedToday() {
        SettingsStore.prefs().putLong(KEY_SIGN_IN_DATE, TimeUtils.floorToHour(TimeSync.elapsedSinceBase()))
    }

    fun setSignInCount(count: Int) {
        SettingsStore.prefs().putInt(KEY_SIGN_IN_COUNT, count)
    }

    fun markSignedIn() {
        SettingsStore.prefs().putBoolean("key_sign_in_" + TimeUtils.floorToHour(TimeSync.elapsedSinceBase()), true)
    }
}
