/*
 * Implements QuestionAnswerDao over a Room database: findById binds the id to a one-argument
 * query, runs it, and maps each cursor row into a QuestionAnswer. Column positions are resolved
 * once by name before the loop. The cursor and statement are released in the finally block, even
 * when mapping throws.
 */
package app.quiz.qa;

import app.text2.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecallDaoImpl implements QuestionAnswerDao {
	public final RoomDatabase __db;
	
	public RecallDaoImpl(final RoomDatabase __db) {
		this.__db = __db;
	}
	
	@Override
	public List<QuestionAnswer> findById(final int questionId) {
		StringDecoder.decode("",
				"");
		// acquire is given an argument count of 1, matching the single parameter bound next;
		// SQLite argument indexes start at 1.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode("",
				""), 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, questionId);
		// Room checks that no suspending transaction is active before running this blocking query.
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
			// result set.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
			final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
			final int _cursorIndexOfAnswerCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
			final int _cursorIndexOfAnswerIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
			// Capacity is preset to the row count; an empty result yields an empty list, never
			// null.
			final List<QuestionAnswer> _result = new ArrayList<QuestionAnswer>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final QuestionAnswer _item;
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				final String _tmpQuestion;
				// SQL NULL in a text column stays a Java null instead of being read as a string.
				if(_cursor.isNull(_cursorIndexOfQuestion)) {
					_tmpQuestion = null;
				} else {
					_tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
				}
				final String _tmpAnswerCorrect;
				if(_cursor.isNull(_cursorIndexOfAnswerCorrect)) {
					_tmpAnswerCorrect = null;
				} else {
					_tmpAnswerCorrect = _cursor.getString(_cursorIndexOfAnswerCorrect);
				}
				final String _tmpAnswerIncorrect;
				if(_cursor.isNull(_cursorIndexOfAnswerIncorrect)) {
					_tmpAnswerIncorrect = null;
				} else {
					_tmpAnswerIncorrect = _cursor.getString(_cursorIndexOfAnswerIncorrect);
				}
				_item = new QuestionAnswer(_tmpId,_tmpQuestion,_tmpAnswerCorrect,_tmpAnswerIncorrect);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
	
	/**
	 * No type converters are needed for the columns this DAO reads.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
