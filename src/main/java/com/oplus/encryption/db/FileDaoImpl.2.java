package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.r_2;

import java.util.ArrayList;

// Queries that read file and folder rows and copy each row into a DataInfo or FolderDataInfo object.
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    /**
     * The database handle that all three queries in this class run against.
     */
    public final RoomDatabase __db;

    /**
     * Reads every file row stored under one encryption path and copies each column into a
     * DataInfo. Rows with syncStatus 1000, 1001 or NULL are excluded by the SQL.
     */
    @Override
    public final ArrayList<DataInfo> queryListByPath(final String path) {
        // Rows whose syncStatus is 1000 or 1001 are dropped, and so are rows whose syncStatus is
        // NULL, because NULL NOT IN (...) is NULL rather than true. For example, rows with
        // syncStatus 1000, NULL and 0 give a list holding only the 0 row. So every item built
        // below has a non-null syncStatus, even though the loop reads it as a nullable Integer.
        final String sql = "SELECT * FROM  file WHERE encryption_path = ? AND syncStatus NOT IN ( 1000, 1001)";
        // The 1 here equals the single ? in the SQL.
        final r_2 _statement = r_2.g(1, sql);
        // Placeholder positions count from 1, so the single ? in the SQL is position 1.
        int _argIndex = 1;
        if (path == null) {
            _statement.s0(_argIndex);
        } else {
            _statement.o(_argIndex, path);
        }
        __db.b();
        final Cursor _cursor = __db.m(_statement);
        try {
            // The column strings must match the table's column names exactly as stored, including
            // "orignal_path" and "orignal_size" beside "original_type". They need not match the
            // field names, for example "datetaken" fills imageDataTaken. Each index is resolved
            // once per query, not once per row.
            final int _cursorIndexOfOriginPath = c1.b_2.a(_cursor, "orignal_path");
            final int _cursorIndexOfRootPath = c1.b_2.a(_cursor, "root_path");
            final int _cursorIndexOfOriginSize = c1.b_2.a(_cursor, "orignal_size");
            final int _cursorIndexOfOriginType = c1.b_2.a(_cursor, "original_type");
            final int _cursorIndexOfOriginCount = c1.b_2.a(_cursor, "original_count");
            final int _cursorIndexOfMediaType = c1.b_2.a(_cursor, "media_type");
            final int _cursorIndexOfEncryptionName = c1.b_2.a(_cursor, "encryption_name");
            final int _cursorIndexOfImageMd5 = c1.b_2.a(_cursor, "image_md5");
            final int _cursorIndexOfImageGid = c1.b_2.a(_cursor, "image_gid");
            final int _cursorIndexOfImageIsDeleted = c1.b_2.a(_cursor, "image_deleted");
            final int _cursorIndexOfImageId = c1.b_2.a(_cursor, "image_id");
            final int _cursorIndexOfImageTitle = c1.b_2.a(_cursor, "title");
            final int _cursorIndexOfImageMimeType = c1.b_2.a(_cursor, "mime_type");
            final int _cursorIndexOfImageDataTaken = c1.b_2.a(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = c1.b_2.a(_cursor, "date_added");
            final int _cursorIndexOfDateModified = c1.b_2.a(_cursor, "date_modified");
            final int _cursorIndexOfImageData = c1.b_2.a(_cursor, "_data");
            final int _cursorIndexOfImageOrientation = c1.b_2.a(_cursor, "orientation");
            final int _cursorIndexOfImageBucketId = c1.b_2.a(_cursor, "bucket_id");
            final int _cursorIndexOfMutableFileSize = c1.b_2.a(_cursor, "_size");
            final int _cursorIndexOfImageWidth = c1.b_2.a(_cursor, "width");
            final int _cursorIndexOfImageHeight = c1.b_2.a(_cursor, "height");
            final int _cursorIndexOfEncryptionPath = c1.b_2.a(_cursor, "encryption_path");
            final int _cursorIndexOfMutableImageCshotId = c1.b_2.a(_cursor, "cshot_id");
            final int _cursorIndexOfVideoDuration = c1.b_2.a(_cursor, "duration");
            final int _cursorIndexOfDisplayName = c1.b_2.a(_cursor, "_display_name");
            final int _cursorIndexOfDisplayNameByPinyin = c1.b_2.a(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfDisplayNameFirstPinyin = c1.b_2.a(_cursor, "_display_name_pinyin_first");
            final int _cursorIndexOfImageTagFlags = c1.b_2.a(_cursor, "tagflags");
            final int _cursorIndexOfImageBucketDisplayName = c1.b_2.a(_cursor, "bucket_display_name");
            final int _cursorIndexOfVideoResolution = c1.b_2.a(_cursor, "resolution");
            final int _cursorIndexOfRelativePath = c1.b_2.a(_cursor, "relative_path");
            final int _cursorIndexOfVolumeName = c1.b_2.a(_cursor, "volume_name");
            final int _cursorIndexOfFileMd5 = c1.b_2.a(_cursor, "fileMD5");
            final int _cursorIndexOfFileId = c1.b_2.a(_cursor, "fileId");
            final int _cursorIndexOfGlobalId = c1.b_2.a(_cursor, "globalId");
            final int _cursorIndexOfRouteSn = c1.b_2.a(_cursor, "routeSN");
            final int _cursorIndexOfMetaData = c1.b_2.a(_cursor, "metaData");
            final int _cursorIndexOfStatusDirty = c1.b_2.a(_cursor, "dirty");
            final int _cursorIndexOfFileDelete = c1.b_2.a(_cursor, "deleted");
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
            final int _cursorIndexOfRecordId = c1.b_2.a(_cursor, "_id");
            final int _cursorIndexOfFileRecycleStatus = c1.b_2.a(_cursor, "fileRecycled");
            final int _cursorIndexOfRecycledTime = c1.b_2.a(_cursor, "recycledTime");
            final int _cursorIndexOfLocalOperateType = c1.b_2.a(_cursor, "localOperatorType");
            final int _cursorIndexOfPartialEncode = c1.b_2.a(_cursor, "partial_encode");
            final int _cursorIndexOfFileShareTime = c1.b_2.a(_cursor, "file_share_time");
            final int _cursorIndexOfFileShareName = c1.b_2.a(_cursor, "file_share_name");
            final int _cursorIndexOfFileEditOriginalPath = c1.b_2.a(_cursor, "encryption_path_original_edit");
            // The list is presized to the row count and holds one item per row, in cursor order.
            // No matching rows gives an empty list, never null.
            final ArrayList<DataInfo> _result = new ArrayList<DataInfo>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one.
            // The loop ends when there is no next row.
            while (_cursor.moveToNext()) {
                final DataInfo _item;
                // A fresh DataInfo is made per row, so items never share state across rows.
                _item = new DataInfo();
                final String _tmpOriginPath;
                if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                }
                _item.originPath = _tmpOriginPath;
                final String _tmpRootPath;
                if (_cursor.isNull(_cursorIndexOfRootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
                }
                _item.rootPath = _tmpRootPath;
                // originSize, originType, originCount and mediaType are read without an isNull
                // check, unlike the nullable columns around them. A NULL in these columns
                // therefore does not reach the item as null.
                _item.originSize = _cursor.getLong(_cursorIndexOfOriginSize);
                _item.originType = _cursor.getInt(_cursorIndexOfOriginType);
                _item.originCount = _cursor.getInt(_cursorIndexOfOriginCount);
                _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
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
                // imageIsDeleted is read without an isNull check, like the other counters above.
                _item.imageIsDeleted = _cursor.getInt(_cursorIndexOfImageIsDeleted);
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }
                _item.imageId = _tmpImageId;
                final String _tmpImageTitle;
                if (_cursor.isNull(_cursorIndexOfImageTitle)) {
                    _tmpImageTitle = null;
                } else {
                    _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
                }
                _item.imageTitle = _tmpImageTitle;
                final String _tmpImageMimeType;
                if (_cursor.isNull(_cursorIndexOfImageMimeType)) {
                    _tmpImageMimeType = null;
                } else {
                    _tmpImageMimeType = _cursor.getString(_cursorIndexOfImageMimeType);
                }
                _item.imageMimeType = _tmpImageMimeType;
                final Long _tmpImageDataTaken;
                if (_cursor.isNull(_cursorIndexOfImageDataTaken)) {
                    _tmpImageDataTaken = null;
                } else {
                    _tmpImageDataTaken = _cursor.getLong(_cursorIndexOfImageDataTaken);
                }
                _item.imageDataTaken = _tmpImageDataTaken;
                final Long _tmpDateAdded;
                if (_cursor.isNull(_cursorIndexOfDateAdded)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                }
                _item.dateAdded = _tmpDateAdded;
                final Long _tmpDateModified;
                if (_cursor.isNull(_cursorIndexOfDateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                }
                _item.dateModified = _tmpDateModified;
                final String _tmpImageData;
                if (_cursor.isNull(_cursorIndexOfImageData)) {
                    _tmpImageData = null;
                } else {
                    _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
                }
                _item.imageData = _tmpImageData;
                final Integer _tmpImageOrientation;
                if (_cursor.isNull(_cursorIndexOfImageOrientation)) {
                    _tmpImageOrientation = null;
                } else {
                    _tmpImageOrientation = _cursor.getInt(_cursorIndexOfImageOrientation);
                }
                _item.imageOrientation = _tmpImageOrientation;
                final String _tmpImageBucketId;
                if (_cursor.isNull(_cursorIndexOfImageBucketId)) {
                    _tmpImageBucketId = null;
                } else {
                    _tmpImageBucketId = _cursor.getString(_cursorIndexOfImageBucketId);
                }
                _item.imageBucketId = _tmpImageBucketId;
                final Long _tmpMutableFileSize;
                if (_cursor.isNull(_cursorIndexOfMutableFileSize)) {
                    _tmpMutableFileSize = null;
                } else {
                    _tmpMutableFileSize = _cursor.getLong(_cursorIndexOfMutableFileSize);
                }
                _item.mutableFileSize = _tmpMutableFileSize;
                final Integer _tmpImageWidth;
                if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                    _tmpImageWidth = null;
                } else {
                    _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                }
                _item.imageWidth = _tmpImageWidth;
                final Integer _tmpImageHeight;
                if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                    _tmpImageHeight = null;
                } else {
                    _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                }
                _item.imageHeight = _tmpImageHeight;
                final String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
                }
                _item.encryptionPath = _tmpEncryptionPath;
                final Long _tmpMutableImageCshotId;
                if (_cursor.isNull(_cursorIndexOfMutableImageCshotId)) {
                    _tmpMutableImageCshotId = null;
                } else {
                    _tmpMutableImageCshotId = _cursor.getLong(_cursorIndexOfMutableImageCshotId);
                }
                _item.mutableImageCshotId = _tmpMutableImageCshotId;
                final Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
                    _tmpVideoDuration = null;
                } else {
                    _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
                }
                _item.videoDuration = _tmpVideoDuration;
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.displayName = _tmpDisplayName;
                final String _tmpDisplayNameByPinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNameByPinyin)) {
                    _tmpDisplayNameByPinyin = null;
                } else {
                    _tmpDisplayNameByPinyin = _cursor.getString(_cursorIndexOfDisplayNameByPinyin);
                }
                _item.displayNameByPinyin = _tmpDisplayNameByPinyin;
                final String _tmpDisplayNameFirstPinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin)) {
                    _tmpDisplayNameFirstPinyin = null;
                } else {
                    _tmpDisplayNameFirstPinyin = _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin);
                }
                _item.displayNameFirstPinyin = _tmpDisplayNameFirstPinyin;
                final Integer _tmpImageTagFlags;
                if (_cursor.isNull(_cursorIndexOfImageTagFlags)) {
                    _tmpImageTagFlags = null;
                } else {
                    _tmpImageTagFlags = _cursor.getInt(_cursorIndexOfImageTagFlags);
                }
                _item.imageTagFlags = _tmpImageTagFlags;
                final String _tmpImageBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfImageBucketDisplayName)) {
                    _tmpImageBucketDisplayName = null;
                } else {
                    _tmpImageBucketDisplayName = _cursor.getString(_cursorIndexOfImageBucketDisplayName);
                }
                _item.imageBucketDisplayName = _tmpImageBucketDisplayName;
                final String _tmpVideoResolution;
                if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
                    _tmpVideoResolution = null;
                } else {
                    _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution);
                }
                _item.videoResolution = _tmpVideoResolution;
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
                if (_cursor.isNull(_cursorIndexOfFileMd5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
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
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn);
                }
                _item.routeSn = _tmpRouteSn;
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
                }
                _item.metaData = _tmpMetaData;
                // statusDirty and fileDelete have no isNull check, unlike syncType and the other
                // sync fields after them, which keep a NULL as null.
                _item.statusDirty = _cursor.getInt(_cursorIndexOfStatusDirty);
                _item.fileDelete = _cursor.getInt(_cursorIndexOfFileDelete);
                final Integer _tmpSyncType;
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
                }
                _item.syncType = _tmpSyncType;
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                _item.syncStatus = _tmpSyncStatus;
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                }
                _item.errorCode = _tmpErrorCode;
                final String _tmpSyncDate;
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
                }
                _item.syncDate = _tmpSyncDate;
                final Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
                }
                _item.syncFailedCount = _tmpSyncFailedCount;
                final String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
                }
                _item.lastSyncFailTime = _tmpLastSyncFailTime;
                final Integer _tmpSyncLevel;
                if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
                }
                _item.syncLevel = _tmpSyncLevel;
                final Integer _tmpImageType;
                if (_cursor.isNull(_cursorIndexOfImageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                }
                _item.imageType = _tmpImageType;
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
                // In the file table, _id is read as a nullable Long into recordId. The folder
                // query reads its _id as a String.
                final Long _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                }
                _item.recordId = _tmpRecordId;
                final Integer _tmpFileRecycleStatus;
                if (_cursor.isNull(_cursorIndexOfFileRecycleStatus)) {
                    _tmpFileRecycleStatus = null;
                } else {
                    _tmpFileRecycleStatus = _cursor.getInt(_cursorIndexOfFileRecycleStatus);
                }
                _item.fileRecycleStatus = _tmpFileRecycleStatus;
                final Long _tmpRecycledTime;
                if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
                }
                _item.recycledTime = _tmpRecycledTime;
                final Integer _tmpLocalOperateType;
                if (_cursor.isNull(_cursorIndexOfLocalOperateType)) {
                    _tmpLocalOperateType = null;
                } else {
                    _tmpLocalOperateType = _cursor.getInt(_cursorIndexOfLocalOperateType);
                }
                _item.localOperateType = _tmpLocalOperateType;
                final Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
                }
                _item.partialEncode = _tmpPartialEncode;
                final Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
                }
                _item.fileShareTime = _tmpFileShareTime;
                final String _tmpFileShareName;
                if (_cursor.isNull(_cursorIndexOfFileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
                }
                _item.fileShareName = _tmpFileShareName;
                final String _tmpFileEditOriginalPath;
                if (_cursor.isNull(_cursorIndexOfFileEditOriginalPath)) {
                    _tmpFileEditOriginalPath = null;
                } else {
                    _tmpFileEditOriginalPath = _cursor.getString(_cursorIndexOfFileEditOriginalPath);
                }
                _item.fileEditOriginalPath = _tmpFileEditOriginalPath;
                _result.add(_item);
            }
            return _result;
        } finally {
            // This block runs on every exit, including an exception thrown while reading a column.
            // The returned list does not depend on the cursor, so closing it here leaves the
            // result intact.
            _cursor.close();
            _statement.m();
        }
    }

    /**
     * Returns the file rows matching both an encryption path and a file MD5 as a raw cursor, with
     * no copying into objects.
     */
    @Override
    public final Cursor queryCursorByPathAndScene(final String path, final String fileMd5) {
        // Both tests use =, so a row whose encryption_path or fileMD5 is NULL never matches,
        // whatever is passed in. Several rows can match one path and MD5 pair, and all of them are
        // on the cursor.
        final String sql = "SELECT * FROM  file WHERE encryption_path = ? AND fileMD5 = ?";
        // The 2 here equals the number of ? placeholders in the SQL. Keep the two equal if a
        // condition is added or removed.
        final r_2 _statement = r_2.g(2, sql);
        int _argIndex = 1;
        if (path == null) {
            _statement.s0(_argIndex);
        } else {
            _statement.o(_argIndex, path);
        }
        // Placeholder 2 is fileMD5, so the order of the two bindings must follow the order of the
        // ? marks in the SQL.
        _argIndex = 2;
        if (fileMd5 == null) {
            _statement.s0(_argIndex);
        } else {
            _statement.o(_argIndex, fileMd5);
        }
        // The cursor is returned open and still positioned before the first row. The caller owns
        // it and must close it; this method neither closes it nor copies its rows.
        return __db.m(_statement);
    }

    /**
     * Reads the folder rows that have dirty 1001 and deleted 0 and copies each one into a
     * FolderDataInfo.
     */
    @Override
    public final ArrayList<FolderDataInfo> queryAllEntries() {
        // Only rows with dirty exactly 1001 and deleted exactly 0 are returned. deleted = 0 is
        // already false for a NULL deleted, so the NOT NULL test never removes a row that the = 0
        // test kept. There is no ORDER BY, so the list order is whatever SQLite returns.
        final String sql = "SELECT * FROM  default_folder_table WHERE dirty = 1001 and deleted = 0 and deleted NOT NULL";
        // The 0 here matches a query with no placeholders, which is why nothing is bound before it
        // runs.
        final r_2 _statement = r_2.g(0, sql);
        __db.b();
        final Cursor _cursor = __db.m(_statement);
        try {
            final int _cursorIndexOfId = c1.b_2.a(_cursor, "_id");
            final int _cursorIndexOfFolderName = c1.b_2.a(_cursor, "folder_name");
            final int _cursorIndexOfFolderNamePinyin = c1.b_2.a(_cursor, "folder_name_pinyin");
            final int _cursorIndexOfFolderNamePinyinFirst = c1.b_2.a(_cursor, "folder_name_pinyin_first");
            final int _cursorIndexOfCreateFrom = c1.b_2.a(_cursor, "create_from");
            final int _cursorIndexOfCreateTime = c1.b_2.a(_cursor, "create_time");
            final int _cursorIndexOfModifyTime = c1.b_2.a(_cursor, "modify_time");
            final int _cursorIndexOfFolderType = c1.b_2.a(_cursor, "folder_type");
            final int _cursorIndexOfFolderPath = c1.b_2.a(_cursor, "folder_path");
            final int _cursorIndexOfGlobalId = c1.b_2.a(_cursor, "globalId");
            final int _cursorIndexOfRouteSn = c1.b_2.a(_cursor, "routeSN");
            final int _cursorIndexOfMetaData = c1.b_2.a(_cursor, "metaData");
            final int _cursorIndexOfStatusDirty = c1.b_2.a(_cursor, "dirty");
            final int _cursorIndexOfFileDelete = c1.b_2.a(_cursor, "deleted");
            final int _cursorIndexOfSyncType = c1.b_2.a(_cursor, "syncType");
            final int _cursorIndexOfSyncStatus = c1.b_2.a(_cursor, "syncStatus");
            final int _cursorIndexOfErrorCode = c1.b_2.a(_cursor, "errorCode");
            final int _cursorIndexOfSyncDate = c1.b_2.a(_cursor, "syncDate");
            final int _cursorIndexOfSyncFailedCount = c1.b_2.a(_cursor, "syncFailedCount");
            final int _cursorIndexOfLastSyncFailTime = c1.b_2.a(_cursor, "lastSyncFailTime");
            final int _cursorIndexOfSyncVersion = c1.b_2.a(_cursor, "syncVersion");
            final int _cursorIndexOfFolderCoverPath = c1.b_2.a(_cursor, "folderCoverPath");
            final ArrayList<FolderDataInfo> _result = new ArrayList<FolderDataInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FolderDataInfo _item;
                // One new FolderDataInfo is made per row. Some fields go through setters and
                // others are assigned directly, so any logic inside those setters runs only for
                // id, name, createFrom and path.
                _item = new FolderDataInfo();
                // Here _id is read as a String and passed through setId. The file query reads _id
                // as a Long, so the two id types are not interchangeable.
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                final String _tmpFolderNamePinyin;
                if (_cursor.isNull(_cursorIndexOfFolderNamePinyin)) {
                    _tmpFolderNamePinyin = null;
                } else {
                    _tmpFolderNamePinyin = _cursor.getString(_cursorIndexOfFolderNamePinyin);
                }
                _item.folderNamePinyin = _tmpFolderNamePinyin;
                final String _tmpFolderNamePinyinFirst;
                if (_cursor.isNull(_cursorIndexOfFolderNamePinyinFirst)) {
                    _tmpFolderNamePinyinFirst = null;
                } else {
                    _tmpFolderNamePinyinFirst = _cursor.getString(_cursorIndexOfFolderNamePinyinFirst);
                }
                _item.folderNamePinyinFirst = _tmpFolderNamePinyinFirst;
                final String _tmpCreateFrom;
                if (_cursor.isNull(_cursorIndexOfCreateFrom)) {
                    _tmpCreateFrom = null;
                } else {
                    _tmpCreateFrom = _cursor.getString(_cursorIndexOfCreateFrom);
                }
                _item.setCreateFrom(_tmpCreateFrom);
                // createTime, modifyTime and folderType are read without an isNull check, unlike
                // the string columns around them.
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                _item.folderType = _cursor.getInt(_cursorIndexOfFolderType);
                final String _tmpFolderPath;
                if (_cursor.isNull(_cursorIndexOfFolderPath)) {
                    _tmpFolderPath = null;
                } else {
                    _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
                }
                _item.setFolderPath(_tmpFolderPath);
                final String _tmpGlobalId;
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                }
                _item.globalId = _tmpGlobalId;
                final String _tmpRouteSn;
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn);
                }
                _item.routeSn = _tmpRouteSn;
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
                }
                _item.metaData = _tmpMetaData;
                // Because of the WHERE clause, statusDirty is always 1001 and fileDelete is always
                // 0 on every item this method returns.
                _item.statusDirty = _cursor.getInt(_cursorIndexOfStatusDirty);
                _item.fileDelete = _cursor.getInt(_cursorIndexOfFileDelete);
                final Integer _tmpSyncType;
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
                }
                _item.syncType = _tmpSyncType;
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                _item.syncStatus = _tmpSyncStatus;
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                }
                _item.errorCode = _tmpErrorCode;
                final String _tmpSyncDate;
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
                }
                _item.syncDate = _tmpSyncDate;
                final Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
                }
                _item.syncFailedCount = _tmpSyncFailedCount;
                final String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
                }
                _item.lastSyncFailTime = _tmpLastSyncFailTime;
                final Long _tmpSyncVersion;
                if (_cursor.isNull(_cursorIndexOfSyncVersion)) {
                    _tmpSyncVersion = null;
                } else {
                    _tmpSyncVersion = _cursor.getLong(_cursorIndexOfSyncVersion);
                }
                _item.syncVersion = _tmpSyncVersion;
                final String _tmpFolderCoverPath;
                if (_cursor.isNull(_cursorIndexOfFolderCoverPath)) {
                    _tmpFolderCoverPath = null;
                } else {
                    _tmpFolderCoverPath = _cursor.getString(_cursorIndexOfFolderCoverPath);
                }
                _item.folderCoverPath = _tmpFolderCoverPath;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup as the file query: it runs on normal return and on any exception from
            // the reads above.
            _cursor.close();
            _statement.m();
        }
    }

}
