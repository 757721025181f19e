package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

//查询file表中未回收的记录，即"SELECT * FROM  file WHERE (fileRecycled != 1 OR fileRecycled IS NULL)"
//查询folder_table表中dirty = 1001且未删除的记录，即"SELECT * FROM  folder_table WHERE dirty = 1001 and deleted = 0 and deleted NOT NULL"
//查询后依次将表中字段的值进行非空判断，赋值给对应的对象属性
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    /**
     * The single database both queries run against; neither method opens or closes it.
     */
    public final RoomDatabase database;

    //查询file表中未回收的记录，即"SELECT * FROM  file WHERE (fileRecycled != 1 OR fileRecycled IS NULL)"
    @Override
    public final ArrayList queryAllRecords() {
        RoomDatabase roomDatabase = this.database;
        // The OR IS NULL branch is required because in SQL a NULL fileRecycled makes "fileRecycled
        // != 1" unknown rather than true, so without it rows that were never marked would be
        // dropped along with the recycled ones.
        androidx.room.r_2 statement = androidx.room.r_2.g(0, "SELECT * FROM  file WHERE (fileRecycled != 1 OR fileRecycled IS NULL)");
        roomDatabase.b();
        Cursor cursor = roomDatabase.m(statement);
        try {
            // Each column position is looked up once, before the loop, and the ints are then
            // reused for every row; any new column read below needs its own lookup here, by the
            // exact column name in the table.
            int orignal_path = c1.b_2.a(cursor, "orignal_path");
            int rootPathIndex = c1.b_2.a(cursor, "root_path");
            int orignal_size = c1.b_2.a(cursor, "orignal_size");
            int original_type = c1.b_2.a(cursor, "original_type");
            int original_count = c1.b_2.a(cursor, "original_count");
            int media_type = c1.b_2.a(cursor, "media_type");
            int encryptionNameIndex = c1.b_2.a(cursor, "encryption_name");
            int imageMd5Index = c1.b_2.a(cursor, "image_md5");
            int imageGidIndex = c1.b_2.a(cursor, "image_gid");
            int image_deleted = c1.b_2.a(cursor, "image_deleted");
            int image_id = c1.b_2.a(cursor, "image_id");
            int titleIndex = c1.b_2.a(cursor, "title");
            int mimeTypeIndex = c1.b_2.a(cursor, "mime_type");
            int datetaken = c1.b_2.a(cursor, "datetaken");
            int date_added = c1.b_2.a(cursor, "date_added");
            int date_modified = c1.b_2.a(cursor, "date_modified");
            int imageDataIndex = c1.b_2.a(cursor, "_data");
            int orientation = c1.b_2.a(cursor, "orientation");
            int bucket_id = c1.b_2.a(cursor, "bucket_id");
            int size = c1.b_2.a(cursor, "_size");
            int width = c1.b_2.a(cursor, "width");
            int height = c1.b_2.a(cursor, "height");
            int encryptionPathIndex = c1.b_2.a(cursor, "encryption_path");
            int cshot_id = c1.b_2.a(cursor, "cshot_id");
            int duration = c1.b_2.a(cursor, "duration");
            int display_name = c1.b_2.a(cursor, "_display_name");
            int display_name_pinyin = c1.b_2.a(cursor, "_display_name_pinyin");
            int display_name_pinyin_first = c1.b_2.a(cursor, "_display_name_pinyin_first");
            int tagflags = c1.b_2.a(cursor, "tagflags");
            int bucketDisplayNameIndex = c1.b_2.a(cursor, "bucket_display_name");
            int resolutionIndex = c1.b_2.a(cursor, "resolution");
            int relativePathIndex = c1.b_2.a(cursor, "relative_path");
            int volumeNameIndex = c1.b_2.a(cursor, "volume_name");
            int fileMd5Index = c1.b_2.a(cursor, "fileMD5");
            int fileIdIndex = c1.b_2.a(cursor, "fileId");
            int globalIdIndex = c1.b_2.a(cursor, "globalId");
            int routeSnIndex = c1.b_2.a(cursor, "routeSN");
            int metaDataIndex = c1.b_2.a(cursor, "metaData");
            int dirty = c1.b_2.a(cursor, "dirty");
            int deleted = c1.b_2.a(cursor, "deleted");
            int syncTypeColumnIndex = c1.b_2.a(cursor, "syncType");
            int syncStatusColumnIndex = c1.b_2.a(cursor, "syncStatus");
            int errorCodeColumnIndex = c1.b_2.a(cursor, "errorCode");
            int syncDateColumnIndex = c1.b_2.a(cursor, "syncDate");
            int syncFailedCountColumnIndex = c1.b_2.a(cursor, "syncFailedCount");
            int lastSyncFailTimeColumnIndex = c1.b_2.a(cursor, "lastSyncFailTime");
            int syncLevelColumnIndex = c1.b_2.a(cursor, "syncLevel");
            int image_type = c1.b_2.a(cursor, "image_type");
            int folder_id = c1.b_2.a(cursor, "folder_id");
            int last_open_time = c1.b_2.a(cursor, "last_open_time");
            int RecordIdIndex2 = c1.b_2.a(cursor, "_id");
            int fileRecycledColumnIndex = c1.b_2.a(cursor, "fileRecycled");
            int recycledTimeColumnIndex = c1.b_2.a(cursor, "recycledTime");
            int localOperatorTypeColumnIndex = c1.b_2.a(cursor, "localOperatorType");
            int partial_encode = c1.b_2.a(cursor, "partial_encode");
            int file_share_time = c1.b_2.a(cursor, "file_share_time");
            int fileShareNameIndex = c1.b_2.a(cursor, "file_share_name");
            int encryption_path_original_edit = c1.b_2.a(cursor, "encryption_path_original_edit");
            // The list is sized to the row count up front, so an empty result gives an empty list
            // rather than null; one new DataInfo is added per row in cursor order.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // Stays null unless the encryption_path_original_edit column holds a value, so a
                // NULL in the table ends up as a null field.
                String originalEditPath = null;
                dataInfo.originalPath = cursor.isNull(orignal_path) ? null : cursor.getString(orignal_path);
                String root_path = cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex);
                dataInfo.rootPath = root_path;
                // These four columns and imageDeleted, dirty and deleted go into primitive fields
                // with no isNull check, so they can never come back as null; every other numeric
                // column is boxed so that a NULL in the table stays distinct from 0.
                dataInfo.originalSize = cursor.getLong(orignal_size);
                dataInfo.originalType = cursor.getInt(original_type);
                dataInfo.originalCount = cursor.getInt(original_count);
                dataInfo.mediaType = cursor.getInt(media_type);
                String encryption_name = cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex);
                dataInfo.encryptionName = encryption_name;
                String image_md5 = cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index);
                dataInfo.imageMd5 = image_md5;
                String image_gid = cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex);
                dataInfo.imageGid = image_gid;
                dataInfo.imageDeleted = cursor.getInt(image_deleted);
                dataInfo.imageId = cursor.isNull(image_id) ? null : Integer.valueOf(cursor.getInt(image_id));
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                dataInfo.title = title;
                String mime_type = cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex);
                dataInfo.mimeType = mime_type;
                dataInfo.dateTaken = cursor.isNull(datetaken) ? null : Long.valueOf(cursor.getLong(datetaken));
                dataInfo.dateAdded = cursor.isNull(date_added) ? null : Long.valueOf(cursor.getLong(date_added));
                dataInfo.dateModified = cursor.isNull(date_modified) ? null : Long.valueOf(cursor.getLong(date_modified));
                String image_data = cursor.isNull(imageDataIndex) ? null : cursor.getString(imageDataIndex);
                dataInfo.data = image_data;
                dataInfo.orientation = cursor.isNull(orientation) ? null : Integer.valueOf(cursor.getInt(orientation));
                String image_bucket_id = cursor.isNull(bucket_id) ? null : cursor.getString(bucket_id);
                dataInfo.bucketId = image_bucket_id;
                dataInfo.size = cursor.isNull(size) ? null : Long.valueOf(cursor.getLong(size));
                dataInfo.width = cursor.isNull(width) ? null : Integer.valueOf(cursor.getInt(width));
                dataInfo.height = cursor.isNull(height) ? null : Integer.valueOf(cursor.getInt(height));
                String encryption_path = cursor.isNull(encryptionPathIndex) ? null : cursor.getString(encryptionPathIndex);
                dataInfo.encryptionPath = encryption_path;
                dataInfo.cshotId = cursor.isNull(cshot_id) ? null : Long.valueOf(cursor.getLong(cshot_id));
                dataInfo.duration = cursor.isNull(duration) ? null : Long.valueOf(cursor.getLong(duration));
                String image_display_name = cursor.isNull(display_name) ? null : cursor.getString(display_name);
                dataInfo.displayName = image_display_name;
                String image_pinyin = cursor.isNull(display_name_pinyin) ? null : cursor.getString(display_name_pinyin);
                dataInfo.displayNamePinyin = image_pinyin;
                String image_pinyin_first = cursor.isNull(display_name_pinyin_first) ? null : cursor.getString(display_name_pinyin_first);
                dataInfo.displayNamePinyinFirst = image_pinyin_first;
                dataInfo.tagFlags = cursor.isNull(tagflags) ? null : Integer.valueOf(cursor.getInt(tagflags));
                String bucket_display_name = cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex);
                dataInfo.bucketDisplayName = bucket_display_name;
                String resolution = cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex);
                dataInfo.resolution = resolution;
                String relative_path = cursor.isNull(relativePathIndex) ? null : cursor.getString(relativePathIndex);
                dataInfo.relativePath = relative_path;
                String volume_name = cursor.isNull(volumeNameIndex) ? null : cursor.getString(volumeNameIndex);
                dataInfo.volumeName = volume_name;
                String fileMD5 = cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index);
                dataInfo.fileMd5 = fileMD5;
                String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                dataInfo.fileId = fileId;
                String globalId = cursor.isNull(globalIdIndex) ? null : cursor.getString(globalIdIndex);
                dataInfo.globalId = globalId;
                String routeSN = cursor.isNull(routeSnIndex) ? null : cursor.getString(routeSnIndex);
                dataInfo.routeSn = routeSN;
                String metaData = cursor.isNull(metaDataIndex) ? null : cursor.getString(metaDataIndex);
                dataInfo.metaData = metaData;
                dataInfo.dirty = cursor.getInt(dirty);
                dataInfo.deleted = cursor.getInt(deleted);
                dataInfo.syncType = cursor.isNull(syncTypeColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeColumnIndex));
                dataInfo.syncStatus = cursor.isNull(syncStatusColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusColumnIndex));
                dataInfo.errorCode = cursor.isNull(errorCodeColumnIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeColumnIndex));
                String syncDate = cursor.isNull(syncDateColumnIndex) ? null : cursor.getString(syncDateColumnIndex);
                dataInfo.syncDate = syncDate;
                dataInfo.syncFailedCount = cursor.isNull(syncFailedCountColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountColumnIndex));
                String lastSyncFailTime = cursor.isNull(lastSyncFailTimeColumnIndex) ? null : cursor.getString(lastSyncFailTimeColumnIndex);
                dataInfo.lastSyncFailTime = lastSyncFailTime;
                dataInfo.syncLevel = cursor.isNull(syncLevelColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncLevelColumnIndex));
                dataInfo.imageType = cursor.isNull(image_type) ? null : Integer.valueOf(cursor.getInt(image_type));
                String image_folder_id = cursor.isNull(folder_id) ? null : cursor.getString(folder_id);
                dataInfo.folderId = image_folder_id;
                dataInfo.lastOpenTime = cursor.isNull(last_open_time) ? null : Long.valueOf(cursor.getLong(last_open_time));
                // The _id column is read here as a boxed Long, while queryAllFiles reads the _id
                // of folder_table as a String.
                dataInfo.id = cursor.isNull(RecordIdIndex2) ? null : Long.valueOf(cursor.getLong(RecordIdIndex2));
                dataInfo.fileRecycled = cursor.isNull(fileRecycledColumnIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledColumnIndex));
                dataInfo.recycledTime = cursor.isNull(recycledTimeColumnIndex) ? null : Long.valueOf(cursor.getLong(recycledTimeColumnIndex));
                dataInfo.localOperatorType = cursor.isNull(localOperatorTypeColumnIndex) ? null : Integer.valueOf(cursor.getInt(localOperatorTypeColumnIndex));
                dataInfo.partialEncode = cursor.isNull(partial_encode) ? null : Integer.valueOf(cursor.getInt(partial_encode));
                dataInfo.fileShareTime = cursor.isNull(file_share_time) ? null : Long.valueOf(cursor.getLong(file_share_time));
                String file_share_name = cursor.isNull(fileShareNameIndex) ? null : cursor.getString(fileShareNameIndex);
                dataInfo.fileShareName = file_share_name;
                if (!cursor.isNull(encryption_path_original_edit)){
                    originalEditPath = cursor.getString(encryption_path_original_edit);
                }
                dataInfo.encryptionPathOriginalEdit = originalEditPath;

                list.add(dataInfo);   //将文件对象添加进文件列表中
            }
            return list;
        } finally {
            cursor.close();
            statement.m();
        }
    }

    //查询folder_table表中dirty = 1001且未删除的记录，即"SELECT * FROM  folder_table WHERE dirty = 1001 and deleted = 0 and deleted NOT NULL"
    @Override
    public final ArrayList queryAllFiles() {
        RoomDatabase roomDatabase = this.database;
        androidx.room.r_2 statement = androidx.room.r_2.g(0, "SELECT * FROM  folder_table WHERE dirty = 1001 and deleted = 0 and deleted NOT NULL");
        roomDatabase.b();
        Cursor cursor = roomDatabase.m(statement);
        try {
            int id = c1.b_2.a(cursor, "_id");
            int folder_name = c1.b_2.a(cursor, "folder_name");
            int folder_name_pinyin = c1.b_2.a(cursor, "folder_name_pinyin");
            int folder_name_pinyin_first = c1.b_2.a(cursor, "folder_name_pinyin_first");
            int create_from = c1.b_2.a(cursor, "create_from");
            int create_time = c1.b_2.a(cursor, "create_time");
            int modify_time = c1.b_2.a(cursor, "modify_time");
            int folder_type = c1.b_2.a(cursor, "folder_type");
            int folder_path = c1.b_2.a(cursor, "folder_path");
            int globalId = c1.b_2.a(cursor, "globalId");
            int routeSN = c1.b_2.a(cursor, "routeSN");
            int metaData = c1.b_2.a(cursor, "metaData");
            int dirty = c1.b_2.a(cursor, "dirty");
            int deleted = c1.b_2.a(cursor, "deleted");
            int syncTypeColumnIndex = c1.b_2.a(cursor, "syncType");
            int syncStatusColumnIndex = c1.b_2.a(cursor, "syncStatus");
            int errorCodeColumnIndex = c1.b_2.a(cursor, "errorCode");
            int syncDateColumnIndex = c1.b_2.a(cursor, "syncDate");
            int syncFailedCountColumnIndex = c1.b_2.a(cursor, "syncFailedCount");
            int lastSyncFailTimeColumnIndex = c1.b_2.a(cursor, "lastSyncFailTime");
            int syncVersionColumnIndex = c1.b_2.a(cursor, "syncVersion");
            int folderCoverPathColumnIndex = c1.b_2.a(cursor, "folderCoverPath");
            // Sized to the row count, so an empty result again gives an empty list and never null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderDataInfo folderDataInfo = new FolderDataInfo();
                // Id, folder name, create-from and folder path go through setters, while the other
                // fields are assigned directly; both paths store null when the column is NULL.
                folderDataInfo.setId(cursor.isNull(id) ? null : cursor.getString(id));
                folderDataInfo.setFolderName(cursor.isNull(folder_name) ? null : cursor.getString(folder_name));
                // Holds the cover path and is left null when folderCoverPath is NULL, so
                // folderCoverPath is only set from a non-null column value.
                String str = null;
                folderDataInfo.folderNamePinyin = cursor.isNull(folder_name_pinyin) ? null : cursor.getString(folder_name_pinyin);
                folderDataInfo.folderNamePinyinFirst = cursor.isNull(folder_name_pinyin_first) ? null : cursor.getString(folder_name_pinyin_first);
                folderDataInfo.setCreateFrom(cursor.isNull(create_from) ? null : cursor.getString(create_from));
                // createTime, modifyTime, folderType, dirty and deleted are primitives read
                // without a null check, so they are never null on the returned object.
                folderDataInfo.createTime = cursor.getLong(create_time);
                folderDataInfo.modifyTime = cursor.getLong(modify_time);
                folderDataInfo.folderType = cursor.getInt(folder_type);
                folderDataInfo.setFolderPath(cursor.isNull(folder_path) ? null : cursor.getString(folder_path));
                folderDataInfo.globalId = cursor.isNull(globalId) ? null : cursor.getString(globalId);
                folderDataInfo.routeSn = cursor.isNull(routeSN) ? null : cursor.getString(routeSN);
                folderDataInfo.metaData = cursor.isNull(metaData) ? null : cursor.getString(metaData);
                folderDataInfo.dirty = cursor.getInt(dirty);
                folderDataInfo.deleted = cursor.getInt(deleted);
                folderDataInfo.syncType = cursor.isNull(syncTypeColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeColumnIndex));
                folderDataInfo.syncStatus = cursor.isNull(syncStatusColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusColumnIndex));
                folderDataInfo.errorCode = cursor.isNull(errorCodeColumnIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeColumnIndex));
                String syncDate = cursor.isNull(syncDateColumnIndex) ? null : cursor.getString(syncDateColumnIndex);
                folderDataInfo.syncDate = syncDate;
                folderDataInfo.syncFailedCount = cursor.isNull(syncFailedCountColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountColumnIndex));
                String lastSyncFailTime = cursor.isNull(lastSyncFailTimeColumnIndex) ? null : cursor.getString(lastSyncFailTimeColumnIndex);
                folderDataInfo.lastSyncFailTime = lastSyncFailTime;
                // syncVersion is boxed, so a NULL in the table is kept as null rather than turned
                // into 0.
                folderDataInfo.syncVersion = cursor.isNull(syncVersionColumnIndex) ? null : Long.valueOf(cursor.getLong(syncVersionColumnIndex));
                if (!cursor.isNull(folderCoverPathColumnIndex)) {
                    str = cursor.getString(folderCoverPathColumnIndex);
                }
                folderDataInfo.folderCoverPath = str;
                list.add(folderDataInfo);
            }
            return list;
        } finally {
            cursor.close();
            statement.m();
        }
    }
}
