/*
 * Base type for the cloud databases and a registry keeping one instance per CloudDataBaseType.
 * getInstance builds an instance on first request through buildDatabase, which registers that
 * type's migration chain, and caches it in INSTANCES for later calls. The nested migration classes
 * delegate to static helpers that alter CloudIOFile and log SQLite errors instead of throwing.
 * Subclasses supply the four DAO getters, and getHelper attaches a lazily created helper tagged
 * with the instance's type.
 */
package com.heytap.cloudkit.libcommon.db;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import androidx.appcompat.app.CloudDataBaseHelper;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.transition.SharedHelpers;

import velnelin.KeyValueDao;

import com.oplus.encryption.cloud.utils.CloudLog;

import com.heytap.cloudkit.libsync.service.CloudDataType;

import app.cloud.dao.CloudIOFileDao;
import app.cloud.dao.SliceDao;
import app.cloud.dao.TransferRecordStore;

import java.util.HashMap;

public abstract class CloudDataBase extends RoomDatabase {
    /**
     * Holds the database built for each type. getInstance reads and writes it only under
     * synchronized(INSTANCES), because HashMap itself is not thread-safe.
     */
    public static final HashMap<CloudDataBaseType, CloudDataBase> INSTANCES = new HashMap<>();
    public static final Migration PUBLIC_MIGRATION_1_2 = new PublicDbMigration1To2();
    public static final Migration PRIVATE_MIGRATION_1_2 = new PrivateDbMigration1To2();
    public static final Migration PUBLIC_MIGRATION_2_3 = new PublicDbMigration2To3();
    public static final Migration PRIVATE_MIGRATION_2_3 = new PrivateDbMigration2To3();
    public static final Migration PUBLIC_MIGRATION_3_4 = new PublicDbMigration3To4();
    public static final Migration PRIVATE_MIGRATION_3_4 = new PrivateDbMigration3To4();
    public static final Migration SHARE_MIGRATION_1_2 = new ShareDbMigration1To2();

    /**
     * Assigned by getInstance right after the build and before the instance enters the map;
     * getHelper copies it into the helper.
     */
    public CloudDataBaseType dbType;

    /**
     * volatile so the unlocked check in getHelper sees a helper fully set up by another thread.
     */
    public volatile CloudDataBaseHelper helper = null;

    /**
     * Adds ignore_space_logic. If the ALTER fails, for instance because the column already exists,
     * the table is dropped and recreated empty, so its rows are lost. A failure of that rebuild is
     * only logged.
     */
    public static void migrateCloudIOFile1To2(SupportSQLiteDatabase database) {
        try {
            database.execSQL(
                    "ALTER TABLE CloudIOFile  ADD COLUMN ignore_space_logic INTEGER NOT NULL DEFAULT 0");
        } catch (SQLiteException e) {
            CloudLog.e("CloudDataBase", "migrateCloudIOFile_1_2 e:" + e.getMessage());
            try {
                database.execSQL("DROP TABLE IF EXISTS CloudIOFile");
                // Recreates the table with its version-2 column set, without server_md5,
                // sub_download_type, download_support_range and user_route; migrateCloudIOFile2To3
                // and migrateCloudIOFile3To4 add those later.
                database.execSQL("CREATE TABLE `CloudIOFile` (`record_id` TEXT DEFAULT '', `module` TEXT DEFAULT '', `zone` TEXT DEFAULT '', `type` INTEGER NOT NULL, `file_uri` TEXT DEFAULT '', `md5` TEXT DEFAULT '', `cloud_id` TEXT DEFAULT '', `file_path` TEXT DEFAULT '', `share_info` TEXT DEFAULT '', `cache_uri` TEXT DEFAULT '', `thumb_info` TEXT DEFAULT '', `priority` INTEGER NOT NULL DEFAULT 0, `extra` TEXT DEFAULT '', `server_extra` TEXT DEFAULT '', `check_payload` TEXT DEFAULT '', `limit_type` INTEGER NOT NULL DEFAULT 0, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_size` INTEGER NOT NULL, `status` INTEGER NOT NULL, `slice_rule_id` TEXT DEFAULT '', `space_id` TEXT DEFAULT '', `io_url` TEXT DEFAULT '', `complete_url` TEXT DEFAULT '', `error_code` INTEGER NOT NULL, `sub_error_code` INTEGER NOT NULL, `error_msg` TEXT DEFAULT '', `update_time` INTEGER NOT NULL DEFAULT 0, `ignore_space_logic` INTEGER NOT NULL DEFAULT 0)");
            } catch (SQLiteException sQLiteException) {
                CloudLog.e("CloudDataBase", "reCreateTable e:" + sQLiteException.getMessage());
            }
        }
    }

    /**
     * The three ALTERs run in order, and the first failure skips the rest. For example, if
     * server_md5 already exists, the other two columns are not added and only a log line records
     * it.
     */
    public static void migrateCloudIOFile2To3(SupportSQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE `CloudIOFile` ADD COLUMN `server_md5` TEXT DEFAULT ''");
            database.execSQL(
                    "ALTER TABLE `CloudIOFile` ADD COLUMN `sub_download_type` INTEGER NOT NULL DEFAULT 0");
            database.execSQL(
                    "ALTER TABLE `CloudIOFile` ADD COLUMN `download_support_range` INTEGER NOT NULL DEFAULT 0");
        } catch (SQLiteException e) {
            CloudLog.e("CloudDataBase", "migrateCloudIOFile_2_3 e:" + e.getMessage());
        }
    }

    /**
     * Adds user_route; an SQLite error is logged and swallowed, leaving the table without that
     * column.
     */
    public static void migrateCloudIOFile3To4(SupportSQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE `CloudIOFile` ADD COLUMN `user_route` TEXT DEFAULT ''");
        } catch (SQLiteException e) {
            CloudLog.e("CloudDataBase", "migrateCloudIOFile_3_4 e:" + e.getMessage());
        }
    }

    /**
     * 根据数据库类型 构建database
     *
     * @param type 数据库类型
     * @return database
     */
    public static CloudDataBase buildDatabase(CloudDataBaseType type) {
        // type.cloudDataBaseClass chooses the concrete subclass and getDbName the file name, so
        // each type gets its own database file.
        RoomDatabase.Builder<? extends CloudDataBase> builder =
                Room.databaseBuilder(SharedHelpers.cloudContext, type.cloudDataBaseClass,
                        type.getDbName());
        // PUBLIC and PRIVATE register the same chain of steps from 1 to 2, 2 to 3 and 3 to 4.
        // SHARE registers only a step from 1 to 2. When the file is older, Room runs the steps
        // that lead from its stored version to the current one.
        switch (type) {
            case PUBLIC:
                Log.i("CloudDataBase", "build PUBLIC addMigrations " + type.getDbName());
                builder.addMigrations(PUBLIC_MIGRATION_1_2);
                builder.addMigrations(PUBLIC_MIGRATION_2_3);
                builder.addMigrations(PUBLIC_MIGRATION_3_4);
                break;
            case PRIVATE:
                CloudLog.d("CloudDataBase", "build PRIVATE addMigrations " + type.getDbName());
                builder.addMigrations(PRIVATE_MIGRATION_1_2);
                builder.addMigrations(PRIVATE_MIGRATION_2_3);
                builder.addMigrations(PRIVATE_MIGRATION_3_4);
                break;
            case SHARE:
                CloudLog.d("CloudDataBase", "build SHARE addMigrations " + type.getDbName());
                builder.addMigrations(SHARE_MIGRATION_1_2);
                break;
        }
        // build() returns without opening the file; the migrations run on the first database
        // access.
        return builder.build();
    }

    /**
     * 获取对应的database
     *
     * @param dbType 数据库类型
     * @return database
     */
    public static CloudDataBase getInstance(CloudDataBaseType dbType) {
        // Double-checked lookup: a cached instance is found with one short lock. The second check
        // under the lock stops two threads that both saw null from building two databases for the
        // same type.
        CloudDataBase database;
        synchronized (INSTANCES) {
            database = INSTANCES.get(dbType);
        }
        if (database == null) {
            synchronized (INSTANCES) {
                if (INSTANCES.get(dbType) == null) {
                    database = buildDatabase(dbType);
                    // dbType is set before the instance is put in the map, so any caller that gets
                    // it from the map also gets its type.
                    database.dbType = dbType;
                    INSTANCES.put(dbType, database);
                } else {
                    database = INSTANCES.get(dbType);
                }
            }
        }
        return database;
    }

    /**
     * 获取对应的database
     *
     * @param type 数据类型 {@link CloudDataType}
     * @return database
     */
    public static CloudDataBase getInstance(CloudDataType type) {
        // Converts the data type to its database type, then reuses the cached lookup above.
        return getInstance(CloudDataBaseType.getCloudDataBaseType(type));
    }

    public abstract CloudIOFileDao getIoFileDao();

    /** The transfer tasks' name of getIoFileDao. */
    public CloudIOFileDao cloudIOFileDao() {
        return getIoFileDao();
    }

    public abstract KeyValueDao getKeyValueDao();

    public abstract SliceDao getSliceDao();

    public abstract TransferRecordStore getTransferRecordDao();

    /**
     * Creates one helper per database instance on first call. Locking on the class rather than the
     * instance serializes creation across all databases.
     */
    public final CloudDataBaseHelper getHelper() {
        if (helper == null) {
            synchronized (CloudDataBase.class) {
                if (helper == null) {
                    CloudDataBaseType type = this.dbType;
                    CloudDataBaseHelper newHelper = new CloudDataBaseHelper();
                    newHelper.dbType = type;
                    helper = newHelper;
                }
            }
        }
        return helper;
    }

    /**
     * Each migration class logs and calls the shared static helper for its step; the version pair
     * passed to super tells Room which step it covers.
     */
    private static class PublicDbMigration1To2 extends Migration {
        PublicDbMigration1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            CloudLog.d("CloudDataBase", "PUBLIC_DB_1_MIGRATION_2 migrate");
            CloudDataBase.migrateCloudIOFile1To2(database);
        }
    }

    private static class PrivateDbMigration1To2 extends Migration {
        PrivateDbMigration1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            CloudLog.d("CloudDataBase", "PRIVATE_DB_1_MIGRATION_2 migrate");
            CloudDataBase.migrateCloudIOFile1To2(database);
        }
    }

    private static class PublicDbMigration2To3 extends Migration {
        PublicDbMigration2To3() {
            super(2, 3);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            CloudLog.d("CloudDataBase", "PUBLIC_DB_2_MIGRATION_3 migrate");
            CloudDataBase.migrateCloudIOFile2To3(database);
        }
    }

    private static class PrivateDbMigration2To3 extends Migration {
        PrivateDbMigration2To3() {
            super(2, 3);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            CloudLog.d("CloudDataBase", "PRIVATE_DB_2_MIGRATION_3 migrate");
            CloudDataBase.migrateCloudIOFile2To3(database);
        }
    }

    private static class PublicDbMigration3To4 extends Migration {
        PublicDbMigration3To4() {
            super(3, 4);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            CloudLog.d("CloudDataBase", "PUBLIC_DB_3_MIGRATION_4 migrate");
            CloudDataBase.migrateCloudIOFile3To4(database);
        }
    }

    private static class PrivateDbMigration3To4 extends Migration {
        PrivateDbMigration3To4() {
            super(3, 4);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            CloudLog.d("CloudDataBase", "PRIVATE_DB_3_MIGRATION_4 migrate");
            CloudDataBase.migrateCloudIOFile3To4(database);
        }
    }

    /**
     * Covers the SHARE database's step from 1 to 2 by adding user_route through
     * migrateCloudIOFile3To4.
     */
    private static class ShareDbMigration1To2 extends Migration {
        ShareDbMigration1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            CloudLog.d("CloudDataBase", "SHARE_DB_1_MIGRATION_2 migrate");
            CloudDataBase.migrateCloudIOFile3To4(database);
        }
    }
}
