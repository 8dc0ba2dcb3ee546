/*
 * Value object for one chat list row: icon resource, display name and last-message text.
 */
package app.chat

data class SimpleChatInfo(
    val imageResId: Int,
    val name: String,
    val lastMessage: String,
)
