/*
 * Reads rows from a Room database and turns each one into an Idiom. findById builds a
 * one-parameter query from decoded SQL text and binds the id to it. It then runs the query on the
 * wrapped database and reads an int column and two nullable text columns, each found by name. The
 * rows come back as a list in cursor order. The cursor is closed and the pooled query released in
 * a finally block, so they are freed even when reading throws.
 */
package crossword.db;

import app.text2.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemDao implements IdiomDao {
    public final RoomDatabase db;

    public ItemDao(RoomDatabase __db) {
        db = __db;
    }

    /**
     * No type converters are needed, so this returns an empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Idiom> findById(final int id) {
        // The decoded value of this first call is not used.
        StringDecoder.decode("",
                "");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode("",
                ""), 1);
        query.bindLong(1, id);
        // Room throws here if the calling thread is inside a suspending transaction, before any
        // cursor is opened.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<Idiom> result;
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException, and the finally block still closes the cursor and releases
            // the query.
            int intColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decode("", ""));
            int firstTextColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decode("", ""));
            int secondTextColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decode("", ""));
            // The list is sized to the row count. An id with no matching rows gives an empty list,
            // not null.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int value = cursor.getInt(intColumn);
                String firstText = cursor.isNull(firstTextColumn) ? null : cursor.getString(firstTextColumn);
                String secondText = cursor.isNull(secondTextColumn) ? null : cursor.getString(secondTextColumn);
                result.add(new Idiom(value, firstText, secondText));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }
}
