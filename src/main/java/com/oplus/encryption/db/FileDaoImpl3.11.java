package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

/**
 * Room DAO implementation that maps each row of the `file` table onto a DataInfo by column name.
 * It holds no cursor between calls: each query opens and closes its own.
 */
public final class FileDaoImpl3 implements EncryptionFileDao{

  /**
   * Every query in this class runs against this database instance.
   */
  public final RoomDatabase database;

  @Override
  public final ArrayList<DataInfo> getTop() {
    // In SQL a NULL compared with != is not true, so rows whose deleted or dirty is NULL are
    // excluded as well. Only rows with non-null deleted other than 1 and non-null dirty other than
    // 999 come back. The query has no placeholders, and 0 is passed alongside it.
    androidx.room.r_2 statement = androidx.room.r_2.g(0, "SELECT * FROM  file WHERE deleted != 1  AND dirty != 999 ");
    database.b();
    // The cursor is obtained before the try, so the finally below only runs once a cursor exists.
    Cursor cursor = database.m(statement);
    try {
      // Each column index is looked up by name once, outside the row loop, and reused for every
      // row. The strings must match the table's column names exactly, including spellings such as
      // "orignal_path". Several names also differ from the field they fill, for example "_data"
      // fills dataPath, "_size" fills size and "syncLevel" fills syncLevel.
      int orignalPathId = c1.b_2.a(cursor, "orignal_path");
      int rootPathId = c1.b_2.a(cursor, "root_path");
      int orignalSizeId = c1.b_2.a(cursor, "orignal_size");
      int originalTypeId = c1.b_2.a(cursor, "original_type");
      int originalCountId = c1.b_2.a(cursor, "original_count");
      int mediaTypeId = c1.b_2.a(cursor, "media_type");
      int encryptionNameId = c1.b_2.a(cursor, "encryption_name");
      int imageMd5Id = c1.b_2.a(cursor, "image_md5");
      int imageGidId = c1.b_2.a(cursor, "image_gid");
      int imageDeletedId = c1.b_2.a(cursor, "image_deleted");
      int imageIdId = c1.b_2.a(cursor, "image_id");
      int titleId = c1.b_2.a(cursor, "title");
      int mimeTypeId = c1.b_2.a(cursor, "mime_type");
      int datetakenId = c1.b_2.a(cursor, "datetaken");
      int dateAddedId = c1.b_2.a(cursor, "date_added");
      int dateModifiedId = c1.b_2.a(cursor, "date_modified");
      int data_Id = c1.b_2.a(cursor, "_data");
      int orientationId = c1.b_2.a(cursor, "orientation");
      int bucketIdId = c1.b_2.a(cursor, "bucket_id");
      int _sizeId = c1.b_2.a(cursor, "_size");
      int widthId = c1.b_2.a(cursor, "width");
      int heightId = c1.b_2.a(cursor, "height");
      int encryptionPathId = c1.b_2.a(cursor, "encryption_path");
      int cshotIdId = c1.b_2.a(cursor, "cshot_id");
      int durationId = c1.b_2.a(cursor, "duration");
      int _display_nameId = c1.b_2.a(cursor, "_display_name");
      int _display_name_pinyinId = c1.b_2.a(cursor, "_display_name_pinyin");
      int _display_name_pinyin_firstId = c1.b_2.a(cursor, "_display_name_pinyin_first");
      int tagflagsId = c1.b_2.a(cursor, "tagflags");
      int bucket_display_nameId = c1.b_2.a(cursor, "bucket_display_name");
      int resolutionId = c1.b_2.a(cursor, "resolution");
      int relative_pathId = c1.b_2.a(cursor, "relative_path");
      int volume_nameId = c1.b_2.a(cursor, "volume_name");
      int fileMD5Id = c1.b_2.a(cursor, "fileMD5");
      int fileIdId = c1.b_2.a(cursor, "fileId");
      int globalIdId = c1.b_2.a(cursor, "globalId");
      int routeSNId = c1.b_2.a(cursor, "routeSN");
      int metaDataId = c1.b_2.a(cursor, "metaData");
      int dirtyId = c1.b_2.a(cursor, "dirty");
      int deletedId = c1.b_2.a(cursor, "deleted");
      int syncTypeId = c1.b_2.a(cursor, "syncType");
      int syncStatusId = c1.b_2.a(cursor, "syncStatus");
      int errorCodeId = c1.b_2.a(cursor, "errorCode");
      int syncDateId = c1.b_2.a(cursor, "syncDate");
      int syncFailedCountId = c1.b_2.a(cursor, "syncFailedCount");
      int lastSyncFailTIimeId = c1.b_2.a(cursor, "lastSyncFailTime");
      int sync_levelId = c1.b_2.a(cursor, "syncLevel");
      int image_typeId = c1.b_2.a(cursor, "image_type");
      int folder_idId = c1.b_2.a(cursor, "folder_id");
      int last_open_timeId = c1.b_2.a(cursor, "last_open_time");
      int _IdId = c1.b_2.a(cursor, "_id");
      int fileRecycledId = c1.b_2.a(cursor, "fileRecycled");
      int recycledTimeId = c1.b_2.a(cursor, "recycledTime");
      int localOperatorTypeId = c1.b_2.a(cursor, "localOperatorType");
      int partial_encodeId = c1.b_2.a(cursor, "partial_encode");
      int file_share_timeId = c1.b_2.a(cursor, "file_share_time");
      int file_share_nameId = c1.b_2.a(cursor, "file_share_name");
      int encryption_path_original_editId = c1.b_2.a(cursor, "encryption_path_original_edit");

      // Capacity is taken from the row count so the list does not grow while filling. A count of 0
      // still yields a usable empty list.
      ArrayList<DataInfo> datas = new ArrayList<DataInfo>(cursor.getCount());
      // moveToNext returns false on an empty cursor, so zero rows skip the loop entirely.
      while(cursor.moveToNext()) {
        DataInfo data = new DataInfo();

        String orignalPath;
        // Nullable columns are checked with isNull before reading. This keeps SQL NULL as Java
        // null instead of letting the typed getter turn it into a value such as 0 or an empty
        // string.
        if (cursor.isNull(orignalPathId)) {
          orignalPath = null;
        } else {
          orignalPath = cursor.getString(orignalPathId);
        }
        data.orignalPath = orignalPath;
        String rootPath;
        if (cursor.isNull(rootPathId)) {
          rootPath = null;
        } else {
          rootPath = cursor.getString(rootPathId);
        }
        data.rootPath = rootPath;
        // orignal_size, original_type, original_count and media_type are read straight into
        // primitives without an isNull check. A NULL in these columns therefore becomes whatever
        // the cursor returns for NULL, not null.
        long orignalSize = cursor.getLong(orignalSizeId);
        data.orignalSize = orignalSize;
        int originalType = cursor.getInt(originalTypeId);
        data.originalType = originalType;
        int originalCount = cursor.getInt(originalCountId);
        data.originalCount = originalCount;
        int mediaType = cursor.getInt(mediaTypeId);
        data.mediaType = mediaType;
        String encryptionName;
        if (cursor.isNull(encryptionNameId)) {
          encryptionName = null;
        } else {
          encryptionName = cursor.getString(encryptionNameId);
        }
        data.encryptionName = encryptionName;
        String imageMd5;
        if (cursor.isNull(imageMd5Id)) {
          imageMd5 = null;
        } else {
          imageMd5 = cursor.getString(imageMd5Id);
        }
        data.imageMd5 = imageMd5;
        String imageGid;
        if (cursor.isNull(imageGidId)) {
          imageGid = null;
        } else {
          imageGid = cursor.getString(imageGidId);
        }
        data.imageGid = imageGid;
        // image_deleted is a primitive read like the ones above, while image_id just below keeps
        // NULL as null.
        int imageDeleted = cursor.getInt(imageDeletedId);
        data.imageDeleted = imageDeleted;
        Integer imageId;
        if (cursor.isNull(imageIdId)) {
          imageId = null;
        } else {
          imageId = cursor.getInt(imageIdId);
        }
        data.imageId = imageId;
        String title;
        if (cursor.isNull(titleId)) {
          title = null;
        } else {
          title = cursor.getString(titleId);
        }
        data.title = title;
        String mimeType;
        if (cursor.isNull(mimeTypeId)) {
          mimeType = null;
        } else {
          mimeType = cursor.getString(mimeTypeId);
        }
        data.mimeType = mimeType;
        Long datetaken;
        if (cursor.isNull(datetakenId)) {
          datetaken = null;
        } else {
          datetaken = cursor.getLong(datetakenId);
        }
        data.dateTaken = datetaken;
        Long dateAdded;
        if (cursor.isNull(dateAddedId)) {
          dateAdded = null;
        } else {
          dateAdded = cursor.getLong(dateAddedId);
        }
        data.dateAdded = dateAdded;
        Long dateModified;
        if (cursor.isNull(dateModifiedId)) {
          dateModified = null;
        } else {
          dateModified = cursor.getLong(dateModifiedId);
        }
        data.dateModified = dateModified;
        String data_;
        if (cursor.isNull(data_Id)) {
          data_ = null;
        } else {
          data_ = cursor.getString(data_Id);
        }
        // The "_data" column lands in dataPath. Renaming either side breaks the mapping silently,
        // because the lookup is by string.
        data.dataPath = data_;
        Integer orientation;
        if (cursor.isNull(orientationId)) {
          orientation = null;
        } else {
          orientation = cursor.getInt(orientationId);
        }
        data.orientation = orientation;
        String bucketId;
        if (cursor.isNull(bucketIdId)) {
          bucketId = null;
        } else {
          bucketId = cursor.getString(bucketIdId);
        }
        data.bucketId = bucketId;
        Long _size;
        if (cursor.isNull(_sizeId)) {
          _size = null;
        } else {
          _size = cursor.getLong(_sizeId);
        }
        // "_size" is a nullable Long here, separate from orignalSize, which is a non-null long.
        data.size = _size;
        Integer width;
        if (cursor.isNull(widthId)) {
          width = null;
        } else {
          width = cursor.getInt(widthId);
        }
        data.width = width;
        Integer height;
        if (cursor.isNull(heightId)) {
          height = null;
        } else {
          height = cursor.getInt(heightId);
        }
        data.height = height;
        String encryptionPath;
        if (cursor.isNull(encryptionPathId)) {
          encryptionPath = null;
        } else {
          encryptionPath = cursor.getString(encryptionPathId);
        }
        data.encryptionPath = encryptionPath;
        Long cshotId;
        if (cursor.isNull(cshotIdId)) {
          cshotId = null;
        } else {
          cshotId = cursor.getLong(cshotIdId);
        }
        data.cshotId = cshotId;
        Long duration;
        if (cursor.isNull(durationId)) {
          duration = null;
        } else {
          duration = cursor.getLong(durationId);
        }
        data.duration = duration;
        String _display_name;
        if (cursor.isNull(_display_nameId)) {
          _display_name = null;
        } else {
          _display_name = cursor.getString(_display_nameId);
        }
        data.displayName = _display_name;
        String _display_name_pinyin;
        if (cursor.isNull(_display_name_pinyinId)) {
          _display_name_pinyin = null;
        } else {
          _display_name_pinyin = cursor.getString(_display_name_pinyinId);
        }
        data.displayNamePinyin = _display_name_pinyin;
        String _display_name_pinyin_first;
        if (cursor.isNull(_display_name_pinyin_firstId)) {
          _display_name_pinyin_first = null;
        } else {
          _display_name_pinyin_first = cursor.getString(_display_name_pinyin_firstId);
        }
        data.displayNamePinyinFirst = _display_name_pinyin_first;
        Integer tagflags;
        if (cursor.isNull(tagflagsId)) {
          tagflags = null;
        } else {
          tagflags = cursor.getInt(tagflagsId);
        }
        data.tagFlags = tagflags;
        String bucket_display_name;
        if (cursor.isNull(bucket_display_nameId)) {
          bucket_display_name = null;
        } else {
          bucket_display_name = cursor.getString(bucket_display_nameId);
        }
        data.bucketDisplayName = bucket_display_name;
        String resolution;
        if (cursor.isNull(resolutionId)) {
          resolution = null;
        } else {
          resolution = cursor.getString(resolutionId);
        }
        data.resolution = resolution;
        String relative_path;
        if (cursor.isNull(relative_pathId)) {
          relative_path = null;
        } else {
          relative_path = cursor.getString(relative_pathId);
        }
        data.relativePath = relative_path;
        String volume_name;
        if (cursor.isNull(volume_nameId)) {
          volume_name = null;
        } else {
          volume_name = cursor.getString(volume_nameId);
        }
        data.volumeName = volume_name;
        String fileMD5;
        if (cursor.isNull(fileMD5Id)) {
          fileMD5 = null;
        } else {
          fileMD5 = cursor.getString(fileMD5Id);
        }
        data.fileMd5 = fileMD5;
        String fileId;
        if (cursor.isNull(fileIdId)) {
          fileId = null;
        } else {
          fileId = cursor.getString(fileIdId);
        }
        data.fileId = fileId;
        String globalId;
        if (cursor.isNull(globalIdId)) {
          globalId = null;
        } else {
          globalId = cursor.getString(globalIdId);
        }
        data.globalId = globalId;
        String routeSN;
        if (cursor.isNull(routeSNId)) {
          routeSN = null;
        } else {
          routeSN = cursor.getString(routeSNId);
        }
        data.routeSn = routeSN;
        String metaData;
        if (cursor.isNull(metaDataId)) {
          metaData = null;
        } else {
          metaData = cursor.getString(metaDataId);
        }
        data.metaData = metaData;
        // Because of the WHERE clause, every row reaching this point has non-null dirty other than
        // 999 and non-null deleted other than 1. That is why these two can be read as primitives
        // without an isNull check.
        int dirty = cursor.getInt(dirtyId);
        data.dirty = dirty;
        int deleted = cursor.getInt(deletedId);
        data.deleted = deleted;
        Integer syncType;
        if (cursor.isNull(syncTypeId)) {
          syncType = null;
        } else {
          syncType = cursor.getInt(syncTypeId);
        }
        data.syncType = syncType;
        Integer syncStatus;
        if (cursor.isNull(syncStatusId)) {
          syncStatus = null;
        } else {
          syncStatus = cursor.getInt(syncStatusId);
        }
        data.syncStatus = syncStatus;
        Integer errorCode;
        if (cursor.isNull(errorCodeId)) {
          errorCode = null;
        } else {
          errorCode = cursor.getInt(errorCodeId);
        }
        data.errorCode = errorCode;
        // syncDate and, below, lastSyncFailTime are read as strings, not longs. Changing their
        // column type needs a matching change here.
        String syncDate;
        if (cursor.isNull(syncDateId)) {
          syncDate = null;
        } else {
          syncDate = cursor.getString(syncDateId);
        }
        data.syncDate = syncDate;
        Integer syncFailedCount;
        if (cursor.isNull(syncFailedCountId)) {
          syncFailedCount = null;
        } else {
          syncFailedCount = cursor.getInt(syncFailedCountId);
        }
        data.syncFailedCount = syncFailedCount;
        String lastSyncFailTIime;
        if (cursor.isNull(lastSyncFailTIimeId)) {
          lastSyncFailTIime = null;
        } else {
          lastSyncFailTIime = cursor.getString(lastSyncFailTIimeId);
        }
        data.lastSyncFailTime = lastSyncFailTIime;
        Integer sync_level;
        if (cursor.isNull(sync_levelId)) {
          sync_level = null;
        } else {
          sync_level = cursor.getInt(sync_levelId);
        }
        data.syncLevel = sync_level;
        Integer image_type;
        if (cursor.isNull(image_typeId)) {
          image_type = null;
        } else {
          image_type = cursor.getInt(image_typeId);
        }
        data.imageType = image_type;
        String folder_id;
        if (cursor.isNull(folder_idId)) {
          folder_id = null;
        } else {
          folder_id = cursor.getString(folder_idId);
        }
        data.folderId = folder_id;
        Long last_open_time;
        if (cursor.isNull(last_open_timeId)) {
          last_open_time = null;
        } else {
          last_open_time = cursor.getLong(last_open_timeId);
        }
        data.lastOpenTime = last_open_time;
        // _id is nullable in this mapping, so callers of getTop must allow a null id.
        Long _Id;
        if (cursor.isNull(_IdId)) {
          _Id = null;
        } else {
          _Id = cursor.getLong(_IdId);
        }
        data.id = _Id;
        Integer fileRecycled;
        if (cursor.isNull(fileRecycledId)) {
          fileRecycled = null;
        } else {
          fileRecycled = cursor.getInt(fileRecycledId);
        }
        data.fileRecycled = fileRecycled;
        Long recycledTime;
        if (cursor.isNull(recycledTimeId)) {
          recycledTime = null;
        } else {
          recycledTime = cursor.getLong(recycledTimeId);
        }
        data.recycledTime = recycledTime;
        Integer localOperatorType;
        if (cursor.isNull(localOperatorTypeId)) {
          localOperatorType = null;
        } else {
          localOperatorType = cursor.getInt(localOperatorTypeId);
        }
        data.localOperatorType = localOperatorType;
        Integer partial_encode;
        if (cursor.isNull(partial_encodeId)) {
          partial_encode = null;
        } else {
          partial_encode = cursor.getInt(partial_encodeId);
        }
        data.partialEncode = partial_encode;
        Long file_share_time;
        if (cursor.isNull(file_share_timeId)) {
          file_share_time = null;
        } else {
          file_share_time = cursor.getLong(file_share_timeId);
        }
        data.fileShareTime = file_share_time;
        String file_share_name;
        if (cursor.isNull(file_share_nameId)) {
          file_share_name = null;
        } else {
          file_share_name = cursor.getString(file_share_nameId);
        }
        data.fileShareName = file_share_name;
        String encryption_path_original_edit;
        if (cursor.isNull(encryption_path_original_editId)) {
          encryption_path_original_edit = null;
        } else {
          encryption_path_original_edit = cursor.getString(encryption_path_original_editId);
        }
        // This is the last column mapped. A new column in the table is ignored here until both its
        // index lookup and this assignment block are added.
        data.encryptionPathOriginalEdit = encryption_path_original_edit;

        datas.add(data);
      }
      // Returning from inside the try still runs the finally, so the cursor is closed before the
      // caller gets the list.
      return datas;
    } finally {
      // This runs on a normal return and when any row mapping throws, so the cursor never outlives
      // this call. The statement is handled only after the cursor is closed.
      cursor.close();
      statement.m();
    }
  }
}
