/*
 * Creates, checks and opens the SQLite schema of a Room database with four tables, and hands out
 * one lazily built DAO per table. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks
 * create, drop, open and validate the tables, then passes that delegate to the configured SQLite
 * open-helper factory. When the database opens, onOpen stores the handle and starts invalidation
 * tracking for the tables named in createInvalidationTracker. The four DAO getters share this
 * object's monitor for double-checked creation, and clearAllTables empties every table inside one
 * transaction.
 */
package com.heytap.cloudkit.libcommon.db;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.TableInfo;

import app.log.StringUtils;
import app.log.StringUtilsKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.cloud.dao.CloudIOFileDao;
import app.cloud.dao.CloudIOFileDao_Impl;
import app.cloud.dao.CloudTransferDaoImpl;
import app.cloud.dao.SliceDao;
import app.cloud.dao.CloudSliceDaoImpl;
import app.cloud.dao.TransferRecordStore;

import velnelin.VelneLinShareDaoImpl;
import velnelin.KeyValueDao;

/**
 * Concrete database over the tables CloudIOFile, VelneLin, CloudSliceFile and
 * CloudTransferRecordEntity. The CREATE TABLE text in createAllTables, the expected column maps in onValidateSchema, the table
 * list in createInvalidationTracker and the DAO list in getRequiredTypeConverters all describe the same schema and must change together.
 */
public final class CloudShareBase_Impl extends CloudShareBase {
   public static final int INITIAL_VALUE;
   /**
    * Each DAO field stays null until its getter first runs. volatile lets the getter's
    * unsynchronized first read see an instance that another thread published inside the
    * synchronized block.
    */
   public volatile VelneLinShareDaoImpl keyValueDao;
   public volatile CloudIOFileDao_Impl ioFileDao;
   public volatile CloudSliceDaoImpl sliceFileDao;
   public volatile CloudTransferDaoImpl transferRecordDao;

   static {
      INITIAL_VALUE = 0;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps stay empty, so no shadow tables and no views are registered and only the four
      // named tables are tracked.
      HashMap firstMap = new HashMap(0);
      HashMap secondMap = new HashMap(0);
      // These four table names must be the same four created in createAllTables and dropped in dropAllTables.
      return new InvalidationTracker(this, firstMap, secondMap, "CloudIOFile", "VelneLin", "CloudSliceFile", "CloudTransferRecordEntity");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 2 passed to the delegate is the schema version that RoomOpenHelper compares with the
      // version stored in the file to choose between creating, migrating or just opening. The
      // first hash string given after the delegate must match the identity_hash inserted into
      // room_master_table in createAllTables.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
         @Override
         public final void createAllTables(SupportSQLiteDatabase db) {
            // _id is the only primary key and uses AUTOINCREMENT. Most TEXT columns may be NULL
            // and default to '', while several INTEGER columns are NOT NULL without a default, so
            // inserts must always supply them.
            db.execSQL("CREATE TABLE IF NOT EXISTS `CloudIOFile` (`record_id` TEXT DEFAULT '', `module` TEXT DEFAULT '', `zone` TEXT DEFAULT '', `type` INTEGER NOT NULL, `file_uri` TEXT DEFAULT '', `md5` TEXT DEFAULT '', `cloud_id` TEXT DEFAULT '', `file_path` TEXT DEFAULT '', `share_info` TEXT DEFAULT '', `cache_uri` TEXT DEFAULT '', `thumb_info` TEXT DEFAULT '', `priority` INTEGER NOT NULL DEFAULT 0, `extra` TEXT DEFAULT '', `server_extra` TEXT DEFAULT '', `check_payload` TEXT DEFAULT '', `limit_type` INTEGER NOT NULL DEFAULT 0, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_size` INTEGER NOT NULL, `status` INTEGER NOT NULL, `slice_rule_id` TEXT DEFAULT '', `space_id` TEXT DEFAULT '', `io_url` TEXT DEFAULT '', `complete_url` TEXT DEFAULT '', `error_code` INTEGER NOT NULL, `sub_error_code` INTEGER NOT NULL, `error_msg` TEXT DEFAULT '', `update_time` INTEGER NOT NULL DEFAULT 0, `ignore_space_logic` INTEGER NOT NULL DEFAULT 0, `server_md5` TEXT DEFAULT '', `sub_download_type` INTEGER NOT NULL DEFAULT 0, `download_support_range` INTEGER NOT NULL DEFAULT 0, `user_route` TEXT DEFAULT '')");
            db.execSQL("CREATE TABLE IF NOT EXISTS `VelneLin` (`cloudkey` TEXT NOT NULL DEFAULT '', `cloudvalue` TEXT DEFAULT '', PRIMARY KEY(`cloudkey`))");
            // The composite key allows one row per pair of file_task_id and number, so writing the
            // same slice number twice for one task conflicts rather than adding a row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `CloudSliceFile` (`file_task_id` INTEGER NOT NULL, `size` INTEGER NOT NULL, `number` INTEGER NOT NULL, `chunk_size` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `error_code` INTEGER NOT NULL DEFAULT 0, `error_msg` TEXT DEFAULT '', PRIMARY KEY(`file_task_id`, `number`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `CloudTransferRecordEntity` (`_key` TEXT NOT NULL, `transfer_type` INTEGER NOT NULL, `file_size` INTEGER NOT NULL DEFAULT 0, `data` INTEGER NOT NULL, `success_count` INTEGER NOT NULL, `fail_count` INTEGER NOT NULL, PRIMARY KEY(`_key`))");
            // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites that
            // row when tables are created again, so it never grows a duplicate.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7999c3ed1c4cc084f34886c910feeff8')");
         }

         @Override
         public final void dropAllTables(SupportSQLiteDatabase db) {
            // Drops exactly the four tables created in createAllTables. A table left out here would survive, and
            // because creation uses IF NOT EXISTS its old layout would be kept instead of being
            // recreated.
            db.execSQL("DROP TABLE IF EXISTS `CloudIOFile`");
            db.execSQL("DROP TABLE IF EXISTS `VelneLin`");
            db.execSQL("DROP TABLE IF EXISTS `CloudSliceFile`");
            db.execSQL("DROP TABLE IF EXISTS `CloudTransferRecordEntity`");
            int value = CloudShareBase_Impl.INITIAL_VALUE;
            // mCallbacks may be null when no callbacks were registered, so the loop only runs once
            // the null check has passed.
            List<? extends RoomDatabase.Callback> callbacks = CloudShareBase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();

               for(int index = 0; index < size; ++index) {
                  RoomDatabase.Callback callback = CloudShareBase_Impl.this.mCallbacks.get(index);
                  callback.getClass();
               }
            }

         }

         @Override
         public final void onCreate(SupportSQLiteDatabase db) {
            // Runs once, right after createAllTables has built a new database file. It walks the
            // registered callbacks the same way dropAllTables does.
            int value = CloudShareBase_Impl.INITIAL_VALUE;
            List<? extends RoomDatabase.Callback> callbacks = CloudShareBase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();

               for(int index = 0; index < size; ++index) {
                  RoomDatabase.Callback callback = CloudShareBase_Impl.this.mCallbacks.get(index);
                  callback.getClass();
               }
            }

         }

         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            int value = CloudShareBase_Impl.INITIAL_VALUE;
            // mDatabase is set first so the database object holds the open handle before
            // invalidation tracking is set up on that same connection.
            CloudShareBase_Impl.this.mDatabase = db;
            CloudShareBase_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = CloudShareBase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();

               for(int index = 0; index < size; ++index) {
                  RoomDatabase.Callback callback = CloudShareBase_Impl.this.mCallbacks.get(index);
                  callback.getClass();
               }
            }

         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase db) {
            // Runs before any migration step and removes Room's FTS sync triggers from the
            // database, so a migration starts without them.
            DBUtil.dropFtsSyncTriggers(db);
         }

         // Checks each table against an expected description built from the same columns as the
         // CREATE TABLE statements. Tables are checked in the order CloudIOFile, VelneLin,
         // CloudSliceFile, CloudTransferRecordEntity. The first mismatch returns false with an
         // Expected/Found message, and the remaining tables are not checked. Only when all four
         // match is true returned, with a null message.
         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The capacity of 32 equals the number of CloudIOFile columns listed below, including
            // user_route, which is added through putAndCreateSet.
            HashMap ioFileColumns = new HashMap(32);
            // Each entry mirrors one column of the CREATE TABLE text in createAllTables. The boolean is true
            // exactly where the column is NOT NULL. The next number is the column's position in
            // the primary key, or 0 when it is not part of it. The string is the DEFAULT clause,
            // or null where none is declared. For example, `type INTEGER NOT NULL` gives true, 0,
            // null, and `priority INTEGER NOT NULL DEFAULT 0` gives true, 0, "0". Editing a column
            // in only one of the two places makes this check fail on every open.
            ioFileColumns.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("module", new TableInfo.Column("module", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String)null, 1));
            ioFileColumns.put("file_uri", new TableInfo.Column("file_uri", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("cloud_id", new TableInfo.Column("cloud_id", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("share_info", new TableInfo.Column("share_info", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("cache_uri", new TableInfo.Column("cache_uri", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("thumb_info", new TableInfo.Column("thumb_info", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, "0", 1));
            ioFileColumns.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("server_extra", new TableInfo.Column("server_extra", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("check_payload", new TableInfo.Column("check_payload", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("limit_type", new TableInfo.Column("limit_type", "INTEGER", true, 0, "0", 1));
            // Position 1 makes _id the sole primary key column. AUTOINCREMENT has no field in
            // TableInfo.Column, so this comparison does not check it.
            ioFileColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, (String)null, 1));
            ioFileColumns.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, (String)null, 1));
            ioFileColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, (String)null, 1));
            ioFileColumns.put("slice_rule_id", new TableInfo.Column("slice_rule_id", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("space_id", new TableInfo.Column("space_id", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("io_url", new TableInfo.Column("io_url", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("complete_url", new TableInfo.Column("complete_url", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, (String)null, 1));
            ioFileColumns.put("sub_error_code", new TableInfo.Column("sub_error_code", "INTEGER", true, 0, (String)null, 1));
            ioFileColumns.put("error_msg", new TableInfo.Column("error_msg", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1));
            ioFileColumns.put("ignore_space_logic", new TableInfo.Column("ignore_space_logic", "INTEGER", true, 0, "0", 1));
            ioFileColumns.put("server_md5", new TableInfo.Column("server_md5", "TEXT", false, 0, "''", 1));
            ioFileColumns.put("sub_download_type", new TableInfo.Column("sub_download_type", "INTEGER", true, 0, "0", 1));
            ioFileColumns.put("download_support_range", new TableInfo.Column("download_support_range", "INTEGER", true, 0, "0", 1));
            // The last column goes in through StringUtilsKt.putAndCreateSet, and the set it
            // returns serves as the table's expected foreign-key set. No index is expected either.
            HashSet foreignKeys = StringUtilsKt.putAndCreateSet(ioFileColumns, "user_route", new TableInfo.Column("user_route", "TEXT", false, 0, "''", 1), 0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("CloudIOFile", ioFileColumns, foreignKeys, indices);
            // TableInfo.read describes the table as it actually exists in the file, and equals
            // compares that description with the expected one. A missing table therefore also
            // counts as a mismatch.
            TableInfo existing = TableInfo.read(db, "CloudIOFile");
            if (!expected.equals(existing)) {
               // The message joins a label, the expected description and the found description.
               // RoomOpenHelper reports it when validation fails.
               return new RoomOpenHelper.ValidationResult(false, StringUtils.describeMismatch("CloudIOFile(com.heytap.cloudkit.libsync.service.CloudIOFile).\n Expected:\n", expected, "\n Found:\n", existing));
            } else {
               HashMap keyValueColumns = new HashMap(2);
               // cloudkey is both NOT NULL and the primary key, with default '', so each key
               // string can appear in only one row.
               keyValueColumns.put("cloudkey", new TableInfo.Column("cloudkey", "TEXT", true, 1, "''", 1));
               foreignKeys = StringUtilsKt.putAndCreateSet(keyValueColumns, "cloudvalue", new TableInfo.Column("cloudvalue", "TEXT", false, 0, "''", 1), 0);
               indices = new HashSet(0);
               expected = new TableInfo("VelneLin", keyValueColumns, foreignKeys, indices);
               existing = TableInfo.read(db, "VelneLin");
               if (!expected.equals(existing)) {
                  return new RoomOpenHelper.ValidationResult(false, StringUtils.describeMismatch("VelneLin(com.heytap.cloudkit.libcommon.db.kv.VelneLin).\n Expected:\n", expected, "\n Found:\n", existing));
               } else {
                  HashMap sliceColumns = new HashMap(7);
                  // The composite PRIMARY KEY(file_task_id, number) shows up as positions 1 and 2.
                  // Swapping them describes a different key order from the one created in createAllTables.
                  sliceColumns.put("file_task_id", new TableInfo.Column("file_task_id", "INTEGER", true, 1, (String)null, 1));
                  sliceColumns.put("size", new TableInfo.Column("size", "INTEGER", true, 0, (String)null, 1));
                  sliceColumns.put("number", new TableInfo.Column("number", "INTEGER", true, 2, (String)null, 1));
                  sliceColumns.put("chunk_size", new TableInfo.Column("chunk_size", "INTEGER", true, 0, (String)null, 1));
                  sliceColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", 1));
                  sliceColumns.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, "0", 1));
                  foreignKeys = StringUtilsKt.putAndCreateSet(sliceColumns, "error_msg", new TableInfo.Column("error_msg", "TEXT", false, 0, "''", 1), 0);
                  indices = new HashSet(0);
                  expected = new TableInfo("CloudSliceFile", sliceColumns, foreignKeys, indices);
                  existing = TableInfo.read(db, "CloudSliceFile");
                  if (!expected.equals(existing)) {
                     return new RoomOpenHelper.ValidationResult(false, StringUtils.describeMismatch("CloudSliceFile(com.heytap.cloudkit.libcommon.db.io.CloudSliceFile).\n Expected:\n", expected, "\n Found:\n", existing));
                  } else {
                     // Capacity 6 matches the six columns of CloudTransferRecordEntity. fail_count
                     // is the sixth and is added through putAndCreateSet.
                     HashMap transferColumns = new HashMap(6);
                     transferColumns.put("_key", new TableInfo.Column("_key", "TEXT", true, 1, (String)null, 1));
                     transferColumns.put("transfer_type", new TableInfo.Column("transfer_type", "INTEGER", true, 0, (String)null, 1));
                     // Unlike data and the two counts, file_size carries DEFAULT 0 in the CREATE
                     // TABLE text, so only this column has "0" as its expected default.
                     transferColumns.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, "0", 1));
                     transferColumns.put("data", new TableInfo.Column("data", "INTEGER", true, 0, (String)null, 1));
                     transferColumns.put("success_count", new TableInfo.Column("success_count", "INTEGER", true, 0, (String)null, 1));
                     foreignKeys = StringUtilsKt.putAndCreateSet(transferColumns, "fail_count", new TableInfo.Column("fail_count", "INTEGER", true, 0, (String)null, 1), 0);
                     indices = new HashSet(0);
                     expected = new TableInfo("CloudTransferRecordEntity", transferColumns, foreignKeys, indices);
                     existing = TableInfo.read(db, "CloudTransferRecordEntity");
                     // Only this last branch can return true, and only once all four earlier
                     // comparisons have matched.
                     return !expected.equals(existing) ? new RoomOpenHelper.ValidationResult(false, StringUtils.describeMismatch("CloudTransferRecordEntity(com.heytap.cloudkit.libcommon.db.io.CloudTransferRecordEntity).\n Expected:\n", expected, "\n Found:\n", existing)) : new RoomOpenHelper.ValidationResult(true, (String)null);
                  }
               }
            }
         }
      }, "7999c3ed1c4cc084f34886c910feeff8", "d11ccfb34d6647af47cafebd68c9c579");
      // The configuration takes its name from config. With a null name, SQLite open helpers build
      // an in-memory database, so nothing persists after it closes.
      SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
      builder.name(config.name);
      // Setting openHelper as the callback routes the create, upgrade and open events of the real
      // helper into the delegate above.
      builder.callback(openHelper);
      return config.sqliteOpenHelperFactory.create(builder.build());
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Each DAO type maps to an empty list, so no type converter classes are required for any of
      // them.
      HashMap map = new HashMap();
      map.put(KeyValueDao.class, Collections.emptyList());
      map.put(CloudIOFileDao.class, Collections.emptyList());
      map.put(SliceDao.class, Collections.emptyList());
      map.put(TransferRecordStore.class, Collections.emptyList());
      return map;
   }

   @Override
   public final CloudIOFileDao getIoFileDao() {
      // Double-checked creation: the fast path reads the volatile field without locking. The field
      // is checked again under the lock so two threads racing here still build only one
      // CloudIOFileDao_Impl.
      if (this.ioFileDao != null) {
         return this.ioFileDao;
      } else {
         CloudIOFileDao_Impl instance;
         synchronized(this) {
            if (this.ioFileDao == null) {
               this.ioFileDao = new CloudIOFileDao_Impl(this);
            }

            // The result is copied into a local inside the lock, so the value returned is the one
            // seen there, whichever thread created it.
            instance = this.ioFileDao;
         }

         return instance;
      }
   }

   @Override
   public final KeyValueDao getKeyValueDao() {
      // Same double-checked creation as getIoFileDao. All four getters lock on this object, so
      // first calls to different DAOs also wait on one another.
      if (this.keyValueDao != null) {
         return this.keyValueDao;
      } else {
         VelneLinShareDaoImpl instance;
         synchronized(this) {
            if (this.keyValueDao == null) {
               this.keyValueDao = new VelneLinShareDaoImpl(this);
            }

            instance = this.keyValueDao;
         }

         return instance;
      }
   }

   @Override
   public final SliceDao getSliceDao() {
      // Same pattern as the other getters, building a CloudSliceDaoImpl tied to this database on
      // first use.
      if (this.sliceFileDao != null) {
         return this.sliceFileDao;
      } else {
         CloudSliceDaoImpl instance;
         synchronized(this) {
            if (this.sliceFileDao == null) {
               this.sliceFileDao = new CloudSliceDaoImpl(this);
            }

            instance = this.sliceFileDao;
         }

         return instance;
      }
   }

   @Override
   public final TransferRecordStore getTransferRecordDao() {
      // Same pattern, building a CloudTransferDaoImpl once and returning that instance on every
      // later call.
      if (this.transferRecordDao != null) {
         return this.transferRecordDao;
      } else {
         CloudTransferDaoImpl instance;
         synchronized(this) {
            if (this.transferRecordDao == null) {
               this.transferRecordDao = new CloudTransferDaoImpl(this);
            }

            instance = this.transferRecordDao;
         }

         return instance;
      }
   }

   @Override
   public final void clearAllTables() {
      // Room's assertNotMainThread throws when called on the main thread, unless main-thread
      // queries were allowed in the configuration.
      super.assertNotMainThread();
      // The writable database is fetched before the try block, so if opening fails no transaction
      // has been started and the finally block does not run.
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // All four deletes share one transaction, so either every table is emptied or, if a
         // statement throws, none of the deletions is committed.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `CloudIOFile`");
         _db.execSQL("DELETE FROM `VelneLin`");
         _db.execSQL("DELETE FROM `CloudSliceFile`");
         _db.execSQL("DELETE FROM `CloudTransferRecordEntity`");
         super.setTransactionSuccessful();
      } finally {
         // endTransaction runs even when a delete throws, which closes the transaction and commits
         // it only if setTransactionSuccessful was reached.
         super.endTransaction();
         // A FULL checkpoint copies write-ahead-log pages back into the main file, and the
         // returned cursor is closed at once.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
         // still open on this connection.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }
}
