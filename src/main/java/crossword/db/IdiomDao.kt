/*
 * Looks up idiom rows by id; the list is empty if none match.
 */
package crossword.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface IdiomDao {
    @Query("SELECT * FROM idiom_bank WHERE id=:id")
    fun findById(id: Int): List<Idiom>
}
