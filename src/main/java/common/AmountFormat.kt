/*
 * The format pattern is decoded on every call, and the default locale applies.
 */
package common

import app.text2.StringDecoder

/** A cash amount as the profile page shows it, in the app's amount format. */
object AmountFormat {
    fun formatAmount(amount: Float): String = String.format(StringDecoder.decode("", ""), amount)
}
