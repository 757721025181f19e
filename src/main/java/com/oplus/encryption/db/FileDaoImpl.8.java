package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.r_2;

import dbutil.CursorColumns;

import java.util.ArrayList;

/**
 * Room-style DAO over the file and folder_table tables. Both queries here keep only rows with
 * dirty of at least 1000 and syncStatus of 1000, 1002 or 1003; any other status, such as 1001, is
 * never returned.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    /**
     * Shared by both queries in this class.
     */
    public final RoomDatabase __db;

    /**
     * Returns every file row whose encryption_name equals str and that passes the dirty and
     * syncStatus filter, with each row mapped into a FileRecord. The result is never null; with no
     * match it is an empty list. Deleted rows are not filtered out here, unlike in
     * queryCursorAllFiles.
     */
    @Override
    public final ArrayList queryListByName(String str) {
        // dirty >= 1000 is inclusive, so a row with dirty 1000 matches and one with 999 does not.
        // The SQL has exactly one ? placeholder, and the binding below uses index 1 for it because
        // SQLite numbers placeholders from 1.
        final r_2 _statement = r_2.g(1, "SELECT * FROM file  WHERE dirty >= 1000  AND syncStatus IN (1000,  1002, 1003)  AND encryption_name = ? ");
        // A null name takes its own branch instead of being passed on as a string. In SQL a
        // comparison with NULL is never true, so a NULL placeholder matches no row, not even rows
        // whose encryption_name is NULL.
        if (str == null) {
            _statement.s0(1);
        } else {
            _statement.o(1, str);
        }
        __db.b();
        final Cursor _cursor = __db.m(_statement);
        try {
            // Column indexes are looked up by name once, before the loop. This means the column
            // order of SELECT * does not matter, but every string must match the schema exactly.
            // orignal_path and orignal_size are spelled that way, while original_type and
            // original_count are not, so renaming on one side only breaks the lookup.
            final int _cursorIndexOforiginPath = CursorColumns.columnIndex(_cursor, "orignal_path");
            final int _cursorIndexOfrootPath = CursorColumns.columnIndex(_cursor, "root_path");
            final int _cursorIndexOforiginSize = CursorColumns.columnIndex(_cursor, "orignal_size");
            final int _cursorIndexOforiginType = CursorColumns.columnIndex(_cursor, "original_type");
            final int _cursorIndexOforiginCount = CursorColumns.columnIndex(_cursor, "original_count");
            final int _cursorIndexOfmediaType = CursorColumns.columnIndex(_cursor, "media_type");
            final int _cursorIndexOfencryptionName = CursorColumns.columnIndex(_cursor, "encryption_name");
            final int _cursorIndexOfimageMd5 = CursorColumns.columnIndex(_cursor, "image_md5");
            final int _cursorIndexOfimageGid = CursorColumns.columnIndex(_cursor, "image_gid");
            final int _cursorIndexOfimageIsDeleted = CursorColumns.columnIndex(_cursor, "image_deleted");
            final int _cursorIndexOfimageId = CursorColumns.columnIndex(_cursor, "image_id");
            final int _cursorIndexOfimageTitle = CursorColumns.columnIndex(_cursor, "title");
            final int _cursorIndexOfimageMimeType = CursorColumns.columnIndex(_cursor, "mime_type");
            final int _cursorIndexOfimageDataTaken = CursorColumns.columnIndex(_cursor, "datetaken");
            final int _cursorIndexOfdateAdded = CursorColumns.columnIndex(_cursor, "date_added");
            final int _cursorIndexOfdateModified = CursorColumns.columnIndex(_cursor, "date_modified");
            final int _cursorIndexOfimageData = CursorColumns.columnIndex(_cursor, "_data");
            final int _cursorIndexOfimageOrientation = CursorColumns.columnIndex(_cursor, "orientation");
            final int _cursorIndexOfimageBucketId = CursorColumns.columnIndex(_cursor, "bucket_id");
            final int _cursorIndexOfmutableFileSize = CursorColumns.columnIndex(_cursor, "_size");
            final int _cursorIndexOfimageWidth = CursorColumns.columnIndex(_cursor, "width");
            final int _cursorIndexOfimageHeight = CursorColumns.columnIndex(_cursor, "height");
            final int _cursorIndexOfencryptionPath = CursorColumns.columnIndex(_cursor, "encryption_path");
            final int _cursorIndexOfmutableImageCshotId = CursorColumns.columnIndex(_cursor, "cshot_id");
            final int _cursorIndexOfvideoDuration = CursorColumns.columnIndex(_cursor, "duration");
            final int _cursorIndexOfdisplayName = CursorColumns.columnIndex(_cursor, "_display_name");
            final int _cursorIndexOfdisplayNameByPinyin = CursorColumns.columnIndex(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfdisplayNameFirstPinyin = CursorColumns.columnIndex(_cursor, "_display_name_pinyin_first");
            final int _cursorIndexOfimageTagFlags = CursorColumns.columnIndex(_cursor, "tagflags");
            final int _cursorIndexOfimageBucketDisplayName = CursorColumns.columnIndex(_cursor, "bucket_display_name");
            final int _cursorIndexOfvideoResolution = CursorColumns.columnIndex(_cursor, "resolution");
            final int _cursorIndexOfrelativePath = CursorColumns.columnIndex(_cursor, "relative_path");
            final int _cursorIndexOfvolumeName = CursorColumns.columnIndex(_cursor, "volume_name");
            final int _cursorIndexOffileMd5 = CursorColumns.columnIndex(_cursor, "fileMD5");
            final int _cursorIndexOffileId = CursorColumns.columnIndex(_cursor, "fileId");
            final int _cursorIndexOfglobalId = CursorColumns.columnIndex(_cursor, "globalId");
            final int _cursorIndexOfrouteSn = CursorColumns.columnIndex(_cursor, "routeSN");
            final int _cursorIndexOfmetaData = CursorColumns.columnIndex(_cursor, "metaData");
            final int _cursorIndexOfstatusDirty = CursorColumns.columnIndex(_cursor, "dirty");
            final int _cursorIndexOffileDelete = CursorColumns.columnIndex(_cursor, "deleted");
            final int _cursorIndexOfsyncType = CursorColumns.columnIndex(_cursor, "syncType");
            final int _cursorIndexOfsyncStatus = CursorColumns.columnIndex(_cursor, "syncStatus");
            final int _cursorIndexOferrorCode = CursorColumns.columnIndex(_cursor, "errorCode");
            final int _cursorIndexOfsyncDate = CursorColumns.columnIndex(_cursor, "syncDate");
            final int _cursorIndexOfsyncFailedCount = CursorColumns.columnIndex(_cursor, "syncFailedCount");
            final int _cursorIndexOflastSyncFailTime = CursorColumns.columnIndex(_cursor, "lastSyncFailTime");
            final int _cursorIndexOfsyncLevel = CursorColumns.columnIndex(_cursor, "syncLevel");
            final int _cursorIndexOfimageType = CursorColumns.columnIndex(_cursor, "image_type");
            final int _cursorIndexOffolderId = CursorColumns.columnIndex(_cursor, "folder_id");
            final int _cursorIndexOflastOpenTime = CursorColumns.columnIndex(_cursor, "last_open_time");
            // The _id column is read further down into recordId, as a nullable Long.
            final int _cursorIndexOfrecordId = CursorColumns.columnIndex(_cursor, "_id");
            final int _cursorIndexOffileRecycleStatus = CursorColumns.columnIndex(_cursor, "fileRecycled");
            final int _cursorIndexOfrecycledTime = CursorColumns.columnIndex(_cursor, "recycledTime");
            final int _cursorIndexOflocalOperateType = CursorColumns.columnIndex(_cursor, "localOperatorType");
            final int _cursorIndexOfpartialEncode = CursorColumns.columnIndex(_cursor, "partial_encode");
            final int _cursorIndexOffileShareTime = CursorColumns.columnIndex(_cursor, "file_share_time");
            final int _cursorIndexOffileShareName = CursorColumns.columnIndex(_cursor, "file_share_name");
            final int _cursorIndexOffileEditOriginalPath = CursorColumns.columnIndex(_cursor, "encryption_path_original_edit");
            // The list is sized to the row count so it does not have to grow while filling; zero
            // rows gives an empty list.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row 0.
            // The loop stops once the cursor moves past the last row.
            while (_cursor.moveToNext()) {
                final FileRecord _item;
                _item = new FileRecord();
                // Nullable columns are checked with isNull before reading, so an SQL NULL stays a
                // Java null instead of being read as a number or text. Every field below follows
                // this pattern unless noted otherwise.
                final String _tmpOriginPath;
                if (_cursor.isNull(_cursorIndexOforiginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorIndexOforiginPath);
                }
                _item.originPath = _tmpOriginPath;
                final String _tmpRootPath;
                if (_cursor.isNull(_cursorIndexOfrootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorIndexOfrootPath);
                }
                _item.rootPath = _tmpRootPath;
                // originSize, originType, originCount and mediaType are read with no isNull check,
                // into primitive reads, so a NULL in these columns cannot come through as null.
                _item.originSize = _cursor.getLong(_cursorIndexOforiginSize);
                _item.originType = _cursor.getInt(_cursorIndexOforiginType);
                _item.originCount = _cursor.getInt(_cursorIndexOforiginCount);
                _item.mediaType = _cursor.getInt(_cursorIndexOfmediaType);
                final String _tmpEncryptionName;
                if (_cursor.isNull(_cursorIndexOfencryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorIndexOfencryptionName);
                }
                _item.encryptionName = _tmpEncryptionName;
                final String _tmpImageMd5;
                if (_cursor.isNull(_cursorIndexOfimageMd5)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = _cursor.getString(_cursorIndexOfimageMd5);
                }
                _item.imageMd5 = _tmpImageMd5;
                final String _tmpImageGid;
                if (_cursor.isNull(_cursorIndexOfimageGid)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = _cursor.getString(_cursorIndexOfimageGid);
                }
                _item.imageGid = _tmpImageGid;
                // imageIsDeleted is likewise read with no isNull check.
                _item.imageIsDeleted = _cursor.getInt(_cursorIndexOfimageIsDeleted);
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfimageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getInt(_cursorIndexOfimageId);
                }
                _item.imageId = _tmpImageId;
                final String _tmpImageTitle;
                if (_cursor.isNull(_cursorIndexOfimageTitle)) {
                    _tmpImageTitle = null;
                } else {
                    _tmpImageTitle = _cursor.getString(_cursorIndexOfimageTitle);
                }
                _item.imageTitle = _tmpImageTitle;
                final String _tmpImageMimeType;
                if (_cursor.isNull(_cursorIndexOfimageMimeType)) {
                    _tmpImageMimeType = null;
                } else {
                    _tmpImageMimeType = _cursor.getString(_cursorIndexOfimageMimeType);
                }
                _item.imageMimeType = _tmpImageMimeType;
                final Long _tmpImageDataTaken;
                if (_cursor.isNull(_cursorIndexOfimageDataTaken)) {
                    _tmpImageDataTaken = null;
                } else {
                    _tmpImageDataTaken = _cursor.getLong(_cursorIndexOfimageDataTaken);
                }
                _item.imageDataTaken = _tmpImageDataTaken;
                final Long _tmpDateAdded;
                if (_cursor.isNull(_cursorIndexOfdateAdded)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = _cursor.getLong(_cursorIndexOfdateAdded);
                }
                _item.dateAdded = _tmpDateAdded;
                final Long _tmpDateModified;
                if (_cursor.isNull(_cursorIndexOfdateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfdateModified);
                }
                _item.dateModified = _tmpDateModified;
                final String _tmpImageData;
                if (_cursor.isNull(_cursorIndexOfimageData)) {
                    _tmpImageData = null;
                } else {
                    _tmpImageData = _cursor.getString(_cursorIndexOfimageData);
                }
                _item.imageData = _tmpImageData;
                final Integer _tmpImageOrientation;
                if (_cursor.isNull(_cursorIndexOfimageOrientation)) {
                    _tmpImageOrientation = null;
                } else {
                    _tmpImageOrientation = _cursor.getInt(_cursorIndexOfimageOrientation);
                }
                _item.imageOrientation = _tmpImageOrientation;
                final String _tmpImageBucketId;
                if (_cursor.isNull(_cursorIndexOfimageBucketId)) {
                    _tmpImageBucketId = null;
                } else {
                    _tmpImageBucketId = _cursor.getString(_cursorIndexOfimageBucketId);
                }
                _item.imageBucketId = _tmpImageBucketId;
                final Long _tmpMutableFileSize;
                if (_cursor.isNull(_cursorIndexOfmutableFileSize)) {
                    _tmpMutableFileSize = null;
                } else {
                    _tmpMutableFileSize = _cursor.getLong(_cursorIndexOfmutableFileSize);
                }
                _item.mutableFileSize = _tmpMutableFileSize;
                final Integer _tmpImageWidth;
                if (_cursor.isNull(_cursorIndexOfimageWidth)) {
                    _tmpImageWidth = null;
                } else {
                    _tmpImageWidth = _cursor.getInt(_cursorIndexOfimageWidth);
                }
                _item.imageWidth = _tmpImageWidth;
                final Integer _tmpImageHeight;
                if (_cursor.isNull(_cursorIndexOfimageHeight)) {
                    _tmpImageHeight = null;
                } else {
                    _tmpImageHeight = _cursor.getInt(_cursorIndexOfimageHeight);
                }
                _item.imageHeight = _tmpImageHeight;
                final String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorIndexOfencryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorIndexOfencryptionPath);
                }
                _item.encryptionPath = _tmpEncryptionPath;
                final Long _tmpMutableImageCshotId;
                if (_cursor.isNull(_cursorIndexOfmutableImageCshotId)) {
                    _tmpMutableImageCshotId = null;
                } else {
                    _tmpMutableImageCshotId = _cursor.getLong(_cursorIndexOfmutableImageCshotId);
                }
                _item.mutableImageCshotId = _tmpMutableImageCshotId;
                final Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorIndexOfvideoDuration)) {
                    _tmpVideoDuration = null;
                } else {
                    _tmpVideoDuration = _cursor.getLong(_cursorIndexOfvideoDuration);
                }
                _item.videoDuration = _tmpVideoDuration;
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfdisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfdisplayName);
                }
                _item.displayName = _tmpDisplayName;
                final String _tmpDisplayNameByPinyin;
                if (_cursor.isNull(_cursorIndexOfdisplayNameByPinyin)) {
                    _tmpDisplayNameByPinyin = null;
                } else {
                    _tmpDisplayNameByPinyin = _cursor.getString(_cursorIndexOfdisplayNameByPinyin);
                }
                _item.displayNameByPinyin = _tmpDisplayNameByPinyin;
                final String _tmpDisplayNameFirstPinyin;
                if (_cursor.isNull(_cursorIndexOfdisplayNameFirstPinyin)) {
                    _tmpDisplayNameFirstPinyin = null;
                } else {
                    _tmpDisplayNameFirstPinyin = _cursor.getString(_cursorIndexOfdisplayNameFirstPinyin);
                }
                _item.displayNameFirstPinyin = _tmpDisplayNameFirstPinyin;
                final Integer _tmpImageTagFlags;
                if (_cursor.isNull(_cursorIndexOfimageTagFlags)) {
                    _tmpImageTagFlags = null;
                } else {
                    _tmpImageTagFlags = _cursor.getInt(_cursorIndexOfimageTagFlags);
                }
                _item.imageTagFlags = _tmpImageTagFlags;
                final String _tmpImageBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfimageBucketDisplayName)) {
                    _tmpImageBucketDisplayName = null;
                } else {
                    _tmpImageBucketDisplayName = _cursor.getString(_cursorIndexOfimageBucketDisplayName);
                }
                _item.imageBucketDisplayName = _tmpImageBucketDisplayName;
                final String _tmpVideoResolution;
                if (_cursor.isNull(_cursorIndexOfvideoResolution)) {
                    _tmpVideoResolution = null;
                } else {
                    _tmpVideoResolution = _cursor.getString(_cursorIndexOfvideoResolution);
                }
                _item.videoResolution = _tmpVideoResolution;
                final String _tmpRelativePath;
                if (_cursor.isNull(_cursorIndexOfrelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _cursor.getString(_cursorIndexOfrelativePath);
                }
                _item.relativePath = _tmpRelativePath;
                final String _tmpVolumeName;
                if (_cursor.isNull(_cursorIndexOfvolumeName)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = _cursor.getString(_cursorIndexOfvolumeName);
                }
                _item.volumeName = _tmpVolumeName;
                final String _tmpFileMd5;
                if (_cursor.isNull(_cursorIndexOffileMd5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOffileMd5);
                }
                _item.fileMd5 = _tmpFileMd5;
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOffileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOffileId);
                }
                _item.fileId = _tmpFileId;
                final String _tmpGlobalId;
                if (_cursor.isNull(_cursorIndexOfglobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfglobalId);
                }
                _item.globalId = _tmpGlobalId;
                final String _tmpRouteSn;
                if (_cursor.isNull(_cursorIndexOfrouteSn)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfrouteSn);
                }
                _item.routeSn = _tmpRouteSn;
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfmetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfmetaData);
                }
                _item.metaData = _tmpMetaData;
                // statusDirty and fileDelete are read with no isNull check. For rows from this
                // query, dirty is always at least 1000 because of the WHERE clause.
                _item.statusDirty = _cursor.getInt(_cursorIndexOfstatusDirty);
                _item.fileDelete = _cursor.getInt(_cursorIndexOffileDelete);
                final Integer _tmpSyncType;
                if (_cursor.isNull(_cursorIndexOfsyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfsyncType);
                }
                _item.syncType = _tmpSyncType;
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfsyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    // For rows from this query, syncStatus is always 1000, 1002 or 1003, because
                    // NULL IN (...) is not true. The null branch is therefore never taken here.
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfsyncStatus);
                }
                _item.syncStatus = _tmpSyncStatus;
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOferrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOferrorCode);
                }
                _item.errorCode = _tmpErrorCode;
                final String _tmpSyncDate;
                if (_cursor.isNull(_cursorIndexOfsyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    // syncDate is read as text, not as a number like the Long time fields below;
                    // lastSyncFailTime is read the same way.
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfsyncDate);
                }
                _item.syncDate = _tmpSyncDate;
                final Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorIndexOfsyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfsyncFailedCount);
                }
                _item.syncFailedCount = _tmpSyncFailedCount;
                final String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorIndexOflastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOflastSyncFailTime);
                }
                _item.lastSyncFailTime = _tmpLastSyncFailTime;
                final Integer _tmpSyncLevel;
                if (_cursor.isNull(_cursorIndexOfsyncLevel)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = _cursor.getInt(_cursorIndexOfsyncLevel);
                }
                _item.syncLevel = _tmpSyncLevel;
                final Integer _tmpImageType;
                if (_cursor.isNull(_cursorIndexOfimageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorIndexOfimageType);
                }
                _item.imageType = _tmpImageType;
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOffolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOffolderId);
                }
                _item.folderId = _tmpFolderId;
                final Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorIndexOflastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorIndexOflastOpenTime);
                }
                _item.lastOpenTime = _tmpLastOpenTime;
                final Long _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfrecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getLong(_cursorIndexOfrecordId);
                }
                _item.recordId = _tmpRecordId;
                final Integer _tmpFileRecycleStatus;
                if (_cursor.isNull(_cursorIndexOffileRecycleStatus)) {
                    _tmpFileRecycleStatus = null;
                } else {
                    _tmpFileRecycleStatus = _cursor.getInt(_cursorIndexOffileRecycleStatus);
                }
                _item.fileRecycleStatus = _tmpFileRecycleStatus;
                final Long _tmpRecycledTime;
                if (_cursor.isNull(_cursorIndexOfrecycledTime)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = _cursor.getLong(_cursorIndexOfrecycledTime);
                }
                _item.recycledTime = _tmpRecycledTime;
                final Integer _tmpLocalOperateType;
                if (_cursor.isNull(_cursorIndexOflocalOperateType)) {
                    _tmpLocalOperateType = null;
                } else {
                    _tmpLocalOperateType = _cursor.getInt(_cursorIndexOflocalOperateType);
                }
                _item.localOperateType = _tmpLocalOperateType;
                final Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorIndexOfpartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorIndexOfpartialEncode);
                }
                _item.partialEncode = _tmpPartialEncode;
                final Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorIndexOffileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorIndexOffileShareTime);
                }
                _item.fileShareTime = _tmpFileShareTime;
                final String _tmpFileShareName;
                if (_cursor.isNull(_cursorIndexOffileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorIndexOffileShareName);
                }
                _item.fileShareName = _tmpFileShareName;
                final String _tmpFileEditOriginalPath;
                if (_cursor.isNull(_cursorIndexOffileEditOriginalPath)) {
                    _tmpFileEditOriginalPath = null;
                } else {
                    _tmpFileEditOriginalPath = _cursor.getString(_cursorIndexOffileEditOriginalPath);
                }
                _item.fileEditOriginalPath = _tmpFileEditOriginalPath;
                // Rows are added in cursor order. The SQL has no ORDER BY, so that order is not
                // guaranteed between calls.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.m();
        }
    }

    /**
     * Returns the open cursor without mapping the rows. The caller owns the cursor and must close
     * it. Despite the method name, it reads folder_table, not the file table.
     */
    @Override
    public final Cursor queryCursorAllFiles() {
        // There is no placeholder in this SQL. It uses the same dirty and syncStatus filter as the
        // file query, and additionally keeps only rows with deleted = 0.
        final r_2 _statement = r_2.g(0, "SELECT * FROM  folder_table WHERE dirty >= 1000 and deleted = 0 and syncStatus in (1000,1002,1003)");
        return __db.m(_statement);
    }
}
