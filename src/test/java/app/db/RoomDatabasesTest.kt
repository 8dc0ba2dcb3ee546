/*
 * Exercises the app's Room databases on Robolectric. The wallet cache database runs in memory and
 * is checked through its DAO: insert, look up by flag, replace by primary key, observe and delete.
 * Each of the three prepackaged databases is opened from a hand-built SQLite file through
 * copyAndRead, which shows that Room accepts the file's schema and can read back the seeded row.
 */
package app.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import app.wallet.withdraw.CacheEntry
import com.b.w.mob.ui.brivelin.db.BriveLinDayTaskDatabase
import com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RoomDatabasesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun withdrawCellsRoundTripThroughTheWalletDao() = runBlocking {
        // allowMainThreadQueries lets the blocking DAO calls run on the test thread, and nothing
        // in the in-memory database outlives close().
        val db = Room.inMemoryDatabaseBuilder(context, WithdrawItemDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.withdrawItemDao()
        dao.insert(CacheEntry(0, 1, 1, "novice", 1, 5, false, false, false, false))
        // The two rows differ in both coin amount and flag, so later reads can tell them apart by
        // either one.
        dao.insert(CacheEntry(0, 5, 5, "daily", 1, 5, false, false, false, false))

        // single() fails unless exactly one row carries the novice flag.
        val novice = dao.findByFlag("novice").single()
        assertEquals(1, novice.coinAmount)
        dao.insert(novice.copy(claimed = true)) // same id: the row is replaced
        // Sorting by coinAmount puts novice (1) before daily (5), so the claimed flags come out in
        // a fixed order; first() takes the flow's current snapshot.
        assertEquals(listOf(true, false), dao.observeAll().first().sortedBy { it.coinAmount }.map { it.claimed })

        dao.delete(novice)
        // Room deletes by primary key, so only the daily row remains.
        assertEquals(listOf("daily"), dao.observeAll().first().map { it.flag })
        db.close()
    }

    /** Idiom, word and novice-task databases are copied from a prepackaged file; Room checks its tables against the entities. */
    @Test
    fun prepackagedDatabasesOpenWithTheEntitiesTables() {
        copyAndRead(IdiomDatabase::class.java, "CREATE TABLE idiom_bank (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, first_word TEXT NOT NULL, second_word TEXT NOT NULL)",
            "idiom_bank", ContentValues().apply { put("first_word", "a"); put("second_word", "b") }, "second_word", "b")
        copyAndRead(WordDatabase::class.java, "CREATE TABLE word_bank (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, word TEXT NOT NULL)",
            "word_bank", ContentValues().apply { put("word", "w") }, "word", "w")
        copyAndRead(BriveLinDayTaskDatabase::class.java, "CREATE TABLE novice_award_day_task (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, day INTEGER NOT NULL, day_mode INTEGER NOT NULL, lock_status INTEGER NOT NULL, task_type INTEGER NOT NULL, task_name TEXT NOT NULL, task_progress_total INTEGER NOT NULL, task_progress_current INTEGER NOT NULL, task_receive INTEGER NOT NULL, task_reward INTEGER NOT NULL)",
            "novice_award_day_task", ContentValues().apply {
                put("day", 1); put("day_mode", 3); put("lock_status", 0); put("task_type", 1); put("task_name", "t")
                put("task_progress_total", 1); put("task_progress_current", 0); put("task_receive", 0); put("task_reward", 30)
            }, "task_reward", "30")
    }

    /**
     * Writes a one-row SQLite file to the cache directory with the given CREATE statement, opens
     * it through Room's createFromInputStream, and compares column of the row with id 1, read as a
     * string, with expected. The CREATE text must match the entity's table exactly, because Room
     * checks the copied tables and refuses to open a database that does not match.
     */
    private fun copyAndRead(klass: Class<out RoomDatabase>, create: String, table: String, row: ContentValues, column: String, expected: String) {
        val asset = File(context.cacheDir, "$table.db")
        SQLiteDatabase.openOrCreateDatabase(asset, null).use {
            it.execSQL(create)
            it.insert(table, null, row)
            // Room compares the copied file's user_version with the database's declared version,
            // so the file is stamped 1 rather than left at 0.
            it.version = 1
        }
        // The database file takes the table's name, and Room copies the stream only when no
        // database file of that name exists yet.
        val db = Room.databaseBuilder(context, klass, table).createFromInputStream { asset.inputStream() }.allowMainThreadQueries().build()
        // The first row in an AUTOINCREMENT table gets id 1, which the query relies on; getString
        // returns INTEGER values as text, so the novice task's reward compares as "30".
        db.openHelper.readableDatabase.query("SELECT $column FROM $table WHERE id = ?", arrayOf(1)).use {
            assertTrue(it.moveToFirst())
            assertEquals(expected, it.getString(0))
        }
        db.close()
    }
}
