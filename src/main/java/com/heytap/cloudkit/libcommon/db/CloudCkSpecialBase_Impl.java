package com.heytap.cloudkit.libcommon.db;

import androidx.room.RoomDatabase;
import androidx.room.f;
import androidx.room.i_2;
import androidx.room.q_2;

import c1.d_2;

import velnelin.VelneLinDaoImpl;
import velnelin.KeyValueDao;

import app.cloud.dao.CloudIOFileDao;
import app.cloud.dao.CloudIOFileDaoImpl3;
import app.cloud.dao.CloudSliceDaoImpl;
import app.cloud.dao.SliceDao;
import app.cloud.dao.TransferRecordDaoImpl2;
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
 * table names in e() describe the same schema, so they have to change together.
 */
public final class CloudCkSpecialBase_Impl extends CloudCkSpecialBase {
  public static final int DB_INDEX;

  /**
   * Each DAO field starts null and its getter fills it once. Because the field is volatile, the
   * getter's unlocked first check sees a fully assigned object.
   */
  public volatile CloudIOFileDaoImpl3 ioFileDao;

  public volatile VelneLinDaoImpl sliceFileDao;

  public volatile CloudSliceDaoImpl keyValueDao;

  public volatile TransferRecordDaoImpl2 transferRecordDao;

  static {
    DB_INDEX = 0;
  }

  @Override
  public final i_2 e() {
    // Both maps are empty because this schema has no shadow tables and no views. The four names
    // passed after them match the four tables created below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i_2(this, _shadowTablesMap, _viewTables, "CloudIOFile","VelneLin","CloudSliceFile","CloudTransferRecordEntity");
  }

  @Override
  public final d1.c_2 f(f config) {
    final q_2 _openCallback = new q_2(config, new q_2.a_2(2) {
      @Override
      public final void a(e1.a_2 _db) {
        // Every statement uses IF NOT EXISTS, so running it over tables that already exist leaves
        // them and their rows unchanged. The column names, types, NOT NULL flags and defaults here
        // mirror the maps checked in the validation step.
        _db.n("CREATE TABLE IF NOT EXISTS `CloudIOFile` (`record_id` TEXT DEFAULT '', `module` TEXT DEFAULT '', `zone` TEXT DEFAULT '', `type` INTEGER NOT NULL, `file_uri` TEXT DEFAULT '', `md5` TEXT DEFAULT '', `cloud_id` TEXT DEFAULT '', `file_path` TEXT DEFAULT '', `share_info` TEXT DEFAULT '', `cache_uri` TEXT DEFAULT '', `thumb_info` TEXT DEFAULT '', `priority` INTEGER NOT NULL DEFAULT 0, `extra` TEXT DEFAULT '', `server_extra` TEXT DEFAULT '', `check_payload` TEXT DEFAULT '', `limit_type` INTEGER NOT NULL DEFAULT 0, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_size` INTEGER NOT NULL, `status` INTEGER NOT NULL, `slice_rule_id` TEXT DEFAULT '', `space_id` TEXT DEFAULT '', `io_url` TEXT DEFAULT '', `complete_url` TEXT DEFAULT '', `error_code` INTEGER NOT NULL, `sub_error_code` INTEGER NOT NULL, `error_msg` TEXT DEFAULT '', `update_time` INTEGER NOT NULL DEFAULT 0, `ignore_space_logic` INTEGER NOT NULL DEFAULT 0, `server_md5` TEXT DEFAULT '', `sub_download_type` INTEGER NOT NULL DEFAULT 0, `download_support_range` INTEGER NOT NULL DEFAULT 0, `user_route` TEXT DEFAULT '')");
        _db.n("CREATE TABLE IF NOT EXISTS `VelneLin` (`cloudkey` TEXT NOT NULL DEFAULT '', `cloudvalue` TEXT DEFAULT '', PRIMARY KEY(`cloudkey`))");
        _db.n("CREATE TABLE IF NOT EXISTS `CloudSliceFile` (`file_task_id` INTEGER NOT NULL, `size` INTEGER NOT NULL, `number` INTEGER NOT NULL, `chunk_size` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `error_code` INTEGER NOT NULL DEFAULT 0, `error_msg` TEXT DEFAULT '', PRIMARY KEY(`file_task_id`, `number`))");
        _db.n("CREATE TABLE IF NOT EXISTS `CloudTransferRecordEntity` (`_key` TEXT NOT NULL, `transfer_type` INTEGER NOT NULL, `file_size` INTEGER NOT NULL DEFAULT 0, `data` INTEGER NOT NULL, `success_count` INTEGER NOT NULL, `fail_count` INTEGER NOT NULL, PRIMARY KEY(`_key`))");
        // The master row always has the same id, so INSERT OR REPLACE keeps exactly one row and
        // only overwrites its hash. The same hash string is passed again after this callback, and
        // the two copies are kept equal.
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7999c3ed1c4cc084f34886c910feeff8')");
      }

      @Override
      public final void b(e1.a_2 _db) {
        // Drops the four data tables with all their rows. room_master_table is not dropped.
        _db.n("DROP TABLE IF EXISTS `CloudIOFile`");
        _db.n("DROP TABLE IF EXISTS `VelneLin`");
        _db.n("DROP TABLE IF EXISTS `CloudSliceFile`");
        _db.n("DROP TABLE IF EXISTS `CloudTransferRecordEntity`");
        int _index = CloudCkSpecialBase_Impl.DB_INDEX;
        RoomDatabase _database = CloudCkSpecialBase_Impl.this;
        List<RoomDatabase.b_2> _callbacks = _database.g;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            _database.g.get(_i).getClass();
          }
        }
      }

      @Override
      public final void c() {
        int _index = CloudCkSpecialBase_Impl.DB_INDEX;
        RoomDatabase _database = CloudCkSpecialBase_Impl.this;
        List<RoomDatabase.b_2> _callbacks = _database.g;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            _database.g.get(_i).getClass();
          }
        }
      }

      @Override
      public final void d(e1.a_2 _db) {
        RoomDatabase _database = CloudCkSpecialBase_Impl.this;
        int _index = CloudCkSpecialBase_Impl.DB_INDEX;
        // remember the opened database and start invalidation tracking on it
        _database.a_5 = _db;
        CloudCkSpecialBase_Impl.this.k(_db);
        List<RoomDatabase.b_2> _callbacks = CloudCkSpecialBase_Impl.this.g;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CloudCkSpecialBase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public final void e(e1.a_2 _db) {
        c1.c_2.a(_db);
      }

      @Override
      public final q_2.b_2 f(e1.a_2 _db) {
        // Expected CloudIOFile layout, sized for its 32 columns. Each entry lines up with the
        // CREATE statement as name, type, true where NOT NULL, position in the primary key (0 when
        // not a key column), and the DEFAULT text or null when there is none.
        final HashMap<String, d_2.a_2> _columnsCloudIOFile = new HashMap<String, d_2.a_2>(32);
        _columnsCloudIOFile.put("record_id", new d_2.a_2("record_id", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("module", new d_2.a_2("module", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("zone", new d_2.a_2("zone", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("type", new d_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsCloudIOFile.put("file_uri", new d_2.a_2("file_uri", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("md5", new d_2.a_2("md5", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("cloud_id", new d_2.a_2("cloud_id", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("file_path", new d_2.a_2("file_path", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("share_info", new d_2.a_2("share_info", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("cache_uri", new d_2.a_2("cache_uri", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("thumb_info", new d_2.a_2("thumb_info", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("priority", new d_2.a_2("priority", "INTEGER", true, 0, "0", 1));
        _columnsCloudIOFile.put("extra", new d_2.a_2("extra", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("server_extra", new d_2.a_2("server_extra", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("check_payload", new d_2.a_2("check_payload", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("limit_type", new d_2.a_2("limit_type", "INTEGER", true, 0, "0", 1));
        // _id is the only key column, with position 1 and no default, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL.
        _columnsCloudIOFile.put("_id", new d_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsCloudIOFile.put("file_size", new d_2.a_2("file_size", "INTEGER", true, 0, null, 1));
        _columnsCloudIOFile.put("status", new d_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsCloudIOFile.put("slice_rule_id", new d_2.a_2("slice_rule_id", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("space_id", new d_2.a_2("space_id", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("io_url", new d_2.a_2("io_url", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("complete_url", new d_2.a_2("complete_url", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("error_code", new d_2.a_2("error_code", "INTEGER", true, 0, null, 1));
        _columnsCloudIOFile.put("sub_error_code", new d_2.a_2("sub_error_code", "INTEGER", true, 0, null, 1));
        _columnsCloudIOFile.put("error_msg", new d_2.a_2("error_msg", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("update_time", new d_2.a_2("update_time", "INTEGER", true, 0, "0", 1));
        _columnsCloudIOFile.put("ignore_space_logic", new d_2.a_2("ignore_space_logic", "INTEGER", true, 0, "0", 1));
        _columnsCloudIOFile.put("server_md5", new d_2.a_2("server_md5", "TEXT", false, 0, "''", 1));
        _columnsCloudIOFile.put("sub_download_type", new d_2.a_2("sub_download_type", "INTEGER", true, 0, "0", 1));
        _columnsCloudIOFile.put("download_support_range", new d_2.a_2("download_support_range", "INTEGER", true, 0, "0", 1));
        _columnsCloudIOFile.put("user_route", new d_2.a_2("user_route", "TEXT", false, 0, "''", 1));
        final HashSet _foreignKeysCloudIOFile = new HashSet(0);
        final HashSet _indicesCloudIOFile = new HashSet(0);
        final d_2 _infoCloudIOFile = new d_2("CloudIOFile", _columnsCloudIOFile, _foreignKeysCloudIOFile, _indicesCloudIOFile);
        final d_2 _existingCloudIOFile = d_2.a(_db, "CloudIOFile");
        // The expected table is compared as a whole with the one read from the open file. Any
        // difference in type, nullability, key position or default returns a failed result that
        // prints both sides. Tables after the first mismatch are not checked.
        if (! _infoCloudIOFile.equals(_existingCloudIOFile)) {
          return new q_2.b_2(false, "CloudIOFile(com.heytap.cloudkit.libsync.service.CloudIOFile).\n"
                  + " Expected:\n" + _infoCloudIOFile + "\n"
                  + " Found:\n" + _existingCloudIOFile);
        }
        final HashMap<String, d_2.a_2> _columnsVelneLin = new HashMap<String, d_2.a_2>(2);
        // cloudkey is NOT NULL with default '' and is the only key column.
        _columnsVelneLin.put("cloudkey", new d_2.a_2("cloudkey", "TEXT", true, 1, "''", 1));
        _columnsVelneLin.put("cloudvalue", new d_2.a_2("cloudvalue", "TEXT", false, 0, "''", 1));
        final HashSet _foreignKeysVelneLin = new HashSet(0);
        final HashSet _indicesVelneLin = new HashSet(0);
        final d_2 _infoVelneLin = new d_2("VelneLin", _columnsVelneLin, _foreignKeysVelneLin, _indicesVelneLin);
        final d_2 _existingVelneLin = d_2.a(_db, "VelneLin");
        if (! _infoVelneLin.equals(_existingVelneLin)) {
          return new q_2.b_2(false, "VelneLin(com.heytap.cloudkit.libcommon.db.kv.VelneLin).\n"
                  + " Expected:\n" + _infoVelneLin + "\n"
                  + " Found:\n" + _existingVelneLin);
        }
        final HashMap<String, d_2.a_2> _columnsCloudSliceFile = new HashMap<String, d_2.a_2>(7);
        // Key positions 1 for file_task_id and 2 for number follow the order in PRIMARY
        // KEY(`file_task_id`, `number`). Swapping them would no longer match the stored table.
        _columnsCloudSliceFile.put("file_task_id", new d_2.a_2("file_task_id", "INTEGER", true, 1, null, 1));
        _columnsCloudSliceFile.put("size", new d_2.a_2("size", "INTEGER", true, 0, null, 1));
        _columnsCloudSliceFile.put("number", new d_2.a_2("number", "INTEGER", true, 2, null, 1));
        _columnsCloudSliceFile.put("chunk_size", new d_2.a_2("chunk_size", "INTEGER", true, 0, null, 1));
        _columnsCloudSliceFile.put("status", new d_2.a_2("status", "INTEGER", true, 0, "0", 1));
        _columnsCloudSliceFile.put("error_code", new d_2.a_2("error_code", "INTEGER", true, 0, "0", 1));
        _columnsCloudSliceFile.put("error_msg", new d_2.a_2("error_msg", "TEXT", false, 0, "''", 1));
        final HashSet _foreignKeysCloudSliceFile = new HashSet(0);
        final HashSet _indicesCloudSliceFile = new HashSet(0);
        final d_2 _infoCloudSliceFile = new d_2("CloudSliceFile", _columnsCloudSliceFile, _foreignKeysCloudSliceFile, _indicesCloudSliceFile);
        final d_2 _existingCloudSliceFile = d_2.a(_db, "CloudSliceFile");
        if (! _infoCloudSliceFile.equals(_existingCloudSliceFile)) {
          return new q_2.b_2(false, "CloudSliceFile(com.heytap.cloudkit.libcommon.db.io.CloudSliceFile).\n"
                  + " Expected:\n" + _infoCloudSliceFile + "\n"
                  + " Found:\n" + _existingCloudSliceFile);
        }
        final HashMap<String, d_2.a_2> _columnsCloudTransferRecordEntity = new HashMap<String, d_2.a_2>(6);
        // _key is NOT NULL with no default, so every insert has to supply it.
        _columnsCloudTransferRecordEntity.put("_key", new d_2.a_2("_key", "TEXT", true, 1, null, 1));
        _columnsCloudTransferRecordEntity.put("transfer_type", new d_2.a_2("transfer_type", "INTEGER", true, 0, null, 1));
        _columnsCloudTransferRecordEntity.put("file_size", new d_2.a_2("file_size", "INTEGER", true, 0, "0", 1));
        _columnsCloudTransferRecordEntity.put("data", new d_2.a_2("data", "INTEGER", true, 0, null, 1));
        _columnsCloudTransferRecordEntity.put("success_count", new d_2.a_2("success_count", "INTEGER", true, 0, null, 1));
        _columnsCloudTransferRecordEntity.put("fail_count", new d_2.a_2("fail_count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCloudTransferRecordEntity = new HashSet(0);
        final HashSet _indicesCloudTransferRecordEntity = new HashSet(0);
        final d_2 _infoCloudTransferRecordEntity = new d_2("CloudTransferRecordEntity", _columnsCloudTransferRecordEntity, _foreignKeysCloudTransferRecordEntity, _indicesCloudTransferRecordEntity);
        final d_2 _existingCloudTransferRecordEntity = d_2.a(_db, "CloudTransferRecordEntity");
        if (! _infoCloudTransferRecordEntity.equals(_existingCloudTransferRecordEntity)) {
          return new q_2.b_2(false, "CloudTransferRecordEntity(com.heytap.cloudkit.libcommon.db.io.CloudTransferRecordEntity).\n"
                  + " Expected:\n" + _infoCloudTransferRecordEntity + "\n"
                  + " Found:\n" + _existingCloudTransferRecordEntity);
        }
        // Reached only when all four tables match.
        return new q_2.b_2(true, null);
      }
    }, "7999c3ed1c4cc084f34886c910feeff8", "d11ccfb34d6647af47cafebd68c9c579");
    // The result combines config.b, config.c and the open callback above.
    final d1.c_2.b_2.a_2 _builder = d1.c_2.b_2.a(config.b);
    _builder.b = config.c;
    _builder.c = _openCallback;
    return ((e1.c_2)config.a).a(_builder.a());
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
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
          ioFileDao = new CloudIOFileDaoImpl3(this);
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
          transferRecordDao = new TransferRecordDaoImpl2(this);
        }
        return transferRecordDao;
      }
    }
  }
}
