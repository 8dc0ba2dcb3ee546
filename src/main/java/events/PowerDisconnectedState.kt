/*
 * Has no state at all, so every instance is alike.
 */
package events

class PowerDisconnectedState
