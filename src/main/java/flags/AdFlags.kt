/*
 * Loads the config anew on each call and reports enabled only when the config exists and its
 * contents are neither null nor empty. The other two names give the same answer.
 */
package flags

import app.conduct.PlatformManager

/**
 * The "ads feature on" switch the screens check (also as FeatureFlags.Ads and AdHostFragment): on when the
 * ad strategy from the server (or the one shipped with the app) activates at least one ad platform.
 */
object AdFlags {
    @JvmStatic
    fun isEnabled(): Boolean = !PlatformManager.getInstance().loadConfig()?.contents.isNullOrEmpty()

    @JvmStatic
    fun shouldShowAd(): Boolean = isEnabled()

    @JvmStatic
    fun shouldShowAds(): Boolean = isEnabled()
}
