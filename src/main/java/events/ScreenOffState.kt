/*
 * Declares no members; an instance says nothing beyond its class.
 */
package events

class ScreenOffState
