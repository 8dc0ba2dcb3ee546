package app.wallet.withdraw

interface WithdrawItemListener {
    fun onWithdrawItemSelected(withdrawItemData: CacheEntry)
}
