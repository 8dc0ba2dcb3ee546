/*
 * Holds one platform's ad duration, numeric id, app id and ad id.
 */
package ads.platform

data class PlatformAdConfig(val duration: Int, val platformId: Int, val platformAppId: String?, val platformAdId: String?)
