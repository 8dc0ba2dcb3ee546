/*
 * Maps a TopOn ad's network firm ID to the app's own platform registry, giving either that
 * platform's ID or its app ID.
 */
package adapter.topon

import ad.platform.PlatformRegistry
import com.anythink.core.api.ATAdInfo

/**
 * 解析网络平台 ID。
 */
fun resolveNetworkCode(adInfo: ATAdInfo?, defaultId: Int? = 0): Int {
    // A null adInfo or an unlisted firm ID falls back to defaultId, and a null defaultId falls
    // back to 0. Each listed case throws if the registry has no entry for it.
    return when (adInfo?.networkFirmId) {
        15 -> PlatformRegistry.getPlatform(1)!!.platformId
        2 -> PlatformRegistry.getPlatform(8)!!.platformId
        8 -> PlatformRegistry.getPlatform(2)!!.platformId
        6 -> PlatformRegistry.getPlatform(6)!!.platformId
        22 -> PlatformRegistry.getPlatform(3)!!.platformId
        28 -> PlatformRegistry.getPlatform(5)!!.platformId
        29 -> PlatformRegistry.getPlatform(7)!!.platformId
        101483, 101603 -> PlatformRegistry.getPlatform(1001)!!.platformId
        35 -> PlatformRegistry.getPlatform(1000)!!.platformId
        else -> defaultId ?: 0
    }
}

/**
 * 解析网络 AppId
 */
fun resolveAppId(adInfo: ATAdInfo?): String {
    // Only firm IDs 15, 8 and 22 carry an app ID here. Any other ID, or a registry entry with no
    // app ID, gives an empty string.
    return (when (adInfo?.networkFirmId) {
        15 -> PlatformRegistry.getPlatform(1)
        8 -> PlatformRegistry.getPlatform(2)
        22 -> PlatformRegistry.getPlatform(3)
        else -> null
    })?.platformAppId ?: ""
}
