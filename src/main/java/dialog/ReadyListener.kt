/*
 * A single-method callback, so Kotlin callers can pass a lambda.
 */
package dialog

/** Told when a reward dialog is done (dismissed), as the lucky wheel listens for it. */
fun interface ReadyListener {
    fun onReady()
}
