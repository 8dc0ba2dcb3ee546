/*
 * Backs the Room database holding the single CacheEntry table at schema version 1, served by a
 * CacheEntryDao_Impl. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops,
 * opens and checks that table and passes it to the configured SQLite helper factory. The
 * invalidation tracker watches CacheEntry, clearAllTables deletes its rows, and withdrawItemDao
 * hands out one lazily created DAO. The CREATE statement, the identity hash and the expected
 * columns in onValidateSchema describe the same table and must be edited together.
 */
package com.b.w.mobile.ui.core.wallet;

import app.wallet.withdraw.CacheEntryDao;
import app.wallet.withdraw.CacheEntryDao_Impl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WithdrawItemDatabase_Impl extends WithdrawItemDatabase {
  /**
   * volatile makes the instance stored under the lock visible to the lock-free check in
   * withdrawItemDao.
   */
  public volatile CacheEntryDao _dao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version. Opening a file at another version needs a migration or the
    // destructive fallback from the configuration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // flag is the only nullable column. The other ten are NOT NULL and must always be
        // supplied, while id is produced by SQLite when an insert leaves it out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `coinAmount` INTEGER NOT NULL, `coinCount` INTEGER NOT NULL, `flag` TEXT, `itemCount` INTEGER NOT NULL, `needViewCount` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `claimed` INTEGER NOT NULL, `canWithDraw` INTEGER NOT NULL)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // The identity hash recorded here must equal the one given to RoomOpenHelper; on later
        // opens a file carrying a different hash is refused.
        _db.execSQL(RoomMasterTable.createInsertQuery("f76f78bac502cb64414f2fd40d06a5a9"));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CacheEntry`");
        // mCallbacks is null when the builder received no callbacks. Each callback learns of the
        // destructive drop after CacheEntry is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Reached only when the file is new, after createAllTables has built the schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the tracker are set up before any callback runs, so callbacks
        // can already query and be tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers before migrations run; CacheEntry is not an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Eleven expected columns. Only flag has notNull false, and id alone has primary-key
        // position 1, exactly as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(11);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("coinAmount", new TableInfo.Column("coinAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("coinCount", new TableInfo.Column("coinCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("itemCount", new TableInfo.Column("itemCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("needViewCount", new TableInfo.Column("needViewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("claimed", new TableInfo.Column("claimed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("canWithDraw", new TableInfo.Column("canWithDraw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("CacheEntry", _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(_db, "CacheEntry");
        // For example, a file whose flag column was declared NOT NULL differs in that one
        // attribute and fails here, and RoomOpenHelper then throws with this expected-versus-found
        // message.
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "CacheEntry(app.wallet.withdraw.CacheEntry).\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f76f78bac502cb64414f2fd40d06a5a9", "f76f78bac502cb64414f2fd40d06a5a9");
    // A null name opens an in-memory database. The factory and context come from the builder's
    // configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified for CacheEntry only, since there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CacheEntry");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CacheEntry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the delete is committed, a full WAL checkpoint and VACUUM reclaim space. VACUUM is
      // skipped if this call sits inside an outer transaction, where SQLite would reject it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, specs or type converters for this schema.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CacheEntryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CacheEntryDao withdrawItemDao() {
    // The lock is entered only while no DAO exists yet. The second null check keeps racing callers
    // from building two CacheEntryDao_Impl objects.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if(_dao == null) {
          _dao = new CacheEntryDao_Impl(this);
        }
        return _dao;
      }
    }
  }
}
