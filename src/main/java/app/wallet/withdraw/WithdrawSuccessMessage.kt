package app.wallet.withdraw

/** Posted when a task-withdraw dialog's withdrawal has succeeded. */
class WithdrawSuccessMessage
