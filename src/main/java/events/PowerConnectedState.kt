/*
 * An empty class with no fields; only its type carries meaning.
 */
package events

class PowerConnectedState
