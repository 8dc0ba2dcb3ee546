/*
 * Gives the AnyThink SDK's privacy config the IMEI and OAID from the app's device info, and
 * reports no GAID.
 */
package adapter.topon

import app.conduct.AppContext
import com.anythink.core.api.ATPrivacyConfig

class PrivacyConfigImpl : ATPrivacyConfig {
    override fun getDevImei(): String {
        return AppContext.instance.config.deviceInfo.getImei()
    }

    override fun getDevGaid(): String {
        return ""
    }

    override fun getDevOaid(): String {
        return AppContext.instance.config.deviceInfo.getOaid()
    }
}
