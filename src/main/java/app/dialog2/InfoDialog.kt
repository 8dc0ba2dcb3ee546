/*
 * Shows an information dialog inflated from InfoDialogBinding without attaching it to the
 * container, by overriding the base class's screen-name, inflation and setup hooks.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import app.databinding.InfoDialogBinding
import app.text2.StringDecoder as Strings

class InfoDialog : BaseViewBindingDialogFragment<InfoDialogBinding>() {

    override fun getScreenName(): String = Strings.decode("", "")

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): InfoDialogBinding = InfoDialogBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Taps outside the dialog do not close it; the close button dismisses it.
        setOutsideTouchCancelable(false)
        binding.closeButton.setOnClickListener { dismiss() }
    }
}
