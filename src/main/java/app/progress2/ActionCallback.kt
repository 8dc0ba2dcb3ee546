/*
 * Single-method callback type, usable as a lambda, signalling that drawing has finished.
 */
package app.progress2

fun interface ActionCallback {
    fun onDrawFinished()
}
