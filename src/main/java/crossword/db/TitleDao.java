/*
 * Runs a one-parameter Room query for an id and returns the first column of each result row as a
 * string list, in cursor order. Column 0 is read by position rather than by name, so the query's
 * first selected column must hold the text. The cursor and pooled query are released in a finally
 * block.
 */
package crossword.db;

import app.text2.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TitleDao implements WordDao {
    public final RoomDatabase db;

    public TitleDao(RoomDatabase __db) {
        db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<String> findWordById(final int id) {
        // The decoded value of this first call is not used.
        StringDecoder.decode("",
                "");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode("",
                ""), 1);
        query.bindLong(1, id);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<String> result;
        try {
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // SQL NULL values are kept as null entries rather than skipped, so the list length
                // always equals the row count.
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }
}
