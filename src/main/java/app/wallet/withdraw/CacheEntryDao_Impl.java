/*
 * Implements CacheEntryDao against a RoomDatabase with SQL bound by hand. insert and delete each
 * run one statement inside a transaction, using adapters built once in the constructor. findByFlag
 * queries on the calling thread. observeAll wraps the same row reading in a Flow that Room re-runs
 * whenever the CacheEntry table changes. Both read paths share readEntries, which builds
 * CacheEntry objects column by column and always closes the cursor.
 */
package app.wallet.withdraw;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class CacheEntryDao_Impl implements CacheEntryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CacheEntry> __insertionAdapterOfCacheEntry;

  public final EntityDeletionOrUpdateAdapter<CacheEntry> __deletionAdapterOfCacheEntry;

  public CacheEntryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheEntry = new EntityInsertionAdapter<CacheEntry>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row with an existing id overwrite the old one. nullif(?, 0)
        // turns an id of 0 into NULL so SQLite assigns a new id, which means a new CacheEntry with
        // the default id 0 gets the next free id.
        return "INSERT OR REPLACE INTO `CacheEntry` (`type`,`coinAmount`,`coinCount`,`flag`,`itemCount`,`needViewCount`,`enabled`,`viewed`,`claimed`,`canWithDraw`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CacheEntry entity) {
        // Bind indices are 1-based and follow the column order of the INSERT text, so changing one
        // requires changing the other.
        statement.bindLong(1, entity.getType());
        statement.bindLong(2, entity.getCoinAmount());
        statement.bindLong(3, entity.getCoinCount());
        // A null flag is stored as SQL NULL.
        if (entity.getFlag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFlag());
        }
        statement.bindLong(5, entity.getItemCount());
        statement.bindLong(6, entity.getNeedViewCount());
        // Booleans are stored as 1 or 0, and readEntries turns any non-zero value back into true.
        statement.bindLong(7, entity.getEnabled() ? 1 : 0);
        statement.bindLong(8, entity.getViewed() ? 1 : 0);
        statement.bindLong(9, entity.getClaimed() ? 1 : 0);
        statement.bindLong(10, entity.getCanWithDraw() ? 1 : 0);
        // The id is bound as it is; the nullif in the SQL performs the 0 check.
        statement.bindLong(11, entity.getId());
      }
    };
    this.__deletionAdapterOfCacheEntry = new EntityDeletionOrUpdateAdapter<CacheEntry>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone and ignores the entry's other fields, so an entry never inserted and
        // still holding id 0 deletes nothing.
        return "DELETE FROM `CacheEntry` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CacheEntry entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void insert(final CacheEntry entry) {
    // Room's check that the call is not made inside a suspending transaction on this thread.
    __db.assertNotSuspendingTransaction();
    // Because AppDatabase builds the database without allowing main-thread queries, Room's
    // beginTransaction throws if called on the main thread.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheEntry.insert(entry);
      // Marks the transaction for commit. If insert throws, this is skipped and endTransaction in
      // the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CacheEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entry's id and runs the DELETE.
      __deletionAdapterOfCacheEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<CacheEntry>> observeAll() {
    // Takes a pooled statement with no bind arguments. It is released in finalize rather than
    // after one run, because the flow may re-run the query many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheEntry", 0);
    // false means the read is not wrapped in a transaction. The table array tells Room's
    // invalidation tracker which table's changes re-run the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CacheEntry"}, new Callable<List<CacheEntry>>() {
      @Override
      public List<CacheEntry> call() throws Exception {
        // Each emission builds a fresh list from a new cursor.
        return readEntries(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      public void finalize() {
        // Runs only when the callable is garbage-collected, not when a collector stops.
        _statement.release();
      }
    });
  }

  @Override
  public List<CacheEntry> findByFlag(final String flag) {
    // Pooled statement with one bind slot, returned to the pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheEntry WHERE flag = ?", 1);
    // flag is a non-null Kotlin String in the interface, so no null branch is needed here.
    _statement.bindString(1, flag);
    __db.assertNotSuspendingTransaction();
    try {
      // Runs on the calling thread; readEntries closes the cursor.
      return readEntries(DBUtil.query(__db, _statement, false, null));
    } finally {
      _statement.release();
    }
  }

  /**
   * Looks up every column index by name before reading, so the column order of SELECT * does not
   * matter. A missing column throws IllegalArgumentException.
   */
  private static List<CacheEntry> readEntries(final Cursor _cursor) {
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCoinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinAmount");
      final int _cursorIndexOfCoinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinCount");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfNeedViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "needViewCount");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfClaimed = CursorUtil.getColumnIndexOrThrow(_cursor, "claimed");
      final int _cursorIndexOfCanWithDraw = CursorUtil.getColumnIndexOrThrow(_cursor, "canWithDraw");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the row count, so 5 rows allocate room for 5 entries.
      final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
      // The cursor starts before the first row, so an empty result gives an empty list.
      while (_cursor.moveToNext()) {
        _result.add(new CacheEntry(
            _cursor.getInt(_cursorIndexOfType),
            _cursor.getInt(_cursorIndexOfCoinAmount),
            _cursor.getInt(_cursorIndexOfCoinCount),
            _cursor.isNull(_cursorIndexOfFlag) ? null : _cursor.getString(_cursorIndexOfFlag),
            _cursor.getInt(_cursorIndexOfItemCount),
            _cursor.getInt(_cursorIndexOfNeedViewCount),
            _cursor.getInt(_cursorIndexOfEnabled) != 0,
            _cursor.getInt(_cursorIndexOfViewed) != 0,
            _cursor.getInt(_cursorIndexOfClaimed) != 0,
            _cursor.getInt(_cursorIndexOfCanWithDraw) != 0,
            _cursor.getInt(_cursorIndexOfId)));
      }
      return _result;
    } finally {
      // Closed in finally, so a failure while reading rows still releases the cursor.
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because every column maps directly to an Int, String or Boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
