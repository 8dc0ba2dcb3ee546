/*
 * Callback contract reporting a reward click with the message id and position.
 */
package app.chat

interface MessageListener {
    fun onRewardClick(messageId: Int, position: Int)
}
