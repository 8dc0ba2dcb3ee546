/*
 * Connection kinds: none, mobile data or Wi-Fi.
 */
package network

/** The kind of connection [NetworkUtils.getNetworkType] reports. */
enum class NetworkType {
    NONE,
    CELLULAR,
    WIFI,
}
