/*
 * Keeps two boolean settings, `useGPS` and `autoStart`, in a single `settings` row with id 1. Each
 * setter rewrites that row with INSERT OR REPLACE and copies the other column's current value
 * through a subquery, so setting one flag leaves the other as it was. Getters read the one column
 * and return a nullable `Boolean`. Null means either that the row is absent or that the column is
 * NULL.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SettingsDaoImpl implements SettingsDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfInsertAutoStart;

  private final SharedSQLiteStatement __preparedStmtOfInsertUseGPS;

  public SettingsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertAutoStart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery runs before the replace. With row (1, autoStart 1, useGPS 0),
        // setAutoStart(false) writes (1, 0, 0). With no row yet, the subquery yields NULL, so
        // useGPS is stored as NULL.
        final String _query = "INSERT OR REPLACE INTO settings(id, autoStart, useGPS) VALUES (1, ?, (SELECT useGPS FROM settings WHERE id = 1))";
        return _query;
      }
    };
    this.__preparedStmtOfInsertUseGPS = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The mirror of the autoStart statement: it binds useGPS and carries autoStart over from
        // the existing row with id 1, or NULL if there is none.
        final String _query = "INSERT OR REPLACE INTO settings(id, useGPS, autoStart) VALUES (1, ?, (SELECT autoStart FROM settings WHERE id = 1))";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM settings";
        return _query;
      }
    };
  }

  @Override
  public void setAutoStart(final boolean autoStart) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertAutoStart.acquire();
    int _argIndex = 1;
    // The boolean is bound as 1 or 0, and the getters read it back as `!= 0`.
    final int _tmp = autoStart ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      // Any failure skips `setTransactionSuccessful`, so the row is left as it was.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertAutoStart.release(_stmt);
    }
  }

  @Override
  public void setUseGPS(final boolean useGPS) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertUseGPS.acquire();
    int _argIndex = 1;
    final int _tmp = useGPS ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertUseGPS.release(_stmt);
    }
  }

  @Override
  public Boolean getUseGPS() {
    final String _sql = "SELECT useGPS FROM settings WHERE id == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Boolean _result;
      // Returns null in two cases: no row with id 1 exists, or its useGPS column is NULL (for
      // example after only `setAutoStart` has run). Otherwise any non-zero value gives true.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Boolean getAutoStart() {
    final String _sql = "SELECT autoStart FROM settings WHERE id == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Boolean _result;
      // Same null rules as `getUseGPS`: no row, or a NULL autoStart left by a `setUseGPS` on an
      // empty table, yields null.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
