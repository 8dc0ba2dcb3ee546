package app.wallet.withdraw

/*
 * 钱包项数据模型
 */
data class WalletItemData(
    val coin: Int,
    var remain: Int,
    val additional: WalletAdditional?
)
