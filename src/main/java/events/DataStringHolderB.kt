/*
 * Holds one nullable string payload; readers must handle a null value.
 */
package events

class DataStringHolderB(val dataString: String?)
