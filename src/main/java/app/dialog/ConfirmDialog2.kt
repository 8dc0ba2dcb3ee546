/*
 * Shows a full-screen confirmation dialog whose title, message, button texts and actions are plain
 * fields set on the instance. newInstance fills some of them, showDialog adds the fragment under
 * TAG, and setupViews copies the fields into the inflated binding and wires the clicks. Fields
 * must be set before setupViews runs, because it reads them only once.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.config.BaseViewBindingDialogFragment
import databinding.ConfirmDialogBinding
import app.text2.StringDecoder as Strings
import app.permission.ViewUtils as Visible

class ConfirmDialog2 : BaseViewBindingDialogFragment<ConfirmDialogBinding>() {

    companion object {
        @JvmField
        val TAG = Strings.decode("", "")

        /**
         * cancelAction, cancelText and confirmText are not parameters here; set them on the
         * returned instance before calling showDialog.
         */
        @JvmStatic
        fun newInstance(
            title :String = "",
            message :String = "",
            confirm : () -> Unit = {},
        ): ConfirmDialog2 {
            val dialog = ConfirmDialog2()
            dialog.title = title
            dialog.message = message
            dialog.confirmAction = confirm
            return dialog
        }
    }

    var confirmAction: () -> Unit = {}
    var cancelAction: () -> Unit =  {}
    var title : String = ""
    var message : String = ""
    var cancelText = Strings.decode("", "")
    var confirmText = Strings.decode("", "")

    override fun getScreenName() = TAG

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Outside touches and the back press are both turned off, so the user closes it with the
        // buttons.
        setOutsideTouchCancelable(false)
        isCancelable = false
        binding.messageText.text = message
        binding.titleText.text = title
        // A blank title, such as "  ", hides the title view instead of leaving an empty gap.
        if(title.isBlank()){
            Visible.setGone(binding.titleText)
        }else{
            Visible.show(binding.titleText)
        }
        binding.confirmButton.text = confirmText
        binding.cancelButton.text = cancelText
        // The close button only dismisses and never runs cancelAction, unlike the cancel button.
        binding.closeButton.setOnClickListener { dismiss() }
        // The action runs before dismiss, while the fragment is still attached.
        binding.cancelButton.setOnClickListener { cancelAction.invoke(); dismiss()  }
        binding.confirmButton.setOnClickListener { confirmAction.invoke(); dismiss() }
    }

    fun showDialog(fm: FragmentManager){
        this.show(fm, TAG)
    }
}
