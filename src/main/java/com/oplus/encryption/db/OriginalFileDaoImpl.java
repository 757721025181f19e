package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import c1.b_2;
import com.oplus.encryption.common.update.UpdateInfo;
import d1.g_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is the data access object for table original_file. Several method names do not describe the
 * SQL they run: update inserts with INSERT OR ABORT, deleteBatch runs an UPDATE, countByPath
 * deletes, and queryByDisplayName and queryByRootPath filter on other columns. Go by the SQL each
 * method runs.
 */
public final class OriginalFileDaoImpl implements OriginalDataDao {
    public final RoomDatabase database;

    public final InsertAdapter insertAbortAdapter;

    public final ReplaceAdapter insertReplaceAdapter;

    public final DeleteAdapter deleteAdapter;

    public final UpdateAdapter updateAdapter;

    public final DeleteByPathStatement deleteByPathStatement;

    public final DeleteByNameStatement deleteByNameStatement;

    /**
     * This takes one argument and deletes on an exact encryption_name match. It is used by
     * countByPath().
     */
    public class DeleteByNameStatement extends androidx.room.v_2 {
        public DeleteByNameStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public String b() {
            return "DELETE FROM original_file WHERE encryption_name = ? ";
        }
    }

    /**
     * Every adapter and statement is created here once and kept in a final field. All methods of
     * this object use these same instances.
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

    @Override
    public final long insert(OriginalDataInfo data) {
        this.database.b();
        this.database.c();
        try {
            // Under INSERT OR REPLACE, a row that conflicts on a unique or primary key is deleted
            // and this one is written in its place. Nothing is merged from the old row: all 58
            // columns come from data.
            long insertResult = insertReplaceAdapter.i(data);
            // n() is reached only when the adapter call returns normally. If anything before it
            // throws, j() in finally still runs and no value is returned. The same order holds in
            // update, delete and deleteBatch.
            database.n();
            return insertResult;
        } finally {
            database.j();
        }
    }

    // Inserts with INSERT OR ABORT.
    @Override
    public final long update(OriginalDataInfo data) {
        this.database.b();
        this.database.c();
        try {
            // A new row that conflicts with an existing one on a unique or primary key makes
            // SQLite abort the statement, and the error comes back as an exception. The existing
            // row is left unchanged, n() is skipped, and j() still runs in finally.
            long insertResult = insertAbortAdapter.i(data);
            database.n();
            return insertResult;
        } finally {
            database.j();
        }
    }

    @Override
    public final int delete(OriginalDataInfo data) {
        this.database.b();
        this.database.c();
        try {
            // Only recordId is matched. The other fields of data play no part, so any record with
            // that recordId removes that row.
            int deleteResult = deleteAdapter.e(data);
            database.n();
            return deleteResult;
        } finally {
            database.j();
        }
    }

    // Updates every given record, matched by its _id.
    @Override
    public final int deleteBatch(ArrayList info) {
        this.database.b();
        this.database.c();
        try {
            // UPDATE OR ABORT rewrites every column of each row whose `_id` matches, and it aborts
            // with an exception if a change would break a unique constraint. Every element
            // reaching UpdateAdapter.d must be an OriginalDataInfo, or the cast there throws
            // ClassCastException.
            int deleteResult = updateAdapter.f(info);
            database.n();
            return deleteResult;
        } finally {
            database.j();
        }
    }

    // Rows whose encryption_name starts with the given value.
    @Override
    public final ArrayList<UpdateInfo> queryByOriginPath(String displayName) {
        String path = displayName;
        // Appending '%' to the argument makes this a prefix match on encryption_name, so "abc"
        // matches both "abc" and "abc.jpg". SQLite's LIKE ignores ASCII case by default, so
        // "ABC.jpg" matches as well. A '%' or '_' inside the argument also acts as a wildcard
        // rather than a literal character.
        final androidx.room.r_2 _statement = androidx.room.r_2.g(1, "SELECT * FROM  original_file WHERE encryption_name like ? || '%'");
        _statement.o(1, path);
        this.database.b();
        Cursor _cursor = this.database.m(_statement);
        try {
            int _cursorIndexOfEncryptionName = b_2.a(_cursor, "encryption_name");
            int _cursorIndexOfFileMd5 = b_2.a(_cursor, "fileMD5");
            int _cursorIndexOfStatusDirty = b_2.a(_cursor, "dirty");
            int _cursorIndexOfFileDelete = b_2.a(_cursor, "deleted");
            int _cursorIndexOfFileRecycleStatus = b_2.a(_cursor, "fileRecycled");
            // No matching row gives an empty list, not null.
            ArrayList<UpdateInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                UpdateInfo _item = new UpdateInfo();
                // UpdateInfo fields do not follow the column names. path takes encryption_name,
                // name takes fileMD5, priority takes dirty, retryCount takes deleted, and status
                // takes fileRecycled.
                _item.path = _cursor.isNull(_cursorIndexOfEncryptionName) ? null : _cursor.getString(_cursorIndexOfEncryptionName);
                _item.name = _cursor.isNull(_cursorIndexOfFileMd5) ? null : _cursor.getString(_cursorIndexOfFileMd5);
                // priority and retryCount are primitives read without a null check. Only status
                // keeps null for a NULL fileRecycled.
                _item.priority = _cursor.getInt(_cursorIndexOfStatusDirty);
                _item.retryCount = _cursor.getInt(_cursorIndexOfFileDelete);
                _item.status = _cursor.isNull(_cursorIndexOfFileRecycleStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFileRecycleStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both calls run on the normal path and the throwing path alike.
            _cursor.close();
            _statement.m();
        }
    }

    @Override
    public final ArrayList<OriginalDataInfo> queryAll() {
        ArrayList<OriginalDataInfo> _result;
        // `deleted != 1` also leaves out rows whose deleted column is NULL, because a comparison
        // with NULL is never true in SQL. Rows with any other value, such as 0 or 2, are returned.
        final androidx.room.r_2 _statement = androidx.room.r_2.g(0, "SELECT *  FROM  original_file WHERE deleted != 1");
        this.database.b();
        Cursor _cursor = this.database.m(_statement);
        try {
            // Column indices are looked up once before the loop and reused for every row. The
            // names must match the insert column list exactly, including the spellings
            // orignal_path and orignal_size.
            int _cursorIndexOfOriginPath = b_2.a(_cursor, "orignal_path");
            int _cursorIndexOfRootPath = b_2.a(_cursor, "root_path");
            int _cursorIndexOfOriginSize = b_2.a(_cursor, "orignal_size");
            int _cursorIndexOfOriginType = b_2.a(_cursor, "original_type");
            int _cursorIndexOfOriginCount = b_2.a(_cursor, "original_count");
            int _cursorIndexOfMediaType = b_2.a(_cursor, "media_type");
            int _cursorIndexOfEncryptionName = b_2.a(_cursor, "encryption_name");
            int _cursorIndexOfImageMd5 = b_2.a(_cursor, "image_md5");
            int _cursorIndexOfImageGid = b_2.a(_cursor, "image_gid");
            int _cursorIndexOfImageIsDeleted = b_2.a(_cursor, "image_deleted");
            int _cursorIndexOfImageId = b_2.a(_cursor, "image_id");
            int _cursorIndexOfImageTitle = b_2.a(_cursor, "title");
            int _cursorIndexOfImageMimeType = b_2.a(_cursor, "mime_type");
            int _cursorIndexOfImageDataTaken = b_2.a(_cursor, "datetaken");
            int _cursorIndexOfDateAdded = b_2.a(_cursor, "date_added");
            int _cursorIndexOfDateModified = b_2.a(_cursor, "date_modified");
            int _cursorIndexOfImageData = b_2.a(_cursor, "_data");
            int _cursorIndexOfImageOrientation = b_2.a(_cursor, "orientation");
            int _cursorIndexOfImageBucketId = b_2.a(_cursor, "bucket_id");
            int _cursorIndexOfMutableFileSize = b_2.a(_cursor, "_size");
            int _cursorIndexOfImageWidth = b_2.a(_cursor, "width");
            int _cursorIndexOfImageHeight = b_2.a(_cursor, "height");
            int _cursorIndexOfEncryptionPath = b_2.a(_cursor, "encryption_path");
            int _cursorIndexOfMutableImageCshotId = b_2.a(_cursor, "cshot_id");
            int _cursorIndexOfVideoDuration = b_2.a(_cursor, "duration");
            int _cursorIndexOfDisplayName = b_2.a(_cursor, "_display_name");
            int _cursorIndexOfDisplayNameByPinyin = b_2.a(_cursor, "_display_name_pinyin");
            int _cursorIndexOfDisplayNameFirstPinyin = b_2.a(_cursor, "_display_name_pinyin_first");
            int _cursorIndexOfImageTagFlags = b_2.a(_cursor, "tagflags");
            int _cursorIndexOfImageBucketDisplayName = b_2.a(_cursor, "bucket_display_name");
            int _cursorIndexOfVideoResolution = b_2.a(_cursor, "resolution");
            int _cursorIndexOfRelativePath = b_2.a(_cursor, "relative_path");
            int _cursorIndexOfVolumeName = b_2.a(_cursor, "volume_name");
            int _cursorIndexOfFileMd5 = b_2.a(_cursor, "fileMD5");
            int _cursorIndexOfFileId = b_2.a(_cursor, "fileId");
            int _cursorIndexOfGlobalId = b_2.a(_cursor, "globalId");
            int _cursorIndexOfRouteSn = b_2.a(_cursor, "routeSN");
            int _cursorIndexOfMetaData = b_2.a(_cursor, "metaData");
            int _cursorIndexOfStatusDirty = b_2.a(_cursor, "dirty");
            int _cursorIndexOfFileDelete = b_2.a(_cursor, "deleted");
            int _cursorIndexOfSyncType = b_2.a(_cursor, "syncType");
            int _cursorIndexOfSyncStatus = b_2.a(_cursor, "syncStatus");
            int _cursorIndexOfErrorCode = b_2.a(_cursor, "errorCode");
            int _cursorIndexOfSyncDate = b_2.a(_cursor, "syncDate");
            int _cursorIndexOfSyncFailedCount = b_2.a(_cursor, "syncFailedCount");
            int _cursorIndexOfLastSyncFailTime = b_2.a(_cursor, "lastSyncFailTime");
            int _cursorIndexOfSyncLevel = b_2.a(_cursor, "syncLevel");
            int _cursorIndexOfImageType = b_2.a(_cursor, "image_type");
            int _cursorIndexOfFolderId = b_2.a(_cursor, "folder_id");
            int _cursorIndexOfLastOpenTime = b_2.a(_cursor, "last_open_time");
            int _cursorIndexOfRecordId = b_2.a(_cursor, "_id");
            int _cursorIndexOfFileRecycleStatus = b_2.a(_cursor, "fileRecycled");
            int _cursorIndexOfRecycledTime = b_2.a(_cursor, "recycledTime");
            int _cursorIndexOfLocalOperateType = b_2.a(_cursor, "localOperatorType");
            int _cursorIndexOfPartialEncode = b_2.a(_cursor, "partial_encode");
            int _cursorIndexOfFileShareTime = b_2.a(_cursor, "file_share_time");
            int _cursorIndexOfFileShareName = b_2.a(_cursor, "file_share_name");
            int _cursorIndexOfFileEditOriginalPath = b_2.a(_cursor, "encryption_path_original_edit");
            // The list is sized from getCount(), so it does not grow while filling. When no row
            // passes the filter, the method returns an empty list, never null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                OriginalDataInfo _item = new OriginalDataInfo();
                _item.originPath = _cursor.isNull(_cursorIndexOfOriginPath) ? null : _cursor.getString(_cursorIndexOfOriginPath);
                _item.rootPath = _cursor.isNull(_cursorIndexOfRootPath) ? null : _cursor.getString(_cursorIndexOfRootPath);
                // These columns are read with no isNull check because their fields are primitives.
                // A NULL in one of them is therefore never reported as null in the result.
                _item.originSize = _cursor.getLong(_cursorIndexOfOriginSize);
                _item.originType = _cursor.getInt(_cursorIndexOfOriginType);
                _item.originCount = _cursor.getInt(_cursorIndexOfOriginCount);
                _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
                _item.encryptionName = _cursor.isNull(_cursorIndexOfEncryptionName) ? null : _cursor.getString(_cursorIndexOfEncryptionName);
                _item.imageMd5 = _cursor.isNull(_cursorIndexOfImageMd5) ? null : _cursor.getString(_cursorIndexOfImageMd5);
                _item.imageGid = _cursor.isNull(_cursorIndexOfImageGid) ? null : _cursor.getString(_cursorIndexOfImageGid);
                _item.imageIsDeleted = _cursor.getInt(_cursorIndexOfImageIsDeleted);
                _item.imageId = _cursor.isNull(_cursorIndexOfImageId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageId));
                _item.imageTitle = _cursor.isNull(_cursorIndexOfImageTitle) ? null : _cursor.getString(_cursorIndexOfImageTitle);
                _item.imageMimeType = _cursor.isNull(_cursorIndexOfImageMimeType) ? null : _cursor.getString(_cursorIndexOfImageMimeType);
                _item.imageDataTaken = _cursor.isNull(_cursorIndexOfImageDataTaken) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfImageDataTaken));
                _item.dateAdded = _cursor.isNull(_cursorIndexOfDateAdded) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateAdded));
                _item.dateModified = _cursor.isNull(_cursorIndexOfDateModified) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateModified));
                _item.imageData = _cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getString(_cursorIndexOfImageData);
                _item.imageOrientation = _cursor.isNull(_cursorIndexOfImageOrientation) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageOrientation));
                _item.imageBucketId = _cursor.isNull(_cursorIndexOfImageBucketId) ? null : _cursor.getString(_cursorIndexOfImageBucketId);
                _item.mutableFileSize = _cursor.isNull(_cursorIndexOfMutableFileSize) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableFileSize));
                _item.imageWidth = _cursor.isNull(_cursorIndexOfImageWidth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageWidth));
                _item.imageHeight = _cursor.isNull(_cursorIndexOfImageHeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageHeight));
                _item.encryptionPath = _cursor.isNull(_cursorIndexOfEncryptionPath) ? null : _cursor.getString(_cursorIndexOfEncryptionPath);
                _item.mutableImageCshotId = _cursor.isNull(_cursorIndexOfMutableImageCshotId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableImageCshotId));
                _item.videoDuration = _cursor.isNull(_cursorIndexOfVideoDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVideoDuration));
                _item.displayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                _item.displayNameByPinyin = _cursor.isNull(_cursorIndexOfDisplayNameByPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameByPinyin);
                _item.displayNameFirstPinyin = _cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin);
                _item.imageTagFlags = _cursor.isNull(_cursorIndexOfImageTagFlags) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageTagFlags));
                _item.imageBucketDisplayName = _cursor.isNull(_cursorIndexOfImageBucketDisplayName) ? null : _cursor.getString(_cursorIndexOfImageBucketDisplayName);
                _item.videoResolution = _cursor.isNull(_cursorIndexOfVideoResolution) ? null : _cursor.getString(_cursorIndexOfVideoResolution);
                _item.relativePath = _cursor.isNull(_cursorIndexOfRelativePath) ? null : _cursor.getString(_cursorIndexOfRelativePath);
                _item.volumeName = _cursor.isNull(_cursorIndexOfVolumeName) ? null : _cursor.getString(_cursorIndexOfVolumeName);
                _item.fileMd5 = _cursor.isNull(_cursorIndexOfFileMd5) ? null : _cursor.getString(_cursorIndexOfFileMd5);
                _item.fileId = _cursor.isNull(_cursorIndexOfFileId) ? null : _cursor.getString(_cursorIndexOfFileId);
                _item.globalId = _cursor.isNull(_cursorIndexOfGlobalId) ? null : _cursor.getString(_cursorIndexOfGlobalId);
                _item.routeSn = _cursor.isNull(_cursorIndexOfRouteSn) ? null : _cursor.getString(_cursorIndexOfRouteSn);
                _item.metaData = _cursor.isNull(_cursorIndexOfMetaData) ? null : _cursor.getString(_cursorIndexOfMetaData);
                _item.statusDirty = _cursor.getInt(_cursorIndexOfStatusDirty);
                _item.fileDelete = _cursor.getInt(_cursorIndexOfFileDelete);
                _item.syncType = _cursor.isNull(_cursorIndexOfSyncType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncType));
                _item.syncStatus = _cursor.isNull(_cursorIndexOfSyncStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncStatus));
                _item.errorCode = _cursor.isNull(_cursorIndexOfErrorCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErrorCode));
                _item.syncDate = _cursor.isNull(_cursorIndexOfSyncDate) ? null : _cursor.getString(_cursorIndexOfSyncDate);
                _item.syncFailedCount = _cursor.isNull(_cursorIndexOfSyncFailedCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncFailedCount));
                _item.lastSyncFailTime = _cursor.isNull(_cursorIndexOfLastSyncFailTime) ? null : _cursor.getString(_cursorIndexOfLastSyncFailTime);
                _item.syncLevel = _cursor.isNull(_cursorIndexOfSyncLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncLevel));
                _item.imageType = _cursor.isNull(_cursorIndexOfImageType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageType));
                _item.folderId = _cursor.isNull(_cursorIndexOfFolderId) ? null : _cursor.getString(_cursorIndexOfFolderId);
                _item.lastOpenTime = _cursor.isNull(_cursorIndexOfLastOpenTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastOpenTime));
                _item.recordId = _cursor.isNull(_cursorIndexOfRecordId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecordId));
                _item.fileRecycleStatus = _cursor.isNull(_cursorIndexOfFileRecycleStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFileRecycleStatus));
                _item.recycledTime = _cursor.isNull(_cursorIndexOfRecycledTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecycledTime));
                _item.localOperateType = _cursor.isNull(_cursorIndexOfLocalOperateType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLocalOperateType));
                _item.partialEncode = _cursor.isNull(_cursorIndexOfPartialEncode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPartialEncode));
                _item.fileShareTime = _cursor.isNull(_cursorIndexOfFileShareTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFileShareTime));
                _item.fileShareName = _cursor.isNull(_cursorIndexOfFileShareName) ? null : _cursor.getString(_cursorIndexOfFileShareName);
                _item.fileEditOriginalPath = _cursor.isNull(_cursorIndexOfFileEditOriginalPath) ? null : _cursor.getString(_cursorIndexOfFileEditOriginalPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both calls run whether the loop finishes or throws, so a failure while mapping a row
            // still closes the cursor.
            _cursor.close();
            _statement.m();
        }
    }

    @Override
    public final int deleteByPath(String encryptionPath) {
        int _result = 0;
        this.database.b();
        // _stmt is taken from deleteByPathStatement and given back through c(_stmt) in finally,
        // after j(). This happens even when t() throws.
        g_2 _stmt = this.deleteByPathStatement.a();
        _stmt.o(1, encryptionPath);
        this.database.c();
        try {
            // This is an exact match on encryption_path, so "abc" removes no "abc.jpg" row.
            _result = _stmt.t();
            this.database.n();
            return _result;
        } finally {
            this.database.j();
            this.deleteByPathStatement.c(_stmt);
        }
    }

    // Deletes the rows whose encryption_name equals the given value.
    @Override
    public final int countByPath(String encryptionName) {
        int _result = 0;
        this.database.b();
        // _stmt is taken from deleteByNameStatement and given back through c(_stmt) in finally,
        // after j(), on every path.
        g_2 _stmt = this.deleteByNameStatement.a();
        _stmt.o(1, encryptionName);
        this.database.c();
        try {
            // This is an exact match. Unlike the prefix LIKE in queryByOriginPath, "abc" removes
            // no "abc.jpg" row. The count returned is whatever t() yields.
            _result = _stmt.t();
            this.database.n();
            return _result;
        } finally {
            this.database.j();
            this.deleteByNameStatement.c(_stmt);
        }
    }

    // Rows whose encryption_path equals the given value.
    @Override
    public final ArrayList<DataInfo> queryByDisplayName(String displayName) {
        String path = displayName;
        // The argument is compared only with encryption_path, whatever the parameter is called.
        // Rows are mapped into DataInfo, not OriginalDataInfo, using the same 58 columns. There is
        // no deleted filter, so rows that queryAll hides are returned here.
        final androidx.room.r_2 _statement = androidx.room.r_2.g(1, "SELECT * FROM  original_file WHERE encryption_path = ?");
        _statement.o(1, path);
        this.database.b();
        Cursor _cursor = this.database.m(_statement);
        try {
            int _cursorIndexOfOriginPath = b_2.a(_cursor, "orignal_path");
            int _cursorIndexOfRootPath = b_2.a(_cursor, "root_path");
            int _cursorIndexOfOriginSize = b_2.a(_cursor, "orignal_size");
            int _cursorIndexOfOriginType = b_2.a(_cursor, "original_type");
            int _cursorIndexOfOriginCount = b_2.a(_cursor, "original_count");
            int _cursorIndexOfMediaType = b_2.a(_cursor, "media_type");
            int _cursorIndexOfEncryptionName = b_2.a(_cursor, "encryption_name");
            int _cursorIndexOfImageMd5 = b_2.a(_cursor, "image_md5");
            int _cursorIndexOfImageGid = b_2.a(_cursor, "image_gid");
            int _cursorIndexOfImageIsDeleted = b_2.a(_cursor, "image_deleted");
            int _cursorIndexOfImageId = b_2.a(_cursor, "image_id");
            int _cursorIndexOfImageTitle = b_2.a(_cursor, "title");
            int _cursorIndexOfImageMimeType = b_2.a(_cursor, "mime_type");
            int _cursorIndexOfImageDataTaken = b_2.a(_cursor, "datetaken");
            int _cursorIndexOfDateAdded = b_2.a(_cursor, "date_added");
            int _cursorIndexOfDateModified = b_2.a(_cursor, "date_modified");
            int _cursorIndexOfImageData = b_2.a(_cursor, "_data");
            int _cursorIndexOfImageOrientation = b_2.a(_cursor, "orientation");
            int _cursorIndexOfImageBucketId = b_2.a(_cursor, "bucket_id");
            int _cursorIndexOfMutableFileSize = b_2.a(_cursor, "_size");
            int _cursorIndexOfImageWidth = b_2.a(_cursor, "width");
            int _cursorIndexOfImageHeight = b_2.a(_cursor, "height");
            int _cursorIndexOfEncryptionPath = b_2.a(_cursor, "encryption_path");
            int _cursorIndexOfMutableImageCshotId = b_2.a(_cursor, "cshot_id");
            int _cursorIndexOfVideoDuration = b_2.a(_cursor, "duration");
            int _cursorIndexOfDisplayName = b_2.a(_cursor, "_display_name");
            int _cursorIndexOfDisplayNameByPinyin = b_2.a(_cursor, "_display_name_pinyin");
            int _cursorIndexOfDisplayNameFirstPinyin = b_2.a(_cursor, "_display_name_pinyin_first");
            int _cursorIndexOfImageTagFlags = b_2.a(_cursor, "tagflags");
            int _cursorIndexOfImageBucketDisplayName = b_2.a(_cursor, "bucket_display_name");
            int _cursorIndexOfVideoResolution = b_2.a(_cursor, "resolution");
            int _cursorIndexOfRelativePath = b_2.a(_cursor, "relative_path");
            int _cursorIndexOfVolumeName = b_2.a(_cursor, "volume_name");
            int _cursorIndexOfFileMd5 = b_2.a(_cursor, "fileMD5");
            int _cursorIndexOfFileId = b_2.a(_cursor, "fileId");
            int _cursorIndexOfGlobalId = b_2.a(_cursor, "globalId");
            int _cursorIndexOfRouteSn = b_2.a(_cursor, "routeSN");
            int _cursorIndexOfMetaData = b_2.a(_cursor, "metaData");
            int _cursorIndexOfStatusDirty = b_2.a(_cursor, "dirty");
            int _cursorIndexOfFileDelete = b_2.a(_cursor, "deleted");
            int _cursorIndexOfSyncType = b_2.a(_cursor, "syncType");
            int _cursorIndexOfSyncStatus = b_2.a(_cursor, "syncStatus");
            int _cursorIndexOfErrorCode = b_2.a(_cursor, "errorCode");
            int _cursorIndexOfSyncDate = b_2.a(_cursor, "syncDate");
            int _cursorIndexOfSyncFailedCount = b_2.a(_cursor, "syncFailedCount");
            int _cursorIndexOfLastSyncFailTime = b_2.a(_cursor, "lastSyncFailTime");
            int _cursorIndexOfSyncLevel = b_2.a(_cursor, "syncLevel");
            int _cursorIndexOfImageType = b_2.a(_cursor, "image_type");
            int _cursorIndexOfFolderId = b_2.a(_cursor, "folder_id");
            int _cursorIndexOfLastOpenTime = b_2.a(_cursor, "last_open_time");
            int _cursorIndexOfRecordId = b_2.a(_cursor, "_id");
            int _cursorIndexOfFileRecycleStatus = b_2.a(_cursor, "fileRecycled");
            int _cursorIndexOfRecycledTime = b_2.a(_cursor, "recycledTime");
            int _cursorIndexOfLocalOperateType = b_2.a(_cursor, "localOperatorType");
            int _cursorIndexOfPartialEncode = b_2.a(_cursor, "partial_encode");
            int _cursorIndexOfFileShareTime = b_2.a(_cursor, "file_share_time");
            int _cursorIndexOfFileShareName = b_2.a(_cursor, "file_share_name");
            int _cursorIndexOfFileEditOriginalPath = b_2.a(_cursor, "encryption_path_original_edit");
            ArrayList<DataInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DataInfo _item = new DataInfo();
                _item.originPath = _cursor.isNull(_cursorIndexOfOriginPath) ? null : _cursor.getString(_cursorIndexOfOriginPath);
                _item.rootPath = _cursor.isNull(_cursorIndexOfRootPath) ? null : _cursor.getString(_cursorIndexOfRootPath);
                _item.originSize = _cursor.getLong(_cursorIndexOfOriginSize);
                _item.originType = _cursor.getInt(_cursorIndexOfOriginType);
                _item.originCount = _cursor.getInt(_cursorIndexOfOriginCount);
                _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
                _item.encryptionName = _cursor.isNull(_cursorIndexOfEncryptionName) ? null : _cursor.getString(_cursorIndexOfEncryptionName);
                _item.imageMd5 = _cursor.isNull(_cursorIndexOfImageMd5) ? null : _cursor.getString(_cursorIndexOfImageMd5);
                _item.imageGid = _cursor.isNull(_cursorIndexOfImageGid) ? null : _cursor.getString(_cursorIndexOfImageGid);
                _item.imageIsDeleted = _cursor.getInt(_cursorIndexOfImageIsDeleted);
                _item.imageId = _cursor.isNull(_cursorIndexOfImageId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageId));
                _item.imageTitle = _cursor.isNull(_cursorIndexOfImageTitle) ? null : _cursor.getString(_cursorIndexOfImageTitle);
                _item.imageMimeType = _cursor.isNull(_cursorIndexOfImageMimeType) ? null : _cursor.getString(_cursorIndexOfImageMimeType);
                _item.imageDataTaken = _cursor.isNull(_cursorIndexOfImageDataTaken) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfImageDataTaken));
                _item.dateAdded = _cursor.isNull(_cursorIndexOfDateAdded) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateAdded));
                _item.dateModified = _cursor.isNull(_cursorIndexOfDateModified) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateModified));
                _item.imageData = _cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getString(_cursorIndexOfImageData);
                _item.imageOrientation = _cursor.isNull(_cursorIndexOfImageOrientation) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageOrientation));
                _item.imageBucketId = _cursor.isNull(_cursorIndexOfImageBucketId) ? null : _cursor.getString(_cursorIndexOfImageBucketId);
                _item.mutableFileSize = _cursor.isNull(_cursorIndexOfMutableFileSize) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableFileSize));
                _item.imageWidth = _cursor.isNull(_cursorIndexOfImageWidth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageWidth));
                _item.imageHeight = _cursor.isNull(_cursorIndexOfImageHeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageHeight));
                _item.encryptionPath = _cursor.isNull(_cursorIndexOfEncryptionPath) ? null : _cursor.getString(_cursorIndexOfEncryptionPath);
                _item.mutableImageCshotId = _cursor.isNull(_cursorIndexOfMutableImageCshotId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableImageCshotId));
                _item.videoDuration = _cursor.isNull(_cursorIndexOfVideoDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVideoDuration));
                _item.displayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                _item.displayNameByPinyin = _cursor.isNull(_cursorIndexOfDisplayNameByPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameByPinyin);
                _item.displayNameFirstPinyin = _cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin);
                _item.imageTagFlags = _cursor.isNull(_cursorIndexOfImageTagFlags) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageTagFlags));
                _item.imageBucketDisplayName = _cursor.isNull(_cursorIndexOfImageBucketDisplayName) ? null : _cursor.getString(_cursorIndexOfImageBucketDisplayName);
                _item.videoResolution = _cursor.isNull(_cursorIndexOfVideoResolution) ? null : _cursor.getString(_cursorIndexOfVideoResolution);
                _item.relativePath = _cursor.isNull(_cursorIndexOfRelativePath) ? null : _cursor.getString(_cursorIndexOfRelativePath);
                _item.volumeName = _cursor.isNull(_cursorIndexOfVolumeName) ? null : _cursor.getString(_cursorIndexOfVolumeName);
                _item.fileMd5 = _cursor.isNull(_cursorIndexOfFileMd5) ? null : _cursor.getString(_cursorIndexOfFileMd5);
                _item.fileId = _cursor.isNull(_cursorIndexOfFileId) ? null : _cursor.getString(_cursorIndexOfFileId);
                _item.globalId = _cursor.isNull(_cursorIndexOfGlobalId) ? null : _cursor.getString(_cursorIndexOfGlobalId);
                _item.routeSn = _cursor.isNull(_cursorIndexOfRouteSn) ? null : _cursor.getString(_cursorIndexOfRouteSn);
                _item.metaData = _cursor.isNull(_cursorIndexOfMetaData) ? null : _cursor.getString(_cursorIndexOfMetaData);
                _item.statusDirty = _cursor.getInt(_cursorIndexOfStatusDirty);
                _item.fileDelete = _cursor.getInt(_cursorIndexOfFileDelete);
                _item.syncType = _cursor.isNull(_cursorIndexOfSyncType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncType));
                _item.syncStatus = _cursor.isNull(_cursorIndexOfSyncStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncStatus));
                _item.errorCode = _cursor.isNull(_cursorIndexOfErrorCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErrorCode));
                _item.syncDate = _cursor.isNull(_cursorIndexOfSyncDate) ? null : _cursor.getString(_cursorIndexOfSyncDate);
                _item.syncFailedCount = _cursor.isNull(_cursorIndexOfSyncFailedCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncFailedCount));
                _item.lastSyncFailTime = _cursor.isNull(_cursorIndexOfLastSyncFailTime) ? null : _cursor.getString(_cursorIndexOfLastSyncFailTime);
                _item.syncLevel = _cursor.isNull(_cursorIndexOfSyncLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncLevel));
                _item.imageType = _cursor.isNull(_cursorIndexOfImageType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageType));
                _item.folderId = _cursor.isNull(_cursorIndexOfFolderId) ? null : _cursor.getString(_cursorIndexOfFolderId);
                _item.lastOpenTime = _cursor.isNull(_cursorIndexOfLastOpenTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastOpenTime));
                _item.recordId = _cursor.isNull(_cursorIndexOfRecordId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecordId));
                _item.fileRecycleStatus = _cursor.isNull(_cursorIndexOfFileRecycleStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFileRecycleStatus));
                _item.recycledTime = _cursor.isNull(_cursorIndexOfRecycledTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecycledTime));
                _item.localOperateType = _cursor.isNull(_cursorIndexOfLocalOperateType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLocalOperateType));
                _item.partialEncode = _cursor.isNull(_cursorIndexOfPartialEncode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPartialEncode));
                _item.fileShareTime = _cursor.isNull(_cursorIndexOfFileShareTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFileShareTime));
                _item.fileShareName = _cursor.isNull(_cursorIndexOfFileShareName) ? null : _cursor.getString(_cursorIndexOfFileShareName);
                _item.fileEditOriginalPath = _cursor.isNull(_cursorIndexOfFileEditOriginalPath) ? null : _cursor.getString(_cursorIndexOfFileEditOriginalPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.m();
        }
    }

    // Rows whose encryption_name equals the given value.
    @Override
    public final ArrayList<OriginalDataInfo> queryByRootPath(String encryptionName) {
        String path = encryptionName;
        // There is no deleted filter, so rows that queryAll leaves out (deleted = 1 or NULL) are
        // still returned by this exact match.
        final androidx.room.r_2 _statement = androidx.room.r_2.g(1, "SELECT * FROM  original_file WHERE encryption_name = ?");
        _statement.o(1, path);
        this.database.b();
        Cursor _cursor = this.database.m(_statement);
        try {
            int _cursorIndexOfOriginPath = b_2.a(_cursor, "orignal_path");
            int _cursorIndexOfRootPath = b_2.a(_cursor, "root_path");
            int _cursorIndexOfOriginSize = b_2.a(_cursor, "orignal_size");
            int _cursorIndexOfOriginType = b_2.a(_cursor, "original_type");
            int _cursorIndexOfOriginCount = b_2.a(_cursor, "original_count");
            int _cursorIndexOfMediaType = b_2.a(_cursor, "media_type");
            int _cursorIndexOfEncryptionName = b_2.a(_cursor, "encryption_name");
            int _cursorIndexOfImageMd5 = b_2.a(_cursor, "image_md5");
            int _cursorIndexOfImageGid = b_2.a(_cursor, "image_gid");
            int _cursorIndexOfImageIsDeleted = b_2.a(_cursor, "image_deleted");
            int _cursorIndexOfImageId = b_2.a(_cursor, "image_id");
            int _cursorIndexOfImageTitle = b_2.a(_cursor, "title");
            int _cursorIndexOfImageMimeType = b_2.a(_cursor, "mime_type");
            int _cursorIndexOfImageDataTaken = b_2.a(_cursor, "datetaken");
            int _cursorIndexOfDateAdded = b_2.a(_cursor, "date_added");
            int _cursorIndexOfDateModified = b_2.a(_cursor, "date_modified");
            int _cursorIndexOfImageData = b_2.a(_cursor, "_data");
            int _cursorIndexOfImageOrientation = b_2.a(_cursor, "orientation");
            int _cursorIndexOfImageBucketId = b_2.a(_cursor, "bucket_id");
            int _cursorIndexOfMutableFileSize = b_2.a(_cursor, "_size");
            int _cursorIndexOfImageWidth = b_2.a(_cursor, "width");
            int _cursorIndexOfImageHeight = b_2.a(_cursor, "height");
            int _cursorIndexOfEncryptionPath = b_2.a(_cursor, "encryption_path");
            int _cursorIndexOfMutableImageCshotId = b_2.a(_cursor, "cshot_id");
            int _cursorIndexOfVideoDuration = b_2.a(_cursor, "duration");
            int _cursorIndexOfDisplayName = b_2.a(_cursor, "_display_name");
            int _cursorIndexOfDisplayNameByPinyin = b_2.a(_cursor, "_display_name_pinyin");
            int _cursorIndexOfDisplayNameFirstPinyin = b_2.a(_cursor, "_display_name_pinyin_first");
            int _cursorIndexOfImageTagFlags = b_2.a(_cursor, "tagflags");
            int _cursorIndexOfImageBucketDisplayName = b_2.a(_cursor, "bucket_display_name");
            int _cursorIndexOfVideoResolution = b_2.a(_cursor, "resolution");
            int _cursorIndexOfRelativePath = b_2.a(_cursor, "relative_path");
            int _cursorIndexOfVolumeName = b_2.a(_cursor, "volume_name");
            int _cursorIndexOfFileMd5 = b_2.a(_cursor, "fileMD5");
            int _cursorIndexOfFileId = b_2.a(_cursor, "fileId");
            int _cursorIndexOfGlobalId = b_2.a(_cursor, "globalId");
            int _cursorIndexOfRouteSn = b_2.a(_cursor, "routeSN");
            int _cursorIndexOfMetaData = b_2.a(_cursor, "metaData");
            int _cursorIndexOfStatusDirty = b_2.a(_cursor, "dirty");
            int _cursorIndexOfFileDelete = b_2.a(_cursor, "deleted");
            int _cursorIndexOfSyncType = b_2.a(_cursor, "syncType");
            int _cursorIndexOfSyncStatus = b_2.a(_cursor, "syncStatus");
            int _cursorIndexOfErrorCode = b_2.a(_cursor, "errorCode");
            int _cursorIndexOfSyncDate = b_2.a(_cursor, "syncDate");
            int _cursorIndexOfSyncFailedCount = b_2.a(_cursor, "syncFailedCount");
            int _cursorIndexOfLastSyncFailTime = b_2.a(_cursor, "lastSyncFailTime");
            int _cursorIndexOfSyncLevel = b_2.a(_cursor, "syncLevel");
            int _cursorIndexOfImageType = b_2.a(_cursor, "image_type");
            int _cursorIndexOfFolderId = b_2.a(_cursor, "folder_id");
            int _cursorIndexOfLastOpenTime = b_2.a(_cursor, "last_open_time");
            int _cursorIndexOfRecordId = b_2.a(_cursor, "_id");
            int _cursorIndexOfFileRecycleStatus = b_2.a(_cursor, "fileRecycled");
            int _cursorIndexOfRecycledTime = b_2.a(_cursor, "recycledTime");
            int _cursorIndexOfLocalOperateType = b_2.a(_cursor, "localOperatorType");
            int _cursorIndexOfPartialEncode = b_2.a(_cursor, "partial_encode");
            int _cursorIndexOfFileShareTime = b_2.a(_cursor, "file_share_time");
            int _cursorIndexOfFileShareName = b_2.a(_cursor, "file_share_name");
            int _cursorIndexOfFileEditOriginalPath = b_2.a(_cursor, "encryption_path_original_edit");
            ArrayList<OriginalDataInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                OriginalDataInfo _item = new OriginalDataInfo();
                _item.originPath = _cursor.isNull(_cursorIndexOfOriginPath) ? null : _cursor.getString(_cursorIndexOfOriginPath);
                _item.rootPath = _cursor.isNull(_cursorIndexOfRootPath) ? null : _cursor.getString(_cursorIndexOfRootPath);
                _item.originSize = _cursor.getLong(_cursorIndexOfOriginSize);
                _item.originType = _cursor.getInt(_cursorIndexOfOriginType);
                _item.originCount = _cursor.getInt(_cursorIndexOfOriginCount);
                _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
                _item.encryptionName = _cursor.isNull(_cursorIndexOfEncryptionName) ? null : _cursor.getString(_cursorIndexOfEncryptionName);
                _item.imageMd5 = _cursor.isNull(_cursorIndexOfImageMd5) ? null : _cursor.getString(_cursorIndexOfImageMd5);
                _item.imageGid = _cursor.isNull(_cursorIndexOfImageGid) ? null : _cursor.getString(_cursorIndexOfImageGid);
                _item.imageIsDeleted = _cursor.getInt(_cursorIndexOfImageIsDeleted);
                _item.imageId = _cursor.isNull(_cursorIndexOfImageId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageId));
                _item.imageTitle = _cursor.isNull(_cursorIndexOfImageTitle) ? null : _cursor.getString(_cursorIndexOfImageTitle);
                _item.imageMimeType = _cursor.isNull(_cursorIndexOfImageMimeType) ? null : _cursor.getString(_cursorIndexOfImageMimeType);
                _item.imageDataTaken = _cursor.isNull(_cursorIndexOfImageDataTaken) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfImageDataTaken));
                _item.dateAdded = _cursor.isNull(_cursorIndexOfDateAdded) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateAdded));
                _item.dateModified = _cursor.isNull(_cursorIndexOfDateModified) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateModified));
                _item.imageData = _cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getString(_cursorIndexOfImageData);
                _item.imageOrientation = _cursor.isNull(_cursorIndexOfImageOrientation) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageOrientation));
                _item.imageBucketId = _cursor.isNull(_cursorIndexOfImageBucketId) ? null : _cursor.getString(_cursorIndexOfImageBucketId);
                _item.mutableFileSize = _cursor.isNull(_cursorIndexOfMutableFileSize) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableFileSize));
                _item.imageWidth = _cursor.isNull(_cursorIndexOfImageWidth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageWidth));
                _item.imageHeight = _cursor.isNull(_cursorIndexOfImageHeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageHeight));
                _item.encryptionPath = _cursor.isNull(_cursorIndexOfEncryptionPath) ? null : _cursor.getString(_cursorIndexOfEncryptionPath);
                _item.mutableImageCshotId = _cursor.isNull(_cursorIndexOfMutableImageCshotId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMutableImageCshotId));
                _item.videoDuration = _cursor.isNull(_cursorIndexOfVideoDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVideoDuration));
                _item.displayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                _item.displayNameByPinyin = _cursor.isNull(_cursorIndexOfDisplayNameByPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameByPinyin);
                _item.displayNameFirstPinyin = _cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin) ? null : _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin);
                _item.imageTagFlags = _cursor.isNull(_cursorIndexOfImageTagFlags) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageTagFlags));
                _item.imageBucketDisplayName = _cursor.isNull(_cursorIndexOfImageBucketDisplayName) ? null : _cursor.getString(_cursorIndexOfImageBucketDisplayName);
                _item.videoResolution = _cursor.isNull(_cursorIndexOfVideoResolution) ? null : _cursor.getString(_cursorIndexOfVideoResolution);
                _item.relativePath = _cursor.isNull(_cursorIndexOfRelativePath) ? null : _cursor.getString(_cursorIndexOfRelativePath);
                _item.volumeName = _cursor.isNull(_cursorIndexOfVolumeName) ? null : _cursor.getString(_cursorIndexOfVolumeName);
                _item.fileMd5 = _cursor.isNull(_cursorIndexOfFileMd5) ? null : _cursor.getString(_cursorIndexOfFileMd5);
                _item.fileId = _cursor.isNull(_cursorIndexOfFileId) ? null : _cursor.getString(_cursorIndexOfFileId);
                _item.globalId = _cursor.isNull(_cursorIndexOfGlobalId) ? null : _cursor.getString(_cursorIndexOfGlobalId);
                _item.routeSn = _cursor.isNull(_cursorIndexOfRouteSn) ? null : _cursor.getString(_cursorIndexOfRouteSn);
                _item.metaData = _cursor.isNull(_cursorIndexOfMetaData) ? null : _cursor.getString(_cursorIndexOfMetaData);
                _item.statusDirty = _cursor.getInt(_cursorIndexOfStatusDirty);
                _item.fileDelete = _cursor.getInt(_cursorIndexOfFileDelete);
                _item.syncType = _cursor.isNull(_cursorIndexOfSyncType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncType));
                _item.syncStatus = _cursor.isNull(_cursorIndexOfSyncStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncStatus));
                _item.errorCode = _cursor.isNull(_cursorIndexOfErrorCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErrorCode));
                _item.syncDate = _cursor.isNull(_cursorIndexOfSyncDate) ? null : _cursor.getString(_cursorIndexOfSyncDate);
                _item.syncFailedCount = _cursor.isNull(_cursorIndexOfSyncFailedCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncFailedCount));
                _item.lastSyncFailTime = _cursor.isNull(_cursorIndexOfLastSyncFailTime) ? null : _cursor.getString(_cursorIndexOfLastSyncFailTime);
                _item.syncLevel = _cursor.isNull(_cursorIndexOfSyncLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncLevel));
                _item.imageType = _cursor.isNull(_cursorIndexOfImageType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfImageType));
                _item.folderId = _cursor.isNull(_cursorIndexOfFolderId) ? null : _cursor.getString(_cursorIndexOfFolderId);
                _item.lastOpenTime = _cursor.isNull(_cursorIndexOfLastOpenTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastOpenTime));
                _item.recordId = _cursor.isNull(_cursorIndexOfRecordId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecordId));
                _item.fileRecycleStatus = _cursor.isNull(_cursorIndexOfFileRecycleStatus) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFileRecycleStatus));
                _item.recycledTime = _cursor.isNull(_cursorIndexOfRecycledTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecycledTime));
                _item.localOperateType = _cursor.isNull(_cursorIndexOfLocalOperateType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLocalOperateType));
                _item.partialEncode = _cursor.isNull(_cursorIndexOfPartialEncode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPartialEncode));
                _item.fileShareTime = _cursor.isNull(_cursorIndexOfFileShareTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFileShareTime));
                _item.fileShareName = _cursor.isNull(_cursorIndexOfFileShareName) ? null : _cursor.getString(_cursorIndexOfFileShareName);
                _item.fileEditOriginalPath = _cursor.isNull(_cursorIndexOfFileEditOriginalPath) ? null : _cursor.getString(_cursorIndexOfFileEditOriginalPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.m();
        }
    }

    /**
     * INSERT OR ABORT stops the statement on a unique or primary key conflict and leaves the
     * existing row unchanged. It is used by update().
     */
    public class InsertAdapter extends androidx.room.h_2 {
        public InsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String b() {
            return "INSERT OR ABORT INTO `original_file` (`orignal_path`,`root_path`,`orignal_size`,`original_type`,`original_count`,`media_type`,`encryption_name`,`image_md5`,`image_gid`,`image_deleted`,`image_id`,`title`,`mime_type`,`datetaken`,`date_added`,`date_modified`,`_data`,`orientation`,`bucket_id`,`_size`,`width`,`height`,`encryption_path`,`cshot_id`,`duration`,`_display_name`,`_display_name_pinyin`,`_display_name_pinyin_first`,`tagflags`,`bucket_display_name`,`resolution`,`relative_path`,`volume_name`,`fileMD5`,`fileId`,`globalId`,`routeSN`,`metaData`,`dirty`,`deleted`,`syncType`,`syncStatus`,`errorCode`,`syncDate`,`syncFailedCount`,`lastSyncFailTime`,`syncLevel`,`image_type`,`folder_id`,`last_open_time`,`_id`,`fileRecycled`,`recycledTime`,`localOperatorType`,`partial_encode`,`file_share_time`,`file_share_name`,`encryption_path_original_edit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void d(g_2 stmt, Object entity) {
            OriginalDataInfo originalDataInfo = (OriginalDataInfo) entity;
            // Each bind index must equal that column's position in the list returned by b(). For
            // example, originPath is 1, recordId (`_id`) is 51 and fileEditOriginalPath is 58.
            // Reordering the column list or these calls without changing the other writes values
            // into the wrong columns.
            if (originalDataInfo.originPath == null) {
                stmt.s0(1);
            } else {
                stmt.o(1, originalDataInfo.originPath);
            }
            if (originalDataInfo.rootPath == null) {
                stmt.s0(2);
            } else {
                stmt.o(2, originalDataInfo.rootPath);
            }
            // These seven fields are primitives and are always given a value: originSize,
            // originType, originCount, mediaType, imageIsDeleted, statusDirty and fileDelete.
            // Every other field is checked for null first.
            stmt.P(3, originalDataInfo.originSize);
            stmt.P(4, originalDataInfo.originType);
            stmt.P(5, originalDataInfo.originCount);
            stmt.P(6, originalDataInfo.mediaType);
            if (originalDataInfo.encryptionName == null) {
                stmt.s0(7);
            } else {
                stmt.o(7, originalDataInfo.encryptionName);
            }
            if (originalDataInfo.imageMd5 == null) {
                stmt.s0(8);
            } else {
                stmt.o(8, originalDataInfo.imageMd5);
            }
            if (originalDataInfo.imageGid == null) {
                stmt.s0(9);
            } else {
                stmt.o(9, originalDataInfo.imageGid);
            }
            stmt.P(10, originalDataInfo.imageIsDeleted);
            if (originalDataInfo.imageId == null) {
                stmt.s0(11);
            } else {
                stmt.P(11, originalDataInfo.imageId.intValue());
            }
            if (originalDataInfo.imageTitle == null) {
                stmt.s0(12);
            } else {
                stmt.o(12, originalDataInfo.imageTitle);
            }
            if (originalDataInfo.imageMimeType == null) {
                stmt.s0(13);
            } else {
                stmt.o(13, originalDataInfo.imageMimeType);
            }
            if (originalDataInfo.imageDataTaken == null) {
                stmt.s0(14);
            } else {
                stmt.P(14, originalDataInfo.imageDataTaken.longValue());
            }
            if (originalDataInfo.dateAdded == null) {
                stmt.s0(15);
            } else {
                stmt.P(15, originalDataInfo.dateAdded.longValue());
            }
            if (originalDataInfo.dateModified == null) {
                stmt.s0(16);
            } else {
                stmt.P(16, originalDataInfo.dateModified.longValue());
            }
            if (originalDataInfo.imageData == null) {
                stmt.s0(17);
            } else {
                stmt.o(17, originalDataInfo.imageData);
            }
            if (originalDataInfo.imageOrientation == null) {
                stmt.s0(18);
            } else {
                stmt.P(18, originalDataInfo.imageOrientation.intValue());
            }
            if (originalDataInfo.imageBucketId == null) {
                stmt.s0(19);
            } else {
                stmt.o(19, originalDataInfo.imageBucketId);
            }
            if (originalDataInfo.mutableFileSize == null) {
                stmt.s0(20);
            } else {
                stmt.P(20, originalDataInfo.mutableFileSize.longValue());
            }
            if (originalDataInfo.imageWidth == null) {
                stmt.s0(21);
            } else {
                stmt.P(21, originalDataInfo.imageWidth.intValue());
            }
            if (originalDataInfo.imageHeight == null) {
                stmt.s0(22);
            } else {
                stmt.P(22, originalDataInfo.imageHeight.intValue());
            }
            if (originalDataInfo.encryptionPath == null) {
                stmt.s0(23);
            } else {
                stmt.o(23, originalDataInfo.encryptionPath);
            }
            if (originalDataInfo.mutableImageCshotId == null) {
                stmt.s0(24);
            } else {
                stmt.P(24, originalDataInfo.mutableImageCshotId.longValue());
            }
            if (originalDataInfo.videoDuration == null) {
                stmt.s0(25);
            } else {
                stmt.P(25, originalDataInfo.videoDuration.longValue());
            }
            if (originalDataInfo.displayName == null) {
                stmt.s0(26);
            } else {
                stmt.o(26, originalDataInfo.displayName);
            }
            if (originalDataInfo.displayNameByPinyin == null) {
                stmt.s0(27);
            } else {
                stmt.o(27, originalDataInfo.displayNameByPinyin);
            }
            if (originalDataInfo.displayNameFirstPinyin == null) {
                stmt.s0(28);
            } else {
                stmt.o(28, originalDataInfo.displayNameFirstPinyin);
            }
            if (originalDataInfo.imageTagFlags == null) {
                stmt.s0(29);
            } else {
                stmt.P(29, originalDataInfo.imageTagFlags.intValue());
            }
            if (originalDataInfo.imageBucketDisplayName == null) {
                stmt.s0(30);
            } else {
                stmt.o(30, originalDataInfo.imageBucketDisplayName);
            }
            if (originalDataInfo.videoResolution == null) {
                stmt.s0(31);
            } else {
                stmt.o(31, originalDataInfo.videoResolution);
            }
            if (originalDataInfo.relativePath == null) {
                stmt.s0(32);
            } else {
                stmt.o(32, originalDataInfo.relativePath);
            }
            if (originalDataInfo.volumeName == null) {
                stmt.s0(33);
            } else {
                stmt.o(33, originalDataInfo.volumeName);
            }
            if (originalDataInfo.fileMd5 == null) {
                stmt.s0(34);
            } else {
                stmt.o(34, originalDataInfo.fileMd5);
            }
            if (originalDataInfo.fileId == null) {
                stmt.s0(35);
            } else {
                stmt.o(35, originalDataInfo.fileId);
            }
            if (originalDataInfo.globalId == null) {
                stmt.s0(36);
            } else {
                stmt.o(36, originalDataInfo.globalId);
            }
            if (originalDataInfo.routeSn == null) {
                stmt.s0(37);
            } else {
                stmt.o(37, originalDataInfo.routeSn);
            }
            if (originalDataInfo.metaData == null) {
                stmt.s0(38);
            } else {
                stmt.o(38, originalDataInfo.metaData);
            }
            stmt.P(39, originalDataInfo.statusDirty);
            stmt.P(40, originalDataInfo.fileDelete);
            if (originalDataInfo.syncType == null) {
                stmt.s0(41);
            } else {
                stmt.P(41, originalDataInfo.syncType.intValue());
            }
            if (originalDataInfo.syncStatus == null) {
                stmt.s0(42);
            } else {
                stmt.P(42, originalDataInfo.syncStatus.intValue());
            }
            if (originalDataInfo.errorCode == null) {
                stmt.s0(43);
            } else {
                stmt.P(43, originalDataInfo.errorCode.intValue());
            }
            if (originalDataInfo.syncDate == null) {
                stmt.s0(44);
            } else {
                stmt.o(44, originalDataInfo.syncDate);
            }
            if (originalDataInfo.syncFailedCount == null) {
                stmt.s0(45);
            } else {
                stmt.P(45, originalDataInfo.syncFailedCount.intValue());
            }
            if (originalDataInfo.lastSyncFailTime == null) {
                stmt.s0(46);
            } else {
                stmt.o(46, originalDataInfo.lastSyncFailTime);
            }
            if (originalDataInfo.syncLevel == null) {
                stmt.s0(47);
            } else {
                stmt.P(47, originalDataInfo.syncLevel.intValue());
            }
            if (originalDataInfo.imageType == null) {
                stmt.s0(48);
            } else {
                stmt.P(48, originalDataInfo.imageType.intValue());
            }
            if (originalDataInfo.folderId == null) {
                stmt.s0(49);
            } else {
                stmt.o(49, originalDataInfo.folderId);
            }
            if (originalDataInfo.lastOpenTime == null) {
                stmt.s0(50);
            } else {
                stmt.P(50, originalDataInfo.lastOpenTime.longValue());
            }
            if (originalDataInfo.recordId == null) {
                stmt.s0(51);
            } else {
                stmt.P(51, originalDataInfo.recordId.longValue());
            }
            if (originalDataInfo.fileRecycleStatus == null) {
                stmt.s0(52);
            } else {
                stmt.P(52, originalDataInfo.fileRecycleStatus.intValue());
            }
            if (originalDataInfo.recycledTime == null) {
                stmt.s0(53);
            } else {
                stmt.P(53, originalDataInfo.recycledTime.longValue());
            }
            if (originalDataInfo.localOperateType == null) {
                stmt.s0(54);
            } else {
                stmt.P(54, originalDataInfo.localOperateType.intValue());
            }
            if (originalDataInfo.partialEncode == null) {
                stmt.s0(55);
            } else {
                stmt.P(55, originalDataInfo.partialEncode.intValue());
            }
            if (originalDataInfo.fileShareTime == null) {
                stmt.s0(56);
            } else {
                stmt.P(56, originalDataInfo.fileShareTime.longValue());
            }
            if (originalDataInfo.fileShareName == null) {
                stmt.s0(57);
            } else {
                stmt.o(57, originalDataInfo.fileShareName);
            }
            if (originalDataInfo.fileEditOriginalPath == null) {
                stmt.s0(58);
            } else {
                stmt.o(58, originalDataInfo.fileEditOriginalPath);
            }
        }
    }

    /**
     * INSERT OR REPLACE removes a conflicting row before writing this one. It is used by insert().
     */
    public class ReplaceAdapter extends androidx.room.h_2 {
        public ReplaceAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String b() {
            return "INSERT OR REPLACE INTO `original_file` (`orignal_path`,`root_path`,`orignal_size`,`original_type`,`original_count`,`media_type`,`encryption_name`,`image_md5`,`image_gid`,`image_deleted`,`image_id`,`title`,`mime_type`,`datetaken`,`date_added`,`date_modified`,`_data`,`orientation`,`bucket_id`,`_size`,`width`,`height`,`encryption_path`,`cshot_id`,`duration`,`_display_name`,`_display_name_pinyin`,`_display_name_pinyin_first`,`tagflags`,`bucket_display_name`,`resolution`,`relative_path`,`volume_name`,`fileMD5`,`fileId`,`globalId`,`routeSN`,`metaData`,`dirty`,`deleted`,`syncType`,`syncStatus`,`errorCode`,`syncDate`,`syncFailedCount`,`lastSyncFailTime`,`syncLevel`,`image_type`,`folder_id`,`last_open_time`,`_id`,`fileRecycled`,`recycledTime`,`localOperatorType`,`partial_encode`,`file_share_time`,`file_share_name`,`encryption_path_original_edit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void d(g_2 stmt, Object entity) {
            OriginalDataInfo originalDataInfo = (OriginalDataInfo) entity;
            // This binding matches InsertAdapter.d position for position, because both b() strings
            // list the same 58 columns in the same order. A change here has to be made there and
            // in UpdateAdapter.d too.
            if (originalDataInfo.originPath == null) {
                stmt.s0(1);
            } else {
                stmt.o(1, originalDataInfo.originPath);
            }
            if (originalDataInfo.rootPath == null) {
                stmt.s0(2);
            } else {
                stmt.o(2, originalDataInfo.rootPath);
            }
            stmt.P(3, originalDataInfo.originSize);
            stmt.P(4, originalDataInfo.originType);
            stmt.P(5, originalDataInfo.originCount);
            stmt.P(6, originalDataInfo.mediaType);
            if (originalDataInfo.encryptionName == null) {
                stmt.s0(7);
            } else {
                stmt.o(7, originalDataInfo.encryptionName);
            }
            if (originalDataInfo.imageMd5 == null) {
                stmt.s0(8);
            } else {
                stmt.o(8, originalDataInfo.imageMd5);
            }
            if (originalDataInfo.imageGid == null) {
                stmt.s0(9);
            } else {
                stmt.o(9, originalDataInfo.imageGid);
            }
            stmt.P(10, originalDataInfo.imageIsDeleted);
            if (originalDataInfo.imageId == null) {
                stmt.s0(11);
            } else {
                stmt.P(11, originalDataInfo.imageId.intValue());
            }
            if (originalDataInfo.imageTitle == null) {
                stmt.s0(12);
            } else {
                stmt.o(12, originalDataInfo.imageTitle);
            }
            if (originalDataInfo.imageMimeType == null) {
                stmt.s0(13);
            } else {
                stmt.o(13, originalDataInfo.imageMimeType);
            }
            if (originalDataInfo.imageDataTaken == null) {
                stmt.s0(14);
            } else {
                stmt.P(14, originalDataInfo.imageDataTaken.longValue());
            }
            if (originalDataInfo.dateAdded == null) {
                stmt.s0(15);
            } else {
                stmt.P(15, originalDataInfo.dateAdded.longValue());
            }
            if (originalDataInfo.dateModified == null) {
                stmt.s0(16);
            } else {
                stmt.P(16, originalDataInfo.dateModified.longValue());
            }
            if (originalDataInfo.imageData == null) {
                stmt.s0(17);
            } else {
                stmt.o(17, originalDataInfo.imageData);
            }
            if (originalDataInfo.imageOrientation == null) {
                stmt.s0(18);
            } else {
                stmt.P(18, originalDataInfo.imageOrientation.intValue());
            }
            if (originalDataInfo.imageBucketId == null) {
                stmt.s0(19);
            } else {
                stmt.o(19, originalDataInfo.imageBucketId);
            }
            if (originalDataInfo.mutableFileSize == null) {
                stmt.s0(20);
            } else {
                stmt.P(20, originalDataInfo.mutableFileSize.longValue());
            }
            if (originalDataInfo.imageWidth == null) {
                stmt.s0(21);
            } else {
                stmt.P(21, originalDataInfo.imageWidth.intValue());
            }
            if (originalDataInfo.imageHeight == null) {
                stmt.s0(22);
            } else {
                stmt.P(22, originalDataInfo.imageHeight.intValue());
            }
            if (originalDataInfo.encryptionPath == null) {
                stmt.s0(23);
            } else {
                stmt.o(23, originalDataInfo.encryptionPath);
            }
            if (originalDataInfo.mutableImageCshotId == null) {
                stmt.s0(24);
            } else {
                stmt.P(24, originalDataInfo.mutableImageCshotId.longValue());
            }
            if (originalDataInfo.videoDuration == null) {
                stmt.s0(25);
            } else {
                stmt.P(25, originalDataInfo.videoDuration.longValue());
            }
            if (originalDataInfo.displayName == null) {
                stmt.s0(26);
            } else {
                stmt.o(26, originalDataInfo.displayName);
            }
            if (originalDataInfo.displayNameByPinyin == null) {
                stmt.s0(27);
            } else {
                stmt.o(27, originalDataInfo.displayNameByPinyin);
            }
            if (originalDataInfo.displayNameFirstPinyin == null) {
                stmt.s0(28);
            } else {
                stmt.o(28, originalDataInfo.displayNameFirstPinyin);
            }
            if (originalDataInfo.imageTagFlags == null) {
                stmt.s0(29);
            } else {
                stmt.P(29, originalDataInfo.imageTagFlags.intValue());
            }
            if (originalDataInfo.imageBucketDisplayName == null) {
                stmt.s0(30);
            } else {
                stmt.o(30, originalDataInfo.imageBucketDisplayName);
            }
            if (originalDataInfo.videoResolution == null) {
                stmt.s0(31);
            } else {
                stmt.o(31, originalDataInfo.videoResolution);
            }
            if (originalDataInfo.relativePath == null) {
                stmt.s0(32);
            } else {
                stmt.o(32, originalDataInfo.relativePath);
            }
            if (originalDataInfo.volumeName == null) {
                stmt.s0(33);
            } else {
                stmt.o(33, originalDataInfo.volumeName);
            }
            if (originalDataInfo.fileMd5 == null) {
                stmt.s0(34);
            } else {
                stmt.o(34, originalDataInfo.fileMd5);
            }
            if (originalDataInfo.fileId == null) {
                stmt.s0(35);
            } else {
                stmt.o(35, originalDataInfo.fileId);
            }
            if (originalDataInfo.globalId == null) {
                stmt.s0(36);
            } else {
                stmt.o(36, originalDataInfo.globalId);
            }
            if (originalDataInfo.routeSn == null) {
                stmt.s0(37);
            } else {
                stmt.o(37, originalDataInfo.routeSn);
            }
            if (originalDataInfo.metaData == null) {
                stmt.s0(38);
            } else {
                stmt.o(38, originalDataInfo.metaData);
            }
            stmt.P(39, originalDataInfo.statusDirty);
            stmt.P(40, originalDataInfo.fileDelete);
            if (originalDataInfo.syncType == null) {
                stmt.s0(41);
            } else {
                stmt.P(41, originalDataInfo.syncType.intValue());
            }
            if (originalDataInfo.syncStatus == null) {
                stmt.s0(42);
            } else {
                stmt.P(42, originalDataInfo.syncStatus.intValue());
            }
            if (originalDataInfo.errorCode == null) {
                stmt.s0(43);
            } else {
                stmt.P(43, originalDataInfo.errorCode.intValue());
            }
            if (originalDataInfo.syncDate == null) {
                stmt.s0(44);
            } else {
                stmt.o(44, originalDataInfo.syncDate);
            }
            if (originalDataInfo.syncFailedCount == null) {
                stmt.s0(45);
            } else {
                stmt.P(45, originalDataInfo.syncFailedCount.intValue());
            }
            if (originalDataInfo.lastSyncFailTime == null) {
                stmt.s0(46);
            } else {
                stmt.o(46, originalDataInfo.lastSyncFailTime);
            }
            if (originalDataInfo.syncLevel == null) {
                stmt.s0(47);
            } else {
                stmt.P(47, originalDataInfo.syncLevel.intValue());
            }
            if (originalDataInfo.imageType == null) {
                stmt.s0(48);
            } else {
                stmt.P(48, originalDataInfo.imageType.intValue());
            }
            if (originalDataInfo.folderId == null) {
                stmt.s0(49);
            } else {
                stmt.o(49, originalDataInfo.folderId);
            }
            if (originalDataInfo.lastOpenTime == null) {
                stmt.s0(50);
            } else {
                stmt.P(50, originalDataInfo.lastOpenTime.longValue());
            }
            if (originalDataInfo.recordId == null) {
                stmt.s0(51);
            } else {
                stmt.P(51, originalDataInfo.recordId.longValue());
            }
            if (originalDataInfo.fileRecycleStatus == null) {
                stmt.s0(52);
            } else {
                stmt.P(52, originalDataInfo.fileRecycleStatus.intValue());
            }
            if (originalDataInfo.recycledTime == null) {
                stmt.s0(53);
            } else {
                stmt.P(53, originalDataInfo.recycledTime.longValue());
            }
            if (originalDataInfo.localOperateType == null) {
                stmt.s0(54);
            } else {
                stmt.P(54, originalDataInfo.localOperateType.intValue());
            }
            if (originalDataInfo.partialEncode == null) {
                stmt.s0(55);
            } else {
                stmt.P(55, originalDataInfo.partialEncode.intValue());
            }
            if (originalDataInfo.fileShareTime == null) {
                stmt.s0(56);
            } else {
                stmt.P(56, originalDataInfo.fileShareTime.longValue());
            }
            if (originalDataInfo.fileShareName == null) {
                stmt.s0(57);
            } else {
                stmt.o(57, originalDataInfo.fileShareName);
            }
            if (originalDataInfo.fileEditOriginalPath == null) {
                stmt.s0(58);
            } else {
                stmt.o(58, originalDataInfo.fileEditOriginalPath);
            }
        }
    }

    /**
     * This deletes by `_id` alone and is used by delete().
     */
    public class DeleteAdapter extends androidx.room.h_2 {
        public DeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String b() {
            return "DELETE FROM `original_file` WHERE `_id` = ?";
        }

        @Override
        public void d(g_2 stmt, Object entity) {
            OriginalDataInfo originalDataInfo = (OriginalDataInfo) entity;
            // recordId is the only field read. A null recordId takes the s0 branch instead of
            // giving an id.
            if (originalDataInfo.recordId == null) {
                stmt.s0(1);
            } else {
                stmt.P(1, originalDataInfo.recordId.longValue());
            }
        }
    }

    /**
     * UPDATE OR ABORT is keyed on `_id` and used by deleteBatch(). A record whose `_id` matches no
     * row changes nothing and raises no error.
     */
    public class UpdateAdapter extends androidx.room.h_2 {
        public UpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String b() {
            // The `_id` column is both in the SET list (parameter 51) and in the WHERE clause
            // (parameter 59), so this statement has 59 placeholders where the insert statements
            // have 58. Both values come from recordId, so a matched row keeps its `_id`.
            return "UPDATE OR ABORT `original_file` SET `orignal_path` = ?,`root_path` = ?,`orignal_size` = ?,`original_type` = ?,`original_count` = ?,`media_type` = ?,`encryption_name` = ?,`image_md5` = ?,`image_gid` = ?,`image_deleted` = ?,`image_id` = ?,`title` = ?,`mime_type` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`_data` = ?,`orientation` = ?,`bucket_id` = ?,`_size` = ?,`width` = ?,`height` = ?,`encryption_path` = ?,`cshot_id` = ?,`duration` = ?,`_display_name` = ?,`_display_name_pinyin` = ?,`_display_name_pinyin_first` = ?,`tagflags` = ?,`bucket_display_name` = ?,`resolution` = ?,`relative_path` = ?,`volume_name` = ?,`fileMD5` = ?,`fileId` = ?,`globalId` = ?,`routeSN` = ?,`metaData` = ?,`dirty` = ?,`deleted` = ?,`syncType` = ?,`syncStatus` = ?,`errorCode` = ?,`syncDate` = ?,`syncFailedCount` = ?,`lastSyncFailTime` = ?,`syncLevel` = ?,`image_type` = ?,`folder_id` = ?,`last_open_time` = ?,`_id` = ?,`fileRecycled` = ?,`recycledTime` = ?,`localOperatorType` = ?,`partial_encode` = ?,`file_share_time` = ?,`file_share_name` = ?,`encryption_path_original_edit` = ? WHERE `_id` = ?";
        }

        @Override
        public void d(g_2 stmt, Object entity) {
            OriginalDataInfo originalDataInfo = (OriginalDataInfo) entity;
            // Positions 1 to 58 follow the SET list, which has the same order as the insert column
            // list. Position 59 is the WHERE key.
            if (originalDataInfo.originPath == null) {
                stmt.s0(1);
            } else {
                stmt.o(1, originalDataInfo.originPath);
            }
            if (originalDataInfo.rootPath == null) {
                stmt.s0(2);
            } else {
                stmt.o(2, originalDataInfo.rootPath);
            }
            stmt.P(3, originalDataInfo.originSize);
            stmt.P(4, originalDataInfo.originType);
            stmt.P(5, originalDataInfo.originCount);
            stmt.P(6, originalDataInfo.mediaType);
            if (originalDataInfo.encryptionName == null) {
                stmt.s0(7);
            } else {
                stmt.o(7, originalDataInfo.encryptionName);
            }
            if (originalDataInfo.imageMd5 == null) {
                stmt.s0(8);
            } else {
                stmt.o(8, originalDataInfo.imageMd5);
            }
            if (originalDataInfo.imageGid == null) {
                stmt.s0(9);
            } else {
                stmt.o(9, originalDataInfo.imageGid);
            }
            stmt.P(10, originalDataInfo.imageIsDeleted);
            if (originalDataInfo.imageId == null) {
                stmt.s0(11);
            } else {
                stmt.P(11, originalDataInfo.imageId.intValue());
            }
            if (originalDataInfo.imageTitle == null) {
                stmt.s0(12);
            } else {
                stmt.o(12, originalDataInfo.imageTitle);
            }
            if (originalDataInfo.imageMimeType == null) {
                stmt.s0(13);
            } else {
                stmt.o(13, originalDataInfo.imageMimeType);
            }
            if (originalDataInfo.imageDataTaken == null) {
                stmt.s0(14);
            } else {
                stmt.P(14, originalDataInfo.imageDataTaken.longValue());
            }
            if (originalDataInfo.dateAdded == null) {
                stmt.s0(15);
            } else {
                stmt.P(15, originalDataInfo.dateAdded.longValue());
            }
            if (originalDataInfo.dateModified == null) {
                stmt.s0(16);
            } else {
                stmt.P(16, originalDataInfo.dateModified.longValue());
            }
            if (originalDataInfo.imageData == null) {
                stmt.s0(17);
            } else {
                stmt.o(17, originalDataInfo.imageData);
            }
            if (originalDataInfo.imageOrientation == null) {
                stmt.s0(18);
            } else {
                stmt.P(18, originalDataInfo.imageOrientation.intValue());
            }
            if (originalDataInfo.imageBucketId == null) {
                stmt.s0(19);
            } else {
                stmt.o(19, originalDataInfo.imageBucketId);
            }
            if (originalDataInfo.mutableFileSize == null) {
                stmt.s0(20);
            } else {
                stmt.P(20, originalDataInfo.mutableFileSize.longValue());
            }
            if (originalDataInfo.imageWidth == null) {
                stmt.s0(21);
            } else {
                stmt.P(21, originalDataInfo.imageWidth.intValue());
            }
            if (originalDataInfo.imageHeight == null) {
                stmt.s0(22);
            } else {
                stmt.P(22, originalDataInfo.imageHeight.intValue());
            }
            if (originalDataInfo.encryptionPath == null) {
                stmt.s0(23);
            } else {
                stmt.o(23, originalDataInfo.encryptionPath);
            }
            if (originalDataInfo.mutableImageCshotId == null) {
                stmt.s0(24);
            } else {
                stmt.P(24, originalDataInfo.mutableImageCshotId.longValue());
            }
            if (originalDataInfo.videoDuration == null) {
                stmt.s0(25);
            } else {
                stmt.P(25, originalDataInfo.videoDuration.longValue());
            }
            if (originalDataInfo.displayName == null) {
                stmt.s0(26);
            } else {
                stmt.o(26, originalDataInfo.displayName);
            }
            if (originalDataInfo.displayNameByPinyin == null) {
                stmt.s0(27);
            } else {
                stmt.o(27, originalDataInfo.displayNameByPinyin);
            }
            if (originalDataInfo.displayNameFirstPinyin == null) {
                stmt.s0(28);
            } else {
                stmt.o(28, originalDataInfo.displayNameFirstPinyin);
            }
            if (originalDataInfo.imageTagFlags == null) {
                stmt.s0(29);
            } else {
                stmt.P(29, originalDataInfo.imageTagFlags.intValue());
            }
            if (originalDataInfo.imageBucketDisplayName == null) {
                stmt.s0(30);
            } else {
                stmt.o(30, originalDataInfo.imageBucketDisplayName);
            }
            if (originalDataInfo.videoResolution == null) {
                stmt.s0(31);
            } else {
                stmt.o(31, originalDataInfo.videoResolution);
            }
            if (originalDataInfo.relativePath == null) {
                stmt.s0(32);
            } else {
                stmt.o(32, originalDataInfo.relativePath);
            }
            if (originalDataInfo.volumeName == null) {
                stmt.s0(33);
            } else {
                stmt.o(33, originalDataInfo.volumeName);
            }
            if (originalDataInfo.fileMd5 == null) {
                stmt.s0(34);
            } else {
                stmt.o(34, originalDataInfo.fileMd5);
            }
            if (originalDataInfo.fileId == null) {
                stmt.s0(35);
            } else {
                stmt.o(35, originalDataInfo.fileId);
            }
            if (originalDataInfo.globalId == null) {
                stmt.s0(36);
            } else {
                stmt.o(36, originalDataInfo.globalId);
            }
            if (originalDataInfo.routeSn == null) {
                stmt.s0(37);
            } else {
                stmt.o(37, originalDataInfo.routeSn);
            }
            if (originalDataInfo.metaData == null) {
                stmt.s0(38);
            } else {
                stmt.o(38, originalDataInfo.metaData);
            }
            stmt.P(39, originalDataInfo.statusDirty);
            stmt.P(40, originalDataInfo.fileDelete);
            if (originalDataInfo.syncType == null) {
                stmt.s0(41);
            } else {
                stmt.P(41, originalDataInfo.syncType.intValue());
            }
            if (originalDataInfo.syncStatus == null) {
                stmt.s0(42);
            } else {
                stmt.P(42, originalDataInfo.syncStatus.intValue());
            }
            if (originalDataInfo.errorCode == null) {
                stmt.s0(43);
            } else {
                stmt.P(43, originalDataInfo.errorCode.intValue());
            }
            if (originalDataInfo.syncDate == null) {
                stmt.s0(44);
            } else {
                stmt.o(44, originalDataInfo.syncDate);
            }
            if (originalDataInfo.syncFailedCount == null) {
                stmt.s0(45);
            } else {
                stmt.P(45, originalDataInfo.syncFailedCount.intValue());
            }
            if (originalDataInfo.lastSyncFailTime == null) {
                stmt.s0(46);
            } else {
                stmt.o(46, originalDataInfo.lastSyncFailTime);
            }
            if (originalDataInfo.syncLevel == null) {
                stmt.s0(47);
            } else {
                stmt.P(47, originalDataInfo.syncLevel.intValue());
            }
            if (originalDataInfo.imageType == null) {
                stmt.s0(48);
            } else {
                stmt.P(48, originalDataInfo.imageType.intValue());
            }
            if (originalDataInfo.folderId == null) {
                stmt.s0(49);
            } else {
                stmt.o(49, originalDataInfo.folderId);
            }
            if (originalDataInfo.lastOpenTime == null) {
                stmt.s0(50);
            } else {
                stmt.P(50, originalDataInfo.lastOpenTime.longValue());
            }
            if (originalDataInfo.recordId == null) {
                stmt.s0(51);
            } else {
                stmt.P(51, originalDataInfo.recordId.longValue());
            }
            if (originalDataInfo.fileRecycleStatus == null) {
                stmt.s0(52);
            } else {
                stmt.P(52, originalDataInfo.fileRecycleStatus.intValue());
            }
            if (originalDataInfo.recycledTime == null) {
                stmt.s0(53);
            } else {
                stmt.P(53, originalDataInfo.recycledTime.longValue());
            }
            if (originalDataInfo.localOperateType == null) {
                stmt.s0(54);
            } else {
                stmt.P(54, originalDataInfo.localOperateType.intValue());
            }
            if (originalDataInfo.partialEncode == null) {
                stmt.s0(55);
            } else {
                stmt.P(55, originalDataInfo.partialEncode.intValue());
            }
            if (originalDataInfo.fileShareTime == null) {
                stmt.s0(56);
            } else {
                stmt.P(56, originalDataInfo.fileShareTime.longValue());
            }
            if (originalDataInfo.fileShareName == null) {
                stmt.s0(57);
            } else {
                stmt.o(57, originalDataInfo.fileShareName);
            }
            if (originalDataInfo.fileEditOriginalPath == null) {
                stmt.s0(58);
            } else {
                stmt.o(58, originalDataInfo.fileEditOriginalPath);
            }
            // This must read the same recordId as position 51. If recordId is null, both 51 and 59
            // take the s0 branch instead of a value.
            if (originalDataInfo.recordId == null) {
                stmt.s0(59);
            } else {
                stmt.P(59, originalDataInfo.recordId.longValue());
            }
        }
    }

    /**
     * This takes one argument and deletes on an exact encryption_path match. It is used by
     * deleteByPath().
     */
    public class DeleteByPathStatement extends androidx.room.v_2 {
        public DeleteByPathStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public String b() {
            return "DELETE FROM original_file WHERE encryption_path = ?";
        }
    }
}
