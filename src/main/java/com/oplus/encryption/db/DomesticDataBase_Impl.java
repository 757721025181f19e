package com.oplus.encryption.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of DomesticDataBase over a single table, privacy_table, at schema version 2.
 */
public final class DomesticDataBase_Impl extends DomesticDataBase {
    // Only read before the callbacks are walked; carries no other meaning.
    public static final int CLASS_INIT_MARKER;

    public volatile PrivacyDao_Impl privacyDao;

    static {
        CLASS_INIT_MARKER = 0;
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker e() {
        // With no shadow tables or views, privacy_table is the only table whose changes are
        // tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "privacy_table");
    }

    @Override // androidx.room.RoomDatabase
    public d1.c_2 f(final DatabaseConfiguration config) {
        // The 2 given to the delegate is the schema version; raising it needs a matching
        // migration.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(
            config,
            new RoomOpenHelper.Delegate(2) {
                @Override
                public void a(e1.a_2 _db) {
                    // The columns, types, NOT NULL flags and defaults here must match the expected
                    // columns built in the validation step, or validation reports a mismatch.
                    _db.n("CREATE TABLE IF NOT EXISTS `privacy_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `infoScene` TEXT NOT NULL, `date` TEXT NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `count` INTEGER NOT NULL DEFAULT 0)");
                    _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // This hash must equal the identity hash handed to RoomOpenHelper below; a
                    // schema change that updates one without the other makes opening fail the
                    // identity check.
                    _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5188142004ade3221e2f3dc281f550d0')");
                }

                @Override
                public void b(e1.a_2 _db) {
                    // Only privacy_table is dropped; room_master_table is left in place.
                    _db.n("DROP TABLE IF EXISTS `privacy_table`");
                    final int _marker = DomesticDataBase_Impl.CLASS_INIT_MARKER;
                    final List _callbacks = DomesticDataBase_Impl.this.mCallbacks;
                    if (_callbacks != null) {
                        // Registered callbacks are only null-checked here.
                        for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                            DomesticDataBase_Impl.this.mCallbacks.get(_i).getClass();
                        }
                    }
                }

                @Override
                public void c() {
                    final int _marker = DomesticDataBase_Impl.CLASS_INIT_MARKER;
                    final List _callbacks = DomesticDataBase_Impl.this.mCallbacks;
                    if (_callbacks != null) {
                        // Registered callbacks are only null-checked here.
                        for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                            DomesticDataBase_Impl.this.mCallbacks.get(_i).getClass();
                        }
                    }
                }

                @Override
                public void d(e1.a_2 _db) {
                    final int _marker = DomesticDataBase_Impl.CLASS_INIT_MARKER;
                    // The database is stored before the tracker is set up and before callbacks
                    // run, so both see the open connection.
                    DomesticDataBase_Impl.this.mDatabase = _db;
                    DomesticDataBase_Impl.this.internalInitInvalidationTracker(_db);
                    final List _callbacks = DomesticDataBase_Impl.this.mCallbacks;
                    if (_callbacks != null) {
                        // Registered callbacks are only null-checked here.
                        for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                            DomesticDataBase_Impl.this.mCallbacks.get(_i).getClass();
                        }
                    }
                }

                @Override
                public void e(e1.a_2 _db) {
                    c1.c_2.a(_db);
                }

                @Override
                public RoomOpenHelper.ValidationResult f(e1.a_2 _db) {
                    // Mirrors the CREATE TABLE statement above column for column; type and count
                    // expect a default of "0".
                    final HashMap<String, c1.d_2.a_2> _columnsPrivacyInfo = new HashMap<String, c1.d_2.a_2>(5);
                    _columnsPrivacyInfo.put("_id", new c1.d_2.a_2("_id", "INTEGER", false, 1, null, 1));
                    _columnsPrivacyInfo.put("infoScene", new c1.d_2.a_2("infoScene", "TEXT", true, 0, null, 1));
                    _columnsPrivacyInfo.put("date", new c1.d_2.a_2("date", "TEXT", true, 0, null, 1));
                    _columnsPrivacyInfo.put("type", new c1.d_2.a_2("type", "INTEGER", true, 0, "0", 1));
                    _columnsPrivacyInfo.put("count", new c1.d_2.a_2("count", "INTEGER", true, 0, "0", 1));
                    final HashSet _foreignKeysPrivacyInfo = new HashSet(0);
                    final HashSet _indicesPrivacyInfo = new HashSet(0);
                    final c1.d_2 _infoPrivacyInfo = new c1.d_2("privacy_table", _columnsPrivacyInfo, _foreignKeysPrivacyInfo, _indicesPrivacyInfo);
                    final c1.d_2 _existingPrivacyInfo = c1.d_2.a(_db, "privacy_table");
                    // A mismatch returns a failed result that carries both the expected and the
                    // found table description.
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
        final d1.c_2.b_2.a_2 _sqliteConfigBuilder = d1.c_2.b_2.a(config.context);
        _sqliteConfigBuilder.b = config.name;
        _sqliteConfigBuilder.c = _openCallback;
        final d1.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        // The configured factory must be an e1.c_2, or this cast throws.
        return ((e1.c_2)config.sqliteOpenHelperFactory).a(_sqliteConfig);
    }

    @Override
    public List g() {
        return Arrays.asList(new b1.b_2[0]);
    }

    @Override
    public Set<Class<? extends b1.a_2>> h() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // PrivacyDao uses no type converters.
        _typeConvertersMap.put(PrivacyDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public PrivacyDao privacyDao() {
        // The volatile field lets this unlocked read skip the lock once set; the locked recheck
        // keeps a single PrivacyDao_Impl per database.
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
