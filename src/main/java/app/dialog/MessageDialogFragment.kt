/*
 * A confirm/cancel dialog that shows the caller-set text and runs the caller's onConfirm or
 * onCancel callback when the matching button is tapped. Set text and both callbacks before the
 * dialog is shown, because setupViews copies text into the view only once.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder as Strings
import CashDialogBindings.DialogMessageBinding

class MessageDialogFragment : BaseViewBindingDialogFragment<DialogMessageBinding>() {

    var text: String = ""
    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogMessageBinding = DialogMessageBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = Strings.decode("", "")

    override fun setupViews() {
        binding.messageText.text = text
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
    }

    fun onCancelClicked(view: View) {
        // Cancel dismisses before running its callback, while confirm runs its callback first and
        // then dismisses.
        dismiss()
        onCancel()
    }

    fun onConfirmClicked(view: View) {
        onConfirm()
        dismiss()
    }
}
