/*
 * A dialog fragment that reads a title from its text input and, on confirm, hands it to the
 * registered AddPowerListener before closing. setupViews wires both buttons, and cancel only
 * closes the dialog. The caller sets the listener before the confirm tap, either through
 * setOnAddPowerListener or the field.
 */
package app.checklist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.permission.ToastUtils as ToastHelper
import app.config.BaseViewBindingDialogFragment
import app.permission.ToastUtils
import app.text2.StringDecoder
import app.ui.binding.PowerDialogBinding

class AddPowerDialog : BaseViewBindingDialogFragment<PowerDialogBinding>() {

    @JvmField
    var addPowerListener: AddPowerListener? = null

    interface AddPowerListener {
        fun onPowerAdded(title: String)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PowerDialogBinding {
        return PowerDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.cancelButton.setOnClickListener {
            onCancelClick(it)
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    fun setOnAddPowerListener(listener: AddPowerListener) {
        addPowerListener = listener
    }
    
    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }
    
    private fun onConfirmClick(view: View) {
        val titleText = binding.titleInput.text.toString()
        // An empty input shows an error toast and keeps the dialog open. Whitespace-only text has
        // nonzero length, so it passes this check.
        if (TextUtils.isEmpty(titleText)) {
            ToastHelper.reportError(
                "", "",
                ToastUtils
            )
            return
        }
        
        // With no listener set, the title goes nowhere but the dialog still closes.
        addPowerListener?.onPowerAdded(titleText)
        dismissAllowingStateLoss()
    }
}
