package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import util.CursorIndexes;

import java.util.ArrayList;

/**
 * Room-style DAO that maps rows of the "file" table into DataInfo objects; every query goes
 * through the database held below.
 */
public final class FileDaoImpl3 implements FolderQueryDao {
    /**
     * Database every query in this class runs against; set once and never reassigned here.
     */
    public final RoomDatabase database;

    // Reads the rows of files marked deleted (skipping dirty state 999) and maps each row into a DataInfo record.
    @Override
    public final ArrayList getDeleted() {
        // Rows with a NULL dirty value are left out as well as those with dirty 999, because in
        // SQL "NULL != 999" is not true. Every returned row therefore has deleted equal to 1.
        androidx.room.r_2 query = androidx.room.r_2.g(0, "SELECT * FROM  file WHERE deleted == 1  AND dirty != 999 ");
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = database.m(query);
        ArrayList list;
        try {
            // Indexes are looked up once by column name, before the loop, so each row reuses them.
            // Because the query is SELECT *, looking them up by name keeps the mapping independent
            // of the table's column order. Each name here must match the table's column exactly as
            // stored, including "orignal_path" and "orignal_size". Changing a spelling here alone
            // would stop it matching.
            int originPathIndex = CursorIndexes.getColumnIndex(cursor, "orignal_path");
            int rootPathIndex = CursorIndexes.getColumnIndex(cursor, "root_path");
            int originSizeIndex = CursorIndexes.getColumnIndex(cursor, "orignal_size");
            // These two use "original_" while the path and size columns above use "orignal_". Each
            // name follows its own column and must not be made uniform here alone.
            int originTypeIndex = CursorIndexes.getColumnIndex(cursor, "original_type");
            int originCountIndex = CursorIndexes.getColumnIndex(cursor, "original_count");
            int mediaTypeIndex = CursorIndexes.getColumnIndex(cursor, "media_type");
            int encryptionNameIndex = CursorIndexes.getColumnIndex(cursor, "encryption_name");
            int imageMd5Index = CursorIndexes.getColumnIndex(cursor, "image_md5");
            int imageGidIndex = CursorIndexes.getColumnIndex(cursor, "image_gid");
            int imageDeletedIndex = CursorIndexes.getColumnIndex(cursor, "image_deleted");
            int imageIdIndex = CursorIndexes.getColumnIndex(cursor, "image_id");
            int imageTitleIndex = CursorIndexes.getColumnIndex(cursor, "title");
            int imageMimeTypeIndex = CursorIndexes.getColumnIndex(cursor, "mime_type");
            int imageDataTakenIndex = CursorIndexes.getColumnIndex(cursor, "datetaken");
            int dateAddedIndex = CursorIndexes.getColumnIndex(cursor, "date_added");
            int dateModifiedIndex = CursorIndexes.getColumnIndex(cursor, "date_modified");
            int imageDataIndex = CursorIndexes.getColumnIndex(cursor, "_data");
            int imageOrientationIndex = CursorIndexes.getColumnIndex(cursor, "orientation");
            int imageBucketIdIndex = CursorIndexes.getColumnIndex(cursor, "bucket_id");
            int mutableFileSizeIndex = CursorIndexes.getColumnIndex(cursor, "_size");
            int imageWidthIndex = CursorIndexes.getColumnIndex(cursor, "width");
            int imageHeightIndex = CursorIndexes.getColumnIndex(cursor, "height");
            int encryptionPathIndex = CursorIndexes.getColumnIndex(cursor, "encryption_path");
            int mutableImageCshotIdIndex = CursorIndexes.getColumnIndex(cursor, "cshot_id");
            int videoDurationIndex = CursorIndexes.getColumnIndex(cursor, "duration");
            int displayNameIndex = CursorIndexes.getColumnIndex(cursor, "_display_name");
            int displayNameByPinyinIndex = CursorIndexes.getColumnIndex(cursor, "_display_name_pinyin");
            int displayNameFirstPinyinIndex = CursorIndexes.getColumnIndex(cursor, "_display_name_pinyin_first");
            int imageTagFlagsIndex = CursorIndexes.getColumnIndex(cursor, "tagflags");
            int imageBucketDisplayNameIndex = CursorIndexes.getColumnIndex(cursor, "bucket_display_name");
            int videoResolutionIndex = CursorIndexes.getColumnIndex(cursor, "resolution");
            int relativePathIndex = CursorIndexes.getColumnIndex(cursor, "relative_path");
            int volumeNameIndex = CursorIndexes.getColumnIndex(cursor, "volume_name");
            int fileMd5Index = CursorIndexes.getColumnIndex(cursor, "fileMD5");
            int fileIdIndex = CursorIndexes.getColumnIndex(cursor, "fileId");
            int globalIdIndex = CursorIndexes.getColumnIndex(cursor, "globalId");
            int routeSnIndex = CursorIndexes.getColumnIndex(cursor, "routeSN");
            int metaDataIndex = CursorIndexes.getColumnIndex(cursor, "metaData");
            int statusDirtyIndex = CursorIndexes.getColumnIndex(cursor, "dirty");
            int fileDeleteIndex = CursorIndexes.getColumnIndex(cursor, "deleted");
            int syncTypeIndex = CursorIndexes.getColumnIndex(cursor, "syncType");
            int syncStatusIndex = CursorIndexes.getColumnIndex(cursor, "syncStatus");
            int errorCodeIndex = CursorIndexes.getColumnIndex(cursor, "errorCode");
            int syncDateIndex = CursorIndexes.getColumnIndex(cursor, "syncDate");
            int syncFailedCountIndex = CursorIndexes.getColumnIndex(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = CursorIndexes.getColumnIndex(cursor, "lastSyncFailTime");
            int syncLevelIndex = CursorIndexes.getColumnIndex(cursor, "syncLevel");
            int imageTypeIndex = CursorIndexes.getColumnIndex(cursor, "image_type");
            int folderIdIndex = CursorIndexes.getColumnIndex(cursor, "folder_id");
            int lastOpenTimeIndex = CursorIndexes.getColumnIndex(cursor, "last_open_time");
            int recordIdIndex = CursorIndexes.getColumnIndex(cursor, "_id");
            int fileRecycleStatusIndex = CursorIndexes.getColumnIndex(cursor, "fileRecycled");
            int recycledTimeIndex = CursorIndexes.getColumnIndex(cursor, "recycledTime");
            int localOperateTypeIndex = CursorIndexes.getColumnIndex(cursor, "localOperatorType");
            int partialEncodeIndex = CursorIndexes.getColumnIndex(cursor, "partial_encode");
            int fileShareTimeIndex = CursorIndexes.getColumnIndex(cursor, "file_share_time");
            int fileShareNameIndex = CursorIndexes.getColumnIndex(cursor, "file_share_name");
            int fileEditOriginalPathIndex = CursorIndexes.getColumnIndex(cursor, "encryption_path_original_edit");
            // Sized from the row count so the list does not grow while filling. When no rows
            // match, an empty list is returned, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // Each nullable column is checked with isNull before it is read. A NULL then
                // reaches DataInfo as null instead of a 0 or an empty default. Any new nullable
                // column should follow the same pattern.
                boolean isNull = cursor.isNull(originPathIndex);
                // Starts as null for every row and is only overwritten near the end of the loop
                // when the "encryption_path_original_edit" column is not NULL.
                String fileEditOriginalPath = null;
                String originPath;
                if (isNull) {
                    originPath = null;
                } else {
                    originPath = cursor.getString(originPathIndex);
                }
                dataInfo.originPath = originPath;
                dataInfo.rootPath = cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex);
                // These fields are primitives and cannot hold null, so they are read directly with
                // no isNull check.
                dataInfo.originSize = cursor.getLong(originSizeIndex);
                dataInfo.originType = cursor.getInt(originTypeIndex);
                dataInfo.originCount = cursor.getInt(originCountIndex);
                dataInfo.mediaType = cursor.getInt(mediaTypeIndex);
                dataInfo.encryptionName = cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex);
                dataInfo.imageMd5 = cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index);
                dataInfo.imageGid = cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex);
                // "image_deleted" is a separate column from "deleted" and is not filtered by the
                // query, so any stored value can appear here.
                dataInfo.imageIsDeleted = cursor.getInt(imageDeletedIndex);
                // Boxed so that a missing image id stays null and is not mistaken for an id of 0.
                dataInfo.imageId = cursor.isNull(imageIdIndex) ? null : Integer.valueOf(cursor.getInt(imageIdIndex));
                dataInfo.imageTitle = cursor.isNull(imageTitleIndex) ? null : cursor.getString(imageTitleIndex);
                dataInfo.imageMimeType = cursor.isNull(imageMimeTypeIndex) ? null : cursor.getString(imageMimeTypeIndex);
                // The remaining time, size and id fields are boxed Longs and Integers for the same
                // reason: NULL must stay distinguishable from 0.
                dataInfo.imageDataTaken = cursor.isNull(imageDataTakenIndex) ? null : Long.valueOf(cursor.getLong(imageDataTakenIndex));
                Long dateAdded;
                if (cursor.isNull(dateAddedIndex)) {
                    dateAdded = null;
                } else {
                    dateAdded = cursor.getLong(dateAddedIndex);
                }
                dataInfo.dateAdded = dateAdded;
                Long dateModified;
                if (cursor.isNull(dateModifiedIndex)) {
                    dateModified = null;
                } else {
                    dateModified = cursor.getLong(dateModifiedIndex);
                }
                dataInfo.dateModified = dateModified;
                String imageData;
                if (cursor.isNull(imageDataIndex)) {
                    imageData = null;
                } else {
                    imageData = cursor.getString(imageDataIndex);
                }
                dataInfo.imageData = imageData;
                Integer imageOrientation;
                if (cursor.isNull(imageOrientationIndex)) {
                    imageOrientation = null;
                } else {
                    imageOrientation = cursor.getInt(imageOrientationIndex);
                }
                dataInfo.imageOrientation = imageOrientation;
                String imageBucketId;
                if (cursor.isNull(imageBucketIdIndex)) {
                    imageBucketId = null;
                } else {
                    imageBucketId = cursor.getString(imageBucketIdIndex);
                }
                dataInfo.imageBucketId = imageBucketId;
                Long mutableFileSize;
                if (cursor.isNull(mutableFileSizeIndex)) {
                    mutableFileSize = null;
                } else {
                    mutableFileSize = cursor.getLong(mutableFileSizeIndex);
                }
                dataInfo.mutableFileSize = mutableFileSize;
                Integer imageWidth;
                if (cursor.isNull(imageWidthIndex)) {
                    imageWidth = null;
                } else {
                    imageWidth = cursor.getInt(imageWidthIndex);
                }
                dataInfo.imageWidth = imageWidth;
                Integer imageHeight;
                if (cursor.isNull(imageHeightIndex)) {
                    imageHeight = null;
                } else {
                    imageHeight = cursor.getInt(imageHeightIndex);
                }
                dataInfo.imageHeight = imageHeight;
                String encryptionPath;
                if (cursor.isNull(encryptionPathIndex)) {
                    encryptionPath = null;
                } else {
                    encryptionPath = cursor.getString(encryptionPathIndex);
                }
                dataInfo.encryptionPath = encryptionPath;
                Long mutableImageCshotId;
                if (cursor.isNull(mutableImageCshotIdIndex)) {
                    mutableImageCshotId = null;
                } else {
                    mutableImageCshotId = cursor.getLong(mutableImageCshotIdIndex);
                }
                dataInfo.mutableImageCshotId = mutableImageCshotId;
                Long videoDuration;
                if (cursor.isNull(videoDurationIndex)) {
                    videoDuration = null;
                } else {
                    videoDuration = cursor.getLong(videoDurationIndex);
                }
                dataInfo.videoDuration = videoDuration;
                String displayName;
                if (cursor.isNull(displayNameIndex)) {
                    displayName = null;
                } else {
                    displayName = cursor.getString(displayNameIndex);
                }
                dataInfo.displayName = displayName;
                String displayNameByPinyin;
                if (cursor.isNull(displayNameByPinyinIndex)) {
                    displayNameByPinyin = null;
                } else {
                    displayNameByPinyin = cursor.getString(displayNameByPinyinIndex);
                }
                dataInfo.displayNameByPinyin = displayNameByPinyin;
                String displayNameFirstPinyin;
                if (cursor.isNull(displayNameFirstPinyinIndex)) {
                    displayNameFirstPinyin = null;
                } else {
                    displayNameFirstPinyin = cursor.getString(displayNameFirstPinyinIndex);
                }
                dataInfo.displayNameFirstPinyin = displayNameFirstPinyin;
                Integer imageTagFlags;
                if (cursor.isNull(imageTagFlagsIndex)) {
                    imageTagFlags = null;
                } else {
                    imageTagFlags = cursor.getInt(imageTagFlagsIndex);
                }
                dataInfo.imageTagFlags = imageTagFlags;
                String imageBucketDisplayName;
                if (cursor.isNull(imageBucketDisplayNameIndex)) {
                    imageBucketDisplayName = null;
                } else {
                    imageBucketDisplayName = cursor.getString(imageBucketDisplayNameIndex);
                }
                dataInfo.imageBucketDisplayName = imageBucketDisplayName;
                String videoResolution;
                if (cursor.isNull(videoResolutionIndex)) {
                    videoResolution = null;
                } else {
                    videoResolution = cursor.getString(videoResolutionIndex);
                }
                dataInfo.videoResolution = videoResolution;
                String relativePath;
                if (cursor.isNull(relativePathIndex)) {
                    relativePath = null;
                } else {
                    relativePath = cursor.getString(relativePathIndex);
                }
                dataInfo.relativePath = relativePath;
                String volumeName;
                if (cursor.isNull(volumeNameIndex)) {
                    volumeName = null;
                } else {
                    volumeName = cursor.getString(volumeNameIndex);
                }
                dataInfo.volumeName = volumeName;
                String fileMd5;
                if (cursor.isNull(fileMd5Index)) {
                    fileMd5 = null;
                } else {
                    fileMd5 = cursor.getString(fileMd5Index);
                }
                dataInfo.fileMd5 = fileMd5;
                String fileId;
                if (cursor.isNull(fileIdIndex)) {
                    fileId = null;
                } else {
                    fileId = cursor.getString(fileIdIndex);
                }
                dataInfo.fileId = fileId;
                String globalId;
                if (cursor.isNull(globalIdIndex)) {
                    globalId = null;
                } else {
                    globalId = cursor.getString(globalIdIndex);
                }
                dataInfo.globalId = globalId;
                String routeSn;
                if (cursor.isNull(routeSnIndex)) {
                    routeSn = null;
                } else {
                    routeSn = cursor.getString(routeSnIndex);
                }
                dataInfo.routeSn = routeSn;
                String metaData;
                if (cursor.isNull(metaDataIndex)) {
                    metaData = null;
                } else {
                    metaData = cursor.getString(metaDataIndex);
                }
                dataInfo.metaData = metaData;
                // Because of the WHERE clause this is never 999 for rows returned here. A NULL
                // dirty value cannot reach this line, since those rows are excluded.
                dataInfo.statusDirty = cursor.getInt(statusDirtyIndex);
                // Always 1 for rows returned by this method, because the query selects only
                // "deleted == 1".
                dataInfo.fileDelete = cursor.getInt(fileDeleteIndex);
                Integer syncType;
                if (cursor.isNull(syncTypeIndex)) {
                    syncType = null;
                } else {
                    syncType = cursor.getInt(syncTypeIndex);
                }
                dataInfo.syncType = syncType;
                Integer syncStatus;
                if (cursor.isNull(syncStatusIndex)) {
                    syncStatus = null;
                } else {
                    syncStatus = cursor.getInt(syncStatusIndex);
                }
                dataInfo.syncStatus = syncStatus;
                Integer errorCode;
                if (cursor.isNull(errorCodeIndex)) {
                    errorCode = null;
                } else {
                    errorCode = cursor.getInt(errorCodeIndex);
                }
                dataInfo.errorCode = errorCode;
                // Read with getString, so this field and lastSyncFailTime come back as text. This
                // differs from the Long time fields such as syncDate's neighbours lastOpenTime and
                // recycledTime.
                String syncDate;
                if (cursor.isNull(syncDateIndex)) {
                    syncDate = null;
                } else {
                    syncDate = cursor.getString(syncDateIndex);
                }
                dataInfo.syncDate = syncDate;
                Integer syncFailedCount;
                if (cursor.isNull(syncFailedCountIndex)) {
                    syncFailedCount = null;
                } else {
                    syncFailedCount = cursor.getInt(syncFailedCountIndex);
                }
                dataInfo.syncFailedCount = syncFailedCount;
                String lastSyncFailTime;
                if (cursor.isNull(lastSyncFailTimeIndex)) {
                    lastSyncFailTime = null;
                } else {
                    lastSyncFailTime = cursor.getString(lastSyncFailTimeIndex);
                }
                dataInfo.lastSyncFailTime = lastSyncFailTime;
                Integer syncLevel;
                if (cursor.isNull(syncLevelIndex)) {
                    syncLevel = null;
                } else {
                    syncLevel = cursor.getInt(syncLevelIndex);
                }
                dataInfo.syncLevel = syncLevel;
                Integer imageType;
                if (cursor.isNull(imageTypeIndex)) {
                    imageType = null;
                } else {
                    imageType = cursor.getInt(imageTypeIndex);
                }
                dataInfo.imageType = imageType;
                String folderId;
                if (cursor.isNull(folderIdIndex)) {
                    folderId = null;
                } else {
                    folderId = cursor.getString(folderIdIndex);
                }
                dataInfo.folderId = folderId;
                Long lastOpenTime;
                if (cursor.isNull(lastOpenTimeIndex)) {
                    lastOpenTime = null;
                } else {
                    lastOpenTime = cursor.getLong(lastOpenTimeIndex);
                }
                dataInfo.lastOpenTime = lastOpenTime;
                // The "_id" value is read like any other nullable column. A NULL here leaves
                // recordId null and does not skip the row.
                Long recordId;
                if (cursor.isNull(recordIdIndex)) {
                    recordId = null;
                } else {
                    recordId = cursor.getLong(recordIdIndex);
                }
                dataInfo.recordId = recordId;
                Integer fileRecycleStatus;
                if (cursor.isNull(fileRecycleStatusIndex)) {
                    fileRecycleStatus = null;
                } else {
                    fileRecycleStatus = cursor.getInt(fileRecycleStatusIndex);
                }
                dataInfo.fileRecycleStatus = fileRecycleStatus;
                Long recycledTime;
                if (cursor.isNull(recycledTimeIndex)) {
                    recycledTime = null;
                } else {
                    recycledTime = cursor.getLong(recycledTimeIndex);
                }
                dataInfo.recycledTime = recycledTime;
                Integer localOperateType;
                if (cursor.isNull(localOperateTypeIndex)) {
                    localOperateType = null;
                } else {
                    localOperateType = cursor.getInt(localOperateTypeIndex);
                }
                dataInfo.localOperateType = localOperateType;
                Integer partialEncode;
                if (cursor.isNull(partialEncodeIndex)) {
                    partialEncode = null;
                } else {
                    partialEncode = cursor.getInt(partialEncodeIndex);
                }
                dataInfo.partialEncode = partialEncode;
                Long fileShareTime;
                if (cursor.isNull(fileShareTimeIndex)) {
                    fileShareTime = null;
                } else {
                    fileShareTime = cursor.getLong(fileShareTimeIndex);
                }
                dataInfo.fileShareTime = fileShareTime;
                String fileShareName;
                if (cursor.isNull(fileShareNameIndex)) {
                    fileShareName = null;
                } else {
                    fileShareName = cursor.getString(fileShareNameIndex);
                }
                dataInfo.fileShareName = fileShareName;
                // Written as a single negative check because fileEditOriginalPath already defaults
                // to null.
                if (!cursor.isNull(fileEditOriginalPathIndex)) {
                    fileEditOriginalPath = cursor.getString(fileEditOriginalPathIndex);
                }
                dataInfo.fileEditOriginalPath = fileEditOriginalPath;
                // Rows are added in the order the cursor returns them. The query has no ORDER BY,
                // so callers get no ordering guarantee.
                list.add(dataInfo);
            }
        } finally {
            // The cursor is closed even when reading a row throws. In that case the exception
            // propagates and no partial list is returned.
            cursor.close();
            query.m();
        }
        // Returned only after the finally block has run, so the cursor is already closed when the
        // caller receives the list.
        return list;
    }
}
