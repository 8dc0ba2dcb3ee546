/*
 * Serves as a no-argument function and returns whatever createRewardDialog builds on each call.
 */
package app.ads.overlay

import app.config.BaseViewBindingDialogFragment
import com.obnelia.mobile.ui.core.createRewardDialog

object ResourceSupplier : () -> BaseViewBindingDialogFragment<*> {
    override fun invoke(): BaseViewBindingDialogFragment<*> {
        return createRewardDialog()
    }
}
