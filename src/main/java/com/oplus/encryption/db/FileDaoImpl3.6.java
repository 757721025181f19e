package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.r_2;

import c1.b_2;

import java.util.ArrayList;

// Room DAO implementation for the file table.
@SuppressWarnings("unchecked")
public final class FileDaoImpl3 implements FolderQueryDao {
  /**
   * Database this DAO reads from. Every query below goes through it.
   */
  public final RoomDatabase database;

  // Reads the file rows whose _id matches and maps each column into a DataInfo record.
@Override
  public ArrayList<DataInfo> getByType(final int typeId) {
    // Selects every column of the table. The rows are matched on _id, so the result normally holds
    // at most one row, though the code accepts any number.
    final String sql = "SELECT * FROM  file WHERE _id = ?";
    final r_2 statement = r_2.g(1, sql);
    // SQL parameter indices start at 1, so this binds the single placeholder in the query above.
    int argIndex = 1;
    // The typeId argument is compared against _id as an integer. No other filter is applied.
    statement.P(argIndex, typeId);
    database.b();
    // Column positions are declared before the cursor exists and only filled in inside the try
    // block. The values set here are never used for reading.
    int _cursorIndexOforignal_path = 0;
    int _cursorIndexOfrootPath = 0;
    int _cursorIndexOforignal_size = 0;
    int _cursorIndexOforiginal_type = 0;
    int _cursorIndexOforiginal_count = 0;
    int _cursorIndexOfmedia_type = 0;
    int _cursorIndexOfencryption_name = 0;
    int _cursorIndexOfimage_md5 = 0;
    int _cursorIndexOfimage_gid = 0;
    int _cursorIndexOfimage_deleted = 0;
    int _cursorIndexOfimage_id = 0;
    int _cursorIndexOftitle = 0;
    int _cursorIndexOfmimeType = 0;
    int _cursorIndexOfdatetaken = 0;
    int _cursorIndexOfdateAdded = 0;
    int _cursorIndexOfdateModified = 0;
    int _cursorIndexOf_data = 0;
    int _cursorIndexOforientation = 0;
    int _cursorIndexOfbucketId = 0;
    int _cursorIndexOf_size = 0;
    int _cursorIndexOfwidth = 0;
    int _cursorIndexOfheight = 0;
    int _cursorIndexOfencryptionPath = 0;
    int _cursorIndexOfcshotId = 0;
    int _cursorIndexOfduration = 0;
    int _cursorIndexOf_displayName = 0;
    int _cursorIndexOf_displayNamePinyin = 0;
    int _cursorIndexOf_displayNameFirstPinyin = 0;
    int _cursorIndexOftag_flags = 0;
    int _cursorIndexOfbucketDisplayName = 0;
    int _cursorIndexOfresolution = 0;
    int _cursorIndexOfrelative_path = 0;
    int _cursorIndexOfvolume_name = 0;
    int _cursorIndexOffileMd5 = 0;
    int _cursorIndexOffileId = 0;
    int _cursorIndexOfglobalId = 0;
    int _cursorIndexOfrouteSN = 0;
    int _cursorIndexOfmetaData = 0;
    int _cursorIndexOfdirty = 0;
    int _cursorIndexOfdeleted = 0;
    int _cursorIndexOfsyncType = 0;
    int _cursorIndexOfsyncStatus = 0;
    int _cursorIndexOferrorCode = 0;
    int _cursorIndexOfsyncDate = 0;
    int _cursorIndexOfsyncFailedCount = 0;
    int _cursorIndexOflastSyncFailTime = 0;
    int _cursorIndexOfsyncLevel = 0;
    int _cursorIndexOfimageType = 0;
    int _cursorIndexOffolderId = 0;
    int _cursorIndexOflastOpenTime = 0;
    int _cursorIndexOfId = 0;
    int _cursorIndexOffileRecycled = 0;
    int _cursorIndexOfRecycledTime = 0;
    int _cursorIndexOflocalOperatorType = 0;
    int _cursorIndexOfpartialEncode = 0;
    int _cursorIndexOffileShareTime = 0;
    int _cursorIndexOffileShareName = 0;
    int _cursorIndexOfencryptionPathOriginalForEdit = 0;
    // The cursor is obtained before the try block, so the finally clause only runs once there is a
    // cursor to close.
    final Cursor _cursor = database.m(statement);
    try {
      // Column positions are looked up by the names used in the table, not by fixed offsets. The
      // spellings "orignal_path" and "orignal_size" must stay exactly as the table defines them.
      _cursorIndexOforignal_path = b_2.a(_cursor, "orignal_path");
      _cursorIndexOfrootPath = b_2.a(_cursor, "root_path");
      _cursorIndexOforignal_size = b_2.a(_cursor, "orignal_size");
      _cursorIndexOforiginal_type = b_2.a(_cursor, "original_type");
      _cursorIndexOforiginal_count = b_2.a(_cursor, "original_count");
      _cursorIndexOfmedia_type = b_2.a(_cursor, "media_type");
      _cursorIndexOfencryption_name = b_2.a(_cursor, "encryption_name");
      _cursorIndexOfimage_md5 = b_2.a(_cursor, "image_md5");
      _cursorIndexOfimage_gid = b_2.a(_cursor, "image_gid");
      _cursorIndexOfimage_deleted = b_2.a(_cursor, "image_deleted");
      _cursorIndexOfimage_id = b_2.a(_cursor, "image_id");
      _cursorIndexOftitle = b_2.a(_cursor, "title");
      _cursorIndexOfmimeType = b_2.a(_cursor, "mime_type");
      _cursorIndexOfdatetaken = b_2.a(_cursor, "datetaken");
      _cursorIndexOfdateAdded = b_2.a(_cursor, "date_added");
      _cursorIndexOfdateModified = b_2.a(_cursor, "date_modified");
      _cursorIndexOf_data = b_2.a(_cursor, "_data");
      _cursorIndexOforientation = b_2.a(_cursor, "orientation");
      _cursorIndexOfbucketId = b_2.a(_cursor, "bucket_id");
      _cursorIndexOf_size = b_2.a(_cursor, "_size");
      _cursorIndexOfwidth = b_2.a(_cursor, "width");
      _cursorIndexOfheight = b_2.a(_cursor, "height");
      _cursorIndexOfencryptionPath = b_2.a(_cursor, "encryption_path");
      _cursorIndexOfcshotId = b_2.a(_cursor, "cshot_id");
      _cursorIndexOfduration = b_2.a(_cursor, "duration");
      _cursorIndexOf_displayName = b_2.a(_cursor, "_display_name");
      _cursorIndexOf_displayNamePinyin = b_2.a(_cursor, "_display_name_pinyin");
      _cursorIndexOf_displayNameFirstPinyin = b_2.a(_cursor, "_display_name_pinyin_first");
      // The column is named "tagflags" but is stored in the tagFlags field. A rename on either
      // side has to keep this pairing.
      _cursorIndexOftag_flags = b_2.a(_cursor, "tagflags");
      _cursorIndexOfbucketDisplayName = b_2.a(_cursor, "bucket_display_name");
      _cursorIndexOfresolution = b_2.a(_cursor, "resolution");
      _cursorIndexOfrelative_path = b_2.a(_cursor, "relative_path");
      _cursorIndexOfvolume_name = b_2.a(_cursor, "volume_name");
      // Here "fileMD5" and "fileId" are text columns. They are unrelated to the numeric _id read
      // further down.
      _cursorIndexOffileMd5 = b_2.a(_cursor, "fileMD5");
      _cursorIndexOffileId = b_2.a(_cursor, "fileId");
      _cursorIndexOfglobalId = b_2.a(_cursor, "globalId");
      _cursorIndexOfrouteSN = b_2.a(_cursor, "routeSN");
      _cursorIndexOfmetaData = b_2.a(_cursor, "metaData");
      _cursorIndexOfdirty = b_2.a(_cursor, "dirty");
      _cursorIndexOfdeleted = b_2.a(_cursor, "deleted");
      _cursorIndexOfsyncType = b_2.a(_cursor, "syncType");
      _cursorIndexOfsyncStatus = b_2.a(_cursor, "syncStatus");
      _cursorIndexOferrorCode = b_2.a(_cursor, "errorCode");
      _cursorIndexOfsyncDate = b_2.a(_cursor, "syncDate");
      _cursorIndexOfsyncFailedCount = b_2.a(_cursor, "syncFailedCount");
      _cursorIndexOflastSyncFailTime = b_2.a(_cursor, "lastSyncFailTime");
      _cursorIndexOfsyncLevel = b_2.a(_cursor, "syncLevel");
      _cursorIndexOfimageType = b_2.a(_cursor, "image_type");
      _cursorIndexOffolderId = b_2.a(_cursor, "folder_id");
      _cursorIndexOflastOpenTime = b_2.a(_cursor, "last_open_time");
      // _id is looked up like every other column. Its value ends up in the item's id field, not in
      // fileId.
      _cursorIndexOfId = b_2.a(_cursor, "_id");
      _cursorIndexOffileRecycled = b_2.a(_cursor, "fileRecycled");
      _cursorIndexOfRecycledTime = b_2.a(_cursor, "recycledTime");
      _cursorIndexOflocalOperatorType = b_2.a(_cursor, "localOperatorType");
      _cursorIndexOfpartialEncode = b_2.a(_cursor, "partial_encode");
      _cursorIndexOffileShareTime = b_2.a(_cursor, "file_share_time");
      _cursorIndexOffileShareName = b_2.a(_cursor, "file_share_name");
      _cursorIndexOfencryptionPathOriginalForEdit = b_2.a(_cursor, "encryption_path_original_edit");
      // The list is sized to the row count up front. When no row matches, an empty list is
      // returned and never null.
      final ArrayList<DataInfo> _result = new ArrayList<DataInfo>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first call moves to row 0. The loop stops
      // after the last row.
      while (_cursor.moveToNext()) {
        final DataInfo _item;
        // Each row gets its own DataInfo, so items in the returned list never share state.
        _item = new DataInfo();
        final String _tmpOriginalPath;
        // Text columns are checked for NULL first, so a SQL NULL becomes a Java null rather than
        // whatever the cursor would return for it.
        if (_cursor.isNull(_cursorIndexOforignal_path)) {
          _tmpOriginalPath = null;
        } else {
          _tmpOriginalPath = _cursor.getString(_cursorIndexOforignal_path);
        }
        _item.originalPath = _tmpOriginalPath;
        final String _tmpRootPath;
        if (_cursor.isNull(_cursorIndexOfrootPath)) {
          _tmpRootPath = null;
        } else {
          _tmpRootPath = _cursor.getString(_cursorIndexOfrootPath);
        }
        _item.rootPath = _tmpRootPath;
        // orignal_size, original_type, original_count and media_type are read without a NULL
        // check. They go into primitive fields, so a NULL cannot be kept apart from a stored
        // value.
        final long _tmpOriginalSize;
        _tmpOriginalSize = _cursor.getLong(_cursorIndexOforignal_size);
        _item.originalSize = _tmpOriginalSize;
        final int _tmpOriginalType;
        _tmpOriginalType = _cursor.getInt(_cursorIndexOforiginal_type);
        _item.originalType = _tmpOriginalType;
        final int _tmpOriginalCount;
        _tmpOriginalCount = _cursor.getInt(_cursorIndexOforiginal_count);
        _item.originalCount = _tmpOriginalCount;
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfmedia_type);
        _item.mediaType = _tmpMediaType;
        final String _tmpEncryptName;
        if (_cursor.isNull(_cursorIndexOfencryption_name)) {
          _tmpEncryptName = null;
        } else {
          _tmpEncryptName = _cursor.getString(_cursorIndexOfencryption_name);
        }
        _item.encryptionName = _tmpEncryptName;
        final String _tmpImageMd5;
        if (_cursor.isNull(_cursorIndexOfimage_md5)) {
          _tmpImageMd5 = null;
        } else {
          _tmpImageMd5 = _cursor.getString(_cursorIndexOfimage_md5);
        }
        _item.imageMd5 = _tmpImageMd5;
        final String _tmpImageGid;
        if (_cursor.isNull(_cursorIndexOfimage_gid)) {
          _tmpImageGid = null;
        } else {
          _tmpImageGid = _cursor.getString(_cursorIndexOfimage_gid);
        }
        _item.imageGid = _tmpImageGid;
        // image_deleted is also read straight into a primitive int with no NULL check.
        final int _tmpImageDeleted;
        _tmpImageDeleted = _cursor.getInt(_cursorIndexOfimage_deleted);
        _item.imageDeleted = _tmpImageDeleted;
        // Boxed Integer and Long fields keep SQL NULL apart from 0. Any column that may be NULL
        // needs a boxed field and an isNull check like this one.
        final Integer _tmpImageId;
        if (_cursor.isNull(_cursorIndexOfimage_id)) {
          _tmpImageId = null;
        } else {
          _tmpImageId = _cursor.getInt(_cursorIndexOfimage_id);
        }
        _item.imageId = _tmpImageId;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOftitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOftitle);
        }
        _item.title = _tmpTitle;
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfmimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfmimeType);
        }
        _item.mimeType = _tmpMimeType;
        // datetaken, date_added and date_modified are read as Long. syncDate and lastSyncFailTime
        // further down are read as text, so their field types differ.
        final Long _tmpDatetaken;
        if (_cursor.isNull(_cursorIndexOfdatetaken)) {
          _tmpDatetaken = null;
        } else {
          _tmpDatetaken = _cursor.getLong(_cursorIndexOfdatetaken);
        }
        _item.dateTaken = _tmpDatetaken;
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
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOf_data)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOf_data);
        }
        _item.data = _tmpData;
        final Integer _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOforientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getInt(_cursorIndexOforientation);
        }
        _item.orientation = _tmpOrientation;
        final String _tmpBucketId;
        if (_cursor.isNull(_cursorIndexOfbucketId)) {
          _tmpBucketId = null;
        } else {
          _tmpBucketId = _cursor.getString(_cursorIndexOfbucketId);
        }
        _item.bucketId = _tmpBucketId;
        // _size is a separate column from orignal_size. This one is nullable and boxed, while
        // orignal_size is a primitive long.
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOf_size)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOf_size);
        }
        _item.size = _tmpSize;
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfwidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfwidth);
        }
        _item.width = _tmpWidth;
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfheight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfheight);
        }
        _item.height = _tmpHeight;
        final String _tmpEncryptPath;
        if (_cursor.isNull(_cursorIndexOfencryptionPath)) {
          _tmpEncryptPath = null;
        } else {
          _tmpEncryptPath = _cursor.getString(_cursorIndexOfencryptionPath);
        }
        _item.encryptionPath = _tmpEncryptPath;
        final Long _tmpCshotId;
        if (_cursor.isNull(_cursorIndexOfcshotId)) {
          _tmpCshotId = null;
        } else {
          _tmpCshotId = _cursor.getLong(_cursorIndexOfcshotId);
        }
        _item.cshotId = _tmpCshotId;
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfduration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfduration);
        }
        _item.duration = _tmpDuration;
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOf_displayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOf_displayName);
        }
        _item.displayName = _tmpDisplayName;
        final String _tmpDisplayNamePinyin;
        if (_cursor.isNull(_cursorIndexOf_displayNamePinyin)) {
          _tmpDisplayNamePinyin = null;
        } else {
          _tmpDisplayNamePinyin = _cursor.getString(_cursorIndexOf_displayNamePinyin);
        }
        _item.displayNamePinyin = _tmpDisplayNamePinyin;
        final String _tmpDisplayNamePinyinFirst;
        if (_cursor.isNull(_cursorIndexOf_displayNameFirstPinyin)) {
          _tmpDisplayNamePinyinFirst = null;
        } else {
          _tmpDisplayNamePinyinFirst = _cursor.getString(_cursorIndexOf_displayNameFirstPinyin);
        }
        _item.displayNamePinyinFirst = _tmpDisplayNamePinyinFirst;
        final Integer _tmpTagFlag;
        if (_cursor.isNull(_cursorIndexOftag_flags)) {
          _tmpTagFlag = null;
        } else {
          _tmpTagFlag = _cursor.getInt(_cursorIndexOftag_flags);
        }
        _item.tagFlags = _tmpTagFlag;
        final String _tmpBucketDisplayName;
        if (_cursor.isNull(_cursorIndexOfbucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfbucketDisplayName);
        }
        _item.bucketDisplayName = _tmpBucketDisplayName;
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfresolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfresolution);
        }
        _item.resolution = _tmpResolution;
        final String _tmpRelativePath;
        if (_cursor.isNull(_cursorIndexOfrelative_path)) {
          _tmpRelativePath = null;
        } else {
          _tmpRelativePath = _cursor.getString(_cursorIndexOfrelative_path);
        }
        _item.relativePath = _tmpRelativePath;
        final String _tmpVolumeName;
        if (_cursor.isNull(_cursorIndexOfvolume_name)) {
          _tmpVolumeName = null;
        } else {
          _tmpVolumeName = _cursor.getString(_cursorIndexOfvolume_name);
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
        final String _tmpRouteSN;
        if (_cursor.isNull(_cursorIndexOfrouteSN)) {
          _tmpRouteSN = null;
        } else {
          _tmpRouteSN = _cursor.getString(_cursorIndexOfrouteSN);
        }
        _item.routeSN = _tmpRouteSN;
        final String _tmpMetaData;
        if (_cursor.isNull(_cursorIndexOfmetaData)) {
          _tmpMetaData = null;
        } else {
          _tmpMetaData = _cursor.getString(_cursorIndexOfmetaData);
        }
        _item.metaData = _tmpMetaData;
        // dirty and deleted are read straight into primitive ints, with no NULL check, unlike the
        // sync columns that follow.
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfdirty);
        _item.dirty = _tmpDirty;
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfdeleted);
        _item.deleted = _tmpDeleted;
        // The sync columns syncType, syncStatus, errorCode, syncFailedCount and syncLevel are all
        // nullable integers.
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
        // syncDate is read with getString. Changing the DataInfo field to a numeric type would
        // also require changing this read.
        final String _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfsyncDate)) {
          _tmpSyncDate = null;
        } else {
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
        // lastSyncFailTime is text here too, not a Long like lastOpenTime or recycledTime.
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
        // The _tmpFileId_1 name aside, this value is the row's _id, stored as a Long in the id
        // field.
        final Long _tmpFileId_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpFileId_1 = null;
        } else {
          _tmpFileId_1 = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpFileId_1;
        // fileRecycled is kept as a nullable Integer, so a row with no value stays distinct from
        // one holding 0.
        final Integer _tmpFileRecycledFlag;
        if (_cursor.isNull(_cursorIndexOffileRecycled)) {
          _tmpFileRecycledFlag = null;
        } else {
          _tmpFileRecycledFlag = _cursor.getInt(_cursorIndexOffileRecycled);
        }
        _item.fileRecycled = _tmpFileRecycledFlag;
        final Long _tmpRecycledTime;
        if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
          _tmpRecycledTime = null;
        } else {
          _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
        }
        _item.recycledTime = _tmpRecycledTime;
        final Integer _tmpLocalOperatorType;
        if (_cursor.isNull(_cursorIndexOflocalOperatorType)) {
          _tmpLocalOperatorType = null;
        } else {
          _tmpLocalOperatorType = _cursor.getInt(_cursorIndexOflocalOperatorType);
        }
        _item.localOperatorType = _tmpLocalOperatorType;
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
        // The column name encryption_path_original_edit differs from the cursor-index name. The
        // value is stored in encryptionPathOriginalEdit.
        final String _tmpEditOriginPath;
        if (_cursor.isNull(_cursorIndexOfencryptionPathOriginalForEdit)) {
          _tmpEditOriginPath = null;
        } else {
          _tmpEditOriginPath = _cursor.getString(_cursorIndexOfencryptionPathOriginalForEdit);
        }
        _item.encryptionPathOriginalEdit = _tmpEditOriginPath;
        // Items are added in cursor order. The query has no ORDER BY, so that order is not fixed
        // by this code.
        _result.add(_item);
      }
      // The list is returned from inside the try block, so the finally clause still runs after the
      // return value is computed.
      return _result;
    } finally {
      // The cursor is closed before the statement is handled, which reverses the order in which
      // they were set up.
      _cursor.close();
      statement.m();
    }
  }
}
