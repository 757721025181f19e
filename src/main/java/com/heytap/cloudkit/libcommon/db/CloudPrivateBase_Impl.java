package com.heytap.cloudkit.libcommon.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.TableInfo;

import velnelin.VelneLinPrivateDaoImpl;
import app.cloud.dao.CloudSlicePrivateDaoImpl;
import app.cloud.dao.CloudTransferRecordDaoImpl;
import velnelin.KeyValueDao;
import app.log.StringUtils;
import app.log.StringUtilsKt;
import app.cloud.dao.SliceDao;

import app.cloud.dao.CloudIOFileDao;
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

    public volatile VelneLinPrivateDaoImpl ioFileDao;

    public volatile CloudIOFileDao_Impl keyValueDao;

    public volatile CloudSlicePrivateDaoImpl sliceFileDao;

    public volatile CloudTransferRecordDaoImpl transferRecordDao;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Observers are told about changes only for these four names. A table added in createAllTables() must
        // also be listed here.
        return new InvalidationTracker(this, hashMap, hashMap2, new String[]{"CloudIOFile", "VelneLin", "CloudSliceFile", "CloudTransferRecordEntity"});
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 4. The first hash passed to this helper must equal the identity_hash
        // written into room_master_table in createAllTables(), or opening fails the identity check.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {

            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes a rerun leave existing tables and rows untouched.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CloudIOFile` (`record_id` TEXT DEFAULT '', `module` TEXT DEFAULT '', `zone` TEXT DEFAULT '', `type` INTEGER NOT NULL, `file_uri` TEXT DEFAULT '', `md5` TEXT DEFAULT '', `cloud_id` TEXT DEFAULT '', `file_path` TEXT DEFAULT '', `share_info` TEXT DEFAULT '', `cache_uri` TEXT DEFAULT '', `thumb_info` TEXT DEFAULT '', `priority` INTEGER NOT NULL DEFAULT 0, `extra` TEXT DEFAULT '', `server_extra` TEXT DEFAULT '', `check_payload` TEXT DEFAULT '', `limit_type` INTEGER NOT NULL DEFAULT 0, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_size` INTEGER NOT NULL, `status` INTEGER NOT NULL, `slice_rule_id` TEXT DEFAULT '', `space_id` TEXT DEFAULT '', `io_url` TEXT DEFAULT '', `complete_url` TEXT DEFAULT '', `error_code` INTEGER NOT NULL, `sub_error_code` INTEGER NOT NULL, `error_msg` TEXT DEFAULT '', `update_time` INTEGER NOT NULL DEFAULT 0, `ignore_space_logic` INTEGER NOT NULL DEFAULT 0, `server_md5` TEXT DEFAULT '', `sub_download_type` INTEGER NOT NULL DEFAULT 0, `download_support_range` INTEGER NOT NULL DEFAULT 0, `user_route` TEXT DEFAULT '')");
                // cloudkey is the primary key, so a second row with the same key conflicts instead
                // of adding a duplicate.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VelneLin` (`cloudkey` TEXT NOT NULL DEFAULT '', `cloudvalue` TEXT DEFAULT '', PRIMARY KEY(`cloudkey`))");
                // The composite key allows one row per (file_task_id, number) pair, for example
                // task 7 with slices 0, 1 and 2.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CloudSliceFile` (`file_task_id` INTEGER NOT NULL, `size` INTEGER NOT NULL, `number` INTEGER NOT NULL, `chunk_size` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `error_code` INTEGER NOT NULL DEFAULT 0, `error_msg` TEXT DEFAULT '', PRIMARY KEY(`file_task_id`, `number`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CloudTransferRecordEntity` (`_key` TEXT NOT NULL, `transfer_type` INTEGER NOT NULL, `file_size` INTEGER NOT NULL DEFAULT 0, `data` INTEGER NOT NULL, `success_count` INTEGER NOT NULL, `fail_count` INTEGER NOT NULL, PRIMARY KEY(`_key`))");
                // A single row with fixed id 42. INSERT OR REPLACE overwrites it, so repeated
                // calls never add a second row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7999c3ed1c4cc084f34886c910feeff8')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets this run even when some tables were never created.
                db.execSQL("DROP TABLE IF EXISTS `CloudIOFile`");
                db.execSQL("DROP TABLE IF EXISTS `VelneLin`");
                db.execSQL("DROP TABLE IF EXISTS `CloudSliceFile`");
                db.execSQL("DROP TABLE IF EXISTS `CloudTransferRecordEntity`");
                List list = CloudPrivateBase_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;
                    for (int size = list.size(); i < size; i++) {
                        ((RoomDatabase.Callback) CloudPrivateBase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List list = CloudPrivateBase_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;
                    for (int size = list.size(); i < size; i++) {
                        ((RoomDatabase.Callback) CloudPrivateBase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored before internalInitInvalidationTracker(db) and the callbacks run, so they see the open
                // database.
                CloudPrivateBase_Impl.this.mDatabase = db;
                CloudPrivateBase_Impl.this.internalInitInvalidationTracker(db);
                List list = CloudPrivateBase_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;
                    for (int size = list.size(); i < size; i++) {
                        ((RoomDatabase.Callback) CloudPrivateBase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each table's expected column layout with the one found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each entry must match the CREATE TABLE text in createAllTables(): type, NOT NULL, key position
                // and default. Changing one side without the other makes validation fail.
                HashMap hashMap = new HashMap(32);
                hashMap.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, "''", 1));
                hashMap.put("module", new TableInfo.Column("module", "TEXT", false, 0, "''", 1));
                hashMap.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, "''", 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("file_uri", new TableInfo.Column("file_uri", "TEXT", false, 0, "''", 1));
                hashMap.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, "''", 1));
                hashMap.put("cloud_id", new TableInfo.Column("cloud_id", "TEXT", false, 0, "''", 1));
                hashMap.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, "''", 1));
                hashMap.put("share_info", new TableInfo.Column("share_info", "TEXT", false, 0, "''", 1));
                hashMap.put("cache_uri", new TableInfo.Column("cache_uri", "TEXT", false, 0, "''", 1));
                hashMap.put("thumb_info", new TableInfo.Column("thumb_info", "TEXT", false, 0, "''", 1));
                hashMap.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, "0", 1));
                hashMap.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, "''", 1));
                hashMap.put("server_extra", new TableInfo.Column("server_extra", "TEXT", false, 0, "''", 1));
                hashMap.put("check_payload", new TableInfo.Column("check_payload", "TEXT", false, 0, "''", 1));
                hashMap.put("limit_type", new TableInfo.Column("limit_type", "INTEGER", true, 0, "0", 1));
                // _id is the only key column of CloudIOFile, at position 1.
                hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap.put("slice_rule_id", new TableInfo.Column("slice_rule_id", "TEXT", false, 0, "''", 1));
                hashMap.put("space_id", new TableInfo.Column("space_id", "TEXT", false, 0, "''", 1));
                hashMap.put("io_url", new TableInfo.Column("io_url", "TEXT", false, 0, "''", 1));
                hashMap.put("complete_url", new TableInfo.Column("complete_url", "TEXT", false, 0, "''", 1));
                hashMap.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1));
                hashMap.put("sub_error_code", new TableInfo.Column("sub_error_code", "INTEGER", true, 0, null, 1));
                hashMap.put("error_msg", new TableInfo.Column("error_msg", "TEXT", false, 0, "''", 1));
                hashMap.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1));
                hashMap.put("ignore_space_logic", new TableInfo.Column("ignore_space_logic", "INTEGER", true, 0, "0", 1));
                hashMap.put("server_md5", new TableInfo.Column("server_md5", "TEXT", false, 0, "''", 1));
                hashMap.put("sub_download_type", new TableInfo.Column("sub_download_type", "INTEGER", true, 0, "0", 1));
                hashMap.put("download_support_range", new TableInfo.Column("download_support_range", "INTEGER", true, 0, "0", 1));
                TableInfo tableSchema = new TableInfo("CloudIOFile", hashMap, StringUtilsKt.putAndCreateSet(hashMap, "user_route", new TableInfo.Column("user_route", "TEXT", false, 0, "''", 1), 0), new HashSet(0));

                TableInfo tableSchema2 = TableInfo.read(db, "CloudIOFile");
                // Checks stop at the first mismatched table, and the message shows both the
                // expected and the found layout.
                if (!tableSchema.equals(tableSchema2)) {
                    return new RoomOpenHelper.ValidationResult(false, StringUtils.describeMismatch("CloudIOFile(com.heytap.cloudkit.libsync.service.CloudIOFile).\n Expected:\n", tableSchema, "\n Found:\n", tableSchema2));
                }

                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("cloudkey", new TableInfo.Column("cloudkey", "TEXT", true, 1, "''", 1));
                TableInfo tableSchema3 = new TableInfo("VelneLin", hashMap2, StringUtilsKt.putAndCreateSet(hashMap2, "cloudvalue", new TableInfo.Column("cloudvalue", "TEXT", false, 0, "''", 1), 0), new HashSet(0));

                TableInfo tableSchema4 = TableInfo.read(db, "VelneLin");
                if (!tableSchema3.equals(tableSchema4)) {
                    return new RoomOpenHelper.ValidationResult(false, StringUtils.describeMismatch("VelneLin(com.heytap.cloudkit.libcommon.db.kv.VelneLin).\n Expected:\n", tableSchema3, "\n Found:\n", tableSchema4));
                }

                HashMap hashMap3 = new HashMap(7);
                // file_task_id is at key position 1 and number at 2, the same order as PRIMARY
                // KEY(file_task_id, number).
                hashMap3.put("file_task_id", new TableInfo.Column("file_task_id", "INTEGER", true, 1, null, 1));
                hashMap3.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                hashMap3.put("number", new TableInfo.Column("number", "INTEGER", true, 2, null, 1));
                hashMap3.put("chunk_size", new TableInfo.Column("chunk_size", "INTEGER", true, 0, null, 1));
                hashMap3.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", 1));
                hashMap3.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, "0", 1));
                TableInfo tableSchema5 = new TableInfo("CloudSliceFile", hashMap3, StringUtilsKt.putAndCreateSet(hashMap3, "error_msg", new TableInfo.Column("error_msg", "TEXT", false, 0, "''", 1), 0), new HashSet(0));

                TableInfo tableSchema6 = TableInfo.read(db, "CloudSliceFile");
                if (!tableSchema5.equals(tableSchema6)) {
                    return new RoomOpenHelper.ValidationResult(false, StringUtils.describeMismatch("CloudSliceFile(com.heytap.cloudkit.libcommon.db.io.CloudSliceFile).\n Expected:\n", tableSchema5, "\n Found:\n", tableSchema6));
                }

                HashMap hashMap4 = new HashMap(6);
                hashMap4.put("_key", new TableInfo.Column("_key", "TEXT", true, 1, null, 1));
                hashMap4.put("transfer_type", new TableInfo.Column("transfer_type", "INTEGER", true, 0, null, 1));
                hashMap4.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, "0", 1));
                hashMap4.put("data", new TableInfo.Column("data", "INTEGER", true, 0, null, 1));
                hashMap4.put("success_count", new TableInfo.Column("success_count", "INTEGER", true, 0, null, 1));
                TableInfo tableSchema7 = new TableInfo("CloudTransferRecordEntity", hashMap4, StringUtilsKt.putAndCreateSet(hashMap4, "fail_count", new TableInfo.Column("fail_count", "INTEGER", true, 0, null, 1), 0), new HashSet(0));

                TableInfo tableSchema8 = TableInfo.read(db, "CloudTransferRecordEntity");
                if (!tableSchema7.equals(tableSchema8)) {
                    return new RoomOpenHelper.ValidationResult(false, StringUtils.describeMismatch("CloudTransferRecordEntity(com.heytap.cloudkit.libcommon.db.io.CloudTransferRecordEntity).\n Expected:\n", tableSchema7, "\n Found:\n", tableSchema8));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

        }, "7999c3ed1c4cc084f34886c910feeff8", "d11ccfb34d6647af47cafebd68c9c579");
        // The open callback built above is attached here, so creating, opening and validating all
        // go through the delegate.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration configuration = builder.build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type maps to an empty list; no extra classes are registered for any of them.
        HashMap hashMap = new HashMap();
        hashMap.put(KeyValueDao.class, Collections.emptyList());
        hashMap.put(TransferRecordStore.class, Collections.emptyList());
        hashMap.put(SliceDao.class, Collections.emptyList());
        hashMap.put(CloudIOFileDao.class, Collections.emptyList());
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
                this.ioFileDao = new VelneLinPrivateDaoImpl(this);
            }
            return this.ioFileDao;
        }
    }

    /**
     * Same lazy pattern. It returns the CloudIOFileDao_Impl held in keyValueDao.
     */
    @Override
    public final CloudIOFileDao getIoFileDao() {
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
     * Same lazy pattern. It returns the CloudSlicePrivateDaoImpl held in sliceFileDao.
     */
    @Override
    public final SliceDao getKeyValueDao() {
        if (this.sliceFileDao != null) {
            return this.sliceFileDao;
        }
        synchronized (this) {

            if (this.sliceFileDao == null) {
                this.sliceFileDao = new CloudSlicePrivateDaoImpl(this);
            }
            return this.sliceFileDao;
        }
    }

    /**
     * Same lazy pattern. Only one CloudTransferRecordDaoImpl is ever created per database
     * instance.
     */
    @Override
    public final TransferRecordStore getTransferRecordDao() {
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
