/*
 * Lazily builds a single Room WithdrawItemDatabase the first time it is used. The database file is
 * named after the class's simple name, and callers get its DAO as CacheEntryDao.
 */
package app.wallet.withdraw

import androidx.room.Room
import app.permission.AppContextHolder
import com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase

/** Builds WithdrawItemDatabase on first use and hands out its DAO. */
object AppDatabase {
    /**
     * by lazy is synchronized by default, so concurrent first calls still build only one database.
     */
    private val database: WithdrawItemDatabase by lazy {
        Room.databaseBuilder(
            AppContextHolder.instance.requireContext(),
            WithdrawItemDatabase::class.java,
            WithdrawItemDatabase::class.java.simpleName
        ).build()
    }

    fun cacheEntryDao(): CacheEntryDao = database.withdrawItemDao()
}
