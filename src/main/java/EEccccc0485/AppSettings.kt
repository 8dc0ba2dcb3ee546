/*
 * Stores three on/off switches in the shared SettingsStore instance, each under its own key. Every
 * getter defaults to true when nothing has been stored, so all three count as enabled until a
 * setter writes false.
 */
package EEccccc0485

import preference.SettingsStore
import app.text2.StringDecoder as Strings

object AppSettings {
    /**
     * Each key is computed once, when the object is first used, and the same key serves both the
     * getter and the setter for that switch.
     */
    private val notificationKey = Strings.decode("", "")
    private val bulletScreensKey = Strings.decode("", "")
    private val vibrateKey = Strings.decode("", "")

    fun isNotificationOn(): Boolean {
        return SettingsStore.getInstance().getBoolean(notificationKey, true)
    }

    fun setNotificationOn(notificationSwitch: Boolean) {
        SettingsStore.getInstance().putBoolean(notificationKey, notificationSwitch)
    }

    fun isBulletScreensOn(): Boolean {
        return SettingsStore.getInstance().getBoolean(bulletScreensKey, true)
    }

    fun setBulletScreensOn(bulletScreensSwitch: Boolean) {
        SettingsStore.getInstance().putBoolean(bulletScreensKey, bulletScreensSwitch)
    }

    fun isVibrateOn(): Boolean {
        return SettingsStore.getInstance().getBoolean(vibrateKey, true)
    }

    fun setVibrateOn(vibrateSwitch: Boolean) {
        SettingsStore.getInstance().putBoolean(vibrateKey, vibrateSwitch)
    }
}
