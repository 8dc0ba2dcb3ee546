/*
 * Has no members, so any two instances differ only by identity.
 */
package events

class PlaceholderE
