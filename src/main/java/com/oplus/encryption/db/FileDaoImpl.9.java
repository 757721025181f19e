package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.r_2;

import java.util.ArrayList;

/**
 * Room-style DAO over the file table. All queries go through the RoomDatabase held in __db, and
 * each method opens and closes its own cursor.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    public final RoomDatabase __db;

    /**
     * Builds one DataInfo per matching row of the file table, copying every selected column into
     * its field. Returns an empty list when no row matches.
     */
    @Override
    public final ArrayList<DataInfo> queryAllUris() {
        // Only rows with localOperatorType 1 or 2 are returned. There is no ORDER BY, so row order
        // is whatever SQLite yields. The SQL has no placeholders, so nothing is bound. Adding a
        // column to the filter or the select list also needs a matching index lookup and read
        // below.
        final r_2 _statement = r_2.g(0, "SELECT * FROM file  WHERE localOperatorType IN (1, 2)");
        RoomDatabase _database = this.__db;
        _database.b();
        Cursor _cursor = _database.m(_statement);

        ArrayList<DataInfo> _result;
        try {
            // Each index is looked up once by name before the loop, not per row. Each string must
            // match the column name exactly as the file table spells it. For example,
            // "orignal_path" and "orignal_size" are spelled differently from "original_type" and
            // "original_count". Renaming a column in the schema without changing the matching
            // string here breaks the mapping for that field.
            int _cursorIndexOfOriginPath = c1.b_2.a(_cursor, "orignal_path");
            int _cursorIndexOfRootPath = c1.b_2.a(_cursor, "root_path");
            int _cursorIndexOfOriginSize = c1.b_2.a(_cursor, "orignal_size");
            int _cursorIndexOfOriginType = c1.b_2.a(_cursor, "original_type");
            int _cursorIndexOfOriginCount = c1.b_2.a(_cursor, "original_count");
            int _cursorIndexOfMediaType = c1.b_2.a(_cursor, "media_type");
            int _cursorIndexOfEncryptionName = c1.b_2.a(_cursor, "encryption_name");
            int _cursorIndexOfImageMd5 = c1.b_2.a(_cursor, "image_md5");
            int _cursorIndexOfImageGid = c1.b_2.a(_cursor, "image_gid");
            int _cursorIndexOfImageIsDeleted = c1.b_2.a(_cursor, "image_deleted");
            int _cursorIndexOfImageId = c1.b_2.a(_cursor, "image_id");
            int _cursorIndexOfImageTitle = c1.b_2.a(_cursor, "title");
            int _cursorIndexOfImageMimeType = c1.b_2.a(_cursor, "mime_type");
            int _cursorIndexOfImageDataTaken = c1.b_2.a(_cursor, "datetaken");
            int _cursorIndexOfDateAdded = c1.b_2.a(_cursor, "date_added");
            int _cursorIndexOfDateModified = c1.b_2.a(_cursor, "date_modified");
            int _cursorIndexOfImageData = c1.b_2.a(_cursor, "_data");
            int _cursorIndexOfImageOrientation = c1.b_2.a(_cursor, "orientation");
            int _cursorIndexOfImageBucketId = c1.b_2.a(_cursor, "bucket_id");
            int _cursorIndexOfMutableFileSize = c1.b_2.a(_cursor, "_size");
            int _cursorIndexOfImageWidth = c1.b_2.a(_cursor, "width");
            int _cursorIndexOfImageHeight = c1.b_2.a(_cursor, "height");
            int _cursorIndexOfEncryptionPath = c1.b_2.a(_cursor, "encryption_path");
            int _cursorIndexOfMutableImageCshotId = c1.b_2.a(_cursor, "cshot_id");
            int _cursorIndexOfVideoDuration = c1.b_2.a(_cursor, "duration");
            int _cursorIndexOfDisplayName = c1.b_2.a(_cursor, "_display_name");
            int _cursorIndexOfDisplayNameByPinyin = c1.b_2.a(_cursor, "_display_name_pinyin");
            int _cursorIndexOfDisplayNameFirstPinyin = c1.b_2.a(_cursor, "_display_name_pinyin_first");
            int _cursorIndexOfImageTagFlags = c1.b_2.a(_cursor, "tagflags");
            int _cursorIndexOfImageBucketDisplayName = c1.b_2.a(_cursor, "bucket_display_name");
            int _cursorIndexOfVideoResolution = c1.b_2.a(_cursor, "resolution");
            int _cursorIndexOfRelativePath = c1.b_2.a(_cursor, "relative_path");
            int _cursorIndexOfVolumeName = c1.b_2.a(_cursor, "volume_name");
            int _cursorIndexOfFileMd5 = c1.b_2.a(_cursor, "fileMD5");
            int _cursorIndexOfFileId = c1.b_2.a(_cursor, "fileId");
            int _cursorIndexOfGlobalId = c1.b_2.a(_cursor, "globalId");
            int _cursorIndexOfRouteSn = c1.b_2.a(_cursor, "routeSN");
            int _cursorIndexOfMetaData = c1.b_2.a(_cursor, "metaData");
            int _cursorIndexOfStatusDirty = c1.b_2.a(_cursor, "dirty");
            int _cursorIndexOfFileDelete = c1.b_2.a(_cursor, "deleted");
            int _cursorIndexOfSyncType = c1.b_2.a(_cursor, "syncType");
            int _cursorIndexOfSyncStatus = c1.b_2.a(_cursor, "syncStatus");
            int _cursorIndexOfErrorCode = c1.b_2.a(_cursor, "errorCode");
            int _cursorIndexOfSyncDate = c1.b_2.a(_cursor, "syncDate");
            int _cursorIndexOfSyncFailedCount = c1.b_2.a(_cursor, "syncFailedCount");
            int _cursorIndexOfLastSyncFailTime = c1.b_2.a(_cursor, "lastSyncFailTime");
            int _cursorIndexOfSyncLevel = c1.b_2.a(_cursor, "syncLevel");
            int _cursorIndexOfImageType = c1.b_2.a(_cursor, "image_type");
            int _cursorIndexOfFolderId = c1.b_2.a(_cursor, "folder_id");
            int _cursorIndexOfLastOpenTime = c1.b_2.a(_cursor, "last_open_time");
            // The "_id" column fills recordId and is kept as a nullable Long like the other
            // optional columns.
            int _cursorIndexOfRecordId = c1.b_2.a(_cursor, "_id");
            int _cursorIndexOfFileRecycleStatus = c1.b_2.a(_cursor, "fileRecycled");
            int _cursorIndexOfRecycledTime = c1.b_2.a(_cursor, "recycledTime");
            int _cursorIndexOfLocalOperateType = c1.b_2.a(_cursor, "localOperatorType");
            int _cursorIndexOfPartialEncode = c1.b_2.a(_cursor, "partial_encode");
            int _cursorIndexOfFileShareTime = c1.b_2.a(_cursor, "file_share_time");
            int _cursorIndexOfFileShareName = c1.b_2.a(_cursor, "file_share_name");
            int _cursorIndexOfEditOriginalPath = c1.b_2.a(_cursor, "encryption_path_original_edit");
            // getCount() is only a capacity hint for the list. A query with zero rows gives an
            // empty list that is still returned, never null.
            _result = new ArrayList<>(_cursor.getCount());

            // The cursor starts before the first row. moveToNext() advances one row per pass and
            // returns false after the last row, so an empty result skips the loop entirely.
            while(_cursor.moveToNext()) {
                DataInfo _item = new DataInfo();
                String _tmpOriginPath;
                // Every text and nullable numeric column follows the same pattern: test isNull
                // first, then read. This way a SQL NULL becomes Java null instead of a default
                // value. Each field reads only its own index, so the order of these blocks does
                // not matter.
                if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                }

                _item.originPath = _tmpOriginPath;
                String _tmpRootPath;
                if (_cursor.isNull(_cursorIndexOfRootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
                }

                _item.rootPath = _tmpRootPath;
                // originSize, originType, originCount and mediaType are read with no isNull check
                // into primitive getters. A NULL in these columns cannot come back as null here;
                // the caller only ever sees a number.
                _item.originSize = _cursor.getLong(_cursorIndexOfOriginSize);
                _item.originType = _cursor.getInt(_cursorIndexOfOriginType);
                _item.originCount = _cursor.getInt(_cursorIndexOfOriginCount);
                _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
                String _tmpEncryptionName;
                if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
                }

                _item.encryptionName = _tmpEncryptionName;
                String _tmpImageMd5;
                if (_cursor.isNull(_cursorIndexOfImageMd5)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = _cursor.getString(_cursorIndexOfImageMd5);
                }

                _item.imageMd5 = _tmpImageMd5;
                String _tmpImageGid;
                if (_cursor.isNull(_cursorIndexOfImageGid)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = _cursor.getString(_cursorIndexOfImageGid);
                }

                _item.imageGid = _tmpImageGid;
                // imageIsDeleted is read as a plain int, while the neighbouring imageId keeps NULL
                // as null.
                _item.imageIsDeleted = _cursor.getInt(_cursorIndexOfImageIsDeleted);
                // Integer and Long wrappers are used wherever the column may be NULL. This keeps
                // "no value" distinct from 0; for example, a missing width stays null rather than
                // becoming a zero-pixel width.
                Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }

                _item.imageId = _tmpImageId;
                String _tmpImageTitle;
                if (_cursor.isNull(_cursorIndexOfImageTitle)) {
                    _tmpImageTitle = null;
                } else {
                    _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
                }

                _item.imageTitle = _tmpImageTitle;
                String _tmpImageMimeType;
                if (_cursor.isNull(_cursorIndexOfImageMimeType)) {
                    _tmpImageMimeType = null;
                } else {
                    _tmpImageMimeType = _cursor.getString(_cursorIndexOfImageMimeType);
                }

                _item.imageMimeType = _tmpImageMimeType;
                Long _tmpImageDataTaken;
                if (_cursor.isNull(_cursorIndexOfImageDataTaken)) {
                    _tmpImageDataTaken = null;
                } else {
                    _tmpImageDataTaken = _cursor.getLong(_cursorIndexOfImageDataTaken);
                }

                _item.imageDataTaken = _tmpImageDataTaken;
                Long _tmpDateAdded;
                if (_cursor.isNull(_cursorIndexOfDateAdded)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                }

                _item.dateAdded = _tmpDateAdded;
                Long _tmpDateModified;
                if (_cursor.isNull(_cursorIndexOfDateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                }

                _item.dateModified = _tmpDateModified;
                String _tmpImageData;
                if (_cursor.isNull(_cursorIndexOfImageData)) {
                    _tmpImageData = null;
                } else {
                    _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
                }

                _item.imageData = _tmpImageData;
                Integer _tmpImageOrientation;
                if (_cursor.isNull(_cursorIndexOfImageOrientation)) {
                    _tmpImageOrientation = null;
                } else {
                    _tmpImageOrientation = _cursor.getInt(_cursorIndexOfImageOrientation);
                }

                _item.imageOrientation = _tmpImageOrientation;
                String _tmpImageBucketId;
                if (_cursor.isNull(_cursorIndexOfImageBucketId)) {
                    _tmpImageBucketId = null;
                } else {
                    _tmpImageBucketId = _cursor.getString(_cursorIndexOfImageBucketId);
                }

                _item.imageBucketId = _tmpImageBucketId;
                Long _tmpMutableFileSize;
                if (_cursor.isNull(_cursorIndexOfMutableFileSize)) {
                    _tmpMutableFileSize = null;
                } else {
                    _tmpMutableFileSize = _cursor.getLong(_cursorIndexOfMutableFileSize);
                }

                _item.mutableFileSize = _tmpMutableFileSize;
                Integer _tmpImageWidth;
                if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                    _tmpImageWidth = null;
                } else {
                    _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                }

                _item.imageWidth = _tmpImageWidth;
                Integer _tmpImageHeight;
                if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                    _tmpImageHeight = null;
                } else {
                    _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                }

                _item.imageHeight = _tmpImageHeight;
                String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
                }

                _item.encryptionPath = _tmpEncryptionPath;
                Long _tmpMutableImageCshotId;
                if (_cursor.isNull(_cursorIndexOfMutableImageCshotId)) {
                    _tmpMutableImageCshotId = null;
                } else {
                    _tmpMutableImageCshotId = _cursor.getLong(_cursorIndexOfMutableImageCshotId);
                }

                _item.mutableImageCshotId = _tmpMutableImageCshotId;
                Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
                    _tmpVideoDuration = null;
                } else {
                    _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
                }

                _item.videoDuration = _tmpVideoDuration;
                String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }

                _item.displayName = _tmpDisplayName;
                String _tmpDisplayNameByPinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNameByPinyin)) {
                    _tmpDisplayNameByPinyin = null;
                } else {
                    _tmpDisplayNameByPinyin = _cursor.getString(_cursorIndexOfDisplayNameByPinyin);
                }

                _item.displayNameByPinyin = _tmpDisplayNameByPinyin;
                String _tmpDisplayNameFirstPinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin)) {
                    _tmpDisplayNameFirstPinyin = null;
                } else {
                    _tmpDisplayNameFirstPinyin = _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin);
                }

                _item.displayNameFirstPinyin = _tmpDisplayNameFirstPinyin;
                Integer _tmpImageTagFlags;
                if (_cursor.isNull(_cursorIndexOfImageTagFlags)) {
                    _tmpImageTagFlags = null;
                } else {
                    _tmpImageTagFlags = _cursor.getInt(_cursorIndexOfImageTagFlags);
                }

                _item.imageTagFlags = _tmpImageTagFlags;
                String _tmpImageBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfImageBucketDisplayName)) {
                    _tmpImageBucketDisplayName = null;
                } else {
                    _tmpImageBucketDisplayName = _cursor.getString(_cursorIndexOfImageBucketDisplayName);
                }

                _item.imageBucketDisplayName = _tmpImageBucketDisplayName;
                String _tmpVideoResolution;
                if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
                    _tmpVideoResolution = null;
                } else {
                    _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution);
                }

                _item.videoResolution = _tmpVideoResolution;
                String _tmpRelativePath;
                if (_cursor.isNull(_cursorIndexOfRelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
                }

                _item.relativePath = _tmpRelativePath;
                String _tmpVolumeName;
                if (_cursor.isNull(_cursorIndexOfVolumeName)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = _cursor.getString(_cursorIndexOfVolumeName);
                }

                _item.volumeName = _tmpVolumeName;
                String _tmpFileMd5;
                if (_cursor.isNull(_cursorIndexOfFileMd5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
                }

                _item.fileMd5 = _tmpFileMd5;
                String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }

                _item.fileId = _tmpFileId;
                String _tmpGlobalId;
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                }

                _item.globalId = _tmpGlobalId;
                String _tmpRouteSn;
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn);
                }

                _item.routeSn = _tmpRouteSn;
                String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
                }

                _item.metaData = _tmpMetaData;
                // statusDirty and fileDelete are also read straight into primitives with no null
                // check, unlike the boxed sync fields that follow.
                _item.statusDirty = _cursor.getInt(_cursorIndexOfStatusDirty);
                _item.fileDelete = _cursor.getInt(_cursorIndexOfFileDelete);
                Integer _tmpSyncType;
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
                }

                _item.syncType = _tmpSyncType;
                Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }

                _item.syncStatus = _tmpSyncStatus;
                Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                }

                _item.errorCode = _tmpErrorCode;
                // syncDate is read as text, while other time columns such as dateAdded and
                // lastOpenTime are read as Long. The caller receives the stored string without any
                // parsing.
                String _tmpSyncDate;
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
                }

                _item.syncDate = _tmpSyncDate;
                Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
                }

                _item.syncFailedCount = _tmpSyncFailedCount;
                // lastSyncFailTime is also read as text, unlike the Long-valued time columns.
                String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
                }

                _item.lastSyncFailTime = _tmpLastSyncFailTime;
                Integer _tmpSyncLevel;
                if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
                }

                _item.syncLevel = _tmpSyncLevel;
                Integer _tmpImageType;
                if (_cursor.isNull(_cursorIndexOfImageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                }

                _item.imageType = _tmpImageType;
                String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }

                _item.folderId = _tmpFolderId;
                Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
                }

                _item.lastOpenTime = _tmpLastOpenTime;
                // recordId keeps NULL as null rather than 0, matching the other boxed identifiers.
                Long _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                }

                _item.recordId = _tmpRecordId;
                Integer _tmpFileRecycleStatus;
                if (_cursor.isNull(_cursorIndexOfFileRecycleStatus)) {
                    _tmpFileRecycleStatus = null;
                } else {
                    _tmpFileRecycleStatus = _cursor.getInt(_cursorIndexOfFileRecycleStatus);
                }

                _item.fileRecycleStatus = _tmpFileRecycleStatus;
                Long _tmpRecycledTime;
                if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
                }

                _item.recycledTime = _tmpRecycledTime;
                // The WHERE clause keeps only rows whose localOperatorType is 1 or 2, and a NULL
                // never matches IN, so for this query the null branch is never taken and the value
                // is always 1 or 2. The check stays so this mapping matches the other columns.
                Integer _tmpLocalOperateType;
                if (_cursor.isNull(_cursorIndexOfLocalOperateType)) {
                    _tmpLocalOperateType = null;
                } else {
                    _tmpLocalOperateType = _cursor.getInt(_cursorIndexOfLocalOperateType);
                }

                _item.localOperateType = _tmpLocalOperateType;
                Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
                }

                _item.partialEncode = _tmpPartialEncode;
                // fileShareTime is a nullable Long; a row that was never shared yields null here,
                // not 0.
                Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
                }

                _item.fileShareTime = _tmpFileShareTime;
                String _tmpFileShareName;
                if (_cursor.isNull(_cursorIndexOfFileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
                }

                _item.fileShareName = _tmpFileShareName;
                String _tmpEditOriginalPath;
                if (_cursor.isNull(_cursorIndexOfEditOriginalPath)) {
                    _tmpEditOriginalPath = null;
                } else {
                    _tmpEditOriginalPath = _cursor.getString(_cursorIndexOfEditOriginalPath);
                }

                _item.fileEditOriginalPath = _tmpEditOriginalPath;
                // Items are appended in cursor order, one DataInfo per matched row. Duplicate row
                // contents produce separate items.
                _result.add(_item);
            }
        } finally {
            // The finally block runs whether the loop finishes or a read throws. So the cursor is
            // closed and the statement call below still runs on failure. In that case the
            // exception propagates and no list is returned.
            _cursor.close();
            _statement.m();
        }

        // _result is declared outside the try so it can be returned after cleanup. It is only
        // reached when the try completed, so it is always assigned here.
        return _result;
    }

}
