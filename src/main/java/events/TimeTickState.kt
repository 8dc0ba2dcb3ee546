/*
 * Without fields or methods, only its type tells it apart.
 */
package events

class TimeTickState
