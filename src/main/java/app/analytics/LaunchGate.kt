/*
 * Reads and sets one boolean in SettingsStore under a decoded key; it reads false until
 * setLaunchedFlag writes true, and nothing here clears it.
 */
package app.analytics

import app.text2.StringDecoder
import preference.SettingsStore

/** The stored "privacy policy agreed" flag: set when the user agrees in the consent dialog. */
object LaunchGate {
    private val launchedKey = StringDecoder.decode("", "")

    fun isFeatureEnabled(): Boolean = SettingsStore.get().getBoolean(launchedKey, false)

    fun setLaunchedFlag() = SettingsStore.get().putBoolean(launchedKey, true)
}
