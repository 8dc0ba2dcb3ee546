package config

import app.config.AppConfigManager

/** The app's remote config (AppConfigManager), under the name the novice reward counter reads its rate by. */
object AppSettings {
    fun getAdSettings() = AppConfigManager.getAdSettings()
}
