/*
 * Builds the Room MessageDatabase lazily on the first getDatabase call and returns its messageDao.
 * The class's simple name serves as the database name.
 */
package app.cache.dao

import androidx.room.Room
import app.provider.AppContextHolder
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase

/** Holds the chat's MessageDatabase, built on first use. */
object DatabaseStreamProvider {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build the database
     * only once.
     */
    private val dao: MessageDao by lazy {
        Room.databaseBuilder(
            AppContextHolder.instance.requireContext(),
            MessageDatabase::class.java,
            MessageDatabase::class.java.simpleName
        ).build().messageDao()
    }

    fun getDatabase(): MessageDao = dao
}
