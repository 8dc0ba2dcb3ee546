/*
 * Response envelope with status code, message and nullable ContentData payload.
 */
package app.wallet.withdraw

data class ContentResponse(
    val code: Int,
    val msg: String,
    val data: ContentData?
)
