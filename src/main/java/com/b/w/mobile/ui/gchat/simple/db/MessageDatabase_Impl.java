/*
 * Implements a Room database with a single table, schema version 1, and hands out one data-access
 * object over it. createOpenHelper wires a RoomOpenHelper delegate that creates or drops tables,
 * checks the stored table against the expected columns, and forwards lifecycle events to the
 * registered callbacks. onOpen records the live connection and starts the invalidation tracker,
 * and clearAllTables reuses that open helper to wipe data. messageDao lazily builds one
 * PageDaoImpl bound to this database and shares it across threads.
 */
package com.b.w.mobile.ui.gchat.simple.db;

import app.cache.dao.MessageDao;
import app.cache.dao.PageDaoImpl;

import app.text2.StringDecoder;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class MessageDatabase_Impl extends MessageDatabase {
   /**
    * Volatile so the unlocked first read in messageDao sees a fully built instance once another
    * thread has published it.
    */
   public volatile MessageDao messageDao;

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // Both maps are empty, so no shadow tables or views are tracked; only the table names passed
      // last are observed.
      HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode("", ""));
   }

   @Override
   public void clearAllTables() {
      // Room throws here when called on the main thread, unless main-thread queries were allowed
      // in the builder.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL(StringDecoder.decode("", ""));
         // Without this mark, endTransaction rolls the statement back instead of committing it.
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The cursor is closed at once; the query runs only for its effect on the database.
         _db.query(StringDecoder.decode("", "")).close();
         // This statement runs only when no outer transaction is still open on the connection.
         if (!_db.inTransaction()) {
            _db.execSQL(StringDecoder.decode("", ""));
         }

      }

   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 1 passed to the delegate is the schema version that RoomOpenHelper compares with the
      // file's stored version, together with the two hash strings passed after the delegate.
      RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // Run once, when the database file is first created, before onCreate callbacks fire.
            _db.execSQL(StringDecoder.decode("", ""));
            _db.execSQL(StringDecoder.decode("", ""));
            _db.execSQL(StringDecoder.decode("", ""));
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL(StringDecoder.decode("", ""));
            // After the drop, each registered callback is told in list order that a destructive
            // migration happened.
            if (MessageDatabase_Impl.this.mCallbacks != null) {
               int _i = 0;

               for(int _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                  ((RoomDatabase.Callback)MessageDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            if (MessageDatabase_Impl.this.mCallbacks != null) {
               int _i = 0;

               for(int _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                  ((RoomDatabase.Callback)MessageDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // The connection is stored before the tracker is initialized, so the tracker and later
            // callbacks work on this same database.
            MessageDatabase_Impl.this.mDatabase = _db;
            MessageDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (MessageDatabase_Impl.this.mCallbacks != null) {
               int _i = 0;

               for(int _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                  ((RoomDatabase.Callback)MessageDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
               }
            }

         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            // Sync triggers are dropped before migrations run; Room recreates them later.
            DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // Seven expected columns, all nullable; only the first has primary-key position 1, and
            // the final 1 marks each as created from the entity.
            HashMap<String, TableInfo.Column> _columns = new HashMap<>(7);
            _columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 1, null, 1));
            _columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
            _columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
            _columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
            _columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
            _columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
            _columns.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> _indices = new HashSet<>(0);
            TableInfo _info = new TableInfo(StringDecoder.decode("", ""), _columns, _foreignKeys, _indices);
            TableInfo _existing = TableInfo.read(_db, StringDecoder.decode("", ""));
            // TableInfo equality compares columns, foreign keys and indices; any difference,
            // including a missing table, fails validation.
            if (!_info.equals(_existing)) {
               // The message joins expected and found table info, and Room raises it as an
               // exception while opening the database.
               return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + _info + StringDecoder.decode("", "") + _existing);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      // The helper is built by the configured factory under the configured file name, with the
      // Room callback attached.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
      return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
      // No automatic migrations exist at version 1.
      return Arrays.asList();
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
      // The DAO is registered with an empty list, meaning it needs no type converters.
      _typeConvertersMap.put(MessageDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public MessageDao messageDao() {
      // Fast path without locking once the DAO exists.
      if (this.messageDao != null) {
         return this.messageDao;
      } else {
         synchronized(this) {
            // Checked again under the lock so two threads racing past the first check still create
            // only one PageDaoImpl.
            if (this.messageDao == null) {
               this.messageDao = new PageDaoImpl(this);
            }

            return this.messageDao;
         }
      }
   }
}
