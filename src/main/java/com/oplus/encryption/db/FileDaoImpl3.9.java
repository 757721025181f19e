package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.oplus.encryption.common.repository.EncryptionImageInfo;

import dbutil.CursorUtil;

import java.util.ArrayList;

/**
 * Reads rows of the file table into DataInfo and EncryptionImageInfo objects. Every query method
 * except queryDirtyCursor closes its cursor and calls m() on lockFile in a finally block. Both
 * therefore happen even when reading a row throws.
 */
public final class FileDaoImpl3 implements EncryptionFileDao {
    public final RoomDatabase database;

    @Override
    public final ArrayList searchByName(String originalPath, String fileMd5) {
        androidx.room.r_2 lockFile = androidx.room.r_2.g(2, "SELECT * FROM  file WHERE orignal_path = ? AND fileMD5 = ?");
        // Each argument is tested for null and sent to s0 instead, so o only ever receives a
        // non-null string here.
        if (originalPath == null) {
            lockFile.s0(1);
        } else {
            lockFile.o(1, originalPath);
        }
        if (fileMd5 == null) {
            lockFile.s0(2);
        } else {
            lockFile.o(2, fileMd5);
        }
        this.database.b();
        Cursor query = this.database.m(lockFile);
        try {
            int originalPathColumn = CursorUtil.getColumnIndex(query, "orignal_path");
            int rootPathColumn = CursorUtil.getColumnIndex(query, "root_path");
            int originalSizeColumn = CursorUtil.getColumnIndex(query, "orignal_size");
            int originalTypeColumn = CursorUtil.getColumnIndex(query, "original_type");
            int originalCountColumn = CursorUtil.getColumnIndex(query, "original_count");
            int mediaTypeColumn = CursorUtil.getColumnIndex(query, "media_type");
            int encryptionNameColumn = CursorUtil.getColumnIndex(query, "encryption_name");
            int imageMd5Column = CursorUtil.getColumnIndex(query, "image_md5");
            int imageGidColumn = CursorUtil.getColumnIndex(query, "image_gid");
            int imageDeletedColumn = CursorUtil.getColumnIndex(query, "image_deleted");
            int imageIdColumn = CursorUtil.getColumnIndex(query, "image_id");
            int titleColumn = CursorUtil.getColumnIndex(query, "title");
            int mimeTypeColumn = CursorUtil.getColumnIndex(query, "mime_type");
            int dateTakenColumn = CursorUtil.getColumnIndex(query, "datetaken");
            int dateAddedColumn = CursorUtil.getColumnIndex(query, "date_added");
            int dateModifiedColumn = CursorUtil.getColumnIndex(query, "date_modified");
            int dataColumn = CursorUtil.getColumnIndex(query, "_data");
            int orientationColumn = CursorUtil.getColumnIndex(query, "orientation");
            int bucketIdColumn = CursorUtil.getColumnIndex(query, "bucket_id");
            int sizeColumn = CursorUtil.getColumnIndex(query, "_size");
            int widthColumn = CursorUtil.getColumnIndex(query, "width");
            int heightColumn = CursorUtil.getColumnIndex(query, "height");
            int encryptionPathColumn = CursorUtil.getColumnIndex(query, "encryption_path");
            int cshotIdColumn = CursorUtil.getColumnIndex(query, "cshot_id");
            int durationColumn = CursorUtil.getColumnIndex(query, "duration");
            int displayNameColumn = CursorUtil.getColumnIndex(query, "_display_name");
            int displayNamePinyinColumn = CursorUtil.getColumnIndex(query, "_display_name_pinyin");
            int displayNamePinyinFirstColumn = CursorUtil.getColumnIndex(query, "_display_name_pinyin_first");
            int tagFlagsColumn = CursorUtil.getColumnIndex(query, "tagflags");
            int bucketDisplayNameColumn = CursorUtil.getColumnIndex(query, "bucket_display_name");
            int resolutionColumn = CursorUtil.getColumnIndex(query, "resolution");
            int relativePathColumn = CursorUtil.getColumnIndex(query, "relative_path");
            int volumeNameColumn = CursorUtil.getColumnIndex(query, "volume_name");
            int fileMd5Column = CursorUtil.getColumnIndex(query, "fileMD5");
            int fileIdColumn = CursorUtil.getColumnIndex(query, "fileId");
            int globalIdColumn = CursorUtil.getColumnIndex(query, "globalId");
            int routeSnColumn = CursorUtil.getColumnIndex(query, "routeSN");
            int metaDataColumn = CursorUtil.getColumnIndex(query, "metaData");
            int dirtyColumn = CursorUtil.getColumnIndex(query, "dirty");
            int deletedColumn = CursorUtil.getColumnIndex(query, "deleted");
            int syncTypeColumn = CursorUtil.getColumnIndex(query, "syncType");
            int syncStatusColumn = CursorUtil.getColumnIndex(query, "syncStatus");
            int errorCodeColumn = CursorUtil.getColumnIndex(query, "errorCode");
            int syncDateColumn = CursorUtil.getColumnIndex(query, "syncDate");
            int syncFailedCountColumn = CursorUtil.getColumnIndex(query, "syncFailedCount");
            int lastSyncFailTimeColumn = CursorUtil.getColumnIndex(query, "lastSyncFailTime");
            int syncLevelColumn = CursorUtil.getColumnIndex(query, "syncLevel");
            int imageTypeColumn = CursorUtil.getColumnIndex(query, "image_type");
            int folderIdColumn = CursorUtil.getColumnIndex(query, "folder_id");
            int lastOpenTimeColumn = CursorUtil.getColumnIndex(query, "last_open_time");
            int idColumn = CursorUtil.getColumnIndex(query, "_id");
            int fileRecycledColumn = CursorUtil.getColumnIndex(query, "fileRecycled");
            int recycledTimeColumn = CursorUtil.getColumnIndex(query, "recycledTime");
            int localOperatorTypeColumn = CursorUtil.getColumnIndex(query, "localOperatorType");
            int partialEncodeColumn = CursorUtil.getColumnIndex(query, "partial_encode");
            int fileShareTimeColumn = CursorUtil.getColumnIndex(query, "file_share_time");
            int fileShareNameColumn = CursorUtil.getColumnIndex(query, "file_share_name");
            int encryptionPathOriginalEditColumn = CursorUtil.getColumnIndex(query, "encryption_path_original_edit");
            // Presized to the row count so the list does not grow while rows are added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // Nullable columns are checked with isNull before the getter, because what a
                // Cursor getter returns for SQL NULL is implementation-defined. This keeps a
                // missing value as null rather than 0 or some other default.
                dataInfo.originalPath = query.isNull(originalPathColumn) ? null : query.getString(originalPathColumn);
                dataInfo.rootPath = query.isNull(rootPathColumn) ? null : query.getString(rootPathColumn);
                // originalSize, originalType, originalCount, mediaType, imageDeleted, dirty and
                // deleted are read without an isNull check. For a NULL cell these fields take
                // whatever the getter yields.
                dataInfo.originalSize = query.getLong(originalSizeColumn);
                dataInfo.originalType = query.getInt(originalTypeColumn);
                dataInfo.originalCount = query.getInt(originalCountColumn);
                dataInfo.mediaType = query.getInt(mediaTypeColumn);
                dataInfo.encryptionName = query.isNull(encryptionNameColumn) ? null : query.getString(encryptionNameColumn);
                dataInfo.imageMd5 = query.isNull(imageMd5Column) ? null : query.getString(imageMd5Column);
                dataInfo.imageGid = query.isNull(imageGidColumn) ? null : query.getString(imageGidColumn);
                dataInfo.imageDeleted = query.getInt(imageDeletedColumn);
                // imageId is boxed so an absent value stays distinguishable from id 0.
                dataInfo.imageId = query.isNull(imageIdColumn) ? null : Integer.valueOf(query.getInt(imageIdColumn));
                dataInfo.title = query.isNull(titleColumn) ? null : query.getString(titleColumn);
                dataInfo.mimeType = query.isNull(mimeTypeColumn) ? null : query.getString(mimeTypeColumn);
                dataInfo.dateTaken = query.isNull(dateTakenColumn) ? null : Long.valueOf(query.getLong(dateTakenColumn));
                dataInfo.dateAdded = query.isNull(dateAddedColumn) ? null : Long.valueOf(query.getLong(dateAddedColumn));
                dataInfo.dateModified = query.isNull(dateModifiedColumn) ? null : Long.valueOf(query.getLong(dateModifiedColumn));
                dataInfo.data = query.isNull(dataColumn) ? null : query.getString(dataColumn);
                dataInfo.orientation = query.isNull(orientationColumn) ? null : Integer.valueOf(query.getInt(orientationColumn));
                dataInfo.bucketId = query.isNull(bucketIdColumn) ? null : query.getString(bucketIdColumn);
                dataInfo.size = query.isNull(sizeColumn) ? null : Long.valueOf(query.getLong(sizeColumn));
                dataInfo.width = query.isNull(widthColumn) ? null : Integer.valueOf(query.getInt(widthColumn));
                dataInfo.height = query.isNull(heightColumn) ? null : Integer.valueOf(query.getInt(heightColumn));
                dataInfo.encryptionPath = query.isNull(encryptionPathColumn) ? null : query.getString(encryptionPathColumn);
                dataInfo.cshotId = query.isNull(cshotIdColumn) ? null : Long.valueOf(query.getLong(cshotIdColumn));
                dataInfo.duration = query.isNull(durationColumn) ? null : Long.valueOf(query.getLong(durationColumn));
                dataInfo.displayName = query.isNull(displayNameColumn) ? null : query.getString(displayNameColumn);
                dataInfo.displayNamePinyin = query.isNull(displayNamePinyinColumn) ? null : query.getString(displayNamePinyinColumn);
                dataInfo.displayNamePinyinFirst = query.isNull(displayNamePinyinFirstColumn) ? null : query.getString(displayNamePinyinFirstColumn);
                dataInfo.tagFlags = query.isNull(tagFlagsColumn) ? null : Integer.valueOf(query.getInt(tagFlagsColumn));
                dataInfo.bucketDisplayName = query.isNull(bucketDisplayNameColumn) ? null : query.getString(bucketDisplayNameColumn);
                dataInfo.resolution = query.isNull(resolutionColumn) ? null : query.getString(resolutionColumn);
                dataInfo.relativePath = query.isNull(relativePathColumn) ? null : query.getString(relativePathColumn);
                dataInfo.volumeName = query.isNull(volumeNameColumn) ? null : query.getString(volumeNameColumn);
                dataInfo.fileMd5 = query.isNull(fileMd5Column) ? null : query.getString(fileMd5Column);
                dataInfo.fileId = query.isNull(fileIdColumn) ? null : query.getString(fileIdColumn);
                dataInfo.globalId = query.isNull(globalIdColumn) ? null : query.getString(globalIdColumn);
                dataInfo.routeSn = query.isNull(routeSnColumn) ? null : query.getString(routeSnColumn);
                dataInfo.metaData = query.isNull(metaDataColumn) ? null : query.getString(metaDataColumn);
                dataInfo.dirty = query.getInt(dirtyColumn);
                dataInfo.deleted = query.getInt(deletedColumn);
                dataInfo.syncType = query.isNull(syncTypeColumn) ? null : Integer.valueOf(query.getInt(syncTypeColumn));
                dataInfo.syncStatus = query.isNull(syncStatusColumn) ? null : Integer.valueOf(query.getInt(syncStatusColumn));
                dataInfo.errorCode = query.isNull(errorCodeColumn) ? null : Integer.valueOf(query.getInt(errorCodeColumn));
                dataInfo.syncDate = query.isNull(syncDateColumn) ? null : query.getString(syncDateColumn);
                dataInfo.syncFailedCount = query.isNull(syncFailedCountColumn) ? null : Integer.valueOf(query.getInt(syncFailedCountColumn));
                dataInfo.lastSyncFailTime = query.isNull(lastSyncFailTimeColumn) ? null : query.getString(lastSyncFailTimeColumn);
                dataInfo.syncLevel = query.isNull(syncLevelColumn) ? null : Integer.valueOf(query.getInt(syncLevelColumn));
                dataInfo.imageType = query.isNull(imageTypeColumn) ? null : Integer.valueOf(query.getInt(imageTypeColumn));
                dataInfo.folderId = query.isNull(folderIdColumn) ? null : query.getString(folderIdColumn);
                dataInfo.lastOpenTime = query.isNull(lastOpenTimeColumn) ? null : Long.valueOf(query.getLong(lastOpenTimeColumn));
                // _id is read as a Long here, while getDirty reads the same column with getInt
                // into an Integer.
                dataInfo.id = query.isNull(idColumn) ? null : Long.valueOf(query.getLong(idColumn));
                dataInfo.fileRecycled = query.isNull(fileRecycledColumn) ? null : Integer.valueOf(query.getInt(fileRecycledColumn));
                dataInfo.recycledTime = query.isNull(recycledTimeColumn) ? null : Long.valueOf(query.getLong(recycledTimeColumn));
                dataInfo.localOperatorType = query.isNull(localOperatorTypeColumn) ? null : Integer.valueOf(query.getInt(localOperatorTypeColumn));
                dataInfo.partialEncode = query.isNull(partialEncodeColumn) ? null : Integer.valueOf(query.getInt(partialEncodeColumn));
                dataInfo.fileShareTime = query.isNull(fileShareTimeColumn) ? null : Long.valueOf(query.getLong(fileShareTimeColumn));
                dataInfo.fileShareName = query.isNull(fileShareNameColumn) ? null : query.getString(fileShareNameColumn);
                dataInfo.encryptionPathOriginalEdit = query.isNull(encryptionPathOriginalEditColumn) ? null : query.getString(encryptionPathOriginalEditColumn);
                arrayList.add(dataInfo);
            }
            return arrayList;
        } finally {
            // The cursor is closed before m() is called on lockFile, and both run after the list
            // is built or on any exception.
            query.close();
            lockFile.m();
        }
    }

    @Override
    public final ArrayList getDirty() {
        // fileRecycled IS NULL is required because in SQL NULL != 1 is NULL, not true, so rows
        // never given a fileRecycled value would otherwise be dropped. deleted != 1 has no such
        // guard, so a row with a NULL deleted is excluded. The dirty filter keeps 0 and anything
        // from 1000 up: 0 and 1000 pass, 1 and 999 do not.
        String sql = "SELECT *   FROM file WHERE deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) " +
                " AND media_type IN (2, 1)  AND ( dirty = 0  OR dirty >= 1000 )";
        androidx.room.r_2 lockFile = androidx.room.r_2.g(0, sql);
        this.database.b();
        Cursor query = this.database.m(lockFile);
        try {
            int originalPathColumn = CursorUtil.getColumnIndex(query, "orignal_path");
            int rootPathColumn = CursorUtil.getColumnIndex(query, "root_path");
            int originalTypeColumn = CursorUtil.getColumnIndex(query, "original_type");
            int mediaTypeColumn = CursorUtil.getColumnIndex(query, "media_type");
            int encryptionNameColumn = CursorUtil.getColumnIndex(query, "encryption_name");
            int mimeTypeColumn = CursorUtil.getColumnIndex(query, "mime_type");
            int dateTakenColumn = CursorUtil.getColumnIndex(query, "datetaken");
            int dateModifiedColumn = CursorUtil.getColumnIndex(query, "date_modified");
            int orientationColumn = CursorUtil.getColumnIndex(query, "orientation");
            int sizeColumn = CursorUtil.getColumnIndex(query, "_size");
            int widthColumn = CursorUtil.getColumnIndex(query, "width");
            int heightColumn = CursorUtil.getColumnIndex(query, "height");
            int encryptionPathColumn = CursorUtil.getColumnIndex(query, "encryption_path");
            int durationColumn = CursorUtil.getColumnIndex(query, "duration");
            int displayNameColumn = CursorUtil.getColumnIndex(query, "_display_name");
            int displayNamePinyinColumn = CursorUtil.getColumnIndex(query, "_display_name_pinyin");
            int fileMd5Column = CursorUtil.getColumnIndex(query, "fileMD5");
            int imageTypeColumn = CursorUtil.getColumnIndex(query, "image_type");
            int folderIdColumn = CursorUtil.getColumnIndex(query, "folder_id");
            int lastOpenTimeColumn = CursorUtil.getColumnIndex(query, "last_open_time");
            int idColumn = CursorUtil.getColumnIndex(query, "_id");
            int partialEncodeColumn = CursorUtil.getColumnIndex(query, "partial_encode");
            int fileShareTimeColumn = CursorUtil.getColumnIndex(query, "file_share_time");
            int fileShareNameColumn = CursorUtil.getColumnIndex(query, "file_share_name");
            int encryptionPathOriginalEditColumn = CursorUtil.getColumnIndex(query, "encryption_path_original_edit");
            // Same mapping rules as searchByName, but into EncryptionImageInfo and for fewer
            // columns. The result keeps cursor order and is empty when no row qualifies.
            ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                EncryptionImageInfo encryptionImageInfo = new EncryptionImageInfo();
                // Unlike searchByName, media_type is read with an isNull check here, so mediaType
                // can be null.
                if (query.isNull(originalPathColumn)) {
                    encryptionImageInfo.originalPath = null;
                } else {
                    encryptionImageInfo.originalPath = query.getString(originalPathColumn);
                }
                encryptionImageInfo.rootPath = query.isNull(rootPathColumn) ? null : query.getString(rootPathColumn);
                // original_type is read but not kept
                if (!query.isNull(originalTypeColumn)) {
                    query.getInt(originalTypeColumn);
                }
                encryptionImageInfo.mediaType = query.isNull(mediaTypeColumn) ? null : Integer.valueOf(query.getInt(mediaTypeColumn));
                encryptionImageInfo.encryptionName = query.isNull(encryptionNameColumn) ? null : query.getString(encryptionNameColumn);
                encryptionImageInfo.mimeType = query.isNull(mimeTypeColumn) ? null : query.getString(mimeTypeColumn);
                encryptionImageInfo.dateTaken = query.isNull(dateTakenColumn) ? null : Long.valueOf(query.getLong(dateTakenColumn));
                encryptionImageInfo.dateModified = query.isNull(dateModifiedColumn) ? null : Long.valueOf(query.getLong(dateModifiedColumn));
                encryptionImageInfo.orientation = query.isNull(orientationColumn) ? null : Integer.valueOf(query.getInt(orientationColumn));
                encryptionImageInfo.size = query.isNull(sizeColumn) ? null : Long.valueOf(query.getLong(sizeColumn));
                encryptionImageInfo.width = query.isNull(widthColumn) ? null : Integer.valueOf(query.getInt(widthColumn));
                encryptionImageInfo.height = query.isNull(heightColumn) ? null : Integer.valueOf(query.getInt(heightColumn));
                encryptionImageInfo.encryptionPath = query.isNull(encryptionPathColumn) ? null : query.getString(encryptionPathColumn);
                encryptionImageInfo.duration = query.isNull(durationColumn) ? null : Long.valueOf(query.getLong(durationColumn));
                encryptionImageInfo.displayName = query.isNull(displayNameColumn) ? null : query.getString(displayNameColumn);
                encryptionImageInfo.displayNamePinyin = query.isNull(displayNamePinyinColumn) ? null : query.getString(displayNamePinyinColumn);
                encryptionImageInfo.fileMd5 = query.isNull(fileMd5Column) ? null : query.getString(fileMd5Column);
                // imageType is passed through setImageTypeValue rather than written directly, so
                // that setter runs once per row, with null when the column is NULL.
                encryptionImageInfo.setImageTypeValue(query.isNull(imageTypeColumn) ? null : Integer.valueOf(query.getInt(imageTypeColumn)));
                encryptionImageInfo.folderId = query.isNull(folderIdColumn) ? null : query.getString(folderIdColumn);
                encryptionImageInfo.lastOpenTime = query.isNull(lastOpenTimeColumn) ? null : Long.valueOf(query.getLong(lastOpenTimeColumn));
                // _id is narrowed through getInt into an Integer here.
                encryptionImageInfo.id = query.isNull(idColumn) ? null : Integer.valueOf(query.getInt(idColumn));
                // partial_encode is read but not kept
                if (!query.isNull(partialEncodeColumn)) {
                    query.getInt(partialEncodeColumn);
                }
                encryptionImageInfo.fileShareTime = query.isNull(fileShareTimeColumn) ? null : Long.valueOf(query.getLong(fileShareTimeColumn));
                encryptionImageInfo.fileShareName = query.isNull(fileShareNameColumn) ? null : query.getString(fileShareNameColumn);
                encryptionImageInfo.encryptionPathOriginalEdit = query.isNull(encryptionPathOriginalEditColumn) ? null : query.getString(encryptionPathOriginalEditColumn);
                list.add(encryptionImageInfo);
            }
            return list;
        } finally {
            // Released in the same order as in searchByName: the cursor first, then m() on
            // lockFile, even if mapping a row throws.
            query.close();
            lockFile.m();
        }
    }

    @Override
    public final Cursor queryDirtyCursor() {
        // Returns each encryption_path value that appears on more than one matching row, one
        // result row per path. Rows whose encryption_path is NULL fall into one group where
        // COUNT(encryption_path) is 0, so a NULL path is never returned.
        androidx.room.r_2 lockFile = androidx.room.r_2.g(0, "SELECT encryption_path FROM file WHERE deleted = 0  AND fileRecycled != 1 OR fileRecycled IS NULL  AND (dirty = 0 OR dirty >= 1000) GROUP BY encryption_path HAVING COUNT(encryption_path) > 1");
        // The cursor is handed back open and unread. The caller owns it and has to close it.
        return this.database.m(lockFile);
    }

    @Override
    public final int countByPath(String editPath, String encryptionName) {
        // Counts rows pointing at the same edited-original path under a different encryption_name.
        // A row whose encryption_name is NULL is never counted, because NULL != ? is not true in
        // SQL.
        androidx.room.r_2 lockFile = androidx.room.r_2.g(2, "SELECT COUNT(*) FROM file WHERE encryption_path_original_edit = ? AND encryption_name != ?");
        // Both arguments go straight to o with no null branch, unlike the null checks in
        // searchByName.
        lockFile.o(1, editPath);
        lockFile.o(2, encryptionName);
        this.database.b();
        Cursor query = this.database.m(lockFile);
        try {
            // COUNT(*) always yields exactly one row, so the 0 fallback is only reached if the
            // cursor comes back empty.
            int iNum = query.moveToFirst() ? query.getInt(0) : 0;
            return iNum;
        } finally {
            query.close();
            lockFile.m();
        }
    }
}
