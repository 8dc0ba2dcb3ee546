/*
 * Holds one read-only connection flag; equality is by identity.
 */
package events

class NetworkState(val isConnected: Boolean)
