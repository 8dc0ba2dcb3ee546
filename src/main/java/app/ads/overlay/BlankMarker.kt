/*
 * Declares BlankMarker, a class with no members or behaviour of its own.
 */
package app.ads.overlay

class BlankMarker
