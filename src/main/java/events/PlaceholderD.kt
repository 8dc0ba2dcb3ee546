/*
 * An empty class whose instances differ only by reference identity.
 */
package events

class PlaceholderD
