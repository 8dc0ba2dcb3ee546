/*
 * Holds one read-only on/off flag; instances compare by identity.
 */
package events

class ToggleState(val isOn: Boolean)
