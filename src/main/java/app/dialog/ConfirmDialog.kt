/*
 * Shows a confirmation dialog with an optional hint as its message, passed in through fragment
 * arguments. Cancel dismisses it, while confirm only runs onConfirm. onConfirm is read when the
 * button is clicked, so it can still be replaced after the views are set up.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import CashDialogBindings.ConfirmBinding
import app.text2.StringDecoder

class ConfirmDialog : BaseViewBindingDialogFragment<ConfirmBinding>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")

    companion object {
        fun newInstance(hint: String? = null): ConfirmDialog =
            ConfirmDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), hint)
                }
            }
    }

    /**
     * The property's own setter already has the JVM signature setOnConfirm(Function0), so the
     * block form below needs a different JVM name.
     */
    var onConfirm = {}

    /** The block form of [onConfirm] the profile page sets. */
    @JvmName("setOnConfirmBlock")
    fun setOnConfirm(block: () -> Unit) { onConfirm = block }

    override fun setupViews() {
        // A null hint is stored as null, so this is skipped and the message keeps its layout text.
        arguments?.getString(StringDecoder.decode("", ""))?.let {
            binding.message.text = it
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { onConfirm() }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmBinding =
        ConfirmBinding.inflate(inflater, container, false)
}
