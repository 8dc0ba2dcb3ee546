package app.wallet.withdraw

/** The message the task-withdraw dialog posts after a withdrawal: the other copies post [WalletEmpty] there. */
typealias WithdrawSuccessMessage = WalletEmpty
