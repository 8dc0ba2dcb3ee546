/*
 * A full-height dialog that cannot be dismissed from outside, showing a value scaled from the
 * current wallet balance as plain text, as progress and as a formatted rate line. Cancel only
 * dismisses the dialog, while confirm dismisses it and then runs onConfirm. newInstance stores a
 * task position string in the arguments bundle. onResume reconfigures the activity window each
 * time the dialog resumes.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import app.money.TaskManagerImpl
import app.text2.StringDecoder as Strings
import app.wallet.withdraw.WalletRepository
import CashDialogBindings.DialogProgressBinding
import app.permission.WindowHelper

class ProgressDialogFragment : BaseViewBindingDialogFragment<DialogProgressBinding>() {

    var onConfirm: () -> Unit = {}

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogProgressBinding = DialogProgressBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = Strings.decode("", "")

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        // Both flags are cleared so that outside taps and the back press cannot close the dialog,
        // leaving only the two buttons to dismiss it.
        setOutsideTouchCancelable(false)
        isCancelable = false

        val balance = WalletRepository.balanceFlow.value
        val amount = NumberUtils.scaleFor(TaskManagerImpl, balance)
        binding.amountView.text = amount.toString()
        // Progress is the amount divided by 5 and then truncated, so an amount of 42 gives a
        // progress of 8.
        binding.progressBar.progress = (amount / 5).toInt()
        binding.rateText.text = String.format(Strings.decode("", ""), amount)

        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
    }

    fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

    fun onConfirmClicked(view: View) {
        // dismissAllowingStateLoss does not throw when the activity state has already been saved.
        dismissAllowingStateLoss()
        onConfirm()
    }

    override fun onResume() {
        super.onResume()
        WindowHelper.configure(requireActivity(), true)
    }

    companion object {
        @JvmStatic
        fun newInstance(taskPosition: String = Strings.decode("", "")) =
            ProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(Strings.decode("", ""), taskPosition)
                }
            }
    }
}
