/*
 * Defaults chain so a host overrides just one form. onResult forwards to the matching
 * onWithdrawResult. The WalletItemData onWithdrawResult forwards to onWithdrawState. The
 * CacheEntry onWithdrawResult and onWithdrawState end in empty bodies, so an unhandled result is
 * silently dropped.
 */
package app.wallet.withdraw

/** Told the outcome of a withdraw request or of a tier's gate check; hosts override the form they take. */
interface WithdrawCallback {
    fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) {}
    fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, walletItemData: WalletItemData) = onWithdrawState(withdrawErrorCode, walletItemData)
    fun onWithdrawState(withdrawErrorCode: WithdrawErrorCode, walletItemData: WalletItemData) {}
    /**
     * An onResult call with a CacheEntry reaches a host's override of either onResult or
     * onWithdrawResult. With neither overridden, nothing happens.
     */
    fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) = onWithdrawResult(withdrawErrorCode, withdrawItemData)
    fun onResult(withdrawErrorCode: WithdrawErrorCode, walletItemData: WalletItemData) = onWithdrawResult(withdrawErrorCode, walletItemData)
}

/** The name a host that checks a tier's gate implements it by. */
typealias WithdrawStateListener = WithdrawCallback
