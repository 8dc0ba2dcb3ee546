/*
 * Asks AppConfigManager on every call; nothing is cached here.
 */
package app.config

/** The reward settings as some dialogs reach them: the profile's reward config, or its defaults. */
object AdSettings {
    fun getRewardConfig(): RewardConfig = AppConfigManager.getAdSettings()
}
