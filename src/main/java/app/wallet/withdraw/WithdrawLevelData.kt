package app.wallet.withdraw

/**
 * Holds one level's number, count and rate text as parseLevel reads them.
 */
data class WithdrawLevelData(val level: Int, val count: Int, val rate: String)
