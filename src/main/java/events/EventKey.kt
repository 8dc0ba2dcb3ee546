/*
 * The constant's name is the key events are posted under.
 */
package events

/** Keys of the events posted on the app's bus by name. */
enum class EventKey {
    AD_OVERLAY
}
