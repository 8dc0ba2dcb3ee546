/*
 * Payload holding a single content string, nested inside ContentResponse.
 */
package app.wallet.withdraw

data class ContentData(
    val content: String
)
