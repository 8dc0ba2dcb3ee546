/*
 * Immutable value that pairs an integer platform id with a nullable app id.
 */
package ad.registry

data class PlatformConfig(
    val platformId: Int,
    val platformAppId: String?,
)
