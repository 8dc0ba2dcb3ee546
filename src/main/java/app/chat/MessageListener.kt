package app.chat

interface MessageListener {
    fun onMessage(messageId: Int, position: Int)
}
