/*
 * A callback with no parameters; as a fun interface it accepts a lambda.
 */
package app.config

fun interface DialogCloseDismissListener {
    fun onClose()
}
