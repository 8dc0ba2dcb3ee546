package app.wallet.withdraw

/** The ad-progress countdown dialog ([CashWithdrawDialog]) under the name DialogHelper creates it by. */
typealias AdProgressDialog = CashWithdrawDialog
