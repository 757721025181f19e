/*
 * Maps rows of the SQLite table original_file to and from record objects through Room, serving the
 * OriginalDataDao interface. Writes go through four adapters and two shared DELETE statements. All
 * six are created once in the constructor on the same RoomDatabase, and each write method runs its
 * one statement inside its own transaction. Reads take a pooled RoomSQLiteQuery, run it on the
 * calling thread and copy each cursor row into a new object. They then close the cursor and return
 * the query to the pool. Every data method calls assertNotMainThread before running any SQL, and
 * the 58-column bind methods must stay in step with the column lists in their SQL.
 */
package com.oplus.encryption.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;

import com.oplus.encryption.common.update.UpdateInfo;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is the data access object for table original_file. Several method names do not describe the
 * SQL they run: update of one record inserts with INSERT OR ABORT, countByPath deletes, and queryByDisplayName and queryByRootPath filter on other columns. Go by the SQL each
 * method runs.
 */
public final class OriginalFileDaoImpl implements OriginalDataDao {
    /**
     * Shared by every method here. It supplies the main-thread check, the transaction calls and
     * the query entry point, and each adapter and shared statement below is built on it, so all
     * reads and writes in this class act on this one database.
     */
    public final RoomDatabase database;

    /**
     * Backs update(OriginalDataInfo). Its INSERT OR ABORT makes a key clash fail the call with an
     * exception, leaving the row already stored as it was.
     */
    public final InsertAdapter insertAbortAdapter;

    /**
     * Backs insert(OriginalDataInfo). Its INSERT OR REPLACE lets a record be written again over a
     * stored one: a row that clashes on a unique or primary key is removed and the new values take
     * its place.
     */
    public final ReplaceAdapter insertReplaceAdapter;

    /**
     * Backs delete(OriginalDataInfo). It keys only on `_id`, so no other field of the record
     * passed in affects which row is removed.
     */
    public final DeleteAdapter deleteAdapter;

    /**
     * Backs update(ArrayList). It rewrites all 58 columns of each row matched by `_id`, using one
     * statement for the whole list.
     */
    public final UpdateAdapter updateAdapter;

    /**
     * Used only by deleteByPath. As a SharedSQLiteStatement it keeps one compiled statement for
     * reuse and hands it out through acquire(), so every acquire() in this class is paired with
     * release() in a finally block.
     */
    public final DeleteByPathStatement deleteByPathStatement;

    /**
     * Used only by countByPath, with the same acquire/release pairing as deleteByPathStatement.
     */
    public final DeleteByNameStatement deleteByNameStatement;

    /**
     * Holds the exact-match delete on encryption_name. countByPath fills its one placeholder
     * before each run.
     */
    public class DeleteByNameStatement extends SharedSQLiteStatement {
        public DeleteByNameStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // The single placeholder is compared with = rather than LIKE, so % and _ in the bound
            // value are ordinary characters. The trailing space inside the string has no effect on
            // how SQLite reads the statement.
            return "DELETE FROM original_file WHERE encryption_name = ? ";
        }
    }

    /**
     * Builds all six statement holders up front from the one database, so no data method has to
     * create them. Building a holder does not compile SQL yet. Room prepares each statement from
     * its createQuery() the first time it is acquired and reuses it after that.
     */
    public OriginalFileDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAbortAdapter = new InsertAdapter(database);
        this.insertReplaceAdapter = new ReplaceAdapter(database);
        this.deleteAdapter = new DeleteAdapter(database);
        this.updateAdapter = new UpdateAdapter(database);
        this.deleteByPathStatement = new DeleteByPathStatement(database);
        new AtomicBoolean(false);
        this.deleteByNameStatement = new DeleteByNameStatement(database);
    }

    /**
     * Writes one record with INSERT OR REPLACE in its own transaction and returns the row id that
     * SQLite reports for the new row. If the record clashes with one or more stored rows on a
     * unique or primary key, those rows are deleted and this record is inserted in their place.
     * Unlike update(OriginalDataInfo), the call therefore succeeds instead of throwing when the
     * key is already taken.
     */
    @Override
    public final long insert(OriginalDataInfo data) {
        // Room throws IllegalStateException here when called on the main thread, unless the
        // database was built to allow main-thread queries. In that case nothing below runs and no
        // transaction is opened.
        this.database.assertNotMainThread();
        // The transaction is opened before the adapter call so that a replace, which may delete a
        // clashing row and then insert, commits as one unit or not at all.
        this.database.beginTransaction();
        try {
            // insertAndReturnId acquires the adapter's shared statement, runs bind for this
            // record, executes the insert and releases the statement. It returns SQLite's row id
            // for the row just written.
            long insertResult = insertReplaceAdapter.insertAndReturnId(data);
            // setTransactionSuccessful() is reached only when the adapter call returns normally. If anything before it
            // throws, endTransaction() in finally still runs and no value is returned. The same order holds in
            // update and delete.
            database.setTransactionSuccessful();
            return insertResult;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran after beginTransaction.
            // Otherwise the write is rolled back and the exception from the try block keeps
            // propagating to the caller.
            database.endTransaction();
        }
    }

    // Inserts with INSERT OR ABORT.
    @Override
    public final long update(OriginalDataInfo data) {
        this.database.assertNotMainThread();
        // This method follows the same thread check and transaction order as insert. Only the
        // adapter differs, and that choice decides whether a key clash replaces the stored row or
        // throws.
        this.database.beginTransaction();
        try {
            // A new row that conflicts with an existing one on a unique or primary key makes
            // SQLite abort the statement, and the error comes back as an exception. The existing
            // row is left unchanged, setTransactionSuccessful() is skipped, and endTransaction() still runs in finally.
            long insertResult = insertAbortAdapter.insertAndReturnId(data);
            database.setTransactionSuccessful();
            // The value returned is the row id of a newly inserted row. This path never replaces a
            // stored row, so a returned id never belongs to a row that existed before the call.
            return insertResult;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes the row whose `_id` equals the record's getId() value and returns how many rows were
     * removed, which is 0 or 1 when `_id` is unique. For example, a record with id 42 removes the
     * row with `_id` 42 and returns 1, or returns 0 if no such row exists. A record with no id
     * binds NULL, and `_id` = NULL is never true in SQL, so that call returns 0.
     */
    @Override
    public final int delete(OriginalDataInfo data) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle acquires DeleteAdapter's statement, binds the id, runs executeUpdateDelete
            // and releases the statement. It returns the count of rows changed by that one run.
            int deleteResult = deleteAdapter.handle(data);
            database.setTransactionSuccessful();
            return deleteResult;
        } finally {
            database.endTransaction();
        }
    }

    // Updates every given record, matched by its _id.
    @Override
    public final int update(ArrayList info) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // UPDATE OR ABORT rewrites every column of each row whose `_id` matches, and it aborts
            // with an exception if a change would break a unique constraint. Every element
            // reaching UpdateAdapter.bind must be an OriginalDataInfo, or the cast there throws
            // ClassCastException.
            int deleteResult = updateAdapter.handleMultiple(info);
            // All elements share this one transaction, so a constraint failure on any element also
            // rolls back the updates already made for earlier elements in the list. An empty list
            // runs no statement, commits an empty transaction and returns 0.
            database.setTransactionSuccessful();
            // The result is the sum of the per-element row counts. With unique ids, three records
            // where two ids exist in the table and one does not give 1 + 1 + 0 = 2. A record with
            // a null id adds 0.
            return deleteResult;
        } finally {
            database.endTransaction();
        }
    }

    // Rows whose encryption_name starts with the given value.
    @Override
    public final ArrayList<UpdateInfo> queryByOriginPath(String displayName) {
        // The argument is matched against encryption_name as a prefix; copying it into path
        // changes nothing.
        String path = displayName;
        // The argument is joined to '%' inside the SQL, so it matches every row whose
        // encryption_name starts with it: "abc" matches "abc", "abc.jpg" and "abcd". Any % or _ in
        // the argument also acts as a LIKE wildcard, so "a_c" matches "abc". SQLite's built-in
        // LIKE ignores ASCII case unless case_sensitive_like is on, so "ABC.jpg" matches too. The
        // 1 passed to acquire is the number of placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  original_file WHERE encryption_name like ? || '%'", 1);
        // Index 1 fills the single placeholder in the LIKE clause.
        _statement.bindString(1, path);
        // The main-thread check comes after the pooled query is taken and bound, but before any
        // SQL runs.
        this.database.assertNotMainThread();
        // query runs the SELECT on the calling thread and returns a cursor over the matched rows.
        // The loop below reads that cursor one row at a time.
        Cursor _cursor = this.database.query(_statement);
        try {
            // Only the five columns this mapping needs are looked up, and each is looked up once
            // per call rather than once per row. getColumnIndexOrThrow throws
            // IllegalArgumentException if the result has no column of that name. That ends the
            // method before any row is read, and the finally block still closes the cursor and
            // releases the query.
            int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            int _cursorIndexOfStatusDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            int _cursorIndexOfFileDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            int _cursorIndexOfFileRecycleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
            // getCount sizes the list to the number of matched rows, so adding them one by one
            // does not make it grow.
            ArrayList<UpdateInfo> _result = new ArrayList<>(_cursor.getCount());
            // On an empty result moveToNext returns false at once, so the caller gets an empty
            // list rather than null.
            while (_cursor.moveToNext()) {
                UpdateInfo _item = new UpdateInfo();
                // The matched encryption_name is assigned directly to the item's path field, and a
                // NULL column gives a null path.
                _item.path = _cursor.isNull(_cursorIndexOfEncryptionName) ? null : _cursor.getString(_cursorIndexOfEncryptionName);
                // The fileMD5 value is stored through setName.
                _item.setName(_cursor.isNull(_cursorIndexOfFileMd5) ? null : _cursor.getString(_cursorIndexOfFileMd5));
                // dirty and deleted are read with getInt and no null check, so a NULL in either
                // column comes back from Android's cursor as 0. Here dirty becomes the priority
                // and deleted becomes the retry count.
                _item.setPriority(_cursor.getInt(_cursorIndexOfStatusDirty));
                _item.setRetryCount(_cursor.getInt(_cursorIndexOfFileDelete));
                // fileRecycled is the only integer column in this mapping that stays nullable. A
                // NULL is kept as null instead of becoming 0, so callers can tell it apart from a
                // stored 0.
                _item.setStatus(_cursor.isNull(_cursorIndexOfFileRecycleStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFileRecycleStatus)));
                _result.add(_item);
            }
            // A new list is built on every call, so changing it has no effect on the table or on
            // later calls.
            return _result;
        } finally {
            // Runs on a normal return and on any exception. It closes the cursor first and then
            // gives the RoomSQLiteQuery back to Room's pool, after which this method must not use
            // the query again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose deleted value is not 1, with all 58 columns copied into
     * OriginalDataInfo objects. Nothing is bound, so the query is acquired with an argument count
     * of 0.
     */
    @Override
    public final ArrayList<OriginalDataInfo> queryAll() {
        ArrayList<OriginalDataInfo> _result;
        // deleted != 1 keeps rows whose deleted is 0, 2 or any value other than 1. A row whose
        // deleted is NULL is dropped as well, because NULL != 1 evaluates to NULL and WHERE treats
        // that as false.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *  FROM  original_file WHERE deleted != 1", 0);
        this.database.assertNotMainThread();
        Cursor _cursor = this.database.query(_statement);
        try {
            // The 58 column indices are found once before the loop, so each row is read by index
            // only. This list names the same columns as the adapters' SQL. Each lookup throws if
            // the result lacks that column, so renaming a column in the table needs the same
            // change in every reader and binder here.
            int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            int _cursorIndexOfRootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            int _cursorIndexOfOriginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_size");
            int _cursorIndexOfOriginType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            int _cursorIndexOfOriginCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_count");
            int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_md5");
            int _cursorIndexOfImageGid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_gid");
            int _cursorIndexOfImageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_deleted");
            int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfImageMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            int _cursorIndexOfImageDataTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            int _cursorIndexOfImageOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            int _cursorIndexOfImageBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            int _cursorIndexOfMutableFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            int _cursorIndexOfMutableImageCshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "cshot_id");
            int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            int _cursorIndexOfDisplayNameByPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            int _cursorIndexOfDisplayNameFirstPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin_first");
            int _cursorIndexOfImageTagFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagflags");
            int _cursorIndexOfImageBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            int _cursorIndexOfVideoResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
            int _cursorIndexOfVolumeName = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_name");
            int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
            int _cursorIndexOfRouteSn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
            int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            int _cursorIndexOfStatusDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            int _cursorIndexOfFileDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
            int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
            int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
            int _cursorIndexOfSyncLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "syncLevel");
            int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfFileRecycleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
            int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledTime");
            int _cursorIndexOfLocalOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "localOperatorType");
            int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            int _cursorIndexOfFileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            int _cursorIndexOfFileEditOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
            _result = new ArrayList<>(_cursor.getCount());
            // Each pass builds a new OriginalDataInfo from the current row. The cursor moves
            // forward only here, so each row is read exactly once.
            while (_cursor.moveToNext()) {
                OriginalDataInfo _item = new OriginalDataInfo();
                // Text and nullable numeric columns follow one pattern: isNull is tested first so
                // that a SQL NULL is stored as a Java null. For the boxed Integer and Long fields
                // this keeps a NULL apart from a stored 0.
                _item.setOriginPath(_cursor.isNull(_cursorIndexOfOriginPath) ? null : _cursor.getString(_cursorIndexOfOriginPath));
                _item.setRootPath(_cursor.isNull(_cursorIndexOfRootPath) ? null : _cursor.getString(_cursorIndexOfRootPath));
                // orignal_size, original_type, original_count and media_type are read with no null
                // check. Their setters receive plain numbers, and a NULL arrives as 0.
                _item.setOriginSize(_cursor.getLong(_cursorIndexOfOriginSize));
                _item.setOriginType(_cursor.getInt(_cursorIndexOfOriginType));
                _item.setOriginCount(_cursor.getInt(_cursorIndexOfOriginCount));
                _item.setMediaType(_cursor.getInt(_cursorIndexOfMediaType));
                _item.setEncryptionName(_cursor.isNull(_cursorIndexOfEncryptionName) ? null : _cursor.getString(_cursorIndexOfEncryptionName));
                _item.setImageMd5(_cursor.isNull(_cursorIndexOfImageMd5) ? null : _cursor.getString(_cursorIndexOfImageMd5));
                _item.setImageGid(_cursor.isNull(_cursorIndexOfImageGid) ? null : _cursor.getString(_cursorIndexOfImageGid));
                // image_deleted is another plain read where a NULL becomes 0. The same holds for
                // dirty and deleted further down.
                _item.setImageIsDeleted(_cursor.getInt(_cursorIndexOfImageIsDeleted));
                // Integer-typed fields are read with getInt and Long-typed ones with getLong. The
                // bind methods write each back with bindLong at the same position, so a record
                // read here and written again keeps its numbers.
                _item.setImageId(_cursor.isNull(_cursorIndexOfImageId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageId)));
                _item.setImageTitle(_cursor.isNull(_cursorIndexOfImageTitle) ? null : _cursor.getString(_cursorIndexOfImageTitle));
                _item.setImageMimeType(_cursor.isNull(_cursorIndexOfImageMimeType) ? null : _cursor.getString(_cursorIndexOfImageMimeType));
                _item.setImageDataTaken(_cursor.isNull(_cursorIndexOfImageDataTaken) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfImageDataTaken)));
                _item.setDateAdded(_cursor.isNull(_cursorIndexOfDateAdded) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateAdded)));
                _item.setDateModified(_cursor.isNull(_cursorIndexOfDateModified) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateModified)));
                _item.setImageData(_cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getString(_cursorIndexOfImageData));
                _item.setImageOrientation(_cursor.isNull(_cursorIndexOfImageOrientation) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageOrientation)));
                _item.setImageBucketId(_cursor.isNull(_cursorIndexOfImageBucketId) ? null : _cursor.getString(_cursorIndexOfImageBucketId));
                _item.setMutableFileSize(_cursor.isNull(_cursorIndexOfMutableFileSize) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableFileSize)));
                _item.setImageWidth(_cursor.isNull(_cursorIndexOfImageWidth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageWidth)));
                _item.setImageHeight(_cursor.isNull(_cursorIndexOfImageHeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageHeight)));
                _item.setEncryptionPath(_cursor.isNull(_cursorIndexOfEncryptionPath) ? null : _cursor.getString(_cursorIndexOfEncryptionPath));
                _item.setMutableImageCshotId(_cursor.isNull(_cursorIndexOfMutableImageCshotId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableImageCshotId)));
                _item.setVideoDuration(_cursor.isNull(_cursorIndexOfVideoDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVideoDuration)));
                _item.setDisplayName(_cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName));
                _item.setDisplayNameByPinyin(_cursor.isNull(_cursorIndexOfDisplayNameByPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameByPinyin));
                _item.setDisplayNameFirstPinyin(_cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin));
                _item.setImageTagFlags(_cursor.isNull(_cursorIndexOfImageTagFlags) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageTagFlags)));
                _item.setImageBucketDisplayName(_cursor.isNull(_cursorIndexOfImageBucketDisplayName) ? null : _cursor.getString(_cursorIndexOfImageBucketDisplayName));
                _item.setVideoResolution(_cursor.isNull(_cursorIndexOfVideoResolution) ? null : _cursor.getString(_cursorIndexOfVideoResolution));
                _item.setRelativePath(_cursor.isNull(_cursorIndexOfRelativePath) ? null : _cursor.getString(_cursorIndexOfRelativePath));
                _item.setVolumeName(_cursor.isNull(_cursorIndexOfVolumeName) ? null : _cursor.getString(_cursorIndexOfVolumeName));
                _item.setFileMd5(_cursor.isNull(_cursorIndexOfFileMd5) ? null : _cursor.getString(_cursorIndexOfFileMd5));
                _item.setFileId(_cursor.isNull(_cursorIndexOfFileId) ? null : _cursor.getString(_cursorIndexOfFileId));
                _item.setGlobalId(_cursor.isNull(_cursorIndexOfGlobalId) ? null : _cursor.getString(_cursorIndexOfGlobalId));
                _item.setRouteSn(_cursor.isNull(_cursorIndexOfRouteSn) ? null : _cursor.getString(_cursorIndexOfRouteSn));
                _item.setMetaData(_cursor.isNull(_cursorIndexOfMetaData) ? null : _cursor.getString(_cursorIndexOfMetaData));
                _item.setStatusDirty(_cursor.getInt(_cursorIndexOfStatusDirty));
                _item.setFileDelete(_cursor.getInt(_cursorIndexOfFileDelete));
                _item.setSyncType(_cursor.isNull(_cursorIndexOfSyncType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncType)));
                _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncStatus)));
                _item.setErrorCode(_cursor.isNull(_cursorIndexOfErrorCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErrorCode)));
                _item.setSyncDate(_cursor.isNull(_cursorIndexOfSyncDate) ? null : _cursor.getString(_cursorIndexOfSyncDate));
                _item.setSyncFailedCount(_cursor.isNull(_cursorIndexOfSyncFailedCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncFailedCount)));
                _item.setLastSyncFailTime(_cursor.isNull(_cursorIndexOfLastSyncFailTime) ? null : _cursor.getString(_cursorIndexOfLastSyncFailTime));
                _item.setSyncLevel(_cursor.isNull(_cursorIndexOfSyncLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncLevel)));
                _item.setImageType(_cursor.isNull(_cursorIndexOfImageType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageType)));
                _item.setFolderId(_cursor.isNull(_cursorIndexOfFolderId) ? null : _cursor.getString(_cursorIndexOfFolderId));
                _item.setLastOpenTime(_cursor.isNull(_cursorIndexOfLastOpenTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastOpenTime)));
                // `_id` goes into the record through setId. DeleteAdapter and UpdateAdapter key on
                // this same value, so a record read here can be passed straight to delete or
                // update(ArrayList) to reach the same row.
                _item.setId(_cursor.isNull(_cursorIndexOfRecordId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecordId)));
                _item.setFileRecycleStatus(_cursor.isNull(_cursorIndexOfFileRecycleStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFileRecycleStatus)));
                _item.setRecycledTime(_cursor.isNull(_cursorIndexOfRecycledTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecycledTime)));
                _item.setLocalOperateType(_cursor.isNull(_cursorIndexOfLocalOperateType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLocalOperateType)));
                _item.setPartialEncode(_cursor.isNull(_cursorIndexOfPartialEncode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPartialEncode)));
                _item.setFileShareTime(_cursor.isNull(_cursorIndexOfFileShareTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFileShareTime)));
                _item.setFileShareName(_cursor.isNull(_cursorIndexOfFileShareName) ? null : _cursor.getString(_cursorIndexOfFileShareName));
                _item.setFileEditOriginalPath(_cursor.isNull(_cursorIndexOfFileEditOriginalPath) ? null : _cursor.getString(_cursorIndexOfFileEditOriginalPath));
                _result.add(_item);
            }
            // The query has no ORDER BY, so rows come back in whatever order SQLite returns them,
            // and callers should not rely on any order.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every row whose encryption_path equals the argument and returns how many were
     * removed: 2 if two rows share that path, 0 if none do. queryByDisplayName filters on the same
     * column with the same equality, so it returns exactly the rows this call would remove.
     */
    @Override
    public final int deleteByPath(String encryptionPath) {
        // _result is returned only after executeUpdateDelete has assigned it. An exception skips
        // the return, so the initial 0 is never handed to a caller.
        int _result = 0;
        this.database.assertNotMainThread();
        // _stmt is taken from deleteByPathStatement and given back through release(_stmt) in finally,
        // after endTransaction(). This happens even when executeUpdateDelete() throws.
        SupportSQLiteStatement _stmt = this.deleteByPathStatement.acquire();
        // Index 1 is the only placeholder in DeleteByPathStatement's SQL. Binding runs no SQL, so
        // it can come before the transaction opens.
        _stmt.bindString(1, encryptionPath);
        // The single DELETE runs in its own transaction, so either every matching row is removed
        // or, on failure, none are.
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed by this statement alone. With
            // no match the count is 0 and no exception is raised.
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByPathStatement.release(_stmt);
        }
    }

    // Deletes the rows whose encryption_name equals the given value.
    @Override
    public final int countByPath(String encryptionName) {
        int _result = 0;
        this.database.assertNotMainThread();
        // _stmt is taken from deleteByNameStatement and given back through release(_stmt) in finally,
        // after endTransaction(), on every path.
        SupportSQLiteStatement _stmt = this.deleteByNameStatement.acquire();
        // Index 1 fills the one placeholder of DeleteByNameStatement. Like deleteByPath, it binds
        // before beginTransaction because binding executes nothing.
        _stmt.bindString(1, encryptionName);
        this.database.beginTransaction();
        try {
            // This is an exact match. Unlike the prefix LIKE in queryByOriginPath, "abc" removes
            // no "abc.jpg" row. The count returned is whatever executeUpdateDelete() yields.
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByNameStatement.release(_stmt);
        }
    }

    // Rows whose encryption_path equals the given value.
    @Override
    public final ArrayList<DataInfo> queryByDisplayName(String displayName) {
        String path = displayName;
        // Exact equality on encryption_path, the same filter deleteByPath uses. The argument is a
        // path value, and nothing filters on deleted, so rows flagged deleted are returned too.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  original_file WHERE encryption_path = ?", 1);
        _statement.bindString(1, path);
        this.database.assertNotMainThread();
        Cursor _cursor = this.database.query(_statement);
        try {
            // These 58 index lookups repeat queryAll's in the same order, but the rows are copied
            // into DataInfo objects rather than OriginalDataInfo.
            int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            int _cursorIndexOfRootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            int _cursorIndexOfOriginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_size");
            int _cursorIndexOfOriginType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            int _cursorIndexOfOriginCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_count");
            int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_md5");
            int _cursorIndexOfImageGid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_gid");
            int _cursorIndexOfImageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_deleted");
            int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfImageMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            int _cursorIndexOfImageDataTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            int _cursorIndexOfImageOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            int _cursorIndexOfImageBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            int _cursorIndexOfMutableFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            int _cursorIndexOfMutableImageCshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "cshot_id");
            int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            int _cursorIndexOfDisplayNameByPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            int _cursorIndexOfDisplayNameFirstPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin_first");
            int _cursorIndexOfImageTagFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagflags");
            int _cursorIndexOfImageBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            int _cursorIndexOfVideoResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
            int _cursorIndexOfVolumeName = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_name");
            int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
            int _cursorIndexOfRouteSn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
            int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            int _cursorIndexOfStatusDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            int _cursorIndexOfFileDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
            int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
            int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
            int _cursorIndexOfSyncLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "syncLevel");
            int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfFileRecycleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
            int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledTime");
            int _cursorIndexOfLocalOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "localOperatorType");
            int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            int _cursorIndexOfFileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            int _cursorIndexOfFileEditOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
            // The element type is DataInfo. Rows are matched on encryption_path, so several rows
            // come back when they share one path.
            ArrayList<DataInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DataInfo _item = new DataInfo();
                // For most columns DataInfo is filled through the same setter names that the
                // OriginalDataInfo readers use. The two exceptions are `_size` and `_id` below.
                _item.setOriginPath(_cursor.isNull(_cursorIndexOfOriginPath) ? null : _cursor.getString(_cursorIndexOfOriginPath));
                _item.setRootPath(_cursor.isNull(_cursorIndexOfRootPath) ? null : _cursor.getString(_cursorIndexOfRootPath));
                _item.setOriginSize(_cursor.getLong(_cursorIndexOfOriginSize));
                _item.setOriginType(_cursor.getInt(_cursorIndexOfOriginType));
                _item.setOriginCount(_cursor.getInt(_cursorIndexOfOriginCount));
                _item.setMediaType(_cursor.getInt(_cursorIndexOfMediaType));
                _item.setEncryptionName(_cursor.isNull(_cursorIndexOfEncryptionName) ? null : _cursor.getString(_cursorIndexOfEncryptionName));
                _item.setImageMd5(_cursor.isNull(_cursorIndexOfImageMd5) ? null : _cursor.getString(_cursorIndexOfImageMd5));
                _item.setImageGid(_cursor.isNull(_cursorIndexOfImageGid) ? null : _cursor.getString(_cursorIndexOfImageGid));
                _item.setImageIsDeleted(_cursor.getInt(_cursorIndexOfImageIsDeleted));
                _item.setImageId(_cursor.isNull(_cursorIndexOfImageId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageId)));
                _item.setImageTitle(_cursor.isNull(_cursorIndexOfImageTitle) ? null : _cursor.getString(_cursorIndexOfImageTitle));
                _item.setImageMimeType(_cursor.isNull(_cursorIndexOfImageMimeType) ? null : _cursor.getString(_cursorIndexOfImageMimeType));
                _item.setImageDataTaken(_cursor.isNull(_cursorIndexOfImageDataTaken) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfImageDataTaken)));
                _item.setDateAdded(_cursor.isNull(_cursorIndexOfDateAdded) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateAdded)));
                _item.setDateModified(_cursor.isNull(_cursorIndexOfDateModified) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateModified)));
                _item.setImageData(_cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getString(_cursorIndexOfImageData));
                _item.setImageOrientation(_cursor.isNull(_cursorIndexOfImageOrientation) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageOrientation)));
                _item.setImageBucketId(_cursor.isNull(_cursorIndexOfImageBucketId) ? null : _cursor.getString(_cursorIndexOfImageBucketId));
                // `_size` is written straight into the mutableFileSize field rather than through a
                // setter, and a NULL still arrives as null.
                _item.mutableFileSize = _cursor.isNull(_cursorIndexOfMutableFileSize) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableFileSize));
                _item.setImageWidth(_cursor.isNull(_cursorIndexOfImageWidth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageWidth)));
                _item.setImageHeight(_cursor.isNull(_cursorIndexOfImageHeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageHeight)));
                _item.setEncryptionPath(_cursor.isNull(_cursorIndexOfEncryptionPath) ? null : _cursor.getString(_cursorIndexOfEncryptionPath));
                _item.setMutableImageCshotId(_cursor.isNull(_cursorIndexOfMutableImageCshotId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableImageCshotId)));
                _item.setVideoDuration(_cursor.isNull(_cursorIndexOfVideoDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVideoDuration)));
                _item.setDisplayName(_cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName));
                _item.setDisplayNameByPinyin(_cursor.isNull(_cursorIndexOfDisplayNameByPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameByPinyin));
                _item.setDisplayNameFirstPinyin(_cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin));
                _item.setImageTagFlags(_cursor.isNull(_cursorIndexOfImageTagFlags) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageTagFlags)));
                _item.setImageBucketDisplayName(_cursor.isNull(_cursorIndexOfImageBucketDisplayName) ? null : _cursor.getString(_cursorIndexOfImageBucketDisplayName));
                _item.setVideoResolution(_cursor.isNull(_cursorIndexOfVideoResolution) ? null : _cursor.getString(_cursorIndexOfVideoResolution));
                _item.setRelativePath(_cursor.isNull(_cursorIndexOfRelativePath) ? null : _cursor.getString(_cursorIndexOfRelativePath));
                _item.setVolumeName(_cursor.isNull(_cursorIndexOfVolumeName) ? null : _cursor.getString(_cursorIndexOfVolumeName));
                _item.setFileMd5(_cursor.isNull(_cursorIndexOfFileMd5) ? null : _cursor.getString(_cursorIndexOfFileMd5));
                _item.setFileId(_cursor.isNull(_cursorIndexOfFileId) ? null : _cursor.getString(_cursorIndexOfFileId));
                _item.setGlobalId(_cursor.isNull(_cursorIndexOfGlobalId) ? null : _cursor.getString(_cursorIndexOfGlobalId));
                _item.setRouteSn(_cursor.isNull(_cursorIndexOfRouteSn) ? null : _cursor.getString(_cursorIndexOfRouteSn));
                _item.setMetaData(_cursor.isNull(_cursorIndexOfMetaData) ? null : _cursor.getString(_cursorIndexOfMetaData));
                // dirty and deleted are read as plain ints here too, so a NULL in either becomes 0
                // in the DataInfo.
                _item.setStatusDirty(_cursor.getInt(_cursorIndexOfStatusDirty));
                _item.setFileDelete(_cursor.getInt(_cursorIndexOfFileDelete));
                _item.setSyncType(_cursor.isNull(_cursorIndexOfSyncType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncType)));
                _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncStatus)));
                _item.setErrorCode(_cursor.isNull(_cursorIndexOfErrorCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErrorCode)));
                _item.setSyncDate(_cursor.isNull(_cursorIndexOfSyncDate) ? null : _cursor.getString(_cursorIndexOfSyncDate));
                _item.setSyncFailedCount(_cursor.isNull(_cursorIndexOfSyncFailedCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncFailedCount)));
                _item.setLastSyncFailTime(_cursor.isNull(_cursorIndexOfLastSyncFailTime) ? null : _cursor.getString(_cursorIndexOfLastSyncFailTime));
                _item.setSyncLevel(_cursor.isNull(_cursorIndexOfSyncLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncLevel)));
                _item.setImageType(_cursor.isNull(_cursorIndexOfImageType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageType)));
                _item.setFolderId(_cursor.isNull(_cursorIndexOfFolderId) ? null : _cursor.getString(_cursorIndexOfFolderId));
                _item.setLastOpenTime(_cursor.isNull(_cursorIndexOfLastOpenTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastOpenTime)));
                // `_id` is stored through setRecordId here, while the OriginalDataInfo readers use
                // setId for the same column.
                _item.setRecordId(_cursor.isNull(_cursorIndexOfRecordId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecordId)));
                _item.setFileRecycleStatus(_cursor.isNull(_cursorIndexOfFileRecycleStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFileRecycleStatus)));
                _item.setRecycledTime(_cursor.isNull(_cursorIndexOfRecycledTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecycledTime)));
                _item.setLocalOperateType(_cursor.isNull(_cursorIndexOfLocalOperateType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLocalOperateType)));
                _item.setPartialEncode(_cursor.isNull(_cursorIndexOfPartialEncode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPartialEncode)));
                _item.setFileShareTime(_cursor.isNull(_cursorIndexOfFileShareTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFileShareTime)));
                _item.setFileShareName(_cursor.isNull(_cursorIndexOfFileShareName) ? null : _cursor.getString(_cursorIndexOfFileShareName));
                _item.setFileEditOriginalPath(_cursor.isNull(_cursorIndexOfFileEditOriginalPath) ? null : _cursor.getString(_cursorIndexOfFileEditOriginalPath));
                _result.add(_item);
            }
            // A path that matches nothing gives an empty list, not null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Rows whose encryption_name equals the given value.
    @Override
    public final ArrayList<OriginalDataInfo> queryByRootPath(String encryptionName) {
        String path = encryptionName;
        // Exact match on encryption_name. This is the key countByPath deletes by and the column
        // queryByOriginPath matches by prefix, so this returns exactly the rows countByPath would
        // remove. Unlike queryAll, rows with deleted = 1 are included.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  original_file WHERE encryption_name = ?", 1);
        _statement.bindString(1, path);
        this.database.assertNotMainThread();
        Cursor _cursor = this.database.query(_statement);
        try {
            // The column lookups repeat queryAll's list. A schema change there must be repeated
            // here and in queryByDisplayName, or the lookup for the changed name throws.
            int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            int _cursorIndexOfRootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            int _cursorIndexOfOriginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_size");
            int _cursorIndexOfOriginType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            int _cursorIndexOfOriginCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_count");
            int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_md5");
            int _cursorIndexOfImageGid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_gid");
            int _cursorIndexOfImageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_deleted");
            int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfImageMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            int _cursorIndexOfImageDataTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            int _cursorIndexOfImageOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            int _cursorIndexOfImageBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            int _cursorIndexOfMutableFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            int _cursorIndexOfMutableImageCshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "cshot_id");
            int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            int _cursorIndexOfDisplayNameByPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            int _cursorIndexOfDisplayNameFirstPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin_first");
            int _cursorIndexOfImageTagFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagflags");
            int _cursorIndexOfImageBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            int _cursorIndexOfVideoResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
            int _cursorIndexOfVolumeName = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_name");
            int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
            int _cursorIndexOfRouteSn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
            int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            int _cursorIndexOfStatusDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            int _cursorIndexOfFileDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
            int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
            int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
            int _cursorIndexOfSyncLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "syncLevel");
            int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfFileRecycleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
            int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledTime");
            int _cursorIndexOfLocalOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "localOperatorType");
            int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            int _cursorIndexOfFileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            int _cursorIndexOfFileEditOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
            // Several rows can share an encryption_name, so more than one item can be returned.
            // With no match the list is empty.
            ArrayList<OriginalDataInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                OriginalDataInfo _item = new OriginalDataInfo();
                _item.setOriginPath(_cursor.isNull(_cursorIndexOfOriginPath) ? null : _cursor.getString(_cursorIndexOfOriginPath));
                _item.setRootPath(_cursor.isNull(_cursorIndexOfRootPath) ? null : _cursor.getString(_cursorIndexOfRootPath));
                _item.setOriginSize(_cursor.getLong(_cursorIndexOfOriginSize));
                _item.setOriginType(_cursor.getInt(_cursorIndexOfOriginType));
                _item.setOriginCount(_cursor.getInt(_cursorIndexOfOriginCount));
                _item.setMediaType(_cursor.getInt(_cursorIndexOfMediaType));
                _item.setEncryptionName(_cursor.isNull(_cursorIndexOfEncryptionName) ? null : _cursor.getString(_cursorIndexOfEncryptionName));
                _item.setImageMd5(_cursor.isNull(_cursorIndexOfImageMd5) ? null : _cursor.getString(_cursorIndexOfImageMd5));
                _item.setImageGid(_cursor.isNull(_cursorIndexOfImageGid) ? null : _cursor.getString(_cursorIndexOfImageGid));
                _item.setImageIsDeleted(_cursor.getInt(_cursorIndexOfImageIsDeleted));
                _item.setImageId(_cursor.isNull(_cursorIndexOfImageId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageId)));
                _item.setImageTitle(_cursor.isNull(_cursorIndexOfImageTitle) ? null : _cursor.getString(_cursorIndexOfImageTitle));
                _item.setImageMimeType(_cursor.isNull(_cursorIndexOfImageMimeType) ? null : _cursor.getString(_cursorIndexOfImageMimeType));
                _item.setImageDataTaken(_cursor.isNull(_cursorIndexOfImageDataTaken) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfImageDataTaken)));
                _item.setDateAdded(_cursor.isNull(_cursorIndexOfDateAdded) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateAdded)));
                _item.setDateModified(_cursor.isNull(_cursorIndexOfDateModified) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateModified)));
                _item.setImageData(_cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getString(_cursorIndexOfImageData));
                _item.setImageOrientation(_cursor.isNull(_cursorIndexOfImageOrientation) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageOrientation)));
                _item.setImageBucketId(_cursor.isNull(_cursorIndexOfImageBucketId) ? null : _cursor.getString(_cursorIndexOfImageBucketId));
                _item.setMutableFileSize(_cursor.isNull(_cursorIndexOfMutableFileSize) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableFileSize)));
                _item.setImageWidth(_cursor.isNull(_cursorIndexOfImageWidth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageWidth)));
                _item.setImageHeight(_cursor.isNull(_cursorIndexOfImageHeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageHeight)));
                _item.setEncryptionPath(_cursor.isNull(_cursorIndexOfEncryptionPath) ? null : _cursor.getString(_cursorIndexOfEncryptionPath));
                _item.setMutableImageCshotId(_cursor.isNull(_cursorIndexOfMutableImageCshotId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableImageCshotId)));
                _item.setVideoDuration(_cursor.isNull(_cursorIndexOfVideoDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVideoDuration)));
                _item.setDisplayName(_cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName));
                _item.setDisplayNameByPinyin(_cursor.isNull(_cursorIndexOfDisplayNameByPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameByPinyin));
                _item.setDisplayNameFirstPinyin(_cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin));
                _item.setImageTagFlags(_cursor.isNull(_cursorIndexOfImageTagFlags) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageTagFlags)));
                _item.setImageBucketDisplayName(_cursor.isNull(_cursorIndexOfImageBucketDisplayName) ? null : _cursor.getString(_cursorIndexOfImageBucketDisplayName));
                _item.setVideoResolution(_cursor.isNull(_cursorIndexOfVideoResolution) ? null : _cursor.getString(_cursorIndexOfVideoResolution));
                _item.setRelativePath(_cursor.isNull(_cursorIndexOfRelativePath) ? null : _cursor.getString(_cursorIndexOfRelativePath));
                _item.setVolumeName(_cursor.isNull(_cursorIndexOfVolumeName) ? null : _cursor.getString(_cursorIndexOfVolumeName));
                _item.setFileMd5(_cursor.isNull(_cursorIndexOfFileMd5) ? null : _cursor.getString(_cursorIndexOfFileMd5));
                _item.setFileId(_cursor.isNull(_cursorIndexOfFileId) ? null : _cursor.getString(_cursorIndexOfFileId));
                _item.setGlobalId(_cursor.isNull(_cursorIndexOfGlobalId) ? null : _cursor.getString(_cursorIndexOfGlobalId));
                _item.setRouteSn(_cursor.isNull(_cursorIndexOfRouteSn) ? null : _cursor.getString(_cursorIndexOfRouteSn));
                _item.setMetaData(_cursor.isNull(_cursorIndexOfMetaData) ? null : _cursor.getString(_cursorIndexOfMetaData));
                _item.setStatusDirty(_cursor.getInt(_cursorIndexOfStatusDirty));
                _item.setFileDelete(_cursor.getInt(_cursorIndexOfFileDelete));
                _item.setSyncType(_cursor.isNull(_cursorIndexOfSyncType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncType)));
                _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncStatus)));
                _item.setErrorCode(_cursor.isNull(_cursorIndexOfErrorCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErrorCode)));
                _item.setSyncDate(_cursor.isNull(_cursorIndexOfSyncDate) ? null : _cursor.getString(_cursorIndexOfSyncDate));
                _item.setSyncFailedCount(_cursor.isNull(_cursorIndexOfSyncFailedCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncFailedCount)));
                _item.setLastSyncFailTime(_cursor.isNull(_cursorIndexOfLastSyncFailTime) ? null : _cursor.getString(_cursorIndexOfLastSyncFailTime));
                _item.setSyncLevel(_cursor.isNull(_cursorIndexOfSyncLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncLevel)));
                _item.setImageType(_cursor.isNull(_cursorIndexOfImageType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageType)));
                _item.setFolderId(_cursor.isNull(_cursorIndexOfFolderId) ? null : _cursor.getString(_cursorIndexOfFolderId));
                _item.setLastOpenTime(_cursor.isNull(_cursorIndexOfLastOpenTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastOpenTime)));
                _item.setId(_cursor.isNull(_cursorIndexOfRecordId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecordId)));
                _item.setFileRecycleStatus(_cursor.isNull(_cursorIndexOfFileRecycleStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFileRecycleStatus)));
                _item.setRecycledTime(_cursor.isNull(_cursorIndexOfRecycledTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecycledTime)));
                _item.setLocalOperateType(_cursor.isNull(_cursorIndexOfLocalOperateType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLocalOperateType)));
                _item.setPartialEncode(_cursor.isNull(_cursorIndexOfPartialEncode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPartialEncode)));
                _item.setFileShareTime(_cursor.isNull(_cursorIndexOfFileShareTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFileShareTime)));
                _item.setFileShareName(_cursor.isNull(_cursorIndexOfFileShareName) ? null : _cursor.getString(_cursorIndexOfFileShareName));
                _item.setFileEditOriginalPath(_cursor.isNull(_cursorIndexOfFileEditOriginalPath) ? null : _cursor.getString(_cursorIndexOfFileEditOriginalPath));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Binds an OriginalDataInfo into the INSERT OR ABORT that update(OriginalDataInfo) runs. Room
     * compiles createQuery() once and calls bind before each execution of the shared statement.
     */
    public class InsertAdapter extends EntityInsertionAdapter {
        public InsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // There are 58 columns and 58 placeholders, in the order bind fills them. With OR
            // ABORT, SQLite stops this statement on a constraint clash, undoes only what the
            // statement itself changed and reports the error as an exception.
            return "INSERT OR ABORT INTO `original_file` (`orignal_path`,`root_path`,`orignal_size`,`original_type`,`original_count`,`media_type`,`encryption_name`,`image_md5`,`image_gid`,`image_deleted`,`image_id`,`title`,`mime_type`,`datetaken`,`date_added`,`date_modified`,`_data`,`orientation`,`bucket_id`,`_size`,`width`,`height`,`encryption_path`,`cshot_id`,`duration`,`_display_name`,`_display_name_pinyin`,`_display_name_pinyin_first`,`tagflags`,`bucket_display_name`,`resolution`,`relative_path`,`volume_name`,`fileMD5`,`fileId`,`globalId`,`routeSN`,`metaData`,`dirty`,`deleted`,`syncType`,`syncStatus`,`errorCode`,`syncDate`,`syncFailedCount`,`lastSyncFailTime`,`syncLevel`,`image_type`,`folder_id`,`last_open_time`,`_id`,`fileRecycled`,`recycledTime`,`localOperatorType`,`partial_encode`,`file_share_time`,`file_share_name`,`encryption_path_original_edit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object entity) {
            // The entity arrives as Object. Anything that is not an OriginalDataInfo fails this
            // cast with ClassCastException before any value is bound.
            OriginalDataInfo originalDataInfo = (OriginalDataInfo) entity;
            // Each bind index must equal that column's position in the list returned by createQuery(). For
            // example, originPath is 1, recordId (`_id`) is 51 and fileEditOriginalPath is 58.
            // Reordering the column list or these calls without changing the other writes values
            // into the wrong columns.
            if (originalDataInfo.getOriginPath() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, originalDataInfo.getOriginPath());
            }
            if (originalDataInfo.getRootPath() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, originalDataInfo.getRootPath());
            }
            // Positions 3 to 6 come from getters that are not null-checked, so they are bound as
            // plain numbers. The nullable fields take the bindNull branch when their getter
            // returns null.
            stmt.bindLong(3, originalDataInfo.getOriginSize());
            stmt.bindLong(4, originalDataInfo.getOriginType());
            stmt.bindLong(5, originalDataInfo.getOriginCount());
            stmt.bindLong(6, originalDataInfo.getMediaType());
            if (originalDataInfo.getEncryptionName() == null) {
                stmt.bindNull(7);
            } else {
                stmt.bindString(7, originalDataInfo.getEncryptionName());
            }
            if (originalDataInfo.getImageMd5() == null) {
                stmt.bindNull(8);
            } else {
                stmt.bindString(8, originalDataInfo.getImageMd5());
            }
            if (originalDataInfo.getImageGid() == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindString(9, originalDataInfo.getImageGid());
            }
            // Position 10, image_deleted, is also bound with no null check, as are positions 39
            // and 40 below.
            stmt.bindLong(10, originalDataInfo.getImageIsDeleted());
            if (originalDataInfo.getImageId() == null) {
                stmt.bindNull(11);
            } else {
                // Integer values are unboxed with intValue and widened to long for bindLong.
                // SQLite stores the value as INTEGER either way, and the readers take it back with
                // getInt.
                stmt.bindLong(11, originalDataInfo.getImageId().intValue());
            }
            if (originalDataInfo.getImageTitle() == null) {
                stmt.bindNull(12);
            } else {
                stmt.bindString(12, originalDataInfo.getImageTitle());
            }
            if (originalDataInfo.getImageMimeType() == null) {
                stmt.bindNull(13);
            } else {
                stmt.bindString(13, originalDataInfo.getImageMimeType());
            }
            // Long values go through longValue. Position 14 is datetaken, which the readers take
            // back with getLong, so the full 64-bit value survives the round trip.
            if (originalDataInfo.getImageDataTaken() == null) {
                stmt.bindNull(14);
            } else {
                stmt.bindLong(14, originalDataInfo.getImageDataTaken().longValue());
            }
            if (originalDataInfo.getDateAdded() == null) {
                stmt.bindNull(15);
            } else {
                stmt.bindLong(15, originalDataInfo.getDateAdded().longValue());
            }
            if (originalDataInfo.getDateModified() == null) {
                stmt.bindNull(16);
            } else {
                stmt.bindLong(16, originalDataInfo.getDateModified().longValue());
            }
            if (originalDataInfo.getImageData() == null) {
                stmt.bindNull(17);
            } else {
                stmt.bindString(17, originalDataInfo.getImageData());
            }
            if (originalDataInfo.getImageOrientation() == null) {
                stmt.bindNull(18);
            } else {
                stmt.bindLong(18, originalDataInfo.getImageOrientation().intValue());
            }
            if (originalDataInfo.getImageBucketId() == null) {
                stmt.bindNull(19);
            } else {
                stmt.bindString(19, originalDataInfo.getImageBucketId());
            }
            if (originalDataInfo.getMutableFileSize() == null) {
                stmt.bindNull(20);
            } else {
                stmt.bindLong(20, originalDataInfo.getMutableFileSize().longValue());
            }
            if (originalDataInfo.getImageWidth() == null) {
                stmt.bindNull(21);
            } else {
                stmt.bindLong(21, originalDataInfo.getImageWidth().intValue());
            }
            if (originalDataInfo.getImageHeight() == null) {
                stmt.bindNull(22);
            } else {
                stmt.bindLong(22, originalDataInfo.getImageHeight().intValue());
            }
            if (originalDataInfo.getEncryptionPath() == null) {
                stmt.bindNull(23);
            } else {
                stmt.bindString(23, originalDataInfo.getEncryptionPath());
            }
            if (originalDataInfo.getMutableImageCshotId() == null) {
                stmt.bindNull(24);
            } else {
                stmt.bindLong(24, originalDataInfo.getMutableImageCshotId().longValue());
            }
            if (originalDataInfo.getVideoDuration() == null) {
                stmt.bindNull(25);
            } else {
                stmt.bindLong(25, originalDataInfo.getVideoDuration().longValue());
            }
            if (originalDataInfo.getDisplayName() == null) {
                stmt.bindNull(26);
            } else {
                stmt.bindString(26, originalDataInfo.getDisplayName());
            }
            if (originalDataInfo.getDisplayNameByPinyin() == null) {
                stmt.bindNull(27);
            } else {
                stmt.bindString(27, originalDataInfo.getDisplayNameByPinyin());
            }
            if (originalDataInfo.getDisplayNameFirstPinyin() == null) {
                stmt.bindNull(28);
            } else {
                stmt.bindString(28, originalDataInfo.getDisplayNameFirstPinyin());
            }
            if (originalDataInfo.getImageTagFlags() == null) {
                stmt.bindNull(29);
            } else {
                stmt.bindLong(29, originalDataInfo.getImageTagFlags().intValue());
            }
            if (originalDataInfo.getImageBucketDisplayName() == null) {
                stmt.bindNull(30);
            } else {
                stmt.bindString(30, originalDataInfo.getImageBucketDisplayName());
            }
            if (originalDataInfo.getVideoResolution() == null) {
                stmt.bindNull(31);
            } else {
                stmt.bindString(31, originalDataInfo.getVideoResolution());
            }
            if (originalDataInfo.getRelativePath() == null) {
                stmt.bindNull(32);
            } else {
                stmt.bindString(32, originalDataInfo.getRelativePath());
            }
            if (originalDataInfo.getVolumeName() == null) {
                stmt.bindNull(33);
            } else {
                stmt.bindString(33, originalDataInfo.getVolumeName());
            }
            if (originalDataInfo.getFileMd5() == null) {
                stmt.bindNull(34);
            } else {
                stmt.bindString(34, originalDataInfo.getFileMd5());
            }
            if (originalDataInfo.getFileId() == null) {
                stmt.bindNull(35);
            } else {
                stmt.bindString(35, originalDataInfo.getFileId());
            }
            if (originalDataInfo.getGlobalId() == null) {
                stmt.bindNull(36);
            } else {
                stmt.bindString(36, originalDataInfo.getGlobalId());
            }
            if (originalDataInfo.getRouteSn() == null) {
                stmt.bindNull(37);
            } else {
                stmt.bindString(37, originalDataInfo.getRouteSn());
            }
            if (originalDataInfo.getMetaData() == null) {
                stmt.bindNull(38);
            } else {
                stmt.bindString(38, originalDataInfo.getMetaData());
            }
            // dirty and deleted, at positions 39 and 40, are bound directly. deleted is the column
            // queryAll filters with deleted != 1, so writing 1 hides the row from queryAll but not
            // from the exact-match queries.
            stmt.bindLong(39, originalDataInfo.getStatusDirty());
            stmt.bindLong(40, originalDataInfo.getFileDelete());
            if (originalDataInfo.getSyncType() == null) {
                stmt.bindNull(41);
            } else {
                stmt.bindLong(41, originalDataInfo.getSyncType().intValue());
            }
            if (originalDataInfo.getSyncStatus() == null) {
                stmt.bindNull(42);
            } else {
                stmt.bindLong(42, originalDataInfo.getSyncStatus().intValue());
            }
            if (originalDataInfo.getErrorCode() == null) {
                stmt.bindNull(43);
            } else {
                stmt.bindLong(43, originalDataInfo.getErrorCode().intValue());
            }
            if (originalDataInfo.getSyncDate() == null) {
                stmt.bindNull(44);
            } else {
                stmt.bindString(44, originalDataInfo.getSyncDate());
            }
            if (originalDataInfo.getSyncFailedCount() == null) {
                stmt.bindNull(45);
            } else {
                stmt.bindLong(45, originalDataInfo.getSyncFailedCount().intValue());
            }
            if (originalDataInfo.getLastSyncFailTime() == null) {
                stmt.bindNull(46);
            } else {
                stmt.bindString(46, originalDataInfo.getLastSyncFailTime());
            }
            if (originalDataInfo.getSyncLevel() == null) {
                stmt.bindNull(47);
            } else {
                stmt.bindLong(47, originalDataInfo.getSyncLevel().intValue());
            }
            if (originalDataInfo.getImageType() == null) {
                stmt.bindNull(48);
            } else {
                stmt.bindLong(48, originalDataInfo.getImageType().intValue());
            }
            if (originalDataInfo.getFolderId() == null) {
                stmt.bindNull(49);
            } else {
                stmt.bindString(49, originalDataInfo.getFolderId());
            }
            if (originalDataInfo.getLastOpenTime() == null) {
                stmt.bindNull(50);
            } else {
                stmt.bindLong(50, originalDataInfo.getLastOpenTime().longValue());
            }
            // Position 51 is `_id`. A non-null id inserts the row under that exact key, while a
            // null id binds NULL, and what the table does with a NULL there depends on how the
            // column is declared.
            if (originalDataInfo.getId() == null) {
                stmt.bindNull(51);
            } else {
                stmt.bindLong(51, originalDataInfo.getId().longValue());
            }
            if (originalDataInfo.getFileRecycleStatus() == null) {
                stmt.bindNull(52);
            } else {
                stmt.bindLong(52, originalDataInfo.getFileRecycleStatus().intValue());
            }
            if (originalDataInfo.getRecycledTime() == null) {
                stmt.bindNull(53);
            } else {
                stmt.bindLong(53, originalDataInfo.getRecycledTime().longValue());
            }
            if (originalDataInfo.getLocalOperateType() == null) {
                stmt.bindNull(54);
            } else {
                stmt.bindLong(54, originalDataInfo.getLocalOperateType().intValue());
            }
            if (originalDataInfo.getPartialEncode() == null) {
                stmt.bindNull(55);
            } else {
                stmt.bindLong(55, originalDataInfo.getPartialEncode().intValue());
            }
            if (originalDataInfo.getFileShareTime() == null) {
                stmt.bindNull(56);
            } else {
                stmt.bindLong(56, originalDataInfo.getFileShareTime().longValue());
            }
            if (originalDataInfo.getFileShareName() == null) {
                stmt.bindNull(57);
            } else {
                stmt.bindString(57, originalDataInfo.getFileShareName());
            }
            if (originalDataInfo.getFileEditOriginalPath() == null) {
                stmt.bindNull(58);
            } else {
                stmt.bindString(58, originalDataInfo.getFileEditOriginalPath());
            }
        }
    }

    /**
     * Binds exactly as InsertAdapter does, but its SQL uses OR REPLACE. insert(OriginalDataInfo)
     * is the only method here that calls it.
     */
    public class ReplaceAdapter extends EntityInsertionAdapter {
        public ReplaceAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // On a clash with a stored row's unique or primary key, SQLite deletes that row and
            // then inserts this one, so the call succeeds where InsertAdapter's would throw.
            // Because the old row is deleted rather than edited, the row id returned belongs to
            // the new row.
            return "INSERT OR REPLACE INTO `original_file` (`orignal_path`,`root_path`,`orignal_size`,`original_type`,`original_count`,`media_type`,`encryption_name`,`image_md5`,`image_gid`,`image_deleted`,`image_id`,`title`,`mime_type`,`datetaken`,`date_added`,`date_modified`,`_data`,`orientation`,`bucket_id`,`_size`,`width`,`height`,`encryption_path`,`cshot_id`,`duration`,`_display_name`,`_display_name_pinyin`,`_display_name_pinyin_first`,`tagflags`,`bucket_display_name`,`resolution`,`relative_path`,`volume_name`,`fileMD5`,`fileId`,`globalId`,`routeSN`,`metaData`,`dirty`,`deleted`,`syncType`,`syncStatus`,`errorCode`,`syncDate`,`syncFailedCount`,`lastSyncFailTime`,`syncLevel`,`image_type`,`folder_id`,`last_open_time`,`_id`,`fileRecycled`,`recycledTime`,`localOperatorType`,`partial_encode`,`file_share_time`,`file_share_name`,`encryption_path_original_edit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object entity) {
            OriginalDataInfo originalDataInfo = (OriginalDataInfo) entity;
            // This binding matches InsertAdapter.bind position for position, because both createQuery() strings
            // list the same 58 columns in the same order. A change here has to be made there and
            // in UpdateAdapter.bind too.
            if (originalDataInfo.getOriginPath() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, originalDataInfo.getOriginPath());
            }
            if (originalDataInfo.getRootPath() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, originalDataInfo.getRootPath());
            }
            stmt.bindLong(3, originalDataInfo.getOriginSize());
            stmt.bindLong(4, originalDataInfo.getOriginType());
            stmt.bindLong(5, originalDataInfo.getOriginCount());
            stmt.bindLong(6, originalDataInfo.getMediaType());
            if (originalDataInfo.getEncryptionName() == null) {
                stmt.bindNull(7);
            } else {
                stmt.bindString(7, originalDataInfo.getEncryptionName());
            }
            if (originalDataInfo.getImageMd5() == null) {
                stmt.bindNull(8);
            } else {
                stmt.bindString(8, originalDataInfo.getImageMd5());
            }
            if (originalDataInfo.getImageGid() == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindString(9, originalDataInfo.getImageGid());
            }
            stmt.bindLong(10, originalDataInfo.getImageIsDeleted());
            if (originalDataInfo.getImageId() == null) {
                stmt.bindNull(11);
            } else {
                stmt.bindLong(11, originalDataInfo.getImageId().intValue());
            }
            if (originalDataInfo.getImageTitle() == null) {
                stmt.bindNull(12);
            } else {
                stmt.bindString(12, originalDataInfo.getImageTitle());
            }
            if (originalDataInfo.getImageMimeType() == null) {
                stmt.bindNull(13);
            } else {
                stmt.bindString(13, originalDataInfo.getImageMimeType());
            }
            if (originalDataInfo.getImageDataTaken() == null) {
                stmt.bindNull(14);
            } else {
                stmt.bindLong(14, originalDataInfo.getImageDataTaken().longValue());
            }
            if (originalDataInfo.getDateAdded() == null) {
                stmt.bindNull(15);
            } else {
                stmt.bindLong(15, originalDataInfo.getDateAdded().longValue());
            }
            if (originalDataInfo.getDateModified() == null) {
                stmt.bindNull(16);
            } else {
                stmt.bindLong(16, originalDataInfo.getDateModified().longValue());
            }
            if (originalDataInfo.getImageData() == null) {
                stmt.bindNull(17);
            } else {
                stmt.bindString(17, originalDataInfo.getImageData());
            }
            if (originalDataInfo.getImageOrientation() == null) {
                stmt.bindNull(18);
            } else {
                stmt.bindLong(18, originalDataInfo.getImageOrientation().intValue());
            }
            if (originalDataInfo.getImageBucketId() == null) {
                stmt.bindNull(19);
            } else {
                stmt.bindString(19, originalDataInfo.getImageBucketId());
            }
            if (originalDataInfo.getMutableFileSize() == null) {
                stmt.bindNull(20);
            } else {
                stmt.bindLong(20, originalDataInfo.getMutableFileSize().longValue());
            }
            if (originalDataInfo.getImageWidth() == null) {
                stmt.bindNull(21);
            } else {
                stmt.bindLong(21, originalDataInfo.getImageWidth().intValue());
            }
            if (originalDataInfo.getImageHeight() == null) {
                stmt.bindNull(22);
            } else {
                stmt.bindLong(22, originalDataInfo.getImageHeight().intValue());
            }
            if (originalDataInfo.getEncryptionPath() == null) {
                stmt.bindNull(23);
            } else {
                stmt.bindString(23, originalDataInfo.getEncryptionPath());
            }
            if (originalDataInfo.getMutableImageCshotId() == null) {
                stmt.bindNull(24);
            } else {
                stmt.bindLong(24, originalDataInfo.getMutableImageCshotId().longValue());
            }
            if (originalDataInfo.getVideoDuration() == null) {
                stmt.bindNull(25);
            } else {
                stmt.bindLong(25, originalDataInfo.getVideoDuration().longValue());
            }
            if (originalDataInfo.getDisplayName() == null) {
                stmt.bindNull(26);
            } else {
                stmt.bindString(26, originalDataInfo.getDisplayName());
            }
            if (originalDataInfo.getDisplayNameByPinyin() == null) {
                stmt.bindNull(27);
            } else {
                stmt.bindString(27, originalDataInfo.getDisplayNameByPinyin());
            }
            if (originalDataInfo.getDisplayNameFirstPinyin() == null) {
                stmt.bindNull(28);
            } else {
                stmt.bindString(28, originalDataInfo.getDisplayNameFirstPinyin());
            }
            if (originalDataInfo.getImageTagFlags() == null) {
                stmt.bindNull(29);
            } else {
                stmt.bindLong(29, originalDataInfo.getImageTagFlags().intValue());
            }
            if (originalDataInfo.getImageBucketDisplayName() == null) {
                stmt.bindNull(30);
            } else {
                stmt.bindString(30, originalDataInfo.getImageBucketDisplayName());
            }
            if (originalDataInfo.getVideoResolution() == null) {
                stmt.bindNull(31);
            } else {
                stmt.bindString(31, originalDataInfo.getVideoResolution());
            }
            if (originalDataInfo.getRelativePath() == null) {
                stmt.bindNull(32);
            } else {
                stmt.bindString(32, originalDataInfo.getRelativePath());
            }
            if (originalDataInfo.getVolumeName() == null) {
                stmt.bindNull(33);
            } else {
                stmt.bindString(33, originalDataInfo.getVolumeName());
            }
            if (originalDataInfo.getFileMd5() == null) {
                stmt.bindNull(34);
            } else {
                stmt.bindString(34, originalDataInfo.getFileMd5());
            }
            if (originalDataInfo.getFileId() == null) {
                stmt.bindNull(35);
            } else {
                stmt.bindString(35, originalDataInfo.getFileId());
            }
            if (originalDataInfo.getGlobalId() == null) {
                stmt.bindNull(36);
            } else {
                stmt.bindString(36, originalDataInfo.getGlobalId());
            }
            if (originalDataInfo.getRouteSn() == null) {
                stmt.bindNull(37);
            } else {
                stmt.bindString(37, originalDataInfo.getRouteSn());
            }
            if (originalDataInfo.getMetaData() == null) {
                stmt.bindNull(38);
            } else {
                stmt.bindString(38, originalDataInfo.getMetaData());
            }
            // Positions 39 and 40 match InsertAdapter's, so a record written here and read back
            // through queryAll keeps its dirty and deleted values unless deleted is 1.
            stmt.bindLong(39, originalDataInfo.getStatusDirty());
            stmt.bindLong(40, originalDataInfo.getFileDelete());
            if (originalDataInfo.getSyncType() == null) {
                stmt.bindNull(41);
            } else {
                stmt.bindLong(41, originalDataInfo.getSyncType().intValue());
            }
            if (originalDataInfo.getSyncStatus() == null) {
                stmt.bindNull(42);
            } else {
                stmt.bindLong(42, originalDataInfo.getSyncStatus().intValue());
            }
            if (originalDataInfo.getErrorCode() == null) {
                stmt.bindNull(43);
            } else {
                stmt.bindLong(43, originalDataInfo.getErrorCode().intValue());
            }
            if (originalDataInfo.getSyncDate() == null) {
                stmt.bindNull(44);
            } else {
                stmt.bindString(44, originalDataInfo.getSyncDate());
            }
            if (originalDataInfo.getSyncFailedCount() == null) {
                stmt.bindNull(45);
            } else {
                stmt.bindLong(45, originalDataInfo.getSyncFailedCount().intValue());
            }
            if (originalDataInfo.getLastSyncFailTime() == null) {
                stmt.bindNull(46);
            } else {
                stmt.bindString(46, originalDataInfo.getLastSyncFailTime());
            }
            if (originalDataInfo.getSyncLevel() == null) {
                stmt.bindNull(47);
            } else {
                stmt.bindLong(47, originalDataInfo.getSyncLevel().intValue());
            }
            if (originalDataInfo.getImageType() == null) {
                stmt.bindNull(48);
            } else {
                stmt.bindLong(48, originalDataInfo.getImageType().intValue());
            }
            if (originalDataInfo.getFolderId() == null) {
                stmt.bindNull(49);
            } else {
                stmt.bindString(49, originalDataInfo.getFolderId());
            }
            if (originalDataInfo.getLastOpenTime() == null) {
                stmt.bindNull(50);
            } else {
                stmt.bindLong(50, originalDataInfo.getLastOpenTime().longValue());
            }
            // With a non-null id, a stored row holding that `_id` clashes if `_id` is unique. That
            // row is then removed, and the new values are written under the same id.
            if (originalDataInfo.getId() == null) {
                stmt.bindNull(51);
            } else {
                stmt.bindLong(51, originalDataInfo.getId().longValue());
            }
            if (originalDataInfo.getFileRecycleStatus() == null) {
                stmt.bindNull(52);
            } else {
                stmt.bindLong(52, originalDataInfo.getFileRecycleStatus().intValue());
            }
            if (originalDataInfo.getRecycledTime() == null) {
                stmt.bindNull(53);
            } else {
                stmt.bindLong(53, originalDataInfo.getRecycledTime().longValue());
            }
            if (originalDataInfo.getLocalOperateType() == null) {
                stmt.bindNull(54);
            } else {
                stmt.bindLong(54, originalDataInfo.getLocalOperateType().intValue());
            }
            if (originalDataInfo.getPartialEncode() == null) {
                stmt.bindNull(55);
            } else {
                stmt.bindLong(55, originalDataInfo.getPartialEncode().intValue());
            }
            if (originalDataInfo.getFileShareTime() == null) {
                stmt.bindNull(56);
            } else {
                stmt.bindLong(56, originalDataInfo.getFileShareTime().longValue());
            }
            if (originalDataInfo.getFileShareName() == null) {
                stmt.bindNull(57);
            } else {
                stmt.bindString(57, originalDataInfo.getFileShareName());
            }
            if (originalDataInfo.getFileEditOriginalPath() == null) {
                stmt.bindNull(58);
            } else {
                stmt.bindString(58, originalDataInfo.getFileEditOriginalPath());
            }
        }
    }

    /**
     * Deletes by `_id` alone for delete(OriginalDataInfo). Each call to handle runs the statement
     * once and returns that run's row count.
     */
    public class DeleteAdapter extends EntityDeletionOrUpdateAdapter {
        public DeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // The single placeholder means bind writes only index 1.
            return "DELETE FROM `original_file` WHERE `_id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object entity) {
            // Casting to OriginalDataInfo means that a record of any other type passed to delete
            // fails with ClassCastException before any SQL runs.
            OriginalDataInfo originalDataInfo = (OriginalDataInfo) entity;
            // recordId is the only field read. A null recordId takes the bindNull branch instead of
            // giving an id.
            if (originalDataInfo.getId() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindLong(1, originalDataInfo.getId().longValue());
            }
        }
    }

    /**
     * UPDATE OR ABORT is keyed on `_id` and used by update(ArrayList). A record whose `_id` matches no
     * row changes nothing and raises no error.
     */
    public class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        /**
         * Built on the same database as the other adapters. handleMultiple acquires this statement
         * once for the whole list, binds and runs it for each element, and releases it after the
         * last one.
         */
        public UpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // There are 59 placeholders: 58 for the SET list, in the same order as the insert
            // column list, plus the WHERE `_id` at the end. Every column is overwritten, and a
            // null field writes NULL, so passing a partly filled record blanks the columns it
            // lacks.
            return "UPDATE OR ABORT `original_file` SET `orignal_path` = ?,`root_path` = ?,`orignal_size` = ?,`original_type` = ?,`original_count` = ?,`media_type` = ?,`encryption_name` = ?,`image_md5` = ?,`image_gid` = ?,`image_deleted` = ?,`image_id` = ?,`title` = ?,`mime_type` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`_data` = ?,`orientation` = ?,`bucket_id` = ?,`_size` = ?,`width` = ?,`height` = ?,`encryption_path` = ?,`cshot_id` = ?,`duration` = ?,`_display_name` = ?,`_display_name_pinyin` = ?,`_display_name_pinyin_first` = ?,`tagflags` = ?,`bucket_display_name` = ?,`resolution` = ?,`relative_path` = ?,`volume_name` = ?,`fileMD5` = ?,`fileId` = ?,`globalId` = ?,`routeSN` = ?,`metaData` = ?,`dirty` = ?,`deleted` = ?,`syncType` = ?,`syncStatus` = ?,`errorCode` = ?,`syncDate` = ?,`syncFailedCount` = ?,`lastSyncFailTime` = ?,`syncLevel` = ?,`image_type` = ?,`folder_id` = ?,`last_open_time` = ?,`_id` = ?,`fileRecycled` = ?,`recycledTime` = ?,`localOperatorType` = ?,`partial_encode` = ?,`file_share_time` = ?,`file_share_name` = ?,`encryption_path_original_edit` = ? WHERE `_id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object entity) {
            // A failing element stops handleMultiple partway through the list. Changes already
            // made for earlier elements are inside update(ArrayList)'s open transaction and roll
            // back with it.
            OriginalDataInfo originalDataInfo = (OriginalDataInfo) entity;
            if (originalDataInfo.getOriginPath() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, originalDataInfo.getOriginPath());
            }
            if (originalDataInfo.getRootPath() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, originalDataInfo.getRootPath());
            }
            // Positions 3 to 6 overwrite the stored numbers with whatever the record holds,
            // including 0, because primitive getters have no null branch.
            stmt.bindLong(3, originalDataInfo.getOriginSize());
            stmt.bindLong(4, originalDataInfo.getOriginType());
            stmt.bindLong(5, originalDataInfo.getOriginCount());
            stmt.bindLong(6, originalDataInfo.getMediaType());
            if (originalDataInfo.getEncryptionName() == null) {
                stmt.bindNull(7);
            } else {
                stmt.bindString(7, originalDataInfo.getEncryptionName());
            }
            if (originalDataInfo.getImageMd5() == null) {
                stmt.bindNull(8);
            } else {
                stmt.bindString(8, originalDataInfo.getImageMd5());
            }
            if (originalDataInfo.getImageGid() == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindString(9, originalDataInfo.getImageGid());
            }
            stmt.bindLong(10, originalDataInfo.getImageIsDeleted());
            if (originalDataInfo.getImageId() == null) {
                stmt.bindNull(11);
            } else {
                stmt.bindLong(11, originalDataInfo.getImageId().intValue());
            }
            if (originalDataInfo.getImageTitle() == null) {
                stmt.bindNull(12);
            } else {
                stmt.bindString(12, originalDataInfo.getImageTitle());
            }
            if (originalDataInfo.getImageMimeType() == null) {
                stmt.bindNull(13);
            } else {
                stmt.bindString(13, originalDataInfo.getImageMimeType());
            }
            if (originalDataInfo.getImageDataTaken() == null) {
                stmt.bindNull(14);
            } else {
                stmt.bindLong(14, originalDataInfo.getImageDataTaken().longValue());
            }
            if (originalDataInfo.getDateAdded() == null) {
                stmt.bindNull(15);
            } else {
                stmt.bindLong(15, originalDataInfo.getDateAdded().longValue());
            }
            if (originalDataInfo.getDateModified() == null) {
                stmt.bindNull(16);
            } else {
                stmt.bindLong(16, originalDataInfo.getDateModified().longValue());
            }
            if (originalDataInfo.getImageData() == null) {
                stmt.bindNull(17);
            } else {
                stmt.bindString(17, originalDataInfo.getImageData());
            }
            if (originalDataInfo.getImageOrientation() == null) {
                stmt.bindNull(18);
            } else {
                stmt.bindLong(18, originalDataInfo.getImageOrientation().intValue());
            }
            if (originalDataInfo.getImageBucketId() == null) {
                stmt.bindNull(19);
            } else {
                stmt.bindString(19, originalDataInfo.getImageBucketId());
            }
            if (originalDataInfo.getMutableFileSize() == null) {
                stmt.bindNull(20);
            } else {
                stmt.bindLong(20, originalDataInfo.getMutableFileSize().longValue());
            }
            if (originalDataInfo.getImageWidth() == null) {
                stmt.bindNull(21);
            } else {
                stmt.bindLong(21, originalDataInfo.getImageWidth().intValue());
            }
            if (originalDataInfo.getImageHeight() == null) {
                stmt.bindNull(22);
            } else {
                stmt.bindLong(22, originalDataInfo.getImageHeight().intValue());
            }
            if (originalDataInfo.getEncryptionPath() == null) {
                stmt.bindNull(23);
            } else {
                stmt.bindString(23, originalDataInfo.getEncryptionPath());
            }
            if (originalDataInfo.getMutableImageCshotId() == null) {
                stmt.bindNull(24);
            } else {
                stmt.bindLong(24, originalDataInfo.getMutableImageCshotId().longValue());
            }
            if (originalDataInfo.getVideoDuration() == null) {
                stmt.bindNull(25);
            } else {
                stmt.bindLong(25, originalDataInfo.getVideoDuration().longValue());
            }
            if (originalDataInfo.getDisplayName() == null) {
                stmt.bindNull(26);
            } else {
                stmt.bindString(26, originalDataInfo.getDisplayName());
            }
            if (originalDataInfo.getDisplayNameByPinyin() == null) {
                stmt.bindNull(27);
            } else {
                stmt.bindString(27, originalDataInfo.getDisplayNameByPinyin());
            }
            if (originalDataInfo.getDisplayNameFirstPinyin() == null) {
                stmt.bindNull(28);
            } else {
                stmt.bindString(28, originalDataInfo.getDisplayNameFirstPinyin());
            }
            if (originalDataInfo.getImageTagFlags() == null) {
                stmt.bindNull(29);
            } else {
                stmt.bindLong(29, originalDataInfo.getImageTagFlags().intValue());
            }
            if (originalDataInfo.getImageBucketDisplayName() == null) {
                stmt.bindNull(30);
            } else {
                stmt.bindString(30, originalDataInfo.getImageBucketDisplayName());
            }
            if (originalDataInfo.getVideoResolution() == null) {
                stmt.bindNull(31);
            } else {
                stmt.bindString(31, originalDataInfo.getVideoResolution());
            }
            if (originalDataInfo.getRelativePath() == null) {
                stmt.bindNull(32);
            } else {
                stmt.bindString(32, originalDataInfo.getRelativePath());
            }
            if (originalDataInfo.getVolumeName() == null) {
                stmt.bindNull(33);
            } else {
                stmt.bindString(33, originalDataInfo.getVolumeName());
            }
            if (originalDataInfo.getFileMd5() == null) {
                stmt.bindNull(34);
            } else {
                stmt.bindString(34, originalDataInfo.getFileMd5());
            }
            if (originalDataInfo.getFileId() == null) {
                stmt.bindNull(35);
            } else {
                stmt.bindString(35, originalDataInfo.getFileId());
            }
            if (originalDataInfo.getGlobalId() == null) {
                stmt.bindNull(36);
            } else {
                stmt.bindString(36, originalDataInfo.getGlobalId());
            }
            if (originalDataInfo.getRouteSn() == null) {
                stmt.bindNull(37);
            } else {
                stmt.bindString(37, originalDataInfo.getRouteSn());
            }
            if (originalDataInfo.getMetaData() == null) {
                stmt.bindNull(38);
            } else {
                stmt.bindString(38, originalDataInfo.getMetaData());
            }
            stmt.bindLong(39, originalDataInfo.getStatusDirty());
            stmt.bindLong(40, originalDataInfo.getFileDelete());
            if (originalDataInfo.getSyncType() == null) {
                stmt.bindNull(41);
            } else {
                stmt.bindLong(41, originalDataInfo.getSyncType().intValue());
            }
            if (originalDataInfo.getSyncStatus() == null) {
                stmt.bindNull(42);
            } else {
                stmt.bindLong(42, originalDataInfo.getSyncStatus().intValue());
            }
            if (originalDataInfo.getErrorCode() == null) {
                stmt.bindNull(43);
            } else {
                stmt.bindLong(43, originalDataInfo.getErrorCode().intValue());
            }
            if (originalDataInfo.getSyncDate() == null) {
                stmt.bindNull(44);
            } else {
                stmt.bindString(44, originalDataInfo.getSyncDate());
            }
            if (originalDataInfo.getSyncFailedCount() == null) {
                stmt.bindNull(45);
            } else {
                stmt.bindLong(45, originalDataInfo.getSyncFailedCount().intValue());
            }
            if (originalDataInfo.getLastSyncFailTime() == null) {
                stmt.bindNull(46);
            } else {
                stmt.bindString(46, originalDataInfo.getLastSyncFailTime());
            }
            if (originalDataInfo.getSyncLevel() == null) {
                stmt.bindNull(47);
            } else {
                stmt.bindLong(47, originalDataInfo.getSyncLevel().intValue());
            }
            if (originalDataInfo.getImageType() == null) {
                stmt.bindNull(48);
            } else {
                stmt.bindLong(48, originalDataInfo.getImageType().intValue());
            }
            if (originalDataInfo.getFolderId() == null) {
                stmt.bindNull(49);
            } else {
                stmt.bindString(49, originalDataInfo.getFolderId());
            }
            if (originalDataInfo.getLastOpenTime() == null) {
                stmt.bindNull(50);
            } else {
                stmt.bindLong(50, originalDataInfo.getLastOpenTime().longValue());
            }
            // Position 51 sets `_id` to the same value the WHERE placeholder matches, so an
            // updated row keeps its key.
            if (originalDataInfo.getId() == null) {
                stmt.bindNull(51);
            } else {
                stmt.bindLong(51, originalDataInfo.getId().longValue());
            }
            if (originalDataInfo.getFileRecycleStatus() == null) {
                stmt.bindNull(52);
            } else {
                stmt.bindLong(52, originalDataInfo.getFileRecycleStatus().intValue());
            }
            if (originalDataInfo.getRecycledTime() == null) {
                stmt.bindNull(53);
            } else {
                stmt.bindLong(53, originalDataInfo.getRecycledTime().longValue());
            }
            if (originalDataInfo.getLocalOperateType() == null) {
                stmt.bindNull(54);
            } else {
                stmt.bindLong(54, originalDataInfo.getLocalOperateType().intValue());
            }
            if (originalDataInfo.getPartialEncode() == null) {
                stmt.bindNull(55);
            } else {
                stmt.bindLong(55, originalDataInfo.getPartialEncode().intValue());
            }
            if (originalDataInfo.getFileShareTime() == null) {
                stmt.bindNull(56);
            } else {
                stmt.bindLong(56, originalDataInfo.getFileShareTime().longValue());
            }
            if (originalDataInfo.getFileShareName() == null) {
                stmt.bindNull(57);
            } else {
                stmt.bindString(57, originalDataInfo.getFileShareName());
            }
            if (originalDataInfo.getFileEditOriginalPath() == null) {
                stmt.bindNull(58);
            } else {
                stmt.bindString(58, originalDataInfo.getFileEditOriginalPath());
            }
            // This must read the same recordId as position 51. If recordId is null, both 51 and 59
            // take the bindNull branch instead of a value.
            if (originalDataInfo.getId() == null) {
                stmt.bindNull(59);
            } else {
                stmt.bindLong(59, originalDataInfo.getId().longValue());
            }
        }
    }

    /**
     * Holds the exact-match delete on encryption_path used by deleteByPath.
     */
    public class DeleteByPathStatement extends SharedSQLiteStatement {
        public DeleteByPathStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // The single placeholder is compared with =, so only rows whose encryption_path equals
            // the bound value are removed. A path that is a prefix of a longer one does not delete
            // the row holding the longer path.
            return "DELETE FROM original_file WHERE encryption_path = ?";
        }
    }
}
