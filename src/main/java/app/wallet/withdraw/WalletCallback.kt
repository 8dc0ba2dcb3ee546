package app.wallet.withdraw

interface WalletCallback {
    fun onSuccess()
    fun onFailed()
}
