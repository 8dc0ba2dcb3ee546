package app.wallet.withdraw

/**
 * Carries a single coin number as an Int named coinNum.
 */
data class WithdrawMessage(val coinNum: Int)
