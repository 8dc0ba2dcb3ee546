/*
 * Shows the sign-in dialog's inflated layout and closes it from either of its two buttons. Neither
 * button records a sign-in, since both only call dismiss.
 */
package app.reward2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder as Strings
import CashDialogBindings.DialogSignInBinding

class SignInDialog : BaseViewBindingDialogFragment<DialogSignInBinding>() {

    override fun getScreenName(): String = Strings.s("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSignInBinding =
        DialogSignInBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SignInDialog = SignInDialog()
    }
}
