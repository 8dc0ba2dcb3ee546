/*
 * Wraps one nullable string, fixed once the object is built.
 */
package events

class PackageReplacedState(val dataString: String?)
