/*
 * Reads and writes SimpleChatMessage rows through a RoomDatabase, and every piece of SQL text and
 * every column name comes from StringDecoder.decode at run time. The one write, markAsRecalled,
 * reuses a single shared prepared statement inside a transaction. The two reads each take a pooled
 * RoomSQLiteQuery, bind one integer and map each cursor row into a new SimpleChatMessage, with
 * each SQL NULL becoming a Java null. Each database method releases its statement in a finally
 * block, and the reads also close their cursor there, so pooled resources go back even when a step
 * throws.
 */
package app.cache.dao;

import app.chat.SimpleChatMessage;

import app.text2.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageDaoImpl implements MessageDao {
  /**
   * Database that all three statements run on; each method checks it for a suspending transaction
   * before doing blocking work.
   */
  public final RoomDatabase __db;

  /**
   * One compiled statement kept for markAsRecalled; acquire hands it out and release gives it back
   * for the next call to reuse.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkAsRecalled;

  /**
   * Only stores the database and creates the shared statement object; its SQL text is supplied by
   * createQuery when the statement is compiled.
   */
  public PageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfMarkAsRecalled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The result of this first decode call is not used.
        StringDecoder.decode("", "");
        // The decoded SQL must hold exactly one placeholder, since markAsRecalled binds only index
        // 1.
        final String _query = StringDecoder.decode("", "");
        return _query;
      }
    };
  }

  /**
   * Runs the shared update with messageId as its only argument; nothing is returned, so a call
   * that matches no row passes silently.
   */
  @Override
  public void markAsRecalled(final int messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRecalled.acquire();
    // SQLite placeholders are numbered from 1, so the id fills the first one.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, messageId);
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded.
      _stmt.executeUpdateDelete();
      // Reached only if the update did not throw; without this call endTransaction rolls the
      // change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even after a failure, so the shared statement is free for the next call.
      __preparedStmtOfMarkAsRecalled.release(_stmt);
    }
  }

  /**
   * Returns a list rather than one object: no matching row gives an empty list, and several
   * matching rows each become an element.
   */
  @Override
  public List<SimpleChatMessage> getMessageById(final int id) {
    // The result of this first decode call is not used.
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // Pooled query object sized for one argument; the finally block must release it, or the pool
    // entry is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by decoded name, before the loop;
      // getColumnIndexOrThrow throws if any of the seven is missing from the result, so a change
      // to the query must keep all of them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfNpcface = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDescUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // Pre-sized to the row count; an empty result gives an empty list, never null.
      final List<SimpleChatMessage> _result = new ArrayList<SimpleChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SimpleChatMessage _item;
        final Integer _tmpId;
        // Each column is tested for NULL first because getInt and getString give no null; for
        // example, a row whose pid is NULL yields a null pid rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNpcface;
        if (_cursor.isNull(_cursorIndexOfNpcface)) {
          _tmpNpcface = null;
        } else {
          _tmpNpcface = _cursor.getString(_cursorIndexOfNpcface);
        }
        final String _tmpDescText;
        if (_cursor.isNull(_cursorIndexOfDescText)) {
          _tmpDescText = null;
        } else {
          _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
        }
        final String _tmpDescUrl;
        if (_cursor.isNull(_cursorIndexOfDescUrl)) {
          _tmpDescUrl = null;
        } else {
          _tmpDescUrl = _cursor.getString(_cursorIndexOfDescUrl);
        }
        // Argument order must match the SimpleChatMessage constructor: id, pid, type, name,
        // npcface, desc text, desc url.
        _item = new SimpleChatMessage(_tmpId,_tmpPid,_tmpType,_tmpName,_tmpNpcface,_tmpDescText,_tmpDescUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if the mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same binding and row mapping as getMessageById but with its own decoded SQL; which rows the id
   * selects is set by that SQL, not by this code.
   */
  @Override
  public List<SimpleChatMessage> getMessagesUpTo(final int id) {
    // The result of this first decode call is not used.
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Same uncopied, uncancellable query as in getMessageById.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfNpcface = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDescUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // An empty result again gives an empty list.
      final List<SimpleChatMessage> _result = new ArrayList<SimpleChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SimpleChatMessage _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNpcface;
        if (_cursor.isNull(_cursorIndexOfNpcface)) {
          _tmpNpcface = null;
        } else {
          _tmpNpcface = _cursor.getString(_cursorIndexOfNpcface);
        }
        final String _tmpDescText;
        if (_cursor.isNull(_cursorIndexOfDescText)) {
          _tmpDescText = null;
        } else {
          _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
        }
        final String _tmpDescUrl;
        if (_cursor.isNull(_cursorIndexOfDescUrl)) {
          _tmpDescUrl = null;
        } else {
          _tmpDescUrl = _cursor.getString(_cursorIndexOfDescUrl);
        }
        _item = new SimpleChatMessage(_tmpId,_tmpPid,_tmpType,_tmpName,_tmpNpcface,_tmpDescText,_tmpDescUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because no column needs a type converter: every value is read directly as an Integer or
   * a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
