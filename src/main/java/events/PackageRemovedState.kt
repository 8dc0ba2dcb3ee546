/*
 * Holds a single nullable string that cannot be reassigned later.
 */
package events

class PackageRemovedState(val dataString: String?)
