/*
 * Reads one Long from SettingsStore under a decoded key, defaulting to 0 when nothing is stored.
 */
package app.envcheck

import app.text2.StringDecoder
import preference.SettingsStore

/** The stored data timestamp: the start clears the settings when the reporting SDK's start changed it. */
object TimestampStore {
    private val timestampKey = StringDecoder.decode("", "")

    fun getStoredTimestamp(): Long = SettingsStore.get().getLong(timestampKey, 0L)
}
