package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.transition.y_2;

import dbutil.CursorColumns;

import app.log.StringUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written row mapping for the file table and the default_folder_table, built on the held
 * RoomDatabase. Two methods map rows into DataInfo lists; the others return open Cursors that the
 * caller must close.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    public final RoomDatabase database;

    @Override
    public final ArrayList queryByScene(String md5, String gid) {
        // the same md5 is matched against both fileMD5 and image_md5
        androidx.room.r_2 query = androidx.room.r_2.g(3, "SELECT * FROM  file WHERE  (fileMD5 = ? OR image_md5 = ?) AND image_gid = ? AND media_type IN (2, 1) ");
        // Each argument has its own branch: a null goes to s0 and a non-null goes to o. The same
        // md5 is checked twice because it fills two positions.
        if (md5 == null) {
            query.s0(1);
        } else {
            query.o(1, md5);
        }
        if (md5 == null) {
            query.s0(2);
        } else {
            query.o(2, md5);
        }
        if (gid == null) {
            query.s0(3);
        } else {
            query.o(3, gid);
        }
        database.b();
        Cursor cursor = database.m(query);
        ArrayList arrayList;
        try {
            // Columns are looked up by name once, before the loop, so the mapping does not depend
            // on the column order of SELECT *. Each string must match the schema spelling exactly,
            // as "orignal_path" and "orignal_size" do here.
            int originalPathIndex = CursorColumns.indexOf(cursor, "orignal_path");
            int rootPathIndex = CursorColumns.indexOf(cursor, "root_path");
            int originalSizeIndex = CursorColumns.indexOf(cursor, "orignal_size");
            int originalTypeIndex = CursorColumns.indexOf(cursor, "original_type");
            int originalCountIndex = CursorColumns.indexOf(cursor, "original_count");
            int mediaTypeIndex = CursorColumns.indexOf(cursor, "media_type");
            int encryptionNameIndex = CursorColumns.indexOf(cursor, "encryption_name");
            int imageMd5Index = CursorColumns.indexOf(cursor, "image_md5");
            int imageGidIndex = CursorColumns.indexOf(cursor, "image_gid");
            int imageDeletedIndex = CursorColumns.indexOf(cursor, "image_deleted");
            int imageIdIndex = CursorColumns.indexOf(cursor, "image_id");
            int titleIndex = CursorColumns.indexOf(cursor, "title");
            int mimeTypeIndex = CursorColumns.indexOf(cursor, "mime_type");
            int dateTakenIndex = CursorColumns.indexOf(cursor, "datetaken");
            int dateAddedIndex = CursorColumns.indexOf(cursor, "date_added");
            int dateModifiedIndex = CursorColumns.indexOf(cursor, "date_modified");
            int dataIndex = CursorColumns.indexOf(cursor, "_data");
            int orientationIndex = CursorColumns.indexOf(cursor, "orientation");
            int bucketIdIndex = CursorColumns.indexOf(cursor, "bucket_id");
            int sizeIndex = CursorColumns.indexOf(cursor, "_size");
            int widthIndex = CursorColumns.indexOf(cursor, "width");
            int heightIndex = CursorColumns.indexOf(cursor, "height");
            int encryptionPathIndex = CursorColumns.indexOf(cursor, "encryption_path");
            int cshotIdIndex = CursorColumns.indexOf(cursor, "cshot_id");
            int durationIndex = CursorColumns.indexOf(cursor, "duration");
            int displayNameIndex = CursorColumns.indexOf(cursor, "_display_name");
            int displayNamePinyinIndex = CursorColumns.indexOf(cursor, "_display_name_pinyin");
            int displayNamePinyinFirstIndex = CursorColumns.indexOf(cursor, "_display_name_pinyin_first");
            int tagFlagsIndex = CursorColumns.indexOf(cursor, "tagflags");
            int bucketDisplayNameIndex = CursorColumns.indexOf(cursor, "bucket_display_name");
            int resolutionIndex = CursorColumns.indexOf(cursor, "resolution");
            int relativePathIndex = CursorColumns.indexOf(cursor, "relative_path");
            int volumeNameIndex = CursorColumns.indexOf(cursor, "volume_name");
            int fileMd5Index = CursorColumns.indexOf(cursor, "fileMD5");
            int fileIdIndex = CursorColumns.indexOf(cursor, "fileId");
            int globalIdIndex = CursorColumns.indexOf(cursor, "globalId");
            int routeSnIndex = CursorColumns.indexOf(cursor, "routeSN");
            int metaDataIndex = CursorColumns.indexOf(cursor, "metaData");
            int dirtyIndex = CursorColumns.indexOf(cursor, "dirty");
            int deletedIndex = CursorColumns.indexOf(cursor, "deleted");
            int syncTypeIndex = CursorColumns.indexOf(cursor, "syncType");
            int syncStatusIndex = CursorColumns.indexOf(cursor, "syncStatus");
            int errorCodeIndex = CursorColumns.indexOf(cursor, "errorCode");
            int syncDateIndex = CursorColumns.indexOf(cursor, "syncDate");
            int syncFailedCountIndex = CursorColumns.indexOf(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = CursorColumns.indexOf(cursor, "lastSyncFailTime");
            int syncLevelIndex = CursorColumns.indexOf(cursor, "syncLevel");
            int imageTypeIndex = CursorColumns.indexOf(cursor, "image_type");
            int folderIdIndex = CursorColumns.indexOf(cursor, "folder_id");
            int lastOpenTimeIndex = CursorColumns.indexOf(cursor, "last_open_time");
            int idIndex = CursorColumns.indexOf(cursor, "_id");
            int fileRecycledIndex = CursorColumns.indexOf(cursor, "fileRecycled");
            int recycledTimeIndex = CursorColumns.indexOf(cursor, "recycledTime");
            int localOperatorTypeIndex = CursorColumns.indexOf(cursor, "localOperatorType");
            int partialEncodeIndex = CursorColumns.indexOf(cursor, "partial_encode");
            int fileShareTimeIndex = CursorColumns.indexOf(cursor, "file_share_time");
            int fileShareNameIndex = CursorColumns.indexOf(cursor, "file_share_name");
            int encryptionPathOriginalEditIndex = CursorColumns.indexOf(cursor, "encryption_path_original_edit");
            // The list is sized to the row count up front. An empty result gives an empty list,
            // never null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.originalPath = cursor.isNull(originalPathIndex) ? null : cursor.getString(originalPathIndex);
                dataInfo.rootPath = cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex);
                // These fields (originalSize, originalType, originalCount, mediaType,
                // imageDeleted, dirty, deleted) are read straight into numbers with no isNull
                // check. Every other column checks isNull first, so a SQL NULL stays null in
                // DataInfo instead of becoming a number.
                dataInfo.originalSize = cursor.getLong(originalSizeIndex);
                dataInfo.originalType = cursor.getInt(originalTypeIndex);
                dataInfo.originalCount = cursor.getInt(originalCountIndex);
                dataInfo.mediaType = cursor.getInt(mediaTypeIndex);
                dataInfo.encryptionName = cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex);
                dataInfo.imageMd5 = cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index);
                dataInfo.imageGid = cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex);
                dataInfo.imageDeleted = cursor.getInt(imageDeletedIndex);
                // Boxed with Integer.valueOf so that the null branch of the conditional is
                // allowed. The same applies to the Long fields below.
                dataInfo.imageId = cursor.isNull(imageIdIndex) ? null : Integer.valueOf(cursor.getInt(imageIdIndex));
                dataInfo.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                dataInfo.mimeType = cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex);
                dataInfo.dateTaken = cursor.isNull(dateTakenIndex) ? null : Long.valueOf(cursor.getLong(dateTakenIndex));
                dataInfo.dateAdded = cursor.isNull(dateAddedIndex) ? null : Long.valueOf(cursor.getLong(dateAddedIndex));
                dataInfo.dateModified = cursor.isNull(dateModifiedIndex) ? null : Long.valueOf(cursor.getLong(dateModifiedIndex));
                dataInfo.data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                dataInfo.orientation = cursor.isNull(orientationIndex) ? null : Integer.valueOf(cursor.getInt(orientationIndex));
                dataInfo.bucketId = cursor.isNull(bucketIdIndex) ? null : cursor.getString(bucketIdIndex);
                dataInfo.size = cursor.isNull(sizeIndex) ? null : Long.valueOf(cursor.getLong(sizeIndex));
                dataInfo.width = cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex));
                dataInfo.height = cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex));
                dataInfo.encryptionPath = cursor.isNull(encryptionPathIndex) ? null : cursor.getString(encryptionPathIndex);
                dataInfo.cshotId = cursor.isNull(cshotIdIndex) ? null : Long.valueOf(cursor.getLong(cshotIdIndex));
                dataInfo.duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                dataInfo.displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                dataInfo.displayNamePinyin = cursor.isNull(displayNamePinyinIndex) ? null : cursor.getString(displayNamePinyinIndex);
                dataInfo.displayNamePinyinFirst = cursor.isNull(displayNamePinyinFirstIndex) ? null : cursor.getString(displayNamePinyinFirstIndex);
                dataInfo.tagFlags = cursor.isNull(tagFlagsIndex) ? null : Integer.valueOf(cursor.getInt(tagFlagsIndex));
                dataInfo.bucketDisplayName = cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex);
                dataInfo.resolution = cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex);
                dataInfo.relativePath = cursor.isNull(relativePathIndex) ? null : cursor.getString(relativePathIndex);
                dataInfo.volumeName = cursor.isNull(volumeNameIndex) ? null : cursor.getString(volumeNameIndex);
                dataInfo.fileMd5 = cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index);
                dataInfo.fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                dataInfo.globalId = cursor.isNull(globalIdIndex) ? null : cursor.getString(globalIdIndex);
                dataInfo.routeSn = cursor.isNull(routeSnIndex) ? null : cursor.getString(routeSnIndex);
                dataInfo.metaData = cursor.isNull(metaDataIndex) ? null : cursor.getString(metaDataIndex);
                dataInfo.dirty = cursor.getInt(dirtyIndex);
                dataInfo.deleted = cursor.getInt(deletedIndex);
                dataInfo.syncType = cursor.isNull(syncTypeIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeIndex));
                dataInfo.syncStatus = cursor.isNull(syncStatusIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusIndex));
                dataInfo.errorCode = cursor.isNull(errorCodeIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeIndex));
                dataInfo.syncDate = cursor.isNull(syncDateIndex) ? null : cursor.getString(syncDateIndex);
                dataInfo.syncFailedCount = cursor.isNull(syncFailedCountIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountIndex));
                dataInfo.lastSyncFailTime = cursor.isNull(lastSyncFailTimeIndex) ? null : cursor.getString(lastSyncFailTimeIndex);
                dataInfo.syncLevel = cursor.isNull(syncLevelIndex) ? null : Integer.valueOf(cursor.getInt(syncLevelIndex));
                dataInfo.imageType = cursor.isNull(imageTypeIndex) ? null : Integer.valueOf(cursor.getInt(imageTypeIndex));
                dataInfo.folderId = cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex);
                dataInfo.lastOpenTime = cursor.isNull(lastOpenTimeIndex) ? null : Long.valueOf(cursor.getLong(lastOpenTimeIndex));
                dataInfo.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                dataInfo.fileRecycled = cursor.isNull(fileRecycledIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledIndex));
                dataInfo.recycledTime = cursor.isNull(recycledTimeIndex) ? null : Long.valueOf(cursor.getLong(recycledTimeIndex));
                dataInfo.localOperatorType = cursor.isNull(localOperatorTypeIndex) ? null : Integer.valueOf(cursor.getInt(localOperatorTypeIndex));
                dataInfo.partialEncode = cursor.isNull(partialEncodeIndex) ? null : Integer.valueOf(cursor.getInt(partialEncodeIndex));
                dataInfo.fileShareTime = cursor.isNull(fileShareTimeIndex) ? null : Long.valueOf(cursor.getLong(fileShareTimeIndex));
                dataInfo.fileShareName = cursor.isNull(fileShareNameIndex) ? null : cursor.getString(fileShareNameIndex);
                dataInfo.encryptionPathOriginalEdit = cursor.isNull(encryptionPathOriginalEditIndex) ? null : cursor.getString(encryptionPathOriginalEditIndex);
                arrayList.add(dataInfo);
            }
        } finally {
            // Runs whether or not mapping a row throws, so the cursor is closed and m is called on
            // every exit path.
            cursor.close();
            query.m();
        }
        return arrayList;
    }

    @Override
    public final Cursor queryCursorByKeyValue(String originalPath, String md5) {
        // The returned Cursor is still open and belongs to the caller. Both arguments take the
        // same null or non-null branching as in queryByScene.
        androidx.room.r_2 query = androidx.room.r_2.g(2, "SELECT * FROM  file WHERE orignal_path = ? AND fileMD5 = ?");
        if (originalPath == null) {
            query.s0(1);
        } else {
            query.o(1, originalPath);
        }
        if (md5 == null) {
            query.s0(2);
        } else {
            query.o(2, md5);
        }
        return this.database.m(query);
    }

    @Override
    public final Cursor queryCursorByNames(List globalIds) {
        // Despite the method name, this selects default_folder_table rows whose globalId is in the
        // list. The text after "IN (" is completed by y_2.h and then closed with ")".
        StringBuilder newBuilder = StringUtilsKt.newBuilder("SELECT * FROM  default_folder_table WHERE globalId IN (");
        int size = globalIds.size();
        y_2.h(newBuilder, size);
        // The argument count is the list size, so the finished statement must hold exactly size
        // placeholders.
        androidx.room.r_2 query = androidx.room.r_2.g(size, newBuilder.append(")").toString());
        // Bind positions start at 1 and follow list order. For example, ids [a, b, c] fill
        // positions 1, 2 and 3. A null element takes the s0 branch at its position.
        int index = 1;
        for (String str : (List<String>) globalIds) {
            if (str == null) {
                query.s0(index);
            } else {
                query.o(index, str);
            }
            index++;
        }
        return this.database.m(query);
    }

    @Override
    public final Cursor queryCursorByPairs(String encryptionPath, String md5) {
        // Rows come newest date_added first. The caller owns the returned Cursor and must close
        // it.
        androidx.room.r_2 query = androidx.room.r_2.g(2, "SELECT * FROM  file WHERE encryption_path = ? AND fileMD5 = ? ORDER BY date_added DESC");
        // Only md5 has a null branch here. encryptionPath is always passed to o, so callers pass a
        // non-null path.
        query.o(1, encryptionPath);
        if (md5 == null) {
            query.s0(2);
        } else {
            query.o(2, md5);
        }
        return this.database.m(query);
    }
}
