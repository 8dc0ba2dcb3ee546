/*
 * Declares the message operations keyed by an Int id: one update that marks a message recalled and
 * two reads returning lists.
 */
package app.cache.dao

import androidx.room.Dao
import app.chat.SimpleChatMessage

/** The scripted chat's messages (`group_message`); PageDaoImpl runs the queries. */
@Dao
interface MessageDao {
    fun markAsRecalled(messageId: Int)

    fun getMessageById(id: Int): List<SimpleChatMessage>

    fun getMessagesUpTo(id: Int): List<SimpleChatMessage>
}
