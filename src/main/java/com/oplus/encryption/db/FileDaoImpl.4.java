package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

import dbutil.CursorColumns;

/**
 * Room data access implementation over the file table, serving both FileInfoDao and
 * PrivacyDataQuery.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {

    /**
     * The database every query in this DAO runs through.
     */
    public final RoomDatabase database;

    @Override
    public final ArrayList queryAllIds() {
        // The filter has to use IS NULL, because folder_id = NULL never matches any row in SQL.
        // SELECT * is fine here since every column index below is looked up by name, not by
        // position, so the column order in the table does not matter.
        final String _sql = "SELECT * FROM file  WHERE folder_id IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(0, _sql);
        database.b();
        final Cursor cursor = database.m(_statement);
        try {
            // Each index is resolved once, before the loop, so the per-row reads below do no name
            // lookups. Each string must match the stored column name exactly as written here;
            // changing one without the schema changes which column is read.
            final int originalPathIndex = CursorColumns.getIndex(cursor, "orignal_path");
            final int rootPathIndex = CursorColumns.getIndex(cursor, "root_path");
            final int originalSizeIndex = CursorColumns.getIndex(cursor, "orignal_size");
            final int originTypeIndex = CursorColumns.getIndex(cursor, "original_type");
            final int originCountIndex = CursorColumns.getIndex(cursor, "original_count");
            final int mediaTypeIndex = CursorColumns.getIndex(cursor, "media_type");
            final int encryptionNameIndex = CursorColumns.getIndex(cursor, "encryption_name");
            final int imageMd5Index = CursorColumns.getIndex(cursor, "image_md5");
            final int imageGidIndex = CursorColumns.getIndex(cursor, "image_gid");
            final int imageDeleteIndex = CursorColumns.getIndex(cursor, "image_deleted");
            final int imageIdIndex = CursorColumns.getIndex(cursor, "image_id");
            final int titleIndex = CursorColumns.getIndex(cursor, "title");
            final int mimeTypeIndex = CursorColumns.getIndex(cursor, "mime_type");
            final int dateTakenIndex = CursorColumns.getIndex(cursor, "datetaken");
            final int dateAddedIndex = CursorColumns.getIndex(cursor, "date_added");
            final int dateModifiedIndex = CursorColumns.getIndex(cursor, "date_modified");
            final int dataIndex = CursorColumns.getIndex(cursor, "_data");
            final int orientationIndex = CursorColumns.getIndex(cursor, "orientation");
            final int bucketIdIndex = CursorColumns.getIndex(cursor, "bucket_id");
            final int sizeIndex = CursorColumns.getIndex(cursor, "_size");
            final int widthIndex = CursorColumns.getIndex(cursor, "width");
            final int heightIndex = CursorColumns.getIndex(cursor, "height");
            final int encryptionPathIndex = CursorColumns.getIndex(cursor, "encryption_path");
            final int cshotIdIndex = CursorColumns.getIndex(cursor, "cshot_id");
            final int durationIndex = CursorColumns.getIndex(cursor, "duration");
            final int displayNameIndex = CursorColumns.getIndex(cursor, "_display_name");
            final int displayNamePinyinIndex = CursorColumns.getIndex(cursor, "_display_name_pinyin");
            final int displayNamePinyinFirstIndex = CursorColumns.getIndex(cursor, "_display_name_pinyin_first");
            final int tagflagsIndex = CursorColumns.getIndex(cursor, "tagflags");
            final int bucketDisplayNameIndex = CursorColumns.getIndex(cursor, "bucket_display_name");
            final int resolutionIndex = CursorColumns.getIndex(cursor, "resolution");
            final int relativePathIndex = CursorColumns.getIndex(cursor, "relative_path");
            final int volumeNameIndex = CursorColumns.getIndex(cursor, "volume_name");
            final int fileMD5Index = CursorColumns.getIndex(cursor, "fileMD5");
            final int fileIdIndex = CursorColumns.getIndex(cursor, "fileId");
            final int globalIdIndex = CursorColumns.getIndex(cursor, "globalId");
            final int routeSNIndex = CursorColumns.getIndex(cursor, "routeSN");
            final int metaDataIndex = CursorColumns.getIndex(cursor, "metaData");
            final int dirtyIndex = CursorColumns.getIndex(cursor, "dirty");
            final int deletedIndex = CursorColumns.getIndex(cursor, "deleted");
            final int syncTypeIndex = CursorColumns.getIndex(cursor, "syncType");
            final int syncStatusIndex = CursorColumns.getIndex(cursor, "syncStatus");
            final int errorCodeIndex = CursorColumns.getIndex(cursor, "errorCode");
            final int syncDateIndex = CursorColumns.getIndex(cursor, "syncDate");
            final int syncFailedCountIndex = CursorColumns.getIndex(cursor, "syncFailedCount");
            final int lastSyncFailTimeIndex = CursorColumns.getIndex(cursor, "lastSyncFailTime");
            final int syncLevelIndex = CursorColumns.getIndex(cursor, "syncLevel");
            final int imageTypeIndex = CursorColumns.getIndex(cursor, "image_type");
            final int folderIdIndex = CursorColumns.getIndex(cursor, "folder_id");
            final int lastOpenTimeIndex = CursorColumns.getIndex(cursor, "last_open_time");
            final int idIndex = CursorColumns.getIndex(cursor, "_id");
            final int fileRecycledIndex = CursorColumns.getIndex(cursor, "fileRecycled");
            final int recycledtimeIndex = CursorColumns.getIndex(cursor, "recycledTime");
            final int localOperatorTypeIndex = CursorColumns.getIndex(cursor, "localOperatorType");
            final int partialEncodeIndex = CursorColumns.getIndex(cursor, "partial_encode");
            final int editTimeIndex = CursorColumns.getIndex(cursor, "file_share_time");
            final int shareListIndex = CursorColumns.getIndex(cursor, "file_share_name");
            final int editOriginPathIndex = CursorColumns.getIndex(cursor, "encryption_path_original_edit");
            // Presized to the row count. With zero rows the method returns an empty list, never
            // null.
            final java.util.ArrayList _result = new java.util.ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances to each row and
            // ends the loop after the last one.
            while (cursor.moveToNext()) {
                DataInfo _item;

                // A fresh DataInfo per row, so the returned items share no state.
                _item = new DataInfo();
                String _tmpOriginalPath;
                // Nullable columns all follow this pattern. isNull is tested first and SQL NULL
                // maps to a Java null, so a missing value stays distinct from an empty string, or
                // from zero in the boxed Integer and Long fields.
                if (cursor.isNull(originalPathIndex)) {
                    _tmpOriginalPath = null;
                } else {
                    _tmpOriginalPath = cursor.getString(originalPathIndex);
                }
                _item.originalPath = _tmpOriginalPath;
                String _tmpRootPath;
                if (cursor.isNull(rootPathIndex)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = cursor.getString(rootPathIndex);
                }
                _item.rootPath = _tmpRootPath;
                final long _tmpOriginalSize;
                // This read has no null check, and neither do original_type, original_count,
                // media_type, image_deleted, dirty and deleted. Their target fields cannot hold
                // null, so a NULL in one of these columns is stored as whatever getLong or getInt
                // yields for it and cannot be told apart from a real value.
                _tmpOriginalSize = cursor.getLong(originalSizeIndex);
                _item.originalSize = _tmpOriginalSize;
                final int _tmpOriginalType;
                _tmpOriginalType = cursor.getInt(originTypeIndex);
                _item.originalType = _tmpOriginalType;
                final int _tmpOriginalCount;
                _tmpOriginalCount = cursor.getInt(originCountIndex);
                _item.originalCount = _tmpOriginalCount;
                final int _tmpMediaType;
                _tmpMediaType = cursor.getInt(mediaTypeIndex);
                _item.mediaType = _tmpMediaType;
                String _tmpEncryptionName;
                if (cursor.isNull(encryptionNameIndex)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = cursor.getString(encryptionNameIndex);
                }
                _item.encryptionName = _tmpEncryptionName;
                String _tmpImageMd5;
                if (cursor.isNull(imageMd5Index)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = cursor.getString(imageMd5Index);
                }
                _item.imageMd5 = _tmpImageMd5;
                String _tmpImageGid;
                if (cursor.isNull(imageGidIndex)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = cursor.getString(imageGidIndex);
                }
                _item.imageGid = _tmpImageGid;
                final int _tmpImageDeleted;
                _tmpImageDeleted = cursor.getInt(imageDeleteIndex);
                _item.imageDeleted = _tmpImageDeleted;
                final Integer _tmpImageId;
                // imageId is boxed, unlike imageDeleted just above, so a row without an image id
                // keeps null instead of 0.
                if (cursor.isNull(imageIdIndex)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = cursor.getInt(imageIdIndex);
                }
                _item.imageId = _tmpImageId;
                String _tmpTitle;
                if (cursor.isNull(titleIndex)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(titleIndex);
                }
                _item.title = _tmpTitle;
                String _tmpMimeType;
                if (cursor.isNull(mimeTypeIndex)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = cursor.getString(mimeTypeIndex);
                }
                _item.mimeType = _tmpMimeType;
                Long _tmpDateTaken;
                if (cursor.isNull(dateTakenIndex)) {
                    _tmpDateTaken = null;
                } else {
                    _tmpDateTaken = cursor.getLong(dateTakenIndex);
                }
                _item.dateTaken = _tmpDateTaken;
                Long _tmpDateAdded;
                if (cursor.isNull(dateAddedIndex)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = cursor.getLong(dateAddedIndex);
                }
                _item.dateAdded = _tmpDateAdded;
                Long _tmpDateModified;
                if (cursor.isNull(dateModifiedIndex)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = cursor.getLong(dateModifiedIndex);
                }
                _item.dateModified = _tmpDateModified;
                String _tmpData;
                if (cursor.isNull(dataIndex)) {
                    _tmpData = null;
                } else {
                    _tmpData = cursor.getString(dataIndex);
                }
                _item.data = _tmpData;
                Integer _tmpOrientation;
                if (cursor.isNull(orientationIndex)) {
                    _tmpOrientation = null;
                } else {
                    _tmpOrientation = cursor.getInt(orientationIndex);
                }
                _item.orientation = _tmpOrientation;
                String _tmpBucketId;
                if (cursor.isNull(bucketIdIndex)) {
                    _tmpBucketId = null;
                } else {
                    _tmpBucketId = cursor.getString(bucketIdIndex);
                }
                _item.bucketId = _tmpBucketId;
                Long _tmpSize;
                if (cursor.isNull(sizeIndex)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = cursor.getLong(sizeIndex);
                }
                _item.size = _tmpSize;
                Integer _tmpWidth;
                if (cursor.isNull(widthIndex)) {
                    _tmpWidth = null;
                } else {
                    _tmpWidth = cursor.getInt(widthIndex);
                }
                _item.width = _tmpWidth;
                Integer _tmpHeight;
                if (cursor.isNull(heightIndex)) {
                    _tmpHeight = null;
                } else {
                    _tmpHeight = cursor.getInt(heightIndex);
                }
                _item.height = _tmpHeight;
                String _tmpEncryptionPath;
                if (cursor.isNull(encryptionPathIndex)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = cursor.getString(encryptionPathIndex);
                }
                _item.encryptionPath = _tmpEncryptionPath;
                Long _tmpCshotId;
                if (cursor.isNull(cshotIdIndex)) {
                    _tmpCshotId = null;
                } else {
                    _tmpCshotId = cursor.getLong(cshotIdIndex);
                }
                _item.cshotId = _tmpCshotId;
                Long _tmpDuration;
                if (cursor.isNull(durationIndex)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = cursor.getLong(durationIndex);
                }
                _item.duration = _tmpDuration;
                String _tmpDisplayName;
                if (cursor.isNull(displayNameIndex)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = cursor.getString(displayNameIndex);
                }
                _item.displayName = _tmpDisplayName;
                String _tmpDisplayNamePinyin;
                if (cursor.isNull(displayNamePinyinIndex)) {
                    _tmpDisplayNamePinyin = null;
                } else {
                    _tmpDisplayNamePinyin = cursor.getString(displayNamePinyinIndex);
                }
                _item.displayNamePinyin = _tmpDisplayNamePinyin;
                String _tmpDisplayNamePinyinFirst;
                if (cursor.isNull(displayNamePinyinFirstIndex)) {
                    _tmpDisplayNamePinyinFirst = null;
                } else {
                    _tmpDisplayNamePinyinFirst = cursor.getString(displayNamePinyinFirstIndex);
                }
                _item.displayNamePinyinFirst = _tmpDisplayNamePinyinFirst;
                Integer _tmpTagFlags;
                if (cursor.isNull(tagflagsIndex)) {
                    _tmpTagFlags = null;
                } else {
                    _tmpTagFlags = cursor.getInt(tagflagsIndex);
                }
                _item.tagFlags = _tmpTagFlags;
                String _tmpBucketDisplayName;
                if (cursor.isNull(bucketDisplayNameIndex)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = cursor.getString(bucketDisplayNameIndex);
                }
                _item.bucketDisplayName = _tmpBucketDisplayName;
                String _tmpResolution;
                if (cursor.isNull(resolutionIndex)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = cursor.getString(resolutionIndex);
                }
                _item.resolution = _tmpResolution;
                String _tmpRelativePath;
                if (cursor.isNull(relativePathIndex)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = cursor.getString(relativePathIndex);
                }
                _item.relativePath = _tmpRelativePath;
                String _tmpVolumeName;
                if (cursor.isNull(volumeNameIndex)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = cursor.getString(volumeNameIndex);
                }
                _item.volumeName = _tmpVolumeName;
                String _tmpFileMd5;
                if (cursor.isNull(fileMD5Index)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = cursor.getString(fileMD5Index);
                }
                _item.fileMd5 = _tmpFileMd5;
                String _tmpFileId;
                if (cursor.isNull(fileIdIndex)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = cursor.getString(fileIdIndex);
                }
                _item.fileId = _tmpFileId;
                String _tmpGlobalId;
                if (cursor.isNull(globalIdIndex)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = cursor.getString(globalIdIndex);
                }
                _item.globalId = _tmpGlobalId;
                String _tmpRouteSn;
                if (cursor.isNull(routeSNIndex)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = cursor.getString(routeSNIndex);
                }
                _item.routeSn = _tmpRouteSn;
                String _tmpMetaData;
                if (cursor.isNull(metaDataIndex)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = cursor.getString(metaDataIndex);
                }
                _item.metaData = _tmpMetaData;
                final int _tmpDirty;
                _tmpDirty = cursor.getInt(dirtyIndex);
                _item.dirty = _tmpDirty;
                final int _tmpDeleted;
                _tmpDeleted = cursor.getInt(deletedIndex);
                _item.deleted = _tmpDeleted;
                Integer _tmpSyncType;
                if (cursor.isNull(syncTypeIndex)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = cursor.getInt(syncTypeIndex);
                }
                _item.syncType = _tmpSyncType;
                Integer _tmpSyncStatus;
                if (cursor.isNull(syncStatusIndex)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = cursor.getInt(syncStatusIndex);
                }
                _item.syncStatus = _tmpSyncStatus;
                Integer _tmpErrorCode;
                if (cursor.isNull(errorCodeIndex)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = cursor.getInt(errorCodeIndex);
                }
                _item.errorCode = _tmpErrorCode;
                // syncDate is read as text, and so is lastSyncFailTime further down, unlike the
                // Long time fields elsewhere in the row. The read method and the field type have
                // to change together if the stored form changes.
                String _tmpSyncDate;
                if (cursor.isNull(syncDateIndex)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = cursor.getString(syncDateIndex);
                }
                _item.syncDate = _tmpSyncDate;
                Integer _tmpSyncFailedCount;
                if (cursor.isNull(syncFailedCountIndex)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = cursor.getInt(syncFailedCountIndex);
                }
                _item.syncFailedCount = _tmpSyncFailedCount;
                String _tmpLastSyncFailTime;
                if (cursor.isNull(lastSyncFailTimeIndex)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = cursor.getString(lastSyncFailTimeIndex);
                }
                _item.lastSyncFailTime = _tmpLastSyncFailTime;
                Integer _tmpSyncLevel;
                if (cursor.isNull(syncLevelIndex)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = cursor.getInt(syncLevelIndex);
                }
                _item.syncLevel = _tmpSyncLevel;
                Integer _tmpImageType;
                if (cursor.isNull(imageTypeIndex)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = cursor.getInt(imageTypeIndex);
                }
                _item.imageType = _tmpImageType;
                String _tmpFolderId;
                if (cursor.isNull(folderIdIndex)) {
                    _tmpFolderId = null;
                } else {
                    // Only rows with a NULL folder_id pass the WHERE clause, so this branch always
                    // takes the null path and folderId is null on every returned item.
                    _tmpFolderId = cursor.getString(folderIdIndex);
                }
                _item.folderId = _tmpFolderId;
                Long _tmpLastOpenTime;
                if (cursor.isNull(lastOpenTimeIndex)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = cursor.getLong(lastOpenTimeIndex);
                }
                _item.lastOpenTime = _tmpLastOpenTime;
                Long _tmpId;
                // _id is read as a nullable Long, so an item's id is null only when the row itself
                // stores NULL there.
                if (cursor.isNull(idIndex)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(idIndex);
                }
                _item.id = _tmpId;
                Integer _tmpFileRecycled;
                if (cursor.isNull(fileRecycledIndex)) {
                    _tmpFileRecycled = null;
                } else {
                    _tmpFileRecycled = cursor.getInt(fileRecycledIndex);
                }
                _item.fileRecycled = _tmpFileRecycled;
                Long _tmpRecycledTime;
                if (cursor.isNull(recycledtimeIndex)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = cursor.getLong(recycledtimeIndex);
                }
                _item.recycledTime = _tmpRecycledTime;
                Integer _tmpLocalOperatorType;
                if (cursor.isNull(localOperatorTypeIndex)) {
                    _tmpLocalOperatorType = null;
                } else {
                    _tmpLocalOperatorType = cursor.getInt(localOperatorTypeIndex);
                }
                _item.localOperatorType = _tmpLocalOperatorType;
                Integer _tmpPartialEncode;
                if (cursor.isNull(partialEncodeIndex)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = cursor.getInt(partialEncodeIndex);
                }
                _item.partialEncode = _tmpPartialEncode;
                // editTimeIndex holds the position of file_share_time, and shareListIndex that of
                // file_share_name. The variable names do not follow the fields they fill.
                Long _tmpFileShareTime;
                if (cursor.isNull(editTimeIndex)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = cursor.getLong(editTimeIndex);
                }
                _item.fileShareTime = _tmpFileShareTime;
                String _tmpFileShareName;
                if (cursor.isNull(shareListIndex)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = cursor.getString(shareListIndex);
                }
                _item.fileShareName = _tmpFileShareName;
                String _tmpEncryptionPathOriginalEdit;
                if (cursor.isNull(editOriginPathIndex)) {
                    _tmpEncryptionPathOriginalEdit = null;
                } else {
                    _tmpEncryptionPathOriginalEdit = cursor.getString(editOriginPathIndex);
                }
                _item.encryptionPathOriginalEdit = _tmpEncryptionPathOriginalEdit;
                // Items are added in the order the cursor yields rows. The query has no ORDER BY,
                // so that order is not fixed by the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.m();
        }
    }

}
