/*
 * Shows a two-button dialog. Cancel only closes it, while confirm asks AppUtils to clear the cache
 * with the fragment's context and then closes it. The listeners set in setupViews pass the dialog
 * to companion functions, which act on it.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CashDialogBindings.CoinDialogBinding
import app.config.BaseViewBindingDialogFragment
import app.permission.AppUtils
import app.text2.StringDecoder as Strings

class CoinPromptDialog : BaseViewBindingDialogFragment<CoinDialogBinding>() {

    companion object {
        fun onCancelClick(self: CoinPromptDialog, view: View) {
            self.dismiss()
        }

        fun onConfirmClick(self: CoinPromptDialog, view: View) {
            // This runs before dismiss, while the fragment still has a context; requireContext
            // throws if it is not attached.
            AppUtils.getInstance().clearCache(self.requireContext())
            self.dismiss()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CoinDialogBinding =
        CoinDialogBinding.inflate(inflater, container, false)

    override fun getScreenName(): String =
        Strings.StringDecoder.decode( "", "")

    override fun setupViews() {
        binding.cancelButton.setOnClickListener { onCancelClick(this, it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(this, it) }
    }
}
