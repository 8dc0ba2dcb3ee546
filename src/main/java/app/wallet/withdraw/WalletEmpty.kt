/*
 * Declares a marker type with no fields, members or constructor arguments.
 */
package app.wallet.withdraw

class WalletEmpty
