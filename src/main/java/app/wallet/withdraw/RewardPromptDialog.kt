/*
 * Gives EmpowerFragment the listener setters that the wallet code calls. setEmpowerListener and
 * setListener both pass a listener straight to setOnEmpowerListener. The block overload wraps a
 * single function.
 */
package app.wallet.withdraw

/** The WeChat-authorisation prompt ([EmpowerFragment]) under the name the wallet pages and their listeners give it. */
typealias RewardPromptDialog = EmpowerFragment

fun EmpowerFragment.setEmpowerListener(listener: EmpowerFragment.EmpowerListener) = setOnEmpowerListener(listener)

/** The block form WalletDialogFragment gives: it runs on either answer. */
fun EmpowerFragment.setEmpowerListener(onAnswer: () -> Unit) = setOnEmpowerListener(object : EmpowerFragment.EmpowerListener {
    // Both answers call the same block, so the block cannot tell whether the user confirmed or
    // cancelled.
    override fun cancel() = onAnswer()
    override fun onConfirm() = onAnswer()
})

fun EmpowerFragment.setListener(listener: EmpowerFragment.EmpowerListener) = setOnEmpowerListener(listener)
