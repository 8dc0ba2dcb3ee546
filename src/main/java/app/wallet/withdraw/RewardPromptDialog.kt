package app.wallet.withdraw

/** The WeChat-authorisation prompt ([EmpowerFragment]) under the name the wallet pages and their listeners give it. */
typealias RewardPromptDialog = EmpowerFragment

fun EmpowerFragment.setEmpowerListener(listener: EmpowerFragment.EmpowerListener) = setOnEmpowerListener(listener)

fun EmpowerFragment.setListener(listener: EmpowerFragment.EmpowerListener) = setOnEmpowerListener(listener)
