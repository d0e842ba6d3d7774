/*
 * Builds the SQLite open helper for the single quick-response table at schema version 1 and gives
 * Room a delegate that creates, drops and checks that table. The invalidation tracker watches the
 * same table, so observers hear of writes to it. clearAllTables empties the table, and
 * quickResponseDao builds the DAO lazily, once per database instance.
 */
package com.dradadex.callscreen.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/** Room's implementation of AppDatabase, in the style its annotation processor writes. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked read in quickResponseDao sees a DAO that another thread has fully
  // built.
  private volatile QuickResponseDao _quickResponseDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The Delegate argument is the schema version; the two strings after the delegate are the
    // identity hashes that RoomOpenHelper compares with the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_quick_response` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message_text` TEXT, `is_static` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d3b5a0c4e1f8e7a9b2c6d4e1f0a3b7c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `tbl_quick_response`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>(3);
        // The fourth argument is the primary-key position, 1 only for id; false marks every column
        // as nullable.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("message_text", new TableInfo.Column("message_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("is_static", new TableInfo.Column("is_static", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("tbl_quick_response", _columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existing = TableInfo.read(db, "tbl_quick_response");
        // Any difference between the expected columns, foreign keys or indices and what the file
        // holds fails validation, and the message shows both shapes.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_quick_response(QuickResponseEntity).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d3b5a0c4e1f8e7a9b2c6d4e1f0a3b7c", "8a1c2e4f6b3d5a7c9e0f1b2d3c4a5e6f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "tbl_quick_response");
  }

  @Override
  public void clearAllTables() {
    // Blocking deletes are refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_quick_response`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletes into the main file and
      // VACUUM shrinks it; VACUUM cannot run inside a transaction, so it is skipped while a
      // caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QuickResponseDao quickResponseDao() {
    // The fast path skips the lock once the DAO exists; the second check inside the lock stops two
    // threads from building two DAOs.
    if (_quickResponseDao != null) {
      return _quickResponseDao;
    }
    synchronized (this) {
      if (_quickResponseDao == null) {
        _quickResponseDao = new QuickResponseDao_Impl(this);
      }
      return _quickResponseDao;
    }
  }
}
