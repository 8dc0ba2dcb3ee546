package app.wallet.withdraw

interface WithdrawItemListener {
    fun onWithdrawItemSelected(withdrawItemData: CacheEntry)
    // WalletV2Adapter2 tells it by this name
    fun onItemClick(withdrawItemData: CacheEntry) = onWithdrawItemSelected(withdrawItemData)
}
