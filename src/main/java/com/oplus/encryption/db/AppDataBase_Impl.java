package com.oplus.encryption.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. It defines four tables (file, folder_table, default_folder_table,
 * original_file) and hands out seven data-access objects, each created lazily on first request.
 */
public final class AppDataBase_Impl extends AppDataBase {
    public static final int VERSION = 0;
    /**
     * Each of these fields is written at most once, inside synchronized(this), by its getter.
     * Volatile lets the unlocked first read in each getter see a fully built object.
     */
    public volatile FileDaoImpl defaultFolderDaoImpl;
    public volatile DefaultFolderDaoImpl folderDaoImpl;
    public volatile ItemDaoImpl mediaDaoImpl;
    public volatile FolderDaoImpl originalFileDaoImpl;
    public volatile FolderQueryDaoImpl roomMasterDaoImpl;
    public volatile FileDaoImpl shareDaoImpl;
    public volatile OriginalFileDaoImpl syncDaoImpl;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // The four table names here must match the tables created in createAllTables() and checked in onValidateSchema() below.
        // Both maps passed alongside them are empty.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"file", "folder_table", "default_folder_table", "original_file"});
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(32) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // The column list, types, NOT NULL flags and DEFAULT texts here must match the
                // expected map built in onValidateSchema(), because onValidateSchema() compares this table's actual shape with
                // that map. CREATE IF NOT EXISTS leaves an existing table of a different shape
                // untouched, so such a mismatch only surfaces in that check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`orignal_path` TEXT DEFAULT '', `root_path` TEXT DEFAULT '', `orignal_size` INTEGER NOT NULL DEFAULT 0, `original_type` INTEGER NOT NULL DEFAULT 1, `original_count` INTEGER NOT NULL DEFAULT -1, `media_type` INTEGER NOT NULL DEFAULT 4, `encryption_name` TEXT, `image_md5` TEXT, `image_gid` TEXT, `image_deleted` INTEGER NOT NULL DEFAULT 0, `image_id` INTEGER DEFAULT -1, `title` TEXT, `mime_type` TEXT, `datetaken` INTEGER, `date_added` INTEGER, `date_modified` INTEGER, `_data` TEXT, `orientation` INTEGER DEFAULT 0, `bucket_id` TEXT, `_size` INTEGER DEFAULT 0, `width` INTEGER, `height` INTEGER, `encryption_path` TEXT, `cshot_id` INTEGER DEFAULT 0, `duration` INTEGER, `_display_name` TEXT, `_display_name_pinyin` TEXT, `_display_name_pinyin_first` TEXT, `tagflags` INTEGER DEFAULT 0, `bucket_display_name` TEXT, `resolution` TEXT, `relative_path` TEXT DEFAULT '', `volume_name` TEXT, `fileMD5` TEXT, `fileId` TEXT, `globalId` TEXT, `routeSN` TEXT, `metaData` TEXT, `dirty` INTEGER NOT NULL DEFAULT 1000, `deleted` INTEGER NOT NULL DEFAULT 0, `syncType` INTEGER, `syncStatus` INTEGER, `errorCode` INTEGER, `syncDate` TEXT, `syncFailedCount` INTEGER, `lastSyncFailTime` TEXT, `syncLevel` INTEGER, `image_type` INTEGER, `folder_id` TEXT, `last_open_time` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `fileRecycled` INTEGER, `recycledTime` INTEGER, `localOperatorType` INTEGER, `partial_encode` INTEGER, `file_share_time` INTEGER, `file_share_name` TEXT, `encryption_path_original_edit` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `folder_table` (`_id` TEXT NOT NULL, `folder_name` TEXT NOT NULL, `folder_name_pinyin` TEXT, `folder_name_pinyin_first` TEXT, `create_from` TEXT NOT NULL DEFAULT 'self', `create_time` INTEGER NOT NULL DEFAULT 0, `modify_time` INTEGER NOT NULL DEFAULT 0, `folder_type` INTEGER NOT NULL DEFAULT 0, `folder_path` TEXT NOT NULL, `globalId` TEXT, `routeSN` TEXT, `metaData` TEXT, `dirty` INTEGER NOT NULL DEFAULT 1000, `deleted` INTEGER NOT NULL DEFAULT 0, `syncType` INTEGER, `syncStatus` INTEGER, `errorCode` INTEGER, `syncDate` TEXT, `syncFailedCount` INTEGER, `lastSyncFailTime` TEXT, `syncVersion` INTEGER, `folderCoverPath` TEXT, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `default_folder_table` (`_id` TEXT NOT NULL, `folder_name` TEXT NOT NULL, `folder_name_pinyin` TEXT, `folder_name_pinyin_first` TEXT, `create_from` TEXT NOT NULL DEFAULT 'self', `create_time` INTEGER NOT NULL DEFAULT 0, `modify_time` INTEGER NOT NULL DEFAULT 0, `folder_type` INTEGER NOT NULL DEFAULT 0, `folder_path` TEXT NOT NULL, `globalId` TEXT, `routeSN` TEXT, `metaData` TEXT, `dirty` INTEGER NOT NULL DEFAULT 1000, `deleted` INTEGER NOT NULL DEFAULT 0, `syncType` INTEGER, `syncStatus` INTEGER, `errorCode` INTEGER, `syncDate` TEXT, `syncFailedCount` INTEGER, `lastSyncFailTime` TEXT, `syncVersion` INTEGER, `folderCoverPath` TEXT, PRIMARY KEY(`_id`))");
                // Column for column this is the same definition as `file` above. onValidateSchema() checks each
                // of the two tables against its own copy of the expected map, so any column change
                // has to be made in four places.
                db.execSQL("CREATE TABLE IF NOT EXISTS `original_file` (`orignal_path` TEXT DEFAULT '', `root_path` TEXT DEFAULT '', `orignal_size` INTEGER NOT NULL DEFAULT 0, `original_type` INTEGER NOT NULL DEFAULT 1, `original_count` INTEGER NOT NULL DEFAULT -1, `media_type` INTEGER NOT NULL DEFAULT 4, `encryption_name` TEXT, `image_md5` TEXT, `image_gid` TEXT, `image_deleted` INTEGER NOT NULL DEFAULT 0, `image_id` INTEGER DEFAULT -1, `title` TEXT, `mime_type` TEXT, `datetaken` INTEGER, `date_added` INTEGER, `date_modified` INTEGER, `_data` TEXT, `orientation` INTEGER DEFAULT 0, `bucket_id` TEXT, `_size` INTEGER DEFAULT 0, `width` INTEGER, `height` INTEGER, `encryption_path` TEXT, `cshot_id` INTEGER DEFAULT 0, `duration` INTEGER, `_display_name` TEXT, `_display_name_pinyin` TEXT, `_display_name_pinyin_first` TEXT, `tagflags` INTEGER DEFAULT 0, `bucket_display_name` TEXT, `resolution` TEXT, `relative_path` TEXT DEFAULT '', `volume_name` TEXT, `fileMD5` TEXT, `fileId` TEXT, `globalId` TEXT, `routeSN` TEXT, `metaData` TEXT, `dirty` INTEGER NOT NULL DEFAULT 1000, `deleted` INTEGER NOT NULL DEFAULT 0, `syncType` INTEGER, `syncStatus` INTEGER, `errorCode` INTEGER, `syncDate` TEXT, `syncFailedCount` INTEGER, `lastSyncFailTime` TEXT, `syncLevel` INTEGER, `image_type` INTEGER, `folder_id` TEXT, `last_open_time` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `fileRecycled` INTEGER, `recycledTime` INTEGER, `localOperatorType` INTEGER, `partial_encode` INTEGER, `file_share_time` INTEGER, `file_share_name` TEXT, `encryption_path_original_edit` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash literal written here is the same string passed as the first hash
                // argument when this callback object is constructed, so keep the two identical.
                // INSERT OR REPLACE on the fixed id 42 keeps a single row no matter how often this
                // runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8aff74485ce440e85892ea7a71e7f9b')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only the four data tables are dropped. room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `file`");
                db.execSQL("DROP TABLE IF EXISTS `folder_table`");
                db.execSQL("DROP TABLE IF EXISTS `default_folder_table`");
                db.execSQL("DROP TABLE IF EXISTS `original_file`");
                int i = AppDataBase_Impl.VERSION;
                AppDataBase_Impl appDataBase_Impl = AppDataBase_Impl.this;
                List list = appDataBase_Impl.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        appDataBase_Impl.mCallbacks.get(i2).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                int i = AppDataBase_Impl.VERSION;
                AppDataBase_Impl appDataBase_Impl = AppDataBase_Impl.this;
                List list = appDataBase_Impl.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        appDataBase_Impl.mCallbacks.get(i2).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                AppDataBase_Impl appDataBase_Impl = AppDataBase_Impl.this;
                int i = AppDataBase_Impl.VERSION;
                appDataBase_Impl.mDatabase = db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(db);
                List list = AppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        AppDataBase_Impl.this.mCallbacks.get(i2).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity of 58 equals the column count of `file`: 57 put calls plus
                // encryption_path_original_edit, which is added at the end.
                HashMap hashMap = new HashMap(58);
                hashMap.put("orignal_path", new TableInfo.Column("orignal_path", "TEXT", false, 0, "''", 1));
                hashMap.put("root_path", new TableInfo.Column("root_path", "TEXT", false, 0, "''", 1));
                // Each entry mirrors its DDL column. For example, `orignal_size INTEGER NOT NULL
                // DEFAULT 0` becomes ("orignal_size", "INTEGER", true, 0, "0", 1). The third
                // argument is true exactly where the DDL says NOT NULL.
                hashMap.put("orignal_size", new TableInfo.Column("orignal_size", "INTEGER", true, 0, "0", 1));
                hashMap.put("original_type", new TableInfo.Column("original_type", "INTEGER", true, 0, "1", 1));
                // The fifth argument is the DDL default copied as text, including its sign.
                // DEFAULT -1 is written as "-1", and DEFAULT '' as "''" with the quotes kept.
                hashMap.put("original_count", new TableInfo.Column("original_count", "INTEGER", true, 0, "-1", 1));
                hashMap.put("media_type", new TableInfo.Column("media_type", "INTEGER", true, 0, "4", 1));
                hashMap.put("encryption_name", new TableInfo.Column("encryption_name", "TEXT", false, 0, null, 1));
                hashMap.put("image_md5", new TableInfo.Column("image_md5", "TEXT", false, 0, null, 1));
                hashMap.put("image_gid", new TableInfo.Column("image_gid", "TEXT", false, 0, null, 1));
                hashMap.put("image_deleted", new TableInfo.Column("image_deleted", "INTEGER", true, 0, "0", 1));
                hashMap.put("image_id", new TableInfo.Column("image_id", "INTEGER", false, 0, "-1", 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
                hashMap.put("datetaken", new TableInfo.Column("datetaken", "INTEGER", false, 0, null, 1));
                hashMap.put("date_added", new TableInfo.Column("date_added", "INTEGER", false, 0, null, 1));
                hashMap.put("date_modified", new TableInfo.Column("date_modified", "INTEGER", false, 0, null, 1));
                hashMap.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, 1));
                hashMap.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, "0", 1));
                hashMap.put("bucket_id", new TableInfo.Column("bucket_id", "TEXT", false, 0, null, 1));
                hashMap.put("_size", new TableInfo.Column("_size", "INTEGER", false, 0, "0", 1));
                hashMap.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
                hashMap.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
                hashMap.put("encryption_path", new TableInfo.Column("encryption_path", "TEXT", false, 0, null, 1));
                hashMap.put("cshot_id", new TableInfo.Column("cshot_id", "INTEGER", false, 0, "0", 1));
                hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                hashMap.put("_display_name", new TableInfo.Column("_display_name", "TEXT", false, 0, null, 1));
                hashMap.put("_display_name_pinyin", new TableInfo.Column("_display_name_pinyin", "TEXT", false, 0, null, 1));
                hashMap.put("_display_name_pinyin_first", new TableInfo.Column("_display_name_pinyin_first", "TEXT", false, 0, null, 1));
                hashMap.put("tagflags", new TableInfo.Column("tagflags", "INTEGER", false, 0, "0", 1));
                hashMap.put("bucket_display_name", new TableInfo.Column("bucket_display_name", "TEXT", false, 0, null, 1));
                hashMap.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
                hashMap.put("relative_path", new TableInfo.Column("relative_path", "TEXT", false, 0, "''", 1));
                hashMap.put("volume_name", new TableInfo.Column("volume_name", "TEXT", false, 0, null, 1));
                hashMap.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", false, 0, null, 1));
                hashMap.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
                hashMap.put("globalId", new TableInfo.Column("globalId", "TEXT", false, 0, null, 1));
                hashMap.put("routeSN", new TableInfo.Column("routeSN", "TEXT", false, 0, null, 1));
                hashMap.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
                hashMap.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, "1000", 1));
                hashMap.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", 1));
                hashMap.put("syncType", new TableInfo.Column("syncType", "INTEGER", false, 0, null, 1));
                hashMap.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0, null, 1));
                hashMap.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, 1));
                hashMap.put("syncDate", new TableInfo.Column("syncDate", "TEXT", false, 0, null, 1));
                hashMap.put("syncFailedCount", new TableInfo.Column("syncFailedCount", "INTEGER", false, 0, null, 1));
                hashMap.put("lastSyncFailTime", new TableInfo.Column("lastSyncFailTime", "TEXT", false, 0, null, 1));
                hashMap.put("syncLevel", new TableInfo.Column("syncLevel", "INTEGER", false, 0, null, 1));
                hashMap.put("image_type", new TableInfo.Column("image_type", "INTEGER", false, 0, null, 1));
                hashMap.put("folder_id", new TableInfo.Column("folder_id", "TEXT", false, 0, null, 1));
                hashMap.put("last_open_time", new TableInfo.Column("last_open_time", "INTEGER", false, 0, null, 1));
                // `_id` is the only entry with 1 in the fourth place, matching its PRIMARY KEY in
                // the DDL. It is false for not-null because the DDL gives it no NOT NULL.
                hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                hashMap.put("fileRecycled", new TableInfo.Column("fileRecycled", "INTEGER", false, 0, null, 1));
                hashMap.put("recycledTime", new TableInfo.Column("recycledTime", "INTEGER", false, 0, null, 1));
                hashMap.put("localOperatorType", new TableInfo.Column("localOperatorType", "INTEGER", false, 0, null, 1));
                hashMap.put("partial_encode", new TableInfo.Column("partial_encode", "INTEGER", false, 0, null, 1));
                hashMap.put("file_share_time", new TableInfo.Column("file_share_time", "INTEGER", false, 0, null, 1));
                hashMap.put("file_share_name", new TableInfo.Column("file_share_name", "TEXT", false, 0, null, 1));
                // The last DDL column, encryption_path_original_edit, is supplied here. Leaving
                // any of the 58 columns out of the expected info makes the equals check below
                // fail.
                hashMap.put("encryption_path_original_edit", new TableInfo.Column("encryption_path_original_edit", "TEXT", false, 0, null, 1));
                TableInfo tableInfo = new TableInfo("file", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(db, "file");
                // On the first table that differs, validation stops and returns false. The message
                // names the entity class and prints both the expected and the found description.
                // Tables after it are not checked in that pass.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "file(com.oplus.encryption.db.DataInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // The capacity of 22 is 21 put calls plus folderCoverPath, matching the 22 columns
                // of folder_table.
                HashMap hashMap2 = new HashMap(22);
                // The DDL gives this `_id` TEXT NOT NULL with PRIMARY KEY(`_id`), hence true and
                // 1. This differs from the INTEGER `_id` of the file tables.
                hashMap2.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                hashMap2.put("folder_name", new TableInfo.Column("folder_name", "TEXT", true, 0, null, 1));
                hashMap2.put("folder_name_pinyin", new TableInfo.Column("folder_name_pinyin", "TEXT", false, 0, null, 1));
                hashMap2.put("folder_name_pinyin_first", new TableInfo.Column("folder_name_pinyin_first", "TEXT", false, 0, null, 1));
                // The default is "'self'" with its SQL quotes, exactly as in the DDL.
                hashMap2.put("create_from", new TableInfo.Column("create_from", "TEXT", true, 0, "'self'", 1));
                hashMap2.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "0", 1));
                hashMap2.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, "0", 1));
                hashMap2.put("folder_type", new TableInfo.Column("folder_type", "INTEGER", true, 0, "0", 1));
                hashMap2.put("folder_path", new TableInfo.Column("folder_path", "TEXT", true, 0, null, 1));
                hashMap2.put("globalId", new TableInfo.Column("globalId", "TEXT", false, 0, null, 1));
                hashMap2.put("routeSN", new TableInfo.Column("routeSN", "TEXT", false, 0, null, 1));
                hashMap2.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
                hashMap2.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, "1000", 1));
                hashMap2.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", 1));
                hashMap2.put("syncType", new TableInfo.Column("syncType", "INTEGER", false, 0, null, 1));
                hashMap2.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0, null, 1));
                hashMap2.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, 1));
                hashMap2.put("syncDate", new TableInfo.Column("syncDate", "TEXT", false, 0, null, 1));
                hashMap2.put("syncFailedCount", new TableInfo.Column("syncFailedCount", "INTEGER", false, 0, null, 1));
                hashMap2.put("lastSyncFailTime", new TableInfo.Column("lastSyncFailTime", "TEXT", false, 0, null, 1));
                hashMap2.put("syncVersion", new TableInfo.Column("syncVersion", "INTEGER", false, 0, null, 1));
                hashMap2.put("folderCoverPath", new TableInfo.Column("folderCoverPath", "TEXT", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("folder_table", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(db, "folder_table");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "folder_table(com.oplus.encryption.db.FolderDataInfo).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // default_folder_table has the same 22 columns as folder_table, but it is read and
                // compared on its own.
                HashMap hashMap3 = new HashMap(22);
                hashMap3.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                hashMap3.put("folder_name", new TableInfo.Column("folder_name", "TEXT", true, 0, null, 1));
                hashMap3.put("folder_name_pinyin", new TableInfo.Column("folder_name_pinyin", "TEXT", false, 0, null, 1));
                hashMap3.put("folder_name_pinyin_first", new TableInfo.Column("folder_name_pinyin_first", "TEXT", false, 0, null, 1));
                hashMap3.put("create_from", new TableInfo.Column("create_from", "TEXT", true, 0, "'self'", 1));
                hashMap3.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "0", 1));
                hashMap3.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, "0", 1));
                hashMap3.put("folder_type", new TableInfo.Column("folder_type", "INTEGER", true, 0, "0", 1));
                hashMap3.put("folder_path", new TableInfo.Column("folder_path", "TEXT", true, 0, null, 1));
                hashMap3.put("globalId", new TableInfo.Column("globalId", "TEXT", false, 0, null, 1));
                hashMap3.put("routeSN", new TableInfo.Column("routeSN", "TEXT", false, 0, null, 1));
                hashMap3.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
                hashMap3.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, "1000", 1));
                hashMap3.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", 1));
                hashMap3.put("syncType", new TableInfo.Column("syncType", "INTEGER", false, 0, null, 1));
                hashMap3.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0, null, 1));
                hashMap3.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, 1));
                hashMap3.put("syncDate", new TableInfo.Column("syncDate", "TEXT", false, 0, null, 1));
                hashMap3.put("syncFailedCount", new TableInfo.Column("syncFailedCount", "INTEGER", false, 0, null, 1));
                hashMap3.put("lastSyncFailTime", new TableInfo.Column("lastSyncFailTime", "TEXT", false, 0, null, 1));
                hashMap3.put("syncVersion", new TableInfo.Column("syncVersion", "INTEGER", false, 0, null, 1));
                hashMap3.put("folderCoverPath", new TableInfo.Column("folderCoverPath", "TEXT", false, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("default_folder_table", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(db, "default_folder_table");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "default_folder_table(com.oplus.encryption.db.DefaultFolderDataInfo).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // This is the expected shape for original_file. It repeats the 58-column map built
                // for `file` and must stay equal to the DDL in createAllTables().
                HashMap hashMap4 = new HashMap(58);
                hashMap4.put("orignal_path", new TableInfo.Column("orignal_path", "TEXT", false, 0, "''", 1));
                hashMap4.put("root_path", new TableInfo.Column("root_path", "TEXT", false, 0, "''", 1));
                hashMap4.put("orignal_size", new TableInfo.Column("orignal_size", "INTEGER", true, 0, "0", 1));
                hashMap4.put("original_type", new TableInfo.Column("original_type", "INTEGER", true, 0, "1", 1));
                hashMap4.put("original_count", new TableInfo.Column("original_count", "INTEGER", true, 0, "-1", 1));
                hashMap4.put("media_type", new TableInfo.Column("media_type", "INTEGER", true, 0, "4", 1));
                hashMap4.put("encryption_name", new TableInfo.Column("encryption_name", "TEXT", false, 0, null, 1));
                hashMap4.put("image_md5", new TableInfo.Column("image_md5", "TEXT", false, 0, null, 1));
                hashMap4.put("image_gid", new TableInfo.Column("image_gid", "TEXT", false, 0, null, 1));
                hashMap4.put("image_deleted", new TableInfo.Column("image_deleted", "INTEGER", true, 0, "0", 1));
                hashMap4.put("image_id", new TableInfo.Column("image_id", "INTEGER", false, 0, "-1", 1));
                hashMap4.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap4.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
                hashMap4.put("datetaken", new TableInfo.Column("datetaken", "INTEGER", false, 0, null, 1));
                hashMap4.put("date_added", new TableInfo.Column("date_added", "INTEGER", false, 0, null, 1));
                hashMap4.put("date_modified", new TableInfo.Column("date_modified", "INTEGER", false, 0, null, 1));
                hashMap4.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, 1));
                hashMap4.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, "0", 1));
                hashMap4.put("bucket_id", new TableInfo.Column("bucket_id", "TEXT", false, 0, null, 1));
                hashMap4.put("_size", new TableInfo.Column("_size", "INTEGER", false, 0, "0", 1));
                hashMap4.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
                hashMap4.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
                hashMap4.put("encryption_path", new TableInfo.Column("encryption_path", "TEXT", false, 0, null, 1));
                hashMap4.put("cshot_id", new TableInfo.Column("cshot_id", "INTEGER", false, 0, "0", 1));
                hashMap4.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                hashMap4.put("_display_name", new TableInfo.Column("_display_name", "TEXT", false, 0, null, 1));
                hashMap4.put("_display_name_pinyin", new TableInfo.Column("_display_name_pinyin", "TEXT", false, 0, null, 1));
                hashMap4.put("_display_name_pinyin_first", new TableInfo.Column("_display_name_pinyin_first", "TEXT", false, 0, null, 1));
                hashMap4.put("tagflags", new TableInfo.Column("tagflags", "INTEGER", false, 0, "0", 1));
                hashMap4.put("bucket_display_name", new TableInfo.Column("bucket_display_name", "TEXT", false, 0, null, 1));
                hashMap4.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
                hashMap4.put("relative_path", new TableInfo.Column("relative_path", "TEXT", false, 0, "''", 1));
                hashMap4.put("volume_name", new TableInfo.Column("volume_name", "TEXT", false, 0, null, 1));
                hashMap4.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", false, 0, null, 1));
                hashMap4.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
                hashMap4.put("globalId", new TableInfo.Column("globalId", "TEXT", false, 0, null, 1));
                hashMap4.put("routeSN", new TableInfo.Column("routeSN", "TEXT", false, 0, null, 1));
                hashMap4.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
                hashMap4.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, "1000", 1));
                hashMap4.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", 1));
                hashMap4.put("syncType", new TableInfo.Column("syncType", "INTEGER", false, 0, null, 1));
                hashMap4.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0, null, 1));
                hashMap4.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, 1));
                hashMap4.put("syncDate", new TableInfo.Column("syncDate", "TEXT", false, 0, null, 1));
                hashMap4.put("syncFailedCount", new TableInfo.Column("syncFailedCount", "INTEGER", false, 0, null, 1));
                hashMap4.put("lastSyncFailTime", new TableInfo.Column("lastSyncFailTime", "TEXT", false, 0, null, 1));
                hashMap4.put("syncLevel", new TableInfo.Column("syncLevel", "INTEGER", false, 0, null, 1));
                hashMap4.put("image_type", new TableInfo.Column("image_type", "INTEGER", false, 0, null, 1));
                hashMap4.put("folder_id", new TableInfo.Column("folder_id", "TEXT", false, 0, null, 1));
                hashMap4.put("last_open_time", new TableInfo.Column("last_open_time", "INTEGER", false, 0, null, 1));
                hashMap4.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                hashMap4.put("fileRecycled", new TableInfo.Column("fileRecycled", "INTEGER", false, 0, null, 1));
                hashMap4.put("recycledTime", new TableInfo.Column("recycledTime", "INTEGER", false, 0, null, 1));
                hashMap4.put("localOperatorType", new TableInfo.Column("localOperatorType", "INTEGER", false, 0, null, 1));
                hashMap4.put("partial_encode", new TableInfo.Column("partial_encode", "INTEGER", false, 0, null, 1));
                hashMap4.put("file_share_time", new TableInfo.Column("file_share_time", "INTEGER", false, 0, null, 1));
                hashMap4.put("file_share_name", new TableInfo.Column("file_share_name", "TEXT", false, 0, null, 1));
                hashMap4.put("encryption_path_original_edit", new TableInfo.Column("encryption_path_original_edit", "TEXT", false, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("original_file", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(db, "original_file");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "original_file(com.oplus.encryption.db.OriginalDataInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                // Reached only when all four tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a8aff74485ce440e85892ea7a71e7f9b", "aab337d003980244e21a915f16cbcaeb");
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(roomOpenHelper).build();
        return config.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `file`");
            db.execSQL("DELETE FROM `folder_table`");
            db.execSQL("DELETE FROM `default_folder_table`");
            db.execSQL("DELETE FROM `original_file`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The result is a fixed-size empty list, so calling add on it throws
        // UnsupportedOperationException.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns a new, empty, mutable set on every call.
        return new HashSet();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // This lists the seven DAO interfaces, each of which has exactly one getter below. Every
        // one maps to an immutable empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(FolderQueryDao.class, Collections.emptyList());
        hashMap.put(FileInfoDao.class, Collections.emptyList());
        hashMap.put(ItemDao.class, Collections.emptyList());
        hashMap.put(PrivacyDataQuery.class, Collections.emptyList());
        hashMap.put(FolderDao.class, Collections.emptyList());
        hashMap.put(DefaultFolderDao.class, Collections.emptyList());
        hashMap.put(OriginalDataDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final FileInfoDao getFileDao() {
        // Lazily creates the FileDaoImpl kept in defaultFolderDaoImpl, so every caller gets the
        // same instance.
        FileDaoImpl fileDaoImpl;
        // Fast path: once the field is set, no lock is taken.
        if (this.defaultFolderDaoImpl != null) {
            return this.defaultFolderDaoImpl;
        }
        synchronized (this) {
            // Checked again under the lock, because another thread may have created the object
            // between the first check and entering the block. Without this, two instances could be
            // built and one would be overwritten.
            if (this.defaultFolderDaoImpl == null) {
                this.defaultFolderDaoImpl = new FileDaoImpl(this);
            }
            // Read inside the lock, so the returned value is never null.
            fileDaoImpl = this.defaultFolderDaoImpl;
        }
        return fileDaoImpl;
    }

    @Override
    public final DefaultFolderDao getFolderDao() {
        // Same lazy pattern as above, for the DefaultFolderDaoImpl held in folderDaoImpl and returned as
        // DefaultFolderDao.
        DefaultFolderDaoImpl folderDaoImpl2;
        if (this.folderDaoImpl != null) {
            return this.folderDaoImpl;
        }
        synchronized (this) {
            if (this.folderDaoImpl == null) {
                this.folderDaoImpl = new DefaultFolderDaoImpl(this);
            }
            folderDaoImpl2 = this.folderDaoImpl;
        }
        return folderDaoImpl2;
    }

    @Override
    public final ItemDao getSyncDao() {
        // Same lazy pattern, for the ItemDaoImpl held in mediaDaoImpl and returned as ItemDao.
        ItemDaoImpl itemDaoImpl;
        if (this.mediaDaoImpl != null) {
            return this.mediaDaoImpl;
        }
        synchronized (this) {
            if (this.mediaDaoImpl == null) {
                this.mediaDaoImpl = new ItemDaoImpl(this);
            }
            itemDaoImpl = this.mediaDaoImpl;
        }
        return itemDaoImpl;
    }

    @Override
    public final FolderDao getImageDao() {
        // Same lazy pattern, for the FolderDaoImpl held in originalFileDaoImpl and returned as
        // FolderDao.
        FolderDaoImpl folderDaoImpl2;
        if (this.originalFileDaoImpl != null) {
            return this.originalFileDaoImpl;
        }
        synchronized (this) {
            if (this.originalFileDaoImpl == null) {
                this.originalFileDaoImpl = new FolderDaoImpl(this);
            }
            folderDaoImpl2 = this.originalFileDaoImpl;
        }
        return folderDaoImpl2;
    }

    @Override
    public final FolderQueryDao getRecycleDao() {
        // Same lazy pattern, for the FolderQueryDaoImpl held in roomMasterDaoImpl and returned as
        // FolderQueryDao.
        FolderQueryDaoImpl folderQueryDaoImpl;
        if (this.roomMasterDaoImpl != null) {
            return this.roomMasterDaoImpl;
        }
        synchronized (this) {
            if (this.roomMasterDaoImpl == null) {
                this.roomMasterDaoImpl = new FolderQueryDaoImpl(this);
            }
            folderQueryDaoImpl = this.roomMasterDaoImpl;
        }
        return folderQueryDaoImpl;
    }

    @Override
    public final OriginalDataDao getPinyinDao() {
        // Same lazy pattern, for the OriginalFileDaoImpl held in syncDaoImpl and returned as
        // OriginalDataDao.
        OriginalFileDaoImpl originalFileDaoImpl;
        if (this.syncDaoImpl != null) {
            return this.syncDaoImpl;
        }
        synchronized (this) {
            if (this.syncDaoImpl == null) {
                this.syncDaoImpl = new OriginalFileDaoImpl(this);
            }
            originalFileDaoImpl = this.syncDaoImpl;
        }
        return originalFileDaoImpl;
    }

    @Override
    public final PrivacyDataQuery getShareDao() {
        // This builds its own FileDaoImpl in shareDaoImpl, separate from the one getFileDao keeps
        // in defaultFolderDaoImpl. The two getters therefore return distinct objects of the same
        // class.
        FileDaoImpl fileDaoImpl;
        if (this.shareDaoImpl != null) {
            return this.shareDaoImpl;
        }
        synchronized (this) {
            if (this.shareDaoImpl == null) {
                this.shareDaoImpl = new FileDaoImpl(this);
            }
            fileDaoImpl = this.shareDaoImpl;
        }
        return fileDaoImpl;
    }
}
