/*
 * Holds one read-only Wi-Fi flag; equality is by reference identity.
 */
package events

class WifiState(val hasWifi: Boolean)
