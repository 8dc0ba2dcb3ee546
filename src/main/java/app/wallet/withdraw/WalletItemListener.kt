/*
 * Callback for selecting a wallet item; the selected item may be null.
 */
package app.wallet.withdraw

interface WalletItemListener {
    fun onWalletItemSelected(walletItemData: WalletItemData?)
}
