/*
 * Stores, looks up and deletes per-region event timestamps in the `event_time` table (columns
 * `regionId` and `time`) through Room's SQLite layer. Inserts go through an insertion adapter;
 * single-id and age-based deletes reuse pooled prepared statements; multi-id deletes build their
 * SQL per call; reads use a pooled query and a cursor. Every write runs in its own transaction and
 * commits only if `setTransactionSuccessful` is reached. Each method checks first that it is not
 * called inside a suspending transaction. The database passed to the constructor is shared by all
 * four statements.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.region.entity.EventTimeEntity;

import java.util.List;

public final class EventTimeDaoImpl implements EventTimeDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the binding of an `EventTimeEntity` to its two
   * parameters.
   */
  private final EntityInsertionAdapter<EventTimeEntity> __insertionAdapterOfEventTimeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRegionId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public EventTimeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventTimeEntity = new EntityInsertionAdapter<EventTimeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts on a unique constraint overwrite the existing
        // row rather than fail, so one method serves for both insert and update.
        return "INSERT OR REPLACE INTO `event_time`(`regionId`,`time`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EventTimeEntity entity) {
        // A null region id is bound as SQL NULL, because `bindString` does not take null.
        if (entity.getRegionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegionId());
        }
        // The time is bound as a long in the second slot, matching the column order `regionId`,
        // `time` in the query.
        statement.bindLong(2, entity.getTime());
      }
    };
    this.__preparedStmtOfDeleteByRegionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_time WHERE regionId == ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_time";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_time WHERE time < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertEventTime(final EventTimeEntity eventTime) {
    // Throws if the caller is inside a suspending transaction, where this blocking path must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception skips `setTransactionSuccessful`, so `endTransaction` in the finally block
      // rolls the insert back.
      __insertionAdapterOfEventTimeEntity.insert(eventTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRegionId(final String regionId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if it is in use, so it must be released
    // after the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRegionId.acquire();
    int _argIndex = 1;
    // In SQL, `regionId == NULL` matches no row, so a null id deletes nothing.
    if (regionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, regionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after `endTransaction` so another caller can reuse the statement even when the
      // delete throws.
      __preparedStmtOfDeleteByRegionId.release(_stmt);
    }
  }

  @Override
  public void deleteByRegionIds(final List<String> regionIds) {
    __db.assertNotSuspendingTransaction();
    // Builds the IN list with one placeholder per id; for ids ["a","b","c"] the SQL becomes
    // `DELETE FROM event_time WHERE regionId IN (?,?,?)`, with "a" bound to 1, "b" to 2 and "c" to
    // 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM event_time WHERE regionId IN (");
    final int _inputSize = regionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled anew on each call because the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : regionIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    // The comparison is strict: with timestamp 1000, a row with time 999 is deleted and a row with
    // time 1000 is kept.
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public EventTimeEntity findByRegionId(final String regionId) {
    final String _sql = "SELECT * FROM event_time WHERE regionId = ?";
    // Takes a pooled query object with room for one argument; `release` in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (regionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final EventTimeEntity _result;
      // Only the first row is read; with no match, or with a null id (which never matches `= ?`),
      // the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpRegionId;
        _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new EventTimeEntity(_tmpRegionId,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
