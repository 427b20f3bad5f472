/*
 * Room database implementation with three tables, region, settings and event_time, at schema
 * version 1. createOpenHelper supplies a RoomOpenHelper delegate that creates, drops, opens and
 * validates the schema. createInvalidationTracker registers the same three tables for change
 * tracking, and clearAllTables empties them. Each of the three DAO getters lazily builds a single
 * DAO implementation per database instance and shares it across threads.
 */
package fr.galmezo.proxima.cache.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.dao.EventTimeDao;
import app.cache.dao.EventTimeDaoImpl;
import app.cache.dao.RegionDao;
import app.cache.dao.RegionDaoImpl;
import app.cache.dao.SettingsDao;
import app.cache.dao.SettingsDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ProximaDB_Impl extends ProximaDB {
  /**
   * Each DAO field is written once under the instance lock and read without it; volatile makes a
   * fully built DAO visible to other threads on the unlocked fast path.
   */
  private volatile RegionDao _regionDao;

  private volatile SettingsDao _settingsDao;

  private volatile EventTimeDao _eventTimeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. The two hash strings after the delegate are the
    // identity hash and the legacy hash, which RoomOpenHelper compares with the stored hash when
    // the database opens. The identity hash must equal the value that createAllTables writes into
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match validateMigration. The geofence_ columns
        // are NOT NULL while every beacon_ column is nullable, so a region row can exist with no
        // beacon data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `region` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `isInCoverZone` INTEGER NOT NULL, `geofence_name` TEXT NOT NULL, `geofence_latitude` REAL NOT NULL, `geofence_longitude` REAL NOT NULL, `geofence_coverZone` REAL NOT NULL, `geofence_periodicity` REAL NOT NULL, `beacon_name` TEXT, `beacon_type` INTEGER, `beacon_latitude` REAL, `beacon_longitude` REAL, `beacon_coverZone` REAL, `beacon_periodicity` REAL, `beacon_uuid` TEXT, `beacon_minor` TEXT, `beacon_major` TEXT, `beacon_namespace` TEXT, `beacon_instance` TEXT, `beacon_url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER NOT NULL, `autoStart` INTEGER, `useGPS` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_time` (`regionId` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`regionId`))");
        // room_master_table keeps the schema identity hash in the single row with id 42; INSERT OR
        // REPLACE keeps it a single row when the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38a841ff415740039bcce0792fea9269')");
      }

      // Drops only the three entity tables, not room_master_table.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `region`");
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `event_time`");
      }

      // Runs each registered callback's onCreate after the tables exist; the null check covers a
      // database built with no callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so a
        // callback's onOpen can already query and observe tables.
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
        // Clears any FTS sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after a migration. It rebuilds the expected schema of each table and compares it with
      // TableInfo.read of the live database. At the first table that differs, it throws
      // IllegalStateException with both descriptions.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRegion = new HashMap<String, TableInfo.Column>(20);
        // Column arguments are name, SQL type, NOT NULL flag and position in the primary key, with
        // 0 for none; id at position 1 is the whole primary key.
        _columnsRegion.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRegion.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsRegion.put("isInCoverZone", new TableInfo.Column("isInCoverZone", "INTEGER", true, 0));
        _columnsRegion.put("geofence_name", new TableInfo.Column("geofence_name", "TEXT", true, 0));
        _columnsRegion.put("geofence_latitude", new TableInfo.Column("geofence_latitude", "REAL", true, 0));
        _columnsRegion.put("geofence_longitude", new TableInfo.Column("geofence_longitude", "REAL", true, 0));
        _columnsRegion.put("geofence_coverZone", new TableInfo.Column("geofence_coverZone", "REAL", true, 0));
        _columnsRegion.put("geofence_periodicity", new TableInfo.Column("geofence_periodicity", "REAL", true, 0));
        _columnsRegion.put("beacon_name", new TableInfo.Column("beacon_name", "TEXT", false, 0));
        _columnsRegion.put("beacon_type", new TableInfo.Column("beacon_type", "INTEGER", false, 0));
        _columnsRegion.put("beacon_latitude", new TableInfo.Column("beacon_latitude", "REAL", false, 0));
        _columnsRegion.put("beacon_longitude", new TableInfo.Column("beacon_longitude", "REAL", false, 0));
        _columnsRegion.put("beacon_coverZone", new TableInfo.Column("beacon_coverZone", "REAL", false, 0));
        _columnsRegion.put("beacon_periodicity", new TableInfo.Column("beacon_periodicity", "REAL", false, 0));
        _columnsRegion.put("beacon_uuid", new TableInfo.Column("beacon_uuid", "TEXT", false, 0));
        _columnsRegion.put("beacon_minor", new TableInfo.Column("beacon_minor", "TEXT", false, 0));
        _columnsRegion.put("beacon_major", new TableInfo.Column("beacon_major", "TEXT", false, 0));
        _columnsRegion.put("beacon_namespace", new TableInfo.Column("beacon_namespace", "TEXT", false, 0));
        _columnsRegion.put("beacon_instance", new TableInfo.Column("beacon_instance", "TEXT", false, 0));
        _columnsRegion.put("beacon_url", new TableInfo.Column("beacon_url", "TEXT", false, 0));
        // No foreign keys or indices are declared, so the live table is expected to have none for
        // the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegion = new TableInfo("region", _columnsRegion, _foreignKeysRegion, _indicesRegion);
        final TableInfo _existingRegion = TableInfo.read(_db, "region");
        if (!_infoRegion.equals(_existingRegion)) {
          throw new IllegalStateException("Migration didn't properly handle region(fr.galmezo.proxima.cache.model.RegionEntity).\n"
                  + " Expected:\n" + _infoRegion + "\n"
                  + " Found:\n" + _existingRegion);
        }
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSettings.put("autoStart", new TableInfo.Column("autoStart", "INTEGER", false, 0));
        _columnsSettings.put("useGPS", new TableInfo.Column("useGPS", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(_db, "settings");
        if (!_infoSettings.equals(_existingSettings)) {
          throw new IllegalStateException("Migration didn't properly handle settings(fr.galmezo.proxima.cache.model.SettingsEntity).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsEventTime = new HashMap<String, TableInfo.Column>(2);
        // regionId alone is the primary key, so event_time holds at most one time per region.
        _columnsEventTime.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1));
        _columnsEventTime.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventTime = new TableInfo("event_time", _columnsEventTime, _foreignKeysEventTime, _indicesEventTime);
        final TableInfo _existingEventTime = TableInfo.read(_db, "event_time");
        if (!_infoEventTime.equals(_existingEventTime)) {
          throw new IllegalStateException("Migration didn't properly handle event_time(fr.galmezo.proxima.cache.model.EventTimeEntity).\n"
                  + " Expected:\n" + _infoEventTime + "\n"
                  + " Found:\n" + _existingEventTime);
        }
      }
    }, "38a841ff415740039bcce0792fea9269", "90eba58f1391b040e2334ca3bf2bf489");
    // The open helper takes its context and file name from the configuration and uses the
    // RoomOpenHelper as its callback. It is built by the configured factory, so that factory
    // decides the underlying SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker(
      ) {
    // There are no FTS shadow tables and no views, so only writes to the three named tables notify
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "region","settings","event_time");
  }

  /**
   * Deletes every row of the three tables in one transaction, then checkpoints and vacuums the
   * file; it must not run on the main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `region`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `event_time`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction ends, so they happen even
      // when a delete fails. The FULL checkpoint moves the write-ahead log into the main file
      // before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller already holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read returns an existing instance, and the second null
   * check under the lock stops two threads from both constructing one. This getter yields the
   * SettingsDao.
   */
  @Override
  public SettingsDao getEventDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

  /**
   * Same lazy pattern, yielding the single RegionDao built from RegionDaoImpl.
   */
  @Override
  public RegionDao getBeaconDao() {
    if (_regionDao != null) {
      return _regionDao;
    } else {
      synchronized(this) {
        if(_regionDao == null) {
          _regionDao = new RegionDaoImpl(this);
        }
        return _regionDao;
      }
    }
  }

  /**
   * Same lazy pattern, yielding the single EventTimeDao built from EventTimeDaoImpl.
   */
  @Override
  public EventTimeDao getRegionDao() {
    if (_eventTimeDao != null) {
      return _eventTimeDao;
    } else {
      synchronized(this) {
        if(_eventTimeDao == null) {
          _eventTimeDao = new EventTimeDaoImpl(this);
        }
        return _eventTimeDao;
      }
    }
  }
}
