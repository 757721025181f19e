package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

import cursors.CursorColumns;

public final class FileDaoImpl3 implements EncryptionFileDao {
    public final RoomDatabase database;

    /**
     * Returns the recycled files whose recycle time lies within the 30 days up to {@code date}.
     */
    @Override
    public final ArrayList<DataInfo> getByTime(final long date) {
        // The filter keeps only rows with fileRecycled equal to 1, deleted not equal to 1 and
        // dirty not equal to 999. A NULL in deleted, dirty or recycledTime makes its test NULL, so
        // such rows are never returned. BETWEEN includes both ends. 2592000000 is 30 × 86,400,000
        // ms, so date must be in epoch milliseconds. For example, date = 3,000,000,000 matches
        // recycledTime from 408,000,000 through 3,000,000,000.
        final String sql = "SELECT * FROM  file WHERE deleted != 1  AND dirty != 999  AND fileRecycled == 1  AND recycledTime BETWEEN (? - 2592000000) AND ?";
        // The 2 is the number of ? placeholders in sql. It must change if a placeholder is added
        // or removed, or binding will not line up.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.g(2, sql);
        // Bind indexes start at 1. Placeholder 1 is the base of the lower bound and placeholder 2
        // is the upper bound. Both take the same date, so the window always ends exactly at date.
        statement.bindLong(1, date);
        statement.bindLong(2, date);
        this.database.b();
        // The cursor is obtained before the try, so the finally block always has a cursor to
        // close.
        final Cursor cursor = this.database.m(statement);
        try {
            // Each column index is resolved by name once, before the row loop, rather than per
            // row. Because the query uses SELECT *, positions follow the table definition and are
            // never hard-coded. The names orignal_path and orignal_size are the ones looked up;
            // changing their spelling changes which column is read.
            final int cursorIndexOfOrignalPath = CursorColumns.indexOf(cursor, "orignal_path");
            final int cursorIndexOfRootPath = CursorColumns.indexOf(cursor, "root_path");
            final int cursorIndexOfOrignalSize = CursorColumns.indexOf(cursor, "orignal_size");
            final int cursorIndexOfOriginalType = CursorColumns.indexOf(cursor, "original_type");
            final int cursorIndexOfOriginalCount = CursorColumns.indexOf(cursor, "original_count");
            final int cursorIndexOfMediaType = CursorColumns.indexOf(cursor, "media_type");
            final int cursorIndexOfEncryptionName = CursorColumns.indexOf(cursor, "encryption_name");
            final int cursorIndexOfImageMd5 = CursorColumns.indexOf(cursor, "image_md5");
            final int cursorIndexOfImageGid = CursorColumns.indexOf(cursor, "image_gid");
            final int cursorIndexOfImageIsDeleted = CursorColumns.indexOf(cursor, "image_deleted");
            final int cursorIndexOfImageId = CursorColumns.indexOf(cursor, "image_id");
            final int cursorIndexOfImageTitle = CursorColumns.indexOf(cursor, "title");
            final int cursorIndexOfImageMimetype = CursorColumns.indexOf(cursor, "mime_type");
            final int cursorIndexOfImageDatetaken = CursorColumns.indexOf(cursor, "datetaken");
            final int cursorIndexOfImageDateAdd = CursorColumns.indexOf(cursor, "date_added");
            final int cursorIndexOfImageDateModified = CursorColumns.indexOf(cursor, "date_modified");
            final int cursorIndexOfImageData = CursorColumns.indexOf(cursor, "_data");
            final int cursorIndexOfImageOrientation = CursorColumns.indexOf(cursor, "orientation");
            final int cursorIndexOfImageBucketId = CursorColumns.indexOf(cursor, "bucket_id");
            final int cursorIndexOfImageSize = CursorColumns.indexOf(cursor, "_size");
            final int cursorIndexOfImageWidth = CursorColumns.indexOf(cursor, "width");
            final int cursorIndexOfImageHeight = CursorColumns.indexOf(cursor, "height");
            final int cursorIndexOfEncryptionPath = CursorColumns.indexOf(cursor, "encryption_path");
            final int cursorIndexOfImageCshotId = CursorColumns.indexOf(cursor, "cshot_id");
            final int cursorIndexOfImageDuration = CursorColumns.indexOf(cursor, "duration");
            final int cursorIndexOfDisplayName = CursorColumns.indexOf(cursor, "_display_name");
            final int cursorIndexOfDisplayNamePinyin = CursorColumns.indexOf(cursor, "_display_name_pinyin");
            final int cursorIndexOfDisplayNamePinyinFirst = CursorColumns.indexOf(cursor, "_display_name_pinyin_first");
            final int cursorIndexOfImageTagFlags = CursorColumns.indexOf(cursor, "tagflags");
            final int cursorIndexOfImageBucketDisplayName = CursorColumns.indexOf(cursor, "bucket_display_name");
            final int cursorIndexOfImageResolution = CursorColumns.indexOf(cursor, "resolution");
            final int cursorIndexOfImageRelativePath = CursorColumns.indexOf(cursor, "relative_path");
            final int cursorIndexOfImageVolumeName = CursorColumns.indexOf(cursor, "volume_name");
            final int cursorIndexOfFileMd5 = CursorColumns.indexOf(cursor, "fileMD5");
            final int cursorIndexOfFileId = CursorColumns.indexOf(cursor, "fileId");
            final int cursorIndexOfGlobalId = CursorColumns.indexOf(cursor, "globalId");
            final int cursorIndexOfRouteSn = CursorColumns.indexOf(cursor, "routeSN");
            final int cursorIndexOfMetadata = CursorColumns.indexOf(cursor, "metaData");
            final int cursorIndexOfDirty = CursorColumns.indexOf(cursor, "dirty");
            final int cursorIndexOfDeleted = CursorColumns.indexOf(cursor, "deleted");
            final int cursorIndexOfSyncType = CursorColumns.indexOf(cursor, "syncType");
            final int cursorIndexOfSyncStatus = CursorColumns.indexOf(cursor, "syncStatus");
            final int cursorIndexOfErrorCode = CursorColumns.indexOf(cursor, "errorCode");
            final int cursorIndexOfSyncDate = CursorColumns.indexOf(cursor, "syncDate");
            final int cursorIndexOfSyncFailCount = CursorColumns.indexOf(cursor, "syncFailedCount");
            final int cursorIndexOfLastSyncFailTime = CursorColumns.indexOf(cursor, "lastSyncFailTime");
            final int cursorIndexOfSyncLevel = CursorColumns.indexOf(cursor, "syncLevel");
            final int cursorIndexOfImageType = CursorColumns.indexOf(cursor, "image_type");
            final int cursorIndexOfImageFolderId = CursorColumns.indexOf(cursor, "folder_id");
            final int cursorIndexOfLastOpenTime = CursorColumns.indexOf(cursor, "last_open_time");
            final int cursorIndexOfRecordId = CursorColumns.indexOf(cursor, "_id");
            final int cursorIndexOfFileRecycled = CursorColumns.indexOf(cursor, "fileRecycled");
            final int cursorIndexOfRecycledTime = CursorColumns.indexOf(cursor, "recycledTime");
            final int cursorIndexOfLocalOperateType = CursorColumns.indexOf(cursor, "localOperatorType");
            final int cursorIndexOfPartialEncode = CursorColumns.indexOf(cursor, "partial_encode");
            final int cursorIndexOfFileShareTime = CursorColumns.indexOf(cursor, "file_share_time");
            final int cursorIndexOfFileShareName = CursorColumns.indexOf(cursor, "file_share_name");
            final int cursorIndexOfEncryptionPathOriginalEdit = CursorColumns.indexOf(cursor, "encryption_path_original_edit");
            // The list is presized to the row count. An empty result yields an empty list, never
            // null.
            final ArrayList<DataInfo> arrayOfDataInfo = new ArrayList<>(cursor.getCount());
            // A new cursor sits before the first row, so moveToNext both advances and ends the
            // loop after the last row.
            while (cursor.moveToNext()) {
                // A fresh DataInfo is made per row, so no field value carries over from the
                // previous row.
                final DataInfo dataInfo1 = new DataInfo();
                String originalPath;
                // Each nullable column is tested with isNull before it is read. This keeps SQL
                // NULL as Java null instead of letting it become a string, number or default
                // value.
                if (cursor.isNull(cursorIndexOfOrignalPath)) {
                    originalPath = null;
                } else {
                    originalPath = cursor.getString(cursorIndexOfOrignalPath);
                }
                dataInfo1.originalPath = originalPath;
                String rootPath;
                if (cursor.isNull(cursorIndexOfRootPath)) {
                    rootPath = null;
                } else {
                    rootPath = cursor.getString(cursorIndexOfRootPath);
                }
                dataInfo1.rootPath = rootPath;
                // originalSize, originalType, originalCount and mediaType are read without an
                // isNull check. A NULL in these columns cannot be told apart from a stored value,
                // so they have no null state in DataInfo.
                dataInfo1.originalSize = cursor.getLong(cursorIndexOfOrignalSize);
                dataInfo1.originalType = cursor.getInt(cursorIndexOfOriginalType);
                dataInfo1.originalCount = cursor.getInt(cursorIndexOfOriginalCount);
                dataInfo1.mediaType = cursor.getInt(cursorIndexOfMediaType);
                String encryptionName;
                if (cursor.isNull(cursorIndexOfEncryptionName)) {
                    encryptionName = null;
                } else {
                    encryptionName = cursor.getString(cursorIndexOfEncryptionName);
                }
                dataInfo1.encryptionName = encryptionName;
                String imageMd5;
                if (cursor.isNull(cursorIndexOfImageMd5)) {
                    imageMd5 = null;
                } else {
                    imageMd5 = cursor.getString(cursorIndexOfImageMd5);
                }
                dataInfo1.imageMd5 = imageMd5;
                String imageGid;
                if (cursor.isNull(cursorIndexOfImageGid)) {
                    imageGid = null;
                } else {
                    imageGid = cursor.getString(cursorIndexOfImageGid);
                }
                dataInfo1.imageGid = imageGid;
                // imageDeleted is read without an isNull check, unlike imageId and the other image
                // columns that follow.
                dataInfo1.imageDeleted = cursor.getInt(cursorIndexOfImageIsDeleted);
                // The image columns from here on are boxed types, so a missing value stays null
                // rather than 0.
                Integer imageId;
                if (cursor.isNull(cursorIndexOfImageId)) {
                    imageId = null;
                } else {
                    imageId = cursor.getInt(cursorIndexOfImageId);
                }
                dataInfo1.imageId = imageId;
                String title;
                if (cursor.isNull(cursorIndexOfImageTitle)) {
                    title = null;
                } else {
                    title = cursor.getString(cursorIndexOfImageTitle);
                }
                dataInfo1.title = title;
                String mimeType;
                if (cursor.isNull(cursorIndexOfImageMimetype)) {
                    mimeType = null;
                } else {
                    mimeType = cursor.getString(cursorIndexOfImageMimetype);
                }
                dataInfo1.mimeType = mimeType;
                // dateTaken, dateAdded and dateModified are read as Long. The loop does not
                // convert their units.
                Long dateTaken;
                if (cursor.isNull(cursorIndexOfImageDatetaken)) {
                    dateTaken = null;
                } else {
                    dateTaken = cursor.getLong(cursorIndexOfImageDatetaken);
                }
                dataInfo1.dateTaken = dateTaken;
                Long dateAdded;
                if (cursor.isNull(cursorIndexOfImageDateAdd)) {
                    dateAdded = null;
                } else {
                    dateAdded = cursor.getLong(cursorIndexOfImageDateAdd);
                }
                dataInfo1.dateAdded = dateAdded;
                Long dateModified;
                if (cursor.isNull(cursorIndexOfImageDateModified)) {
                    dateModified = null;
                } else {
                    dateModified = cursor.getLong(cursorIndexOfImageDateModified);
                }
                dataInfo1.dateModified = dateModified;
                String data;
                if (cursor.isNull(cursorIndexOfImageData)) {
                    data = null;
                } else {
                    data = cursor.getString(cursorIndexOfImageData);
                }
                dataInfo1.data = data;
                Integer orientation;
                if (cursor.isNull(cursorIndexOfImageOrientation)) {
                    orientation = null;
                } else {
                    orientation = cursor.getInt(cursorIndexOfImageOrientation);
                }
                dataInfo1.orientation = orientation;
                // bucketId is read as a String even though its name ends in Id. Reading it with
                // getInt or getLong would change the stored type.
                String bucketId;
                if (cursor.isNull(cursorIndexOfImageBucketId)) {
                    bucketId = null;
                } else {
                    bucketId = cursor.getString(cursorIndexOfImageBucketId);
                }
                dataInfo1.bucketId = bucketId;
                Long size;
                if (cursor.isNull(cursorIndexOfImageSize)) {
                    size = null;
                } else {
                    size = cursor.getLong(cursorIndexOfImageSize);
                }
                dataInfo1.size = size;
                Integer width;
                if (cursor.isNull(cursorIndexOfImageWidth)) {
                    width = null;
                } else {
                    width = cursor.getInt(cursorIndexOfImageWidth);
                }
                dataInfo1.width = width;
                Integer height;
                if (cursor.isNull(cursorIndexOfImageHeight)) {
                    height = null;
                } else {
                    height = cursor.getInt(cursorIndexOfImageHeight);
                }
                dataInfo1.height = height;
                String encryptionPath;
                if (cursor.isNull(cursorIndexOfEncryptionPath)) {
                    encryptionPath = null;
                } else {
                    encryptionPath = cursor.getString(cursorIndexOfEncryptionPath);
                }
                dataInfo1.encryptionPath = encryptionPath;
                Long cshotId;
                if (cursor.isNull(cursorIndexOfImageCshotId)) {
                    cshotId = null;
                } else {
                    cshotId = cursor.getLong(cursorIndexOfImageCshotId);
                }
                dataInfo1.cshotId = cshotId;
                Long duration;
                if (cursor.isNull(cursorIndexOfImageDuration)) {
                    duration = null;
                } else {
                    duration = cursor.getLong(cursorIndexOfImageDuration);
                }
                dataInfo1.duration = duration;
                String displayName;
                if (cursor.isNull(cursorIndexOfDisplayName)) {
                    displayName = null;
                } else {
                    displayName = cursor.getString(cursorIndexOfDisplayName);
                }
                dataInfo1.displayName = displayName;
                String displayNamePinyin;
                if (cursor.isNull(cursorIndexOfDisplayNamePinyin)) {
                    displayNamePinyin = null;
                } else {
                    displayNamePinyin = cursor.getString(cursorIndexOfDisplayNamePinyin);
                }
                dataInfo1.displayNamePinyin = displayNamePinyin;
                String displayNamePinyinFirst;
                if (cursor.isNull(cursorIndexOfDisplayNamePinyinFirst)) {
                    displayNamePinyinFirst = null;
                } else {
                    displayNamePinyinFirst = cursor.getString(cursorIndexOfDisplayNamePinyinFirst);
                }
                dataInfo1.displayNamePinyinFirst = displayNamePinyinFirst;
                Integer tagFlags;
                if (cursor.isNull(cursorIndexOfImageTagFlags)) {
                    tagFlags = null;
                } else {
                    tagFlags = cursor.getInt(cursorIndexOfImageTagFlags);
                }
                dataInfo1.tagFlags = tagFlags;
                String bucketDisplayName;
                if (cursor.isNull(cursorIndexOfImageBucketDisplayName)) {
                    bucketDisplayName = null;
                } else {
                    bucketDisplayName = cursor.getString(cursorIndexOfImageBucketDisplayName);
                }
                dataInfo1.bucketDisplayName = bucketDisplayName;
                String resolution;
                if (cursor.isNull(cursorIndexOfImageResolution)) {
                    resolution = null;
                } else {
                    resolution = cursor.getString(cursorIndexOfImageResolution);
                }
                dataInfo1.resolution = resolution;
                String relativePath;
                if (cursor.isNull(cursorIndexOfImageRelativePath)) {
                    relativePath = null;
                } else {
                    relativePath = cursor.getString(cursorIndexOfImageRelativePath);
                }
                dataInfo1.relativePath = relativePath;
                String volumeName;
                if (cursor.isNull(cursorIndexOfImageVolumeName)) {
                    volumeName = null;
                } else {
                    volumeName = cursor.getString(cursorIndexOfImageVolumeName);
                }
                dataInfo1.volumeName = volumeName;
                String fileMd5;
                if (cursor.isNull(cursorIndexOfFileMd5)) {
                    fileMd5 = null;
                } else {
                    fileMd5 = cursor.getString(cursorIndexOfFileMd5);
                }
                dataInfo1.fileMd5 = fileMd5;
                String fileId;
                if (cursor.isNull(cursorIndexOfFileId)) {
                    fileId = null;
                } else {
                    fileId = cursor.getString(cursorIndexOfFileId);
                }
                dataInfo1.fileId = fileId;
                String globalId;
                if (cursor.isNull(cursorIndexOfGlobalId)) {
                    globalId = null;
                } else {
                    globalId = cursor.getString(cursorIndexOfGlobalId);
                }
                dataInfo1.globalId = globalId;
                String routeSn;
                if (cursor.isNull(cursorIndexOfRouteSn)) {
                    routeSn = null;
                } else {
                    routeSn = cursor.getString(cursorIndexOfRouteSn);
                }
                dataInfo1.routeSn = routeSn;
                String metaData;
                if (cursor.isNull(cursorIndexOfMetadata)) {
                    metaData = null;
                } else {
                    metaData = cursor.getString(cursorIndexOfMetadata);
                }
                dataInfo1.metaData = metaData;
                // dirty and deleted are read without an isNull check. The WHERE clause already
                // rejects NULL in both, and also rejects deleted = 1 and dirty = 999, so every row
                // here has other non-null values.
                dataInfo1.dirty = cursor.getInt(cursorIndexOfDirty);
                dataInfo1.deleted = cursor.getInt(cursorIndexOfDeleted);
                Integer syncType;
                if (cursor.isNull(cursorIndexOfSyncType)) {
                    syncType = null;
                } else {
                    syncType = cursor.getInt(cursorIndexOfSyncType);
                }
                dataInfo1.syncType = syncType;
                Integer syncStatus;
                if (cursor.isNull(cursorIndexOfSyncStatus)) {
                    syncStatus = null;
                } else {
                    syncStatus = cursor.getInt(cursorIndexOfSyncStatus);
                }
                dataInfo1.syncStatus = syncStatus;
                Integer errorCode;
                if (cursor.isNull(cursorIndexOfErrorCode)) {
                    errorCode = null;
                } else {
                    errorCode = cursor.getInt(cursorIndexOfErrorCode);
                }
                dataInfo1.errorCode = errorCode;
                // syncDate is stored as a String, unlike the Long time columns, and is passed
                // through unparsed.
                String syncDate;
                if (cursor.isNull(cursorIndexOfSyncDate)) {
                    syncDate = null;
                } else {
                    syncDate = cursor.getString(cursorIndexOfSyncDate);
                }
                dataInfo1.syncDate = syncDate;
                Integer syncFailedCount;
                if (cursor.isNull(cursorIndexOfSyncFailCount)) {
                    syncFailedCount = null;
                } else {
                    syncFailedCount = cursor.getInt(cursorIndexOfSyncFailCount);
                }
                dataInfo1.syncFailedCount = syncFailedCount;
                // lastSyncFailTime is also a String, so its format is whatever was written to the
                // table.
                String lastSyncFailTime;
                if (cursor.isNull(cursorIndexOfLastSyncFailTime)) {
                    lastSyncFailTime = null;
                } else {
                    lastSyncFailTime = cursor.getString(cursorIndexOfLastSyncFailTime);
                }
                dataInfo1.lastSyncFailTime = lastSyncFailTime;
                Integer syncLevel;
                if (cursor.isNull(cursorIndexOfSyncLevel)) {
                    syncLevel = null;
                } else {
                    syncLevel = cursor.getInt(cursorIndexOfSyncLevel);
                }
                dataInfo1.syncLevel = syncLevel;
                Integer imageType;
                if (cursor.isNull(cursorIndexOfImageType)) {
                    imageType = null;
                } else {
                    imageType = cursor.getInt(cursorIndexOfImageType);
                }
                dataInfo1.imageType = imageType;
                // folderId is read as a String, like bucketId.
                String folderId;
                if (cursor.isNull(cursorIndexOfImageFolderId)) {
                    folderId = null;
                } else {
                    folderId = cursor.getString(cursorIndexOfImageFolderId);
                }
                dataInfo1.folderId = folderId;
                Long lastOpenTime;
                if (cursor.isNull(cursorIndexOfLastOpenTime)) {
                    lastOpenTime = null;
                } else {
                    lastOpenTime = cursor.getLong(cursorIndexOfLastOpenTime);
                }
                dataInfo1.lastOpenTime = lastOpenTime;
                // The _id column goes into the field named id, not a field named after the column.
                Long recordId;
                if (cursor.isNull(cursorIndexOfRecordId)) {
                    recordId = null;
                } else {
                    recordId = cursor.getLong(cursorIndexOfRecordId);
                }
                dataInfo1.id = recordId;
                // Given the WHERE clause, fileRecycled here is always 1. The isNull branch keeps
                // the mapping the same as the other boxed columns.
                Integer fileRecycled;
                if (cursor.isNull(cursorIndexOfFileRecycled)) {
                    fileRecycled = null;
                } else {
                    fileRecycled = cursor.getInt(cursorIndexOfFileRecycled);
                }
                dataInfo1.fileRecycled = fileRecycled;
                // Given the WHERE clause, recycledTime here is never null and lies between date
                // minus 2592000000 and date.
                Long recycledTime;
                if (cursor.isNull(cursorIndexOfRecycledTime)) {
                    recycledTime = null;
                } else {
                    recycledTime = cursor.getLong(cursorIndexOfRecycledTime);
                }
                dataInfo1.recycledTime = recycledTime;
                Integer localOperatorType;
                if (cursor.isNull(cursorIndexOfLocalOperateType)) {
                    localOperatorType = null;
                } else {
                    localOperatorType = cursor.getInt(cursorIndexOfLocalOperateType);
                }
                dataInfo1.localOperatorType = localOperatorType;
                Integer partialEncode;
                if (cursor.isNull(cursorIndexOfPartialEncode)) {
                    partialEncode = null;
                } else {
                    partialEncode = cursor.getInt(cursorIndexOfPartialEncode);
                }
                dataInfo1.partialEncode = partialEncode;
                Long fileShareTime;
                if (cursor.isNull(cursorIndexOfFileShareTime)) {
                    fileShareTime = null;
                } else {
                    fileShareTime = cursor.getLong(cursorIndexOfFileShareTime);
                }
                dataInfo1.fileShareTime = fileShareTime;
                String fileShareName;
                if (cursor.isNull(cursorIndexOfFileShareName)) {
                    fileShareName = null;
                } else {
                    fileShareName = cursor.getString(cursorIndexOfFileShareName);
                }
                dataInfo1.fileShareName = fileShareName;
                // encryptionPathOriginalEdit is the last column mapped. A new column needs both an
                // index lookup above the loop and a read here.
                String encryptionPathOriginalEdit;
                if (cursor.isNull(cursorIndexOfEncryptionPathOriginalEdit)) {
                    encryptionPathOriginalEdit = null;
                } else {
                    encryptionPathOriginalEdit = cursor.getString(cursorIndexOfEncryptionPathOriginalEdit);
                }
                dataInfo1.encryptionPathOriginalEdit = encryptionPathOriginalEdit;
                // Rows are added in cursor order. The query has no ORDER BY, so callers should not
                // rely on the order of the list.
                arrayOfDataInfo.add(dataInfo1);
            }
            // The return value is settled before the finally block runs, so the cursor is closed
            // before the caller receives the list.
            return arrayOfDataInfo;
        } finally {
            // The finally block runs on normal return and when mapping throws. The cursor is
            // closed first, then the statement call follows in every case.
            cursor.close();
            statement.m();
        }
    }
}
