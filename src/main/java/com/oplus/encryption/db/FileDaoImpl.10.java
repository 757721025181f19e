package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.transition.y_2;

import app.log.StringUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the file and default_folder_table tables, all through __db. queryByTimeRange
 * closes its own cursor before returning; the other query methods return an open cursor that the
 * caller owns and must close.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    public final RoomDatabase __db;
    /**
     * Returns fully mapped file rows for one original path. Every entity is built before the
     * cursor is closed, so callers never touch the cursor.
     */
    @Override
    public final ArrayList queryByTimeRange(String path, long beginTime, long endTime) {
        // A row matches only when orignal_size equals one of the two bound values exactly.
        // beginTime and endTime are not compared as a range, and media_type must also be 1 or 2.
        final String _sql = "SELECT * FROM  file WHERE orignal_path = ? AND (orignal_size = ? OR orignal_size = ?) AND media_type IN (2, 1) ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(3, _sql);
        int _argIndex = 1;
        // A null path is bound as NULL. "orignal_path = NULL" is never true in SQL, so a null path
        // always yields an empty list.
        if (path == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, path);
        }
        // Bind indexes are 1-based and follow placeholder order in the SQL: 1 is orignal_path, and
        // 2 and 3 are the two orignal_size values. Reordering the SQL means reordering these
        // binds.
        _argIndex = 2;
        _statement.bindLong(_argIndex, beginTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        final androidx.room.RoomDatabase _db = FileDaoImpl.this.__db;
        __db.b();
        final Cursor _cursor = _db.query(_statement);
        try {
          final int _cursorIndexOfOriginalPath = c1.b_2.a(_cursor, "orignal_path");
          final int _cursorIndexOfRootPath = c1.b_2.a(_cursor, "root_path");
          final int _cursorIndexOfOriginalSize = c1.b_2.a(_cursor, "orignal_size");
          final int _cursorIndexOfOriginalType = c1.b_2.a(_cursor, "original_type");
          final int _cursorIndexOfOriginalCount = c1.b_2.a(_cursor, "original_count");
          final int _cursorIndexOfMediaType = c1.b_2.a(_cursor, "media_type");
          final int _cursorIndexOfEncryptionName = c1.b_2.a(_cursor, "encryption_name");
          final int _cursorIndexOfImageMd5 = c1.b_2.a(_cursor, "image_md5");
          final int _cursorIndexOfImageGid = c1.b_2.a(_cursor, "image_gid");
          final int _cursorIndexOfImageDeleted = c1.b_2.a(_cursor, "image_deleted");
          final int _cursorIndexOfImageId = c1.b_2.a(_cursor, "image_id");
          final int _cursorIndexOfTitle = c1.b_2.a(_cursor, "title");
          final int _cursorIndexOfMimeType = c1.b_2.a(_cursor, "mime_type");
          final int _cursorIndexOfDatetaken = c1.b_2.a(_cursor, "datetaken");
          final int _cursorIndexOfDateAdded = c1.b_2.a(_cursor, "date_added");
          final int _cursorIndexOfDateModified = c1.b_2.a(_cursor, "date_modified");
          final int _cursorIndexOfData = c1.b_2.a(_cursor, "_data");
          final int _cursorIndexOfOrientation = c1.b_2.a(_cursor, "orientation");
          final int _cursorIndexOfBucketId = c1.b_2.a(_cursor, "bucket_id");
          final int _cursorIndexOfSize = c1.b_2.a(_cursor, "_size");
          final int _cursorIndexOfWidth = c1.b_2.a(_cursor, "width");
          final int _cursorIndexOfHeight = c1.b_2.a(_cursor, "height");
          final int _cursorIndexOfEncryptionPath = c1.b_2.a(_cursor, "encryption_path");
          final int _cursorIndexOfCshotId = c1.b_2.a(_cursor, "cshot_id");
          final int _cursorIndexOfDuration = c1.b_2.a(_cursor, "duration");
          final int _cursorIndexOfDisplayName = c1.b_2.a(_cursor, "_display_name");
          final int _cursorIndexOfImageLabelPinyin = c1.b_2.a(_cursor, "_display_name_pinyin");
          final int _cursorIndexOfImageLabelPinyinFirst = c1.b_2.a(_cursor, "_display_name_pinyin_first");
          final int _cursorIndexOfTagFlags = c1.b_2.a(_cursor, "tagflags");
          final int _cursorIndexOfBucketDisplayName = c1.b_2.a(_cursor, "bucket_display_name");
          final int _cursorIndexOfResolution = c1.b_2.a(_cursor, "resolution");
          final int _cursorIndexOfRelativePath = c1.b_2.a(_cursor, "relative_path");
          final int _cursorIndexOfVolumeName = c1.b_2.a(_cursor, "volume_name");
          final int _cursorIndexOfFileMD5 = c1.b_2.a(_cursor, "fileMD5");
          final int _cursorIndexOfFileId = c1.b_2.a(_cursor, "fileId");
          final int _cursorIndexOfGlobalId = c1.b_2.a(_cursor, "globalId");
          final int _cursorIndexOfRouteSN = c1.b_2.a(_cursor, "routeSN");
          final int _cursorIndexOfMetaData = c1.b_2.a(_cursor, "metaData");
          final int _cursorIndexOfDirty = c1.b_2.a(_cursor, "dirty");
          final int _cursorIndexOfDeleted = c1.b_2.a(_cursor, "deleted");
          final int _cursorIndexOfSyncType = c1.b_2.a(_cursor, "syncType");
          final int _cursorIndexOfSyncStatus = c1.b_2.a(_cursor, "syncStatus");
          final int _cursorIndexOfErrorCode = c1.b_2.a(_cursor, "errorCode");
          final int _cursorIndexOfSyncDate = c1.b_2.a(_cursor, "syncDate");
          final int _cursorIndexOfSyncFailedCount = c1.b_2.a(_cursor, "syncFailedCount");
          final int _cursorIndexOfLastSyncFailTime = c1.b_2.a(_cursor, "lastSyncFailTime");
          final int _cursorIndexOfSyncLevel = c1.b_2.a(_cursor, "syncLevel");
          final int _cursorIndexOfImageType = c1.b_2.a(_cursor, "image_type");
          final int _cursorIndexOfFolderId = c1.b_2.a(_cursor, "folder_id");
          final int _cursorIndexOfLastOpenTime = c1.b_2.a(_cursor, "last_open_time");
          final int _cursorIndexOfUniqueId = c1.b_2.a(_cursor, "_id");
          final int _cursorIndexOfFileRecycled = c1.b_2.a(_cursor, "fileRecycled");
          final int _cursorIndexOfRecycledTime = c1.b_2.a(_cursor, "recycledTime");
          final int _cursorIndexOfLocalOperatorType = c1.b_2.a(_cursor, "localOperatorType");
          final int _cursorIndexOfPartialEncode = c1.b_2.a(_cursor, "partial_encode");
          final int _cursorIndexOfFileShareTime = c1.b_2.a(_cursor, "file_share_time");
          final int _cursorIndexOfFileShareName = c1.b_2.a(_cursor, "file_share_name");
          final int _cursorIndexOfEncryptionPathOriginal = c1.b_2.a(_cursor, "encryption_path_original_edit");
          // The list is sized from the row count. No matching rows gives an empty list, never
          // null.
          final ArrayList<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          // moveToNext starts from before the first row, so every row, including the first, is
          // mapped once.
          while (_cursor.moveToNext()) {
            final FileEntity _item = new FileEntity();
            final String _tmpOriginalPath;
            // Nullable columns are checked with isNull first, so an SQL NULL stays null in the
            // entity instead of being read as a string or number.
            if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
              _tmpOriginalPath = null;
            } else {
              _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
            }
            _item.originalPath = _tmpOriginalPath;
            final String _tmpRootPath;
            if (_cursor.isNull(_cursorIndexOfRootPath)) {
              _tmpRootPath = null;
            } else {
              _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
            }
            _item.rootPath = _tmpRootPath;
            final long _tmpOriginalSize;
            // orignal_size, original_type, original_count, media_type, image_deleted, dirty and
            // deleted are read into primitives without an isNull check. A NULL in any of them
            // never reaches the entity as null.
            _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
            _item.originalSize = _tmpOriginalSize;
            final int _tmpOriginalType;
            _tmpOriginalType = _cursor.getInt(_cursorIndexOfOriginalType);
            _item.originalType = _tmpOriginalType;
            final int _tmpOriginalCount;
            _tmpOriginalCount = _cursor.getInt(_cursorIndexOfOriginalCount);
            _item.originalCount = _tmpOriginalCount;
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            _item.mediaType = _tmpMediaType;
            final String _tmpEncryptionName;
            if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
              _tmpEncryptionName = null;
            } else {
              _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
            }
            _item.encryptionName = _tmpEncryptionName;
            final String _tmpImageMd5;
            if (_cursor.isNull(_cursorIndexOfImageMd5)) {
              _tmpImageMd5 = null;
            } else {
              _tmpImageMd5 = _cursor.getString(_cursorIndexOfImageMd5);
            }
            _item.imageMd5 = _tmpImageMd5;
            final String _tmpImageGid;
            if (_cursor.isNull(_cursorIndexOfImageGid)) {
              _tmpImageGid = null;
            } else {
              _tmpImageGid = _cursor.getString(_cursorIndexOfImageGid);
            }
            _item.imageGid = _tmpImageGid;
            final int _tmpImageIsDeleted;
            _tmpImageIsDeleted = _cursor.getInt(_cursorIndexOfImageDeleted);
            _item.imageDeleted = _tmpImageIsDeleted;
            final Integer _tmpImageId;
            // imageId and the other Integer/Long fields are boxed so that a NULL column can stay
            // null. Unboxing them later without a check throws NullPointerException.
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
            }
            _item.imageId = _tmpImageId;
            final String _tmpImageTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpImageTitle = null;
            } else {
              _tmpImageTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.title = _tmpImageTitle;
            final String _tmpImageMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpImageMimeType = null;
            } else {
              _tmpImageMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _item.mimeType = _tmpImageMimeType;
            final Long _tmpImageDataTaken;
            if (_cursor.isNull(_cursorIndexOfDatetaken)) {
              _tmpImageDataTaken = null;
            } else {
              _tmpImageDataTaken = _cursor.getLong(_cursorIndexOfDatetaken);
            }
            _item.dateTaken = _tmpImageDataTaken;
            final Long _tmpImageDateAdded;
            if (_cursor.isNull(_cursorIndexOfDateAdded)) {
              _tmpImageDateAdded = null;
            } else {
              _tmpImageDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            }
            _item.dateAdded = _tmpImageDateAdded;
            final Long _tmpImageDateModified;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmpImageDateModified = null;
            } else {
              _tmpImageDateModified = _cursor.getLong(_cursorIndexOfDateModified);
            }
            _item.dateModified = _tmpImageDateModified;
            final String _tmpImageData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpImageData = null;
            } else {
              _tmpImageData = _cursor.getString(_cursorIndexOfData);
            }
            _item.data = _tmpImageData;
            final Integer _tmpImageOrientation;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmpImageOrientation = null;
            } else {
              _tmpImageOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _item.orientation = _tmpImageOrientation;
            final String _tmpImageBucketId;
            if (_cursor.isNull(_cursorIndexOfBucketId)) {
              _tmpImageBucketId = null;
            } else {
              _tmpImageBucketId = _cursor.getString(_cursorIndexOfBucketId);
            }
            _item.bucketId = _tmpImageBucketId;
            final Long _tmpImageSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpImageSize = null;
            } else {
              _tmpImageSize = _cursor.getLong(_cursorIndexOfSize);
            }
            _item.size = _tmpImageSize;
            final Integer _tmpImageWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpImageWidth = null;
            } else {
              _tmpImageWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            _item.width = _tmpImageWidth;
            final Integer _tmpImageHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpImageHeight = null;
            } else {
              _tmpImageHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            _item.height = _tmpImageHeight;
            final String _tmpImageEncryptionPath;
            if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
              _tmpImageEncryptionPath = null;
            } else {
              _tmpImageEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
            }
            _item.encryptionPath = _tmpImageEncryptionPath;
            final Long _tmpImageCshotId;
            if (_cursor.isNull(_cursorIndexOfCshotId)) {
              _tmpImageCshotId = null;
            } else {
              _tmpImageCshotId = _cursor.getLong(_cursorIndexOfCshotId);
            }
            _item.cshotId = _tmpImageCshotId;
            final Long _tmpImageDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpImageDuration = null;
            } else {
              _tmpImageDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            _item.duration = _tmpImageDuration;
            final String _tmpImageDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpImageDisplayName = null;
            } else {
              _tmpImageDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item.displayName = _tmpImageDisplayName;
            final String _tmpImageLabelPinyin;
            if (_cursor.isNull(_cursorIndexOfImageLabelPinyin)) {
              _tmpImageLabelPinyin = null;
            } else {
              _tmpImageLabelPinyin = _cursor.getString(_cursorIndexOfImageLabelPinyin);
            }
            _item.displayNamePinyin = _tmpImageLabelPinyin;
            final String _tmpImageLabelPinyinFirst;
            if (_cursor.isNull(_cursorIndexOfImageLabelPinyinFirst)) {
              _tmpImageLabelPinyinFirst = null;
            } else {
              _tmpImageLabelPinyinFirst = _cursor.getString(_cursorIndexOfImageLabelPinyinFirst);
            }
            _item.displayNamePinyinFirst = _tmpImageLabelPinyinFirst;
            final Integer _tmpImageTagFlags;
            if (_cursor.isNull(_cursorIndexOfTagFlags)) {
              _tmpImageTagFlags = null;
            } else {
              _tmpImageTagFlags = _cursor.getInt(_cursorIndexOfTagFlags);
            }
            _item.tagFlags = _tmpImageTagFlags;
            final String _tmpImageBucketDisplayName;
            if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
              _tmpImageBucketDisplayName = null;
            } else {
              _tmpImageBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
            }
            _item.bucketDisplayName = _tmpImageBucketDisplayName;
            final String _tmpVideoResolution;
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _tmpVideoResolution = null;
            } else {
              _tmpVideoResolution = _cursor.getString(_cursorIndexOfResolution);
            }
            _item.resolution = _tmpVideoResolution;
            final String _tmpRelativePath;
            if (_cursor.isNull(_cursorIndexOfRelativePath)) {
              _tmpRelativePath = null;
            } else {
              _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
            }
            _item.relativePath = _tmpRelativePath;
            final String _tmpVolumeName;
            if (_cursor.isNull(_cursorIndexOfVolumeName)) {
              _tmpVolumeName = null;
            } else {
              _tmpVolumeName = _cursor.getString(_cursorIndexOfVolumeName);
            }
            _item.volumeName = _tmpVolumeName;
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMD5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMD5);
            }
            _item.fileMd5 = _tmpFileMd5;
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            _item.fileId = _tmpFileId;
            final String _tmpGlobalId;
            if (_cursor.isNull(_cursorIndexOfGlobalId)) {
              _tmpGlobalId = null;
            } else {
              _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
            }
            _item.globalId = _tmpGlobalId;
            final String _tmpRouteSn;
            if (_cursor.isNull(_cursorIndexOfRouteSN)) {
              _tmpRouteSn = null;
            } else {
              _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSN);
            }
            _item.routeSn = _tmpRouteSn;
            final String _tmpMetaData;
            if (_cursor.isNull(_cursorIndexOfMetaData)) {
              _tmpMetaData = null;
            } else {
              _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            }
            _item.metaData = _tmpMetaData;
            final int _tmpFileDirty;
            _tmpFileDirty = _cursor.getInt(_cursorIndexOfDirty);
            _item.dirty = _tmpFileDirty;
            final int _tmpFileDeleted;
            _tmpFileDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _item.deleted = _tmpFileDeleted;
            final Integer _tmpFileSyncType;
            if (_cursor.isNull(_cursorIndexOfSyncType)) {
              _tmpFileSyncType = null;
            } else {
              _tmpFileSyncType = _cursor.getInt(_cursorIndexOfSyncType);
            }
            _item.syncType = _tmpFileSyncType;
            final Integer _tmpFileSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpFileSyncStatus = null;
            } else {
              _tmpFileSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            _item.syncStatus = _tmpFileSyncStatus;
            final Integer _tmpFileErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpFileErrorCode = null;
            } else {
              _tmpFileErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            _item.errorCode = _tmpFileErrorCode;
            final String _tmpFileSyncDate;
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmpFileSyncDate = null;
            } else {
              _tmpFileSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
            }
            _item.syncDate = _tmpFileSyncDate;
            final Integer _tmpFileSyncFailedCount;
            if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
              _tmpFileSyncFailedCount = null;
            } else {
              _tmpFileSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
            }
            _item.syncFailedCount = _tmpFileSyncFailedCount;
            final String _tmpFileLastSyncFailTime;
            if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
              _tmpFileLastSyncFailTime = null;
            } else {
              _tmpFileLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
            }
            _item.lastSyncFailTime = _tmpFileLastSyncFailTime;
            final Integer _tmpFileSyncLevel;
            if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
              _tmpFileSyncLevel = null;
            } else {
              _tmpFileSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
            }
            _item.syncLevel = _tmpFileSyncLevel;
            final Integer _tmpFileImageType;
            if (_cursor.isNull(_cursorIndexOfImageType)) {
              _tmpFileImageType = null;
            } else {
              _tmpFileImageType = _cursor.getInt(_cursorIndexOfImageType);
            }
            _item.imageType = _tmpFileImageType;
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            _item.folderId = _tmpFolderId;
            final Long _tmpLastOpenTime;
            if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
              _tmpLastOpenTime = null;
            } else {
              _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
            }
            _item.lastOpenTime = _tmpLastOpenTime;
            final Long _tmpFileUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpFileUniqueId = null;
            } else {
              _tmpFileUniqueId = _cursor.getLong(_cursorIndexOfUniqueId);
            }
            // The table's _id column fills id. The separate fileId column is read above as a
            // String and is not the same value.
            _item.id = _tmpFileUniqueId;
            final Integer _tmpFileRecycled;
            if (_cursor.isNull(_cursorIndexOfFileRecycled)) {
              _tmpFileRecycled = null;
            } else {
              _tmpFileRecycled = _cursor.getInt(_cursorIndexOfFileRecycled);
            }
            _item.fileRecycled = _tmpFileRecycled;
            final Long _tmpRecycledTime;
            if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
              _tmpRecycledTime = null;
            } else {
              _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
            }
            _item.recycledTime = _tmpRecycledTime;
            final Integer _tmpFileLocalOperatorType;
            if (_cursor.isNull(_cursorIndexOfLocalOperatorType)) {
              _tmpFileLocalOperatorType = null;
            } else {
              _tmpFileLocalOperatorType = _cursor.getInt(_cursorIndexOfLocalOperatorType);
            }
            _item.localOperatorType = _tmpFileLocalOperatorType;
            final Integer _tmpPartialEncode;
            if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
              _tmpPartialEncode = null;
            } else {
              _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
            }
            _item.partialEncode = _tmpPartialEncode;
            final Long _tmpFileShareTimeMs;
            if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
              _tmpFileShareTimeMs = null;
            } else {
              _tmpFileShareTimeMs = _cursor.getLong(_cursorIndexOfFileShareTime);
            }
            _item.fileShareTime = _tmpFileShareTimeMs;
            final String _tmpFileShareName;
            if (_cursor.isNull(_cursorIndexOfFileShareName)) {
              _tmpFileShareName = null;
            } else {
              _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
            }
            _item.fileShareName = _tmpFileShareName;
            final String _tmpFileEditOriginalPath;
            if (_cursor.isNull(_cursorIndexOfEncryptionPathOriginal)) {
              _tmpFileEditOriginalPath = null;
            } else {
              _tmpFileEditOriginalPath = _cursor.getString(_cursorIndexOfEncryptionPathOriginal);
            }
            _item.encryptionPathOriginalEdit = _tmpFileEditOriginalPath;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }

    /**
     * This reads default_folder_table, not file. It returns only rows with dirty >= 1000, deleted
     * = 0 and syncStatus 1000, 1002 or 1003, despite the method name. The cursor is returned open,
     * so the caller owns it and must close it.
     */
    @Override
    public final Cursor queryCursorAll() {
        final String _sql = "SELECT * FROM  default_folder_table WHERE dirty >= 1000 and deleted = 0 and syncStatus in (1000,1002,1003)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(0, _sql);
        final RoomDatabase _db = FileDaoImpl.this.__db;
        return _db.query(_statement);
    }

    /**
     * Despite the parameter name, each element is matched against globalId. Elements must be
     * Strings or null, because the cast in the loop is unchecked and any other element type fails
     * with ClassCastException during binding. The returned cursor belongs to the caller.
     */
    @Override
    public final Cursor queryCursorByTypes(List types) {
        final StringBuilder _stringBuilder = StringUtilsKt.newBuilder("SELECT * FROM  file WHERE globalId IN (");
        // An empty list adds no placeholders, so the SQL ends "IN ()". SQLite accepts that and
        // matches no row.
        final int _inputSize = types.size();
        // one "?" placeholder per global id
        y_2.h(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // _argCount counts every placeholder. No fixed parameters come before the list, so it
        // equals the list size. For example, 3 ids give 3 placeholders, bound at indexes 1 to 3 in
        // list order.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : (List<String>) types) {
          // A null id is bound as NULL, which IN never matches, so it adds no rows. It still takes
          // its own index so later ids stay aligned with their placeholders.
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        final androidx.room.RoomDatabase _db = FileDaoImpl.this.__db;
        return _db.query(_statement);
    }

    /**
     * Rows with deleted = 1 or dirty = 999 are left out. Because "!=" against NULL is not true in
     * SQL, rows where deleted or dirty is NULL are left out as well. The caller must close the
     * returned cursor.
     */
    @Override
    public final Cursor queryCursor() {
        final String _sql = "SELECT * FROM  file WHERE deleted != 1  AND dirty != 999 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(0, _sql);
        final RoomDatabase _db = FileDaoImpl.this.__db;
        final Cursor _cursor = _db.query(_statement);
        return _cursor;
    }
}
