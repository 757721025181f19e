/*
 * Translates ItemDao calls into SQL on the table file through Room. Fixed-shape writes borrow a
 * compiled statement from one of the holder objects built in the constructor, bind their
 * arguments, run it with executeUpdateDelete and return the changed-row count. Writes over a
 * variable list of paths or names instead build their IN (...) text per call and compile it.
 * Entity writes hand DataInfo objects to the holders' own handle, handleMultiple or insert methods
 * inside a transaction, while reads acquire a RoomSQLiteQuery and map each cursor row to a
 * DataInfo or an UpdateInfo. Every method first checks the calling thread on the one RoomDatabase
 * that all holders are also built against.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.oplus.encryption.common.update.UpdateInfo;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access over the table named file. Write methods share one shape: take or build a statement,
 * bind it, call beginTransaction(), run the statement inside try, call setTransactionSuccessful() after a run that did not throw, and
 * call endTransaction() in finally. Reads skip beginTransaction(), setTransactionSuccessful() and endTransaction(); instead they close the cursor and call release() on
 * the query in finally.
 */
public final class ItemDaoImpl implements ItemDao {
    /**
     * The database every method checks the thread on, opens transactions on and queries. Each
     * holder below is constructed against this same instance, so they share its connection and its
     * transaction state.
     */
    public final RoomDatabase database;
    /**
     * Insert holder with two users: insertItemOrReplace calls insertAndReturnId on it, and
     * getItemsByIds borrows its statement directly through acquire, bind and release to collect
     * one row id per entity.
     */
    public final InsertFile insertFile;
    /**
     * Used only by updateItems, which passes the whole list to handleMultiple and returns the
     * count that call reports.
     */
    public final DeleteFileById deleteFileById;
    /**
     * Shared by insertItems, through handleMultiple for a list, and insertItem, through handle for
     * one entity; both return the int those calls report.
     */
    public final UpdateFileById updateFileById;
    /**
     * Backs updateImageType, whose statement takes an int at slot 1 and a string at slot 2.
     */
    public final UpdateImageType updateImageType;
    /**
     * Backs deleteItemByPath, which binds one nullable string at slot 1.
     */
    public final DeleteFileByPath deleteFileByPath;
    /**
     * Backs deleteItem, which binds one string at slot 1 with no null branch.
     */
    public final DeleteFileByEncryptionName deleteFileByEncryptionName;
    /**
     * Backs renameItem, which binds two nullable strings at slots 1 and 2 in signature order.
     */
    public final DeleteFileByPathAndMd5 deleteFileByPathAndMd5;
    /**
     * Backs countSyncedItems, which binds nothing and returns the changed-row count.
     */
    public final DeleteDeletedOrNonMediaFiles deleteDeletedOrNonMediaFiles;
    /**
     * Backs countFailedItems, which binds nothing and returns the changed-row count.
     */
    public final DeleteFilesWithEmptyPathAndName deleteFilesWithEmptyPathAndName;
    /**
     * Backs deleteItemsByFolder, which binds the folder id at slot 1 with no null branch.
     */
    public final DeleteNotDeletedFileByPath deleteNotDeletedFileByPath;
    /**
     * Backs updateItemStatus, which binds its string first and its int second, the reverse of its
     * signature.
     */
    public final DeleteOtherFileByPath deleteOtherFileByPath;
    /**
     * Backs countItems, which binds nothing and runs the statement as a write.
     */
    public final UpdateLegacyPrivatePaths updateLegacyPrivatePaths;
    /**
     * Backs updateItemModifyTime: a long at slot 1, a nullable string at slot 2.
     */
    public final UpdateLastOpenTime updateLastOpenTime;
    /**
     * Backs updateItemSyncInfo, which fills four slots, the first with the constant 1.
     */
    public final UpdateRecycleState updateRecycleState;
    /**
     * Backs updateItemPath, which binds its second argument at slot 1 and its first at slot 2.
     */
    public final UpdateFolderIdByMd5 updateFolderIdByMd5;
    /**
     * Backs updateItemMeta, which binds a Long and two strings in an order that differs from its
     * signature.
     */
    public final UpdateFileShareInfo updateFileShareInfo;
    /**
     * Backs deleteItemById, which binds an empty string at slot 1 and a nullable string at slot 2.
     */
    public final UpdateOriginalEditPath updateOriginalEditPath;

    /**
     * Builds each holder once, eagerly, against the given database, so one ItemDaoImpl owns one
     * set of holders that all its later calls borrow from. A second ItemDaoImpl over the same
     * database would get its own separate holders.
     */
    public ItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertFile = new InsertFile(database);
        this.deleteFileById = new DeleteFileById(database);
        this.updateFileById = new UpdateFileById(database);
        new AtomicBoolean(false);
        this.updateImageType = new UpdateImageType(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteFileByPath = new DeleteFileByPath(database);
        this.deleteFileByEncryptionName = new DeleteFileByEncryptionName(database);
        this.deleteFileByPathAndMd5 = new DeleteFileByPathAndMd5(database);
        this.deleteDeletedOrNonMediaFiles = new DeleteDeletedOrNonMediaFiles(database);
        this.deleteFilesWithEmptyPathAndName = new DeleteFilesWithEmptyPathAndName(database);
        this.deleteNotDeletedFileByPath = new DeleteNotDeletedFileByPath(database);
        this.deleteOtherFileByPath = new DeleteOtherFileByPath(database);
        this.updateLegacyPrivatePaths = new UpdateLegacyPrivatePaths(database);
        this.updateLastOpenTime = new UpdateLastOpenTime(database);
        this.updateRecycleState = new UpdateRecycleState(database);
        this.updateFolderIdByMd5 = new UpdateFolderIdByMd5(database);
        new AtomicBoolean(false);
        this.updateFileShareInfo = new UpdateFileShareInfo(database);
        this.updateOriginalEditPath = new UpdateOriginalEditPath(database);
    }


    /**
     * Runs the updateOriginalEditPath holder's statement with an empty string fixed at slot 1 and
     * str at slot 2, bound as NULL when str is null. The int is the count executeUpdateDelete
     * reports, so 0 means no row was changed, not that the call failed.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int deleteItemById(String str) {
        RoomDatabase db = this.database;
        // Room throws here when called on the main thread unless the database was built to allow
        // main-thread queries; the check comes before acquire, so a rejected call borrows no
        // statement.
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.updateOriginalEditPath;
        // acquire lends the holder's cached compiled statement, or a fresh one when the cached one
        // is already lent out, which is why it must always be paired with release.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, "");
        // A null str is bound with bindNull so it reaches SQL as NULL; every nullable string
        // parameter in this class uses the same if/else shape.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        // Binding happens before beginTransaction(), so only the run itself sits between beginTransaction() and endTransaction().
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            // setTransactionSuccessful() sits after the run inside try, so it is reached only when executeUpdateDelete
            // returned normally. A throw skips it and goes straight to finally.
            db.setTransactionSuccessful();
            return t;
        } finally {
            // endTransaction() runs on both the success and the throw path. The statement taken from acquire() goes
            // back through release() on both paths as well. Keep this pair together when editing any
            // method of this shape.
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Binds i at 1 and str at 2 on the updateImageType holder. str has no null branch, unlike most
     * string parameters here. Uses the same beginTransaction()/setTransactionSuccessful()/endTransaction() bracket as deleteItemById.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int updateImageType(int i, String str) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.updateImageType;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The int widens to long for bindLong; i = 3 is bound as 3L.
        statement.bindLong(1, i);
        statement.bindString(2, str);
        db.beginTransaction();
        try {
            // Runs between beginTransaction and endTransaction like every fixed-shape write, so a
            // throw here leaves the transaction unmarked as successful.
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Binds str at slot 1 and str2 at slot 2 on the deleteFileByPathAndMd5 holder, each as NULL
     * when null, and returns the changed-row count from executeUpdateDelete.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int renameItem(String str, String str2) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.deleteFileByPathAndMd5;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        db.beginTransaction();
        try {
            // The count covers only this one statement; it does not include changes made by other
            // statements in an enclosing transaction.
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Sets encryption_path_original_edit to str on rows whose encryption_name is in the list. For
     * str "p" and names ["a", null, "c"] the text ends IN (?,?,?) AND encryption_name IS NOT NULL,
     * and the binds are 1="p", 2="a", 3=NULL, 4="c". The NULL slot never matches a row, because IN
     * is never true for a NULL element alone and the IS NOT NULL clause drops rows with a NULL
     * name anyway.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int moveItems(String str, ArrayList arrayList) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE file SET encryption_path_original_edit = ? WHERE encryption_name in (");
        // appendPlaceholders writes one ? per element, separated by commas, so the number of slots
        // always equals the list size. An empty list appends none, leaving IN () in the text with
        // only slot 1 to bind.
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(") AND encryption_name IS NOT NULL");
        // Compiled per call rather than taken from a holder, because the text changes with the
        // list size.
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        // str has no null branch here, unlike the list elements below.
        statement.bindString(1, str);
        // List slots start at 2 because slot 1 already holds str. The counter advances for null
        // elements too; skipping that step would shift every later name into the wrong slot.
        int i = 2;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str2);
            }
            i++;
        }
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets fileRecycled and recycledTime to 0 and localOperatorType to i for rows whose
     * encryption_path is in the list. With i = 5 and paths ["x", "y"] the text ends IN (?,?) and
     * the binds are 1=5, 2="x", 3="y". A row is counted once even if its path appears twice in the
     * list, so the result can be smaller than the list size.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int updateItemsStatus(int i, List encryptionPaths) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE file SET fileRecycled = 0,recycledTime = 0,localOperatorType = ? WHERE encryption_path IN (");
        StringUtil.appendPlaceholders(builder, encryptionPaths.size());
        builder.append(")");
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        statement.bindLong(1, i);
        // Starts at 2 because localOperatorType occupies slot 1.
        int index = 2;
        Iterator it = encryptionPaths.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, str);
            }
            index++;
        }
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The slot order is the reverse of the parameter order: str2 goes to slot 1, as NULL when
     * null, and str to slot 2 with no null branch. Swapping the two binds when editing would
     * silently put each value in the other's slot.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int updateItemPath(String str, String str2) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.updateFolderIdByMd5;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        if (str2 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str2);
        }
        // Unlike str2, str is bound without a null check.
        statement.bindString(2, str);
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * The whole list goes through deleteFileById.handleMultiple in one beginTransaction()/endTransaction() bracket. Its int result is
     * returned only after setTransactionSuccessful().
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int updateItems(ArrayList arrayList) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Because handleMultiple runs inside this transaction, a throw for any element skips
            // setTransactionSuccessful, and endTransaction then ends the transaction unmarked, so
            // SQLite rolls back the changes made for the earlier elements too.
            int count = this.deleteFileById.handleMultiple(arrayList);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Uses updateFileById.handleMultiple for the list. insertItem below uses handle on the same holder for a single
     * entity.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int insertItems(List<DataInfo> list) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The same all-or-nothing rule as updateItems applies: a throw partway through the
            // list discards what the earlier elements changed.
            int count = this.updateFileById.handleMultiple(list);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A single entity goes through handle on the holder that insertItems uses.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int insertItem(DataInfo dataInfo) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Even for a single entity, the transaction means a throw inside handle leaves nothing
            // committed.
            int e = this.updateFileById.handle(dataInfo);
            db.setTransactionSuccessful();
            return e;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the long from insertFile.insertAndReturnId. This is the only single-entity write here that returns
     * long rather than int.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final long insertItemOrReplace(DataInfo dataInfo) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The id is returned only after setTransactionSuccessful, so a caller never receives
            // an id from a call whose transaction was not marked successful.
            long i = this.insertFile.insertAndReturnId(dataInfo);
            db.setTransactionSuccessful();
            return i;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Binds str at slot 1 on the deleteFileByEncryptionName holder with no null branch and returns
     * the number of rows changed.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int deleteItem(String str) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.deleteFileByEncryptionName;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, str);
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Binds one string at slot 1 on the deleteFileByPath holder, as NULL when the path is null,
     * and returns the changed-row count.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int deleteItemByPath(String str) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.deleteFileByPath;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Deletes every row whose encryption_path is in the list, in a single statement compiled for
     * this call. The list is the only input, so slots start at 1: paths ["a", "b"] give DELETE
     * FROM file WHERE encryption_path IN (?,?) with 1="a", 2="b". The result counts deleted rows,
     * so duplicate or unmatched paths make it smaller than the list size.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int deleteItems(ArrayList arrayList) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM file WHERE encryption_path IN (");
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(")");
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        // Starts at 1 because no fixed value precedes the list here, unlike the UPDATE builders,
        // which start at 2 or 3.
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Binds folderId at slot 1 on the deleteNotDeletedFileByPath holder without a null check and
     * returns the changed-row count.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int deleteItemsByFolder(String folderId) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.deleteNotDeletedFileByPath;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, folderId);
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Sets folder_id to the literal "all" on the listed rows. The literal takes slot 1 and the
     * paths fill slots from 2, so ["x", "y", "z"] binds 2="x", 3="y", 4="z". A null path is bound
     * as NULL and matches nothing.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int removeItems(ArrayList arrayList) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE file SET folder_id = ? WHERE encryption_path IN (");
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(")");
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        // The folder value is fixed here rather than taken from a parameter, so every call moves
        // rows to the same folder_id.
        statement.bindString(1, "all");
        int i = 2;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets folder_id to str, dirty to the fixed value 1001 and date_modified to j on the listed
     * paths. For paths ["p", "q"], str "f" and j = 100 the binds are 1="f", 2=100, 3="p", 4="q".
     * The signature order (list, str, j) differs from the slot order (str, j, list).
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int updateItemsSyncTime(ArrayList arrayList, String str, long j) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE file SET folder_id = ?, dirty = 1001, date_modified = ? WHERE encryption_path IN (");
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(")");
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // j needs no null check because it is a primitive long.
        statement.bindLong(2, j);
        // Starts at 3 because slots 1 and 2 hold the folder_id and date_modified values.
        int i = 3;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str2);
            }
            i++;
        }
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Binds j at slot 1 and str at slot 2, as NULL when null; the long comes first in the
     * statement although it is second in the signature.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int updateItemModifyTime(String str, long j) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.updateLastOpenTime;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, j);
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * The slot order is reversed from the signature: str goes to slot 1 with no null check, and i
     * to slot 2.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int updateItemStatus(int i, String str) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.deleteOtherFileByPath;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, str);
        statement.bindLong(2, i);
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Binds l at slot 1, str2 at slot 2 and str at slot 3, so the signature's first argument is
     * the statement's last parameter. Neither string has a null branch.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int updateItemMeta(String str, Long l, String str2) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.updateFileShareInfo;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // l is a Long that is unboxed for bindLong, so a null l throws NullPointerException on
        // this line, before beginTransaction is reached.
        statement.bindLong(1, l);
        statement.bindString(2, str2);
        statement.bindString(3, str);
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Fills four slots: 1 is always the constant 1, 2 is j, 3 is i and 4 is str, with no null
     * check on str. With i = 2, j = 50 and str "p" the binds are 1, 50, 2, "p". The int i sits
     * after the long j in the statement even though it comes first in the signature.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int updateItemSyncInfo(int i, long j, String str) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.updateRecycleState;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The value at slot 1 is a constant, so callers cannot choose it; changing it means
        // changing this line.
        statement.bindLong(1, 1);
        statement.bindLong(2, j);
        statement.bindLong(3, i);
        statement.bindString(4, str);
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Runs the updateLegacyPrivatePaths holder's statement as a write with nothing bound. The int
     * is the changed-row count from executeUpdateDelete, not a result read from a SELECT.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int countItems() {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.updateLegacyPrivatePaths;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        db.beginTransaction();
        try {
            // With no parameters there is nothing to bind between acquire and the run, so the
            // statement text alone decides which rows change.
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Runs the deleteDeletedOrNonMediaFiles holder's statement with nothing bound and returns how
     * many rows it changed, inside a transaction like the other writes.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int countSyncedItems() {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.deleteDeletedOrNonMediaFiles;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Runs the deleteFilesWithEmptyPathAndName holder's statement with nothing bound and returns
     * how many rows it changed.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int countFailedItems() {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.deleteFilesWithEmptyPathAndName;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        db.beginTransaction();
        try {
            int t = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return t;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Counts rows whose encryption_path contains the fixed path fragment anywhere, since the LIKE
     * pattern has % on both sides. It opens no transaction. An aggregate COUNT without GROUP BY
     * yields exactly one row, so the 0 fallback applies only when moveToFirst does not succeed.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final int countDirtyItems() {
        // The first argument to acquire matches the number of ? in the text: 0 here, 1 in
        // getPendingItems, 2 in getItemsByPathPrefix and in the other single-parameter reads.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM  file WHERE encryption_path like '%/data/data/com.oplus.encryption/private%'", 0);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        // query runs the SELECT without any transaction opened in this method; the rows are then
        // read from the returned cursor.
        Cursor cursor = db.query(query);
        try {
            // Reads column 0 of the first row, which is the COUNT value, since the SELECT lists
            // only that one expression.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and release() is called on the query on every path, including a throw
            // while reading.
            cursor.close();
            query.release();
        }
    }

    /**
     * Maps every row of SELECT * with file_share_time > 0 to a DataInfo. The column lookups and
     * row mapping are repeated in getPendingItems and getItemsByFolder; a new column has to be
     * added to all three, or those readers leave its field unset.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final ArrayList getAllItems() {
        // Rows where file_share_time is 0, negative or NULL are excluded, since NULL > 0 is not
        // true in SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file WHERE file_share_time > 0", 0);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        try {
            // Each index is found by name once, before the loop, so the mapping does not depend on
            // the table's column order under SELECT *. The names must match the stored column
            // names exactly, including orignal_path and orignal_size as spelled.
            int originalPathIndex = CursorUtil.getColumnIndex(cursor, "orignal_path");
            int rootPathIndex = CursorUtil.getColumnIndex(cursor, "root_path");
            int originalSizeIndex = CursorUtil.getColumnIndex(cursor, "orignal_size");
            int originalTypeIndex = CursorUtil.getColumnIndex(cursor, "original_type");
            int originalCountIndex = CursorUtil.getColumnIndex(cursor, "original_count");
            int mediaTypeIndex = CursorUtil.getColumnIndex(cursor, "media_type");
            int encryptionNameIndex = CursorUtil.getColumnIndex(cursor, "encryption_name");
            int imageMd5Index = CursorUtil.getColumnIndex(cursor, "image_md5");
            int imageGidIndex = CursorUtil.getColumnIndex(cursor, "image_gid");
            int imageDeletedIndex = CursorUtil.getColumnIndex(cursor, "image_deleted");
            int imageIdIndex = CursorUtil.getColumnIndex(cursor, "image_id");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
            int mimeTypeIndex = CursorUtil.getColumnIndex(cursor, "mime_type");
            int dateTakenIndex = CursorUtil.getColumnIndex(cursor, "datetaken");
            int dateAddedIndex = CursorUtil.getColumnIndex(cursor, "date_added");
            int dateModifiedIndex = CursorUtil.getColumnIndex(cursor, "date_modified");
            int dataIndex = CursorUtil.getColumnIndex(cursor, "_data");
            int orientationIndex = CursorUtil.getColumnIndex(cursor, "orientation");
            int bucketIdIndex = CursorUtil.getColumnIndex(cursor, "bucket_id");
            int sizeIndex = CursorUtil.getColumnIndex(cursor, "_size");
            int widthIndex = CursorUtil.getColumnIndex(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndex(cursor, "height");
            int encryptionPathIndex = CursorUtil.getColumnIndex(cursor, "encryption_path");
            int cshotIdIndex = CursorUtil.getColumnIndex(cursor, "cshot_id");
            int durationIndex = CursorUtil.getColumnIndex(cursor, "duration");
            int displayNameIndex = CursorUtil.getColumnIndex(cursor, "_display_name");
            int displayNamePinyinIndex = CursorUtil.getColumnIndex(cursor, "_display_name_pinyin");
            int displayNamePinyinFirstIndex = CursorUtil.getColumnIndex(cursor, "_display_name_pinyin_first");
            int tagFlagsIndex = CursorUtil.getColumnIndex(cursor, "tagflags");
            int bucketDisplayNameIndex = CursorUtil.getColumnIndex(cursor, "bucket_display_name");
            int resolutionIndex = CursorUtil.getColumnIndex(cursor, "resolution");
            int relativePathIndex = CursorUtil.getColumnIndex(cursor, "relative_path");
            int volumeNameIndex = CursorUtil.getColumnIndex(cursor, "volume_name");
            int fileMd5Index = CursorUtil.getColumnIndex(cursor, "fileMD5");
            int fileIdIndex = CursorUtil.getColumnIndex(cursor, "fileId");
            int globalIdIndex = CursorUtil.getColumnIndex(cursor, "globalId");
            int routeSnIndex = CursorUtil.getColumnIndex(cursor, "routeSN");
            int metaDataIndex = CursorUtil.getColumnIndex(cursor, "metaData");
            int dirtyIndex = CursorUtil.getColumnIndex(cursor, "dirty");
            int deletedIndex = CursorUtil.getColumnIndex(cursor, "deleted");
            int syncTypeIndex = CursorUtil.getColumnIndex(cursor, "syncType");
            int syncStatusIndex = CursorUtil.getColumnIndex(cursor, "syncStatus");
            int errorCodeIndex = CursorUtil.getColumnIndex(cursor, "errorCode");
            int syncDateIndex = CursorUtil.getColumnIndex(cursor, "syncDate");
            int syncFailedCountIndex = CursorUtil.getColumnIndex(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = CursorUtil.getColumnIndex(cursor, "lastSyncFailTime");
            int syncLevelIndex = CursorUtil.getColumnIndex(cursor, "syncLevel");
            int imageTypeIndex = CursorUtil.getColumnIndex(cursor, "image_type");
            int folderIdIndex = CursorUtil.getColumnIndex(cursor, "folder_id");
            int lastOpenTimeIndex = CursorUtil.getColumnIndex(cursor, "last_open_time");
            int idIndex = CursorUtil.getColumnIndex(cursor, "_id");
            int fileRecycledIndex = CursorUtil.getColumnIndex(cursor, "fileRecycled");
            int recycledTimeIndex = CursorUtil.getColumnIndex(cursor, "recycledTime");
            int localOperatorTypeIndex = CursorUtil.getColumnIndex(cursor, "localOperatorType");
            int partialEncodeIndex = CursorUtil.getColumnIndex(cursor, "partial_encode");
            int fileShareTimeIndex = CursorUtil.getColumnIndex(cursor, "file_share_time");
            int fileShareNameIndex = CursorUtil.getColumnIndex(cursor, "file_share_name");
            int originalEditPathIndex = CursorUtil.getColumnIndex(cursor, "encryption_path_original_edit");
            // Presized to the cursor's row count so the list does not grow while it is filled.
            ArrayList<DataInfo> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once, and an
            // empty result returns an empty list rather than null.
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // Nullable text columns are checked with isNull first, so SQL NULL maps to a Java
                // null.
                dataInfo.setOriginPath(cursor.isNull(originalPathIndex) ? null : cursor.getString(originalPathIndex));
                dataInfo.setRootPath(cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex));
                // This column and original_type, original_count, media_type, image_deleted, dirty
                // and deleted are read with primitive getters and no isNull check, so a NULL in
                // them arrives as 0 through the Android cursor.
                dataInfo.setOriginSize(cursor.getLong(originalSizeIndex));
                dataInfo.setOriginType(cursor.getInt(originalTypeIndex));
                dataInfo.setOriginCount(cursor.getInt(originalCountIndex));
                dataInfo.setMediaType(cursor.getInt(mediaTypeIndex));
                dataInfo.setEncryptionName(cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex));
                dataInfo.setImageMd5(cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index));
                dataInfo.setImageGid(cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex));
                dataInfo.setImageIsDeleted(cursor.getInt(imageDeletedIndex));
                // Nullable numeric columns are boxed: isNull chooses between null and
                // Integer.valueOf or Long.valueOf, keeping NULL distinct from 0.
                dataInfo.setImageId(cursor.isNull(imageIdIndex) ? null : Integer.valueOf(cursor.getInt(imageIdIndex)));
                dataInfo.setImageTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                dataInfo.setImageMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                dataInfo.setImageDataTaken(cursor.isNull(dateTakenIndex) ? null : Long.valueOf(cursor.getLong(dateTakenIndex)));
                dataInfo.setDateAdded(cursor.isNull(dateAddedIndex) ? null : Long.valueOf(cursor.getLong(dateAddedIndex)));
                dataInfo.setDateModified(cursor.isNull(dateModifiedIndex) ? null : Long.valueOf(cursor.getLong(dateModifiedIndex)));
                dataInfo.setImageData(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                dataInfo.setImageOrientation(cursor.isNull(orientationIndex) ? null : Integer.valueOf(cursor.getInt(orientationIndex)));
                dataInfo.setImageBucketId(cursor.isNull(bucketIdIndex) ? null : cursor.getString(bucketIdIndex));
                // The size is written straight to the public field mutableFileSize rather than
                // through a setter.
                dataInfo.mutableFileSize = cursor.isNull(sizeIndex) ? null : Long.valueOf(cursor.getLong(sizeIndex));
                dataInfo.setImageWidth(cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)));
                dataInfo.setImageHeight(cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)));
                dataInfo.setEncryptionPath(cursor.isNull(encryptionPathIndex) ? null : cursor.getString(encryptionPathIndex));
                dataInfo.setMutableImageCshotId(cursor.isNull(cshotIdIndex) ? null : Long.valueOf(cursor.getLong(cshotIdIndex)));
                dataInfo.setVideoDuration(cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex)));
                dataInfo.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                dataInfo.setDisplayNameByPinyin(cursor.isNull(displayNamePinyinIndex) ? null : cursor.getString(displayNamePinyinIndex));
                dataInfo.setDisplayNameFirstPinyin(cursor.isNull(displayNamePinyinFirstIndex) ? null : cursor.getString(displayNamePinyinFirstIndex));
                dataInfo.setImageTagFlags(cursor.isNull(tagFlagsIndex) ? null : Integer.valueOf(cursor.getInt(tagFlagsIndex)));
                dataInfo.setImageBucketDisplayName(cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex));
                dataInfo.setVideoResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                dataInfo.setRelativePath(cursor.isNull(relativePathIndex) ? null : cursor.getString(relativePathIndex));
                dataInfo.setVolumeName(cursor.isNull(volumeNameIndex) ? null : cursor.getString(volumeNameIndex));
                dataInfo.setFileMd5(cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index));
                dataInfo.setFileId(cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex));
                dataInfo.setGlobalId(cursor.isNull(globalIdIndex) ? null : cursor.getString(globalIdIndex));
                dataInfo.setRouteSn(cursor.isNull(routeSnIndex) ? null : cursor.getString(routeSnIndex));
                dataInfo.setMetaData(cursor.isNull(metaDataIndex) ? null : cursor.getString(metaDataIndex));
                dataInfo.setStatusDirty(cursor.getInt(dirtyIndex));
                dataInfo.setFileDelete(cursor.getInt(deletedIndex));
                dataInfo.setSyncType(cursor.isNull(syncTypeIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeIndex)));
                dataInfo.setSyncStatus(cursor.isNull(syncStatusIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusIndex)));
                dataInfo.setErrorCode(cursor.isNull(errorCodeIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeIndex)));
                dataInfo.setSyncDate(cursor.isNull(syncDateIndex) ? null : cursor.getString(syncDateIndex));
                dataInfo.setSyncFailedCount(cursor.isNull(syncFailedCountIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountIndex)));
                dataInfo.setLastSyncFailTime(cursor.isNull(lastSyncFailTimeIndex) ? null : cursor.getString(lastSyncFailTimeIndex));
                dataInfo.setSyncLevel(cursor.isNull(syncLevelIndex) ? null : Integer.valueOf(cursor.getInt(syncLevelIndex)));
                dataInfo.setImageType(cursor.isNull(imageTypeIndex) ? null : Integer.valueOf(cursor.getInt(imageTypeIndex)));
                dataInfo.setFolderId(cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex));
                dataInfo.setLastOpenTime(cursor.isNull(lastOpenTimeIndex) ? null : Long.valueOf(cursor.getLong(lastOpenTimeIndex)));
                // _id is read as a nullable Long into the record id, like the other boxed columns.
                dataInfo.setRecordId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                dataInfo.setFileRecycleStatus(cursor.isNull(fileRecycledIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledIndex)));
                dataInfo.setRecycledTime(cursor.isNull(recycledTimeIndex) ? null : Long.valueOf(cursor.getLong(recycledTimeIndex)));
                dataInfo.setLocalOperateType(cursor.isNull(localOperatorTypeIndex) ? null : Integer.valueOf(cursor.getInt(localOperatorTypeIndex)));
                dataInfo.setPartialEncode(cursor.isNull(partialEncodeIndex) ? null : Integer.valueOf(cursor.getInt(partialEncodeIndex)));
                dataInfo.setFileShareTime(cursor.isNull(fileShareTimeIndex) ? null : Long.valueOf(cursor.getLong(fileShareTimeIndex)));
                dataInfo.setFileShareName(cursor.isNull(fileShareNameIndex) ? null : cursor.getString(fileShareNameIndex));
                dataInfo.setFileEditOriginalPath(cursor.isNull(originalEditPathIndex) ? null : cursor.getString(originalEditPathIndex));
                // Rows are added in cursor order; the query has no ORDER BY, so that order is
                // whatever SQLite returns.
                arrayList.add(dataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads each row whose syncStatus equals 2000 into a DataInfo, with the same column mapping as
     * getAllItems; only the WHERE clause and its bound value differ.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final ArrayList getPendingItems() {
        // The status value is bound as a parameter rather than written into the text, so the SQL
        // string stays the same on each call.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file WHERE syncStatus = ?", 1);
        // Binds 2000 as parameter 1, so the count passed to acquire above has to stay 1.
        query.bindLong(1, 2000);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        try {
            // These lookups and the row loop below mirror getAllItems entry for entry, including
            // the primitive reads that turn NULL into 0.
            int originalPathIndex = CursorUtil.getColumnIndex(cursor, "orignal_path");
            int rootPathIndex = CursorUtil.getColumnIndex(cursor, "root_path");
            int originalSizeIndex = CursorUtil.getColumnIndex(cursor, "orignal_size");
            int originalTypeIndex = CursorUtil.getColumnIndex(cursor, "original_type");
            int originalCountIndex = CursorUtil.getColumnIndex(cursor, "original_count");
            int mediaTypeIndex = CursorUtil.getColumnIndex(cursor, "media_type");
            int encryptionNameIndex = CursorUtil.getColumnIndex(cursor, "encryption_name");
            int imageMd5Index = CursorUtil.getColumnIndex(cursor, "image_md5");
            int imageGidIndex = CursorUtil.getColumnIndex(cursor, "image_gid");
            int imageDeletedIndex = CursorUtil.getColumnIndex(cursor, "image_deleted");
            int imageIdIndex = CursorUtil.getColumnIndex(cursor, "image_id");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
            int mimeTypeIndex = CursorUtil.getColumnIndex(cursor, "mime_type");
            int dateTakenIndex = CursorUtil.getColumnIndex(cursor, "datetaken");
            int dateAddedIndex = CursorUtil.getColumnIndex(cursor, "date_added");
            int dateModifiedIndex = CursorUtil.getColumnIndex(cursor, "date_modified");
            int dataIndex = CursorUtil.getColumnIndex(cursor, "_data");
            int orientationIndex = CursorUtil.getColumnIndex(cursor, "orientation");
            int bucketIdIndex = CursorUtil.getColumnIndex(cursor, "bucket_id");
            int sizeIndex = CursorUtil.getColumnIndex(cursor, "_size");
            int widthIndex = CursorUtil.getColumnIndex(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndex(cursor, "height");
            int encryptionPathIndex = CursorUtil.getColumnIndex(cursor, "encryption_path");
            int cshotIdIndex = CursorUtil.getColumnIndex(cursor, "cshot_id");
            int durationIndex = CursorUtil.getColumnIndex(cursor, "duration");
            int displayNameIndex = CursorUtil.getColumnIndex(cursor, "_display_name");
            int displayNamePinyinIndex = CursorUtil.getColumnIndex(cursor, "_display_name_pinyin");
            int displayNamePinyinFirstIndex = CursorUtil.getColumnIndex(cursor, "_display_name_pinyin_first");
            int tagFlagsIndex = CursorUtil.getColumnIndex(cursor, "tagflags");
            int bucketDisplayNameIndex = CursorUtil.getColumnIndex(cursor, "bucket_display_name");
            int resolutionIndex = CursorUtil.getColumnIndex(cursor, "resolution");
            int relativePathIndex = CursorUtil.getColumnIndex(cursor, "relative_path");
            int volumeNameIndex = CursorUtil.getColumnIndex(cursor, "volume_name");
            int fileMd5Index = CursorUtil.getColumnIndex(cursor, "fileMD5");
            int fileIdIndex = CursorUtil.getColumnIndex(cursor, "fileId");
            int globalIdIndex = CursorUtil.getColumnIndex(cursor, "globalId");
            int routeSnIndex = CursorUtil.getColumnIndex(cursor, "routeSN");
            int metaDataIndex = CursorUtil.getColumnIndex(cursor, "metaData");
            int dirtyIndex = CursorUtil.getColumnIndex(cursor, "dirty");
            int deletedIndex = CursorUtil.getColumnIndex(cursor, "deleted");
            int syncTypeIndex = CursorUtil.getColumnIndex(cursor, "syncType");
            int syncStatusIndex = CursorUtil.getColumnIndex(cursor, "syncStatus");
            int errorCodeIndex = CursorUtil.getColumnIndex(cursor, "errorCode");
            int syncDateIndex = CursorUtil.getColumnIndex(cursor, "syncDate");
            int syncFailedCountIndex = CursorUtil.getColumnIndex(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = CursorUtil.getColumnIndex(cursor, "lastSyncFailTime");
            int syncLevelIndex = CursorUtil.getColumnIndex(cursor, "syncLevel");
            int imageTypeIndex = CursorUtil.getColumnIndex(cursor, "image_type");
            int folderIdIndex = CursorUtil.getColumnIndex(cursor, "folder_id");
            int lastOpenTimeIndex = CursorUtil.getColumnIndex(cursor, "last_open_time");
            int idIndex = CursorUtil.getColumnIndex(cursor, "_id");
            int fileRecycledIndex = CursorUtil.getColumnIndex(cursor, "fileRecycled");
            int recycledTimeIndex = CursorUtil.getColumnIndex(cursor, "recycledTime");
            int localOperatorTypeIndex = CursorUtil.getColumnIndex(cursor, "localOperatorType");
            int partialEncodeIndex = CursorUtil.getColumnIndex(cursor, "partial_encode");
            int fileShareTimeIndex = CursorUtil.getColumnIndex(cursor, "file_share_time");
            int fileShareNameIndex = CursorUtil.getColumnIndex(cursor, "file_share_name");
            int originalEditPathIndex = CursorUtil.getColumnIndex(cursor, "encryption_path_original_edit");
            // Presized from the row count, as in getAllItems; no match gives an empty list.
            ArrayList<DataInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setOriginPath(cursor.isNull(originalPathIndex) ? null : cursor.getString(originalPathIndex));
                dataInfo.setRootPath(cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex));
                dataInfo.setOriginSize(cursor.getLong(originalSizeIndex));
                dataInfo.setOriginType(cursor.getInt(originalTypeIndex));
                dataInfo.setOriginCount(cursor.getInt(originalCountIndex));
                dataInfo.setMediaType(cursor.getInt(mediaTypeIndex));
                dataInfo.setEncryptionName(cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex));
                dataInfo.setImageMd5(cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index));
                dataInfo.setImageGid(cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex));
                dataInfo.setImageIsDeleted(cursor.getInt(imageDeletedIndex));
                dataInfo.setImageId(cursor.isNull(imageIdIndex) ? null : Integer.valueOf(cursor.getInt(imageIdIndex)));
                dataInfo.setImageTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                dataInfo.setImageMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                dataInfo.setImageDataTaken(cursor.isNull(dateTakenIndex) ? null : Long.valueOf(cursor.getLong(dateTakenIndex)));
                dataInfo.setDateAdded(cursor.isNull(dateAddedIndex) ? null : Long.valueOf(cursor.getLong(dateAddedIndex)));
                dataInfo.setDateModified(cursor.isNull(dateModifiedIndex) ? null : Long.valueOf(cursor.getLong(dateModifiedIndex)));
                dataInfo.setImageData(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                dataInfo.setImageOrientation(cursor.isNull(orientationIndex) ? null : Integer.valueOf(cursor.getInt(orientationIndex)));
                dataInfo.setImageBucketId(cursor.isNull(bucketIdIndex) ? null : cursor.getString(bucketIdIndex));
                // As in the other DataInfo readers, the size goes into the public field rather
                // than through a setter.
                dataInfo.mutableFileSize = cursor.isNull(sizeIndex) ? null : Long.valueOf(cursor.getLong(sizeIndex));
                dataInfo.setImageWidth(cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)));
                dataInfo.setImageHeight(cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)));
                dataInfo.setEncryptionPath(cursor.isNull(encryptionPathIndex) ? null : cursor.getString(encryptionPathIndex));
                dataInfo.setMutableImageCshotId(cursor.isNull(cshotIdIndex) ? null : Long.valueOf(cursor.getLong(cshotIdIndex)));
                dataInfo.setVideoDuration(cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex)));
                dataInfo.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                dataInfo.setDisplayNameByPinyin(cursor.isNull(displayNamePinyinIndex) ? null : cursor.getString(displayNamePinyinIndex));
                dataInfo.setDisplayNameFirstPinyin(cursor.isNull(displayNamePinyinFirstIndex) ? null : cursor.getString(displayNamePinyinFirstIndex));
                dataInfo.setImageTagFlags(cursor.isNull(tagFlagsIndex) ? null : Integer.valueOf(cursor.getInt(tagFlagsIndex)));
                dataInfo.setImageBucketDisplayName(cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex));
                dataInfo.setVideoResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                dataInfo.setRelativePath(cursor.isNull(relativePathIndex) ? null : cursor.getString(relativePathIndex));
                dataInfo.setVolumeName(cursor.isNull(volumeNameIndex) ? null : cursor.getString(volumeNameIndex));
                dataInfo.setFileMd5(cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index));
                dataInfo.setFileId(cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex));
                dataInfo.setGlobalId(cursor.isNull(globalIdIndex) ? null : cursor.getString(globalIdIndex));
                dataInfo.setRouteSn(cursor.isNull(routeSnIndex) ? null : cursor.getString(routeSnIndex));
                dataInfo.setMetaData(cursor.isNull(metaDataIndex) ? null : cursor.getString(metaDataIndex));
                dataInfo.setStatusDirty(cursor.getInt(dirtyIndex));
                dataInfo.setFileDelete(cursor.getInt(deletedIndex));
                dataInfo.setSyncType(cursor.isNull(syncTypeIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeIndex)));
                // For every row returned here syncStatus is 2000, because the WHERE clause selects
                // on it.
                dataInfo.setSyncStatus(cursor.isNull(syncStatusIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusIndex)));
                dataInfo.setErrorCode(cursor.isNull(errorCodeIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeIndex)));
                dataInfo.setSyncDate(cursor.isNull(syncDateIndex) ? null : cursor.getString(syncDateIndex));
                dataInfo.setSyncFailedCount(cursor.isNull(syncFailedCountIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountIndex)));
                dataInfo.setLastSyncFailTime(cursor.isNull(lastSyncFailTimeIndex) ? null : cursor.getString(lastSyncFailTimeIndex));
                dataInfo.setSyncLevel(cursor.isNull(syncLevelIndex) ? null : Integer.valueOf(cursor.getInt(syncLevelIndex)));
                dataInfo.setImageType(cursor.isNull(imageTypeIndex) ? null : Integer.valueOf(cursor.getInt(imageTypeIndex)));
                dataInfo.setFolderId(cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex));
                dataInfo.setLastOpenTime(cursor.isNull(lastOpenTimeIndex) ? null : Long.valueOf(cursor.getLong(lastOpenTimeIndex)));
                dataInfo.setRecordId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                dataInfo.setFileRecycleStatus(cursor.isNull(fileRecycledIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledIndex)));
                dataInfo.setRecycledTime(cursor.isNull(recycledTimeIndex) ? null : Long.valueOf(cursor.getLong(recycledTimeIndex)));
                dataInfo.setLocalOperateType(cursor.isNull(localOperatorTypeIndex) ? null : Integer.valueOf(cursor.getInt(localOperatorTypeIndex)));
                dataInfo.setPartialEncode(cursor.isNull(partialEncodeIndex) ? null : Integer.valueOf(cursor.getInt(partialEncodeIndex)));
                dataInfo.setFileShareTime(cursor.isNull(fileShareTimeIndex) ? null : Long.valueOf(cursor.getLong(fileShareTimeIndex)));
                dataInfo.setFileShareName(cursor.isNull(fileShareNameIndex) ? null : cursor.getString(fileShareNameIndex));
                dataInfo.setFileEditOriginalPath(cursor.isNull(originalEditPathIndex) ? null : cursor.getString(originalEditPathIndex));
                arrayList.add(dataInfo);
            }
            // The list is returned only after the loop ends; a throw while mapping a row reaches
            // finally without returning a partial list.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns UpdateInfo rows that match exactly on both orignal_path = str and fileMD5 = str2;
     * the test is equality on both columns, not a prefix test. A row with orignal_path "a/b"
     * matches str "a/b" but not "a". Neither argument has a null branch.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final ArrayList getItemsByPathPrefix(String str, String str2) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE orignal_path = ? AND fileMD5 = ?", 2);
        query.bindString(1, str);
        query.bindString(2, str2);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        try {
            // Only five columns are looked up, because UpdateInfo is filled from just these; the
            // rest of SELECT * is read but ignored.
            int encryptionNameIndex = CursorUtil.getColumnIndex(cursor, "encryption_name");
            int fileMd5Index = CursorUtil.getColumnIndex(cursor, "fileMD5");
            int dirtyIndex = CursorUtil.getColumnIndex(cursor, "dirty");
            int deletedIndex = CursorUtil.getColumnIndex(cursor, "deleted");
            int fileRecycledIndex = CursorUtil.getColumnIndex(cursor, "fileRecycled");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                UpdateInfo updateInfo = new UpdateInfo();
                // The mapping is as written: encryption_name goes to the public path field,
                // fileMD5 to setName, dirty to setPriority, deleted to setRetryCount and
                // fileRecycled to setStatus.
                updateInfo.path = cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex);
                updateInfo.setName(cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index));
                // dirty and deleted are read as primitives, so NULL there becomes 0, while
                // fileRecycled below keeps NULL as null.
                updateInfo.setPriority(cursor.getInt(dirtyIndex));
                updateInfo.setRetryCount(cursor.getInt(deletedIndex));
                updateInfo.setStatus(cursor.isNull(fileRecycledIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledIndex)));
                arrayList.add(updateInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts each element of items through the insertFile holder inside one beginTransaction()/endTransaction() bracket.
     * Returns the row ids, one per element.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final ArrayList getItemsByIds(ArrayList items) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        // The transaction wraps every insert, so a throw on any element leaves none of the list's
        // inserts committed.
        db.beginTransaction();
        try {
            InsertFile adapter = this.insertFile;
            SupportSQLiteStatement statement = adapter.acquire();
            ArrayList arrayList;
            try {
                // Presized to the input size; on success the result holds one id per input
                // element.
                arrayList = new ArrayList(items.size());
                // Each entity is bound to the shared insert statement; the new row ids are collected in order.
                Iterator it = items.iterator();
                int i = 0;
                while (it.hasNext()) {
                    // bind refills the borrowed statement from each entity in turn, so one
                    // compiled statement serves the whole list.
                    adapter.bind(statement, it.next());
                    // add(i, ...) with i equal to the current size appends: at i = 0 the list is
                    // empty, at i = 1 it holds one id, so ids keep the same order as items.
                    arrayList.add(i, Long.valueOf(statement.executeInsert()));
                    i++;
                }
            } finally {
                // The statement goes back through release() before setTransactionSuccessful() is reached, and also when an
                // insert throws partway. In that case setTransactionSuccessful() is skipped and no list is returned.
                adapter.release(statement);
            }
            db.setTransactionSuccessful();
            return arrayList;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Prefix search: the pattern is str followed by %, so str "ab" matches encryption_name "ab"
     * and "abc" but not "xab". LIKE also treats any % or _ inside str as wildcards, and SQLite's
     * LIKE ignores ASCII letter case by default.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final ArrayList getItemsByParent(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE encryption_name like ? || '%'", 1);
        // str is bound with no null check, unlike the nullable binds in the write methods.
        query.bindString(1, str);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        try {
            // The same five-column UpdateInfo mapping as getItemsByPathPrefix, with the same
            // primitive reads for dirty and deleted.
            int encryptionNameIndex = CursorUtil.getColumnIndex(cursor, "encryption_name");
            int fileMd5Index = CursorUtil.getColumnIndex(cursor, "fileMD5");
            int dirtyIndex = CursorUtil.getColumnIndex(cursor, "dirty");
            int deletedIndex = CursorUtil.getColumnIndex(cursor, "deleted");
            int fileRecycledIndex = CursorUtil.getColumnIndex(cursor, "fileRecycled");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                UpdateInfo updateInfo = new UpdateInfo();
                updateInfo.path = cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex);
                updateInfo.setName(cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index));
                updateInfo.setPriority(cursor.getInt(dirtyIndex));
                updateInfo.setRetryCount(cursor.getInt(deletedIndex));
                updateInfo.setStatus(cursor.isNull(fileRecycledIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledIndex)));
                arrayList.add(updateInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads rows whose file_share_name equals str into full DataInfo objects, using the mapping
     * shared with getAllItems and getPendingItems. str is bound without a null branch.
     */
    @Override // com.oplus.encryption.db.ItemDao
    public final ArrayList getItemsByFolder(String str) {
        // Equality with = selects only exact share names; unlike getItemsByParent, no wildcard is
        // appended.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file WHERE file_share_name = ?", 1);
        query.bindString(1, str);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        try {
            // Lookups and mapping below are the third copy of the DataInfo reader; keep them in
            // step with the other two when columns change.
            int originalPathIndex = CursorUtil.getColumnIndex(cursor, "orignal_path");
            int rootPathIndex = CursorUtil.getColumnIndex(cursor, "root_path");
            int originalSizeIndex = CursorUtil.getColumnIndex(cursor, "orignal_size");
            int originalTypeIndex = CursorUtil.getColumnIndex(cursor, "original_type");
            int originalCountIndex = CursorUtil.getColumnIndex(cursor, "original_count");
            int mediaTypeIndex = CursorUtil.getColumnIndex(cursor, "media_type");
            int encryptionNameIndex = CursorUtil.getColumnIndex(cursor, "encryption_name");
            int imageMd5Index = CursorUtil.getColumnIndex(cursor, "image_md5");
            int imageGidIndex = CursorUtil.getColumnIndex(cursor, "image_gid");
            int imageDeletedIndex = CursorUtil.getColumnIndex(cursor, "image_deleted");
            int imageIdIndex = CursorUtil.getColumnIndex(cursor, "image_id");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
            int mimeTypeIndex = CursorUtil.getColumnIndex(cursor, "mime_type");
            int dateTakenIndex = CursorUtil.getColumnIndex(cursor, "datetaken");
            int dateAddedIndex = CursorUtil.getColumnIndex(cursor, "date_added");
            int dateModifiedIndex = CursorUtil.getColumnIndex(cursor, "date_modified");
            int dataIndex = CursorUtil.getColumnIndex(cursor, "_data");
            int orientationIndex = CursorUtil.getColumnIndex(cursor, "orientation");
            int bucketIdIndex = CursorUtil.getColumnIndex(cursor, "bucket_id");
            int sizeIndex = CursorUtil.getColumnIndex(cursor, "_size");
            int widthIndex = CursorUtil.getColumnIndex(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndex(cursor, "height");
            int encryptionPathIndex = CursorUtil.getColumnIndex(cursor, "encryption_path");
            int cshotIdIndex = CursorUtil.getColumnIndex(cursor, "cshot_id");
            int durationIndex = CursorUtil.getColumnIndex(cursor, "duration");
            int displayNameIndex = CursorUtil.getColumnIndex(cursor, "_display_name");
            int displayNamePinyinIndex = CursorUtil.getColumnIndex(cursor, "_display_name_pinyin");
            int displayNamePinyinFirstIndex = CursorUtil.getColumnIndex(cursor, "_display_name_pinyin_first");
            int tagFlagsIndex = CursorUtil.getColumnIndex(cursor, "tagflags");
            int bucketDisplayNameIndex = CursorUtil.getColumnIndex(cursor, "bucket_display_name");
            int resolutionIndex = CursorUtil.getColumnIndex(cursor, "resolution");
            int relativePathIndex = CursorUtil.getColumnIndex(cursor, "relative_path");
            int volumeNameIndex = CursorUtil.getColumnIndex(cursor, "volume_name");
            int fileMd5Index = CursorUtil.getColumnIndex(cursor, "fileMD5");
            int fileIdIndex = CursorUtil.getColumnIndex(cursor, "fileId");
            int globalIdIndex = CursorUtil.getColumnIndex(cursor, "globalId");
            int routeSnIndex = CursorUtil.getColumnIndex(cursor, "routeSN");
            int metaDataIndex = CursorUtil.getColumnIndex(cursor, "metaData");
            int dirtyIndex = CursorUtil.getColumnIndex(cursor, "dirty");
            int deletedIndex = CursorUtil.getColumnIndex(cursor, "deleted");
            int syncTypeIndex = CursorUtil.getColumnIndex(cursor, "syncType");
            int syncStatusIndex = CursorUtil.getColumnIndex(cursor, "syncStatus");
            int errorCodeIndex = CursorUtil.getColumnIndex(cursor, "errorCode");
            int syncDateIndex = CursorUtil.getColumnIndex(cursor, "syncDate");
            int syncFailedCountIndex = CursorUtil.getColumnIndex(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = CursorUtil.getColumnIndex(cursor, "lastSyncFailTime");
            int syncLevelIndex = CursorUtil.getColumnIndex(cursor, "syncLevel");
            int imageTypeIndex = CursorUtil.getColumnIndex(cursor, "image_type");
            int folderIdIndex = CursorUtil.getColumnIndex(cursor, "folder_id");
            int lastOpenTimeIndex = CursorUtil.getColumnIndex(cursor, "last_open_time");
            int idIndex = CursorUtil.getColumnIndex(cursor, "_id");
            int fileRecycledIndex = CursorUtil.getColumnIndex(cursor, "fileRecycled");
            int recycledTimeIndex = CursorUtil.getColumnIndex(cursor, "recycledTime");
            int localOperatorTypeIndex = CursorUtil.getColumnIndex(cursor, "localOperatorType");
            int partialEncodeIndex = CursorUtil.getColumnIndex(cursor, "partial_encode");
            int fileShareTimeIndex = CursorUtil.getColumnIndex(cursor, "file_share_time");
            int fileShareNameIndex = CursorUtil.getColumnIndex(cursor, "file_share_name");
            int originalEditPathIndex = CursorUtil.getColumnIndex(cursor, "encryption_path_original_edit");
            // Presized from the row count; a name with no rows yields an empty list.
            ArrayList<DataInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setOriginPath(cursor.isNull(originalPathIndex) ? null : cursor.getString(originalPathIndex));
                dataInfo.setRootPath(cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex));
                // Primitive read as in the other DataInfo readers, so NULL becomes 0 for
                // orignal_size.
                dataInfo.setOriginSize(cursor.getLong(originalSizeIndex));
                dataInfo.setOriginType(cursor.getInt(originalTypeIndex));
                dataInfo.setOriginCount(cursor.getInt(originalCountIndex));
                dataInfo.setMediaType(cursor.getInt(mediaTypeIndex));
                dataInfo.setEncryptionName(cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex));
                dataInfo.setImageMd5(cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index));
                dataInfo.setImageGid(cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex));
                dataInfo.setImageIsDeleted(cursor.getInt(imageDeletedIndex));
                dataInfo.setImageId(cursor.isNull(imageIdIndex) ? null : Integer.valueOf(cursor.getInt(imageIdIndex)));
                dataInfo.setImageTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                dataInfo.setImageMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                dataInfo.setImageDataTaken(cursor.isNull(dateTakenIndex) ? null : Long.valueOf(cursor.getLong(dateTakenIndex)));
                dataInfo.setDateAdded(cursor.isNull(dateAddedIndex) ? null : Long.valueOf(cursor.getLong(dateAddedIndex)));
                dataInfo.setDateModified(cursor.isNull(dateModifiedIndex) ? null : Long.valueOf(cursor.getLong(dateModifiedIndex)));
                dataInfo.setImageData(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                dataInfo.setImageOrientation(cursor.isNull(orientationIndex) ? null : Integer.valueOf(cursor.getInt(orientationIndex)));
                dataInfo.setImageBucketId(cursor.isNull(bucketIdIndex) ? null : cursor.getString(bucketIdIndex));
                // The size goes into the public field mutableFileSize, as in the other two
                // readers.
                dataInfo.mutableFileSize = cursor.isNull(sizeIndex) ? null : Long.valueOf(cursor.getLong(sizeIndex));
                dataInfo.setImageWidth(cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)));
                dataInfo.setImageHeight(cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)));
                dataInfo.setEncryptionPath(cursor.isNull(encryptionPathIndex) ? null : cursor.getString(encryptionPathIndex));
                dataInfo.setMutableImageCshotId(cursor.isNull(cshotIdIndex) ? null : Long.valueOf(cursor.getLong(cshotIdIndex)));
                dataInfo.setVideoDuration(cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex)));
                dataInfo.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                dataInfo.setDisplayNameByPinyin(cursor.isNull(displayNamePinyinIndex) ? null : cursor.getString(displayNamePinyinIndex));
                dataInfo.setDisplayNameFirstPinyin(cursor.isNull(displayNamePinyinFirstIndex) ? null : cursor.getString(displayNamePinyinFirstIndex));
                dataInfo.setImageTagFlags(cursor.isNull(tagFlagsIndex) ? null : Integer.valueOf(cursor.getInt(tagFlagsIndex)));
                dataInfo.setImageBucketDisplayName(cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex));
                dataInfo.setVideoResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                dataInfo.setRelativePath(cursor.isNull(relativePathIndex) ? null : cursor.getString(relativePathIndex));
                dataInfo.setVolumeName(cursor.isNull(volumeNameIndex) ? null : cursor.getString(volumeNameIndex));
                dataInfo.setFileMd5(cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index));
                dataInfo.setFileId(cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex));
                dataInfo.setGlobalId(cursor.isNull(globalIdIndex) ? null : cursor.getString(globalIdIndex));
                dataInfo.setRouteSn(cursor.isNull(routeSnIndex) ? null : cursor.getString(routeSnIndex));
                dataInfo.setMetaData(cursor.isNull(metaDataIndex) ? null : cursor.getString(metaDataIndex));
                dataInfo.setStatusDirty(cursor.getInt(dirtyIndex));
                dataInfo.setFileDelete(cursor.getInt(deletedIndex));
                dataInfo.setSyncType(cursor.isNull(syncTypeIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeIndex)));
                dataInfo.setSyncStatus(cursor.isNull(syncStatusIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusIndex)));
                dataInfo.setErrorCode(cursor.isNull(errorCodeIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeIndex)));
                dataInfo.setSyncDate(cursor.isNull(syncDateIndex) ? null : cursor.getString(syncDateIndex));
                dataInfo.setSyncFailedCount(cursor.isNull(syncFailedCountIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountIndex)));
                dataInfo.setLastSyncFailTime(cursor.isNull(lastSyncFailTimeIndex) ? null : cursor.getString(lastSyncFailTimeIndex));
                dataInfo.setSyncLevel(cursor.isNull(syncLevelIndex) ? null : Integer.valueOf(cursor.getInt(syncLevelIndex)));
                dataInfo.setImageType(cursor.isNull(imageTypeIndex) ? null : Integer.valueOf(cursor.getInt(imageTypeIndex)));
                dataInfo.setFolderId(cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex));
                dataInfo.setLastOpenTime(cursor.isNull(lastOpenTimeIndex) ? null : Long.valueOf(cursor.getLong(lastOpenTimeIndex)));
                // _id becomes the record id; it is read as a nullable Long like the other boxed
                // columns.
                dataInfo.setRecordId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                dataInfo.setFileRecycleStatus(cursor.isNull(fileRecycledIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledIndex)));
                dataInfo.setRecycledTime(cursor.isNull(recycledTimeIndex) ? null : Long.valueOf(cursor.getLong(recycledTimeIndex)));
                dataInfo.setLocalOperateType(cursor.isNull(localOperatorTypeIndex) ? null : Integer.valueOf(cursor.getInt(localOperatorTypeIndex)));
                dataInfo.setPartialEncode(cursor.isNull(partialEncodeIndex) ? null : Integer.valueOf(cursor.getInt(partialEncodeIndex)));
                dataInfo.setFileShareTime(cursor.isNull(fileShareTimeIndex) ? null : Long.valueOf(cursor.getLong(fileShareTimeIndex)));
                dataInfo.setFileShareName(cursor.isNull(fileShareNameIndex) ? null : cursor.getString(fileShareNameIndex));
                dataInfo.setFileEditOriginalPath(cursor.isNull(originalEditPathIndex) ? null : cursor.getString(originalEditPathIndex));
                arrayList.add(dataInfo);
            }
            // Returned only after every row has been mapped; finally then closes the cursor and
            // releases the query.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

}
