/*
 * Shows a dialog inflated into DismissBinding, whose close button dismisses it. setupViews reads
 * binding, so it relies on inflateBinding having run first.
 */
package app.wallet.withdraw

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bindings.DismissBinding
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder

class DismissDialogFragment :
    BaseViewBindingDialogFragment<DismissBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DismissBinding {
        return DismissBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.closeButton.setOnClickListener {
            // Allowing state loss avoids an exception if the click lands after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }
}
