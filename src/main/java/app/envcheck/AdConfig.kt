/*
 * Gathers launch-time answers from several sources: consent through LaunchGate, package info from
 * the application context, the signed-in user, ad flags, the channel, SDK readiness, and a few
 * SettingsStore entries. Most methods are stateless reads. The only in-memory state is configKey,
 * which must be set through setConfigKey before isAdBlocked can return true.
 * needsPermissionRequest both reads and writes its stored flag.
 */
package app.envcheck

import app.analytics.LaunchGate
import app.text2.AppInitializer
import app.account.UserSessionManager
import app.permission.AppContextHolder
import app.text2.StringDecoder
import preference.SettingsStore

/** The launch environment the start reads: consent, launch source, SDK readiness, tab-bar style. */
object AdConfig {
    /**
     * The settings keys are decoded once, when the object is first initialised.
     */
    private val launchSourceKey = StringDecoder.decode("", "")
    private val brandBackgroundKey = StringDecoder.decode("", "")
    private val permissionAskedKey = StringDecoder.decode("", "")

    /** The user agreed to the privacy policy (the consent dialog's agree). */
    fun isPrivacyAgreed(): Boolean = LaunchGate.isFeatureEnabled()

    /** When the app was first installed (ms), as the about screen shows it. */
    fun installTime(): Long = AppContextHolder.context.let { it.packageManager.getPackageInfo(it.packageName, 0).firstInstallTime }
    fun getInitTime(): Long = installTime()

    /** The signed-in user's open id (null before sign-in), as the feedback page gets it. */
    fun openId(): String? = UserSessionManager.userInfoFlow.value?.openid

    /** Ads are on: the ad strategy activates at least one platform (the flight search then books on the web page). */
    fun isAdsEnabled(): Boolean = flags.AdFlags.isEnabled()
    val isAdEnabled: Boolean get() = isAdsEnabled()

    /** The app's version code, as the web pages' user info gives it. */
    fun getVersion(): Int = AppContextHolder.context.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode }
    /** Ads are off: the ad strategy activates no platform (the same answer as AdGate). */
    fun isAdDisabled(): Boolean = app.dialog.AdGate.isBlocked()
    fun isDisabled(): Boolean = isAdDisabled()
    /**
     * Empty until setConfigKey runs; it is shared process-wide, so a later call replaces the key
     * an earlier screen set.
     */
    private var configKey = ""

    /** The settings key under which a screen's "ads off" flag is kept ([isAdBlocked] reads it). */
    fun setConfigKey(key: String) {
        configKey = key
    }

    /** Ads are turned off under the key the screen set. */
    fun isAdBlocked(): Boolean = configKey.isNotEmpty() && SettingsStore.get().getBoolean(configKey, false)

    /** The channel the app was set up with. */
    fun current(): String? = app.settings.ChannelManager.getChannel()

    /** The ad SDK has finished starting. */
    fun isReady(): Boolean = AppInitializer.initFlow.value

    /** Where this launch came from (market, notification, shortcut...). */
    fun setLaunchSource(source: String?) = SettingsStore.get().putString(launchSourceKey, source)

    /** The main screen's tab bar uses the brand background. */
    fun isBrandBackground(): Boolean = SettingsStore.get().getBoolean(brandBackgroundKey, false)

    /** The splash asks for its permissions once, on the first launch after consent. */
    fun needsPermissionRequest(): Boolean {
        // Consume-once: the first call finds the flag unset, stores it and returns true. Every
        // later call returns false, across launches too, because the flag is persisted.
        if (SettingsStore.get().getBoolean(permissionAskedKey, false)) return false
        SettingsStore.get().putBoolean(permissionAskedKey, true)
        return true
    }
}
