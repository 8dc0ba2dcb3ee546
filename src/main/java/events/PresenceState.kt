/*
 * Holds one read-only presence flag; equality uses identity, not value.
 */
package events

class PresenceState(val isPresent: Boolean)
