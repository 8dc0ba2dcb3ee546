/*
 * Callback that CancelDialogFragment's confirm button invokes with no arguments.
 */
package app.account

interface CancelListener {
    fun onCancelRequested()
}
