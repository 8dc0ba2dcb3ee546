package app.wallet.withdraw

/**
 * Wraps the levels parseLevelList kept, in array order, without the entries that failed.
 */
data class WithdrawLevelListData(val list: List<WithdrawLevelData>)
