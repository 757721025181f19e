/*
 * Defines a Room database of six tables, with lazily built DAO objects and a bulk wipe of all
 * data. createOpenHelper wraps a schema delegate in a RoomOpenHelper and returns an unopened
 * SupportSQLiteOpenHelper. When the file is first opened, Room calls the delegate to create tables
 * on a fresh file, to drop them for a destructive migration, or to validate the schema against the
 * expected column layout, and then onOpen. After that the instance stores the connection and
 * starts invalidation tracking for the six tables. Each DAO getter builds its DAO at most once,
 * passing this database in and locking on this instance. clearAllTables empties every table in one
 * transaction and must not run on the main thread.
 */
package com.heytap.cloudkit.libcommon.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cloud.dao.CloudIOFileDao;
import app.cloud.dao.CloudIOFileDao_Impl;
import app.cloud.dao.CloudSlicePublicDaoImpl;
import app.cloud.dao.SliceDao;
import app.cloud.dao.SliceRuleStore;
import app.cloud.dao.SliceRuleStoreImpl;
import app.cloud.dao.TransferRecordDaoImpl;
import app.cloud.dao.TransferRecordStore;

import velnelin.VelneLinPublicDaoImpl;
import velnelin.KeyValueDao;

import cloudtrack.CloudTrackDao;
import cloudtrack.CloudTrackDaoImpl;

public final class CloudPublicBase_Impl extends CloudPublicBase {
    public static final int VERSION = 0;
    /**
     * Each DAO field is volatile so that double-checked locking in the getters publishes a fully
     * constructed instance to other threads. Each field is named for the DAO it holds.
     */
    public volatile SliceRuleStoreImpl sliceRuleDao;

    /**
     * Null until getIoFileDao first runs; nothing in this class resets it afterwards, so one
     * instance lasts for the life of this database object.
     */
    public volatile CloudIOFileDao_Impl ioFileDao;

    public volatile CloudSlicePublicDaoImpl sliceFileDao;

    public volatile VelneLinPublicDaoImpl keyValueDao;

    public volatile TransferRecordDaoImpl transferRecordDao;

    /**
     * Set once by getCloudTrackDao under the monitor of this instance and never cleared here.
     */
    public volatile CloudTrackDaoImpl trackDao;

    /**
     * Room calls this during database setup to get the helper that opens the file. The result is
     * built but not opened; opening happens on the first getWritableDatabase or
     * getReadableDatabase, and that is when the delegate callbacks below run.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 4 passed to the delegate is the schema version. If the file's stored user_version
        // differs, Room runs the configured migrations or a destructive fallback before validating
        // the schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Text columns default to '' so an insert that omits them stores an empty string,
                // yet they stay nullable. type, file_size, status, error_code and sub_error_code
                // are NOT NULL with no default, so every insert must supply them. _id is assigned
                // by AUTOINCREMENT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudIOFile` (`record_id` TEXT DEFAULT '', `module` TEXT DEFAULT '', `zone` TEXT DEFAULT '', `type` INTEGER NOT NULL, `file_uri` TEXT DEFAULT '', `md5` TEXT DEFAULT '', `cloud_id` TEXT DEFAULT '', `file_path` TEXT DEFAULT '', `share_info` TEXT DEFAULT '', `cache_uri` TEXT DEFAULT '', `thumb_info` TEXT DEFAULT '', `priority` INTEGER NOT NULL DEFAULT 0, `extra` TEXT DEFAULT '', `server_extra` TEXT DEFAULT '', `check_payload` TEXT DEFAULT '', `limit_type` INTEGER NOT NULL DEFAULT 0, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_size` INTEGER NOT NULL, `status` INTEGER NOT NULL, `slice_rule_id` TEXT DEFAULT '', `space_id` TEXT DEFAULT '', `io_url` TEXT DEFAULT '', `complete_url` TEXT DEFAULT '', `error_code` INTEGER NOT NULL, `sub_error_code` INTEGER NOT NULL, `error_msg` TEXT DEFAULT '', `update_time` INTEGER NOT NULL DEFAULT 0, `ignore_space_logic` INTEGER NOT NULL DEFAULT 0, `server_md5` TEXT DEFAULT '', `sub_download_type` INTEGER NOT NULL DEFAULT 0, `download_support_range` INTEGER NOT NULL DEFAULT 0, `user_route` TEXT DEFAULT '')");
                // The default for enable_encryption is written as the literal false.
                // onValidateSchema expects exactly that default text, so the DDL and the Column
                // entry must change together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudSliceRule` (`rule_id` TEXT NOT NULL DEFAULT '', `small_file_threshold` INTEGER NOT NULL, `enable_encryption` INTEGER NOT NULL DEFAULT false, `large_file_rules` TEXT DEFAULT '', `time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`rule_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VelneLin` (`cloudkey` TEXT NOT NULL DEFAULT '', `cloudvalue` TEXT DEFAULT '', PRIMARY KEY(`cloudkey`))");
                // The composite key allows one row per slice number within a task, for example (7,
                // 0) and (7, 1). A second row with the same pair conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudSliceFile` (`file_task_id` INTEGER NOT NULL, `size` INTEGER NOT NULL, `number` INTEGER NOT NULL, `chunk_size` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `error_code` INTEGER NOT NULL DEFAULT 0, `error_msg` TEXT DEFAULT '', PRIMARY KEY(`file_task_id`, `number`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudTransferRecordEntity` (`_key` TEXT NOT NULL, `transfer_type` INTEGER NOT NULL, `file_size` INTEGER NOT NULL DEFAULT 0, `data` INTEGER NOT NULL, `success_count` INTEGER NOT NULL, `fail_count` INTEGER NOT NULL, PRIMARY KEY(`_key`))");
                // track_content is the only column in this schema that is nullable with no DEFAULT
                // clause, which the validation below mirrors with a null default.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudTrackEntity` (`track_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `track_content` TEXT, `track_type` INTEGER NOT NULL)");
                // Room reads this row on every open and compares the stored identity hash with the
                // first hash string passed to RoomOpenHelper. The literal inserted here must stay
                // identical to that argument.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e0a4a988fcaca9080953e0a52af299a')");
            }

            // Used for destructive migration. The order of drops does not matter, because
            // validation expects no foreign keys on any of these tables.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `CloudIOFile`");
                _db.execSQL("DROP TABLE IF EXISTS `CloudSliceRule`");
                _db.execSQL("DROP TABLE IF EXISTS `VelneLin`");
                _db.execSQL("DROP TABLE IF EXISTS `CloudSliceFile`");
                _db.execSQL("DROP TABLE IF EXISTS `CloudTransferRecordEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `CloudTrackEntity`");
                int version = CloudPublicBase_Impl.VERSION;
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                int version = CloudPublicBase_Impl.VERSION;
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                int version = CloudPublicBase_Impl.VERSION;
                // The connection is stored before the tracker is initialised on it, so writes made
                // through this database to the six tables can notify observers.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step and removes the FTS content-sync triggers Room
                // may have installed, so migrations can alter tables freely.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // For each table, this builds the expected TableInfo, reads the real one from the file
            // with TableInfo.read, and compares them. Tables are checked in a fixed order, and the
            // first mismatch returns at once with an Expected/Found message naming the entity, so
            // later tables are not examined. Column arguments are name, type, notNull, primary-key
            // position (0 means not a key), default text, and source. For example, _id is notNull,
            // first key column, with no default.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // The capacity of 32 equals the number of columns put below. Adding a column to
                // the DDL needs a matching put here, or validation fails.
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
                // Empty sets mean the table is expected to have no foreign keys and no indices.
                final HashSet _foreignKeysCloudIOFile = new HashSet(0);
                final HashSet _indicesCloudIOFile = new HashSet(0);
                final TableInfo _infoCloudIOFile = new TableInfo("CloudIOFile", _columnsCloudIOFile, _foreignKeysCloudIOFile, _indicesCloudIOFile);
                final TableInfo _existingCloudIOFile = TableInfo.read(_db, "CloudIOFile");
                // A false result makes Room refuse to use the database, so any drift between the
                // DDL above and these Column entries surfaces on open.
                if (!_infoCloudIOFile.equals(_existingCloudIOFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "CloudIOFile(com.heytap.cloudkit.libsync.service.CloudIOFile).\n"
                            + " Expected:\n" + _infoCloudIOFile + "\n"
                            + " Found:\n" + _existingCloudIOFile);
                }
                final HashMap<String, TableInfo.Column> _columnsCloudSliceRule = new HashMap<String, TableInfo.Column>(5);
                // The default "''" mirrors DEFAULT '' in the DDL. Room compares defaults as text,
                // so the quoting must match.
                _columnsCloudSliceRule.put("rule_id", new TableInfo.Column("rule_id", "TEXT", true, 1, "''", 1));
                _columnsCloudSliceRule.put("small_file_threshold", new TableInfo.Column("small_file_threshold", "INTEGER", true, 0, null, 1));
                // This must be the same text as the DDL default, including the bare word false.
                _columnsCloudSliceRule.put("enable_encryption", new TableInfo.Column("enable_encryption", "INTEGER", true, 0, "false", 1));
                _columnsCloudSliceRule.put("large_file_rules", new TableInfo.Column("large_file_rules", "TEXT", false, 0, "''", 1));
                _columnsCloudSliceRule.put("time", new TableInfo.Column("time", "INTEGER", true, 0, "0", 1));
                final HashSet _foreignKeysCloudSliceRule = new HashSet(0);
                final HashSet _indicesCloudSliceRule = new HashSet(0);
                final TableInfo _infoCloudSliceRule = new TableInfo("CloudSliceRule", _columnsCloudSliceRule, _foreignKeysCloudSliceRule, _indicesCloudSliceRule);
                final TableInfo _existingCloudSliceRule = TableInfo.read(_db, "CloudSliceRule");
                if (!_infoCloudSliceRule.equals(_existingCloudSliceRule)) {
                    return new RoomOpenHelper.ValidationResult(false, "CloudSliceRule(com.heytap.cloudkit.libcommon.db.io.CloudSliceRule).\n"
                            + " Expected:\n" + _infoCloudSliceRule + "\n"
                            + " Found:\n" + _existingCloudSliceRule);
                }
                final HashMap<String, TableInfo.Column> _columnsVelneLin = new HashMap<String, TableInfo.Column>(2);
                _columnsVelneLin.put("cloudkey", new TableInfo.Column("cloudkey", "TEXT", true, 1, "''", 1));
                _columnsVelneLin.put("cloudvalue", new TableInfo.Column("cloudvalue", "TEXT", false, 0, "''", 1));
                final HashSet _foreignKeysVelneLin = new HashSet(0);
                final HashSet _indicesVelneLin = new HashSet(0);
                final TableInfo _infoVelneLin = new TableInfo("VelneLin", _columnsVelneLin, _foreignKeysVelneLin, _indicesVelneLin);
                final TableInfo _existingVelneLin = TableInfo.read(_db, "VelneLin");
                if (!_infoVelneLin.equals(_existingVelneLin)) {
                    return new RoomOpenHelper.ValidationResult(false, "VelneLin(com.heytap.cloudkit.libcommon.db.kv.VelneLin).\n"
                            + " Expected:\n" + _infoVelneLin + "\n"
                            + " Found:\n" + _existingVelneLin);
                }
                final HashMap<String, TableInfo.Column> _columnsCloudSliceFile = new HashMap<String, TableInfo.Column>(7);
                // The key positions 1 and 2 for file_task_id and number follow their order in
                // PRIMARY KEY(`file_task_id`, `number`). Swapping them would fail validation.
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
                if (!_infoCloudSliceFile.equals(_existingCloudSliceFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "CloudSliceFile(com.heytap.cloudkit.libcommon.db.io.CloudSliceFile).\n"
                            + " Expected:\n" + _infoCloudSliceFile + "\n"
                            + " Found:\n" + _existingCloudSliceFile);
                }
                final HashMap<String, TableInfo.Column> _columnsCloudTransferRecordEntity = new HashMap<String, TableInfo.Column>(6);
                // _key has no default and is the sole key column, so each insert must supply a
                // non-null key.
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
                if (!_infoCloudTransferRecordEntity.equals(_existingCloudTransferRecordEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CloudTransferRecordEntity(com.heytap.cloudkit.libcommon.db.io.CloudTransferRecordEntity).\n"
                            + " Expected:\n" + _infoCloudTransferRecordEntity + "\n"
                            + " Found:\n" + _existingCloudTransferRecordEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsCloudTrackEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsCloudTrackEntity.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 1, null, 1));
                // A null default here matches the missing DEFAULT clause on track_content.
                _columnsCloudTrackEntity.put("track_content", new TableInfo.Column("track_content", "TEXT", false, 0, null, 1));
                _columnsCloudTrackEntity.put("track_type", new TableInfo.Column("track_type", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysCloudTrackEntity = new HashSet(0);
                final HashSet _indicesCloudTrackEntity = new HashSet(0);
                final TableInfo _infoCloudTrackEntity = new TableInfo("CloudTrackEntity", _columnsCloudTrackEntity, _foreignKeysCloudTrackEntity, _indicesCloudTrackEntity);
                final TableInfo _existingCloudTrackEntity = TableInfo.read(_db, "CloudTrackEntity");
                if (!_infoCloudTrackEntity.equals(_existingCloudTrackEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CloudTrackEntity(com.heytap.cloudkit.libcommon.db.track.CloudTrackEntity).\n"
                            + " Expected:\n" + _infoCloudTrackEntity + "\n"
                            + " Found:\n" + _existingCloudTrackEntity);
                }
                // Reached only when all six tables match, which lets Room finish opening.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3e0a4a988fcaca9080953e0a52af299a", "be413e246b0da32368c1837ba92b47c6");
        // The builder carries the context, the file name from config and the RoomOpenHelper
        // callback. With a null name, SupportSQLiteOpenHelper opens an in-memory database.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory chosen in the DatabaseConfiguration creates the actual helper, so the SQLite
        // implementation can be swapped without changing this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The tracker watches all six tables by name. A table left out of this list would not notify
     * observers when it changes. Both maps are empty because the schema declares no FTS shadow
     * tables and no views.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CloudIOFile","CloudSliceRule","VelneLin","CloudSliceFile","CloudTransferRecordEntity","CloudTrackEntity");
    }

    /**
     * Maps each of the six DAO interfaces to an empty list, stating that none of them needs a type
     * converter. Room checks this map against any converters supplied when the database is built.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SliceRuleStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CloudTrackDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(KeyValueDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CloudIOFileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SliceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TransferRecordStore.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Uses double-checked locking. The unsynchronized read serves every call after the first, and
     * the synchronized block re-reads the field so that when two threads both saw null, only the
     * first builds the DAO and the second returns that same object.
     */
    @Override
    public final SliceRuleStore getSliceRuleStore() {
        if (sliceRuleDao != null) {
            return sliceRuleDao;
        } else {
            // The lock is this database instance, shared with every other DAO getter, so building
            // one DAO briefly blocks the first-time creation of the others.
            synchronized(this) {
                if(sliceRuleDao == null) {
                    sliceRuleDao = new SliceRuleStoreImpl(this);
                }
                return sliceRuleDao;
            }
        }
    }

    @Override
    public final CloudTrackDao getCloudTrackDao() {
        // Follows the same double-checked pattern as getSliceRuleStore, caching a
        // CloudTrackDaoImpl in trackDao.
        if (trackDao != null) {
            return trackDao;
        } else {
            synchronized(this) {
                if (trackDao == null) {
                    trackDao = new CloudTrackDaoImpl(this);
                }
                return trackDao;
            }
        }
    }

    /**
     * This getter lazily creates one CloudIOFileDao_Impl per database instance, held in the field
     * named ioFileDao.
     */
    @Override
    public final CloudIOFileDao getIoFileDao() {
        if (ioFileDao != null) {
            return ioFileDao;
        } else {
            synchronized(this) {
                // The recheck inside the lock stops a second CloudIOFileDao_Impl from being built
                // when two threads miss the fast path at once.
                if(ioFileDao == null) {
                    ioFileDao = new CloudIOFileDao_Impl(this);
                }
                return ioFileDao;
            }
        }
    }

    /**
     * This getter lazily creates one VelneLinPublicDaoImpl per database instance, held in the
     * field named keyValueDao.
     */
    @Override
    public final KeyValueDao getKeyValueDao() {
        if (keyValueDao != null) {
            return keyValueDao;
        } else {
            synchronized(this) {
                // The recheck inside the lock keeps keyValueDao to a single instance under
                // concurrent first calls.
                if(keyValueDao == null) {
                    keyValueDao = new VelneLinPublicDaoImpl(this);
                }
                return keyValueDao;
            }
        }
    }

    /**
     * This getter lazily creates one CloudSlicePublicDaoImpl per database instance, held in the field
     * named sliceFileDao.
     */
    @Override
    public final SliceDao getSliceDao() {
        if (sliceFileDao != null) {
            return sliceFileDao;
        } else {
            synchronized(this) {
                // The recheck inside the lock keeps sliceFileDao to a single instance under
                // concurrent first calls.
                if(sliceFileDao == null) {
                    sliceFileDao = new CloudSlicePublicDaoImpl(this);
                }
                return sliceFileDao;
            }
        }
    }

    /**
     * Returns a TransferRecordDaoImpl through its TransferRecordStore interface, built at most
     * once with the same double-checked locking as the other getters.
     */
    @Override
    public final TransferRecordStore getTransferRecordDao() {
        if (transferRecordDao != null) {
            return transferRecordDao;
        } else {
            synchronized(this) {
                if(transferRecordDao == null) {
                    transferRecordDao = new TransferRecordDaoImpl(this);
                }
                return transferRecordDao;
            }
        }
    }

    /**
     * Deletes all rows from the six tables but keeps their schema, then compacts the file.
     * assertNotMainThread throws when called on the main thread unless main-thread queries were
     * allowed in the database configuration.
     */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        // Getting the writable database opens the file first if needed, which runs the open
        // callbacks above before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so a failure partway leaves every table as it
            // was instead of partly emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CloudIOFile`");
            _db.execSQL("DELETE FROM `CloudSliceRule`");
            _db.execSQL("DELETE FROM `VelneLin`");
            _db.execSQL("DELETE FROM `CloudSliceFile`");
            _db.execSQL("DELETE FROM `CloudTransferRecordEntity`");
            _db.execSQL("DELETE FROM `CloudTrackEntity`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after an exception. Without setTransactionSuccessful having been reached,
            // ending the transaction rolls back the deletes.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // ending the inner one leaves inTransaction true, so the vacuum is skipped and the
            // deletes still commit with the outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
