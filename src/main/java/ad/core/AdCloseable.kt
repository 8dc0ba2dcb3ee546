/*
 * Declares a single close operation with no arguments and no result.
 */
package ad.core

interface AdCloseable {

    fun close()

}
