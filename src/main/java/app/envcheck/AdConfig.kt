package app.envcheck

import app.analytics.LaunchGate
import app.text2.AppInitializer
import app.text2.StringDecoder
import preference.SettingsStore

/** The launch environment the start reads: consent, launch source, SDK readiness, tab-bar style. */
object AdConfig {
    private val launchSourceKey = StringDecoder.decode("", "")
    private val brandBackgroundKey = StringDecoder.decode("", "")
    private val permissionAskedKey = StringDecoder.decode("", "")

    /** The user agreed to the privacy policy (the consent dialog's agree). */
    fun isPrivacyAgreed(): Boolean = LaunchGate.isFeatureEnabled()

    /** The ad SDK has finished starting. */
    fun isReady(): Boolean = AppInitializer.initFlow.value

    /** Where this launch came from (market, notification, shortcut...). */
    fun setLaunchSource(source: String?) = SettingsStore.get().putString(launchSourceKey, source)

    /** The main screen's tab bar uses the brand background. */
    fun isBrandBackground(): Boolean = SettingsStore.get().getBoolean(brandBackgroundKey, false)

    /** The splash asks for its permissions once, on the first launch after consent. */
    fun needsPermissionRequest(): Boolean {
        if (SettingsStore.get().getBoolean(permissionAskedKey, false)) return false
        SettingsStore.get().putBoolean(permissionAskedKey, true)
        return true
    }
}
