/*
 * Implements the quick-response DAO against a RoomDatabase. The constructor builds one insertion
 * adapter, one update adapter and one shared delete statement. Each write method runs its
 * statement inside a transaction through CoroutinesRoom.execute, which resumes the caller's
 * continuation. The read method returns LiveData from the invalidation tracker, so commits that
 * touch tbl_quick_response rerun the SELECT and emit a fresh list. Column names and placeholder
 * positions here must match the @ColumnInfo names in QuickResponseEntity.
 */
package com.dradadex.callscreen.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuickResponseDao_Impl implements QuickResponseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuickResponseEntity> __insertionAdapterOfQuickResponseEntity;

  private final EntityDeletionOrUpdateAdapter<QuickResponseEntity> __updateAdapterOfQuickResponseEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQuickResponseItem;

  public QuickResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds id, message_text and is_static to placeholders 1 to 3. A null id binds NULL, which
    // SQLite replaces with a newly generated key for the integer primary key column.
    this.__insertionAdapterOfQuickResponseEntity = new EntityInsertionAdapter<QuickResponseEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_quick_response` (`id`,`message_text`,`is_static`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickResponseEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMessageText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageText());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays NULL.
        // This lets all three states of the Boolean survive a round trip.
        final Integer _tmp;
        if (value.isStatic() == null) {
          _tmp = null;
        } else {
          _tmp = value.isStatic() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    // Placeholder 4 is the WHERE key and is bound from the same id as placeholder 1. If an
    // entity's id is null, the condition id = NULL is never true, so the update changes no row. OR
    // ABORT makes a constraint conflict fail the statement.
    this.__updateAdapterOfQuickResponseEntity = new EntityDeletionOrUpdateAdapter<QuickResponseEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tbl_quick_response` SET `id` = ?,`message_text` = ?,`is_static` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickResponseEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMessageText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageText());
        }
        final Integer _tmp;
        if (value.isStatic() == null) {
          _tmp = null;
        } else {
          _tmp = value.isStatic() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    // The DELETE is compiled once and handed out through acquire and release. Each caller must
    // release it, as deleteQuickResponseItem does in its finally block, so the next acquire can
    // reuse it.
    this.__preparedStmtOfDeleteQuickResponseItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_quick_response WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final QuickResponseEntity quickResponseEntity,
      final Continuation<? super Unit> continuation) {
    // The true argument marks the work as transactional. The return value follows the
    // suspend-function convention of the Continuation passed in.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfQuickResponseEntity.insert(quickResponseEntity);
          // setTransactionSuccessful must run before endTransaction, or the insert rolls back. If
          // insert throws, the finally block still ends the transaction and the write is undone.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final QuickResponseEntity quickResponseEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of changed rows, and this method discards it. An id with no
          // matching row therefore changes nothing and reports no error.
          __updateAdapterOfQuickResponseEntity.handle(quickResponseEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteQuickResponseItem(final Integer mID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuickResponseItem.acquire();
        // A null id binds NULL, and id = NULL matches nothing, so in that case the delete removes
        // no rows.
        if (mID == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, mID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released inside finally, so it goes back to the shared slot even when
          // execution or the transaction throws.
          __preparedStmtOfDeleteQuickResponseItem.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<QuickResponseEntity>> getAllQuickResponses() {
    final String _sql = "SELECT * FROM tbl_quick_response";
    // The query takes zero arguments. The acquired statement is held for the life of the LiveData
    // and released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query does not run in a transaction. The Callable runs again
    // when the tracker reports a change to tbl_quick_response while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_quick_response"}, false, new Callable<List<QuickResponseEntity>>() {
      @Override
      public List<QuickResponseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
          final int _cursorIndexOfIsStatic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_static");
          // The list is sized from getCount. An empty table yields an empty list, never null.
          final List<QuickResponseEntity> _result = new ArrayList<QuickResponseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuickResponseEntity _item;
            _item = new QuickResponseEntity();
            final Integer _tmpId;
            // Each nullable column is checked with isNull first, so a NULL becomes a Java null
            // rather than a number read from the cursor.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpMessageText;
            if (_cursor.isNull(_cursorIndexOfMessageText)) {
              _tmpMessageText = null;
            } else {
              _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
            }
            _item.setMessageText(_tmpMessageText);
            final Boolean _tmpIsStatic;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsStatic)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsStatic);
            }
            if (_tmp == null) {
              _tmpIsStatic = null;
            } else {
              // Any nonzero integer reads as true. For example, 1 gives true, 0 gives false, and a
              // NULL column stays null.
              _tmpIsStatic = _tmp != 0;
            }
            _item.setStatic(_tmpIsStatic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returning the pooled RoomSQLiteQuery is tied to garbage collection of this Callable, not
        // to when observers stop.
        _statement.release();
      }
    });
  }

  // No type converters are listed, because every column maps to an Integer, a String or a Boolean
  // stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
