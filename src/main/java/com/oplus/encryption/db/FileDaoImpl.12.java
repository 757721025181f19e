package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

/**
 * Room-style data access for the file table, serving both FileInfoDao and PrivacyDataQuery from
 * the same database handle.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    public final RoomDatabase database;

    /**
     * Returns the rows whose encryption_path equals the argument. The cursor is handed back open
     * and is never closed here, so the caller owns it and must close it.
     */
    @Override
    public Cursor queryCursorByName(String encryptionPath) {
        // The SQL has exactly one placeholder, which is why both branches below bind at index 1.
        androidx.room.r_2 _statement = androidx.room.r_2.g(1, "SELECT * FROM  file WHERE encryption_path = ?");
        // A null path takes its own branch instead of being passed to the string binder.
        if (encryptionPath == null) {
            _statement.s0(1);
        } else {
            _statement.o(1, encryptionPath);
        }
        // The cursor is returned before anything is read from it, so rows are fetched only as the
        // caller moves through it.
        return database.m(_statement);
    }

    /**
     * Despite the name, the SQL has no WHERE clause, so every row of the file table comes back as
     * a FileRecord, folder or not. An empty table yields an empty list, never null.
     */
    @Override
    public ArrayList queryAllFolders() {
        String sql = "SELECT * FROM  file";
        // The query has no placeholders, so nothing is bound before it runs.
        final androidx.room.r_2 _statement = androidx.room.r_2.g(0, sql);
        database.b();
        Cursor _cursor = database.m(_statement);
        try {
            // Every column position is worked out once here, before the loop, so each row below
            // only does indexed reads. The names must match the table columns exactly as spelled,
            // including orignal_path and orignal_size.
            final int _cursorOriginPath = c1.b_2.a(_cursor, "orignal_path");
            final int _cursorRootPath = c1.b_2.a(_cursor, "root_path");
            final int _cursorOriginSize = c1.b_2.a(_cursor, "orignal_size");
            final int _cursorOriginType = c1.b_2.a(_cursor, "original_type");
            final int _cursorOriginCount = c1.b_2.a(_cursor, "original_count");
            final int _cursorMediaType = c1.b_2.a(_cursor, "media_type");
            final int _cursorEncryptionName = c1.b_2.a(_cursor, "encryption_name");
            final int _cursorImageMd5 = c1.b_2.a(_cursor, "image_md5");
            final int _cursorImageGid = c1.b_2.a(_cursor, "image_gid");
            final int _cursorImageIsDeleted = c1.b_2.a(_cursor, "image_deleted");
            final int _cursorImageId = c1.b_2.a(_cursor, "image_id");
            final int _cursorImageTitle = c1.b_2.a(_cursor, "title");
            final int _cursorImageMimeType = c1.b_2.a(_cursor, "mime_type");
            final int _cursorImageDataTaken = c1.b_2.a(_cursor, "datetaken");
            final int _cursorImageDateAdded = c1.b_2.a(_cursor, "date_added");
            final int _cursorImageDateModified = c1.b_2.a(_cursor, "date_modified");
            final int _cursorImageData = c1.b_2.a(_cursor, "_data");
            final int _cursorImageOrientation = c1.b_2.a(_cursor, "orientation");
            final int _cursorImageBucketId = c1.b_2.a(_cursor, "bucket_id");
            final int _cursorMutableFileSize = c1.b_2.a(_cursor, "_size");
            final int _cursorImageWidth = c1.b_2.a(_cursor, "width");
            final int _cursorImageHeight = c1.b_2.a(_cursor, "height");
            final int _cursorEncryptionPath = c1.b_2.a(_cursor, "encryption_path");
            final int _cursorMutableImageCshotId = c1.b_2.a(_cursor, "cshot_id");
            final int _cursorVideoDuration = c1.b_2.a(_cursor, "duration");
            final int _cursorDisplayName = c1.b_2.a(_cursor, "_display_name");
            final int _cursorDisplayNameByPinyin = c1.b_2.a(_cursor, "_display_name_pinyin");
            final int _cursorDisplayNameFirstPinyin = c1.b_2.a(_cursor, "_display_name_pinyin_first");
            final int _cursorImageTagFlags = c1.b_2.a(_cursor, "tagflags");
            final int _cursorImageBucketDisplayName = c1.b_2.a(_cursor, "bucket_display_name");
            final int _cursorVideoResolution = c1.b_2.a(_cursor, "resolution");
            final int _cursorRelativePath = c1.b_2.a(_cursor, "relative_path");
            final int _cursorVolumeName = c1.b_2.a(_cursor, "volume_name");
            // These column names are camelCase, unlike the snake_case names above. Each lookup
            // string has to follow the schema's spelling, not the Java field name.
            final int _cursorFileMd5 = c1.b_2.a(_cursor, "fileMD5");
            final int _cursorFileId = c1.b_2.a(_cursor, "fileId");
            final int _cursorGlobalId = c1.b_2.a(_cursor, "globalId");
            final int _cursorRouteSn = c1.b_2.a(_cursor, "routeSN");
            final int _cursorMetaData = c1.b_2.a(_cursor, "metaData");
            final int _cursorStatusDirty = c1.b_2.a(_cursor, "dirty");
            final int _cursorFileDelete = c1.b_2.a(_cursor, "deleted");
            final int _cursorSyncType = c1.b_2.a(_cursor, "syncType");
            final int _cursorSyncStatus = c1.b_2.a(_cursor, "syncStatus");
            final int _cursorErrorCode = c1.b_2.a(_cursor, "errorCode");
            final int _cursorSyncDate = c1.b_2.a(_cursor, "syncDate");
            final int _cursorSyncFailedCount = c1.b_2.a(_cursor, "syncFailedCount");
            final int _cursorLastSyncFailTime = c1.b_2.a(_cursor, "lastSyncFailTime");
            final int _cursorSyncLevel = c1.b_2.a(_cursor, "syncLevel");
            final int _cursorImageType = c1.b_2.a(_cursor, "image_type");
            final int _cursorFolderId = c1.b_2.a(_cursor, "folder_id");
            final int _cursorLastOpenTime = c1.b_2.a(_cursor, "last_open_time");
            // The row id column is _id, and it is read into the recordId field.
            final int _cursorRecordId = c1.b_2.a(_cursor, "_id");
            final int _cursorFileRecycleStatus = c1.b_2.a(_cursor, "fileRecycled");
            final int _cursorRecycledTime = c1.b_2.a(_cursor, "recycledTime");
            final int _cursorLocalOperateType = c1.b_2.a(_cursor, "localOperatorType");
            final int _cursorPartialEncode = c1.b_2.a(_cursor, "partial_encode");
            final int _cursorFileShareTime = c1.b_2.a(_cursor, "file_share_time");
            final int _cursorFileShareName = c1.b_2.a(_cursor, "file_share_name");
            final int _cursorFileEditOriginalPath = c1.b_2.a(_cursor, "encryption_path_original_edit");
            // The list is sized to the row count up front, so adding every row never grows it.
            ArrayList _result = new ArrayList(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances and checks for
            // the end. With zero rows the loop body never runs.
            while(_cursor.moveToNext()) {
                final FileRecord _item_1;
                _item_1 = new FileRecord();
                final String _tmpOriginPath;
                // Nullable text columns are checked with isNull first, so a NULL in the database
                // becomes a null field rather than whatever getString would return for it.
                if (_cursor.isNull(_cursorOriginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorOriginPath);
                }
                _item_1.originPath = _tmpOriginPath;
                final String _tmpRootPath;
                if (_cursor.isNull(_cursorRootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorRootPath);
                }
                _item_1.rootPath = _tmpRootPath;
                // original_size, original_type, original_count and media_type feed primitive
                // fields and are read without an isNull check. A NULL stored in one of these
                // columns cannot come back as null here.
                final long _tmpOriginSize;
                _tmpOriginSize = _cursor.getLong(_cursorOriginSize);
                _item_1.originSize = _tmpOriginSize;
                final int _tmpOriginType;
                _tmpOriginType = _cursor.getInt(_cursorOriginType);
                _item_1.originType = _tmpOriginType;
                final int _tmpOriginCount;
                _tmpOriginCount = _cursor.getInt(_cursorOriginCount);
                _item_1.originCount = _tmpOriginCount;
                final int _tmpMediaType;
                _tmpMediaType = _cursor.getInt(_cursorMediaType);
                _item_1.mediaType = _tmpMediaType;
                final String _tmpEncryptionName;
                if (_cursor.isNull(_cursorEncryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorEncryptionName);
                }
                _item_1.encryptionName = _tmpEncryptionName;
                final String _tmpImageMd5;
                if (_cursor.isNull(_cursorImageMd5)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = _cursor.getString(_cursorImageMd5);
                }
                _item_1.imageMd5 = _tmpImageMd5;
                final String _tmpImageGid;
                if (_cursor.isNull(_cursorImageGid)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = _cursor.getString(_cursorImageGid);
                }
                _item_1.imageGid = _tmpImageGid;
                // image_deleted is also read straight into a primitive int, with no null check.
                final int _tmpImageIsDeleted;
                _tmpImageIsDeleted = _cursor.getInt(_cursorImageIsDeleted);
                _item_1.imageIsDeleted = _tmpImageIsDeleted;
                // Nullable numeric columns go into wrapper types so a missing value stays distinct
                // from zero. For example, a NULL image_id gives imageId == null, whereas reading
                // it as a primitive would make it indistinguishable from an id of 0.
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorImageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getInt(_cursorImageId);
                }
                _item_1.imageId = _tmpImageId;
                final String _tmpImageTitle;
                if (_cursor.isNull(_cursorImageTitle)) {
                    _tmpImageTitle = null;
                } else {
                    _tmpImageTitle = _cursor.getString(_cursorImageTitle);
                }
                _item_1.imageTitle = _tmpImageTitle;
                final String _tmpImageMimeType;
                if (_cursor.isNull(_cursorImageMimeType)) {
                    _tmpImageMimeType = null;
                } else {
                    _tmpImageMimeType = _cursor.getString(_cursorImageMimeType);
                }
                _item_1.imageMimeType = _tmpImageMimeType;
                // The datetaken column is stored in the imageDataTaken field. The column and field
                // names differ, so keep both in step when renaming either one.
                final Long _tmpImageDataTaken;
                if (_cursor.isNull(_cursorImageDataTaken)) {
                    _tmpImageDataTaken = null;
                } else {
                    _tmpImageDataTaken = _cursor.getLong(_cursorImageDataTaken);
                }
                _item_1.imageDataTaken = _tmpImageDataTaken;
                final Long _tmpDateAdded;
                if (_cursor.isNull(_cursorImageDateAdded)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = _cursor.getLong(_cursorImageDateAdded);
                }
                _item_1.dateAdded = _tmpDateAdded;
                final Long _tmpDateModified;
                if (_cursor.isNull(_cursorImageDateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorImageDateModified);
                }
                _item_1.dateModified = _tmpDateModified;
                final String _tmpImageData;
                if (_cursor.isNull(_cursorImageData)) {
                    _tmpImageData = null;
                } else {
                    _tmpImageData = _cursor.getString(_cursorImageData);
                }
                _item_1.imageData = _tmpImageData;
                final Integer _tmpImageOrientation;
                if (_cursor.isNull(_cursorImageOrientation)) {
                    _tmpImageOrientation = null;
                } else {
                    _tmpImageOrientation = _cursor.getInt(_cursorImageOrientation);
                }
                _item_1.imageOrientation = _tmpImageOrientation;
                final String _tmpImageBucketId;
                if (_cursor.isNull(_cursorImageBucketId)) {
                    _tmpImageBucketId = null;
                } else {
                    _tmpImageBucketId = _cursor.getString(_cursorImageBucketId);
                }
                _item_1.imageBucketId = _tmpImageBucketId;
                // The _size column fills mutableFileSize as a nullable Long, so a row without a
                // size keeps null instead of 0.
                final Long _tmpMutableFileSize;
                if (_cursor.isNull(_cursorMutableFileSize)) {
                    _tmpMutableFileSize = null;
                } else {
                    _tmpMutableFileSize = _cursor.getLong(_cursorMutableFileSize);
                }
                _item_1.mutableFileSize = _tmpMutableFileSize;
                final Integer _tmpImageWidth;
                if (_cursor.isNull(_cursorImageWidth)) {
                    _tmpImageWidth = null;
                } else {
                    _tmpImageWidth = _cursor.getInt(_cursorImageWidth);
                }
                _item_1.imageWidth = _tmpImageWidth;
                final Integer _tmpImageHeight;
                if (_cursor.isNull(_cursorImageHeight)) {
                    _tmpImageHeight = null;
                } else {
                    _tmpImageHeight = _cursor.getInt(_cursorImageHeight);
                }
                _item_1.imageHeight = _tmpImageHeight;
                final String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorEncryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorEncryptionPath);
                }
                _item_1.encryptionPath = _tmpEncryptionPath;
                // cshot_id is read as a Long, unlike the other id-like columns such as folder_id
                // and fileId, which are read as text.
                final Long _tmpMutableImageCshotId;
                if (_cursor.isNull(_cursorMutableImageCshotId)) {
                    _tmpMutableImageCshotId = null;
                } else {
                    _tmpMutableImageCshotId = _cursor.getLong(_cursorMutableImageCshotId);
                }
                _item_1.mutableImageCshotId = _tmpMutableImageCshotId;
                final Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorVideoDuration)) {
                    _tmpVideoDuration = null;
                } else {
                    _tmpVideoDuration = _cursor.getLong(_cursorVideoDuration);
                }
                _item_1.videoDuration = _tmpVideoDuration;
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorDisplayName);
                }
                _item_1.displayName = _tmpDisplayName;
                final String _tmpDisplayNameByPinyin;
                if (_cursor.isNull(_cursorDisplayNameByPinyin)) {
                    _tmpDisplayNameByPinyin = null;
                } else {
                    _tmpDisplayNameByPinyin = _cursor.getString(_cursorDisplayNameByPinyin);
                }
                _item_1.displayNameByPinyin = _tmpDisplayNameByPinyin;
                final String _tmpDisplayNameFirstPinyin;
                if (_cursor.isNull(_cursorDisplayNameFirstPinyin)) {
                    _tmpDisplayNameFirstPinyin = null;
                } else {
                    _tmpDisplayNameFirstPinyin = _cursor.getString(_cursorDisplayNameFirstPinyin);
                }
                _item_1.displayNameFirstPinyin = _tmpDisplayNameFirstPinyin;
                final Integer _tmpImageTagFlags;
                if (_cursor.isNull(_cursorImageTagFlags)) {
                    _tmpImageTagFlags = null;
                } else {
                    _tmpImageTagFlags = _cursor.getInt(_cursorImageTagFlags);
                }
                _item_1.imageTagFlags = _tmpImageTagFlags;
                final String _tmpImageBucketDisplayName;
                if (_cursor.isNull(_cursorImageBucketDisplayName)) {
                    _tmpImageBucketDisplayName = null;
                } else {
                    _tmpImageBucketDisplayName = _cursor.getString(_cursorImageBucketDisplayName);
                }
                _item_1.imageBucketDisplayName = _tmpImageBucketDisplayName;
                final String _tmpVideoResolution;
                if (_cursor.isNull(_cursorVideoResolution)) {
                    _tmpVideoResolution = null;
                } else {
                    _tmpVideoResolution = _cursor.getString(_cursorVideoResolution);
                }
                _item_1.videoResolution = _tmpVideoResolution;
                final String _tmpRelativePath;
                if (_cursor.isNull(_cursorRelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _cursor.getString(_cursorRelativePath);
                }
                _item_1.relativePath = _tmpRelativePath;
                final String _tmpVolumeName;
                if (_cursor.isNull(_cursorVolumeName)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = _cursor.getString(_cursorVolumeName);
                }
                _item_1.volumeName = _tmpVolumeName;
                final String _tmpFileMd5;
                if (_cursor.isNull(_cursorFileMd5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorFileMd5);
                }
                _item_1.fileMd5 = _tmpFileMd5;
                final String _tmpFileId;
                if (_cursor.isNull(_cursorFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorFileId);
                }
                _item_1.fileId = _tmpFileId;
                final String _tmpGlobalId;
                if (_cursor.isNull(_cursorGlobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorGlobalId);
                }
                _item_1.globalId = _tmpGlobalId;
                final String _tmpRouteSn;
                if (_cursor.isNull(_cursorRouteSn)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorRouteSn);
                }
                _item_1.routeSn = _tmpRouteSn;
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorMetaData);
                }
                _item_1.metaData = _tmpMetaData;
                // dirty and deleted are read into primitive ints with no null check, the same as
                // the size and type columns above.
                final int _tmpStatusDirty;
                _tmpStatusDirty = _cursor.getInt(_cursorStatusDirty);
                _item_1.statusDirty = _tmpStatusDirty;
                final int _tmpFileDelete;
                _tmpFileDelete = _cursor.getInt(_cursorFileDelete);
                _item_1.fileDelete = _tmpFileDelete;
                final Integer _tmpSyncType;
                if (_cursor.isNull(_cursorSyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorSyncType);
                }
                _item_1.syncType = _tmpSyncType;
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorSyncStatus);
                }
                _item_1.syncStatus = _tmpSyncStatus;
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorErrorCode);
                }
                _item_1.errorCode = _tmpErrorCode;
                // syncDate and lastSyncFailTime are read as strings, while last_open_time,
                // recycledTime and file_share_time are read as longs. Changing these getters means
                // the stored values have to change type as well.
                final String _tmpSyncDate;
                if (_cursor.isNull(_cursorSyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorSyncDate);
                }
                _item_1.syncDate = _tmpSyncDate;
                final Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorSyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorSyncFailedCount);
                }
                _item_1.syncFailedCount = _tmpSyncFailedCount;
                final String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorLastSyncFailTime);
                }
                _item_1.lastSyncFailTime = _tmpLastSyncFailTime;
                final Integer _tmpSyncLevel;
                if (_cursor.isNull(_cursorSyncLevel)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = _cursor.getInt(_cursorSyncLevel);
                }
                _item_1.syncLevel = _tmpSyncLevel;
                final Integer _tmpImageType;
                if (_cursor.isNull(_cursorImageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorImageType);
                }
                _item_1.imageType = _tmpImageType;
                // folder_id is text, not a number, so it is compared and stored as a String
                // everywhere it is copied.
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorFolderId);
                }
                _item_1.folderId = _tmpFolderId;
                final Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorLastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorLastOpenTime);
                }
                _item_1.lastOpenTime = _tmpLastOpenTime;
                // _id is read as a nullable Long, so a row whose id column is NULL produces
                // recordId == null.
                final Long _tmpRecordId;
                if (_cursor.isNull(_cursorRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getLong(_cursorRecordId);
                }
                _item_1.recordId = _tmpRecordId;
                final Integer _tmpFileRecycleStatus;
                if (_cursor.isNull(_cursorFileRecycleStatus)) {
                    _tmpFileRecycleStatus = null;
                } else {
                    _tmpFileRecycleStatus = _cursor.getInt(_cursorFileRecycleStatus);
                }
                _item_1.fileRecycleStatus = _tmpFileRecycleStatus;
                final Long _tmpRecycledTime;
                if (_cursor.isNull(_cursorRecycledTime)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = _cursor.getLong(_cursorRecycledTime);
                }
                _item_1.recycledTime = _tmpRecycledTime;
                final Integer _tmpLocalOperateType;
                if (_cursor.isNull(_cursorLocalOperateType)) {
                    _tmpLocalOperateType = null;
                } else {
                    _tmpLocalOperateType = _cursor.getInt(_cursorLocalOperateType);
                }
                _item_1.localOperateType = _tmpLocalOperateType;
                // partial_encode is kept as a nullable Integer, so a row where it was never set
                // can be told apart from a row that holds 0.
                final Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorPartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorPartialEncode);
                }
                _item_1.partialEncode = _tmpPartialEncode;
                final Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorFileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorFileShareTime);
                }
                _item_1.fileShareTime = _tmpFileShareTime;
                final String _tmpFileShareName;
                if (_cursor.isNull(_cursorFileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorFileShareName);
                }
                _item_1.fileShareName = _tmpFileShareName;
                final String _tmpFileEditOriginalPath;
                if (_cursor.isNull(_cursorFileEditOriginalPath)) {
                    _tmpFileEditOriginalPath = null;
                } else {
                    _tmpFileEditOriginalPath = _cursor.getString(_cursorFileEditOriginalPath);
                }
                _item_1.fileEditOriginalPath = _tmpFileEditOriginalPath;
                // Each record is fully populated before it is added, so the list never holds a
                // partly filled FileRecord.
                _result.add(_item_1);
            }
            // The finally block still runs after this return, so the list is built from a cursor
            // that is closed only once iteration has finished.
            return _result;
        } finally {
            // Closing happens in finally, so the cursor is released even when a getter throws
            // partway through a row. The statement call comes only after the cursor is closed.
            _cursor.close();
            _statement.m();
        }
    }

}
