package com.heytap.cloudkit.libcommon.db;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.TableInfo;

import velnelin.VelneLinDaoImpl;
import velnelin.KeyValueDao;

import app.cloud.dao.CloudIOFileDao;
import app.cloud.dao.CloudIOFileDao_Impl;
import app.cloud.dao.CloudSliceDaoImpl;
import app.cloud.dao.SliceDao;
import app.cloud.dao.TransferRecordCkSpecialDaoImpl;
import app.cloud.dao.TransferRecordStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with four tables: CloudIOFile, VelneLin, CloudSliceFile and
 * CloudTransferRecordEntity. The CREATE statements, the column maps in the validation step and the
 * table names in createInvalidationTracker() describe the same schema, so they have to change together.
 */
public final class CloudCkSpecialBase_Impl extends CloudCkSpecialBase {
  public static final int DB_INDEX;

  /**
   * Each DAO field starts null and its getter fills it once. Because the field is volatile, the
   * getter's unlocked first check sees a fully assigned object.
   */
  public volatile CloudIOFileDao_Impl ioFileDao;

  public volatile VelneLinDaoImpl sliceFileDao;

  public volatile CloudSliceDaoImpl keyValueDao;

  public volatile TransferRecordCkSpecialDaoImpl transferRecordDao;

  static {
    DB_INDEX = 0;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no shadow tables and no views. The four names
    // passed after them match the four tables created below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CloudIOFile","VelneLin","CloudSliceFile","CloudTransferRecordEntity");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running it over tables that already exist leaves
        // them and their rows unchanged. The column names, types, NOT NULL flags and defaults here
        // mirror the maps checked in the validation step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudIOFile` (`record_id` TEXT DEFAULT '', `module` TEXT DEFAULT '', `zone` TEXT DEFAULT '', `type` INTEGER NOT NULL, `file_uri` TEXT DEFAULT '', `md5` TEXT DEFAULT '', `cloud_id` TEXT DEFAULT '', `file_path` TEXT DEFAULT '', `share_info` TEXT DEFAULT '', `cache_uri` TEXT DEFAULT '', `thumb_info` TEXT DEFAULT '', `priority` INTEGER NOT NULL DEFAULT 0, `extra` TEXT DEFAULT '', `server_extra` TEXT DEFAULT '', `check_payload` TEXT DEFAULT '', `limit_type` INTEGER NOT NULL DEFAULT 0, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_size` INTEGER NOT NULL, `status` INTEGER NOT NULL, `slice_rule_id` TEXT DEFAULT '', `space_id` TEXT DEFAULT '', `io_url` TEXT DEFAULT '', `complete_url` TEXT DEFAULT '', `error_code` INTEGER NOT NULL, `sub_error_code` INTEGER NOT NULL, `error_msg` TEXT DEFAULT '', `update_time` INTEGER NOT NULL DEFAULT 0, `ignore_space_logic` INTEGER NOT NULL DEFAULT 0, `server_md5` TEXT DEFAULT '', `sub_download_type` INTEGER NOT NULL DEFAULT 0, `download_support_range` INTEGER NOT NULL DEFAULT 0, `user_route` TEXT DEFAULT '')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VelneLin` (`cloudkey` TEXT NOT NULL DEFAULT '', `cloudvalue` TEXT DEFAULT '', PRIMARY KEY(`cloudkey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudSliceFile` (`file_task_id` INTEGER NOT NULL, `size` INTEGER NOT NULL, `number` INTEGER NOT NULL, `chunk_size` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `error_code` INTEGER NOT NULL DEFAULT 0, `error_msg` TEXT DEFAULT '', PRIMARY KEY(`file_task_id`, `number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudTransferRecordEntity` (`_key` TEXT NOT NULL, `transfer_type` INTEGER NOT NULL, `file_size` INTEGER NOT NULL DEFAULT 0, `data` INTEGER NOT NULL, `success_count` INTEGER NOT NULL, `fail_count` INTEGER NOT NULL, PRIMARY KEY(`_key`))");
        // The master row always has the same id, so INSERT OR REPLACE keeps exactly one row and
        // only overwrites its hash. The same hash string is passed again after this callback, and
        // the two copies are kept equal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7999c3ed1c4cc084f34886c910feeff8')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the four data tables with all their rows. room_master_table is not dropped.
        _db.execSQL("DROP TABLE IF EXISTS `CloudIOFile`");
        _db.execSQL("DROP TABLE IF EXISTS `VelneLin`");
        _db.execSQL("DROP TABLE IF EXISTS `CloudSliceFile`");
        _db.execSQL("DROP TABLE IF EXISTS `CloudTransferRecordEntity`");
        int _index = CloudCkSpecialBase_Impl.DB_INDEX;
        CloudCkSpecialBase_Impl _database = CloudCkSpecialBase_Impl.this;
        List<? extends RoomDatabase.Callback> _callbacks = _database.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            _database.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        int _index = CloudCkSpecialBase_Impl.DB_INDEX;
        CloudCkSpecialBase_Impl _database = CloudCkSpecialBase_Impl.this;
        List<? extends RoomDatabase.Callback> _callbacks = _database.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            _database.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        CloudCkSpecialBase_Impl _database = CloudCkSpecialBase_Impl.this;
        int _index = CloudCkSpecialBase_Impl.DB_INDEX;
        // remember the opened database and start invalidation tracking on it
        _database.mDatabase = _db;
        CloudCkSpecialBase_Impl.this.internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> _callbacks = CloudCkSpecialBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CloudCkSpecialBase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected CloudIOFile layout, sized for its 32 columns. Each entry lines up with the
        // CREATE statement as name, type, true where NOT NULL, position in the primary key (0 when
        // not a key column), and the DEFAULT text or null when there is none.
        final HashMap<String, TableInfo.Column> _columnsCloudIOFile = new HashMap<String, TableInfo.Column>(32);
        _columnsCloudIOFile.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("module", new TableInfo.Column("module", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCloudIOFile.put("file_uri", new TableInfo.Column("file_uri", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("cloud_id", new TableInfo.Column("cloud_id", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("share_info", new TableInfo.Column("share_info", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("cache_uri", new TableInfo.Column("cache_uri", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("thumb_info", new TableInfo.Column("thumb_info", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, "0", 1));
        _columnsCloudIOFile.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("server_extra", new TableInfo.Column("server_extra", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("check_payload", new TableInfo.Column("check_payload", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("limit_type", new TableInfo.Column("limit_type", "INTEGER", true, 0, "0", 1));
        // _id is the only key column, with position 1 and no default, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL.
        _columnsCloudIOFile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsCloudIOFile.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
        _columnsCloudIOFile.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsCloudIOFile.put("slice_rule_id", new TableInfo.Column("slice_rule_id", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("space_id", new TableInfo.Column("space_id", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("io_url", new TableInfo.Column("io_url", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("complete_url", new TableInfo.Column("complete_url", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1));
        _columnsCloudIOFile.put("sub_error_code", new TableInfo.Column("sub_error_code", "INTEGER", true, 0, null, 1));
        _columnsCloudIOFile.put("error_msg", new TableInfo.Column("error_msg", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1));
        _columnsCloudIOFile.put("ignore_space_logic", new TableInfo.Column("ignore_space_logic", "INTEGER", true, 0, "0", 1));
        _columnsCloudIOFile.put("server_md5", new TableInfo.Column("server_md5", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("sub_download_type", new TableInfo.Column("sub_download_type", "INTEGER", true, 0, "0", 1));
        _columnsCloudIOFile.put("download_support_range", new TableInfo.Column("download_support_range", "INTEGER", true, 0, "0", 1));
        _columnsCloudIOFile.put("user_route", new TableInfo.Column("user_route", "TEXT", false, 0, "''", 1));
        final HashSet _foreignKeysCloudIOFile = new HashSet(0);
        final HashSet _indicesCloudIOFile = new HashSet(0);
        final TableInfo _infoCloudIOFile = new TableInfo("CloudIOFile", _columnsCloudIOFile, _foreignKeysCloudIOFile, _indicesCloudIOFile);
        final TableInfo _existingCloudIOFile = TableInfo.read(_db, "CloudIOFile");
        // The expected table is compared as a whole with the one read from the open file. Any
        // difference in type, nullability, key position or default returns a failed result that
        // prints both sides. Tables after the first mismatch are not checked.
        if (! _infoCloudIOFile.equals(_existingCloudIOFile)) {
          return new RoomOpenHelper.ValidationResult(false, "CloudIOFile(com.heytap.cloudkit.libsync.service.CloudIOFile).\n"
                  + " Expected:\n" + _infoCloudIOFile + "\n"
                  + " Found:\n" + _existingCloudIOFile);
        }
        final HashMap<String, TableInfo.Column> _columnsVelneLin = new HashMap<String, TableInfo.Column>(2);
        // cloudkey is NOT NULL with default '' and is the only key column.
        _columnsVelneLin.put("cloudkey", new TableInfo.Column("cloudkey", "TEXT", true, 1, "''", 1));
        _columnsVelneLin.put("cloudvalue", new TableInfo.Column("cloudvalue", "TEXT", false, 0, "''", 1));
        final HashSet _foreignKeysVelneLin = new HashSet(0);
        final HashSet _indicesVelneLin = new HashSet(0);
        final TableInfo _infoVelneLin = new TableInfo("VelneLin", _columnsVelneLin, _foreignKeysVelneLin, _indicesVelneLin);
        final TableInfo _existingVelneLin = TableInfo.read(_db, "VelneLin");
        if (! _infoVelneLin.equals(_existingVelneLin)) {
          return new RoomOpenHelper.ValidationResult(false, "VelneLin(com.heytap.cloudkit.libcommon.db.kv.VelneLin).\n"
                  + " Expected:\n" + _infoVelneLin + "\n"
                  + " Found:\n" + _existingVelneLin);
        }
        final HashMap<String, TableInfo.Column> _columnsCloudSliceFile = new HashMap<String, TableInfo.Column>(7);
        // Key positions 1 for file_task_id and 2 for number follow the order in PRIMARY
        // KEY(`file_task_id`, `number`). Swapping them would no longer match the stored table.
        _columnsCloudSliceFile.put("file_task_id", new TableInfo.Column("file_task_id", "INTEGER", true, 1, null, 1));
        _columnsCloudSliceFile.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsCloudSliceFile.put("number", new TableInfo.Column("number", "INTEGER", true, 2, null, 1));
        _columnsCloudSliceFile.put("chunk_size", new TableInfo.Column("chunk_size", "INTEGER", true, 0, null, 1));
        _columnsCloudSliceFile.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", 1));
        _columnsCloudSliceFile.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, "0", 1));
        _columnsCloudSliceFile.put("error_msg", new TableInfo.Column("error_msg", "TEXT", false, 0, "''", 1));
        final HashSet _foreignKeysCloudSliceFile = new HashSet(0);
        final HashSet _indicesCloudSliceFile = new HashSet(0);
        final TableInfo _infoCloudSliceFile = new TableInfo("CloudSliceFile", _columnsCloudSliceFile, _foreignKeysCloudSliceFile, _indicesCloudSliceFile);
        final TableInfo _existingCloudSliceFile = TableInfo.read(_db, "CloudSliceFile");
        if (! _infoCloudSliceFile.equals(_existingCloudSliceFile)) {
          return new RoomOpenHelper.ValidationResult(false, "CloudSliceFile(com.heytap.cloudkit.libcommon.db.io.CloudSliceFile).\n"
                  + " Expected:\n" + _infoCloudSliceFile + "\n"
                  + " Found:\n" + _existingCloudSliceFile);
        }
        final HashMap<String, TableInfo.Column> _columnsCloudTransferRecordEntity = new HashMap<String, TableInfo.Column>(6);
        // _key is NOT NULL with no default, so every insert has to supply it.
        _columnsCloudTransferRecordEntity.put("_key", new TableInfo.Column("_key", "TEXT", true, 1, null, 1));
        _columnsCloudTransferRecordEntity.put("transfer_type", new TableInfo.Column("transfer_type", "INTEGER", true, 0, null, 1));
        _columnsCloudTransferRecordEntity.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, "0", 1));
        _columnsCloudTransferRecordEntity.put("data", new TableInfo.Column("data", "INTEGER", true, 0, null, 1));
        _columnsCloudTransferRecordEntity.put("success_count", new TableInfo.Column("success_count", "INTEGER", true, 0, null, 1));
        _columnsCloudTransferRecordEntity.put("fail_count", new TableInfo.Column("fail_count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCloudTransferRecordEntity = new HashSet(0);
        final HashSet _indicesCloudTransferRecordEntity = new HashSet(0);
        final TableInfo _infoCloudTransferRecordEntity = new TableInfo("CloudTransferRecordEntity", _columnsCloudTransferRecordEntity, _foreignKeysCloudTransferRecordEntity, _indicesCloudTransferRecordEntity);
        final TableInfo _existingCloudTransferRecordEntity = TableInfo.read(_db, "CloudTransferRecordEntity");
        if (! _infoCloudTransferRecordEntity.equals(_existingCloudTransferRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CloudTransferRecordEntity(com.heytap.cloudkit.libcommon.db.io.CloudTransferRecordEntity).\n"
                  + " Expected:\n" + _infoCloudTransferRecordEntity + "\n"
                  + " Found:\n" + _existingCloudTransferRecordEntity);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7999c3ed1c4cc084f34886c910feeff8", "d11ccfb34d6647af47cafebd68c9c579");
    // The result combines config.context, config.name and the open callback above.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    return config.sqliteOpenHelperFactory.create(_builder.build());
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No converter classes are registered for any of the four DAO interfaces.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CloudIOFileDao.class, Collections.emptyList());
    _typeConvertersMap.put(KeyValueDao.class, Collections.emptyList());
    _typeConvertersMap.put(SliceDao.class, Collections.emptyList());
    _typeConvertersMap.put(TransferRecordStore.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final CloudIOFileDao getIoFileDao() {
    // Double-checked creation: the unlocked read serves later calls, and the second check inside
    // synchronized(this) stops two threads from each building a DAO. All four getters lock the
    // same monitor.
    if (ioFileDao != null) {
      return ioFileDao;
    } else {
      synchronized(this) {
        if(ioFileDao == null) {
          ioFileDao = new CloudIOFileDao_Impl(this);
        }
        return ioFileDao;
      }
    }
  }

  @Override
  public final KeyValueDao getSliceFileDao() {
    // The field holds a VelneLinDaoImpl, returned as KeyValueDao.
    if (sliceFileDao != null) {
      return sliceFileDao;
    } else {
      synchronized(this) {
        if(sliceFileDao == null) {
          sliceFileDao = new VelneLinDaoImpl(this);
        }
        return sliceFileDao;
      }
    }
  }

  @Override
  public final SliceDao getKeyValueDao() {
    // The field holds a CloudSliceDaoImpl, returned as SliceDao.
    if (keyValueDao != null) {
      return keyValueDao;
    } else {
      synchronized(this) {
        if(keyValueDao == null) {
          keyValueDao = new CloudSliceDaoImpl(this);
        }
        return keyValueDao;
      }
    }
  }

  @Override
  public final TransferRecordStore getTransferRecordDao() {
    if (transferRecordDao != null) {
      return transferRecordDao;
    } else {
      synchronized(this) {
        if(transferRecordDao == null) {
          transferRecordDao = new TransferRecordCkSpecialDaoImpl(this);
        }
        return transferRecordDao;
      }
    }
  }

  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CloudIOFile`");
      _db.execSQL("DELETE FROM `VelneLin`");
      _db.execSQL("DELETE FROM `CloudSliceFile`");
      _db.execSQL("DELETE FROM `CloudTransferRecordEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
