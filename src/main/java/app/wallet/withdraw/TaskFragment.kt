package app.wallet.withdraw

/** The withdraw-task progress dialog ([CashOutFragment]) under the name DialogHelper creates it by. */
typealias TaskFragment = CashOutFragment
