/*
 * Holds one nullable string, set at construction and never changed.
 */
package events

class PackageAddedState(val dataString: String?)
