package app.wallet.withdraw

interface WalletCallback {
    fun onSuccess()
    fun onFailed()
    // fetchPaymentPolicy hands over the tiers it built
    fun onResult(items: List<CacheEntry>) = onSuccess()
}
