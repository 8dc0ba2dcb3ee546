/*
 * Base API error holding a numeric code and an optional message, with each subclass fixing both.
 */
package app.error

import app.text2.StringDecoder

open class ApiError(
    val errorCode: Int,
    val errorMessage: String?,
) {
    override fun toString(): String =
        buildString {
            append(StringDecoder.decode("", ""))
            append(errorCode)
            append(StringDecoder.decode("", ""))
            // A null message is appended as the literal text null.
            append(errorMessage)
            append(')')
        }
}
