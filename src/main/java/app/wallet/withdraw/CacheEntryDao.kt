/*
 * Declares the Room operations on the CacheEntry table: a flow of every row, an insert that
 * replaces on conflict, a delete by primary key and a lookup by flag.
 */
package app.wallet.withdraw

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CacheEntryDao {
    @Query("SELECT * FROM CacheEntry")
    fun observeAll(): Flow<List<CacheEntry>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: CacheEntry)

    @Delete
    fun delete(entry: CacheEntry)

    @Query("SELECT * FROM CacheEntry WHERE flag = :flag")
    fun findByFlag(flag: String): List<CacheEntry>
}
