package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import dbutil.CursorHelper;

import java.util.ArrayList;

/**
 * Room DAO for the file table that serves both FileInfoDao and PrivacyDataQuery. Each query copies
 * its cursor rows into new DataInfo objects, so callers never hold a live cursor.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    /**
     * Every query in this class runs through this database. It must be set before any query method
     * is called.
     */
    public final RoomDatabase database;

    // Image and video rows with the given encryption path and file MD5 whose orientation is 0 or unset, newest first.
    @Override
    public final ArrayList<DataInfo> queryListByKeyPair(String encryptionPath, String fileMd5) {
        // The SQL has two placeholders, bound below at positions 1 and 2 in the order they appear.
        // Changing the WHERE clause means keeping that numbering in step.
        RoomSQLiteQuery statement = RoomSQLiteQuery.g(2, 
                "SELECT * FROM  file WHERE encryption_path = ? AND fileMD5 = ? AND (media_type = 2 OR media_type = 1) AND (orientation = '0' OR orientation IS NULL) ORDER BY date_added DESC");
        // Binding NULL makes "encryption_path = ?" compare to NULL, which is never true in SQL. A
        // null argument for either parameter therefore returns an empty list rather than matching
        // rows whose column is NULL.
        if (encryptionPath == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, encryptionPath);
        }
        if (fileMd5 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, fileMd5);
        }
        RoomDatabase database = this.database;
        // Room's check that this blocking query is not issued from inside a suspending
        // transaction. It has to run before query() is called.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(statement);

        try {
            // Column positions are looked up once by name before the loop, so each row is read by
            // index with no per-row name lookup. The names must match the file table's column
            // names exactly as spelled, including "orignal_path" and "orignal_size".
            int originPathIdx = CursorHelper.columnIndex(cursor, "orignal_path");
            int rootPathIdx = CursorHelper.columnIndex(cursor, "root_path");
            int originSizeIdx = CursorHelper.columnIndex(cursor, "orignal_size");
            int originTypeIdx = CursorHelper.columnIndex(cursor, "original_type");
            int originCountIdx = CursorHelper.columnIndex(cursor, "original_count");
            int mediaTypeIdx = CursorHelper.columnIndex(cursor, "media_type");
            int encryptionNameIdx = CursorHelper.columnIndex(cursor, "encryption_name");
            int imageMd5Idx = CursorHelper.columnIndex(cursor, "image_md5");
            int imageGidIdx = CursorHelper.columnIndex(cursor, "image_gid");
            int imageIsDeletedIdx = CursorHelper.columnIndex(cursor, "image_deleted");
            int imageIdIdx = CursorHelper.columnIndex(cursor, "image_id");
            int imageTitleIdx = CursorHelper.columnIndex(cursor, "title");
            int imageMimeTypeIdx = CursorHelper.columnIndex(cursor, "mime_type");
            int imageDataTakenIdx = CursorHelper.columnIndex(cursor, "datetaken");
            int dateAddedIdx = CursorHelper.columnIndex(cursor, "date_added");
            int dateModifiedIdx = CursorHelper.columnIndex(cursor, "date_modified");
            int imageDataIdx = CursorHelper.columnIndex(cursor, "_data");
            int imageOrientationIdx = CursorHelper.columnIndex(cursor, "orientation");
            int imageBucketIdIdx = CursorHelper.columnIndex(cursor, "bucket_id");
            int mutableFileSizeIdx = CursorHelper.columnIndex(cursor, "_size");
            int imageWidthIdx = CursorHelper.columnIndex(cursor, "width");
            int imageHeightIdx = CursorHelper.columnIndex(cursor, "height");
            int encryptionPathIdx = CursorHelper.columnIndex(cursor, "encryption_path");
            int cshotIdIdx = CursorHelper.columnIndex(cursor, "cshot_id");
            int videoDurationIdx = CursorHelper.columnIndex(cursor, "duration");
            int displayNameIdx = CursorHelper.columnIndex(cursor, "_display_name");
            int displayNameByPinyinIdx = CursorHelper.columnIndex(cursor, "_display_name_pinyin");
            int displayNameFirstPinyinIdx = CursorHelper.columnIndex(cursor, "_display_name_pinyin_first");
            int imageTagFlagsIdx = CursorHelper.columnIndex(cursor, "tagflags");
            int imageBucketDisplayNameIdx = CursorHelper.columnIndex(cursor, "bucket_display_name");
            int videoResolutionIdx = CursorHelper.columnIndex(cursor, "resolution");
            int relativePathIdx = CursorHelper.columnIndex(cursor, "relative_path");
            int volumeNameIdx = CursorHelper.columnIndex(cursor, "volume_name");
            int fileMd5Idx = CursorHelper.columnIndex(cursor, "fileMD5");
            int fileIdIdx = CursorHelper.columnIndex(cursor, "fileId");
            int globalIdIdx = CursorHelper.columnIndex(cursor, "globalId");
            int routeSnIdx = CursorHelper.columnIndex(cursor, "routeSN");
            int metaDataIdx = CursorHelper.columnIndex(cursor, "metaData");
            int statusDirtyIdx = CursorHelper.columnIndex(cursor, "dirty");
            int fileDeleteIdx = CursorHelper.columnIndex(cursor, "deleted");
            int syncTypeIdx = CursorHelper.columnIndex(cursor, "syncType");
            int syncStatusIdx = CursorHelper.columnIndex(cursor, "syncStatus");
            int errorCodeIdx = CursorHelper.columnIndex(cursor, "errorCode");
            int syncDateIdx = CursorHelper.columnIndex(cursor, "syncDate");
            int syncFailedCountIdx = CursorHelper.columnIndex(cursor, "syncFailedCount");
            int lastSyncFailTimeIdx = CursorHelper.columnIndex(cursor, "lastSyncFailTime");
            int syncLevelIdx = CursorHelper.columnIndex(cursor, "syncLevel");
            int imageTypeIdx = CursorHelper.columnIndex(cursor, "image_type");
            int folderIdIdx = CursorHelper.columnIndex(cursor, "folder_id");
            int lastOpenTimeIdx = CursorHelper.columnIndex(cursor, "last_open_time");
            int recordIdIdx = CursorHelper.columnIndex(cursor, "_id");
            int fileRecycleStatusIdx = CursorHelper.columnIndex(cursor, "fileRecycled");
            int recycledTimeIdx = CursorHelper.columnIndex(cursor, "recycledTime");
            int localOperateTypeIdx = CursorHelper.columnIndex(cursor, "localOperatorType");
            int partialEncodeIdx = CursorHelper.columnIndex(cursor, "partial_encode");
            int fileShareTimeIdx = CursorHelper.columnIndex(cursor, "file_share_time");
            int fileShareNameIdx = CursorHelper.columnIndex(cursor, "file_share_name");
            int fileEditOriginalPathIdx = CursorHelper.columnIndex(cursor, "encryption_path_original_edit");
            // The list is sized to the row count up front, so it does not regrow while rows are
            // added. With no matching rows it stays empty and is returned as an empty list, never
            // null.
            ArrayList<DataInfo> list = new ArrayList<>(cursor.getCount());

            // Rows arrive in date_added descending order. SQLite sorts NULLs last under DESC, so
            // rows with no date_added come at the end.
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                String originPathStr;
                // Every nullable column follows this pattern: check isNull first, then read. This
                // keeps a database NULL as Java null instead of whatever the typed getter would
                // return for it.
                if (cursor.isNull(originPathIdx)) {
                    originPathStr = null;
                } else {
                    originPathStr = cursor.getString(originPathIdx);
                }
                dataInfo.originPath = originPathStr;

                String rootPathStr;
                if (cursor.isNull(rootPathIdx)) {
                    rootPathStr = null;
                } else {
                    rootPathStr = cursor.getString(rootPathIdx);
                }
                dataInfo.rootPath = rootPathStr;

                // These four columns are read without an isNull check, so a NULL in them never
                // reaches the fields as null.
                dataInfo.originSize = cursor.getLong(originSizeIdx);
                dataInfo.originType = cursor.getInt(originTypeIdx);
                dataInfo.originCount = cursor.getInt(originCountIdx);
                dataInfo.mediaType = cursor.getInt(mediaTypeIdx);

                String encryptionNameStr;
                if (cursor.isNull(encryptionNameIdx)) {
                    encryptionNameStr = null;
                } else {
                    encryptionNameStr = cursor.getString(encryptionNameIdx);
                }
                dataInfo.encryptionName = encryptionNameStr;

                String imageMd5Str;
                if (cursor.isNull(imageMd5Idx)) {
                    imageMd5Str = null;
                } else {
                    imageMd5Str = cursor.getString(imageMd5Idx);
                }
                dataInfo.imageMd5 = imageMd5Str;

                String imageGidStr;
                if (cursor.isNull(imageGidIdx)) {
                    imageGidStr = null;
                } else {
                    imageGidStr = cursor.getString(imageGidIdx);
                }
                dataInfo.imageGid = imageGidStr;

                // Read without an isNull check, unlike the image_id column that follows.
                dataInfo.imageIsDeleted = cursor.getInt(imageIsDeletedIdx);

                // For an integer column, the isNull check is what separates "no id" (null) from a
                // stored 0.
                Integer imageIdVal;
                if (cursor.isNull(imageIdIdx)) {
                    imageIdVal = null;
                } else {
                    imageIdVal = cursor.getInt(imageIdIdx);
                }
                dataInfo.imageId = imageIdVal;

                String imageTitleStr;
                if (cursor.isNull(imageTitleIdx)) {
                    imageTitleStr = null;
                } else {
                    imageTitleStr = cursor.getString(imageTitleIdx);
                }
                dataInfo.imageTitle = imageTitleStr;

                String imageMimeTypeStr;
                if (cursor.isNull(imageMimeTypeIdx)) {
                    imageMimeTypeStr = null;
                } else {
                    imageMimeTypeStr = cursor.getString(imageMimeTypeIdx);
                }
                dataInfo.imageMimeType = imageMimeTypeStr;

                Long imageDataTakenVal;
                if (cursor.isNull(imageDataTakenIdx)) {
                    imageDataTakenVal = null;
                } else {
                    imageDataTakenVal = cursor.getLong(imageDataTakenIdx);
                }
                dataInfo.imageDataTaken = imageDataTakenVal;

                // Kept nullable to match the sort key. A NULL date_added stays null here and puts
                // the row last in the list.
                Long dateAddedVal;
                if (cursor.isNull(dateAddedIdx)) {
                    dateAddedVal = null;
                } else {
                    dateAddedVal = cursor.getLong(dateAddedIdx);
                }
                dataInfo.dateAdded = dateAddedVal;

                Long dateModifiedVal;
                if (cursor.isNull(dateModifiedIdx)) {
                    dateModifiedVal = null;
                } else {
                    dateModifiedVal = cursor.getLong(dateModifiedIdx);
                }
                dataInfo.dateModified = dateModifiedVal;

                String imageDataStr;
                if (cursor.isNull(imageDataIdx)) {
                    imageDataStr = null;
                } else {
                    imageDataStr = cursor.getString(imageDataIdx);
                }
                dataInfo.imageData = imageDataStr;

                // The WHERE clause only admits orientation '0' or NULL. Here that means
                // imageOrientation is always either 0 or null; for example, a stored '0' reads
                // back as 0.
                Integer imageOrientationVal;
                if (cursor.isNull(imageOrientationIdx)) {
                    imageOrientationVal = null;
                } else {
                    imageOrientationVal = cursor.getInt(imageOrientationIdx);
                }
                dataInfo.imageOrientation = imageOrientationVal;

                String imageBucketIdStr;
                if (cursor.isNull(imageBucketIdIdx)) {
                    imageBucketIdStr = null;
                } else {
                    imageBucketIdStr = cursor.getString(imageBucketIdIdx);
                }
                dataInfo.imageBucketId = imageBucketIdStr;

                Long mutableFileSizeVal;
                if (cursor.isNull(mutableFileSizeIdx)) {
                    mutableFileSizeVal = null;
                } else {
                    mutableFileSizeVal = cursor.getLong(mutableFileSizeIdx);
                }
                dataInfo.mutableFileSize = mutableFileSizeVal;

                Integer imageWidthVal;
                if (cursor.isNull(imageWidthIdx)) {
                    imageWidthVal = null;
                } else {
                    imageWidthVal = cursor.getInt(imageWidthIdx);
                }
                dataInfo.imageWidth = imageWidthVal;

                Integer imageHeightVal;
                if (cursor.isNull(imageHeightIdx)) {
                    imageHeightVal = null;
                } else {
                    imageHeightVal = cursor.getInt(imageHeightIdx);
                }
                dataInfo.imageHeight = imageHeightVal;

                // Every row has already matched encryption_path = ?, so this field equals the
                // encryptionPath argument.
                String encryptionPathStr;
                if (cursor.isNull(encryptionPathIdx)) {
                    encryptionPathStr = null;
                } else {
                    encryptionPathStr = cursor.getString(encryptionPathIdx);
                }
                dataInfo.encryptionPath = encryptionPathStr;

                // The cshot_id column is stored in mutableImageCshotId; the field name differs
                // from the column name.
                Long cshotIdVal;
                if (cursor.isNull(cshotIdIdx)) {
                    cshotIdVal = null;
                } else {
                    cshotIdVal = cursor.getLong(cshotIdIdx);
                }
                dataInfo.mutableImageCshotId = cshotIdVal;

                Long videoDurationVal;
                if (cursor.isNull(videoDurationIdx)) {
                    videoDurationVal = null;
                } else {
                    videoDurationVal = cursor.getLong(videoDurationIdx);
                }
                dataInfo.videoDuration = videoDurationVal;

                String displayNameStr;
                if (cursor.isNull(displayNameIdx)) {
                    displayNameStr = null;
                } else {
                    displayNameStr = cursor.getString(displayNameIdx);
                }
                dataInfo.displayName = displayNameStr;

                String displayNameByPinyinStr;
                if (cursor.isNull(displayNameByPinyinIdx)) {
                    displayNameByPinyinStr = null;
                } else {
                    displayNameByPinyinStr = cursor.getString(displayNameByPinyinIdx);
                }
                dataInfo.displayNameByPinyin = displayNameByPinyinStr;

                String displayNameFirstPinyinStr;
                if (cursor.isNull(displayNameFirstPinyinIdx)) {
                    displayNameFirstPinyinStr = null;
                } else {
                    displayNameFirstPinyinStr = cursor.getString(displayNameFirstPinyinIdx);
                }
                dataInfo.displayNameFirstPinyin = displayNameFirstPinyinStr;

                Integer imageTagFlagsVal;
                if (cursor.isNull(imageTagFlagsIdx)) {
                    imageTagFlagsVal = null;
                } else {
                    imageTagFlagsVal = cursor.getInt(imageTagFlagsIdx);
                }
                dataInfo.imageTagFlags = imageTagFlagsVal;

                String imageBucketDisplayNameStr;
                if (cursor.isNull(imageBucketDisplayNameIdx)) {
                    imageBucketDisplayNameStr = null;
                } else {
                    imageBucketDisplayNameStr = cursor.getString(imageBucketDisplayNameIdx);
                }
                dataInfo.imageBucketDisplayName = imageBucketDisplayNameStr;

                String videoResolutionStr;
                if (cursor.isNull(videoResolutionIdx)) {
                    videoResolutionStr = null;
                } else {
                    videoResolutionStr = cursor.getString(videoResolutionIdx);
                }
                dataInfo.videoResolution = videoResolutionStr;

                String relativePathStr;
                if (cursor.isNull(relativePathIdx)) {
                    relativePathStr = null;
                } else {
                    relativePathStr = cursor.getString(relativePathIdx);
                }
                dataInfo.relativePath = relativePathStr;

                String volumeNameStr;
                if (cursor.isNull(volumeNameIdx)) {
                    volumeNameStr = null;
                } else {
                    volumeNameStr = cursor.getString(volumeNameIdx);
                }
                dataInfo.volumeName = volumeNameStr;

                // Every row has already matched fileMD5 = ?, so this field equals the fileMd5
                // argument.
                String fileMd5Str;
                if (cursor.isNull(fileMd5Idx)) {
                    fileMd5Str = null;
                } else {
                    fileMd5Str = cursor.getString(fileMd5Idx);
                }
                dataInfo.fileMd5 = fileMd5Str;

                String fileIdStr;
                if (cursor.isNull(fileIdIdx)) {
                    fileIdStr = null;
                } else {
                    fileIdStr = cursor.getString(fileIdIdx);
                }
                dataInfo.fileId = fileIdStr;

                String globalIdStr;
                if (cursor.isNull(globalIdIdx)) {
                    globalIdStr = null;
                } else {
                    globalIdStr = cursor.getString(globalIdIdx);
                }
                dataInfo.globalId = globalIdStr;

                String routeSnStr;
                if (cursor.isNull(routeSnIdx)) {
                    routeSnStr = null;
                } else {
                    routeSnStr = cursor.getString(routeSnIdx);
                }
                dataInfo.routeSn = routeSnStr;

                String metaDataStr;
                if (cursor.isNull(metaDataIdx)) {
                    metaDataStr = null;
                } else {
                    metaDataStr = cursor.getString(metaDataIdx);
                }
                dataInfo.metaData = metaDataStr;

                // dirty and deleted are read without an isNull check, like the primitive columns
                // above.
                dataInfo.statusDirty = cursor.getInt(statusDirtyIdx);
                dataInfo.fileDelete = cursor.getInt(fileDeleteIdx);

                Integer syncTypeVal;
                if (cursor.isNull(syncTypeIdx)) {
                    syncTypeVal = null;
                } else {
                    syncTypeVal = cursor.getInt(syncTypeIdx);
                }
                dataInfo.syncType = syncTypeVal;

                Integer syncStatusVal;
                if (cursor.isNull(syncStatusIdx)) {
                    syncStatusVal = null;
                } else {
                    syncStatusVal = cursor.getInt(syncStatusIdx);
                }
                dataInfo.syncStatus = syncStatusVal;

                Integer errorCodeVal;
                if (cursor.isNull(errorCodeIdx)) {
                    errorCodeVal = null;
                } else {
                    errorCodeVal = cursor.getInt(errorCodeIdx);
                }
                dataInfo.errorCode = errorCodeVal;

                String syncDateStr;
                if (cursor.isNull(syncDateIdx)) {
                    syncDateStr = null;
                } else {
                    syncDateStr = cursor.getString(syncDateIdx);
                }
                dataInfo.syncDate = syncDateStr;

                Integer syncFailedCountVal;
                if (cursor.isNull(syncFailedCountIdx)) {
                    syncFailedCountVal = null;
                } else {
                    syncFailedCountVal = cursor.getInt(syncFailedCountIdx);
                }
                dataInfo.syncFailedCount = syncFailedCountVal;

                String lastSyncFailTimeStr;
                if (cursor.isNull(lastSyncFailTimeIdx)) {
                    lastSyncFailTimeStr = null;
                } else {
                    lastSyncFailTimeStr = cursor.getString(lastSyncFailTimeIdx);
                }
                dataInfo.lastSyncFailTime = lastSyncFailTimeStr;

                Integer syncLevelVal;
                if (cursor.isNull(syncLevelIdx)) {
                    syncLevelVal = null;
                } else {
                    syncLevelVal = cursor.getInt(syncLevelIdx);
                }
                dataInfo.syncLevel = syncLevelVal;

                Integer imageTypeVal;
                if (cursor.isNull(imageTypeIdx)) {
                    imageTypeVal = null;
                } else {
                    imageTypeVal = cursor.getInt(imageTypeIdx);
                }
                dataInfo.imageType = imageTypeVal;

                String folderIdStr;
                if (cursor.isNull(folderIdIdx)) {
                    folderIdStr = null;
                } else {
                    folderIdStr = cursor.getString(folderIdIdx);
                }
                dataInfo.folderId = folderIdStr;

                Long lastOpenTimeVal;
                if (cursor.isNull(lastOpenTimeIdx)) {
                    lastOpenTimeVal = null;
                } else {
                    lastOpenTimeVal = cursor.getLong(lastOpenTimeIdx);
                }
                dataInfo.lastOpenTime = lastOpenTimeVal;

                // The _id column is read as a nullable Long, so a NULL row id stays null here.
                Long recordIdVal;
                if (cursor.isNull(recordIdIdx)) {
                    recordIdVal = null;
                } else {
                    recordIdVal = cursor.getLong(recordIdIdx);
                }
                dataInfo.recordId = recordIdVal;

                Integer fileRecycleStatusVal;
                if (cursor.isNull(fileRecycleStatusIdx)) {
                    fileRecycleStatusVal = null;
                } else {
                    fileRecycleStatusVal = cursor.getInt(fileRecycleStatusIdx);
                }
                dataInfo.fileRecycleStatus = fileRecycleStatusVal;

                Long recycledTimeVal;
                if (cursor.isNull(recycledTimeIdx)) {
                    recycledTimeVal = null;
                } else {
                    recycledTimeVal = cursor.getLong(recycledTimeIdx);
                }
                dataInfo.recycledTime = recycledTimeVal;

                Integer localOperateTypeVal;
                if (cursor.isNull(localOperateTypeIdx)) {
                    localOperateTypeVal = null;
                } else {
                    localOperateTypeVal = cursor.getInt(localOperateTypeIdx);
                }
                dataInfo.localOperateType = localOperateTypeVal;

                Integer partialEncodeVal;
                if (cursor.isNull(partialEncodeIdx)) {
                    partialEncodeVal = null;
                } else {
                    partialEncodeVal = cursor.getInt(partialEncodeIdx);
                }
                dataInfo.partialEncode = partialEncodeVal;

                Long fileShareTimeVal;
                if (cursor.isNull(fileShareTimeIdx)) {
                    fileShareTimeVal = null;
                } else {
                    fileShareTimeVal = cursor.getLong(fileShareTimeIdx);
                }
                dataInfo.fileShareTime = fileShareTimeVal;

                String fileShareNameStr;
                if (cursor.isNull(fileShareNameIdx)) {
                    fileShareNameStr = null;
                } else {
                    fileShareNameStr = cursor.getString(fileShareNameIdx);
                }
                dataInfo.fileShareName = fileShareNameStr;

                String fileEditOriginalPathStr;
                if (cursor.isNull(fileEditOriginalPathIdx)) {
                    fileEditOriginalPathStr = null;
                } else {
                    fileEditOriginalPathStr = cursor.getString(fileEditOriginalPathIdx);
                }
                dataInfo.fileEditOriginalPath = fileEditOriginalPathStr;

                // Each row gets its own DataInfo, so entries in the list never share state.
                list.add(dataInfo);
            }
            return list;
        } finally {
            // Runs on both the normal return and an exception thrown while reading rows. The
            // cursor is closed and the statement released in every case. The list has already been
            // fully built from the cursor, so closing it does not affect the returned data.
            cursor.close();
            statement.release();
        }
    }
}
