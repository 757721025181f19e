/*
 * Reads the file table of a Room database through hand-written SQL, and never writes to it. Every
 * method acquires a pooled RoomSQLiteQuery sized for its ? marks, binds any arguments by 1-based
 * index, and runs it through the single RoomDatabase field. It then either returns the open Cursor
 * or walks it row by row into DataInfo, EncryptionImageInfo or MediaItemInfo objects. The list and
 * count methods call assertNotMainThread before querying, and close the cursor and release the
 * query in a finally block. The methods that return a Cursor leave both steps undone, and
 * getDatabase hands its query to a callable that LiveData runs later. Many queries repeat the same
 * three filters on deleted, fileRecycled and dirty, so a change to what counts as a live row has
 * to be made in each SQL string.
 */
package com.oplus.encryption.db;

import android.database.Cursor;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import java.util.ArrayList;
import com.oplus.encryption.common.repository.EncryptionImageInfo;
import com.oplus.encryption.common.repository.MediaItemInfo;




/**
 * Implements FolderQueryDao with no state between calls beyond the database reference. Every
 * method builds its own query object, cursor and result list as locals, so one call's statement or
 * rows never leak into another call's result.
 */
public final class FolderQueryDaoImpl implements FolderQueryDao {

    /**
     * Assigned once in the constructor and never replaced, since it is final. Every query method
     * goes through it, for the query itself, for the main-thread check, and in getDatabase for the
     * invalidation tracker.
     */
    @NonNull
    public final RoomDatabase database;

    /**
     * Keeps the AppDataBase under its RoomDatabase type, which is all the methods here use.
     * Assigning it to that field compiles only because AppDataBase is a RoomDatabase.
     */
    public  FolderQueryDaoImpl(@NonNull AppDataBase appDataBase) {
        this.database = appDataBase;
    }

    // The caller owns the returned cursor and must close it.
    @Override
    public Cursor queryAllCursor() {
        // Selects three columns of the rows whose media_type is 2 or 1. There is no deleted,
        // recycled or dirty filter, so a row with media_type 2 and deleted = 1 comes back, while
        // any row with media_type 3 does not.
        final String sql = "SELECT encryption_name, orignal_path, media_type FROM file WHERE media_type = 2  OR media_type = 1";
        // acquire takes a query object from Room's shared pool. The 0 is the number of ? marks to
        // bind, and this SQL has none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // The statement runs here and the cursor comes back before its first row. No ORDER BY is
        // given, so row order is whatever SQLite produces.
        Cursor cursor = database.query(query);

        // The columns sit in SELECT order: index 0 is encryption_name, 1 is orignal_path and 2 is
        // media_type. Callers can therefore read them by position without looking up names.
        return  cursor;
    }

    /**
     * Returns every row whose globalId equals the argument, with no deleted, recycled or dirty
     * filter, each mapped field by field into a DataInfo. A null argument is bound as NULL.
     * Because globalId = NULL is never true in SQL, that gives an empty list, not the rows whose
     * globalId is NULL.
     */
    @Override
    public ArrayList<DataInfo> getByFolder(String globalId) {
        // SELECT * returns every column of the table. That is why each column is found by name
        // below instead of by a fixed position.
        final String sql = "SELECT * FROM  file WHERE globalId = ?";
        // One ? mark, so the query is acquired with one bind slot, and 1 is the only valid bind
        // index.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // The argument decides between bindNull and bindString, so slot 1 is filled on either path
        // before the query runs.
        if (globalId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, globalId);
        }

        // assertNotMainThread throws IllegalStateException on the main thread unless the database
        // was built to allow main-thread queries. This list method must therefore run on a worker
        // thread.
        database.assertNotMainThread();
        // The cursor is opened before the try block. The finally below therefore covers everything
        // from the first column lookup to the return.
        Cursor cursor = this.database.query(query);

        try {
            // Each column name is resolved to its position once, before the loop, so rows are read
            // by index. getColumnIndexOrThrow throws IllegalArgumentException for a name the
            // result lacks. A renamed or misspelt column therefore fails here, before any row is
            // read, and names such as orignal_path must match the schema letter for letter.
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int _cursorIndexOfrootPath =  CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int _cursorIndexOfOrignalSize = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int _cursorIndexOfOriginalCount = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int _cursorIndexOfFileMediaType = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int _cursorIndexOfImageGid = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int _cursorIndexOfImageIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int _cursorIndexOfImageMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int _cursorIndexOfImageDateTaken = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int _cursorIndexOfImageDateAdded = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int _cursorIndexOfImageDateModified = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int _cursorIndexOfImageOrientation = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int _cursorIndexOfImageBucketId = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int _cursorIndexOfImageFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int _cursorIndexOfImageEncryptionPath = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int _cursorIndexOfImageCshotId = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int _cursorIndexOfImageVideoDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int _cursorIndexOfImageMediaDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int _cursorIndexOfImageMediaDisplayNamePinyin = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int _cursorIndexOfImageMediaDisplayNamePinyinFirst = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int _cursorIndexOfTagFlags = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int _cursorIndexOfVideoResolution = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int _cursorIndexOfKeyRelativePath = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int _cursorIndexOfKeyVolumeName = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int _cursorIndexOfKeyMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int _cursorIndexOfKeyCloudId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int _cursorIndexOfKeyGid = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int _cursorIndexOfKeyCloudSN = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int _cursorIndexOfKeyMetaData = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int _cursorIndexOfKeyStatusDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int _cursorIndexOfKeyStatusDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int _cursorIndexOfsErrorCode = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int _cursorIndexOfsSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int _cursorIndexOfsSyncFailedCount = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int _cursorIndexOfsSyncLevel = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int _cursorIndexOfImageFolderId = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int _cursorIndexOfkeyId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int _cursorIndexOfkeyFileRecycled = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int _cursorIndexOfkeyFileRecycledTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int _cursorIndexOfLocalOperatorType = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int _cursorIndexOfKeyPartialEncode = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int _cursorIndexOfKeyFileShareTime = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int _cursorIndexOfKeyFileShareName = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int _cursorIndexOfKeyEncryptionPathOriginalEdit = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // The list is presized to the number of rows the cursor reports. With no matching rows
            // it is empty, never null.
            final ArrayList<DataInfo> _result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0. The
            // loop ends when moveToNext returns false after the last row, and an empty cursor
            // skips the body entirely.
            while (cursor.moveToNext()) {
                final DataInfo _item;
                _item = new DataInfo();

                // Nullable text columns are tested with isNull first, so a SQL NULL becomes a Java
                // null instead of whatever getString yields for it.
                _item.setOriginPath((cursor.isNull(_cursorIndexOfFilePath) ? null : cursor.getString(_cursorIndexOfFilePath)));
                _item.setRootPath((cursor.isNull(_cursorIndexOfrootPath) ? null : cursor.getString(_cursorIndexOfrootPath)));
                // orignal_size, original_type, original_count and media_type are read straight
                // into primitives with no isNull test, unlike the nullable columns around them.
                _item.setOriginSize((cursor.getLong(_cursorIndexOfOrignalSize)));
                _item.setOriginType((cursor.getInt(_cursorIndexOfFileType)));
                _item.setOriginCount((cursor.getInt(_cursorIndexOfOriginalCount)));
                _item.setMediaType((cursor.getInt(_cursorIndexOfFileMediaType)));
                _item.setEncryptionName((cursor.isNull(_cursorIndexOfEncryptionPath) ? null : cursor.getString(_cursorIndexOfEncryptionPath)));
                _item.setImageMd5((cursor.isNull(_cursorIndexOfImageMd5) ? null : cursor.getString(_cursorIndexOfImageMd5)));
                _item.setImageGid((cursor.isNull(_cursorIndexOfImageGid) ? null : cursor.getString(_cursorIndexOfImageGid)));
                // image_deleted is another primitive read with no null test; this query does not
                // filter on it, so any stored value comes through.
                _item.setImageIsDeleted((cursor.getInt(_cursorIndexOfImageIsDeleted)));
                // Integer.valueOf boxes the int so both branches of the ternary share the Integer
                // type and the NULL case can stay null.
                _item.setImageId((cursor.isNull(_cursorIndexOfImageId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfImageId))));
                _item.setImageTitle((cursor.isNull(_cursorIndexOfImageTitle) ? null : cursor.getString(_cursorIndexOfImageTitle)));
                _item.setImageMimeType((cursor.isNull(_cursorIndexOfImageMimeType) ? null : cursor.getString(_cursorIndexOfImageMimeType)));

                _item.setImageDataTaken((cursor.isNull(_cursorIndexOfImageDateTaken) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfImageDateTaken))));
                // Here the ternary of null and a long autoboxes to Long by itself. The result is
                // the same as the explicit Long.valueOf one line above.
                _item.setDateAdded((cursor.isNull(_cursorIndexOfImageDateAdded) ? null : cursor.getLong(_cursorIndexOfImageDateAdded)));
                _item.setDateModified((cursor.isNull(_cursorIndexOfImageDateModified) ? null : cursor.getLong(_cursorIndexOfImageDateModified)));
                _item.setImageData((cursor.isNull(_cursorIndexOfImageData) ? null : cursor.getString(_cursorIndexOfImageData)));
                _item.setImageOrientation((cursor.isNull(_cursorIndexOfImageOrientation) ? null : cursor.getInt(_cursorIndexOfImageOrientation)));
                _item.setImageBucketId((cursor.isNull(_cursorIndexOfImageBucketId) ? null : cursor.getString(_cursorIndexOfImageBucketId)));
                // _size is written to the mutableFileSize field directly. It is the one column of
                // this mapping that does not go through a setter.
                _item.mutableFileSize = (cursor.isNull(_cursorIndexOfImageFileSize) ? null : cursor.getLong(_cursorIndexOfImageFileSize));
                _item.setImageWidth((cursor.isNull(_cursorIndexOfImageWidth) ? null : cursor.getInt(_cursorIndexOfImageWidth)));
                _item.setImageHeight((cursor.isNull(_cursorIndexOfImageHeight) ? null : cursor.getInt(_cursorIndexOfImageHeight)));
                _item.setEncryptionPath((cursor.isNull(_cursorIndexOfImageEncryptionPath) ? null : cursor.getString(_cursorIndexOfImageEncryptionPath)));
                _item.setMutableImageCshotId((cursor.isNull(_cursorIndexOfImageCshotId) ? null : cursor.getLong(_cursorIndexOfImageCshotId)));
                _item.setVideoDuration((cursor.isNull(_cursorIndexOfImageVideoDuration) ? null : cursor.getLong(_cursorIndexOfImageVideoDuration)));
                _item.setDisplayName((cursor.isNull(_cursorIndexOfImageMediaDisplayName) ? null : cursor.getString(_cursorIndexOfImageMediaDisplayName)));
                _item.setDisplayNameByPinyin((cursor.isNull(_cursorIndexOfImageMediaDisplayNamePinyin) ? null : cursor.getString(_cursorIndexOfImageMediaDisplayNamePinyin)));
                _item.setDisplayNameFirstPinyin((cursor.isNull(_cursorIndexOfImageMediaDisplayNamePinyinFirst) ? null : cursor.getString(_cursorIndexOfImageMediaDisplayNamePinyinFirst)));
                _item.setImageTagFlags((cursor.isNull(_cursorIndexOfTagFlags) ? null : cursor.getInt(_cursorIndexOfTagFlags)));
                _item.setImageBucketDisplayName((cursor.isNull(_cursorIndexOfBucketDisplayName) ? null : cursor.getString(_cursorIndexOfBucketDisplayName)));
                _item.setVideoResolution((cursor.isNull(_cursorIndexOfVideoResolution) ? null : cursor.getString(_cursorIndexOfVideoResolution)));
                _item.setRelativePath((cursor.isNull(_cursorIndexOfKeyRelativePath) ? null : cursor.getString(_cursorIndexOfKeyRelativePath)));
                _item.setVolumeName((cursor.isNull(_cursorIndexOfKeyVolumeName) ? null : cursor.getString(_cursorIndexOfKeyVolumeName)));
                _item.setFileMd5((cursor.isNull(_cursorIndexOfKeyMd5) ? null : cursor.getString(_cursorIndexOfKeyMd5)));
                _item.setFileId((cursor.isNull(_cursorIndexOfKeyCloudId) ? null : cursor.getString(_cursorIndexOfKeyCloudId)));
                _item.setGlobalId((cursor.isNull(_cursorIndexOfKeyGid) ? null : cursor.getString(_cursorIndexOfKeyGid)));
                _item.setRouteSn((cursor.isNull(_cursorIndexOfKeyCloudSN) ? null : cursor.getString(_cursorIndexOfKeyCloudSN)));
                _item.setMetaData((cursor.isNull(_cursorIndexOfKeyMetaData) ? null : cursor.getString(_cursorIndexOfKeyMetaData)));
                // dirty and deleted are read as plain ints. This method does not filter on them,
                // so values such as 999 or deleted = 1 come through unchanged.
                _item.setStatusDirty((cursor.getInt(_cursorIndexOfKeyStatusDirty)));
                _item.setFileDelete((cursor.getInt(_cursorIndexOfKeyStatusDeleted)));
                _item.setSyncType((cursor.isNull(_cursorIndexOfSyncType) ? null : cursor.getInt(_cursorIndexOfSyncType)));
                _item.setSyncStatus((cursor.isNull(_cursorIndexOfSyncStatus) ? null : cursor.getInt(_cursorIndexOfSyncStatus)));
                _item.setErrorCode((cursor.isNull(_cursorIndexOfsErrorCode) ? null : cursor.getInt(_cursorIndexOfsErrorCode)));
                _item.setSyncDate((cursor.isNull(_cursorIndexOfsSyncTime) ? null : cursor.getString(_cursorIndexOfsSyncTime)));

                _item.setSyncFailedCount((cursor.isNull(_cursorIndexOfsSyncFailedCount) ? null : cursor.getInt(_cursorIndexOfsSyncFailedCount)));
                _item.setLastSyncFailTime((cursor.isNull(_cursorIndexOfLastSyncFailTime) ? null : cursor.getString(_cursorIndexOfLastSyncFailTime)));
                _item.setSyncLevel((cursor.isNull(_cursorIndexOfsSyncLevel) ? null : cursor.getInt(_cursorIndexOfsSyncLevel)));
                _item.setImageType((cursor.isNull(_cursorIndexOfImageType) ? null : cursor.getInt(_cursorIndexOfImageType)));
                _item.setFolderId((cursor.isNull(_cursorIndexOfImageFolderId) ? null : cursor.getString(_cursorIndexOfImageFolderId)));

                _item.setLastOpenTime((cursor.isNull(_cursorIndexOfLastOpenTime) ? null : cursor.getLong(_cursorIndexOfLastOpenTime)));
                // _id goes into setRecordId as a Long. It is the column that getByStatus and
                // getByType match against and that queryByTypeCursor pages on.
                _item.setRecordId((cursor.isNull(_cursorIndexOfkeyId) ? null : cursor.getLong(_cursorIndexOfkeyId)));
                _item.setFileRecycleStatus((cursor.isNull(_cursorIndexOfkeyFileRecycled) ? null : cursor.getInt(_cursorIndexOfkeyFileRecycled)));
                _item.setRecycledTime((cursor.isNull(_cursorIndexOfkeyFileRecycledTime) ? null : cursor.getLong(_cursorIndexOfkeyFileRecycledTime)));
                _item.setLocalOperateType((cursor.isNull(_cursorIndexOfLocalOperatorType) ? null : cursor.getInt(_cursorIndexOfLocalOperatorType)));
                _item.setPartialEncode((cursor.isNull(_cursorIndexOfKeyPartialEncode) ? null : cursor.getInt(_cursorIndexOfKeyPartialEncode)));
                _item.setFileShareTime((cursor.isNull(_cursorIndexOfKeyFileShareTime) ? null : cursor.getLong(_cursorIndexOfKeyFileShareTime)));
                _item.setFileShareName((cursor.isNull(_cursorIndexOfKeyFileShareName) ? null : cursor.getString(_cursorIndexOfKeyFileShareName)));
                _item.setFileEditOriginalPath((cursor.isNull(_cursorIndexOfKeyEncryptionPathOriginalEdit) ? null : cursor.getString(_cursorIndexOfKeyEncryptionPathOriginalEdit)));
                // Rows are appended in cursor order, so the list follows whatever order SQLite
                // returned.
                _result.add(_item);
            }
            // Returning from inside try still runs the finally block before the caller receives
            // the list.
            return _result;
        } finally {
            // Closing the cursor frees its row window. The list already holds its own DataInfo
            // objects, so it stays usable after the close.
            cursor.close();
            // release puts the query object back into Room's pool. It comes after close, and the
            // object must not be touched once it has been released.
            query.release();
        }
    }

    /**
     * Counts the live rows of one media_type: rows with deleted other than 1, fileRecycled other
     * than 1 or NULL, and dirty either 0 or at least 1000. Example with media_type 1: rows
     * (deleted 0, fileRecycled NULL, dirty 0) and (0, 0, 1200) count, while (0, 0, 5) and (0, 1,
     * 0) do not, so the answer is 2.
     */
    @Override
    public int countByType(int image) {
        // The fileRecycled IS NULL branch is needed because NULL != 1 is not true in SQL. Without
        // it, rows whose fileRecycled was never set would drop out. COUNT(_id) counts only
        // non-NULL _id values.
        final String sql = "SELECT COUNT(_id)  FROM  file WHERE media_type = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND( dirty = 0 OR  dirty >= 1000)";

        // One ? mark, so the query object is acquired with a single bind slot.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // The int argument is widened to long for bindLong and compared with media_type as an
        // integer.
        query.bindLong(1, image);
        // This throws on the main thread unless the database allows main-thread queries, so
        // countByType must be called from a worker thread.
        database.assertNotMainThread();

        // The cursor is opened just before the try, so the finally covers reading the count.
        Cursor cursor = this.database.query(query);
        try {
            int count = 0;
            // An aggregate COUNT without GROUP BY yields exactly one row, so moveToFirst normally
            // succeeds. The 0 default covers only a cursor that reports no first row.
            if (cursor.moveToFirst()) {
                // Column 0 is the only column the COUNT query returns.
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            // Runs after the return value is computed and also on an exception. The cursor is
            // closed first, then the query is released.
            cursor.close();
            query.release();
        }
    }

  /*
   * Room-style DAO over the file table. Methods that return a Cursor hand it to the caller, who must
   * close it. getSince instead copies every row into DataInfo objects and closes its own cursor.
   */
  // Recycled files whose recycle time plus 30 days lies before the given time.
  @Override
  public final ArrayList<DataInfo> getSince(long time) {
    // A row qualifies when it is not deleted, dirty is not 999, fileRecycled is 1 and recycledTime
    // + 2592000000 is earlier than time; 2592000000 is 30 × 24 × 3600 × 1000. Example:
    // recycledTime 1,700,000,000,000 plus 2,592,000,000 gives 1,702,592,000,000, so time
    // 1,702,600,000,000 selects the row and 1,702,500,000,000 does not. Unlike the live-row rule
    // elsewhere, dirty values 1 to 998 pass. A NULL recycledTime makes the sum NULL, so that row
    // never matches.
    final String _sql = "SELECT * FROM  file WHERE deleted != 1  AND dirty != 999  AND fileRecycled == 1  AND (recycledTime + 2592000000) < ?";
    // One ? mark, the time limit, so the query is acquired with one slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // _argIndex names the 1-based slot of the single ? in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // The list path of this method must not run on the main thread; this call throws there unless
    // main-thread queries are allowed.
    database.assertNotMainThread();
    // The cursor is opened before the try, so the finally below covers all the reading.
    final Cursor _cursor = database.query(_statement);
    try {
      // getColumnIndex returns -1 for a name missing from the result instead of throwing, unlike
      // getColumnIndexOrThrow in getByFolder and most other list methods.
      final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndex(_cursor, "orignal_path");
      final int _cursorIndexOfRootPath = CursorUtil.getColumnIndex(_cursor, "root_path");
      final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndex(_cursor, "orignal_size");
      final int _cursorIndexOfOriginalType = CursorUtil.getColumnIndex(_cursor, "original_type");
      final int _cursorIndexOfOriginalCount = CursorUtil.getColumnIndex(_cursor, "original_count");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(_cursor, "media_type");
      final int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndex(_cursor, "encryption_name");
      final int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndex(_cursor, "image_md5");
      final int _cursorIndexOfImageGid = CursorUtil.getColumnIndex(_cursor, "image_gid");
      final int _cursorIndexOfImageDeleted = CursorUtil.getColumnIndex(_cursor, "image_deleted");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "image_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mime_type");
      final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndex(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndex(_cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "date_modified");
      final int _cursorIndexOfData = CursorUtil.getColumnIndex(_cursor, "_data");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndex(_cursor, "orientation");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndex(_cursor, "bucket_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "_size");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndex(_cursor, "encryption_path");
      final int _cursorIndexOfCshotId = CursorUtil.getColumnIndex(_cursor, "cshot_id");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "_display_name");
      final int _cursorIndexOfDisplayNamePinyin = CursorUtil.getColumnIndex(_cursor, "_display_name_pinyin");
      final int _cursorIndexOfDisplayNamePinyinFirst = CursorUtil.getColumnIndex(_cursor, "_display_name_pinyin_first");
      final int _cursorIndexOfTagflags = CursorUtil.getColumnIndex(_cursor, "tagflags");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndex(_cursor, "bucket_display_name");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndex(_cursor, "resolution");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndex(_cursor, "relative_path");
      final int _cursorIndexOfVolumeName = CursorUtil.getColumnIndex(_cursor, "volume_name");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndex(_cursor, "fileMD5");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndex(_cursor, "globalId");
      final int _cursorIndexOfRouteSN = CursorUtil.getColumnIndex(_cursor, "routeSN");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndex(_cursor, "metaData");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
      final int _cursorIndexOfSyncType = CursorUtil.getColumnIndex(_cursor, "syncType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndex(_cursor, "syncStatus");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndex(_cursor, "errorCode");
      final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndex(_cursor, "syncDate");
      final int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndex(_cursor, "syncFailedCount");
      final int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndex(_cursor, "lastSyncFailTime");
      final int _cursorIndexOfSyncLevel = CursorUtil.getColumnIndex(_cursor, "syncLevel");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndex(_cursor, "image_type");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndex(_cursor, "folder_id");
      final int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndex(_cursor, "last_open_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfFileRecycled = CursorUtil.getColumnIndex(_cursor, "fileRecycled");
      final int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndex(_cursor, "recycledTime");
      final int _cursorIndexOfLocalOperatorType = CursorUtil.getColumnIndex(_cursor, "localOperatorType");
      final int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndex(_cursor, "partial_encode");
      final int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndex(_cursor, "file_share_time");
      final int _cursorIndexOfFileShareName = CursorUtil.getColumnIndex(_cursor, "file_share_name");
      final int _cursorIndexOfFileEditOriginalPath = CursorUtil.getColumnIndex(_cursor, "encryption_path_original_edit");
      // The list is presized to the cursor's row count; no matching rows leave it empty but not
      // null.
      final ArrayList<DataInfo> _result = new ArrayList<DataInfo>(_cursor.getCount());
      // Each pass reads one row. moveToNext returns false after the last row, or at once for an
      // empty cursor.
      while (_cursor.moveToNext()) {
        final DataInfo _item;
        _item = new DataInfo();
        // Each nullable column gets a temporary filled by an explicit if/else on isNull. The
        // result is the same as the ternaries used in getByFolder.
        final String _tmpOriginalPath;
        if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
          _tmpOriginalPath = null;
        } else {
          _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
        }
        _item.setOriginPath(_tmpOriginalPath);
        final String _tmpRootPath;
        if (_cursor.isNull(_cursorIndexOfRootPath)) {
          _tmpRootPath = null;
        } else {
          _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
        }
        _item.setRootPath(_tmpRootPath);
        // Not-null columns such as orignal_size go straight into a primitive temporary with no
        // null test.
        final long _tmpOriginalSize;
        _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
        _item.setOriginSize(_tmpOriginalSize);
        final int _tmpOriginalType;
        _tmpOriginalType = _cursor.getInt(_cursorIndexOfOriginalType);
        _item.setOriginType(_tmpOriginalType);
        final int _tmpOriginalCount;
        _tmpOriginalCount = _cursor.getInt(_cursorIndexOfOriginalCount);
        _item.setOriginCount(_tmpOriginalCount);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final String _tmpEncryptionName;
        if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
          _tmpEncryptionName = null;
        } else {
          _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
        }
        _item.setEncryptionName(_tmpEncryptionName);
        final String _tmpImageMd5;
        if (_cursor.isNull(_cursorIndexOfImageMd5)) {
          _tmpImageMd5 = null;
        } else {
          _tmpImageMd5 = _cursor.getString(_cursorIndexOfImageMd5);
        }
        _item.setImageMd5(_tmpImageMd5);
        final String _tmpImageGid;
        if (_cursor.isNull(_cursorIndexOfImageGid)) {
          _tmpImageGid = null;
        } else {
          _tmpImageGid = _cursor.getString(_cursorIndexOfImageGid);
        }
        _item.setImageGid(_tmpImageGid);
        final int _tmpImageDeleted;
        _tmpImageDeleted = _cursor.getInt(_cursorIndexOfImageDeleted);
        _item.setImageIsDeleted(_tmpImageDeleted);
        final Integer _tmpImageId;
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _tmpImageId = null;
        } else {
          _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        }
        _item.setImageId(_tmpImageId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setImageTitle(_tmpTitle);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setImageMimeType(_tmpMimeType);
        final Long _tmpDateTaken;
        if (_cursor.isNull(_cursorIndexOfDatetaken)) {
          _tmpDateTaken = null;
        } else {
          _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
        }
        _item.setImageDataTaken(_tmpDateTaken);
        final Long _tmpDateAdded;
        if (_cursor.isNull(_cursorIndexOfDateAdded)) {
          _tmpDateAdded = null;
        } else {
          _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
        }
        _item.setDateAdded(_tmpDateAdded);
        final Long _tmpDateModified;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        }
        _item.setDateModified(_tmpDateModified);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setImageData(_tmpData);
        final Integer _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        }
        _item.setImageOrientation(_tmpOrientation);
        final String _tmpBucketId;
        if (_cursor.isNull(_cursorIndexOfBucketId)) {
          _tmpBucketId = null;
        } else {
          _tmpBucketId = _cursor.getString(_cursorIndexOfBucketId);
        }
        _item.setImageBucketId(_tmpBucketId);
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        // The file size is set on the mutableFileSize field directly instead of through a setter.
        _item.mutableFileSize = _tmpSize;
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        }
        _item.setImageWidth(_tmpWidth);
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
        _item.setImageHeight(_tmpHeight);
        final String _tmpEncryptionPath;
        if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
          _tmpEncryptionPath = null;
        } else {
          _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
        }
        _item.setEncryptionPath(_tmpEncryptionPath);
        final Long _tmpCshotId;
        if (_cursor.isNull(_cursorIndexOfCshotId)) {
          _tmpCshotId = null;
        } else {
          _tmpCshotId = _cursor.getLong(_cursorIndexOfCshotId);
        }
        _item.setMutableImageCshotId(_tmpCshotId);
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _item.setVideoDuration(_tmpDuration);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpDisplayNamePinyin;
        if (_cursor.isNull(_cursorIndexOfDisplayNamePinyin)) {
          _tmpDisplayNamePinyin = null;
        } else {
          _tmpDisplayNamePinyin = _cursor.getString(_cursorIndexOfDisplayNamePinyin);
        }
        _item.setDisplayNameByPinyin(_tmpDisplayNamePinyin);
        final String _tmpDisplayNamePinyinFirst;
        if (_cursor.isNull(_cursorIndexOfDisplayNamePinyinFirst)) {
          _tmpDisplayNamePinyinFirst = null;
        } else {
          _tmpDisplayNamePinyinFirst = _cursor.getString(_cursorIndexOfDisplayNamePinyinFirst);
        }
        _item.setDisplayNameFirstPinyin(_tmpDisplayNamePinyinFirst);
        final Integer _tmpTagFlags;
        if (_cursor.isNull(_cursorIndexOfTagflags)) {
          _tmpTagFlags = null;
        } else {
          _tmpTagFlags = _cursor.getInt(_cursorIndexOfTagflags);
        }
        _item.setImageTagFlags(_tmpTagFlags);
        final String _tmpBucketDisplayName;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setImageBucketDisplayName(_tmpBucketDisplayName);
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        _item.setVideoResolution(_tmpResolution);
        final String _tmpRelativePath;
        if (_cursor.isNull(_cursorIndexOfRelativePath)) {
          _tmpRelativePath = null;
        } else {
          _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
        }
        _item.setRelativePath(_tmpRelativePath);
        final String _tmpVolumeName;
        if (_cursor.isNull(_cursorIndexOfVolumeName)) {
          _tmpVolumeName = null;
        } else {
          _tmpVolumeName = _cursor.getString(_cursorIndexOfVolumeName);
        }
        _item.setVolumeName(_tmpVolumeName);
        final String _tmpFileMd5;
        if (_cursor.isNull(_cursorIndexOfFileMD5)) {
          _tmpFileMd5 = null;
        } else {
          _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMD5);
        }
        _item.setFileMd5(_tmpFileMd5);
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        _item.setFileId(_tmpFileId);
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        }
        _item.setGlobalId(_tmpGlobalId);
        final String _tmpRouteSn;
        if (_cursor.isNull(_cursorIndexOfRouteSN)) {
          _tmpRouteSn = null;
        } else {
          _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSN);
        }
        _item.setRouteSn(_tmpRouteSn);
        final String _tmpMetaData;
        if (_cursor.isNull(_cursorIndexOfMetaData)) {
          _tmpMetaData = null;
        } else {
          _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        }
        _item.setMetaData(_tmpMetaData);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.setStatusDirty(_tmpDirty);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setFileDelete(_tmpDeleted);
        final Integer _tmpSyncType;
        if (_cursor.isNull(_cursorIndexOfSyncType)) {
          _tmpSyncType = null;
        } else {
          _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
        }
        _item.setSyncType(_tmpSyncType);
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        _item.setSyncStatus(_tmpSyncStatus);
        final Integer _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
        }
        _item.setSyncDate(_tmpSyncDate);
        final Integer _tmpSyncFailedCount;
        if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
          _tmpSyncFailedCount = null;
        } else {
          _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
        }
        _item.setSyncFailedCount(_tmpSyncFailedCount);
        final String _tmpLastSyncFailTime;
        if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
          _tmpLastSyncFailTime = null;
        } else {
          _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
        }
        _item.setLastSyncFailTime(_tmpLastSyncFailTime);
        final Integer _tmpSyncLevel;
        if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
          _tmpSyncLevel = null;
        } else {
          _tmpSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
        }
        _item.setSyncLevel(_tmpSyncLevel);
        final Integer _tmpImageType;
        if (_cursor.isNull(_cursorIndexOfImageType)) {
          _tmpImageType = null;
        } else {
          _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        }
        _item.setImageType(_tmpImageType);
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        }
        _item.setFolderId(_tmpFolderId);
        final Long _tmpLastOpenTime;
        if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
          _tmpLastOpenTime = null;
        } else {
          _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
        }
        _item.setLastOpenTime(_tmpLastOpenTime);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setRecordId(_tmpId);
        final Integer _tmpFileRecycled;
        if (_cursor.isNull(_cursorIndexOfFileRecycled)) {
          _tmpFileRecycled = null;
        } else {
          _tmpFileRecycled = _cursor.getInt(_cursorIndexOfFileRecycled);
        }
        // For every row this query returns, fileRecycled is 1 because of the WHERE clause, so this
        // Integer is never null here.
        _item.setFileRecycleStatus(_tmpFileRecycled);
        final Long _tmpRecycledTime;
        if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
          _tmpRecycledTime = null;
        } else {
          _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
        }
        // recycledTime is never NULL for returned rows, since a NULL would have failed the date
        // comparison in the SQL.
        _item.setRecycledTime(_tmpRecycledTime);
        final Integer _tmpLocalOperatorType;
        if (_cursor.isNull(_cursorIndexOfLocalOperatorType)) {
          _tmpLocalOperatorType = null;
        } else {
          _tmpLocalOperatorType = _cursor.getInt(_cursorIndexOfLocalOperatorType);
        }
        _item.setLocalOperateType(_tmpLocalOperatorType);
        final Integer _tmpPartialEncode;
        if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
          _tmpPartialEncode = null;
        } else {
          _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
        }
        _item.setPartialEncode(_tmpPartialEncode);
        final Long _tmpFileShareTime;
        if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
          _tmpFileShareTime = null;
        } else {
          _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
        }
        _item.setFileShareTime(_tmpFileShareTime);
        final String _tmpFileShareName;
        if (_cursor.isNull(_cursorIndexOfFileShareName)) {
          _tmpFileShareName = null;
        } else {
          _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
        }
        _item.setFileShareName(_tmpFileShareName);
        final String _tmpEncryptionPathOriginalEdit;
        if (_cursor.isNull(_cursorIndexOfFileEditOriginalPath)) {
          _tmpEncryptionPathOriginalEdit = null;
        } else {
          _tmpEncryptionPathOriginalEdit = _cursor.getString(_cursorIndexOfFileEditOriginalPath);
        }
        _item.setFileEditOriginalPath(_tmpEncryptionPathOriginalEdit);
        // Rows are added in cursor order; the SQL has no ORDER BY.
        _result.add(_item);
      }
      // The finally block runs before this list reaches the caller.
      return _result;
    } finally {
      // The cursor is closed first; the list holds plain objects and stays valid.
      _cursor.close();
      // The query object goes back to Room's pool and must not be used after this.
      _statement.release();
    }
  }

  /**
   * Returns a cursor of _id values for live rows whose encryption_path and fileMD5 both equal the
   * arguments. Here deleted must be exactly 0, which is stricter than the deleted != 1 used by the
   * list methods: a row with deleted 2 is left out here but kept there.
   */
  @Override
  public final Cursor queryByPath(String encryptionPath, String md5) {
    // Both conditions must hold, so a row with the right path and a different MD5 is not returned.
    // An empty cursor means no live row has that pair.
    final String _sql = "SELECT _id FROM file WHERE encryption_path = ? AND fileMD5 = ? AND deleted = 0 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND (dirty = 0 OR dirty >= 1000)";
    // Two ? marks, so the query is acquired with two bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 is the path and slot 2 the MD5, in the order of the ? marks. Both values go straight
    // to bindString with no null branch.
    _statement.bindString(_argIndex, encryptionPath);
    _argIndex = 2;
    _statement.bindString(_argIndex, md5);
    // The cursor is returned open and unread, with _id as its only column at index 0.
    final Cursor _cursor = database.query(_statement);
    return _cursor;
  }

  /**
   * Pages through every row, live or not, whose encryption_path does not match the extension
   * pattern or is NULL, at most 10000 rows at a time and ordered by _id. Passing the largest _id
   * of one page as offset gives the next page, and a page shorter than 10000 rows is the last.
   */
  @Override
  public final Cursor queryByTypeCursor(int offset, String extension) {
    // extension is a LIKE pattern: nothing is added around it, so it must carry its own % signs,
    // and % and _ inside it act as wildcards. Example: with '%.tmp', a path 'a/b.tmp' is skipped
    // while 'a/b.jpg' and a NULL path are kept. A NULL extension makes NOT LIKE NULL itself NULL,
    // so only rows with a NULL path remain.
    final String _sql = "SELECT * FROM  file WHERE (encryption_path NOT LIKE ? OR encryption_path IS NULL) AND _id > ? ORDER BY _id LIMIT 10000";
    // Two ? marks: the pattern first, then the _id bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The pattern slot gets bindNull or bindString depending on the argument, so it is filled
    // either way.
    if (extension == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extension);
    }
    // offset fills the second ? and is compared as _id > offset. The row whose _id equals offset
    // is therefore not repeated on the next page.
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // The cursor is returned open, carrying every column because of SELECT *.
    final Cursor _cursor = database.query(_statement);
    return _cursor;
  }

  /**
   * Returns the _id of the live rows whose encryption_path equals the argument, the same filter as
   * queryByPath without the MD5 test. More than one row in the cursor means several live records
   * share the path.
   */
  @Override
  public final Cursor queryByNameCursor(String encryptionPath) {
    // deleted must be exactly 0. fileRecycled must be other than 1 or NULL, and dirty must be 0 or
    // at least 1000.
    final String _sql = "SELECT _id FROM file WHERE encryption_path = ? AND deleted = 0 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND (dirty = 0 OR dirty >= 1000)";
    // One ? mark, the path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The path goes straight to bindString with no null branch.
    _statement.bindString(_argIndex, encryptionPath);
    // The cursor is returned open with _id at index 0.
    final Cursor _cursor = database.query(_statement);
    return _cursor;
  }

    /**
     * Reads every file row that is not deleted, not marked with dirty state 999 and not
     * recycled, and maps each row into a DataInfo object.
     */
    @Override
    public final ArrayList getAll() {
        // The dirty != 999 test keeps dirty values 0 to 998 and from 1000 up, unlike the dirty = 0
        // OR dirty >= 1000 rule of the count queries. A row with dirty 5 therefore appears here
        // but is not counted by countByType. A NULL fileRecycled counts as not recycled.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE deleted != 1  AND dirty != 999  AND (fileRecycled != 1 OR fileRecycled IS NULL)", 0);
        // Throws on the main thread unless main-thread queries are allowed, so getAll needs a
        // worker thread.
        this.database.assertNotMainThread();
        // The local named query is the Cursor and roomQuery is the statement. The finally block
        // closes the first and releases the second.
        Cursor query = this.database.query(roomQuery);
        try {
            // getColumnIndex returns -1 for a column missing from the result instead of throwing.
            int originPath = CursorUtil.getColumnIndex(query, "orignal_path");
            int rootPath = CursorUtil.getColumnIndex(query, "root_path");
            int originSize = CursorUtil.getColumnIndex(query, "orignal_size");
            int originType = CursorUtil.getColumnIndex(query, "original_type");
            int originCount = CursorUtil.getColumnIndex(query, "original_count");
            int mediaType = CursorUtil.getColumnIndex(query, "media_type");
            int encryptionName = CursorUtil.getColumnIndex(query, "encryption_name");
            int imageMd5 = CursorUtil.getColumnIndex(query, "image_md5");
            int imageGid = CursorUtil.getColumnIndex(query, "image_gid");
            int imageDeleted = CursorUtil.getColumnIndex(query, "image_deleted");
            int imageId = CursorUtil.getColumnIndex(query, "image_id");
            int title = CursorUtil.getColumnIndex(query, "title");
            int mimeType = CursorUtil.getColumnIndex(query, "mime_type");
            int dateTaken = CursorUtil.getColumnIndex(query, "datetaken");
            int dateAdded = CursorUtil.getColumnIndex(query, "date_added");
            int dateModified = CursorUtil.getColumnIndex(query, "date_modified");
            int data = CursorUtil.getColumnIndex(query, "_data");
            int orientation = CursorUtil.getColumnIndex(query, "orientation");
            int bucketId = CursorUtil.getColumnIndex(query, "bucket_id");
            int size = CursorUtil.getColumnIndex(query, "_size");
            int width = CursorUtil.getColumnIndex(query, "width");
            int height = CursorUtil.getColumnIndex(query, "height");
            int encryptionPath = CursorUtil.getColumnIndex(query, "encryption_path");
            int cshotId = CursorUtil.getColumnIndex(query, "cshot_id");
            int duration = CursorUtil.getColumnIndex(query, "duration");
            int displayName = CursorUtil.getColumnIndex(query, "_display_name");
            int displayNamePinyin = CursorUtil.getColumnIndex(query, "_display_name_pinyin");
            int displayNamePinyinFirst = CursorUtil.getColumnIndex(query, "_display_name_pinyin_first");
            int tagflags = CursorUtil.getColumnIndex(query, "tagflags");
            int bucketDisplayName = CursorUtil.getColumnIndex(query, "bucket_display_name");
            int resolution = CursorUtil.getColumnIndex(query, "resolution");
            int relativePath = CursorUtil.getColumnIndex(query, "relative_path");
            int volumeName = CursorUtil.getColumnIndex(query, "volume_name");
            int fileMd5 = CursorUtil.getColumnIndex(query, "fileMD5");
            int fileId = CursorUtil.getColumnIndex(query, "fileId");
            int globalId = CursorUtil.getColumnIndex(query, "globalId");
            int routeSn = CursorUtil.getColumnIndex(query, "routeSN");
            int metaData = CursorUtil.getColumnIndex(query, "metaData");
            int dirty = CursorUtil.getColumnIndex(query, "dirty");
            int deleted = CursorUtil.getColumnIndex(query, "deleted");
            int syncType = CursorUtil.getColumnIndex(query, "syncType");
            int syncStatus = CursorUtil.getColumnIndex(query, "syncStatus");
            int errorCode = CursorUtil.getColumnIndex(query, "errorCode");
            int syncDate = CursorUtil.getColumnIndex(query, "syncDate");
            int syncFailedCount = CursorUtil.getColumnIndex(query, "syncFailedCount");
            int lastSyncFailTime = CursorUtil.getColumnIndex(query, "lastSyncFailTime");
            int syncLevel = CursorUtil.getColumnIndex(query, "syncLevel");
            int imageType = CursorUtil.getColumnIndex(query, "image_type");
            int folderId = CursorUtil.getColumnIndex(query, "folder_id");
            int lastOpenTime = CursorUtil.getColumnIndex(query, "last_open_time");
            int id = CursorUtil.getColumnIndex(query, "_id");
            int fileRecycled = CursorUtil.getColumnIndex(query, "fileRecycled");
            int recycledTime = CursorUtil.getColumnIndex(query, "recycledTime");
            int localOperatorType = CursorUtil.getColumnIndex(query, "localOperatorType");
            int partialEncode = CursorUtil.getColumnIndex(query, "partial_encode");
            int fileShareTime = CursorUtil.getColumnIndex(query, "file_share_time");
            int fileShareName = CursorUtil.getColumnIndex(query, "file_share_name");
            int encryptionPathOriginalEdit = CursorUtil.getColumnIndex(query, "encryption_path_original_edit");
            // A raw ArrayList matching the raw return type, presized to the row count. It holds
            // only DataInfo objects.
            ArrayList arrayList = new ArrayList(query.getCount());
            // One DataInfo is built per row. The loop stops when moveToNext runs past the last
            // row.
            while (query.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setOriginPath(query.isNull(originPath) ? null : query.getString(originPath));
                dataInfo.setRootPath(query.isNull(rootPath) ? null : query.getString(rootPath));
                dataInfo.setOriginSize(query.getLong(originSize));
                dataInfo.setOriginType(query.getInt(originType));
                dataInfo.setOriginCount(query.getInt(originCount));
                dataInfo.setMediaType(query.getInt(mediaType));
                dataInfo.setEncryptionName(query.isNull(encryptionName) ? null : query.getString(encryptionName));
                dataInfo.setImageMd5(query.isNull(imageMd5) ? null : query.getString(imageMd5));
                dataInfo.setImageGid(query.isNull(imageGid) ? null : query.getString(imageGid));
                dataInfo.setImageIsDeleted(query.getInt(imageDeleted));
                dataInfo.setImageId(query.isNull(imageId) ? null : Integer.valueOf(query.getInt(imageId)));
                dataInfo.setImageTitle(query.isNull(title) ? null : query.getString(title));
                dataInfo.setImageMimeType(query.isNull(mimeType) ? null : query.getString(mimeType));
                dataInfo.setImageDataTaken(query.isNull(dateTaken) ? null : Long.valueOf(query.getLong(dateTaken)));
                dataInfo.setDateAdded(query.isNull(dateAdded) ? null : Long.valueOf(query.getLong(dateAdded)));
                dataInfo.setDateModified(query.isNull(dateModified) ? null : Long.valueOf(query.getLong(dateModified)));
                dataInfo.setImageData(query.isNull(data) ? null : query.getString(data));
                dataInfo.setImageOrientation(query.isNull(orientation) ? null : Integer.valueOf(query.getInt(orientation)));
                dataInfo.setImageBucketId(query.isNull(bucketId) ? null : query.getString(bucketId));
                // The size goes into the mutableFileSize field directly, not through a setter.
                dataInfo.mutableFileSize = query.isNull(size) ? null : Long.valueOf(query.getLong(size));
                dataInfo.setImageWidth(query.isNull(width) ? null : Integer.valueOf(query.getInt(width)));
                dataInfo.setImageHeight(query.isNull(height) ? null : Integer.valueOf(query.getInt(height)));
                dataInfo.setEncryptionPath(query.isNull(encryptionPath) ? null : query.getString(encryptionPath));
                dataInfo.setMutableImageCshotId(query.isNull(cshotId) ? null : Long.valueOf(query.getLong(cshotId)));
                dataInfo.setVideoDuration(query.isNull(duration) ? null : Long.valueOf(query.getLong(duration)));
                dataInfo.setDisplayName(query.isNull(displayName) ? null : query.getString(displayName));
                dataInfo.setDisplayNameByPinyin(query.isNull(displayNamePinyin) ? null : query.getString(displayNamePinyin));
                dataInfo.setDisplayNameFirstPinyin(query.isNull(displayNamePinyinFirst) ? null : query.getString(displayNamePinyinFirst));
                dataInfo.setImageTagFlags(query.isNull(tagflags) ? null : Integer.valueOf(query.getInt(tagflags)));
                dataInfo.setImageBucketDisplayName(query.isNull(bucketDisplayName) ? null : query.getString(bucketDisplayName));
                dataInfo.setVideoResolution(query.isNull(resolution) ? null : query.getString(resolution));
                dataInfo.setRelativePath(query.isNull(relativePath) ? null : query.getString(relativePath));
                dataInfo.setVolumeName(query.isNull(volumeName) ? null : query.getString(volumeName));
                dataInfo.setFileMd5(query.isNull(fileMd5) ? null : query.getString(fileMd5));
                dataInfo.setFileId(query.isNull(fileId) ? null : query.getString(fileId));
                dataInfo.setGlobalId(query.isNull(globalId) ? null : query.getString(globalId));
                dataInfo.setRouteSn(query.isNull(routeSn) ? null : query.getString(routeSn));
                dataInfo.setMetaData(query.isNull(metaData) ? null : query.getString(metaData));
                dataInfo.setStatusDirty(query.getInt(dirty));
                dataInfo.setFileDelete(query.getInt(deleted));
                dataInfo.setSyncType(query.isNull(syncType) ? null : Integer.valueOf(query.getInt(syncType)));
                dataInfo.setSyncStatus(query.isNull(syncStatus) ? null : Integer.valueOf(query.getInt(syncStatus)));
                dataInfo.setErrorCode(query.isNull(errorCode) ? null : Integer.valueOf(query.getInt(errorCode)));
                dataInfo.setSyncDate(query.isNull(syncDate) ? null : query.getString(syncDate));
                dataInfo.setSyncFailedCount(query.isNull(syncFailedCount) ? null : Integer.valueOf(query.getInt(syncFailedCount)));
                dataInfo.setLastSyncFailTime(query.isNull(lastSyncFailTime) ? null : query.getString(lastSyncFailTime));
                dataInfo.setSyncLevel(query.isNull(syncLevel) ? null : Integer.valueOf(query.getInt(syncLevel)));
                dataInfo.setImageType(query.isNull(imageType) ? null : Integer.valueOf(query.getInt(imageType)));
                dataInfo.setFolderId(query.isNull(folderId) ? null : query.getString(folderId));
                dataInfo.setLastOpenTime(query.isNull(lastOpenTime) ? null : Long.valueOf(query.getLong(lastOpenTime)));
                dataInfo.setRecordId(query.isNull(id) ? null : Long.valueOf(query.getLong(id)));
                dataInfo.setFileRecycleStatus(query.isNull(fileRecycled) ? null : Integer.valueOf(query.getInt(fileRecycled)));
                dataInfo.setRecycledTime(query.isNull(recycledTime) ? null : Long.valueOf(query.getLong(recycledTime)));
                dataInfo.setLocalOperateType(query.isNull(localOperatorType) ? null : Integer.valueOf(query.getInt(localOperatorType)));
                dataInfo.setPartialEncode(query.isNull(partialEncode) ? null : Integer.valueOf(query.getInt(partialEncode)));
                dataInfo.setFileShareTime(query.isNull(fileShareTime) ? null : Long.valueOf(query.getLong(fileShareTime)));
                dataInfo.setFileShareName(query.isNull(fileShareName) ? null : query.getString(fileShareName));
                dataInfo.setFileEditOriginalPath(query.isNull(encryptionPathOriginalEdit) ? null : query.getString(encryptionPathOriginalEdit));
                arrayList.add(dataInfo);
            }
            // The list is returned after the finally block has closed the cursor.
            return arrayList;
        } finally {
            // The cursor is closed first, then the statement is released, on both normal and
            // exceptional exits.
            query.close();
            roomQuery.release();
        }
    }

    // Read queries that map file rows onto image, media and data records.
    @Override
    public ArrayList<EncryptionImageInfo> getByStatus(int id2) {
        // Looks up one image or video by _id. The list is empty if that row is recycled, has dirty
        // between 1 and 999, or has a media_type other than 2 or 1. deleted is not tested, so a
        // row with deleted = 1 can still be returned. If _id is unique, the list holds at most one
        // element.
        final String sql = "SELECT * FROM  file  WHERE media_type IN (2, 1)  AND _id = ? AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND ( dirty = 0  OR dirty >= 1000 )";
        // One ? mark, the id.
        final RoomSQLiteQuery s = RoomSQLiteQuery.acquire(sql, 1);
        int index = 1;
        // The int id2 is widened to long and compared with _id.
        s.bindLong(index, id2);
        // The field is read into a local once and that same instance serves both the thread check
        // and the query.
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        // The cursor is opened before the try, so the finally covers everything that reads it.
        final Cursor cursor = roomDatabase.query(s);
        try {
            // Only the 25 columns this EncryptionImageInfo mapping reads are looked up.
            // getColumnIndexOrThrow still requires each one to exist in the SELECT * result.
            int i1 = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int i2 = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int i3 = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int i4 = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int i5 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int i6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int i7 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int i8 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int i9 = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int i10 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int i11 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int i12 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int i13 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int i14 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int i15 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int i16 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int i17 = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int i18 = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int i19 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int i20 = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int i21 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int i22 = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int i23 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int i24 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int i25 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // The list is presized to the row count and is empty when the id does not match.
            ArrayList<EncryptionImageInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                EncryptionImageInfo encryptionImageInfo = new EncryptionImageInfo();
                // Columns are paired with fields through the index variables i1 to i25, which
                // follow lookup order. Changing one lookup means checking its matching line here.
                encryptionImageInfo.setBucketId(cursor.isNull(i1) ? null : cursor.getString(i1));
                encryptionImageInfo.setVolumeName(cursor.isNull(i2) ? null : cursor.getString(i2));
                // original_type is read but not stored
                if (!cursor.isNull(i3)) {
                    cursor.getInt(i3);
                }
                // media_type, encryption_name, mime_type, date_modified, _size, encryption_path,
                // _display_name and _id are written straight into public fields; the other columns
                // go through setters.
                encryptionImageInfo.encryptionType = cursor.isNull(i4) ? null : Integer.valueOf(cursor.getInt(i4));
                encryptionImageInfo.title = cursor.isNull(i5) ? null : cursor.getString(i5);
                encryptionImageInfo.mimeType = cursor.isNull(i6) ? null : cursor.getString(i6);
                encryptionImageInfo.setDateTaken(cursor.isNull(i7) ? null : Long.valueOf(cursor.getLong(i7)));
                encryptionImageInfo.dateModified = cursor.isNull(i8) ? null : Long.valueOf(cursor.getLong(i8));
                encryptionImageInfo.setRotation(cursor.isNull(i9) ? null : Integer.valueOf(cursor.getInt(i9)));
                encryptionImageInfo.size = cursor.isNull(i10) ? null : Long.valueOf(cursor.getLong(i10));
                encryptionImageInfo.setWidth(cursor.isNull(i11) ? null : Integer.valueOf(cursor.getInt(i11)));
                encryptionImageInfo.setHeight(cursor.isNull(i12) ? null : Integer.valueOf(cursor.getInt(i12)));
                encryptionImageInfo.name = cursor.isNull(i13) ? null : cursor.getString(i13);
                encryptionImageInfo.setCreatedTime(cursor.isNull(i14) ? null : Long.valueOf(cursor.getLong(i14)));
                encryptionImageInfo.path = cursor.isNull(i15) ? null : cursor.getString(i15);
                encryptionImageInfo.setParentFolder(cursor.isNull(i16) ? null : cursor.getString(i16));
                encryptionImageInfo.setOwnerPackage(cursor.isNull(i17) ? null : cursor.getString(i17));
                encryptionImageInfo.setImageTypeValue(cursor.isNull(i18) ? null : Integer.valueOf(cursor.getInt(i18)));
                encryptionImageInfo.setAlbum(cursor.isNull(i19) ? null : cursor.getString(i19));
                encryptionImageInfo.setTimestampMs(cursor.isNull(i20) ? null : Long.valueOf(cursor.getLong(i20)));
                encryptionImageInfo.position = cursor.isNull(i21) ? null : Integer.valueOf(cursor.getInt(i21));
                // partial_encode is read but not stored
                if (!cursor.isNull(i22)) {
                    cursor.getInt(i22);
                }
                encryptionImageInfo.setDurationMs(cursor.isNull(i23) ? null : Long.valueOf(cursor.getLong(i23)));
                encryptionImageInfo.setThumbnailPath(cursor.isNull(i24) ? null : cursor.getString(i24));
                encryptionImageInfo.setChecksum(cursor.isNull(i25) ? null : cursor.getString(i25));
                // Each row is added as it is read, in cursor order.
                arrayList.add(encryptionImageInfo);
            }
            // The finally block runs before the caller gets this list.
            return arrayList;
        } finally {
            // Runs whether the loop returns or throws. The cursor is closed first, then s.release() is
            // called. The list is already built when return is reached, so closing here leaves it
            // intact.
            cursor.close();
            s.release();
        }
    }

    /**
     * Searches live rows whose _display_name contains path anywhere and maps 21 of their columns
     * into MediaItemInfo. Example: path 'trip' builds the pattern '%trip%', which matches
     * 'summer_trip.mp4' and also 'Trip.jpg', because SQLite LIKE ignores ASCII case by default.
     */
    @Override
    public ArrayList<MediaItemInfo> getByParentId(String path) {
        // The pattern is joined in SQL with ||, so the argument stays a bound value, though % or _
        // inside path still act as wildcards. With a NULL argument the whole pattern is NULL, LIKE
        // yields NULL, and the list is empty.
        final String sql = "SELECT * FROM  file  WHERE _display_name LIKE '%'|| ? ||'%'  AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND ( dirty = 0  OR dirty >= 1000 )";
        // One ? mark, the search text.
        final RoomSQLiteQuery s = RoomSQLiteQuery.acquire(sql, 1);
        int index = 1;
        // The null case takes a separate call, so path is never handed to s.bindString as null.
        if (path == null) {
            s.bindNull(index);
        } else {
            s.bindString(index, path);
        }
        // The field is read into a local once for both the thread check and the query.
        RoomDatabase roomDatabase = this.database;
        // Throws on the main thread unless main-thread queries are allowed.
        roomDatabase.assertNotMainThread();
        // Opened before the try, so the finally below covers all the row reading.
        final Cursor cursor = roomDatabase.query(s);
        try {
            // 21 columns are resolved once before the loop, and a missing one throws
            // IllegalArgumentException here rather than partway through the rows.
            int i1 = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int i2 = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int i3 = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int i4 = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int i5 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int i6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int i7 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int i8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int i9 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int i10 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int i11 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int i12 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int i13 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int i14 = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int i15 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int i16 = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int i17 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int i18 = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int i19 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int i20 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int i21 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // Presized to the number of matches; an empty list means no live display name contains
            // the text.
            ArrayList<MediaItemInfo> arrayList = new ArrayList<>(cursor.getCount());
            // One MediaItemInfo per row, in cursor order.
            while (cursor.moveToNext()) {
                MediaItemInfo mediaItemInfo = new MediaItemInfo();
                mediaItemInfo.setBucketId(cursor.isNull(i1) ? null : cursor.getString(i1));
                mediaItemInfo.setVolumeName(cursor.isNull(i2) ? null : cursor.getString(i2));
                // original_type is read but not stored
                if (!cursor.isNull(i3)) {
                    cursor.getInt(i3);
                }
                // Some columns are assigned to public fields and the rest through setters. i1 to
                // i21 follow lookup order, so each line pairs with the lookup of the same number.
                mediaItemInfo.encryptionType = cursor.isNull(i4) ? null : Integer.valueOf(cursor.getInt(i4));
                mediaItemInfo.title = cursor.isNull(i5) ? null : cursor.getString(i5);
                mediaItemInfo.mimeType = cursor.isNull(i6) ? null : cursor.getString(i6);
                mediaItemInfo.dateModified = cursor.isNull(i7) ? null : Long.valueOf(cursor.getLong(i7));
                mediaItemInfo.size = cursor.isNull(i8) ? null : Long.valueOf(cursor.getLong(i8));
                mediaItemInfo.setWidth(cursor.isNull(i9) ? null : Integer.valueOf(cursor.getInt(i9)));
                mediaItemInfo.setHeight(cursor.isNull(i10) ? null : Integer.valueOf(cursor.getInt(i10)));
                mediaItemInfo.name = cursor.isNull(i11) ? null : cursor.getString(i11);
                mediaItemInfo.path = cursor.isNull(i12) ? null : cursor.getString(i12);
                mediaItemInfo.setParentFolder(cursor.isNull(i13) ? null : cursor.getString(i13));
                mediaItemInfo.setOwnerPackage(cursor.isNull(i14) ? null : cursor.getString(i14));
                mediaItemInfo.setAlbum(cursor.isNull(i15) ? null : cursor.getString(i15));
                mediaItemInfo.setDateTaken(cursor.isNull(i16) ? null : Long.valueOf(cursor.getLong(i16)));
                mediaItemInfo.position = cursor.isNull(i17) ? null : Integer.valueOf(cursor.getInt(i17));
                // partial_encode is read but not stored
                if (!cursor.isNull(i18)) {
                    cursor.getInt(i18);
                }
                mediaItemInfo.setDurationMs(cursor.isNull(i19) ? null : Long.valueOf(cursor.getLong(i19)));
                mediaItemInfo.setThumbnailPath(cursor.isNull(i20) ? null : cursor.getString(i20));
                mediaItemInfo.setChecksum(cursor.isNull(i21) ? null : cursor.getString(i21));
                // Added in the order the cursor returns rows; the SQL has no ORDER BY.
                arrayList.add(mediaItemInfo);
            }
            // The finally block runs before the caller gets this list.
            return arrayList;
        } finally {
            // Runs on both the normal and the exceptional path. The cursor is closed before s.release()
            // is called.
            cursor.close();
            s.release();
        }
    }


    /**
     * Returns every row with image_deleted other than 1 and orignal_size other than 0, whatever
     * its deleted, recycled or dirty values; getRoot takes the image_deleted = 1 rows instead.
     * Example: image_deleted 0 with size 4096 is returned and image_deleted 0 with size 0 is not.
     * A NULL image_deleted also fails, since NULL != 1 is not true.
     */
    @Override
    public ArrayList<DataInfo> getRecent() {
      // No bound arguments; both tests are fixed in the SQL.
      final String sql = "SELECT * FROM  file WHERE image_deleted != 1 AND orignal_size != 0";
      // Acquired with 0 bind slots.
      final RoomSQLiteQuery s = RoomSQLiteQuery.acquire(sql, 0);
      // Throws on the main thread unless main-thread queries are allowed.
      this.database.assertNotMainThread();
      // The statement runs here, before the try, so the finally covers all reads.
      final Cursor cursor = this.database.query(s);
      try {
        // All 58 columns DataInfo is filled from are resolved here. The names i1 to i58 follow
        // lookup order and pair with the setters below by number.
        int i1 = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
        int i2 = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
        int i3 = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
        int i4 = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
        int i5 = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
        int i6 = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
        int i7 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
        int i8 = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
        int i9 = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
        int i10 = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
        int i11 = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
        int i12 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int i13 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
        int i14 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
        int i15 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
        int i16 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
        int i17 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
        int i18 = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
        int i19 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
        int i20 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
        int i21 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
        int i22 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
        int i23 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
        int i24 = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
        int i25 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        int i26 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
        int i27 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
        int i28 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
        int i29 = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
        int i30 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
        int i31 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
        int i32 = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
        int i33 = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
        int i34 = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
        int i35 = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
        int i36 = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
        int i37 = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
        int i38 = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
        int i39 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
        int i40 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
        int i41 = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
        int i42 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
        int i43 = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
        int i44 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
        int i45 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
        int i46 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
        int i47 = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
        int i48 = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
        int i49 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
        int i50 = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
        int i51 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        int i52 = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
        int i53 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
        int i54 = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
        int i55 = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
        int i56 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
        int i57 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
        int i58 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
        // Presized to the row count; no matches leave it empty.
        ArrayList<DataInfo> arrayList = new ArrayList<DataInfo>(cursor.getCount());
        // Each row becomes one DataInfo in cursor order.
        while(cursor.moveToNext()) {
          DataInfo dataInfo = new DataInfo();
          dataInfo.setOriginPath(cursor.isNull(i1) ? null : cursor.getString(i1));
          dataInfo.setRootPath(cursor.isNull(i2) ? null : cursor.getString(i2));
          // orignal_size is read as a primitive long; the WHERE clause has already excluded a size
          // of 0.
          dataInfo.setOriginSize(cursor.getLong(i3));
          dataInfo.setOriginType(cursor.getInt(i4));
          dataInfo.setOriginCount(cursor.getInt(i5));
          dataInfo.setMediaType(cursor.getInt(i6));
          dataInfo.setEncryptionName(cursor.isNull(i7) ? null : cursor.getString(i7));
          dataInfo.setImageMd5(cursor.isNull(i8) ? null : cursor.getString(i8));
          dataInfo.setImageGid(cursor.isNull(i9) ? null : cursor.getString(i9));
          dataInfo.setImageIsDeleted(cursor.getInt(i10));
          dataInfo.setImageId(cursor.isNull(i11) ? null : Integer.valueOf(cursor.getInt(i11)));
          dataInfo.setImageTitle(cursor.isNull(i12) ? null : cursor.getString(i12));
          dataInfo.setImageMimeType(cursor.isNull(i13) ? null : cursor.getString(i13));
          dataInfo.setImageDataTaken(cursor.isNull(i14) ? null : Long.valueOf(cursor.getLong(i14)));
          dataInfo.setDateAdded(cursor.isNull(i15) ? null : Long.valueOf(cursor.getLong(i15)));
          dataInfo.setDateModified(cursor.isNull(i16) ? null : Long.valueOf(cursor.getLong(i16)));
          dataInfo.setImageData(cursor.isNull(i17) ? null : cursor.getString(i17));
          dataInfo.setImageOrientation(cursor.isNull(i18) ? null : Integer.valueOf(cursor.getInt(i18)));
          dataInfo.setImageBucketId(cursor.isNull(i19) ? null : cursor.getString(i19));
          // The file size is written to the mutableFileSize field directly.
          dataInfo.mutableFileSize = cursor.isNull(i20) ? null : Long.valueOf(cursor.getLong(i20));
          dataInfo.setImageWidth(cursor.isNull(i21) ? null : Integer.valueOf(cursor.getInt(i21)));
          dataInfo.setImageHeight(cursor.isNull(i22) ? null : Integer.valueOf(cursor.getInt(i22)));
          dataInfo.setEncryptionPath(cursor.isNull(i23) ? null : cursor.getString(i23));
          dataInfo.setMutableImageCshotId(cursor.isNull(i24) ? null : Long.valueOf(cursor.getLong(i24)));
          dataInfo.setVideoDuration(cursor.isNull(i25) ? null : Long.valueOf(cursor.getLong(i25)));
          dataInfo.setDisplayName(cursor.isNull(i26) ? null : cursor.getString(i26));
          dataInfo.setDisplayNameByPinyin(cursor.isNull(i27) ? null : cursor.getString(i27));
          dataInfo.setDisplayNameFirstPinyin(cursor.isNull(i28) ? null : cursor.getString(i28));
          dataInfo.setImageTagFlags(cursor.isNull(i29) ? null : Integer.valueOf(cursor.getInt(i29)));
          dataInfo.setImageBucketDisplayName(cursor.isNull(i30) ? null : cursor.getString(i30));
          dataInfo.setVideoResolution(cursor.isNull(i31) ? null : cursor.getString(i31));
          dataInfo.setRelativePath(cursor.isNull(i32) ? null : cursor.getString(i32));
          dataInfo.setVolumeName(cursor.isNull(i33) ? null : cursor.getString(i33));
          dataInfo.setFileMd5(cursor.isNull(i34) ? null : cursor.getString(i34));
          dataInfo.setFileId(cursor.isNull(i35) ? null : cursor.getString(i35));
          dataInfo.setGlobalId(cursor.isNull(i36) ? null : cursor.getString(i36));
          dataInfo.setRouteSn(cursor.isNull(i37) ? null : cursor.getString(i37));
          dataInfo.setMetaData(cursor.isNull(i38) ? null : cursor.getString(i38));
          // dirty and deleted come through as plain ints, since this query does not filter on
          // them.
          dataInfo.setStatusDirty(cursor.getInt(i39));
          dataInfo.setFileDelete(cursor.getInt(i40));
          dataInfo.setSyncType(cursor.isNull(i41) ? null : Integer.valueOf(cursor.getInt(i41)));
          dataInfo.setSyncStatus(cursor.isNull(i42) ? null : Integer.valueOf(cursor.getInt(i42)));
          dataInfo.setErrorCode(cursor.isNull(i43) ? null : Integer.valueOf(cursor.getInt(i43)));
          dataInfo.setSyncDate(cursor.isNull(i44) ? null : cursor.getString(i44));
          dataInfo.setSyncFailedCount(cursor.isNull(i45) ? null : Integer.valueOf(cursor.getInt(i45)));
          dataInfo.setLastSyncFailTime(cursor.isNull(i46) ? null : cursor.getString(i46));
          dataInfo.setSyncLevel(cursor.isNull(i47) ? null : Integer.valueOf(cursor.getInt(i47)));
          dataInfo.setImageType(cursor.isNull(i48) ? null : Integer.valueOf(cursor.getInt(i48)));
          dataInfo.setFolderId(cursor.isNull(i49) ? null : cursor.getString(i49));
          dataInfo.setLastOpenTime(cursor.isNull(i50) ? null : Long.valueOf(cursor.getLong(i50)));
          dataInfo.setRecordId(cursor.isNull(i51) ? null : Long.valueOf(cursor.getLong(i51)));
          dataInfo.setFileRecycleStatus(cursor.isNull(i52) ? null : Integer.valueOf(cursor.getInt(i52)));
          dataInfo.setRecycledTime(cursor.isNull(i53) ? null : Long.valueOf(cursor.getLong(i53)));
          dataInfo.setLocalOperateType(cursor.isNull(i54) ? null : Integer.valueOf(cursor.getInt(i54)));
          dataInfo.setPartialEncode(cursor.isNull(i55) ? null : Integer.valueOf(cursor.getInt(i55)));
          dataInfo.setFileShareTime(cursor.isNull(i56) ? null : Long.valueOf(cursor.getLong(i56)));
          dataInfo.setFileShareName(cursor.isNull(i57) ? null : cursor.getString(i57));
          dataInfo.setFileEditOriginalPath(cursor.isNull(i58) ? null : cursor.getString(i58));
          // Appended in cursor order.
          arrayList.add(dataInfo);
        }
        // The finally below closes the cursor and releases the statement before this returns.
        return arrayList;
      } finally {
        // Runs on both the normal and the exceptional path. The cursor is closed before s.release() is
        // called.
        cursor.close();
        s.release();
      }
    }

    // Reads the rows of files marked deleted (skipping dirty state 999) and maps each row into a DataInfo record.
    @Override
    public final ArrayList getDeleted() {
        // Returns the rows with deleted == 1 whose dirty is not 999; == is SQLite's alias for =.
        // fileRecycled is not tested, so deleted rows in any recycle state appear.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE deleted == 1  AND dirty != 999 ", 0);
        // The field is read into a local used for both the thread check and the query.
        RoomDatabase database = this.database;
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // The cursor is opened before the try, so the finally covers the whole read.
        Cursor cursor = database.query(query);
        // Declared outside try so it can be returned after the finally block has closed the
        // cursor. Any path that skips the assignment throws, so it is always assigned when the
        // return is reached.
        ArrayList list;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException for any of these 58 names the
            // result lacks, before the first row is read.
            int originPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int rootPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int originSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int originTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int originCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int encryptionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int imageMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int imageGidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int imageDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int imageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int imageTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int imageMimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int imageDataTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int imageDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int imageOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int imageBucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int mutableFileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int imageWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int imageHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int encryptionPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int mutableImageCshotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int videoDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int displayNameByPinyinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int displayNameFirstPinyinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int imageTagFlagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int imageBucketDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int videoResolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int relativePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int volumeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int fileMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int globalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int routeSnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int metaDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int statusDirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int fileDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int syncTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int syncDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int syncFailedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int syncLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int lastOpenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int recordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int fileRecycleStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int recycledTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int localOperateTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int partialEncodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int fileShareTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int fileShareNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int fileEditOriginalPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // Presized to the row count; with no deleted rows it is empty.
            list = new ArrayList<>(cursor.getCount());
            // One DataInfo per row, in cursor order.
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // The isNull result is kept in a local before branching, which has the same effect
                // as the inline tests elsewhere.
                boolean isNull = cursor.isNull(originPathIndex);
                // fileEditOriginalPath starts as null on every row and is overwritten only when
                // the last column is non-NULL. A NULL there therefore never carries over from the
                // previous row.
                String fileEditOriginalPath = null;
                String originPath;
                if (isNull) {
                    originPath = null;
                } else {
                    originPath = cursor.getString(originPathIndex);
                }
                dataInfo.setOriginPath(originPath);
                dataInfo.setRootPath(cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex));
                // orignal_size, original_type, original_count and media_type go straight into
                // primitives with no null test.
                dataInfo.setOriginSize(cursor.getLong(originSizeIndex));
                dataInfo.setOriginType(cursor.getInt(originTypeIndex));
                dataInfo.setOriginCount(cursor.getInt(originCountIndex));
                dataInfo.setMediaType(cursor.getInt(mediaTypeIndex));
                dataInfo.setEncryptionName(cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex));
                dataInfo.setImageMd5(cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index));
                dataInfo.setImageGid(cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex));
                dataInfo.setImageIsDeleted(cursor.getInt(imageDeletedIndex));
                dataInfo.setImageId(cursor.isNull(imageIdIndex) ? null : Integer.valueOf(cursor.getInt(imageIdIndex)));
                dataInfo.setImageTitle(cursor.isNull(imageTitleIndex) ? null : cursor.getString(imageTitleIndex));
                dataInfo.setImageMimeType(cursor.isNull(imageMimeTypeIndex) ? null : cursor.getString(imageMimeTypeIndex));
                dataInfo.setImageDataTaken(cursor.isNull(imageDataTakenIndex) ? null : Long.valueOf(cursor.getLong(imageDataTakenIndex)));
                Long dateAdded;
                if (cursor.isNull(dateAddedIndex)) {
                    dateAdded = null;
                } else {
                    dateAdded = cursor.getLong(dateAddedIndex);
                }
                dataInfo.setDateAdded(dateAdded);
                Long dateModified;
                if (cursor.isNull(dateModifiedIndex)) {
                    dateModified = null;
                } else {
                    dateModified = cursor.getLong(dateModifiedIndex);
                }
                dataInfo.setDateModified(dateModified);
                String imageData;
                if (cursor.isNull(imageDataIndex)) {
                    imageData = null;
                } else {
                    imageData = cursor.getString(imageDataIndex);
                }
                dataInfo.setImageData(imageData);
                Integer imageOrientation;
                if (cursor.isNull(imageOrientationIndex)) {
                    imageOrientation = null;
                } else {
                    imageOrientation = cursor.getInt(imageOrientationIndex);
                }
                dataInfo.setImageOrientation(imageOrientation);
                String imageBucketId;
                if (cursor.isNull(imageBucketIdIndex)) {
                    imageBucketId = null;
                } else {
                    imageBucketId = cursor.getString(imageBucketIdIndex);
                }
                dataInfo.setImageBucketId(imageBucketId);
                Long mutableFileSize;
                if (cursor.isNull(mutableFileSizeIndex)) {
                    mutableFileSize = null;
                } else {
                    mutableFileSize = cursor.getLong(mutableFileSizeIndex);
                }
                // The file size is set on the mutableFileSize field directly, not through a
                // setter.
                dataInfo.mutableFileSize = mutableFileSize;
                Integer imageWidth;
                if (cursor.isNull(imageWidthIndex)) {
                    imageWidth = null;
                } else {
                    imageWidth = cursor.getInt(imageWidthIndex);
                }
                dataInfo.setImageWidth(imageWidth);
                Integer imageHeight;
                if (cursor.isNull(imageHeightIndex)) {
                    imageHeight = null;
                } else {
                    imageHeight = cursor.getInt(imageHeightIndex);
                }
                dataInfo.setImageHeight(imageHeight);
                String encryptionPath;
                if (cursor.isNull(encryptionPathIndex)) {
                    encryptionPath = null;
                } else {
                    encryptionPath = cursor.getString(encryptionPathIndex);
                }
                dataInfo.setEncryptionPath(encryptionPath);
                Long mutableImageCshotId;
                if (cursor.isNull(mutableImageCshotIdIndex)) {
                    mutableImageCshotId = null;
                } else {
                    mutableImageCshotId = cursor.getLong(mutableImageCshotIdIndex);
                }
                dataInfo.setMutableImageCshotId(mutableImageCshotId);
                Long videoDuration;
                if (cursor.isNull(videoDurationIndex)) {
                    videoDuration = null;
                } else {
                    videoDuration = cursor.getLong(videoDurationIndex);
                }
                dataInfo.setVideoDuration(videoDuration);
                String displayName;
                if (cursor.isNull(displayNameIndex)) {
                    displayName = null;
                } else {
                    displayName = cursor.getString(displayNameIndex);
                }
                dataInfo.setDisplayName(displayName);
                String displayNameByPinyin;
                if (cursor.isNull(displayNameByPinyinIndex)) {
                    displayNameByPinyin = null;
                } else {
                    displayNameByPinyin = cursor.getString(displayNameByPinyinIndex);
                }
                dataInfo.setDisplayNameByPinyin(displayNameByPinyin);
                String displayNameFirstPinyin;
                if (cursor.isNull(displayNameFirstPinyinIndex)) {
                    displayNameFirstPinyin = null;
                } else {
                    displayNameFirstPinyin = cursor.getString(displayNameFirstPinyinIndex);
                }
                dataInfo.setDisplayNameFirstPinyin(displayNameFirstPinyin);
                Integer imageTagFlags;
                if (cursor.isNull(imageTagFlagsIndex)) {
                    imageTagFlags = null;
                } else {
                    imageTagFlags = cursor.getInt(imageTagFlagsIndex);
                }
                dataInfo.setImageTagFlags(imageTagFlags);
                String imageBucketDisplayName;
                if (cursor.isNull(imageBucketDisplayNameIndex)) {
                    imageBucketDisplayName = null;
                } else {
                    imageBucketDisplayName = cursor.getString(imageBucketDisplayNameIndex);
                }
                dataInfo.setImageBucketDisplayName(imageBucketDisplayName);
                String videoResolution;
                if (cursor.isNull(videoResolutionIndex)) {
                    videoResolution = null;
                } else {
                    videoResolution = cursor.getString(videoResolutionIndex);
                }
                dataInfo.setVideoResolution(videoResolution);
                String relativePath;
                if (cursor.isNull(relativePathIndex)) {
                    relativePath = null;
                } else {
                    relativePath = cursor.getString(relativePathIndex);
                }
                dataInfo.setRelativePath(relativePath);
                String volumeName;
                if (cursor.isNull(volumeNameIndex)) {
                    volumeName = null;
                } else {
                    volumeName = cursor.getString(volumeNameIndex);
                }
                dataInfo.setVolumeName(volumeName);
                String fileMd5;
                if (cursor.isNull(fileMd5Index)) {
                    fileMd5 = null;
                } else {
                    fileMd5 = cursor.getString(fileMd5Index);
                }
                dataInfo.setFileMd5(fileMd5);
                String fileId;
                if (cursor.isNull(fileIdIndex)) {
                    fileId = null;
                } else {
                    fileId = cursor.getString(fileIdIndex);
                }
                dataInfo.setFileId(fileId);
                String globalId;
                if (cursor.isNull(globalIdIndex)) {
                    globalId = null;
                } else {
                    globalId = cursor.getString(globalIdIndex);
                }
                dataInfo.setGlobalId(globalId);
                String routeSn;
                if (cursor.isNull(routeSnIndex)) {
                    routeSn = null;
                } else {
                    routeSn = cursor.getString(routeSnIndex);
                }
                dataInfo.setRouteSn(routeSn);
                String metaData;
                if (cursor.isNull(metaDataIndex)) {
                    metaData = null;
                } else {
                    metaData = cursor.getString(metaDataIndex);
                }
                dataInfo.setMetaData(metaData);
                // deleted is 1 for every returned row because of the WHERE clause; dirty can be
                // any value except 999.
                dataInfo.setStatusDirty(cursor.getInt(statusDirtyIndex));
                dataInfo.setFileDelete(cursor.getInt(fileDeleteIndex));
                Integer syncType;
                if (cursor.isNull(syncTypeIndex)) {
                    syncType = null;
                } else {
                    syncType = cursor.getInt(syncTypeIndex);
                }
                dataInfo.setSyncType(syncType);
                Integer syncStatus;
                if (cursor.isNull(syncStatusIndex)) {
                    syncStatus = null;
                } else {
                    syncStatus = cursor.getInt(syncStatusIndex);
                }
                dataInfo.setSyncStatus(syncStatus);
                Integer errorCode;
                if (cursor.isNull(errorCodeIndex)) {
                    errorCode = null;
                } else {
                    errorCode = cursor.getInt(errorCodeIndex);
                }
                dataInfo.setErrorCode(errorCode);
                String syncDate;
                if (cursor.isNull(syncDateIndex)) {
                    syncDate = null;
                } else {
                    syncDate = cursor.getString(syncDateIndex);
                }
                dataInfo.setSyncDate(syncDate);
                Integer syncFailedCount;
                if (cursor.isNull(syncFailedCountIndex)) {
                    syncFailedCount = null;
                } else {
                    syncFailedCount = cursor.getInt(syncFailedCountIndex);
                }
                dataInfo.setSyncFailedCount(syncFailedCount);
                String lastSyncFailTime;
                if (cursor.isNull(lastSyncFailTimeIndex)) {
                    lastSyncFailTime = null;
                } else {
                    lastSyncFailTime = cursor.getString(lastSyncFailTimeIndex);
                }
                dataInfo.setLastSyncFailTime(lastSyncFailTime);
                Integer syncLevel;
                if (cursor.isNull(syncLevelIndex)) {
                    syncLevel = null;
                } else {
                    syncLevel = cursor.getInt(syncLevelIndex);
                }
                dataInfo.setSyncLevel(syncLevel);
                Integer imageType;
                if (cursor.isNull(imageTypeIndex)) {
                    imageType = null;
                } else {
                    imageType = cursor.getInt(imageTypeIndex);
                }
                dataInfo.setImageType(imageType);
                String folderId;
                if (cursor.isNull(folderIdIndex)) {
                    folderId = null;
                } else {
                    folderId = cursor.getString(folderIdIndex);
                }
                dataInfo.setFolderId(folderId);
                Long lastOpenTime;
                if (cursor.isNull(lastOpenTimeIndex)) {
                    lastOpenTime = null;
                } else {
                    lastOpenTime = cursor.getLong(lastOpenTimeIndex);
                }
                dataInfo.setLastOpenTime(lastOpenTime);
                Long recordId;
                if (cursor.isNull(recordIdIndex)) {
                    recordId = null;
                } else {
                    recordId = cursor.getLong(recordIdIndex);
                }
                dataInfo.setRecordId(recordId);
                Integer fileRecycleStatus;
                if (cursor.isNull(fileRecycleStatusIndex)) {
                    fileRecycleStatus = null;
                } else {
                    fileRecycleStatus = cursor.getInt(fileRecycleStatusIndex);
                }
                dataInfo.setFileRecycleStatus(fileRecycleStatus);
                Long recycledTime;
                if (cursor.isNull(recycledTimeIndex)) {
                    recycledTime = null;
                } else {
                    recycledTime = cursor.getLong(recycledTimeIndex);
                }
                dataInfo.setRecycledTime(recycledTime);
                Integer localOperateType;
                if (cursor.isNull(localOperateTypeIndex)) {
                    localOperateType = null;
                } else {
                    localOperateType = cursor.getInt(localOperateTypeIndex);
                }
                dataInfo.setLocalOperateType(localOperateType);
                Integer partialEncode;
                if (cursor.isNull(partialEncodeIndex)) {
                    partialEncode = null;
                } else {
                    partialEncode = cursor.getInt(partialEncodeIndex);
                }
                dataInfo.setPartialEncode(partialEncode);
                Long fileShareTime;
                if (cursor.isNull(fileShareTimeIndex)) {
                    fileShareTime = null;
                } else {
                    fileShareTime = cursor.getLong(fileShareTimeIndex);
                }
                dataInfo.setFileShareTime(fileShareTime);
                String fileShareName;
                if (cursor.isNull(fileShareNameIndex)) {
                    fileShareName = null;
                } else {
                    fileShareName = cursor.getString(fileShareNameIndex);
                }
                dataInfo.setFileShareName(fileShareName);
                if (!cursor.isNull(fileEditOriginalPathIndex)) {
                    fileEditOriginalPath = cursor.getString(fileEditOriginalPathIndex);
                }
                dataInfo.setFileEditOriginalPath(fileEditOriginalPath);
                // Added in cursor order.
                list.add(dataInfo);
            }
        } finally {
            // The cursor is closed first, then the query object goes back to Room's pool. Both
            // happen even if mapping a row throws.
            cursor.close();
            query.release();
        }
        // Reached only when the loop finished without throwing, after the finally block has run.
        return list;
    }

  // Room DAO implementation for the file table.
  // Reads the file rows whose _id matches and maps each column into a DataInfo record.
@Override
  public ArrayList<DataInfo> getByType(final int typeId) {
    // typeId is compared with _id and nothing else, so deleted, recycled and dirty rows are
    // returned as well. Example: typeId 42 returns the row with _id 42 even when its deleted is 1,
    // and an unknown id gives an empty list.
    final String sql = "SELECT * FROM  file WHERE _id = ?";
    // One ? mark, the id.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int argIndex = 1;
    // The int is widened to long for bindLong.
    statement.bindLong(argIndex, typeId);
    // Throws on the main thread unless main-thread queries are allowed.
    database.assertNotMainThread();
    // These index variables are declared with 0 before the query and assigned inside the try
    // block. Every one is overwritten before any row is read.
    int _cursorIndexOforignal_path = 0;
    int _cursorIndexOfrootPath = 0;
    int _cursorIndexOforignal_size = 0;
    int _cursorIndexOforiginal_type = 0;
    int _cursorIndexOforiginal_count = 0;
    int _cursorIndexOfmedia_type = 0;
    int _cursorIndexOfencryption_name = 0;
    int _cursorIndexOfimage_md5 = 0;
    int _cursorIndexOfimage_gid = 0;
    int _cursorIndexOfimage_deleted = 0;
    int _cursorIndexOfimage_id = 0;
    int _cursorIndexOftitle = 0;
    int _cursorIndexOfmimeType = 0;
    int _cursorIndexOfdatetaken = 0;
    int _cursorIndexOfdateAdded = 0;
    int _cursorIndexOfdateModified = 0;
    int _cursorIndexOf_data = 0;
    int _cursorIndexOforientation = 0;
    int _cursorIndexOfbucketId = 0;
    int _cursorIndexOf_size = 0;
    int _cursorIndexOfwidth = 0;
    int _cursorIndexOfheight = 0;
    int _cursorIndexOfencryptionPath = 0;
    int _cursorIndexOfcshotId = 0;
    int _cursorIndexOfduration = 0;
    int _cursorIndexOf_displayName = 0;
    int _cursorIndexOf_displayNamePinyin = 0;
    int _cursorIndexOf_displayNameFirstPinyin = 0;
    int _cursorIndexOftag_flags = 0;
    int _cursorIndexOfbucketDisplayName = 0;
    int _cursorIndexOfresolution = 0;
    int _cursorIndexOfrelative_path = 0;
    int _cursorIndexOfvolume_name = 0;
    int _cursorIndexOffileMd5 = 0;
    int _cursorIndexOffileId = 0;
    int _cursorIndexOfglobalId = 0;
    int _cursorIndexOfrouteSN = 0;
    int _cursorIndexOfmetaData = 0;
    int _cursorIndexOfdirty = 0;
    int _cursorIndexOfdeleted = 0;
    int _cursorIndexOfsyncType = 0;
    int _cursorIndexOfsyncStatus = 0;
    int _cursorIndexOferrorCode = 0;
    int _cursorIndexOfsyncDate = 0;
    int _cursorIndexOfsyncFailedCount = 0;
    int _cursorIndexOflastSyncFailTime = 0;
    int _cursorIndexOfsyncLevel = 0;
    int _cursorIndexOfimageType = 0;
    int _cursorIndexOffolderId = 0;
    int _cursorIndexOflastOpenTime = 0;
    int _cursorIndexOfId = 0;
    int _cursorIndexOffileRecycled = 0;
    int _cursorIndexOfRecycledTime = 0;
    int _cursorIndexOflocalOperatorType = 0;
    int _cursorIndexOfpartialEncode = 0;
    int _cursorIndexOffileShareTime = 0;
    int _cursorIndexOffileShareName = 0;
    int _cursorIndexOfencryptionPathOriginalForEdit = 0;
    // The statement runs here, before the try, so the finally covers every lookup and row read.
    final Cursor _cursor = database.query(statement);
    try {
      // Each lookup throws IllegalArgumentException if its column is absent from the result.
      _cursorIndexOforignal_path = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
      _cursorIndexOfrootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
      _cursorIndexOforignal_size = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_size");
      _cursorIndexOforiginal_type = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
      _cursorIndexOforiginal_count = CursorUtil.getColumnIndexOrThrow(_cursor, "original_count");
      _cursorIndexOfmedia_type = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      _cursorIndexOfencryption_name = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
      _cursorIndexOfimage_md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_md5");
      _cursorIndexOfimage_gid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_gid");
      _cursorIndexOfimage_deleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_deleted");
      _cursorIndexOfimage_id = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
      _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      _cursorIndexOfmimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      _cursorIndexOfdatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
      _cursorIndexOfdateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      _cursorIndexOfdateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      _cursorIndexOf_data = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
      _cursorIndexOforientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      _cursorIndexOfbucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
      _cursorIndexOf_size = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
      _cursorIndexOfwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      _cursorIndexOfheight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      _cursorIndexOfencryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
      _cursorIndexOfcshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "cshot_id");
      _cursorIndexOfduration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      _cursorIndexOf_displayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
      _cursorIndexOf_displayNamePinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
      _cursorIndexOf_displayNameFirstPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin_first");
      _cursorIndexOftag_flags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagflags");
      _cursorIndexOfbucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
      _cursorIndexOfresolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      _cursorIndexOfrelative_path = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
      _cursorIndexOfvolume_name = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_name");
      _cursorIndexOffileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      _cursorIndexOffileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      _cursorIndexOfglobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
      _cursorIndexOfrouteSN = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
      _cursorIndexOfmetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
      _cursorIndexOfdirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      _cursorIndexOfdeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      _cursorIndexOfsyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
      _cursorIndexOfsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      _cursorIndexOferrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      _cursorIndexOfsyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
      _cursorIndexOfsyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
      _cursorIndexOflastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
      _cursorIndexOfsyncLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "syncLevel");
      _cursorIndexOfimageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
      _cursorIndexOffolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      _cursorIndexOflastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
      _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      _cursorIndexOffileRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
      _cursorIndexOfRecycledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledTime");
      _cursorIndexOflocalOperatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "localOperatorType");
      _cursorIndexOfpartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
      _cursorIndexOffileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
      _cursorIndexOffileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
      _cursorIndexOfencryptionPathOriginalForEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
      // Presized to the row count.
      final ArrayList<DataInfo> _result = new ArrayList<DataInfo>(_cursor.getCount());
      // One DataInfo per row.
      while (_cursor.moveToNext()) {
        final DataInfo _item;
        _item = new DataInfo();
        final String _tmpOriginalPath;
        if (_cursor.isNull(_cursorIndexOforignal_path)) {
          _tmpOriginalPath = null;
        } else {
          _tmpOriginalPath = _cursor.getString(_cursorIndexOforignal_path);
        }
        _item.setOriginPath(_tmpOriginalPath);
        final String _tmpRootPath;
        if (_cursor.isNull(_cursorIndexOfrootPath)) {
          _tmpRootPath = null;
        } else {
          _tmpRootPath = _cursor.getString(_cursorIndexOfrootPath);
        }
        _item.setRootPath(_tmpRootPath);
        // orignal_size is a not-null primitive read; the nullable columns around it get an isNull
        // branch.
        final long _tmpOriginalSize;
        _tmpOriginalSize = _cursor.getLong(_cursorIndexOforignal_size);
        _item.setOriginSize(_tmpOriginalSize);
        final int _tmpOriginalType;
        _tmpOriginalType = _cursor.getInt(_cursorIndexOforiginal_type);
        _item.setOriginType(_tmpOriginalType);
        final int _tmpOriginalCount;
        _tmpOriginalCount = _cursor.getInt(_cursorIndexOforiginal_count);
        _item.setOriginCount(_tmpOriginalCount);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfmedia_type);
        _item.setMediaType(_tmpMediaType);
        final String _tmpEncryptName;
        if (_cursor.isNull(_cursorIndexOfencryption_name)) {
          _tmpEncryptName = null;
        } else {
          _tmpEncryptName = _cursor.getString(_cursorIndexOfencryption_name);
        }
        _item.setEncryptionName(_tmpEncryptName);
        final String _tmpImageMd5;
        if (_cursor.isNull(_cursorIndexOfimage_md5)) {
          _tmpImageMd5 = null;
        } else {
          _tmpImageMd5 = _cursor.getString(_cursorIndexOfimage_md5);
        }
        _item.setImageMd5(_tmpImageMd5);
        final String _tmpImageGid;
        if (_cursor.isNull(_cursorIndexOfimage_gid)) {
          _tmpImageGid = null;
        } else {
          _tmpImageGid = _cursor.getString(_cursorIndexOfimage_gid);
        }
        _item.setImageGid(_tmpImageGid);
        final int _tmpImageDeleted;
        _tmpImageDeleted = _cursor.getInt(_cursorIndexOfimage_deleted);
        _item.setImageIsDeleted(_tmpImageDeleted);
        final Integer _tmpImageId;
        if (_cursor.isNull(_cursorIndexOfimage_id)) {
          _tmpImageId = null;
        } else {
          _tmpImageId = _cursor.getInt(_cursorIndexOfimage_id);
        }
        _item.setImageId(_tmpImageId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOftitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOftitle);
        }
        _item.setImageTitle(_tmpTitle);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfmimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfmimeType);
        }
        _item.setImageMimeType(_tmpMimeType);
        final Long _tmpDatetaken;
        if (_cursor.isNull(_cursorIndexOfdatetaken)) {
          _tmpDatetaken = null;
        } else {
          _tmpDatetaken = _cursor.getLong(_cursorIndexOfdatetaken);
        }
        _item.setImageDataTaken(_tmpDatetaken);
        final Long _tmpDateAdded;
        if (_cursor.isNull(_cursorIndexOfdateAdded)) {
          _tmpDateAdded = null;
        } else {
          _tmpDateAdded = _cursor.getLong(_cursorIndexOfdateAdded);
        }
        _item.setDateAdded(_tmpDateAdded);
        final Long _tmpDateModified;
        if (_cursor.isNull(_cursorIndexOfdateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _cursor.getLong(_cursorIndexOfdateModified);
        }
        _item.setDateModified(_tmpDateModified);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOf_data)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOf_data);
        }
        _item.setImageData(_tmpData);
        final Integer _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOforientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getInt(_cursorIndexOforientation);
        }
        _item.setImageOrientation(_tmpOrientation);
        final String _tmpBucketId;
        if (_cursor.isNull(_cursorIndexOfbucketId)) {
          _tmpBucketId = null;
        } else {
          _tmpBucketId = _cursor.getString(_cursorIndexOfbucketId);
        }
        _item.setImageBucketId(_tmpBucketId);
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOf_size)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOf_size);
        }
        // The size goes into mutableFileSize directly.
        _item.mutableFileSize = _tmpSize;
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfwidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfwidth);
        }
        _item.setImageWidth(_tmpWidth);
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfheight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfheight);
        }
        _item.setImageHeight(_tmpHeight);
        final String _tmpEncryptPath;
        if (_cursor.isNull(_cursorIndexOfencryptionPath)) {
          _tmpEncryptPath = null;
        } else {
          _tmpEncryptPath = _cursor.getString(_cursorIndexOfencryptionPath);
        }
        _item.setEncryptionPath(_tmpEncryptPath);
        final Long _tmpCshotId;
        if (_cursor.isNull(_cursorIndexOfcshotId)) {
          _tmpCshotId = null;
        } else {
          _tmpCshotId = _cursor.getLong(_cursorIndexOfcshotId);
        }
        _item.setMutableImageCshotId(_tmpCshotId);
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfduration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfduration);
        }
        _item.setVideoDuration(_tmpDuration);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOf_displayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOf_displayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpDisplayNamePinyin;
        if (_cursor.isNull(_cursorIndexOf_displayNamePinyin)) {
          _tmpDisplayNamePinyin = null;
        } else {
          _tmpDisplayNamePinyin = _cursor.getString(_cursorIndexOf_displayNamePinyin);
        }
        _item.setDisplayNameByPinyin(_tmpDisplayNamePinyin);
        final String _tmpDisplayNamePinyinFirst;
        if (_cursor.isNull(_cursorIndexOf_displayNameFirstPinyin)) {
          _tmpDisplayNamePinyinFirst = null;
        } else {
          _tmpDisplayNamePinyinFirst = _cursor.getString(_cursorIndexOf_displayNameFirstPinyin);
        }
        _item.setDisplayNameFirstPinyin(_tmpDisplayNamePinyinFirst);
        final Integer _tmpTagFlag;
        if (_cursor.isNull(_cursorIndexOftag_flags)) {
          _tmpTagFlag = null;
        } else {
          _tmpTagFlag = _cursor.getInt(_cursorIndexOftag_flags);
        }
        _item.setImageTagFlags(_tmpTagFlag);
        final String _tmpBucketDisplayName;
        if (_cursor.isNull(_cursorIndexOfbucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfbucketDisplayName);
        }
        _item.setImageBucketDisplayName(_tmpBucketDisplayName);
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfresolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfresolution);
        }
        _item.setVideoResolution(_tmpResolution);
        final String _tmpRelativePath;
        if (_cursor.isNull(_cursorIndexOfrelative_path)) {
          _tmpRelativePath = null;
        } else {
          _tmpRelativePath = _cursor.getString(_cursorIndexOfrelative_path);
        }
        _item.setRelativePath(_tmpRelativePath);
        final String _tmpVolumeName;
        if (_cursor.isNull(_cursorIndexOfvolume_name)) {
          _tmpVolumeName = null;
        } else {
          _tmpVolumeName = _cursor.getString(_cursorIndexOfvolume_name);
        }
        _item.setVolumeName(_tmpVolumeName);
        final String _tmpFileMd5;
        if (_cursor.isNull(_cursorIndexOffileMd5)) {
          _tmpFileMd5 = null;
        } else {
          _tmpFileMd5 = _cursor.getString(_cursorIndexOffileMd5);
        }
        _item.setFileMd5(_tmpFileMd5);
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOffileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOffileId);
        }
        _item.setFileId(_tmpFileId);
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfglobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfglobalId);
        }
        _item.setGlobalId(_tmpGlobalId);
        final String _tmpRouteSN;
        if (_cursor.isNull(_cursorIndexOfrouteSN)) {
          _tmpRouteSN = null;
        } else {
          _tmpRouteSN = _cursor.getString(_cursorIndexOfrouteSN);
        }
        _item.setRouteSn(_tmpRouteSN);
        final String _tmpMetaData;
        if (_cursor.isNull(_cursorIndexOfmetaData)) {
          _tmpMetaData = null;
        } else {
          _tmpMetaData = _cursor.getString(_cursorIndexOfmetaData);
        }
        _item.setMetaData(_tmpMetaData);
        final int _tmpDirty;
        // dirty is read as a plain int; this lookup does not filter on it.
        _tmpDirty = _cursor.getInt(_cursorIndexOfdirty);
        _item.setStatusDirty(_tmpDirty);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfdeleted);
        _item.setFileDelete(_tmpDeleted);
        final Integer _tmpSyncType;
        if (_cursor.isNull(_cursorIndexOfsyncType)) {
          _tmpSyncType = null;
        } else {
          _tmpSyncType = _cursor.getInt(_cursorIndexOfsyncType);
        }
        _item.setSyncType(_tmpSyncType);
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfsyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfsyncStatus);
        }
        _item.setSyncStatus(_tmpSyncStatus);
        final Integer _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOferrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getInt(_cursorIndexOferrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfsyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getString(_cursorIndexOfsyncDate);
        }
        _item.setSyncDate(_tmpSyncDate);
        final Integer _tmpSyncFailedCount;
        if (_cursor.isNull(_cursorIndexOfsyncFailedCount)) {
          _tmpSyncFailedCount = null;
        } else {
          _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfsyncFailedCount);
        }
        _item.setSyncFailedCount(_tmpSyncFailedCount);
        final String _tmpLastSyncFailTime;
        if (_cursor.isNull(_cursorIndexOflastSyncFailTime)) {
          _tmpLastSyncFailTime = null;
        } else {
          _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOflastSyncFailTime);
        }
        _item.setLastSyncFailTime(_tmpLastSyncFailTime);
        final Integer _tmpSyncLevel;
        if (_cursor.isNull(_cursorIndexOfsyncLevel)) {
          _tmpSyncLevel = null;
        } else {
          _tmpSyncLevel = _cursor.getInt(_cursorIndexOfsyncLevel);
        }
        _item.setSyncLevel(_tmpSyncLevel);
        final Integer _tmpImageType;
        if (_cursor.isNull(_cursorIndexOfimageType)) {
          _tmpImageType = null;
        } else {
          _tmpImageType = _cursor.getInt(_cursorIndexOfimageType);
        }
        _item.setImageType(_tmpImageType);
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOffolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOffolderId);
        }
        _item.setFolderId(_tmpFolderId);
        final Long _tmpLastOpenTime;
        if (_cursor.isNull(_cursorIndexOflastOpenTime)) {
          _tmpLastOpenTime = null;
        } else {
          _tmpLastOpenTime = _cursor.getLong(_cursorIndexOflastOpenTime);
        }
        _item.setLastOpenTime(_tmpLastOpenTime);
        final Long _tmpFileId_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpFileId_1 = null;
        } else {
          _tmpFileId_1 = _cursor.getLong(_cursorIndexOfId);
        }
        // The _id value ends up in setRecordId, so it equals typeId for every returned row.
        _item.setRecordId(_tmpFileId_1);
        final Integer _tmpFileRecycledFlag;
        if (_cursor.isNull(_cursorIndexOffileRecycled)) {
          _tmpFileRecycledFlag = null;
        } else {
          _tmpFileRecycledFlag = _cursor.getInt(_cursorIndexOffileRecycled);
        }
        _item.setFileRecycleStatus(_tmpFileRecycledFlag);
        final Long _tmpRecycledTime;
        if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
          _tmpRecycledTime = null;
        } else {
          _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
        }
        _item.setRecycledTime(_tmpRecycledTime);
        final Integer _tmpLocalOperatorType;
        if (_cursor.isNull(_cursorIndexOflocalOperatorType)) {
          _tmpLocalOperatorType = null;
        } else {
          _tmpLocalOperatorType = _cursor.getInt(_cursorIndexOflocalOperatorType);
        }
        _item.setLocalOperateType(_tmpLocalOperatorType);
        final Integer _tmpPartialEncode;
        if (_cursor.isNull(_cursorIndexOfpartialEncode)) {
          _tmpPartialEncode = null;
        } else {
          _tmpPartialEncode = _cursor.getInt(_cursorIndexOfpartialEncode);
        }
        _item.setPartialEncode(_tmpPartialEncode);
        final Long _tmpFileShareTime;
        if (_cursor.isNull(_cursorIndexOffileShareTime)) {
          _tmpFileShareTime = null;
        } else {
          _tmpFileShareTime = _cursor.getLong(_cursorIndexOffileShareTime);
        }
        _item.setFileShareTime(_tmpFileShareTime);
        final String _tmpFileShareName;
        if (_cursor.isNull(_cursorIndexOffileShareName)) {
          _tmpFileShareName = null;
        } else {
          _tmpFileShareName = _cursor.getString(_cursorIndexOffileShareName);
        }
        _item.setFileShareName(_tmpFileShareName);
        final String _tmpEditOriginPath;
        if (_cursor.isNull(_cursorIndexOfencryptionPathOriginalForEdit)) {
          _tmpEditOriginPath = null;
        } else {
          _tmpEditOriginPath = _cursor.getString(_cursorIndexOfencryptionPathOriginalForEdit);
        }
        _item.setFileEditOriginalPath(_tmpEditOriginPath);
        // Added in cursor order.
        _result.add(_item);
      }
      // The finally block runs before this list reaches the caller.
      return _result;
    } finally {
      // The cursor is closed and then the statement released, on every exit.
      _cursor.close();
      statement.release();
    }
  }

    /**
     * Returns all rows whose encryption_path equals str, with no other filter. Several rows can
     * share one path; queryDirtyCursor lists the paths where that happens among live rows. A null
     * str binds NULL and matches nothing, because = NULL is never true.
     */
    @Override
    public final ArrayList getByKey(String str) {
        // One ? mark, the path.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE encryption_path = ?", 1);
        // A null argument goes to bindNull and any other to bindString, so the slot is always
        // filled.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The field is read into a local once for both the thread check and the query.
        RoomDatabase database = this.database;
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // Opened before the try, so the finally covers the whole read.
        Cursor cursor = database.query(query);
        // Declared outside try so it can be returned after the finally; it is assigned on every
        // path that does not throw.
        ArrayList list;
        try {
            // 58 columns are resolved by name once, before the loop; any missing name throws
            // IllegalArgumentException here.
            int originalPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int rootPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int originalSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int originalTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int originalCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int encryptionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int imageMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int imageGidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int imageDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int imageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int encryptionPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int cshotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int displayNamePinyinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int displayNamePinyinFirstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int tagFlagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int bucketDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int relativePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int volumeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int fileMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int globalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int routeSnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int metaDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int syncTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int syncDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int syncFailedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int syncLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int lastOpenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int fileRecycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int recycledTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int localOperatorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int partialEncodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int fileShareTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int fileShareNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int encryptionPathOriginalEditIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // Presized to the row count; a path with no rows gives an empty list.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // string is reset to null at the top of each row and set only for a non-NULL
                // encryption_path_original_edit, so a value never carries over from the previous
                // row.
                String string = null;
                DataInfo dataInfo = new DataInfo();
                dataInfo.setOriginPath(cursor.isNull(originalPathIndex) ? null : cursor.getString(originalPathIndex));
                dataInfo.setRootPath(cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex));
                // orignal_size and the next three columns are read as primitives without a null
                // test.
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
                // The size is written to mutableFileSize directly.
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
                // dirty and deleted come through as plain ints, since this lookup does not filter
                // on them.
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
                dataInfo.setRecordId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                dataInfo.setFileRecycleStatus(cursor.isNull(fileRecycledIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledIndex)));
                dataInfo.setRecycledTime(cursor.isNull(recycledTimeIndex) ? null : Long.valueOf(cursor.getLong(recycledTimeIndex)));
                dataInfo.setLocalOperateType(cursor.isNull(localOperatorTypeIndex) ? null : Integer.valueOf(cursor.getInt(localOperatorTypeIndex)));
                dataInfo.setPartialEncode(cursor.isNull(partialEncodeIndex) ? null : Integer.valueOf(cursor.getInt(partialEncodeIndex)));
                dataInfo.setFileShareTime(cursor.isNull(fileShareTimeIndex) ? null : Long.valueOf(cursor.getLong(fileShareTimeIndex)));
                dataInfo.setFileShareName(cursor.isNull(fileShareNameIndex) ? null : cursor.getString(fileShareNameIndex));
                if (!cursor.isNull(encryptionPathOriginalEditIndex)) {
                    string = cursor.getString(encryptionPathOriginalEditIndex);
                }
                dataInfo.setFileEditOriginalPath(string);
                // Added in cursor order.
                list.add(dataInfo);
            }
        } finally {
            // The cursor is closed first and the statement released after it, even if a row read
            // throws.
            cursor.close();
            query.release();
        }
        // Reached only after a loop with no exception; the finally block has already run.
        return list;
    }

    /**
     * Returns the recycled files whose recycle time lies within the 30 days up to {@code date}.
     */
    @Override
    public final ArrayList<DataInfo> getByTime(final long date) {
        // BETWEEN is inclusive at both ends, and the same date fills both ? marks. Example: date
        // 1,710,000,000,000 gives the range 1,707,408,000,000 to 1,710,000,000,000. recycledTime
        // 1,707,408,000,000 qualifies, while 1,707,407,999,999 and 1,710,000,000,001 do not.
        // getSince keeps only rows strictly below this lower bound, so the two results never
        // overlap and the boundary value belongs here.
        final String sql = "SELECT * FROM  file WHERE deleted != 1  AND dirty != 999  AND fileRecycled == 1  AND recycledTime BETWEEN (? - 2592000000) AND ?";
        // Two ? marks, both for the same date.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // Slot 1 feeds the subtraction that sets the lower bound and slot 2 is the upper bound.
        statement.bindLong(1, date);
        statement.bindLong(2, date);
        // Throws on the main thread unless main-thread queries are allowed.
        this.database.assertNotMainThread();
        // The cursor is opened before the try, so the finally covers every read.
        final Cursor cursor = this.database.query(statement);
        try {
            // 58 columns are resolved once; a missing one throws IllegalArgumentException before
            // any row is read.
            final int cursorIndexOfOrignalPath = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            final int cursorIndexOfRootPath = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            final int cursorIndexOfOrignalSize = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            final int cursorIndexOfOriginalType = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            final int cursorIndexOfOriginalCount = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            final int cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            final int cursorIndexOfEncryptionName = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            final int cursorIndexOfImageMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            final int cursorIndexOfImageGid = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            final int cursorIndexOfImageIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            final int cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            final int cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int cursorIndexOfImageMimetype = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int cursorIndexOfImageDatetaken = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int cursorIndexOfImageDateAdd = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int cursorIndexOfImageDateModified = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int cursorIndexOfImageOrientation = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            final int cursorIndexOfImageBucketId = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int cursorIndexOfEncryptionPath = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            final int cursorIndexOfImageCshotId = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            final int cursorIndexOfImageDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int cursorIndexOfDisplayNamePinyin = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            final int cursorIndexOfDisplayNamePinyinFirst = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            final int cursorIndexOfImageTagFlags = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            final int cursorIndexOfImageBucketDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int cursorIndexOfImageResolution = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            final int cursorIndexOfImageRelativePath = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            final int cursorIndexOfImageVolumeName = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            final int cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            final int cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            final int cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            final int cursorIndexOfRouteSn = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            final int cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            final int cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            final int cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            final int cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            final int cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            final int cursorIndexOfSyncFailCount = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            final int cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            final int cursorIndexOfSyncLevel = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            final int cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            final int cursorIndexOfImageFolderId = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            final int cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            final int cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int cursorIndexOfFileRecycled = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            final int cursorIndexOfRecycledTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            final int cursorIndexOfLocalOperateType = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            final int cursorIndexOfPartialEncode = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            final int cursorIndexOfFileShareTime = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            final int cursorIndexOfFileShareName = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            final int cursorIndexOfEncryptionPathOriginalEdit = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // Presized to the row count; no rows in the window give an empty list.
            final ArrayList<DataInfo> arrayOfDataInfo = new ArrayList<>(cursor.getCount());
            // One DataInfo per row, in cursor order.
            while (cursor.moveToNext()) {
                final DataInfo dataInfo1 = new DataInfo();
                String originalPath;
                if (cursor.isNull(cursorIndexOfOrignalPath)) {
                    originalPath = null;
                } else {
                    originalPath = cursor.getString(cursorIndexOfOrignalPath);
                }
                dataInfo1.setOriginPath(originalPath);
                String rootPath;
                if (cursor.isNull(cursorIndexOfRootPath)) {
                    rootPath = null;
                } else {
                    rootPath = cursor.getString(cursorIndexOfRootPath);
                }
                dataInfo1.setRootPath(rootPath);
                // orignal_size through media_type are primitive reads with no null test.
                dataInfo1.setOriginSize(cursor.getLong(cursorIndexOfOrignalSize));
                dataInfo1.setOriginType(cursor.getInt(cursorIndexOfOriginalType));
                dataInfo1.setOriginCount(cursor.getInt(cursorIndexOfOriginalCount));
                dataInfo1.setMediaType(cursor.getInt(cursorIndexOfMediaType));
                String encryptionName;
                if (cursor.isNull(cursorIndexOfEncryptionName)) {
                    encryptionName = null;
                } else {
                    encryptionName = cursor.getString(cursorIndexOfEncryptionName);
                }
                dataInfo1.setEncryptionName(encryptionName);
                String imageMd5;
                if (cursor.isNull(cursorIndexOfImageMd5)) {
                    imageMd5 = null;
                } else {
                    imageMd5 = cursor.getString(cursorIndexOfImageMd5);
                }
                dataInfo1.setImageMd5(imageMd5);
                String imageGid;
                if (cursor.isNull(cursorIndexOfImageGid)) {
                    imageGid = null;
                } else {
                    imageGid = cursor.getString(cursorIndexOfImageGid);
                }
                dataInfo1.setImageGid(imageGid);
                dataInfo1.setImageIsDeleted(cursor.getInt(cursorIndexOfImageIsDeleted));
                Integer imageId;
                if (cursor.isNull(cursorIndexOfImageId)) {
                    imageId = null;
                } else {
                    imageId = cursor.getInt(cursorIndexOfImageId);
                }
                dataInfo1.setImageId(imageId);
                String title;
                if (cursor.isNull(cursorIndexOfImageTitle)) {
                    title = null;
                } else {
                    title = cursor.getString(cursorIndexOfImageTitle);
                }
                dataInfo1.setImageTitle(title);
                String mimeType;
                if (cursor.isNull(cursorIndexOfImageMimetype)) {
                    mimeType = null;
                } else {
                    mimeType = cursor.getString(cursorIndexOfImageMimetype);
                }
                dataInfo1.setImageMimeType(mimeType);
                Long dateTaken;
                if (cursor.isNull(cursorIndexOfImageDatetaken)) {
                    dateTaken = null;
                } else {
                    dateTaken = cursor.getLong(cursorIndexOfImageDatetaken);
                }
                dataInfo1.setImageDataTaken(dateTaken);
                Long dateAdded;
                if (cursor.isNull(cursorIndexOfImageDateAdd)) {
                    dateAdded = null;
                } else {
                    dateAdded = cursor.getLong(cursorIndexOfImageDateAdd);
                }
                dataInfo1.setDateAdded(dateAdded);
                Long dateModified;
                if (cursor.isNull(cursorIndexOfImageDateModified)) {
                    dateModified = null;
                } else {
                    dateModified = cursor.getLong(cursorIndexOfImageDateModified);
                }
                dataInfo1.setDateModified(dateModified);
                String data;
                if (cursor.isNull(cursorIndexOfImageData)) {
                    data = null;
                } else {
                    data = cursor.getString(cursorIndexOfImageData);
                }
                dataInfo1.setImageData(data);
                Integer orientation;
                if (cursor.isNull(cursorIndexOfImageOrientation)) {
                    orientation = null;
                } else {
                    orientation = cursor.getInt(cursorIndexOfImageOrientation);
                }
                dataInfo1.setImageOrientation(orientation);
                String bucketId;
                if (cursor.isNull(cursorIndexOfImageBucketId)) {
                    bucketId = null;
                } else {
                    bucketId = cursor.getString(cursorIndexOfImageBucketId);
                }
                dataInfo1.setImageBucketId(bucketId);
                Long size;
                if (cursor.isNull(cursorIndexOfImageSize)) {
                    size = null;
                } else {
                    size = cursor.getLong(cursorIndexOfImageSize);
                }
                // The size is set on the mutableFileSize field directly.
                dataInfo1.mutableFileSize = size;
                Integer width;
                if (cursor.isNull(cursorIndexOfImageWidth)) {
                    width = null;
                } else {
                    width = cursor.getInt(cursorIndexOfImageWidth);
                }
                dataInfo1.setImageWidth(width);
                Integer height;
                if (cursor.isNull(cursorIndexOfImageHeight)) {
                    height = null;
                } else {
                    height = cursor.getInt(cursorIndexOfImageHeight);
                }
                dataInfo1.setImageHeight(height);
                String encryptionPath;
                if (cursor.isNull(cursorIndexOfEncryptionPath)) {
                    encryptionPath = null;
                } else {
                    encryptionPath = cursor.getString(cursorIndexOfEncryptionPath);
                }
                dataInfo1.setEncryptionPath(encryptionPath);
                Long cshotId;
                if (cursor.isNull(cursorIndexOfImageCshotId)) {
                    cshotId = null;
                } else {
                    cshotId = cursor.getLong(cursorIndexOfImageCshotId);
                }
                dataInfo1.setMutableImageCshotId(cshotId);
                Long duration;
                if (cursor.isNull(cursorIndexOfImageDuration)) {
                    duration = null;
                } else {
                    duration = cursor.getLong(cursorIndexOfImageDuration);
                }
                dataInfo1.setVideoDuration(duration);
                String displayName;
                if (cursor.isNull(cursorIndexOfDisplayName)) {
                    displayName = null;
                } else {
                    displayName = cursor.getString(cursorIndexOfDisplayName);
                }
                dataInfo1.setDisplayName(displayName);
                String displayNamePinyin;
                if (cursor.isNull(cursorIndexOfDisplayNamePinyin)) {
                    displayNamePinyin = null;
                } else {
                    displayNamePinyin = cursor.getString(cursorIndexOfDisplayNamePinyin);
                }
                dataInfo1.setDisplayNameByPinyin(displayNamePinyin);
                String displayNamePinyinFirst;
                if (cursor.isNull(cursorIndexOfDisplayNamePinyinFirst)) {
                    displayNamePinyinFirst = null;
                } else {
                    displayNamePinyinFirst = cursor.getString(cursorIndexOfDisplayNamePinyinFirst);
                }
                dataInfo1.setDisplayNameFirstPinyin(displayNamePinyinFirst);
                Integer tagFlags;
                if (cursor.isNull(cursorIndexOfImageTagFlags)) {
                    tagFlags = null;
                } else {
                    tagFlags = cursor.getInt(cursorIndexOfImageTagFlags);
                }
                dataInfo1.setImageTagFlags(tagFlags);
                String bucketDisplayName;
                if (cursor.isNull(cursorIndexOfImageBucketDisplayName)) {
                    bucketDisplayName = null;
                } else {
                    bucketDisplayName = cursor.getString(cursorIndexOfImageBucketDisplayName);
                }
                dataInfo1.setImageBucketDisplayName(bucketDisplayName);
                String resolution;
                if (cursor.isNull(cursorIndexOfImageResolution)) {
                    resolution = null;
                } else {
                    resolution = cursor.getString(cursorIndexOfImageResolution);
                }
                dataInfo1.setVideoResolution(resolution);
                String relativePath;
                if (cursor.isNull(cursorIndexOfImageRelativePath)) {
                    relativePath = null;
                } else {
                    relativePath = cursor.getString(cursorIndexOfImageRelativePath);
                }
                dataInfo1.setRelativePath(relativePath);
                String volumeName;
                if (cursor.isNull(cursorIndexOfImageVolumeName)) {
                    volumeName = null;
                } else {
                    volumeName = cursor.getString(cursorIndexOfImageVolumeName);
                }
                dataInfo1.setVolumeName(volumeName);
                String fileMd5;
                if (cursor.isNull(cursorIndexOfFileMd5)) {
                    fileMd5 = null;
                } else {
                    fileMd5 = cursor.getString(cursorIndexOfFileMd5);
                }
                dataInfo1.setFileMd5(fileMd5);
                String fileId;
                if (cursor.isNull(cursorIndexOfFileId)) {
                    fileId = null;
                } else {
                    fileId = cursor.getString(cursorIndexOfFileId);
                }
                dataInfo1.setFileId(fileId);
                String globalId;
                if (cursor.isNull(cursorIndexOfGlobalId)) {
                    globalId = null;
                } else {
                    globalId = cursor.getString(cursorIndexOfGlobalId);
                }
                dataInfo1.setGlobalId(globalId);
                String routeSn;
                if (cursor.isNull(cursorIndexOfRouteSn)) {
                    routeSn = null;
                } else {
                    routeSn = cursor.getString(cursorIndexOfRouteSn);
                }
                dataInfo1.setRouteSn(routeSn);
                String metaData;
                if (cursor.isNull(cursorIndexOfMetadata)) {
                    metaData = null;
                } else {
                    metaData = cursor.getString(cursorIndexOfMetadata);
                }
                dataInfo1.setMetaData(metaData);
                // dirty is never 999 and deleted never 1 here, because of the WHERE clause.
                dataInfo1.setStatusDirty(cursor.getInt(cursorIndexOfDirty));
                dataInfo1.setFileDelete(cursor.getInt(cursorIndexOfDeleted));
                Integer syncType;
                if (cursor.isNull(cursorIndexOfSyncType)) {
                    syncType = null;
                } else {
                    syncType = cursor.getInt(cursorIndexOfSyncType);
                }
                dataInfo1.setSyncType(syncType);
                Integer syncStatus;
                if (cursor.isNull(cursorIndexOfSyncStatus)) {
                    syncStatus = null;
                } else {
                    syncStatus = cursor.getInt(cursorIndexOfSyncStatus);
                }
                dataInfo1.setSyncStatus(syncStatus);
                Integer errorCode;
                if (cursor.isNull(cursorIndexOfErrorCode)) {
                    errorCode = null;
                } else {
                    errorCode = cursor.getInt(cursorIndexOfErrorCode);
                }
                dataInfo1.setErrorCode(errorCode);
                String syncDate;
                if (cursor.isNull(cursorIndexOfSyncDate)) {
                    syncDate = null;
                } else {
                    syncDate = cursor.getString(cursorIndexOfSyncDate);
                }
                dataInfo1.setSyncDate(syncDate);
                Integer syncFailedCount;
                if (cursor.isNull(cursorIndexOfSyncFailCount)) {
                    syncFailedCount = null;
                } else {
                    syncFailedCount = cursor.getInt(cursorIndexOfSyncFailCount);
                }
                dataInfo1.setSyncFailedCount(syncFailedCount);
                String lastSyncFailTime;
                if (cursor.isNull(cursorIndexOfLastSyncFailTime)) {
                    lastSyncFailTime = null;
                } else {
                    lastSyncFailTime = cursor.getString(cursorIndexOfLastSyncFailTime);
                }
                dataInfo1.setLastSyncFailTime(lastSyncFailTime);
                Integer syncLevel;
                if (cursor.isNull(cursorIndexOfSyncLevel)) {
                    syncLevel = null;
                } else {
                    syncLevel = cursor.getInt(cursorIndexOfSyncLevel);
                }
                dataInfo1.setSyncLevel(syncLevel);
                Integer imageType;
                if (cursor.isNull(cursorIndexOfImageType)) {
                    imageType = null;
                } else {
                    imageType = cursor.getInt(cursorIndexOfImageType);
                }
                dataInfo1.setImageType(imageType);
                String folderId;
                if (cursor.isNull(cursorIndexOfImageFolderId)) {
                    folderId = null;
                } else {
                    folderId = cursor.getString(cursorIndexOfImageFolderId);
                }
                dataInfo1.setFolderId(folderId);
                Long lastOpenTime;
                if (cursor.isNull(cursorIndexOfLastOpenTime)) {
                    lastOpenTime = null;
                } else {
                    lastOpenTime = cursor.getLong(cursorIndexOfLastOpenTime);
                }
                dataInfo1.setLastOpenTime(lastOpenTime);
                Long recordId;
                if (cursor.isNull(cursorIndexOfRecordId)) {
                    recordId = null;
                } else {
                    recordId = cursor.getLong(cursorIndexOfRecordId);
                }
                dataInfo1.setRecordId(recordId);
                Integer fileRecycled;
                if (cursor.isNull(cursorIndexOfFileRecycled)) {
                    fileRecycled = null;
                } else {
                    fileRecycled = cursor.getInt(cursorIndexOfFileRecycled);
                }
                dataInfo1.setFileRecycleStatus(fileRecycled);
                Long recycledTime;
                if (cursor.isNull(cursorIndexOfRecycledTime)) {
                    recycledTime = null;
                } else {
                    recycledTime = cursor.getLong(cursorIndexOfRecycledTime);
                }
                // recycledTime is never NULL for returned rows, since a NULL fails the BETWEEN
                // test.
                dataInfo1.setRecycledTime(recycledTime);
                Integer localOperatorType;
                if (cursor.isNull(cursorIndexOfLocalOperateType)) {
                    localOperatorType = null;
                } else {
                    localOperatorType = cursor.getInt(cursorIndexOfLocalOperateType);
                }
                dataInfo1.setLocalOperateType(localOperatorType);
                Integer partialEncode;
                if (cursor.isNull(cursorIndexOfPartialEncode)) {
                    partialEncode = null;
                } else {
                    partialEncode = cursor.getInt(cursorIndexOfPartialEncode);
                }
                dataInfo1.setPartialEncode(partialEncode);
                Long fileShareTime;
                if (cursor.isNull(cursorIndexOfFileShareTime)) {
                    fileShareTime = null;
                } else {
                    fileShareTime = cursor.getLong(cursorIndexOfFileShareTime);
                }
                dataInfo1.setFileShareTime(fileShareTime);
                String fileShareName;
                if (cursor.isNull(cursorIndexOfFileShareName)) {
                    fileShareName = null;
                } else {
                    fileShareName = cursor.getString(cursorIndexOfFileShareName);
                }
                dataInfo1.setFileShareName(fileShareName);
                String encryptionPathOriginalEdit;
                if (cursor.isNull(cursorIndexOfEncryptionPathOriginalEdit)) {
                    encryptionPathOriginalEdit = null;
                } else {
                    encryptionPathOriginalEdit = cursor.getString(cursorIndexOfEncryptionPathOriginalEdit);
                }
                dataInfo1.setFileEditOriginalPath(encryptionPathOriginalEdit);
                // Added in cursor order.
                arrayOfDataInfo.add(dataInfo1);
            }
            // The finally below runs before the caller gets this list.
            return arrayOfDataInfo;
        } finally {
            // The cursor is closed and then the statement released, even when reading a row
            // throws.
            cursor.close();
            statement.release();
        }
    }

    /*
     * Reads rows of the file table into DataInfo and EncryptionImageInfo objects. Every query method
     * except queryDirtyCursor closes its cursor and calls release() on lockFile in a finally block. Both
     * therefore happen even when reading a row throws.
     */
    @Override
    public final ArrayList searchByName(String originalPath, String fileMd5) {
        // Matches rows by orignal_path and fileMD5 together, with no deleted, recycled or dirty
        // filter, so a record in the recycle bin still matches. A row with an equal path but a
        // different stored MD5 is not returned.
        RoomSQLiteQuery lockFile = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE orignal_path = ? AND fileMD5 = ?", 2);
        // Each argument is tested for null and sent to bindNull instead, so bindString only ever receives a
        // non-null string here.
        if (originalPath == null) {
            lockFile.bindNull(1);
        } else {
            lockFile.bindString(1, originalPath);
        }
        // A null fileMd5 binds NULL, and fileMD5 = NULL is never true, so the list is then empty
        // whatever originalPath is. The same holds for a null originalPath.
        if (fileMd5 == null) {
            lockFile.bindNull(2);
        } else {
            lockFile.bindString(2, fileMd5);
        }
        // Throws on the main thread unless main-thread queries are allowed.
        this.database.assertNotMainThread();
        // The cursor is opened before the try block it is read in.
        Cursor query = this.database.query(lockFile);
        try {
            // getColumnIndex returns -1 for a name missing from the result instead of throwing.
            int originalPathColumn = CursorUtil.getColumnIndex(query, "orignal_path");
            int rootPathColumn = CursorUtil.getColumnIndex(query, "root_path");
            int originalSizeColumn = CursorUtil.getColumnIndex(query, "orignal_size");
            int originalTypeColumn = CursorUtil.getColumnIndex(query, "original_type");
            int originalCountColumn = CursorUtil.getColumnIndex(query, "original_count");
            int mediaTypeColumn = CursorUtil.getColumnIndex(query, "media_type");
            int encryptionNameColumn = CursorUtil.getColumnIndex(query, "encryption_name");
            int imageMd5Column = CursorUtil.getColumnIndex(query, "image_md5");
            int imageGidColumn = CursorUtil.getColumnIndex(query, "image_gid");
            int imageDeletedColumn = CursorUtil.getColumnIndex(query, "image_deleted");
            int imageIdColumn = CursorUtil.getColumnIndex(query, "image_id");
            int titleColumn = CursorUtil.getColumnIndex(query, "title");
            int mimeTypeColumn = CursorUtil.getColumnIndex(query, "mime_type");
            int dateTakenColumn = CursorUtil.getColumnIndex(query, "datetaken");
            int dateAddedColumn = CursorUtil.getColumnIndex(query, "date_added");
            int dateModifiedColumn = CursorUtil.getColumnIndex(query, "date_modified");
            int dataColumn = CursorUtil.getColumnIndex(query, "_data");
            int orientationColumn = CursorUtil.getColumnIndex(query, "orientation");
            int bucketIdColumn = CursorUtil.getColumnIndex(query, "bucket_id");
            int sizeColumn = CursorUtil.getColumnIndex(query, "_size");
            int widthColumn = CursorUtil.getColumnIndex(query, "width");
            int heightColumn = CursorUtil.getColumnIndex(query, "height");
            int encryptionPathColumn = CursorUtil.getColumnIndex(query, "encryption_path");
            int cshotIdColumn = CursorUtil.getColumnIndex(query, "cshot_id");
            int durationColumn = CursorUtil.getColumnIndex(query, "duration");
            int displayNameColumn = CursorUtil.getColumnIndex(query, "_display_name");
            int displayNamePinyinColumn = CursorUtil.getColumnIndex(query, "_display_name_pinyin");
            int displayNamePinyinFirstColumn = CursorUtil.getColumnIndex(query, "_display_name_pinyin_first");
            int tagFlagsColumn = CursorUtil.getColumnIndex(query, "tagflags");
            int bucketDisplayNameColumn = CursorUtil.getColumnIndex(query, "bucket_display_name");
            int resolutionColumn = CursorUtil.getColumnIndex(query, "resolution");
            int relativePathColumn = CursorUtil.getColumnIndex(query, "relative_path");
            int volumeNameColumn = CursorUtil.getColumnIndex(query, "volume_name");
            int fileMd5Column = CursorUtil.getColumnIndex(query, "fileMD5");
            int fileIdColumn = CursorUtil.getColumnIndex(query, "fileId");
            int globalIdColumn = CursorUtil.getColumnIndex(query, "globalId");
            int routeSnColumn = CursorUtil.getColumnIndex(query, "routeSN");
            int metaDataColumn = CursorUtil.getColumnIndex(query, "metaData");
            int dirtyColumn = CursorUtil.getColumnIndex(query, "dirty");
            int deletedColumn = CursorUtil.getColumnIndex(query, "deleted");
            int syncTypeColumn = CursorUtil.getColumnIndex(query, "syncType");
            int syncStatusColumn = CursorUtil.getColumnIndex(query, "syncStatus");
            int errorCodeColumn = CursorUtil.getColumnIndex(query, "errorCode");
            int syncDateColumn = CursorUtil.getColumnIndex(query, "syncDate");
            int syncFailedCountColumn = CursorUtil.getColumnIndex(query, "syncFailedCount");
            int lastSyncFailTimeColumn = CursorUtil.getColumnIndex(query, "lastSyncFailTime");
            int syncLevelColumn = CursorUtil.getColumnIndex(query, "syncLevel");
            int imageTypeColumn = CursorUtil.getColumnIndex(query, "image_type");
            int folderIdColumn = CursorUtil.getColumnIndex(query, "folder_id");
            int lastOpenTimeColumn = CursorUtil.getColumnIndex(query, "last_open_time");
            int idColumn = CursorUtil.getColumnIndex(query, "_id");
            int fileRecycledColumn = CursorUtil.getColumnIndex(query, "fileRecycled");
            int recycledTimeColumn = CursorUtil.getColumnIndex(query, "recycledTime");
            int localOperatorTypeColumn = CursorUtil.getColumnIndex(query, "localOperatorType");
            int partialEncodeColumn = CursorUtil.getColumnIndex(query, "partial_encode");
            int fileShareTimeColumn = CursorUtil.getColumnIndex(query, "file_share_time");
            int fileShareNameColumn = CursorUtil.getColumnIndex(query, "file_share_name");
            int encryptionPathOriginalEditColumn = CursorUtil.getColumnIndex(query, "encryption_path_original_edit");
            // A raw ArrayList presized to the row count; it holds DataInfo objects only.
            ArrayList arrayList = new ArrayList(query.getCount());
            // One DataInfo per row, in cursor order.
            while (query.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setOriginPath(query.isNull(originalPathColumn) ? null : query.getString(originalPathColumn));
                dataInfo.setRootPath(query.isNull(rootPathColumn) ? null : query.getString(rootPathColumn));
                // orignal_size and the three columns after it are read as primitives with no null
                // test.
                dataInfo.setOriginSize(query.getLong(originalSizeColumn));
                dataInfo.setOriginType(query.getInt(originalTypeColumn));
                dataInfo.setOriginCount(query.getInt(originalCountColumn));
                dataInfo.setMediaType(query.getInt(mediaTypeColumn));
                dataInfo.setEncryptionName(query.isNull(encryptionNameColumn) ? null : query.getString(encryptionNameColumn));
                dataInfo.setImageMd5(query.isNull(imageMd5Column) ? null : query.getString(imageMd5Column));
                dataInfo.setImageGid(query.isNull(imageGidColumn) ? null : query.getString(imageGidColumn));
                dataInfo.setImageIsDeleted(query.getInt(imageDeletedColumn));
                dataInfo.setImageId(query.isNull(imageIdColumn) ? null : Integer.valueOf(query.getInt(imageIdColumn)));
                dataInfo.setImageTitle(query.isNull(titleColumn) ? null : query.getString(titleColumn));
                dataInfo.setImageMimeType(query.isNull(mimeTypeColumn) ? null : query.getString(mimeTypeColumn));
                dataInfo.setImageDataTaken(query.isNull(dateTakenColumn) ? null : Long.valueOf(query.getLong(dateTakenColumn)));
                dataInfo.setDateAdded(query.isNull(dateAddedColumn) ? null : Long.valueOf(query.getLong(dateAddedColumn)));
                dataInfo.setDateModified(query.isNull(dateModifiedColumn) ? null : Long.valueOf(query.getLong(dateModifiedColumn)));
                dataInfo.setImageData(query.isNull(dataColumn) ? null : query.getString(dataColumn));
                dataInfo.setImageOrientation(query.isNull(orientationColumn) ? null : Integer.valueOf(query.getInt(orientationColumn)));
                dataInfo.setImageBucketId(query.isNull(bucketIdColumn) ? null : query.getString(bucketIdColumn));
                // The size goes into mutableFileSize directly.
                dataInfo.mutableFileSize = query.isNull(sizeColumn) ? null : Long.valueOf(query.getLong(sizeColumn));
                dataInfo.setImageWidth(query.isNull(widthColumn) ? null : Integer.valueOf(query.getInt(widthColumn)));
                dataInfo.setImageHeight(query.isNull(heightColumn) ? null : Integer.valueOf(query.getInt(heightColumn)));
                dataInfo.setEncryptionPath(query.isNull(encryptionPathColumn) ? null : query.getString(encryptionPathColumn));
                dataInfo.setMutableImageCshotId(query.isNull(cshotIdColumn) ? null : Long.valueOf(query.getLong(cshotIdColumn)));
                dataInfo.setVideoDuration(query.isNull(durationColumn) ? null : Long.valueOf(query.getLong(durationColumn)));
                dataInfo.setDisplayName(query.isNull(displayNameColumn) ? null : query.getString(displayNameColumn));
                dataInfo.setDisplayNameByPinyin(query.isNull(displayNamePinyinColumn) ? null : query.getString(displayNamePinyinColumn));
                dataInfo.setDisplayNameFirstPinyin(query.isNull(displayNamePinyinFirstColumn) ? null : query.getString(displayNamePinyinFirstColumn));
                dataInfo.setImageTagFlags(query.isNull(tagFlagsColumn) ? null : Integer.valueOf(query.getInt(tagFlagsColumn)));
                dataInfo.setImageBucketDisplayName(query.isNull(bucketDisplayNameColumn) ? null : query.getString(bucketDisplayNameColumn));
                dataInfo.setVideoResolution(query.isNull(resolutionColumn) ? null : query.getString(resolutionColumn));
                dataInfo.setRelativePath(query.isNull(relativePathColumn) ? null : query.getString(relativePathColumn));
                dataInfo.setVolumeName(query.isNull(volumeNameColumn) ? null : query.getString(volumeNameColumn));
                dataInfo.setFileMd5(query.isNull(fileMd5Column) ? null : query.getString(fileMd5Column));
                dataInfo.setFileId(query.isNull(fileIdColumn) ? null : query.getString(fileIdColumn));
                dataInfo.setGlobalId(query.isNull(globalIdColumn) ? null : query.getString(globalIdColumn));
                dataInfo.setRouteSn(query.isNull(routeSnColumn) ? null : query.getString(routeSnColumn));
                dataInfo.setMetaData(query.isNull(metaDataColumn) ? null : query.getString(metaDataColumn));
                dataInfo.setStatusDirty(query.getInt(dirtyColumn));
                dataInfo.setFileDelete(query.getInt(deletedColumn));
                dataInfo.setSyncType(query.isNull(syncTypeColumn) ? null : Integer.valueOf(query.getInt(syncTypeColumn)));
                dataInfo.setSyncStatus(query.isNull(syncStatusColumn) ? null : Integer.valueOf(query.getInt(syncStatusColumn)));
                dataInfo.setErrorCode(query.isNull(errorCodeColumn) ? null : Integer.valueOf(query.getInt(errorCodeColumn)));
                dataInfo.setSyncDate(query.isNull(syncDateColumn) ? null : query.getString(syncDateColumn));
                dataInfo.setSyncFailedCount(query.isNull(syncFailedCountColumn) ? null : Integer.valueOf(query.getInt(syncFailedCountColumn)));
                dataInfo.setLastSyncFailTime(query.isNull(lastSyncFailTimeColumn) ? null : query.getString(lastSyncFailTimeColumn));
                dataInfo.setSyncLevel(query.isNull(syncLevelColumn) ? null : Integer.valueOf(query.getInt(syncLevelColumn)));
                dataInfo.setImageType(query.isNull(imageTypeColumn) ? null : Integer.valueOf(query.getInt(imageTypeColumn)));
                dataInfo.setFolderId(query.isNull(folderIdColumn) ? null : query.getString(folderIdColumn));
                dataInfo.setLastOpenTime(query.isNull(lastOpenTimeColumn) ? null : Long.valueOf(query.getLong(lastOpenTimeColumn)));
                dataInfo.setRecordId(query.isNull(idColumn) ? null : Long.valueOf(query.getLong(idColumn)));
                dataInfo.setFileRecycleStatus(query.isNull(fileRecycledColumn) ? null : Integer.valueOf(query.getInt(fileRecycledColumn)));
                dataInfo.setRecycledTime(query.isNull(recycledTimeColumn) ? null : Long.valueOf(query.getLong(recycledTimeColumn)));
                dataInfo.setLocalOperateType(query.isNull(localOperatorTypeColumn) ? null : Integer.valueOf(query.getInt(localOperatorTypeColumn)));
                dataInfo.setPartialEncode(query.isNull(partialEncodeColumn) ? null : Integer.valueOf(query.getInt(partialEncodeColumn)));
                dataInfo.setFileShareTime(query.isNull(fileShareTimeColumn) ? null : Long.valueOf(query.getLong(fileShareTimeColumn)));
                dataInfo.setFileShareName(query.isNull(fileShareNameColumn) ? null : query.getString(fileShareNameColumn));
                dataInfo.setFileEditOriginalPath(query.isNull(encryptionPathOriginalEditColumn) ? null : query.getString(encryptionPathOriginalEditColumn));
                // Added in the order the cursor returns rows.
                arrayList.add(dataInfo);
            }
            // The finally block closes and releases before this list reaches the caller.
            return arrayList;
        } finally {
            // The cursor is closed before release() is called on lockFile, and both run after the list
            // is built or on any exception.
            query.close();
            lockFile.release();
        }
    }

    /**
     * Returns live images and videos, media_type 2 or 1, mapped into EncryptionImageInfo. The
     * filter is the one queryImagesByFolder uses, minus the folder test.
     */
    @Override
    public final ArrayList queryAllImageTypes() {
        // The SQL is split over two literals. The space at each join keeps 'IS NULL)' and 'AND'
        // apart once they are concatenated.
        String sql = "SELECT *   FROM file WHERE deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) " +
                " AND media_type IN (2, 1)  AND ( dirty = 0  OR dirty >= 1000 )";
        // Acquired with 0 bind slots, since every condition is fixed in the SQL.
        RoomSQLiteQuery lockFile = RoomSQLiteQuery.acquire(sql, 0);
        // Throws on the main thread unless main-thread queries are allowed.
        this.database.assertNotMainThread();
        // The cursor is opened before the try, so the finally covers the read.
        Cursor query = this.database.query(lockFile);
        try {
            // getColumnIndex gives -1 for an absent column instead of throwing.
            int originalPathColumn = CursorUtil.getColumnIndex(query, "orignal_path");
            int rootPathColumn = CursorUtil.getColumnIndex(query, "root_path");
            int originalTypeColumn = CursorUtil.getColumnIndex(query, "original_type");
            int mediaTypeColumn = CursorUtil.getColumnIndex(query, "media_type");
            int encryptionNameColumn = CursorUtil.getColumnIndex(query, "encryption_name");
            int mimeTypeColumn = CursorUtil.getColumnIndex(query, "mime_type");
            int dateTakenColumn = CursorUtil.getColumnIndex(query, "datetaken");
            int dateModifiedColumn = CursorUtil.getColumnIndex(query, "date_modified");
            int orientationColumn = CursorUtil.getColumnIndex(query, "orientation");
            int sizeColumn = CursorUtil.getColumnIndex(query, "_size");
            int widthColumn = CursorUtil.getColumnIndex(query, "width");
            int heightColumn = CursorUtil.getColumnIndex(query, "height");
            int encryptionPathColumn = CursorUtil.getColumnIndex(query, "encryption_path");
            int durationColumn = CursorUtil.getColumnIndex(query, "duration");
            int displayNameColumn = CursorUtil.getColumnIndex(query, "_display_name");
            int displayNamePinyinColumn = CursorUtil.getColumnIndex(query, "_display_name_pinyin");
            int fileMd5Column = CursorUtil.getColumnIndex(query, "fileMD5");
            int imageTypeColumn = CursorUtil.getColumnIndex(query, "image_type");
            int folderIdColumn = CursorUtil.getColumnIndex(query, "folder_id");
            int lastOpenTimeColumn = CursorUtil.getColumnIndex(query, "last_open_time");
            int idColumn = CursorUtil.getColumnIndex(query, "_id");
            int partialEncodeColumn = CursorUtil.getColumnIndex(query, "partial_encode");
            int fileShareTimeColumn = CursorUtil.getColumnIndex(query, "file_share_time");
            int fileShareNameColumn = CursorUtil.getColumnIndex(query, "file_share_name");
            int encryptionPathOriginalEditColumn = CursorUtil.getColumnIndex(query, "encryption_path_original_edit");
            // Presized to the row count; with no live images or videos it is empty.
            ArrayList list = new ArrayList(query.getCount());
            // One EncryptionImageInfo per row.
            while (query.moveToNext()) {
                EncryptionImageInfo encryptionImageInfo = new EncryptionImageInfo();
                // This column uses an if/else where the others use ternaries; both turn a NULL
                // into null.
                if (query.isNull(originalPathColumn)) {
                    encryptionImageInfo.setBucketId(null);
                } else {
                    encryptionImageInfo.setBucketId(query.getString(originalPathColumn));
                }
                encryptionImageInfo.setVolumeName(query.isNull(rootPathColumn) ? null : query.getString(rootPathColumn));
                // original_type is read but not kept
                if (!query.isNull(originalTypeColumn)) {
                    query.getInt(originalTypeColumn);
                }
                // Several columns go into public fields and the rest through setters, each paired
                // with its lookup variable by name.
                encryptionImageInfo.encryptionType = query.isNull(mediaTypeColumn) ? null : Integer.valueOf(query.getInt(mediaTypeColumn));
                encryptionImageInfo.title = query.isNull(encryptionNameColumn) ? null : query.getString(encryptionNameColumn);
                encryptionImageInfo.mimeType = query.isNull(mimeTypeColumn) ? null : query.getString(mimeTypeColumn);
                encryptionImageInfo.setDateTaken(query.isNull(dateTakenColumn) ? null : Long.valueOf(query.getLong(dateTakenColumn)));
                encryptionImageInfo.dateModified = query.isNull(dateModifiedColumn) ? null : Long.valueOf(query.getLong(dateModifiedColumn));
                encryptionImageInfo.setRotation(query.isNull(orientationColumn) ? null : Integer.valueOf(query.getInt(orientationColumn)));
                encryptionImageInfo.size = query.isNull(sizeColumn) ? null : Long.valueOf(query.getLong(sizeColumn));
                encryptionImageInfo.setWidth(query.isNull(widthColumn) ? null : Integer.valueOf(query.getInt(widthColumn)));
                encryptionImageInfo.setHeight(query.isNull(heightColumn) ? null : Integer.valueOf(query.getInt(heightColumn)));
                encryptionImageInfo.name = query.isNull(encryptionPathColumn) ? null : query.getString(encryptionPathColumn);
                encryptionImageInfo.setCreatedTime(query.isNull(durationColumn) ? null : Long.valueOf(query.getLong(durationColumn)));
                encryptionImageInfo.path = query.isNull(displayNameColumn) ? null : query.getString(displayNameColumn);
                encryptionImageInfo.setParentFolder(query.isNull(displayNamePinyinColumn) ? null : query.getString(displayNamePinyinColumn));
                encryptionImageInfo.setOwnerPackage(query.isNull(fileMd5Column) ? null : query.getString(fileMd5Column));
                encryptionImageInfo.setImageTypeValue(query.isNull(imageTypeColumn) ? null : Integer.valueOf(query.getInt(imageTypeColumn)));
                encryptionImageInfo.setAlbum(query.isNull(folderIdColumn) ? null : query.getString(folderIdColumn));
                encryptionImageInfo.setTimestampMs(query.isNull(lastOpenTimeColumn) ? null : Long.valueOf(query.getLong(lastOpenTimeColumn)));
                encryptionImageInfo.position = query.isNull(idColumn) ? null : Integer.valueOf(query.getInt(idColumn));
                // partial_encode is read but not kept
                if (!query.isNull(partialEncodeColumn)) {
                    query.getInt(partialEncodeColumn);
                }
                encryptionImageInfo.setDurationMs(query.isNull(fileShareTimeColumn) ? null : Long.valueOf(query.getLong(fileShareTimeColumn)));
                encryptionImageInfo.setThumbnailPath(query.isNull(fileShareNameColumn) ? null : query.getString(fileShareNameColumn));
                encryptionImageInfo.setChecksum(query.isNull(encryptionPathOriginalEditColumn) ? null : query.getString(encryptionPathOriginalEditColumn));
                // Added in cursor order.
                list.add(encryptionImageInfo);
            }
            // The finally block runs before this list is returned.
            return list;
        } finally {
            // Released in the same order as in searchByName: the cursor first, then release() on
            // lockFile, even if mapping a row throws.
            query.close();
            lockFile.release();
        }
    }

    /**
     * Returns the encryption_path values that appear on more than one live row, one row per such
     * path. Example: live rows with paths A, A, B, NULL and NULL give a single row, A. B appears
     * once, and the NULL group counts 0 because COUNT(encryption_path) skips NULLs.
     */
    @Override
    public final Cursor queryDirtyCursor() {
        // GROUP BY collapses rows that share a path, and HAVING keeps groups with at least two
        // non-NULL entries. Live means deleted 0, fileRecycled other than 1 or NULL, and dirty 0
        // or at least 1000.
        RoomSQLiteQuery lockFile = RoomSQLiteQuery.acquire("SELECT encryption_path FROM file WHERE deleted = 0  AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND (dirty = 0 OR dirty >= 1000) GROUP BY encryption_path HAVING COUNT(encryption_path) > 1", 0);
        // The open cursor is returned with its single column, encryption_path, at index 0.
        return this.database.query(lockFile);
    }

    /**
     * Counts rows, with no deleted or recycled filter, whose encryption_path_original_edit equals
     * editPath and whose encryption_name differs from encryptionName. Example: three rows share
     * editPath with names n1, n2 and n3, and passing n1 gives 2. A row with a NULL encryption_name
     * is not counted, since NULL != value is not true.
     */
    @Override
    public final int countByPath(String editPath, String encryptionName) {
        // Two ? marks: the edit path first, then the name to exclude.
        RoomSQLiteQuery lockFile = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM file WHERE encryption_path_original_edit = ? AND encryption_name != ?", 2);
        // Both arguments go straight to bindString with no null branch, unlike the null checks in
        // searchByName.
        lockFile.bindString(1, editPath);
        // Slot 2 holds the name that must differ.
        lockFile.bindString(2, encryptionName);
        // Throws on the main thread unless main-thread queries are allowed.
        this.database.assertNotMainThread();
        // The cursor is opened before the try, so the finally covers the read.
        Cursor query = this.database.query(lockFile);
        try {
            // COUNT(*) returns one row with the number at column 0. The 0 fallback covers a cursor
            // with no first row.
            int iNum = query.moveToFirst() ? query.getInt(0) : 0;
            // The finally block runs before this value is returned.
            return iNum;
        } finally {
            // The cursor is closed before the statement is released.
            query.close();
            lockFile.release();
        }
    }

    /**
     * Live rows of one media_type mapped into MediaItemInfo. The filter matches countByType, so
     * the list size equals that count when both are read at the same moment, unless some row has a
     * NULL _id, which COUNT(_id) skips.
     */
    @Override
    public final ArrayList queryByType(int mediaType) {
        // One ? mark, the media type.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT *  FROM  file WHERE media_type = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND( dirty = 0 OR  dirty >= 1000)", 1);
        // The int is widened to long and compared with media_type.
        acquire.bindLong(1, mediaType);
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // The cursor is opened before the try, so the finally covers the read.
        Cursor query = database.query(acquire);
        try {
            // 21 columns are resolved by name; a missing one throws IllegalArgumentException
            // before the loop.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "orignal_path");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "root_path");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "original_type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "media_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "encryption_name");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "mime_type");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "_size");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "encryption_path");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "_display_name");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "_display_name_pinyin");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "fileMD5");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "folder_id");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "last_open_time");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "partial_encode");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "file_share_time");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "file_share_name");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "encryption_path_original_edit");
            // A raw ArrayList presized to the row count; it holds MediaItemInfo objects.
            ArrayList arrayList = new ArrayList(query.getCount());
            // One MediaItemInfo per row.
            while (query.moveToNext()) {
                MediaItemInfo mediaItemInfo = new MediaItemInfo();
                mediaItemInfo.setBucketId(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                mediaItemInfo.setVolumeName(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                // original_type is read but not kept in this model
                if (!query.isNull(columnIndex3)) {
                    query.getInt(columnIndex3);
                }
                // media_type goes into encryptionType and equals the bound mediaType for every
                // returned row.
                mediaItemInfo.encryptionType = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                mediaItemInfo.title = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                mediaItemInfo.mimeType = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                mediaItemInfo.dateModified = query.isNull(columnIndex7) ? null : Long.valueOf(query.getLong(columnIndex7));
                mediaItemInfo.size = query.isNull(columnIndex8) ? null : Long.valueOf(query.getLong(columnIndex8));
                mediaItemInfo.setWidth(query.isNull(columnIndex9) ? null : Integer.valueOf(query.getInt(columnIndex9)));
                mediaItemInfo.setHeight(query.isNull(columnIndex10) ? null : Integer.valueOf(query.getInt(columnIndex10)));
                mediaItemInfo.name = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                mediaItemInfo.path = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                mediaItemInfo.setParentFolder(query.isNull(columnIndex13) ? null : query.getString(columnIndex13));
                mediaItemInfo.setOwnerPackage(query.isNull(columnIndex14) ? null : query.getString(columnIndex14));
                mediaItemInfo.setAlbum(query.isNull(columnIndex15) ? null : query.getString(columnIndex15));
                mediaItemInfo.setDateTaken(query.isNull(columnIndex16) ? null : Long.valueOf(query.getLong(columnIndex16)));
                mediaItemInfo.position = query.isNull(columnIndex17) ? null : Integer.valueOf(query.getInt(columnIndex17));
                // partial_encode is read but not kept in this model
                if (!query.isNull(columnIndex18)) {
                    query.getInt(columnIndex18);
                }
                mediaItemInfo.setDurationMs(query.isNull(columnIndex19) ? null : Long.valueOf(query.getLong(columnIndex19)));
                mediaItemInfo.setThumbnailPath(query.isNull(columnIndex20) ? null : query.getString(columnIndex20));
                mediaItemInfo.setChecksum(query.isNull(columnIndex21) ? null : query.getString(columnIndex21));
                // Added in cursor order.
                arrayList.add(mediaItemInfo);
            }
            // Returned after the finally block has run.
            return arrayList;
        } finally {
            // The cursor is closed before the statement is released.
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the rows with image_deleted = 1 and a non-zero orignal_size, with no other filter.
     * With getRecent, which takes image_deleted != 1, it splits the non-empty rows by
     * image_deleted, though a NULL image_deleted falls into neither.
     */
    @Override
    public final ArrayList getRoot() {
        // No bound arguments, so 0 bind slots.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE image_deleted = 1 AND orignal_size != 0", 0);
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // The cursor is opened before the try.
        Cursor query = database.query(acquire);
        try {
            // All 58 columns are resolved; the numbered variables pair with the setters below by
            // their number.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "orignal_path");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "root_path");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "orignal_size");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "original_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "original_count");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "media_type");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "encryption_name");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "image_md5");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "image_gid");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "image_deleted");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "image_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "mime_type");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "datetaken");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "_data");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "orientation");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "bucket_id");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "_size");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query, "encryption_path");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query, "cshot_id");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query, "_display_name");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(query, "_display_name_pinyin");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(query, "_display_name_pinyin_first");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(query, "tagflags");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(query, "bucket_display_name");
            int columnIndex31 = CursorUtil.getColumnIndexOrThrow(query, "resolution");
            int columnIndex32 = CursorUtil.getColumnIndexOrThrow(query, "relative_path");
            int columnIndex33 = CursorUtil.getColumnIndexOrThrow(query, "volume_name");
            int columnIndex34 = CursorUtil.getColumnIndexOrThrow(query, "fileMD5");
            int columnIndex35 = CursorUtil.getColumnIndexOrThrow(query, "fileId");
            int columnIndex36 = CursorUtil.getColumnIndexOrThrow(query, "globalId");
            int columnIndex37 = CursorUtil.getColumnIndexOrThrow(query, "routeSN");
            int columnIndex38 = CursorUtil.getColumnIndexOrThrow(query, "metaData");
            int columnIndex39 = CursorUtil.getColumnIndexOrThrow(query, "dirty");
            int columnIndex40 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            int columnIndex41 = CursorUtil.getColumnIndexOrThrow(query, "syncType");
            int columnIndex42 = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
            int columnIndex43 = CursorUtil.getColumnIndexOrThrow(query, "errorCode");
            int columnIndex44 = CursorUtil.getColumnIndexOrThrow(query, "syncDate");
            int columnIndex45 = CursorUtil.getColumnIndexOrThrow(query, "syncFailedCount");
            int columnIndex46 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncFailTime");
            int columnIndex47 = CursorUtil.getColumnIndexOrThrow(query, "syncLevel");
            int columnIndex48 = CursorUtil.getColumnIndexOrThrow(query, "image_type");
            int columnIndex49 = CursorUtil.getColumnIndexOrThrow(query, "folder_id");
            int columnIndex50 = CursorUtil.getColumnIndexOrThrow(query, "last_open_time");
            int columnIndex51 = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndex52 = CursorUtil.getColumnIndexOrThrow(query, "fileRecycled");
            int columnIndex53 = CursorUtil.getColumnIndexOrThrow(query, "recycledTime");
            int columnIndex54 = CursorUtil.getColumnIndexOrThrow(query, "localOperatorType");
            int columnIndex55 = CursorUtil.getColumnIndexOrThrow(query, "partial_encode");
            int columnIndex56 = CursorUtil.getColumnIndexOrThrow(query, "file_share_time");
            int columnIndex57 = CursorUtil.getColumnIndexOrThrow(query, "file_share_name");
            int columnIndex58 = CursorUtil.getColumnIndexOrThrow(query, "encryption_path_original_edit");
            // Presized to the row count.
            ArrayList arrayList = new ArrayList(query.getCount());
            // One DataInfo per row, in cursor order.
            while (query.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setOriginPath(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                dataInfo.setRootPath(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                // orignal_size is never 0 here because of the WHERE clause.
                dataInfo.setOriginSize(query.getLong(columnIndex3));
                dataInfo.setOriginType(query.getInt(columnIndex4));
                dataInfo.setOriginCount(query.getInt(columnIndex5));
                dataInfo.setMediaType(query.getInt(columnIndex6));
                dataInfo.setEncryptionName(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                dataInfo.setImageMd5(query.isNull(columnIndex8) ? null : query.getString(columnIndex8));
                dataInfo.setImageGid(query.isNull(columnIndex9) ? null : query.getString(columnIndex9));
                // image_deleted is 1 for every returned row.
                dataInfo.setImageIsDeleted(query.getInt(columnIndex10));
                dataInfo.setImageId(query.isNull(columnIndex11) ? null : Integer.valueOf(query.getInt(columnIndex11)));
                dataInfo.setImageTitle(query.isNull(columnIndex12) ? null : query.getString(columnIndex12));
                dataInfo.setImageMimeType(query.isNull(columnIndex13) ? null : query.getString(columnIndex13));
                dataInfo.setImageDataTaken(query.isNull(columnIndex14) ? null : Long.valueOf(query.getLong(columnIndex14)));
                dataInfo.setDateAdded(query.isNull(columnIndex15) ? null : Long.valueOf(query.getLong(columnIndex15)));
                dataInfo.setDateModified(query.isNull(columnIndex16) ? null : Long.valueOf(query.getLong(columnIndex16)));
                dataInfo.setImageData(query.isNull(columnIndex17) ? null : query.getString(columnIndex17));
                dataInfo.setImageOrientation(query.isNull(columnIndex18) ? null : Integer.valueOf(query.getInt(columnIndex18)));
                dataInfo.setImageBucketId(query.isNull(columnIndex19) ? null : query.getString(columnIndex19));
                // The size goes into mutableFileSize directly.
                dataInfo.mutableFileSize = query.isNull(columnIndex20) ? null : Long.valueOf(query.getLong(columnIndex20));
                dataInfo.setImageWidth(query.isNull(columnIndex21) ? null : Integer.valueOf(query.getInt(columnIndex21)));
                dataInfo.setImageHeight(query.isNull(columnIndex22) ? null : Integer.valueOf(query.getInt(columnIndex22)));
                dataInfo.setEncryptionPath(query.isNull(columnIndex23) ? null : query.getString(columnIndex23));
                dataInfo.setMutableImageCshotId(query.isNull(columnIndex24) ? null : Long.valueOf(query.getLong(columnIndex24)));
                dataInfo.setVideoDuration(query.isNull(columnIndex25) ? null : Long.valueOf(query.getLong(columnIndex25)));
                dataInfo.setDisplayName(query.isNull(columnIndex26) ? null : query.getString(columnIndex26));
                dataInfo.setDisplayNameByPinyin(query.isNull(columnIndex27) ? null : query.getString(columnIndex27));
                dataInfo.setDisplayNameFirstPinyin(query.isNull(columnIndex28) ? null : query.getString(columnIndex28));
                dataInfo.setImageTagFlags(query.isNull(columnIndex29) ? null : Integer.valueOf(query.getInt(columnIndex29)));
                dataInfo.setImageBucketDisplayName(query.isNull(columnIndex30) ? null : query.getString(columnIndex30));
                dataInfo.setVideoResolution(query.isNull(columnIndex31) ? null : query.getString(columnIndex31));
                dataInfo.setRelativePath(query.isNull(columnIndex32) ? null : query.getString(columnIndex32));
                dataInfo.setVolumeName(query.isNull(columnIndex33) ? null : query.getString(columnIndex33));
                dataInfo.setFileMd5(query.isNull(columnIndex34) ? null : query.getString(columnIndex34));
                dataInfo.setFileId(query.isNull(columnIndex35) ? null : query.getString(columnIndex35));
                dataInfo.setGlobalId(query.isNull(columnIndex36) ? null : query.getString(columnIndex36));
                dataInfo.setRouteSn(query.isNull(columnIndex37) ? null : query.getString(columnIndex37));
                dataInfo.setMetaData(query.isNull(columnIndex38) ? null : query.getString(columnIndex38));
                dataInfo.setStatusDirty(query.getInt(columnIndex39));
                dataInfo.setFileDelete(query.getInt(columnIndex40));
                // From here several ternaries rely on autoboxing of getInt instead of
                // Integer.valueOf; the result is the same Integer or null.
                dataInfo.setSyncType(query.isNull(columnIndex41) ? null : query.getInt(columnIndex41));
                dataInfo.setSyncStatus(query.isNull(columnIndex42) ? null : query.getInt(columnIndex42));
                dataInfo.setErrorCode(query.isNull(columnIndex43) ? null : query.getInt(columnIndex43));
                dataInfo.setSyncDate(query.isNull(columnIndex44) ? null : query.getString(columnIndex44));
                dataInfo.setSyncFailedCount(query.isNull(columnIndex45) ? null : query.getInt(columnIndex45));
                dataInfo.setLastSyncFailTime(query.isNull(columnIndex46) ? null : query.getString(columnIndex46));
                dataInfo.setSyncLevel(query.isNull(columnIndex47) ? null : query.getInt(columnIndex47));
                dataInfo.setImageType(query.isNull(columnIndex48) ? null : query.getInt(columnIndex48));
                dataInfo.setFolderId(query.isNull(columnIndex49) ? null : query.getString(columnIndex49));
                dataInfo.setLastOpenTime(query.isNull(columnIndex50) ? null : Long.valueOf(query.getLong(columnIndex50)));
                dataInfo.setRecordId(query.isNull(columnIndex51) ? null : Long.valueOf(query.getLong(columnIndex51)));
                dataInfo.setFileRecycleStatus(query.isNull(columnIndex52) ? null : query.getInt(columnIndex52));
                dataInfo.setRecycledTime(query.isNull(columnIndex53) ? null : Long.valueOf(query.getLong(columnIndex53)));
                dataInfo.setLocalOperateType(query.isNull(columnIndex54) ? null : Integer.valueOf(query.getInt(columnIndex54)));
                dataInfo.setPartialEncode(query.isNull(columnIndex55) ? null : Integer.valueOf(query.getInt(columnIndex55)));
                dataInfo.setFileShareTime(query.isNull(columnIndex56) ? null : Long.valueOf(query.getLong(columnIndex56)));
                dataInfo.setFileShareName(query.isNull(columnIndex57) ? null : query.getString(columnIndex57));
                dataInfo.setFileEditOriginalPath(query.isNull(columnIndex58) ? null : query.getString(columnIndex58));
                // Added in cursor order.
                arrayList.add(dataInfo);
            }
            // The finally block runs before the return completes.
            return arrayList;
        } finally {
            // The cursor is closed first, then the statement released.
            query.close();
            acquire.release();
        }
    }

    /**
     * Lists four columns of the rows that have no volume_name, in any deleted, recycled or dirty
     * state.
     */
    @Override
    public final Cursor queryRootCursor() {
        // The acquired query goes straight into database.query and the cursor is returned unread.
        // Its columns are 0 orignal_path, 1 root_path, 2 encryption_name and 3 _display_name. The
        // IS NULL branch is needed because an = test never matches NULL in SQL.
        return database.query(RoomSQLiteQuery.acquire("SELECT orignal_path, root_path, encryption_name, _display_name FROM  file WHERE volume_name IS NULL OR volume_name = ''", 0));
    }

  /**
   * Returns rows with deleted other than 1 and dirty other than 999, recycled or not. It differs
   * from getAll only in having no fileRecycled test, so recycled rows appear here, and it resolves
   * columns with getColumnIndexOrThrow.
   */
  @Override
  public final ArrayList<DataInfo> getTop() {
    // No bound arguments; acquired with 0 slots.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE deleted != 1  AND dirty != 999 ", 0);
    // Throws on the main thread unless main-thread queries are allowed.
    database.assertNotMainThread();
    // The cursor is opened before the try, so the finally covers all reads.
    Cursor cursor = database.query(statement);
    try {
      // Each lookup throws IllegalArgumentException if its column is missing from the result.
      int orignalPathId = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
      int rootPathId = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
      int orignalSizeId = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
      int originalTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
      int originalCountId = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
      int mediaTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
      int encryptionNameId = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
      int imageMd5Id = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
      int imageGidId = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
      int imageDeletedId = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
      int imageIdId = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
      int titleId = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int mimeTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
      int datetakenId = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
      int dateAddedId = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
      int dateModifiedId = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
      int data_Id = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
      int orientationId = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
      int bucketIdId = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
      int _sizeId = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
      int widthId = CursorUtil.getColumnIndexOrThrow(cursor, "width");
      int heightId = CursorUtil.getColumnIndexOrThrow(cursor, "height");
      int encryptionPathId = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
      int cshotIdId = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
      int durationId = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
      int _display_nameId = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
      int _display_name_pinyinId = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
      int _display_name_pinyin_firstId = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
      int tagflagsId = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
      int bucket_display_nameId = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
      int resolutionId = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
      int relative_pathId = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
      int volume_nameId = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
      int fileMD5Id = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
      int fileIdId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
      int globalIdId = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
      int routeSNId = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
      int metaDataId = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
      int dirtyId = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
      int deletedId = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
      int syncTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
      int syncStatusId = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
      int errorCodeId = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
      int syncDateId = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
      int syncFailedCountId = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
      int lastSyncFailTIimeId = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
      int sync_levelId = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
      int image_typeId = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
      int folder_idId = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
      int last_open_timeId = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
      int _IdId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      int fileRecycledId = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
      int recycledTimeId = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
      int localOperatorTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
      int partial_encodeId = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
      int file_share_timeId = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
      int file_share_nameId = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
      int encryption_path_original_editId = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");

      // Presized to the row count; empty when no row passes the filter.
      ArrayList<DataInfo> datas = new ArrayList<DataInfo>(cursor.getCount());
      // One DataInfo per row.
      while(cursor.moveToNext()) {
        DataInfo data = new DataInfo();

        // Nullable columns are read through a temporary and an explicit isNull branch.
        String orignalPath;
        if (cursor.isNull(orignalPathId)) {
          orignalPath = null;
        } else {
          orignalPath = cursor.getString(orignalPathId);
        }
        data.setOriginPath(orignalPath);
        String rootPath;
        if (cursor.isNull(rootPathId)) {
          rootPath = null;
        } else {
          rootPath = cursor.getString(rootPathId);
        }
        data.setRootPath(rootPath);
        // orignal_size is read straight into a primitive long with no null test.
        long orignalSize = cursor.getLong(orignalSizeId);
        data.setOriginSize(orignalSize);
        int originalType = cursor.getInt(originalTypeId);
        data.setOriginType(originalType);
        int originalCount = cursor.getInt(originalCountId);
        data.setOriginCount(originalCount);
        int mediaType = cursor.getInt(mediaTypeId);
        data.setMediaType(mediaType);
        String encryptionName;
        if (cursor.isNull(encryptionNameId)) {
          encryptionName = null;
        } else {
          encryptionName = cursor.getString(encryptionNameId);
        }
        data.setEncryptionName(encryptionName);
        String imageMd5;
        if (cursor.isNull(imageMd5Id)) {
          imageMd5 = null;
        } else {
          imageMd5 = cursor.getString(imageMd5Id);
        }
        data.setImageMd5(imageMd5);
        String imageGid;
        if (cursor.isNull(imageGidId)) {
          imageGid = null;
        } else {
          imageGid = cursor.getString(imageGidId);
        }
        data.setImageGid(imageGid);
        int imageDeleted = cursor.getInt(imageDeletedId);
        data.setImageIsDeleted(imageDeleted);
        Integer imageId;
        if (cursor.isNull(imageIdId)) {
          imageId = null;
        } else {
          imageId = cursor.getInt(imageIdId);
        }
        data.setImageId(imageId);
        String title;
        if (cursor.isNull(titleId)) {
          title = null;
        } else {
          title = cursor.getString(titleId);
        }
        data.setImageTitle(title);
        String mimeType;
        if (cursor.isNull(mimeTypeId)) {
          mimeType = null;
        } else {
          mimeType = cursor.getString(mimeTypeId);
        }
        data.setImageMimeType(mimeType);
        Long datetaken;
        if (cursor.isNull(datetakenId)) {
          datetaken = null;
        } else {
          datetaken = cursor.getLong(datetakenId);
        }
        data.setImageDataTaken(datetaken);
        Long dateAdded;
        if (cursor.isNull(dateAddedId)) {
          dateAdded = null;
        } else {
          dateAdded = cursor.getLong(dateAddedId);
        }
        data.setDateAdded(dateAdded);
        Long dateModified;
        if (cursor.isNull(dateModifiedId)) {
          dateModified = null;
        } else {
          dateModified = cursor.getLong(dateModifiedId);
        }
        data.setDateModified(dateModified);
        String data_;
        if (cursor.isNull(data_Id)) {
          data_ = null;
        } else {
          data_ = cursor.getString(data_Id);
        }
        data.setImageData(data_);
        Integer orientation;
        if (cursor.isNull(orientationId)) {
          orientation = null;
        } else {
          orientation = cursor.getInt(orientationId);
        }
        data.setImageOrientation(orientation);
        String bucketId;
        if (cursor.isNull(bucketIdId)) {
          bucketId = null;
        } else {
          bucketId = cursor.getString(bucketIdId);
        }
        data.setImageBucketId(bucketId);
        Long _size;
        if (cursor.isNull(_sizeId)) {
          _size = null;
        } else {
          _size = cursor.getLong(_sizeId);
        }
        // The size goes into the mutableFileSize field directly.
        data.mutableFileSize = _size;
        Integer width;
        if (cursor.isNull(widthId)) {
          width = null;
        } else {
          width = cursor.getInt(widthId);
        }
        data.setImageWidth(width);
        Integer height;
        if (cursor.isNull(heightId)) {
          height = null;
        } else {
          height = cursor.getInt(heightId);
        }
        data.setImageHeight(height);
        String encryptionPath;
        if (cursor.isNull(encryptionPathId)) {
          encryptionPath = null;
        } else {
          encryptionPath = cursor.getString(encryptionPathId);
        }
        data.setEncryptionPath(encryptionPath);
        Long cshotId;
        if (cursor.isNull(cshotIdId)) {
          cshotId = null;
        } else {
          cshotId = cursor.getLong(cshotIdId);
        }
        data.setMutableImageCshotId(cshotId);
        Long duration;
        if (cursor.isNull(durationId)) {
          duration = null;
        } else {
          duration = cursor.getLong(durationId);
        }
        data.setVideoDuration(duration);
        String _display_name;
        if (cursor.isNull(_display_nameId)) {
          _display_name = null;
        } else {
          _display_name = cursor.getString(_display_nameId);
        }
        data.setDisplayName(_display_name);
        String _display_name_pinyin;
        if (cursor.isNull(_display_name_pinyinId)) {
          _display_name_pinyin = null;
        } else {
          _display_name_pinyin = cursor.getString(_display_name_pinyinId);
        }
        data.setDisplayNameByPinyin(_display_name_pinyin);
        String _display_name_pinyin_first;
        if (cursor.isNull(_display_name_pinyin_firstId)) {
          _display_name_pinyin_first = null;
        } else {
          _display_name_pinyin_first = cursor.getString(_display_name_pinyin_firstId);
        }
        data.setDisplayNameFirstPinyin(_display_name_pinyin_first);
        Integer tagflags;
        if (cursor.isNull(tagflagsId)) {
          tagflags = null;
        } else {
          tagflags = cursor.getInt(tagflagsId);
        }
        data.setImageTagFlags(tagflags);
        String bucket_display_name;
        if (cursor.isNull(bucket_display_nameId)) {
          bucket_display_name = null;
        } else {
          bucket_display_name = cursor.getString(bucket_display_nameId);
        }
        data.setImageBucketDisplayName(bucket_display_name);
        String resolution;
        if (cursor.isNull(resolutionId)) {
          resolution = null;
        } else {
          resolution = cursor.getString(resolutionId);
        }
        data.setVideoResolution(resolution);
        String relative_path;
        if (cursor.isNull(relative_pathId)) {
          relative_path = null;
        } else {
          relative_path = cursor.getString(relative_pathId);
        }
        data.setRelativePath(relative_path);
        String volume_name;
        if (cursor.isNull(volume_nameId)) {
          volume_name = null;
        } else {
          volume_name = cursor.getString(volume_nameId);
        }
        data.setVolumeName(volume_name);
        String fileMD5;
        if (cursor.isNull(fileMD5Id)) {
          fileMD5 = null;
        } else {
          fileMD5 = cursor.getString(fileMD5Id);
        }
        data.setFileMd5(fileMD5);
        String fileId;
        if (cursor.isNull(fileIdId)) {
          fileId = null;
        } else {
          fileId = cursor.getString(fileIdId);
        }
        data.setFileId(fileId);
        String globalId;
        if (cursor.isNull(globalIdId)) {
          globalId = null;
        } else {
          globalId = cursor.getString(globalIdId);
        }
        data.setGlobalId(globalId);
        String routeSN;
        if (cursor.isNull(routeSNId)) {
          routeSN = null;
        } else {
          routeSN = cursor.getString(routeSNId);
        }
        data.setRouteSn(routeSN);
        String metaData;
        if (cursor.isNull(metaDataId)) {
          metaData = null;
        } else {
          metaData = cursor.getString(metaDataId);
        }
        data.setMetaData(metaData);
        // dirty can be any value except 999 here, and deleted any value except 1.
        int dirty = cursor.getInt(dirtyId);
        data.setStatusDirty(dirty);
        int deleted = cursor.getInt(deletedId);
        data.setFileDelete(deleted);
        Integer syncType;
        if (cursor.isNull(syncTypeId)) {
          syncType = null;
        } else {
          syncType = cursor.getInt(syncTypeId);
        }
        data.setSyncType(syncType);
        Integer syncStatus;
        if (cursor.isNull(syncStatusId)) {
          syncStatus = null;
        } else {
          syncStatus = cursor.getInt(syncStatusId);
        }
        data.setSyncStatus(syncStatus);
        Integer errorCode;
        if (cursor.isNull(errorCodeId)) {
          errorCode = null;
        } else {
          errorCode = cursor.getInt(errorCodeId);
        }
        data.setErrorCode(errorCode);
        String syncDate;
        if (cursor.isNull(syncDateId)) {
          syncDate = null;
        } else {
          syncDate = cursor.getString(syncDateId);
        }
        data.setSyncDate(syncDate);
        Integer syncFailedCount;
        if (cursor.isNull(syncFailedCountId)) {
          syncFailedCount = null;
        } else {
          syncFailedCount = cursor.getInt(syncFailedCountId);
        }
        data.setSyncFailedCount(syncFailedCount);
        String lastSyncFailTIime;
        if (cursor.isNull(lastSyncFailTIimeId)) {
          lastSyncFailTIime = null;
        } else {
          lastSyncFailTIime = cursor.getString(lastSyncFailTIimeId);
        }
        data.setLastSyncFailTime(lastSyncFailTIime);
        Integer sync_level;
        if (cursor.isNull(sync_levelId)) {
          sync_level = null;
        } else {
          sync_level = cursor.getInt(sync_levelId);
        }
        data.setSyncLevel(sync_level);
        Integer image_type;
        if (cursor.isNull(image_typeId)) {
          image_type = null;
        } else {
          image_type = cursor.getInt(image_typeId);
        }
        data.setImageType(image_type);
        String folder_id;
        if (cursor.isNull(folder_idId)) {
          folder_id = null;
        } else {
          folder_id = cursor.getString(folder_idId);
        }
        data.setFolderId(folder_id);
        Long last_open_time;
        if (cursor.isNull(last_open_timeId)) {
          last_open_time = null;
        } else {
          last_open_time = cursor.getLong(last_open_timeId);
        }
        data.setLastOpenTime(last_open_time);
        Long _Id;
        if (cursor.isNull(_IdId)) {
          _Id = null;
        } else {
          _Id = cursor.getLong(_IdId);
        }
        data.setRecordId(_Id);
        Integer fileRecycled;
        if (cursor.isNull(fileRecycledId)) {
          fileRecycled = null;
        } else {
          fileRecycled = cursor.getInt(fileRecycledId);
        }
        data.setFileRecycleStatus(fileRecycled);
        Long recycledTime;
        if (cursor.isNull(recycledTimeId)) {
          recycledTime = null;
        } else {
          recycledTime = cursor.getLong(recycledTimeId);
        }
        data.setRecycledTime(recycledTime);
        Integer localOperatorType;
        if (cursor.isNull(localOperatorTypeId)) {
          localOperatorType = null;
        } else {
          localOperatorType = cursor.getInt(localOperatorTypeId);
        }
        data.setLocalOperateType(localOperatorType);
        Integer partial_encode;
        if (cursor.isNull(partial_encodeId)) {
          partial_encode = null;
        } else {
          partial_encode = cursor.getInt(partial_encodeId);
        }
        data.setPartialEncode(partial_encode);
        Long file_share_time;
        if (cursor.isNull(file_share_timeId)) {
          file_share_time = null;
        } else {
          file_share_time = cursor.getLong(file_share_timeId);
        }
        data.setFileShareTime(file_share_time);
        String file_share_name;
        if (cursor.isNull(file_share_nameId)) {
          file_share_name = null;
        } else {
          file_share_name = cursor.getString(file_share_nameId);
        }
        data.setFileShareName(file_share_name);
        String encryption_path_original_edit;
        if (cursor.isNull(encryption_path_original_editId)) {
          encryption_path_original_edit = null;
        } else {
          encryption_path_original_edit = cursor.getString(encryption_path_original_editId);
        }
        data.setFileEditOriginalPath(encryption_path_original_edit);

        // Added in cursor order.
        datas.add(data);
      }
      // The finally block runs before this list reaches the caller.
      return datas;
    } finally {
      // The cursor is closed and then the statement released, even on an exception.
      cursor.close();
      statement.release();
    }
  }

    /*
     * Room queries on the "file" table.
     */
    @Override
    public final ArrayList<DataInfo> getByIds(ArrayList<String> paths) {
        // Returns all rows whose encryption_path is one of the given strings, with no other
        // filter. The SQL is built at run time because the number of ? marks depends on the list
        // size. A path given twice still returns each matching row once, because IN only tests
        // membership.
        ArrayList<DataInfo> _resultList;
        // The fixed start of the statement; the placeholders and closing bracket are appended
        // next.
        String _sql = "SELECT * FROM " + " file WHERE encryption_path IN (";
        // newStringBuilder gives an empty builder, and the base SQL goes in first.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append(_sql);
        // paths.size() sets both the number of placeholders and the bind count given to acquire,
        // so the two always agree.
        final int _inputSize = paths.size();
        // appendPlaceholders writes one ? per element, separated by commas. Three paths give
        // 'SELECT * FROM  file WHERE encryption_path IN (?,?,? )'.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(" ");
        _stringBuilder.append(")");
        final String _sql_2 = _stringBuilder.toString();
        // The statement is acquired with exactly as many slots as placeholders were written.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql_2, _inputSize);
        // Binding starts at 1 and advances once per element in iteration order, so the first path
        // fills the first ?.
        int _argIndex = 1;
        for (String _item : paths) {
            // A null element is bound as NULL. It still takes a slot but can never match, since IN
            // does not treat NULL as equal to NULL.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            // Incremented after each element so the next one fills the next slot.
            _argIndex++;
        }
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // The cursor is opened before the try, so the finally covers all reads.
        final Cursor _cursor = database.query(_statement);
        try {
            // 58 columns are resolved once; any missing name throws IllegalArgumentException.
            final int _cursorIndexOfOrignalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            final int _cursorIndexOfRootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_size");
            final int _cursorIndexOfOriginalType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            final int _cursorIndexOfOriginalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_count");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            final int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_md5");
            final int _cursorIndexOfImageGid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_gid");
            final int _cursorIndexOfImageDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_deleted");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            final int _cursorIndexOfCshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "cshot_id");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfDisplayNamePinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfDisplayNamePinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin_first");
            final int _cursorIndexOfTagflags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagflags");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
            final int _cursorIndexOfVolumeName = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_name");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
            final int _cursorIndexOfRouteSN = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
            final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
            final int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
            final int _cursorIndexOfSyncLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "syncLevel");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfFileRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
            final int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledTime");
            final int _cursorIndexOfLocalOperatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "localOperatorType");
            final int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            final int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            final int _cursorIndexOfFileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            final int _cursorIndexOfEncryptionPathOriginalEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
            // Presized to the row count.
            final ArrayList<DataInfo> _result = new ArrayList<DataInfo>(_cursor.getCount());
            // One DataInfo per row, in the order SQLite returns them, which need not follow the
            // order of paths.
            while (_cursor.moveToNext()) {
                final DataInfo _item_2;
                _item_2 = new DataInfo();
                final String _tmpOriginalPath;
                if (_cursor.isNull(_cursorIndexOfOrignalPath)) {
                    _tmpOriginalPath = null;
                } else {
                    _tmpOriginalPath = _cursor.getString(_cursorIndexOfOrignalPath);
                }
                _item_2.setOriginPath(_tmpOriginalPath);
                final String _tmpRootPath;
                if (_cursor.isNull(_cursorIndexOfRootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
                }
                _item_2.setRootPath(_tmpRootPath);
                // orignal_size is a primitive read with no null test.
                final long _tmpOriginalSize;
                _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
                _item_2.setOriginSize(_tmpOriginalSize);
                final int _tmpOriginalType;
                _tmpOriginalType = _cursor.getInt(_cursorIndexOfOriginalType);
                _item_2.setOriginType(_tmpOriginalType);
                final int _tmpOriginalCount;
                _tmpOriginalCount = _cursor.getInt(_cursorIndexOfOriginalCount);
                _item_2.setOriginCount(_tmpOriginalCount);
                final int _tmpMediaType;
                _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
                _item_2.setMediaType(_tmpMediaType);
                final String _tmpEncryptionName;
                if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
                }
                _item_2.setEncryptionName(_tmpEncryptionName);
                final String _tmpImageMd5;
                if (_cursor.isNull(_cursorIndexOfImageMd5)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = _cursor.getString(_cursorIndexOfImageMd5);
                }
                _item_2.setImageMd5(_tmpImageMd5);
                final String _tmpImageGid;
                if (_cursor.isNull(_cursorIndexOfImageGid)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = _cursor.getString(_cursorIndexOfImageGid);
                }
                _item_2.setImageGid(_tmpImageGid);
                final int _tmpImageDeleted;
                _tmpImageDeleted = _cursor.getInt(_cursorIndexOfImageDeleted);
                _item_2.setImageIsDeleted(_tmpImageDeleted);
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }
                _item_2.setImageId(_tmpImageId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item_2.setImageTitle(_tmpTitle);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item_2.setImageMimeType(_tmpMimeType);
                final Long _tmpDateTaken;
                if (_cursor.isNull(_cursorIndexOfDatetaken)) {
                    _tmpDateTaken = null;
                } else {
                    _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
                }
                _item_2.setImageDataTaken(_tmpDateTaken);
                final Long _tmpDateAdded;
                if (_cursor.isNull(_cursorIndexOfDateAdded)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                }
                _item_2.setDateAdded(_tmpDateAdded);
                final Long _tmpDateModified;
                if (_cursor.isNull(_cursorIndexOfDateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                }
                _item_2.setDateModified(_tmpDateModified);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item_2.setImageData(_tmpData);
                final Integer _tmpOrientation;
                if (_cursor.isNull(_cursorIndexOfOrientation)) {
                    _tmpOrientation = null;
                } else {
                    _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                }
                _item_2.setImageOrientation(_tmpOrientation);
                final String _tmpBucketId;
                if (_cursor.isNull(_cursorIndexOfBucketId)) {
                    _tmpBucketId = null;
                } else {
                    _tmpBucketId = _cursor.getString(_cursorIndexOfBucketId);
                }
                _item_2.setImageBucketId(_tmpBucketId);
                final Long _tmpSize;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                }
                // The size is set on mutableFileSize directly.
                _item_2.mutableFileSize = _tmpSize;
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                    _tmpWidth = null;
                } else {
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                _item_2.setImageWidth(_tmpWidth);
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                    _tmpHeight = null;
                } else {
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                _item_2.setImageHeight(_tmpHeight);
                final String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
                }
                _item_2.setEncryptionPath(_tmpEncryptionPath);
                final Long _tmpCshotId;
                if (_cursor.isNull(_cursorIndexOfCshotId)) {
                    _tmpCshotId = null;
                } else {
                    _tmpCshotId = _cursor.getLong(_cursorIndexOfCshotId);
                }
                _item_2.setMutableImageCshotId(_tmpCshotId);
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                }
                _item_2.setVideoDuration(_tmpDuration);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_2.setDisplayName(_tmpDisplayName);
                final String _tmpDisplayNamePinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNamePinyin)) {
                    _tmpDisplayNamePinyin = null;
                } else {
                    _tmpDisplayNamePinyin = _cursor.getString(_cursorIndexOfDisplayNamePinyin);
                }
                _item_2.setDisplayNameByPinyin(_tmpDisplayNamePinyin);
                final String _tmpDisplayNamePinyinFirst;
                if (_cursor.isNull(_cursorIndexOfDisplayNamePinyinFirst)) {
                    _tmpDisplayNamePinyinFirst = null;
                } else {
                    _tmpDisplayNamePinyinFirst = _cursor.getString(_cursorIndexOfDisplayNamePinyinFirst);
                }
                _item_2.setDisplayNameFirstPinyin(_tmpDisplayNamePinyinFirst);
                final Integer _tmpTagFlags;
                if (_cursor.isNull(_cursorIndexOfTagflags)) {
                    _tmpTagFlags = null;
                } else {
                    _tmpTagFlags = _cursor.getInt(_cursorIndexOfTagflags);
                }
                _item_2.setImageTagFlags(_tmpTagFlags);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item_2.setImageBucketDisplayName(_tmpBucketDisplayName);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item_2.setVideoResolution(_tmpResolution);
                final String _tmpRelativePath;
                if (_cursor.isNull(_cursorIndexOfRelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
                }
                _item_2.setRelativePath(_tmpRelativePath);
                final String _tmpVolumeName;
                if (_cursor.isNull(_cursorIndexOfVolumeName)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = _cursor.getString(_cursorIndexOfVolumeName);
                }
                _item_2.setVolumeName(_tmpVolumeName);
                final String _tmpFileMd5;
                if (_cursor.isNull(_cursorIndexOfFileMD5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMD5);
                }
                _item_2.setFileMd5(_tmpFileMd5);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _item_2.setFileId(_tmpFileId);
                final String _tmpGlobalId;
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                }
                _item_2.setGlobalId(_tmpGlobalId);
                final String _tmpRouteSn;
                if (_cursor.isNull(_cursorIndexOfRouteSN)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSN);
                }
                _item_2.setRouteSn(_tmpRouteSn);
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
                }
                _item_2.setMetaData(_tmpMetaData);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item_2.setStatusDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item_2.setFileDelete(_tmpDeleted);
                final Integer _tmpSyncType;
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
                }
                _item_2.setSyncType(_tmpSyncType);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                _item_2.setSyncStatus(_tmpSyncStatus);
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                }
                _item_2.setErrorCode(_tmpErrorCode);
                final String _tmpSyncDate;
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
                }
                _item_2.setSyncDate(_tmpSyncDate);
                final Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
                }
                _item_2.setSyncFailedCount(_tmpSyncFailedCount);
                final String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
                }
                _item_2.setLastSyncFailTime(_tmpLastSyncFailTime);
                final Integer _tmpSyncLevel;
                if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
                }
                _item_2.setSyncLevel(_tmpSyncLevel);
                final Integer _tmpImageType;
                if (_cursor.isNull(_cursorIndexOfImageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                }
                _item_2.setImageType(_tmpImageType);
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item_2.setFolderId(_tmpFolderId);
                final Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
                }
                _item_2.setLastOpenTime(_tmpLastOpenTime);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item_2.setRecordId(_tmpId);
                final Integer _tmpFileRecycled;
                if (_cursor.isNull(_cursorIndexOfFileRecycled)) {
                    _tmpFileRecycled = null;
                } else {
                    _tmpFileRecycled = _cursor.getInt(_cursorIndexOfFileRecycled);
                }
                _item_2.setFileRecycleStatus(_tmpFileRecycled);
                final Long _tmpRecycledTime;
                if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
                }
                _item_2.setRecycledTime(_tmpRecycledTime);
                final Integer _tmpLocalOperatorType;
                if (_cursor.isNull(_cursorIndexOfLocalOperatorType)) {
                    _tmpLocalOperatorType = null;
                } else {
                    _tmpLocalOperatorType = _cursor.getInt(_cursorIndexOfLocalOperatorType);
                }
                _item_2.setLocalOperateType(_tmpLocalOperatorType);
                final Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
                }
                _item_2.setPartialEncode(_tmpPartialEncode);
                final Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
                }
                _item_2.setFileShareTime(_tmpFileShareTime);
                final String _tmpFileShareName;
                if (_cursor.isNull(_cursorIndexOfFileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
                }
                _item_2.setFileShareName(_tmpFileShareName);
                final String _tmpEncryptionPathOriginalEdit;
                if (_cursor.isNull(_cursorIndexOfEncryptionPathOriginalEdit)) {
                    _tmpEncryptionPathOriginalEdit = null;
                } else {
                    _tmpEncryptionPathOriginalEdit = _cursor.getString(_cursorIndexOfEncryptionPathOriginalEdit);
                }
                _item_2.setFileEditOriginalPath(_tmpEncryptionPathOriginalEdit);
                // Added in cursor order.
                _result.add(_item_2);
            }
            // Assigned to the outer variable so the list can be returned after the finally block.
            _resultList = _result;
        } finally {
            // The cursor is closed, then the statement released, on every exit.
            _cursor.close();
            _statement.release();
        }
        // Reached only when no exception left the try block.
        return _resultList;
    }

    /**
     * Builds the count query and returns it as LiveData tied to the file table.
     * No cursor is opened in this method, so nothing is counted until the returned object runs the
     * callable.
     */
    @Override
    public final LiveData<Integer> getDatabase() {
        // Counts rows with deleted other than 1 and dirty other than 999, the filter getTop uses,
        // as a single number.
        final String _sql = "SELECT COUNT(_id) FROM " + " file WHERE deleted != 1  AND dirty != 999 ";
        // No bound arguments, so 0 slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The statement is passed into the callable. This method never calls _statement.release(),
        // unlike the other queries, which call it in their finally blocks.
        final IntQueryCallable _callable = new IntQueryCallable(this, _statement);
        // createLiveData watches the file table. While the LiveData is active, each write that
        // Room's invalidation tracker sees on that table runs the callable again and posts the new
        // count. The false means the callable does not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"file"}, false, _callable);
    }

    /**
     * Live rows of one media_type mapped into EncryptionImageInfo. With mediaType 2 or 1 the
     * result is a subset of what queryAllImageTypes returns.
     */
    @Override
    public final ArrayList<EncryptionImageInfo> queryImagesByType(int mediaType) {
        // Declared outside try so it can be returned after the finally.
        ArrayList<EncryptionImageInfo> _resultList;
        // The SQL is joined from three literals, and the spaces at the joins keep the tokens
        // apart.
        String _sql = "SELECT *   FROM "
                + " file WHERE media_type = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) "
                + " AND( dirty = 0 OR  dirty >= 1000)";
        // One ? mark, the media type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int is widened to long and compared with media_type.
        _statement.bindLong(_argIndex, mediaType);
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // The cursor is opened before the try.
        final Cursor _cursor = database.query(_statement);
        try {
            // 25 columns are resolved by name; a missing one throws IllegalArgumentException
            // before any row is read.
            final int _cursorIndexOfOrignalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            final int _cursorIndexOfRootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            final int _cursorIndexOfOriginalType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfDisplayNamePinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            final int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            final int _cursorIndexOfFileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            final int _cursorIndexOfEncryptionPathOriginalEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
            // Presized to the row count.
            final ArrayList<EncryptionImageInfo> _result =
                    new ArrayList<EncryptionImageInfo>(_cursor.getCount());
            // One EncryptionImageInfo per row.
            while (_cursor.moveToNext()) {
                final EncryptionImageInfo _item_2;
                _item_2 = new EncryptionImageInfo();
                final String _tmpOriginalPath;
                if (_cursor.isNull(_cursorIndexOfOrignalPath)) {
                    _tmpOriginalPath = null;
                } else {
                    _tmpOriginalPath = _cursor.getString(_cursorIndexOfOrignalPath);
                }
                _item_2.setBucketId(_tmpOriginalPath);
                final String _tmpRootPath;
                if (_cursor.isNull(_cursorIndexOfRootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
                }
                _item_2.setVolumeName(_tmpRootPath);
                // read but not kept on the image info
                final Integer _tmpOriginalType;
                if (_cursor.isNull(_cursorIndexOfOriginalType)) {
                    _tmpOriginalType = null;
                } else {
                    _tmpOriginalType = _cursor.getInt(_cursorIndexOfOriginalType);
                }
                // media_type equals the bound mediaType for every returned row, so encryptionType
                // is never null here.
                final Integer _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
                }
                // encryptionType is a public field, written directly rather than through a setter.
                _item_2.encryptionType = _tmpMediaType;
                final String _tmpEncryptionName;
                if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
                }
                _item_2.title = _tmpEncryptionName;
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item_2.mimeType = _tmpMimeType;
                final Long _tmpDateTaken;
                if (_cursor.isNull(_cursorIndexOfDatetaken)) {
                    _tmpDateTaken = null;
                } else {
                    _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
                }
                _item_2.setDateTaken(_tmpDateTaken);
                final Long _tmpDateModified;
                if (_cursor.isNull(_cursorIndexOfDateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                }
                _item_2.dateModified = _tmpDateModified;
                final Integer _tmpOrientation;
                if (_cursor.isNull(_cursorIndexOfOrientation)) {
                    _tmpOrientation = null;
                } else {
                    _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                }
                _item_2.setRotation(_tmpOrientation);
                final Long _tmpSize;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                }
                _item_2.size = _tmpSize;
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                    _tmpWidth = null;
                } else {
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                _item_2.setWidth(_tmpWidth);
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                    _tmpHeight = null;
                } else {
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                _item_2.setHeight(_tmpHeight);
                final String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
                }
                // The encryption_path value is assigned to the name field directly.
                _item_2.name = _tmpEncryptionPath;
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                }
                _item_2.setCreatedTime(_tmpDuration);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_2.path = _tmpDisplayName;
                final String _tmpDisplayNamePinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNamePinyin)) {
                    _tmpDisplayNamePinyin = null;
                } else {
                    _tmpDisplayNamePinyin = _cursor.getString(_cursorIndexOfDisplayNamePinyin);
                }
                _item_2.setParentFolder(_tmpDisplayNamePinyin);
                final String _tmpFileMd5;
                if (_cursor.isNull(_cursorIndexOfFileMD5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMD5);
                }
                _item_2.setOwnerPackage(_tmpFileMd5);
                final Integer _tmpImageType;
                if (_cursor.isNull(_cursorIndexOfImageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                }
                _item_2.setImageTypeValue(_tmpImageType);
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item_2.setAlbum(_tmpFolderId);
                final Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
                }
                _item_2.setTimestampMs(_tmpLastOpenTime);
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                // The _id value is stored in the public position field.
                _item_2.position = _tmpId;
                // read but not kept on the image info
                final Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
                }
                final Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
                }
                _item_2.setDurationMs(_tmpFileShareTime);
                final String _tmpFileShareName;
                if (_cursor.isNull(_cursorIndexOfFileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
                }
                _item_2.setThumbnailPath(_tmpFileShareName);
                final String _tmpEncryptionPathOriginalEdit;
                if (_cursor.isNull(_cursorIndexOfEncryptionPathOriginalEdit)) {
                    _tmpEncryptionPathOriginalEdit = null;
                } else {
                    _tmpEncryptionPathOriginalEdit = _cursor.getString(_cursorIndexOfEncryptionPathOriginalEdit);
                }
                _item_2.setChecksum(_tmpEncryptionPathOriginalEdit);
                // Added in cursor order.
                _result.add(_item_2);
            }
            // Assigned to the outer variable so it can be returned after the finally block.
            _resultList = _result;
        } finally {
            // Runs on every exit, including a failure while mapping. The cursor is closed first
            // and _statement.release() is called after it.
            _cursor.close();
            _statement.release();
        }
        // Reached only when the try block completed without an exception.
        return _resultList;
    }

    /**
     * Counts rows with this encryption_path that are not recycled. deleted and dirty are not
     * tested, so the count can exceed what queryByNameCursor lists. Example: three rows share the
     * path, one recycled and one with deleted = 1; this returns 2 while that cursor holds 1.
     */
    @Override
    public final int countByName(String encryptionPath) {
        // The SQL is split over three literals, with spaces at each join so the tokens stay apart.
        String _sql = "SELECT COUNT(_id) FROM "
                + " file WHERE encryption_path = ? "
                + " AND (fileRecycled != 1 OR fileRecycled IS NULL) ";
        // One ? mark, the path.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null path binds NULL and gives 0, since encryption_path = NULL is never true.
        if (encryptionPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, encryptionPath);
        }
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // The cursor is opened before the try.
        final Cursor _cursor = database.query(_statement);
        try {
            int _count;
            // COUNT without GROUP BY yields one row, so the else branch covers only a cursor with
            // no first row.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // Column 0 holds the count.
                _tmp = _cursor.getInt(0);
                _count = _tmp;
            } else {
                _count = 0;
            }
            return _count;
        } finally {
            // Runs even when the count is returned from inside the try block, so the cursor is
            // closed and _statement.release() is called on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Images and videos of the given folder that are neither deleted nor recycled.
     */
    @Override
    public final ArrayList<EncryptionImageInfo> queryImagesByFolder(String folderId) {
        // A null folderId binds NULL and gives an empty list, since folder_id = NULL is never
        // true. The rest of the filter is the live-row rule plus media_type 2 or 1.
        final String sql = "SELECT * " +
                "  FROM file WHERE deleted != 1 AND media_type IN (2, 1)  "
                + "AND folder_id = ? AND (fileRecycled != 1 OR fileRecycled IS NULL) "
                + " AND ( dirty = 0  OR dirty >= 1000 )";
        // One ? mark, the folder id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null argument goes to bindNull and any other to bindString.
        if (folderId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, folderId);
        }
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // The cursor is opened before the try, so the finally covers the read.
        final Cursor _cursor = database.query(_statement);
        try {
            // 25 columns are resolved by name once; a missing one throws IllegalArgumentException.
            final int _cursorIndexOfORIGINALPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            final int _cursorIndexOfROOTPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            final int _cursorIndexOfORIGINALTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            final int _cursorIndexOfMEDIATYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfENCRIPTIONNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            final int _cursorIndexOfMIMETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfDATETAKEN = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDATEMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfORIENTATION = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfWIDTH = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHEIGHT = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfENCRIPTIONPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            final int _cursorIndexOfDURATION = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfDISPLAYNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfDISPLAYNAMEPINYIN = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfFILEMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIMAGETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorIndexOfLASTOPENTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPARTIALENCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            final int _cursorIndexOfFILESHARETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            final int _cursorIndexOfFILESHARENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            final int _cursorIndexOfENCRIPTIONPATHORIGINALEDIT = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
            // Presized to the row count; an empty folder gives an empty list.
            final ArrayList<EncryptionImageInfo> _result = new ArrayList<>(_cursor.getCount());
            // One EncryptionImageInfo per row.
            while (_cursor.moveToNext()) {
                final EncryptionImageInfo _item;
                _item = new EncryptionImageInfo();
                final String _tmpORIGINALPATH;
                if (_cursor.isNull(_cursorIndexOfORIGINALPATH)) {
                    _tmpORIGINALPATH = null;
                } else {
                    _tmpORIGINALPATH = _cursor.getString(_cursorIndexOfORIGINALPATH);
                }
                _item.setBucketId(_tmpORIGINALPATH);
                final String _tmpROOTPATH;
                if (_cursor.isNull(_cursorIndexOfROOTPATH)) {
                    _tmpROOTPATH = null;
                } else {
                    _tmpROOTPATH = _cursor.getString(_cursorIndexOfROOTPATH);
                }
                _item.setVolumeName(_tmpROOTPATH);
                final int _tmpORIGINALTYPE;
                if (_cursor.isNull(_cursorIndexOfORIGINALTYPE)) {
                    _tmpORIGINALTYPE = 0;
                } else {
                    _tmpORIGINALTYPE = _cursor.getInt(_cursorIndexOfORIGINALTYPE);
                }
                // media_type is 2 or 1 for every returned row, so encryptionType holds one of
                // those two values.
                _item.encryptionType = _cursor.isNull(_cursorIndexOfMEDIATYPE) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMEDIATYPE));
                final String _tmpENCRIPTIONNAME;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONNAME)) {
                    _tmpENCRIPTIONNAME = null;
                } else {
                    _tmpENCRIPTIONNAME = _cursor.getString(_cursorIndexOfENCRIPTIONNAME);
                }
                _item.title = _tmpENCRIPTIONNAME;
                final String _tmpMIMETYPE;
                if (_cursor.isNull(_cursorIndexOfMIMETYPE)) {
                    _tmpMIMETYPE = null;
                } else {
                    _tmpMIMETYPE = _cursor.getString(_cursorIndexOfMIMETYPE);
                }
                _item.mimeType = _tmpMIMETYPE;
                final Long _tmpDATETAKEN;
                if (_cursor.isNull(_cursorIndexOfDATETAKEN)) {
                    _tmpDATETAKEN = null;
                } else {
                    _tmpDATETAKEN = _cursor.getLong(_cursorIndexOfDATETAKEN);
                }
                _item.setDateTaken(_tmpDATETAKEN);
                final Long _tmpDATEMODIFIED;
                if (_cursor.isNull(_cursorIndexOfDATEMODIFIED)) {
                    _tmpDATEMODIFIED = null;
                } else {
                    _tmpDATEMODIFIED = _cursor.getLong(_cursorIndexOfDATEMODIFIED);
                }
                _item.dateModified = _tmpDATEMODIFIED;
                // orientation, width and height use inline ternaries among the if/else blocks;
                // both forms turn a NULL into null.
                _item.setRotation(_cursor.isNull(_cursorIndexOfORIENTATION) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfORIENTATION)));
                final Long _tmpSIZE;
                if (_cursor.isNull(_cursorIndexOfSIZE)) {
                    _tmpSIZE = null;
                } else {
                    _tmpSIZE = _cursor.getLong(_cursorIndexOfSIZE);
                }
                _item.size = _tmpSIZE;
                _item.setWidth(_cursor.isNull(_cursorIndexOfWIDTH) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWIDTH)));
                _item.setHeight(_cursor.isNull(_cursorIndexOfHEIGHT) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHEIGHT)));
                final String _tmpENCRIPTIONPATH;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONPATH)) {
                    _tmpENCRIPTIONPATH = null;
                } else {
                    _tmpENCRIPTIONPATH = _cursor.getString(_cursorIndexOfENCRIPTIONPATH);
                }
                _item.name = _tmpENCRIPTIONPATH;
                final Long _tmpDURATION;
                if (_cursor.isNull(_cursorIndexOfDURATION)) {
                    _tmpDURATION = null;
                } else {
                    _tmpDURATION = _cursor.getLong(_cursorIndexOfDURATION);
                }
                _item.setCreatedTime(_tmpDURATION);
                final String _tmpDISPLAYNAME;
                if (_cursor.isNull(_cursorIndexOfDISPLAYNAME)) {
                    _tmpDISPLAYNAME = null;
                } else {
                    _tmpDISPLAYNAME = _cursor.getString(_cursorIndexOfDISPLAYNAME);
                }
                _item.path = _tmpDISPLAYNAME;
                final String _tmpDISPLAYNAMEPINYIN;
                if (_cursor.isNull(_cursorIndexOfDISPLAYNAMEPINYIN)) {
                    _tmpDISPLAYNAMEPINYIN = null;
                } else {
                    _tmpDISPLAYNAMEPINYIN = _cursor.getString(_cursorIndexOfDISPLAYNAMEPINYIN);
                }
                _item.setParentFolder(_tmpDISPLAYNAMEPINYIN);
                final String _tmpFILEMD5;
                if (_cursor.isNull(_cursorIndexOfFILEMD5)) {
                    _tmpFILEMD5 = null;
                } else {
                    _tmpFILEMD5 = _cursor.getString(_cursorIndexOfFILEMD5);
                }
                _item.setOwnerPackage(_tmpFILEMD5);
                final Integer _tmpIMAGETYPE;
                if (_cursor.isNull(_cursorIndexOfIMAGETYPE)) {
                    _tmpIMAGETYPE = null;
                } else {
                    _tmpIMAGETYPE = _cursor.getInt(_cursorIndexOfIMAGETYPE);
                }
                _item.setImageTypeValue(_tmpIMAGETYPE);
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.setAlbum(_tmpFolderId);
                final Long _tmpLASTOPENTIME;
                if (_cursor.isNull(_cursorIndexOfLASTOPENTIME)) {
                    _tmpLASTOPENTIME = null;
                } else {
                    _tmpLASTOPENTIME = _cursor.getLong(_cursorIndexOfLASTOPENTIME);
                }
                _item.setTimestampMs(_tmpLASTOPENTIME);
                final Integer _tmpID;
                if (_cursor.isNull(_cursorIndexOfID)) {
                    _tmpID = null;
                } else {
                    _tmpID = _cursor.getInt(_cursorIndexOfID);
                }
                // The _id value is stored in the public position field.
                _item.position = _tmpID;
                final int _tmpPARTIALENCODE;
                if (_cursor.isNull(_cursorIndexOfPARTIALENCODE)) {
                    _tmpPARTIALENCODE = 0;
                } else {
                    _tmpPARTIALENCODE = _cursor.getInt(_cursorIndexOfPARTIALENCODE);
                }
                final Long _tmpFILESHARETIME;
                if (_cursor.isNull(_cursorIndexOfFILESHARETIME)) {
                    _tmpFILESHARETIME = null;
                } else {
                    _tmpFILESHARETIME = _cursor.getLong(_cursorIndexOfFILESHARETIME);
                }
                _item.setDurationMs(_tmpFILESHARETIME);
                final String _tmpFILESHARENAME;
                if (_cursor.isNull(_cursorIndexOfFILESHARENAME)) {
                    _tmpFILESHARENAME = null;
                } else {
                    _tmpFILESHARENAME = _cursor.getString(_cursorIndexOfFILESHARENAME);
                }
                _item.setThumbnailPath(_tmpFILESHARENAME);
                final String _tmpENCRIPTIONPATHORIGINALEDIT;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONPATHORIGINALEDIT)) {
                    _tmpENCRIPTIONPATHORIGINALEDIT = null;
                } else {
                    _tmpENCRIPTIONPATHORIGINALEDIT = _cursor.getString(_cursorIndexOfENCRIPTIONPATHORIGINALEDIT);
                }
                _item.setChecksum(_tmpENCRIPTIONPATHORIGINALEDIT);
                // Added in cursor order.
                _result.add(_item);
            }
            // The finally block runs before this list reaches the caller.
            return _result;
        } finally {
            // The cursor is closed before the statement is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Files of the given folder that are neither deleted nor recycled.
     */
    @Override
    public final ArrayList<MediaItemInfo> queryByFolder(String folderId) {
        // The same folder and live-row filter as queryImagesByFolder without the media_type test,
        // so files of every type in the folder come back as MediaItemInfo. A null folderId gives
        // an empty list.
        final String sql = "SELECT *" + "  FROM  file WHERE folder_id = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) "
                + " AND( dirty = 0 OR  dirty >= 1000)";
        // One ? mark, the folder id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // The null case goes to bindNull so the slot is filled either way.
        if (folderId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, folderId);
        }
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // The cursor is opened before the try.
        final Cursor _cursor = database.query(_statement);
        try {
            // 21 columns are resolved; a missing one throws IllegalArgumentException before the
            // loop.
            final int _cursorIndexOfORIGINALPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            final int _cursorIndexOfROOTPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            final int _cursorIndexOfORIGINALTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            final int _cursorIndexOfMEDIATYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfENCRIPTIONNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            final int _cursorIndexOfMIMETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfDATEMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfWIDTH = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHEIGHT = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfENCRIPTIONPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            final int _cursorIndexOfDISPLAYNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfDISPLAYNAMEPINYIN = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfFILEMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorIndexOfLASTOPENTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPARTIALENCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            final int _cursorIndexOfFILESHARETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            final int _cursorIndexOfFILESHARENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            final int _cursorIndexOfENCRIPTIONPATHORIGINALEDIT = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
            // Presized to the row count.
            final ArrayList<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(_cursor.getCount());
            // One MediaItemInfo per row.
            while (_cursor.moveToNext()) {
                final MediaItemInfo _item;
                _item = new MediaItemInfo();
                final String _tmpORIGINALPATH;
                if (_cursor.isNull(_cursorIndexOfORIGINALPATH)) {
                    _tmpORIGINALPATH = null;
                } else {
                    _tmpORIGINALPATH = _cursor.getString(_cursorIndexOfORIGINALPATH);
                }
                _item.setBucketId(_tmpORIGINALPATH);
                final String _tmpROOTPATH;
                if (_cursor.isNull(_cursorIndexOfROOTPATH)) {
                    _tmpROOTPATH = null;
                } else {
                    _tmpROOTPATH = _cursor.getString(_cursorIndexOfROOTPATH);
                }
                _item.setVolumeName(_tmpROOTPATH);
                final int _tmpORIGINALTYPE;
                if (_cursor.isNull(_cursorIndexOfORIGINALTYPE)) {
                    _tmpORIGINALTYPE = 0;
                } else {
                    _tmpORIGINALTYPE = _cursor.getInt(_cursorIndexOfORIGINALTYPE);
                }
                // media_type goes into the public encryptionType field; here it can be any stored
                // value.
                _item.encryptionType = _cursor.isNull(_cursorIndexOfMEDIATYPE) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMEDIATYPE));
                final String _tmpENCRIPTIONNAME;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONNAME)) {
                    _tmpENCRIPTIONNAME = null;
                } else {
                    _tmpENCRIPTIONNAME = _cursor.getString(_cursorIndexOfENCRIPTIONNAME);
                }
                _item.title = _tmpENCRIPTIONNAME;
                final String _tmpMIMETYPE;
                if (_cursor.isNull(_cursorIndexOfMIMETYPE)) {
                    _tmpMIMETYPE = null;
                } else {
                    _tmpMIMETYPE = _cursor.getString(_cursorIndexOfMIMETYPE);
                }
                _item.mimeType = _tmpMIMETYPE;
                final Long _tmpDATEMODIFIED;
                if (_cursor.isNull(_cursorIndexOfDATEMODIFIED)) {
                    _tmpDATEMODIFIED = null;
                } else {
                    _tmpDATEMODIFIED = _cursor.getLong(_cursorIndexOfDATEMODIFIED);
                }
                _item.dateModified = _tmpDATEMODIFIED;
                final Long _tmpSIZE;
                if (_cursor.isNull(_cursorIndexOfSIZE)) {
                    _tmpSIZE = null;
                } else {
                    _tmpSIZE = _cursor.getLong(_cursorIndexOfSIZE);
                }
                _item.size = _tmpSIZE;
                _item.setWidth(_cursor.isNull(_cursorIndexOfWIDTH) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWIDTH)));
                _item.setHeight(_cursor.isNull(_cursorIndexOfHEIGHT) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHEIGHT)));
                final String _tmpENCRIPTIONPATH;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONPATH)) {
                    _tmpENCRIPTIONPATH = null;
                } else {
                    _tmpENCRIPTIONPATH = _cursor.getString(_cursorIndexOfENCRIPTIONPATH);
                }
                _item.name = _tmpENCRIPTIONPATH;
                final String _tmpDISPLAYNAME;
                if (_cursor.isNull(_cursorIndexOfDISPLAYNAME)) {
                    _tmpDISPLAYNAME = null;
                } else {
                    _tmpDISPLAYNAME = _cursor.getString(_cursorIndexOfDISPLAYNAME);
                }
                _item.path = _tmpDISPLAYNAME;
                final String _tmpDISPLAYNAMEPINYIN;
                if (_cursor.isNull(_cursorIndexOfDISPLAYNAMEPINYIN)) {
                    _tmpDISPLAYNAMEPINYIN = null;
                } else {
                    _tmpDISPLAYNAMEPINYIN = _cursor.getString(_cursorIndexOfDISPLAYNAMEPINYIN);
                }
                _item.setParentFolder(_tmpDISPLAYNAMEPINYIN);
                final String _tmpFILEMD5;
                if (_cursor.isNull(_cursorIndexOfFILEMD5)) {
                    _tmpFILEMD5 = null;
                } else {
                    _tmpFILEMD5 = _cursor.getString(_cursorIndexOfFILEMD5);
                }
                _item.setOwnerPackage(_tmpFILEMD5);
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.setAlbum(_tmpFolderId);
                final Long _tmpLASTOPENTIME;
                if (_cursor.isNull(_cursorIndexOfLASTOPENTIME)) {
                    _tmpLASTOPENTIME = null;
                } else {
                    _tmpLASTOPENTIME = _cursor.getLong(_cursorIndexOfLASTOPENTIME);
                }
                _item.setDateTaken(_tmpLASTOPENTIME);
                final Integer _tmpID;
                if (_cursor.isNull(_cursorIndexOfID)) {
                    _tmpID = null;
                } else {
                    _tmpID = _cursor.getInt(_cursorIndexOfID);
                }
                _item.position = _tmpID;
                final int _tmpPARTIALENCODE;
                if (_cursor.isNull(_cursorIndexOfPARTIALENCODE)) {
                    _tmpPARTIALENCODE = 0;
                } else {
                    _tmpPARTIALENCODE = _cursor.getInt(_cursorIndexOfPARTIALENCODE);
                }
                final Long _tmpFILESHARETIME;
                if (_cursor.isNull(_cursorIndexOfFILESHARETIME)) {
                    _tmpFILESHARETIME = null;
                } else {
                    _tmpFILESHARETIME = _cursor.getLong(_cursorIndexOfFILESHARETIME);
                }
                _item.setDurationMs(_tmpFILESHARETIME);
                final String _tmpFILESHARENAME;
                if (_cursor.isNull(_cursorIndexOfFILESHARENAME)) {
                    _tmpFILESHARENAME = null;
                } else {
                    _tmpFILESHARENAME = _cursor.getString(_cursorIndexOfFILESHARENAME);
                }
                _item.setThumbnailPath(_tmpFILESHARENAME);
                final String _tmpENCRIPTIONPATHORIGINALEDIT;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONPATHORIGINALEDIT)) {
                    _tmpENCRIPTIONPATHORIGINALEDIT = null;
                } else {
                    _tmpENCRIPTIONPATHORIGINALEDIT = _cursor.getString(_cursorIndexOfENCRIPTIONPATHORIGINALEDIT);
                }
                _item.setChecksum(_tmpENCRIPTIONPATHORIGINALEDIT);
                // Added in cursor order.
                _result.add(_item);
            }
            // Returned after the finally block has run.
            return _result;
        } finally {
            // The cursor is closed, then the statement released, on every exit.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose encryption_name equals str, with no other filter. str goes straight
     * to bindString with no null branch.
     */
    @Override
    public final ArrayList getByName(String str) {
        // One ? mark, the name.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE encryption_name = ?", 1);
        statement.bindString(1, str);
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // The cursor is opened before the try, so the finally covers the read.
        Cursor query = database.query(statement);
        try {
            // All 58 columns are resolved by name; the numbered variables pair with the setters
            // below.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "orignal_path");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "root_path");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "orignal_size");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "original_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "original_count");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "media_type");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "encryption_name");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "image_md5");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "image_gid");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "image_deleted");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "image_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "mime_type");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "datetaken");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "_data");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "orientation");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "bucket_id");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "_size");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query, "encryption_path");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query, "cshot_id");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query, "_display_name");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(query, "_display_name_pinyin");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(query, "_display_name_pinyin_first");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(query, "tagflags");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(query, "bucket_display_name");
            int columnIndex31 = CursorUtil.getColumnIndexOrThrow(query, "resolution");
            int columnIndex32 = CursorUtil.getColumnIndexOrThrow(query, "relative_path");
            int columnIndex33 = CursorUtil.getColumnIndexOrThrow(query, "volume_name");
            int columnIndex34 = CursorUtil.getColumnIndexOrThrow(query, "fileMD5");
            int columnIndex35 = CursorUtil.getColumnIndexOrThrow(query, "fileId");
            int columnIndex36 = CursorUtil.getColumnIndexOrThrow(query, "globalId");
            int columnIndex37 = CursorUtil.getColumnIndexOrThrow(query, "routeSN");
            int columnIndex38 = CursorUtil.getColumnIndexOrThrow(query, "metaData");
            int columnIndex39 = CursorUtil.getColumnIndexOrThrow(query, "dirty");
            int columnIndex40 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            int columnIndex41 = CursorUtil.getColumnIndexOrThrow(query, "syncType");
            int columnIndex42 = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
            int columnIndex43 = CursorUtil.getColumnIndexOrThrow(query, "errorCode");
            int columnIndex44 = CursorUtil.getColumnIndexOrThrow(query, "syncDate");
            int columnIndex45 = CursorUtil.getColumnIndexOrThrow(query, "syncFailedCount");
            int columnIndex46 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncFailTime");
            int columnIndex47 = CursorUtil.getColumnIndexOrThrow(query, "syncLevel");
            int columnIndex48 = CursorUtil.getColumnIndexOrThrow(query, "image_type");
            int columnIndex49 = CursorUtil.getColumnIndexOrThrow(query, "folder_id");
            int columnIndex50 = CursorUtil.getColumnIndexOrThrow(query, "last_open_time");
            int columnIndex51 = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndex52 = CursorUtil.getColumnIndexOrThrow(query, "fileRecycled");
            int columnIndex53 = CursorUtil.getColumnIndexOrThrow(query, "recycledTime");
            int columnIndex54 = CursorUtil.getColumnIndexOrThrow(query, "localOperatorType");
            int columnIndex55 = CursorUtil.getColumnIndexOrThrow(query, "partial_encode");
            int columnIndex56 = CursorUtil.getColumnIndexOrThrow(query, "file_share_time");
            int columnIndex57 = CursorUtil.getColumnIndexOrThrow(query, "file_share_name");
            int columnIndex58 = CursorUtil.getColumnIndexOrThrow(query, "encryption_path_original_edit");
            // Presized to the row count.
            ArrayList<DataInfo> arrayList = new ArrayList<DataInfo>(query.getCount());
            // One DataInfo per row, in cursor order.
            while (query.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setOriginPath(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                dataInfo.setRootPath(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                // orignal_size and the three columns after it are read as primitives with no null
                // test.
                dataInfo.setOriginSize(query.getLong(columnIndex3));
                dataInfo.setOriginType(query.getInt(columnIndex4));
                dataInfo.setOriginCount(query.getInt(columnIndex5));
                dataInfo.setMediaType(query.getInt(columnIndex6));
                dataInfo.setEncryptionName(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                dataInfo.setImageMd5(query.isNull(columnIndex8) ? null : query.getString(columnIndex8));
                dataInfo.setImageGid(query.isNull(columnIndex9) ? null : query.getString(columnIndex9));
                dataInfo.setImageIsDeleted(query.getInt(columnIndex10));
                dataInfo.setImageId(query.isNull(columnIndex11) ? null : Integer.valueOf(query.getInt(columnIndex11)));
                dataInfo.setImageTitle(query.isNull(columnIndex12) ? null : query.getString(columnIndex12));
                dataInfo.setImageMimeType(query.isNull(columnIndex13) ? null : query.getString(columnIndex13));
                dataInfo.setImageDataTaken(query.isNull(columnIndex14) ? null : Long.valueOf(query.getLong(columnIndex14)));
                dataInfo.setDateAdded(query.isNull(columnIndex15) ? null : Long.valueOf(query.getLong(columnIndex15)));
                dataInfo.setDateModified(query.isNull(columnIndex16) ? null : Long.valueOf(query.getLong(columnIndex16)));
                dataInfo.setImageData(query.isNull(columnIndex17) ? null : query.getString(columnIndex17));
                dataInfo.setImageOrientation(query.isNull(columnIndex18) ? null : Integer.valueOf(query.getInt(columnIndex18)));
                dataInfo.setImageBucketId(query.isNull(columnIndex19) ? null : query.getString(columnIndex19));
                // The size goes into mutableFileSize directly.
                dataInfo.mutableFileSize = query.isNull(columnIndex20) ? null : Long.valueOf(query.getLong(columnIndex20));
                dataInfo.setImageWidth(query.isNull(columnIndex21) ? null : Integer.valueOf(query.getInt(columnIndex21)));
                dataInfo.setImageHeight(query.isNull(columnIndex22) ? null : Integer.valueOf(query.getInt(columnIndex22)));
                dataInfo.setEncryptionPath(query.isNull(columnIndex23) ? null : query.getString(columnIndex23));
                dataInfo.setMutableImageCshotId(query.isNull(columnIndex24) ? null : Long.valueOf(query.getLong(columnIndex24)));
                dataInfo.setVideoDuration(query.isNull(columnIndex25) ? null : Long.valueOf(query.getLong(columnIndex25)));
                dataInfo.setDisplayName(query.isNull(columnIndex26) ? null : query.getString(columnIndex26));
                dataInfo.setDisplayNameByPinyin(query.isNull(columnIndex27) ? null : query.getString(columnIndex27));
                dataInfo.setDisplayNameFirstPinyin(query.isNull(columnIndex28) ? null : query.getString(columnIndex28));
                dataInfo.setImageTagFlags(query.isNull(columnIndex29) ? null : Integer.valueOf(query.getInt(columnIndex29)));
                dataInfo.setImageBucketDisplayName(query.isNull(columnIndex30) ? null : query.getString(columnIndex30));
                dataInfo.setVideoResolution(query.isNull(columnIndex31) ? null : query.getString(columnIndex31));
                dataInfo.setRelativePath(query.isNull(columnIndex32) ? null : query.getString(columnIndex32));
                dataInfo.setVolumeName(query.isNull(columnIndex33) ? null : query.getString(columnIndex33));
                dataInfo.setFileMd5(query.isNull(columnIndex34) ? null : query.getString(columnIndex34));
                dataInfo.setFileId(query.isNull(columnIndex35) ? null : query.getString(columnIndex35));
                dataInfo.setGlobalId(query.isNull(columnIndex36) ? null : query.getString(columnIndex36));
                dataInfo.setRouteSn(query.isNull(columnIndex37) ? null : query.getString(columnIndex37));
                dataInfo.setMetaData(query.isNull(columnIndex38) ? null : query.getString(columnIndex38));
                dataInfo.setStatusDirty(query.getInt(columnIndex39));
                dataInfo.setFileDelete(query.getInt(columnIndex40));
                dataInfo.setSyncType(query.isNull(columnIndex41) ? null : Integer.valueOf(query.getInt(columnIndex41)));
                dataInfo.setSyncStatus(query.isNull(columnIndex42) ? null : Integer.valueOf(query.getInt(columnIndex42)));
                dataInfo.setErrorCode(query.isNull(columnIndex43) ? null : Integer.valueOf(query.getInt(columnIndex43)));
                dataInfo.setSyncDate(query.isNull(columnIndex44) ? null : query.getString(columnIndex44));
                dataInfo.setSyncFailedCount(query.isNull(columnIndex45) ? null : Integer.valueOf(query.getInt(columnIndex45)));
                dataInfo.setLastSyncFailTime(query.isNull(columnIndex46) ? null : query.getString(columnIndex46));
                dataInfo.setSyncLevel(query.isNull(columnIndex47) ? null : Integer.valueOf(query.getInt(columnIndex47)));
                dataInfo.setImageType(query.isNull(columnIndex48) ? null : Integer.valueOf(query.getInt(columnIndex48)));
                dataInfo.setFolderId(query.isNull(columnIndex49) ? null : query.getString(columnIndex49));
                dataInfo.setLastOpenTime(query.isNull(columnIndex50) ? null : Long.valueOf(query.getLong(columnIndex50)));
                dataInfo.setRecordId(query.isNull(columnIndex51) ? null : Long.valueOf(query.getLong(columnIndex51)));
                dataInfo.setFileRecycleStatus(query.isNull(columnIndex52) ? null : Integer.valueOf(query.getInt(columnIndex52)));
                dataInfo.setRecycledTime(query.isNull(columnIndex53) ? null : Long.valueOf(query.getLong(columnIndex53)));
                dataInfo.setLocalOperateType(query.isNull(columnIndex54) ? null : Integer.valueOf(query.getInt(columnIndex54)));
                dataInfo.setPartialEncode(query.isNull(columnIndex55) ? null : Integer.valueOf(query.getInt(columnIndex55)));
                dataInfo.setFileShareTime(query.isNull(columnIndex56) ? null : Long.valueOf(query.getLong(columnIndex56)));
                dataInfo.setFileShareName(query.isNull(columnIndex57) ? null : query.getString(columnIndex57));
                dataInfo.setFileEditOriginalPath(query.isNull(columnIndex58) ? null : query.getString(columnIndex58));
                // Added in cursor order.
                arrayList.add(dataInfo);
            }
            // The finally block runs before this list is returned.
            return arrayList;
        } finally {
            // The cursor is closed before the statement is released.
            query.close();
            statement.release();
        }
    }


    /**
     * A row matches if its _display_name contains str, or if its _display_name_pinyin_first
     * contains str2 and its _display_name_pinyin contains str; the live-row filter then applies.
     * Example: str 'abc' and str2 'ab' match a row whose pinyin is 'abcd' and whose initials are
     * 'ab', even when the display name itself lacks 'abc'.
     */
    @Override
    public final ArrayList getByNameAndPath(String str, String str2) {
        // The first argument is bound to both the display name and the full pinyin pattern.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM  file  WHERE (_display_name LIKE '%'|| ? ||'%'  OR (_display_name_pinyin_first LIKE '%'|| ? ||'%'  AND _display_name_pinyin LIKE '%'|| ? ||'%' )) AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND ( dirty = 0  OR dirty >= 1000 )", 3);
        // Slots are filled in ? order. Slot 1 takes str for the display name, and bindNull is used
        // for a null argument, which makes that LIKE test NULL.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Slot 2 takes str2 for the initials pattern. A null str2 makes that branch NULL, so only
        // the display-name test can match.
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        // Slot 3 repeats the null test for str because each slot is bound on its own.
        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }
        // Throws on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        // The cursor is opened before the try.
        Cursor query = database.query(statement);
        try {
            // 21 columns are resolved by name; a missing one throws IllegalArgumentException
            // before the loop.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "orignal_path");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "root_path");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "original_type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "media_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "encryption_name");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "mime_type");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "_size");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "encryption_path");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "_display_name");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "_display_name_pinyin");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "fileMD5");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "folder_id");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "last_open_time");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "partial_encode");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "file_share_time");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "file_share_name");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "encryption_path_original_edit");
            // Presized to the row count; no matches give an empty list.
            ArrayList<MediaItemInfo> arrayList = new ArrayList<MediaItemInfo>(query.getCount());
            // One MediaItemInfo per row.
            while (query.moveToNext()) {
                MediaItemInfo mediaItemInfo = new MediaItemInfo();
                mediaItemInfo.setBucketId(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                mediaItemInfo.setVolumeName(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                if(!query.isNull(columnIndex3)) { query.getInt(columnIndex3); }
                // media_type, encryption_name, mime_type, date_modified, _size, encryption_path,
                // _display_name and _id go into public fields; the rest go through setters.
                mediaItemInfo.encryptionType = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                mediaItemInfo.title = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                mediaItemInfo.mimeType = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                mediaItemInfo.dateModified = query.isNull(columnIndex7) ? null : Long.valueOf(query.getLong(columnIndex7));
                mediaItemInfo.size = query.isNull(columnIndex8) ? null : Long.valueOf(query.getLong(columnIndex8));
                mediaItemInfo.setWidth(query.isNull(columnIndex9) ? null : Integer.valueOf(query.getInt(columnIndex9)));
                mediaItemInfo.setHeight(query.isNull(columnIndex10) ? null : Integer.valueOf(query.getInt(columnIndex10)));
                mediaItemInfo.name = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                mediaItemInfo.path = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                mediaItemInfo.setParentFolder(query.isNull(columnIndex13) ? null : query.getString(columnIndex13));
                mediaItemInfo.setOwnerPackage(query.isNull(columnIndex14) ? null : query.getString(columnIndex14));
                mediaItemInfo.setAlbum(query.isNull(columnIndex15) ? null : query.getString(columnIndex15));
                mediaItemInfo.setDateTaken(query.isNull(columnIndex16) ? null : Long.valueOf(query.getLong(columnIndex16)));
                mediaItemInfo.position = query.isNull(columnIndex17) ? null : Integer.valueOf(query.getInt(columnIndex17));
                if(!query.isNull(columnIndex18)) { query.getInt(columnIndex18); }
                mediaItemInfo.setDurationMs(query.isNull(columnIndex19) ? null : Long.valueOf(query.getLong(columnIndex19)));
                mediaItemInfo.setThumbnailPath(query.isNull(columnIndex20) ? null : query.getString(columnIndex20));
                mediaItemInfo.setChecksum(query.isNull(columnIndex21) ? null : query.getString(columnIndex21));
                // Added in cursor order.
                arrayList.add(mediaItemInfo);
            }
            // The finally block runs before the caller gets this list.
            return arrayList;
        } finally {
            // The cursor is closed first, then the statement goes back to Room's pool.
            query.close();
            statement.release();
        }
    }
}
