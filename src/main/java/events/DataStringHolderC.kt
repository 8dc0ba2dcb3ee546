/*
 * Holds a single nullable string, which readers must null-check before use.
 */
package events

class DataStringHolderC(val dataString: String?)
