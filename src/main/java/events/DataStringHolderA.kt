/*
 * Holds one nullable string, so consumers must handle a null value.
 */
package events

class DataStringHolderA(val dataString: String?)
