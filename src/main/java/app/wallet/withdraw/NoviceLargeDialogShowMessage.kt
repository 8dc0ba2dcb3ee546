/*
 * Immutable message with one string flag, compared by value as a data class.
 */
package app.wallet.withdraw

data class NoviceLargeDialogShowMessage(
    val flag: String
)
