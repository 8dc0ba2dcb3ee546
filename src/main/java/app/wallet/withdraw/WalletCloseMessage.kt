/*
 * Wraps one non-null flag string as an immutable message value.
 */
package app.wallet.withdraw

data class WalletCloseMessage(val flag : String)
