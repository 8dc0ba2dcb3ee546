/*
 * Returns the privacy configuration from AppContext.config on every call. Nothing is cached here.
 */
package privacy

import app.conduct.AppContext
import app.conduct.PrivacyConfig

/** The user's privacy settings as the ad modules were given them (AdConfig.privacyConfig); the Baidu content feed is handed them. */
object PrivacySp {
    @JvmStatic
    fun getInstance(): PrivacyConfig = AppContext.config.privacyConfig
}
