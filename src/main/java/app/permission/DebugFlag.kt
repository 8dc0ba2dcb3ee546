/*
 * Holds a process-wide debug switch. It is computed once from the build type, a stored preference,
 * the ad-free state and the channel. enableDebug and disableDebug then change it and persist it.
 */
package app.permission

import ads.dialog.AdFreeChecker
import app.build.BuildInfo
import app.settings.ChannelManager
import preference.SettingsStore as Store
import app.text2.StringDecoder

/**
 * In the initializer `&&` binds tighter than `||`, so it reads as (debuggable && ...) ||
 * (!debuggable && stored value).
 */
object DebugFlag {

    // Debuggable builds default to on unless ad-free or on the excluded channel; other builds default to off.
    var debugEnabled: Boolean = (BuildInfo.isDebuggable() &&
            Store.get().getBoolean(StringDecoder.decode("", ""), true) &&
            !AdFreeChecker.isAdFree() &&
            ChannelManager.instance.getChannel() != StringDecoder.decode("", "") || !BuildInfo.isDebuggable() &&
            Store.get().getBoolean(StringDecoder.decode("", ""), false))

    /**
     * Sets the in-memory flag first, then stores it in the settings store.
     */
    fun enableDebug() {
        debugEnabled = true
        Store.get().putBoolean(StringDecoder.decode("", ""), debugEnabled)
    }

    fun disableDebug() {
        debugEnabled = false
        Store.get().putBoolean(StringDecoder.decode("", ""), debugEnabled)
    }

    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }
}
