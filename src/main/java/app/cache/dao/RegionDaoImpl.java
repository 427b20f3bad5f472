/*
 * Persists region records to the `region` table and reads them back, flattening the two optional
 * embedded parts into prefixed columns. A region row holds an id, an integer region type, a
 * cover-zone flag, five `geofence_` columns and twelve `beacon_` columns. Enum fields become
 * integers through `EnumConverter` on write and turn back into enums on read. A null geofence or
 * beacon is written as all-NULL columns. On read, it comes back as null only when all of its
 * columns are NULL. Writes run in single transactions that commit only when
 * `setTransactionSuccessful` is reached; deletes use pooled or per-call compiled statements.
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

import app.data.converter.EnumConverter;
import app.region.entity.BeaconEntity;
import app.region.entity.GeofenceEntity;
import app.region.entity.RegionEntity;

import fr.galmezo.proxima.model.beacon.enums.BeaconType;
import fr.galmezo.proxima.model.enums.RegionType;

import java.util.ArrayList;
import java.util.List;

public final class RegionDaoImpl implements RegionDao {
  private final RoomDatabase __db;

  /**
   * Maps `RegionType` and `BeaconType` to and from the integers stored in the `type` and
   * `beacon_type` columns; it is used by both the binder and `getAll`.
   */
  private final EnumConverter converters = new EnumConverter();

  /**
   * Binds a `RegionEntity` to the 20-parameter INSERT OR REPLACE below and is shared by `insert`
   * and `insertAll`.
   */
  private final EntityInsertionAdapter<RegionEntity> __insertionAdapterOfRegionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RegionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegionEntity = new EntityInsertionAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        // The parameter positions follow this column list, so positions 4 to 8 are the geofence
        // and positions 9 to 20 are the beacon. Any reordering here must be matched in `bind`.
        return "INSERT OR REPLACE INTO `region`(`id`,`type`,`isInCoverZone`,`geofence_name`,`geofence_latitude`,`geofence_longitude`,`geofence_coverZone`,`geofence_periodicity`,`beacon_name`,`beacon_type`,`beacon_latitude`,`beacon_longitude`,`beacon_coverZone`,`beacon_periodicity`,`beacon_uuid`,`beacon_minor`,`beacon_major`,`beacon_namespace`,`beacon_instance`,`beacon_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final RegionEntity entity) {
        // Nullable strings are bound as SQL NULL explicitly, since `bindString` does not take
        // null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The type is bound as its integer value from the converter, and `getAll` maps it back
        // with `intToRegionType`.
        statement.bindLong(2, converters.regionTypeToValue(entity.getType()));
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as `!= 0`.
        final int _tmp = entity.getInCoverZone() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // With a geofence, its name may still be NULL but latitude, longitude, cover zone and
        // periodicity are always bound as numbers. Without one, all five columns are NULL, which
        // is the only state that `getAll` reads back as a null geofence.
        final GeofenceEntity _tmpGeofence = entity.getGeofence();
        if (_tmpGeofence != null) {
          if (_tmpGeofence.getName() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpGeofence.getName());
          }
          statement.bindDouble(5, _tmpGeofence.getLatitude());
          statement.bindDouble(6, _tmpGeofence.getLongitude());
          statement.bindDouble(7, _tmpGeofence.getCoverZone());
          statement.bindDouble(8, _tmpGeofence.getPeriodicity());
        } else {
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
        }
        // Same scheme as the geofence: a present beacon always binds its type and four numeric
        // columns, and an absent one leaves all twelve `beacon_` columns NULL.
        final BeaconEntity _tmpBeacon = entity.getBeacon();
        if (_tmpBeacon != null) {
          if (_tmpBeacon.getName() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpBeacon.getName());
          }
          // The beacon type is stored as an integer through the converter, like the region type.
          statement.bindLong(10, converters.beaconTypeToValue(_tmpBeacon.getType()));
          statement.bindDouble(11, _tmpBeacon.getLatitude());
          statement.bindDouble(12, _tmpBeacon.getLongitude());
          statement.bindDouble(13, _tmpBeacon.getCoverZone());
          statement.bindDouble(14, _tmpBeacon.getPeriodicity());
          // The identifier fields (uuid, minor, major, namespace, instance, url) are each optional
          // and bound as NULL when absent.
          if (_tmpBeacon.getUuid() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpBeacon.getUuid());
          }
          if (_tmpBeacon.getMinor() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpBeacon.getMinor());
          }
          if (_tmpBeacon.getMajor() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpBeacon.getMajor());
          }
          if (_tmpBeacon.getNamespace() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpBeacon.getNamespace());
          }
          if (_tmpBeacon.getInstance() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpBeacon.getInstance());
          }
          if (_tmpBeacon.getUrl() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpBeacon.getUrl());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
      }
    };
    // Pooled single-row delete; because `id == NULL` is never true in SQL, a null id removes
    // nothing.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM region WHERE id == ?";
        return _query;
      }
    };
    // Pooled statement that clears the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM region";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RegionEntity region) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception thrown while binding or inserting skips `setTransactionSuccessful`, so the
      // row is rolled back.
      __insertionAdapterOfRegionEntity.insert(region);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RegionEntity> regions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction. If any row fails, none of the list is
      // kept; if all succeed, each conflicting existing row is replaced.
      __insertionAdapterOfRegionEntity.insert(regions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String regionId) {
    __db.assertNotSuspendingTransaction();
    // Borrowed from the shared statement and handed back in the finally block so the next caller
    // can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No parameters to bind; the transaction and release follow the same pattern as `deleteById`.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(final List<String> regionIds) {
    __db.assertNotSuspendingTransaction();
    // Placeholders match the list size; for ids ["r1","r2"] the SQL is `DELETE FROM region WHERE
    // id IN (?,?)`, with "r1" at 1 and "r2" at 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM region WHERE id IN (");
    final int _inputSize = regionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call, since its text changes with the number of ids.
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
    // The delete of all listed ids commits as one unit.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RegionEntity> getAll() {
    final String _sql = "SELECT * FROM region";
    // No arguments to bind; the pooled query is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are looked up once by name before the loop, so the read does not depend on
      // column order. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsInCoverZone = CursorUtil.getColumnIndexOrThrow(_cursor, "isInCoverZone");
      final int _cursorIndexOfGeofenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_name");
      final int _cursorIndexOfGeofenceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_latitude");
      final int _cursorIndexOfGeofenceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_longitude");
      final int _cursorIndexOfGeofenceCoverZone = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_coverZone");
      final int _cursorIndexOfGeofencePeriodicity = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_periodicity");
      final int _cursorIndexOfBeaconName = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_name");
      final int _cursorIndexOfBeaconType = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_type");
      final int _cursorIndexOfBeaconLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_latitude");
      final int _cursorIndexOfBeaconLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_longitude");
      final int _cursorIndexOfBeaconCoverZone = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_coverZone");
      final int _cursorIndexOfBeaconPeriodicity = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_periodicity");
      final int _cursorIndexOfBeaconUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_uuid");
      final int _cursorIndexOfBeaconMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_minor");
      final int _cursorIndexOfBeaconMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_major");
      final int _cursorIndexOfBeaconNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_namespace");
      final int _cursorIndexOfBeaconInstance = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_instance");
      final int _cursorIndexOfBeaconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_url");
      // Sized from the row count; rows are added in the order the cursor returns them, as the
      // query has no ORDER BY.
      final List<RegionEntity> _result = new ArrayList<RegionEntity>(_cursor.getCount());
      // The cursor starts before the first row, so `moveToNext` visits each row, including the
      // first.
      while (_cursor.moveToNext()) {
        final RegionEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final RegionType _tmpType;
        final int _tmp;
        // The stored integer is turned back into a `RegionType` through the same converter used on
        // write.
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = converters.intToRegionType(_tmp);
        final boolean _tmpIsInCoverZone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInCoverZone);
        // Any non-zero value reads as true, mirroring the 1/0 written by `bind`.
        _tmpIsInCoverZone = _tmp_1 != 0;
        final GeofenceEntity _tmpGeofence;
        // The geofence is rebuilt unless all five of its columns are NULL, so a row with only some
        // of them set still yields a `GeofenceEntity`.
        if (_cursor.isNull(_cursorIndexOfGeofenceName) && _cursor.isNull(_cursorIndexOfGeofenceLatitude) && _cursor.isNull(_cursorIndexOfGeofenceLongitude) && _cursor.isNull(_cursorIndexOfGeofenceCoverZone) && _cursor.isNull(_cursorIndexOfGeofencePeriodicity)) {
          _tmpGeofence = null;
        } else {
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfGeofenceName);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfGeofenceLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfGeofenceLongitude);
          final float _tmpCoverZone;
          _tmpCoverZone = _cursor.getFloat(_cursorIndexOfGeofenceCoverZone);
          final float _tmpPeriodicity;
          _tmpPeriodicity = _cursor.getFloat(_cursorIndexOfGeofencePeriodicity);
          _tmpGeofence = new GeofenceEntity(_tmpName,_tmpLatitude,_tmpLongitude,_tmpCoverZone,_tmpPeriodicity);
        }
        final BeaconEntity _tmpBeacon;
        // The beacon is null only when all twelve `beacon_` columns are NULL. If any one of them
        // holds a value, all twelve are read into a `BeaconEntity`.
        if (_cursor.isNull(_cursorIndexOfBeaconName) && _cursor.isNull(_cursorIndexOfBeaconType) && _cursor.isNull(_cursorIndexOfBeaconLatitude) && _cursor.isNull(_cursorIndexOfBeaconLongitude) && _cursor.isNull(_cursorIndexOfBeaconCoverZone) && _cursor.isNull(_cursorIndexOfBeaconPeriodicity) && _cursor.isNull(_cursorIndexOfBeaconUuid) && _cursor.isNull(_cursorIndexOfBeaconMinor) && _cursor.isNull(_cursorIndexOfBeaconMajor) && _cursor.isNull(_cursorIndexOfBeaconNamespace) && _cursor.isNull(_cursorIndexOfBeaconInstance) && _cursor.isNull(_cursorIndexOfBeaconUrl)) {
          _tmpBeacon = null;
        } else {
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfBeaconName);
          final BeaconType _tmpType_1;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfBeaconType);
          // The integer beacon type is mapped back to `BeaconType` through the converter.
          _tmpType_1 = converters.intToBeaconType(_tmp_2);
          final double _tmpLatitude_1;
          _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfBeaconLatitude);
          final double _tmpLongitude_1;
          _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfBeaconLongitude);
          final float _tmpCoverZone_1;
          _tmpCoverZone_1 = _cursor.getFloat(_cursorIndexOfBeaconCoverZone);
          final float _tmpPeriodicity_1;
          _tmpPeriodicity_1 = _cursor.getFloat(_cursorIndexOfBeaconPeriodicity);
          final String _tmpUuid;
          _tmpUuid = _cursor.getString(_cursorIndexOfBeaconUuid);
          final String _tmpMinor;
          _tmpMinor = _cursor.getString(_cursorIndexOfBeaconMinor);
          final String _tmpMajor;
          _tmpMajor = _cursor.getString(_cursorIndexOfBeaconMajor);
          final String _tmpNamespace;
          _tmpNamespace = _cursor.getString(_cursorIndexOfBeaconNamespace);
          final String _tmpInstance;
          _tmpInstance = _cursor.getString(_cursorIndexOfBeaconInstance);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfBeaconUrl);
          _tmpBeacon = new BeaconEntity(_tmpName_1,_tmpType_1,_tmpLatitude_1,_tmpLongitude_1,_tmpCoverZone_1,_tmpPeriodicity_1,_tmpUuid,_tmpMinor,_tmpMajor,_tmpNamespace,_tmpInstance,_tmpUrl);
        }
        // The region is built from the id, type, flag and the two embedded parts, either of which
        // may be null.
        _item = new RegionEntity(_tmpId,_tmpType,_tmpIsInCoverZone,_tmpGeofence,_tmpBeacon);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
