/*
 * Holds an optional coin count, item list and update time, all nullable.
 */
package app.wallet.withdraw

data class WalletConfigData(val coin : Int?,val list : List<WalletItemData?>?,val updateTime : String?)
