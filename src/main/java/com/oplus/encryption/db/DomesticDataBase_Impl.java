/*
 * Backs a single-table Room database for `privacy_table` rows of scene text, date text, type and
 * count. `createOpenHelper` builds the open helper whose delegate creates, drops and checks the
 * schema at version 2, and also stores the open database and starts change tracking before user
 * callbacks run. The DAO is built lazily once per database instance and shared through a volatile
 * field. `clearAllTables` empties the table in a transaction, then checkpoints the write-ahead log
 * and vacuums when no transaction is still open.
 */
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

public final class DomesticDataBase_Impl extends DomesticDataBase {
    // Only read before the callbacks are walked; carries no other meaning.
    public static final int CLASS_INIT_MARKER;

    /**
     * Written only inside `getPrivacyDao`'s lock; volatile so the unlocked first read there sees a
     * fully built instance.
     */
    public volatile PrivacyDao_Impl privacyDao;

    static {
        CLASS_INIT_MARKER = 0;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps stay empty and only `privacy_table` is
        // watched for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "privacy_table");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The delegate's version 2 and the first hash string must match what is stored in
        // `room_master_table`, or Room validates or migrates on open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(
            config,
            new RoomOpenHelper.Delegate(2) {
                @Override
                public void createAllTables(SupportSQLiteDatabase _db) {
                    // Inserts that omit `type` or `count` store 0 because of the column defaults.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `privacy_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `infoScene` TEXT NOT NULL, `date` TEXT NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `count` INTEGER NOT NULL DEFAULT 0)");
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // Row 42 records the identity hash; it must equal the first hash passed to
                    // `RoomOpenHelper` below, or later opens treat the schema as changed.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5188142004ade3221e2f3dc281f550d0')");
                }

                @Override
                public void dropAllTables(SupportSQLiteDatabase _db) {
                    // Only the data table is dropped; `room_master_table` stays and is overwritten
                    // when tables are created again.
                    _db.execSQL("DROP TABLE IF EXISTS `privacy_table`");
                    final int _marker = DomesticDataBase_Impl.CLASS_INIT_MARKER;
                    final List _callbacks = DomesticDataBase_Impl.this.mCallbacks;
                    if (_callbacks != null) {
                        // Registered callbacks are only null-checked here.
                        for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                            DomesticDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                        }
                    }
                }

                @Override
                public void onCreate(SupportSQLiteDatabase _db) {
                    final int _marker = DomesticDataBase_Impl.CLASS_INIT_MARKER;
                    final List _callbacks = DomesticDataBase_Impl.this.mCallbacks;
                    if (_callbacks != null) {
                        // Registered callbacks are only null-checked here.
                        for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                            DomesticDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                        }
                    }
                }

                @Override
                public void onOpen(SupportSQLiteDatabase _db) {
                    final int _marker = DomesticDataBase_Impl.CLASS_INIT_MARKER;
                    // The database is stored and tracking is set up before callbacks run, so a
                    // callback that queries finds a ready tracker.
                    DomesticDataBase_Impl.this.mDatabase = _db;
                    DomesticDataBase_Impl.this.internalInitInvalidationTracker(_db);
                    final List _callbacks = DomesticDataBase_Impl.this.mCallbacks;
                    if (_callbacks != null) {
                        // Registered callbacks are only null-checked here.
                        for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                            DomesticDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                        }
                    }
                }

                @Override
                public void onPreMigrate(SupportSQLiteDatabase _db) {
                    // Runs before any migration step; this schema declares no FTS tables.
                    DBUtil.dropFtsSyncTriggers(_db);
                }

                @Override
                public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                    // Column arguments are name, type, not-null, primary-key position, default,
                    // and origin; `_id` alone is nullable, at key position 1.
                    final HashMap<String, TableInfo.Column> _columnsPrivacyInfo = new HashMap<String, TableInfo.Column>(5);
                    _columnsPrivacyInfo.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                    _columnsPrivacyInfo.put("infoScene", new TableInfo.Column("infoScene", "TEXT", true, 0, null, 1));
                    _columnsPrivacyInfo.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                    // The default "0" must match `DEFAULT 0` in the create statement; a mismatch
                    // fails validation.
                    _columnsPrivacyInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", 1));
                    _columnsPrivacyInfo.put("count", new TableInfo.Column("count", "INTEGER", true, 0, "0", 1));
                    final HashSet _foreignKeysPrivacyInfo = new HashSet(0);
                    final HashSet _indicesPrivacyInfo = new HashSet(0);
                    final TableInfo _infoPrivacyInfo = new TableInfo("privacy_table", _columnsPrivacyInfo, _foreignKeysPrivacyInfo, _indicesPrivacyInfo);
                    // Reads the live schema from the database; any difference in columns,
                    // nullability, defaults, keys or indices gives a failed result with both
                    // layouts in the message.
                    final TableInfo _existingPrivacyInfo = TableInfo.read(_db, "privacy_table");
                    if (!_infoPrivacyInfo.equals(_existingPrivacyInfo)) {
                        return new RoomOpenHelper.ValidationResult(
                            false,
                            "privacy_table(com.oplus.encryption.db.PrivacyDataInfo).\n"
                                + " Expected:\n" + _infoPrivacyInfo + "\n"
                                + " Found:\n" + _existingPrivacyInfo
                        );
                    }
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            },
            "5188142004ade3221e2f3dc281f550d0",
            "a0fecad6036b138bca1ece66b6200063"
        );
        // The name comes from the Room configuration; Room uses a null name for an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is committed only if `setTransactionSuccessful` is reached; an exception
            // rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `privacy_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full checkpoint writes the log back into the main
            // file; the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so if the caller still holds an outer
            // transaction, space is not reclaimed here.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so an empty list is returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // `PrivacyDao` needs no type converters, hence the empty list.
        _typeConvertersMap.put(PrivacyDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public PrivacyDao getPrivacyDao() {
        // Double-checked locking: if two threads both see null, one builds the DAO under the lock,
        // and the other sees it on the recheck and returns that same instance.
        if (privacyDao != null) {
            return privacyDao;
        } else {
            synchronized(this) {
                if(privacyDao == null) {
                    privacyDao = new PrivacyDao_Impl(this);
                }
                return privacyDao;
            }
        }
    }
}
