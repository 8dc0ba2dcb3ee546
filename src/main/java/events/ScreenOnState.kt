/*
 * An empty type whose instances hold nothing but their class.
 */
package events

class ScreenOnState
