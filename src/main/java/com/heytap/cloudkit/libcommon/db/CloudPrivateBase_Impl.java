package com.heytap.cloudkit.libcommon.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import c1.d_2;

import velnelin.VelneLinDaoImpl2;
import app.cloud.dao.CloudSliceDaoImpl2;
import app.cloud.dao.CloudTransferRecordDaoImpl;
import velnelin.KeyValueDao;
import app.cloud.dao.SliceDao;
import dao.TransferRecordDao;

import app.cloud.dao.CloudIOFileDao_Impl;
import app.cloud.dao.TransferRecordStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Room database with four tables; each DAO is created lazily and kept in a volatile field. The
 * field names do not match the DAO types they hold, so go by the type.
 */
public final class CloudPrivateBase_Impl extends CloudPrivateBase {

    public volatile VelneLinDaoImpl2 ioFileDao;

    public volatile CloudIOFileDao_Impl keyValueDao;

    public volatile CloudSliceDaoImpl2 sliceFileDao;

    public volatile CloudTransferRecordDaoImpl transferRecordDao;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final InvalidationTracker e() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Observers are told about changes only for these four names. A table added in a() must
        // also be listed here.
        return new InvalidationTracker(this, hashMap, hashMap2, new String[]{"CloudIOFile", "VelneLin", "CloudSliceFile", "CloudTransferRecordEntity"});
    }

    @Override
    public final d1.c_2 f(DatabaseConfiguration config) {
        // Schema version 4. The first hash passed to this helper must equal the identity_hash
        // written into room_master_table in a(), or opening fails the identity check.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {

            @Override
            public final void a(e1.a_2 db) {
                // IF NOT EXISTS makes a rerun leave existing tables and rows untouched.
                db.n("CREATE TABLE IF NOT EXISTS `CloudIOFile` (`record_id` TEXT DEFAULT '', `module` TEXT DEFAULT '', `zone` TEXT DEFAULT '', `type` INTEGER NOT NULL, `file_uri` TEXT DEFAULT '', `md5` TEXT DEFAULT '', `cloud_id` TEXT DEFAULT '', `file_path` TEXT DEFAULT '', `share_info` TEXT DEFAULT '', `cache_uri` TEXT DEFAULT '', `thumb_info` TEXT DEFAULT '', `priority` INTEGER NOT NULL DEFAULT 0, `extra` TEXT DEFAULT '', `server_extra` TEXT DEFAULT '', `check_payload` TEXT DEFAULT '', `limit_type` INTEGER NOT NULL DEFAULT 0, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_size` INTEGER NOT NULL, `status` INTEGER NOT NULL, `slice_rule_id` TEXT DEFAULT '', `space_id` TEXT DEFAULT '', `io_url` TEXT DEFAULT '', `complete_url` TEXT DEFAULT '', `error_code` INTEGER NOT NULL, `sub_error_code` INTEGER NOT NULL, `error_msg` TEXT DEFAULT '', `update_time` INTEGER NOT NULL DEFAULT 0, `ignore_space_logic` INTEGER NOT NULL DEFAULT 0, `server_md5` TEXT DEFAULT '', `sub_download_type` INTEGER NOT NULL DEFAULT 0, `download_support_range` INTEGER NOT NULL DEFAULT 0, `user_route` TEXT DEFAULT '')");
                // cloudkey is the primary key, so a second row with the same key conflicts instead
                // of adding a duplicate.
                db.n("CREATE TABLE IF NOT EXISTS `VelneLin` (`cloudkey` TEXT NOT NULL DEFAULT '', `cloudvalue` TEXT DEFAULT '', PRIMARY KEY(`cloudkey`))");
                // The composite key allows one row per (file_task_id, number) pair, for example
                // task 7 with slices 0, 1 and 2.
                db.n("CREATE TABLE IF NOT EXISTS `CloudSliceFile` (`file_task_id` INTEGER NOT NULL, `size` INTEGER NOT NULL, `number` INTEGER NOT NULL, `chunk_size` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `error_code` INTEGER NOT NULL DEFAULT 0, `error_msg` TEXT DEFAULT '', PRIMARY KEY(`file_task_id`, `number`))");
                db.n("CREATE TABLE IF NOT EXISTS `CloudTransferRecordEntity` (`_key` TEXT NOT NULL, `transfer_type` INTEGER NOT NULL, `file_size` INTEGER NOT NULL DEFAULT 0, `data` INTEGER NOT NULL, `success_count` INTEGER NOT NULL, `fail_count` INTEGER NOT NULL, PRIMARY KEY(`_key`))");
                // A single row with fixed id 42. INSERT OR REPLACE overwrites it, so repeated
                // calls never add a second row.
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7999c3ed1c4cc084f34886c910feeff8')");
            }

            @Override
            public final void b(e1.a_2 db) {
                // IF EXISTS lets this run even when some tables were never created.
                db.n("DROP TABLE IF EXISTS `CloudIOFile`");
                db.n("DROP TABLE IF EXISTS `VelneLin`");
                db.n("DROP TABLE IF EXISTS `CloudSliceFile`");
                db.n("DROP TABLE IF EXISTS `CloudTransferRecordEntity`");
                List list = CloudPrivateBase_Impl.this.g;
                if (list != null) {
                    int i = 0;
                    for (int size = list.size(); i < size; i++) {
                        ((RoomDatabase.Callback) CloudPrivateBase_Impl.this.g.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                List list = CloudPrivateBase_Impl.this.g;
                if (list != null) {
                    int i = 0;
                    for (int size = list.size(); i < size; i++) {
                        ((RoomDatabase.Callback) CloudPrivateBase_Impl.this.g.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void d(e1.a_2 db) {
                // The handle is stored before k(db) and the callbacks run, so they see the open
                // database.
                CloudPrivateBase_Impl.this.a_5 = db;
                CloudPrivateBase_Impl.this.k(db);
                List list = CloudPrivateBase_Impl.this.g;
                if (list != null) {
                    int i = 0;
                    for (int size = list.size(); i < size; i++) {
                        ((RoomDatabase.Callback) CloudPrivateBase_Impl.this.g.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void e(e1.a_2 db) {
                c1.c_2.a(db);
            }

            // Compares each table's expected column layout with the one found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult f(e1.a_2 db) {
                // Each entry must match the CREATE TABLE text in a(): type, NOT NULL, key position
                // and default. Changing one side without the other makes validation fail.
                HashMap hashMap = new HashMap(32);
                hashMap.put("record_id", new d_2.a_2("record_id", "TEXT", false, 0, "''", 1));
                hashMap.put("module", new d_2.a_2("module", "TEXT", false, 0, "''", 1));
                hashMap.put("zone", new d_2.a_2("zone", "TEXT", false, 0, "''", 1));
                hashMap.put("type", new d_2.a_2("type", "INTEGER", true, 0, null, 1));
                hashMap.put("file_uri", new d_2.a_2("file_uri", "TEXT", false, 0, "''", 1));
                hashMap.put("md5", new d_2.a_2("md5", "TEXT", false, 0, "''", 1));
                hashMap.put("cloud_id", new d_2.a_2("cloud_id", "TEXT", false, 0, "''", 1));
                hashMap.put("file_path", new d_2.a_2("file_path", "TEXT", false, 0, "''", 1));
                hashMap.put("share_info", new d_2.a_2("share_info", "TEXT", false, 0, "''", 1));
                hashMap.put("cache_uri", new d_2.a_2("cache_uri", "TEXT", false, 0, "''", 1));
                hashMap.put("thumb_info", new d_2.a_2("thumb_info", "TEXT", false, 0, "''", 1));
                hashMap.put("priority", new d_2.a_2("priority", "INTEGER", true, 0, "0", 1));
                hashMap.put("extra", new d_2.a_2("extra", "TEXT", false, 0, "''", 1));
                hashMap.put("server_extra", new d_2.a_2("server_extra", "TEXT", false, 0, "''", 1));
                hashMap.put("check_payload", new d_2.a_2("check_payload", "TEXT", false, 0, "''", 1));
                hashMap.put("limit_type", new d_2.a_2("limit_type", "INTEGER", true, 0, "0", 1));
                // _id is the only key column of CloudIOFile, at position 1.
                hashMap.put("_id", new d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                hashMap.put("file_size", new d_2.a_2("file_size", "INTEGER", true, 0, null, 1));
                hashMap.put("status", new d_2.a_2("status", "INTEGER", true, 0, null, 1));
                hashMap.put("slice_rule_id", new d_2.a_2("slice_rule_id", "TEXT", false, 0, "''", 1));
                hashMap.put("space_id", new d_2.a_2("space_id", "TEXT", false, 0, "''", 1));
                hashMap.put("io_url", new d_2.a_2("io_url", "TEXT", false, 0, "''", 1));
                hashMap.put("complete_url", new d_2.a_2("complete_url", "TEXT", false, 0, "''", 1));
                hashMap.put("error_code", new d_2.a_2("error_code", "INTEGER", true, 0, null, 1));
                hashMap.put("sub_error_code", new d_2.a_2("sub_error_code", "INTEGER", true, 0, null, 1));
                hashMap.put("error_msg", new d_2.a_2("error_msg", "TEXT", false, 0, "''", 1));
                hashMap.put("update_time", new d_2.a_2("update_time", "INTEGER", true, 0, "0", 1));
                hashMap.put("ignore_space_logic", new d_2.a_2("ignore_space_logic", "INTEGER", true, 0, "0", 1));
                hashMap.put("server_md5", new d_2.a_2("server_md5", "TEXT", false, 0, "''", 1));
                hashMap.put("sub_download_type", new d_2.a_2("sub_download_type", "INTEGER", true, 0, "0", 1));
                hashMap.put("download_support_range", new d_2.a_2("download_support_range", "INTEGER", true, 0, "0", 1));
                d_2 tableSchema = new d_2("CloudIOFile", hashMap, a.d_2.m(hashMap, "user_route", new d_2.a_2("user_route", "TEXT", false, 0, "''", 1), 0), new HashSet(0));

                d_2 tableSchema2 = d_2.a(db, "CloudIOFile");
                // Checks stop at the first mismatched table, and the message shows both the
                // expected and the found layout.
                if (!tableSchema.equals(tableSchema2)) {
                    return new RoomOpenHelper.ValidationResult(false, a.c_2.d("CloudIOFile(com.heytap.cloudkit.libsync.service.CloudIOFile).\n Expected:\n", tableSchema, "\n Found:\n", tableSchema2));
                }

                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("cloudkey", new d_2.a_2("cloudkey", "TEXT", true, 1, "''", 1));
                d_2 tableSchema3 = new d_2("VelneLin", hashMap2, a.d_2.m(hashMap2, "cloudvalue", new d_2.a_2("cloudvalue", "TEXT", false, 0, "''", 1), 0), new HashSet(0));

                d_2 tableSchema4 = d_2.a(db, "VelneLin");
                if (!tableSchema3.equals(tableSchema4)) {
                    return new RoomOpenHelper.ValidationResult(false, a.c_2.d("VelneLin(com.heytap.cloudkit.libcommon.db.kv.VelneLin).\n Expected:\n", tableSchema3, "\n Found:\n", tableSchema4));
                }

                HashMap hashMap3 = new HashMap(7);
                // file_task_id is at key position 1 and number at 2, the same order as PRIMARY
                // KEY(file_task_id, number).
                hashMap3.put("file_task_id", new d_2.a_2("file_task_id", "INTEGER", true, 1, null, 1));
                hashMap3.put("size", new d_2.a_2("size", "INTEGER", true, 0, null, 1));
                hashMap3.put("number", new d_2.a_2("number", "INTEGER", true, 2, null, 1));
                hashMap3.put("chunk_size", new d_2.a_2("chunk_size", "INTEGER", true, 0, null, 1));
                hashMap3.put("status", new d_2.a_2("status", "INTEGER", true, 0, "0", 1));
                hashMap3.put("error_code", new d_2.a_2("error_code", "INTEGER", true, 0, "0", 1));
                d_2 tableSchema5 = new d_2("CloudSliceFile", hashMap3, a.d_2.m(hashMap3, "error_msg", new d_2.a_2("error_msg", "TEXT", false, 0, "''", 1), 0), new HashSet(0));

                d_2 tableSchema6 = d_2.a(db, "CloudSliceFile");
                if (!tableSchema5.equals(tableSchema6)) {
                    return new RoomOpenHelper.ValidationResult(false, a.c_2.d("CloudSliceFile(com.heytap.cloudkit.libcommon.db.io.CloudSliceFile).\n Expected:\n", tableSchema5, "\n Found:\n", tableSchema6));
                }

                HashMap hashMap4 = new HashMap(6);
                hashMap4.put("_key", new d_2.a_2("_key", "TEXT", true, 1, null, 1));
                hashMap4.put("transfer_type", new d_2.a_2("transfer_type", "INTEGER", true, 0, null, 1));
                hashMap4.put("file_size", new d_2.a_2("file_size", "INTEGER", true, 0, "0", 1));
                hashMap4.put("data", new d_2.a_2("data", "INTEGER", true, 0, null, 1));
                hashMap4.put("success_count", new d_2.a_2("success_count", "INTEGER", true, 0, null, 1));
                d_2 tableSchema7 = new d_2("CloudTransferRecordEntity", hashMap4, a.d_2.m(hashMap4, "fail_count", new d_2.a_2("fail_count", "INTEGER", true, 0, null, 1), 0), new HashSet(0));

                d_2 tableSchema8 = d_2.a(db, "CloudTransferRecordEntity");
                if (!tableSchema7.equals(tableSchema8)) {
                    return new RoomOpenHelper.ValidationResult(false, a.c_2.d("CloudTransferRecordEntity(com.heytap.cloudkit.libcommon.db.io.CloudTransferRecordEntity).\n Expected:\n", tableSchema7, "\n Found:\n", tableSchema8));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

        }, "7999c3ed1c4cc084f34886c910feeff8", "d11ccfb34d6647af47cafebd68c9c579");
        // The open callback built above is attached here, so creating, opening and validating all
        // go through the delegate.
        d1.c_2.b_2.a_2 builder = d1.c_2.b_2.a(config.b);
        builder.b = config.c;
        builder.c = _openCallback;
        d1.c_2.b_2 configuration = builder.a();
        return ((e1.c_2) config.a).a(configuration);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        // Each DAO type maps to an empty list; no extra classes are registered for any of them.
        HashMap hashMap = new HashMap();
        hashMap.put(KeyValueDao.class, Collections.emptyList());
        hashMap.put(TransferRecordStore.class, Collections.emptyList());
        hashMap.put(SliceDao.class, Collections.emptyList());
        hashMap.put(TransferRecordDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked locking. The unlocked read skips synchronizing once the DAO exists, and the
     * second check under the lock stops two racing threads from each creating one. volatile makes
     * a fully built instance visible to the unlocked read.
     */
    @Override
    public final KeyValueDao getSliceFileDao() {
        if (this.ioFileDao != null) {
            return this.ioFileDao;
        }
        synchronized (this) {

            if (this.ioFileDao == null) {
                this.ioFileDao = new VelneLinDaoImpl2(this);
            }
            return this.ioFileDao;
        }
    }

    /**
     * Same lazy pattern. It returns the CloudIOFileDao_Impl held in keyValueDao.
     */
    @Override
    public final TransferRecordStore getIoFileDao() {
        if (this.keyValueDao != null) {
            return this.keyValueDao;
        }
        synchronized (this) {

            if (this.keyValueDao == null) {
                this.keyValueDao = new CloudIOFileDao_Impl(this);
            }
            return this.keyValueDao;
        }
    }

    /**
     * Same lazy pattern. It returns the CloudSliceDaoImpl2 held in sliceFileDao.
     */
    @Override
    public final SliceDao getKeyValueDao() {
        if (this.sliceFileDao != null) {
            return this.sliceFileDao;
        }
        synchronized (this) {

            if (this.sliceFileDao == null) {
                this.sliceFileDao = new CloudSliceDaoImpl2(this);
            }
            return this.sliceFileDao;
        }
    }

    /**
     * Same lazy pattern. Only one CloudTransferRecordDaoImpl is ever created per database
     * instance.
     */
    @Override
    public final TransferRecordDao getTransferRecordDao() {
        if (this.transferRecordDao != null) {
            return this.transferRecordDao;
        }
        synchronized (this) {

            if (this.transferRecordDao == null) {
                this.transferRecordDao = new CloudTransferRecordDaoImpl(this);
            }
            return this.transferRecordDao;
        }
    }
}
