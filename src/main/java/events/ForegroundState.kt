/*
 * Holds one read-only foreground flag; instances compare by identity, not value.
 */
package events

class ForegroundState(val isForeground: Boolean)
