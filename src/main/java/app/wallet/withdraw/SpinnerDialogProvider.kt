/*
 * Factory object that returns a new SpinnerDialogFragment on each call.
 */
package app.wallet.withdraw

import app.progress2.SpinnerDialogFragment

internal object SpinnerDialogProvider : () -> SpinnerDialogFragment {
    override fun invoke(): SpinnerDialogFragment = SpinnerDialogFragment()
}
