/*
 * Single-method callback that receives an event as a string.
 */
package ad.loader

interface EventListener {

    fun onEvent(event: String)
}
