/*
 * Declares no members; separate instances differ only by reference identity.
 */
package events

class PlaceholderB
