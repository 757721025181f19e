package com.oplus.encryption.db;

import android.database.Cursor;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import java.util.ArrayList;
import java.util.List;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Iterator;





/**
 * Reads the file and folder_table tables through the given database. Methods that return a Cursor
 * leave it open, so the caller must close it.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    /**
     * Every query in this class runs against this database.
     */
    public final RoomDatabase database;

    public FileDaoImpl(AppDataBase database) {
        this.database = database;
    }

    @Override
    public final Cursor queryCursorByPaths(List paths) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM  folder_table WHERE globalId IN (");
        // The same size sets the number of placeholders and is passed with the SQL below. The two
        // must agree, or the statement and its bound values fall out of step.
        int size = paths.size();
        // one "?" per path
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // An empty list gives "IN ()", which SQLite accepts and which matches no row.
        newStringBuilder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size);
        // Bound parameters are numbered from 1 in SQLite, so the first path goes to slot 1.
        int i = 1;
        for (String str : (List<String>) paths) {
            // A null entry takes its own branch so that its slot is still filled. A NULL inside IN
            // never equals a column value, so it matches no row.
            if (str == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, str);
            }
            // The index advances for null entries too, so later paths keep their slots.
            i++;
        }
        return database.query(query);
    }

    @Override
    public final ArrayList queryAllList() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE deleted = 1 AND media_type IN (1, 2)", 0);
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(query);
        try {
            // Columns are looked up by name once, before the loop, so the table's column order
            // does not matter. The names, spellings included, must match the schema exactly.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            // The column names do not always match the field names. "_data" fills file_path,
            // "encryption_path" fills path and "_size" fills file_size.
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndex43 = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int columnIndex44 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int columnIndex45 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int columnIndex46 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int columnIndex47 = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int columnIndex48 = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int columnIndex49 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int columnIndex50 = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int columnIndex51 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex52 = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int columnIndex53 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int columnIndex54 = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int columnIndex55 = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int columnIndex56 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int columnIndex57 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int columnIndex58 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // Sized to the row count up front, so adding rows never grows the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // Nullable columns are checked first so that a NULL stays null in the DataInfo.
                // Columns read without the check (orignal_size, original_type, original_count,
                // media_type, image_deleted, dirty, deleted) go into primitive fields, which
                // cannot hold null.
                dataInfo.setOriginPath(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                dataInfo.setRootPath(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                dataInfo.setOriginSize(cursor.getLong(columnIndex3));
                dataInfo.setOriginType(cursor.getInt(columnIndex4));
                dataInfo.setOriginCount(cursor.getInt(columnIndex5));
                dataInfo.setMediaType(cursor.getInt(columnIndex6));
                dataInfo.setEncryptionName(cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7));
                dataInfo.setImageMd5(cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8));
                dataInfo.setImageGid(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                dataInfo.setImageIsDeleted(cursor.getInt(columnIndex10));
                dataInfo.setImageId(cursor.isNull(columnIndex11) ? null : Integer.valueOf(cursor.getInt(columnIndex11)));
                dataInfo.setImageTitle(cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12));
                dataInfo.setImageMimeType(cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13));
                dataInfo.setImageDataTaken(cursor.isNull(columnIndex14) ? null : Long.valueOf(cursor.getLong(columnIndex14)));
                dataInfo.setDateAdded(cursor.isNull(columnIndex15) ? null : Long.valueOf(cursor.getLong(columnIndex15)));
                dataInfo.setDateModified(cursor.isNull(columnIndex16) ? null : Long.valueOf(cursor.getLong(columnIndex16)));
                dataInfo.setImageData(cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17));
                dataInfo.setImageOrientation(cursor.isNull(columnIndex18) ? null : Integer.valueOf(cursor.getInt(columnIndex18)));
                dataInfo.setImageBucketId(cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19));
                dataInfo.mutableFileSize = cursor.isNull(columnIndex20) ? null : Long.valueOf(cursor.getLong(columnIndex20));
                dataInfo.setImageWidth(cursor.isNull(columnIndex21) ? null : Integer.valueOf(cursor.getInt(columnIndex21)));
                dataInfo.setImageHeight(cursor.isNull(columnIndex22) ? null : Integer.valueOf(cursor.getInt(columnIndex22)));
                dataInfo.setEncryptionPath(cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23));
                dataInfo.setMutableImageCshotId(cursor.isNull(columnIndex24) ? null : Long.valueOf(cursor.getLong(columnIndex24)));
                dataInfo.setVideoDuration(cursor.isNull(columnIndex25) ? null : Long.valueOf(cursor.getLong(columnIndex25)));
                dataInfo.setDisplayName(cursor.isNull(columnIndex26) ? null : cursor.getString(columnIndex26));
                dataInfo.setDisplayNameByPinyin(cursor.isNull(columnIndex27) ? null : cursor.getString(columnIndex27));
                dataInfo.setDisplayNameFirstPinyin(cursor.isNull(columnIndex28) ? null : cursor.getString(columnIndex28));
                dataInfo.setImageTagFlags(cursor.isNull(columnIndex29) ? null : Integer.valueOf(cursor.getInt(columnIndex29)));
                dataInfo.setImageBucketDisplayName(cursor.isNull(columnIndex30) ? null : cursor.getString(columnIndex30));
                dataInfo.setVideoResolution(cursor.isNull(columnIndex31) ? null : cursor.getString(columnIndex31));
                dataInfo.setRelativePath(cursor.isNull(columnIndex32) ? null : cursor.getString(columnIndex32));
                dataInfo.setVolumeName(cursor.isNull(columnIndex33) ? null : cursor.getString(columnIndex33));
                dataInfo.setFileMd5(cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34));
                dataInfo.setFileId(cursor.isNull(columnIndex35) ? null : cursor.getString(columnIndex35));
                dataInfo.setGlobalId(cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36));
                dataInfo.setRouteSn(cursor.isNull(columnIndex37) ? null : cursor.getString(columnIndex37));
                dataInfo.setMetaData(cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38));
                dataInfo.setStatusDirty(cursor.getInt(columnIndex39));
                dataInfo.setFileDelete(cursor.getInt(columnIndex40));
                dataInfo.setSyncType(cursor.isNull(columnIndex41) ? null : Integer.valueOf(cursor.getInt(columnIndex41)));
                dataInfo.setSyncStatus(cursor.isNull(columnIndex42) ? null : Integer.valueOf(cursor.getInt(columnIndex42)));
                dataInfo.setErrorCode(cursor.isNull(columnIndex43) ? null : Integer.valueOf(cursor.getInt(columnIndex43)));
                dataInfo.setSyncDate(cursor.isNull(columnIndex44) ? null : cursor.getString(columnIndex44));
                dataInfo.setSyncFailedCount(cursor.isNull(columnIndex45) ? null : Integer.valueOf(cursor.getInt(columnIndex45)));
                dataInfo.setLastSyncFailTime(cursor.isNull(columnIndex46) ? null : cursor.getString(columnIndex46));
                dataInfo.setSyncLevel(cursor.isNull(columnIndex47) ? null : Integer.valueOf(cursor.getInt(columnIndex47)));
                dataInfo.setImageType(cursor.isNull(columnIndex48) ? null : Integer.valueOf(cursor.getInt(columnIndex48)));
                dataInfo.setFolderId(cursor.isNull(columnIndex49) ? null : cursor.getString(columnIndex49));
                dataInfo.setLastOpenTime(cursor.isNull(columnIndex50) ? null : Long.valueOf(cursor.getLong(columnIndex50)));
                dataInfo.setRecordId(cursor.isNull(columnIndex51) ? null : Long.valueOf(cursor.getLong(columnIndex51)));
                dataInfo.setFileRecycleStatus(cursor.isNull(columnIndex52) ? null : Integer.valueOf(cursor.getInt(columnIndex52)));
                dataInfo.setRecycledTime(cursor.isNull(columnIndex53) ? null : Long.valueOf(cursor.getLong(columnIndex53)));
                dataInfo.setLocalOperateType(cursor.isNull(columnIndex54) ? null : Integer.valueOf(cursor.getInt(columnIndex54)));
                dataInfo.setPartialEncode(cursor.isNull(columnIndex55) ? null : Integer.valueOf(cursor.getInt(columnIndex55)));
                dataInfo.setFileShareTime(cursor.isNull(columnIndex56) ? null : Long.valueOf(cursor.getLong(columnIndex56)));
                dataInfo.setFileShareName(cursor.isNull(columnIndex57) ? null : cursor.getString(columnIndex57));
                dataInfo.setFileEditOriginalPath(cursor.isNull(columnIndex58) ? null : cursor.getString(columnIndex58));
                arrayList.add(dataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Cursor queryCursorByPath(String input) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE encryption_path = ? ORDER BY date_added DESC", 1);
        query.bindString(1, input);
        return database.query(query);
    }

    @Override
    public final Cursor queryCursorByIds(List ids) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM  file WHERE encryption_path IN (");
        int size = ids.size();
        // one "?" per id
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size);
        // Slots start at 1 and advance for null entries as well, so each value stays paired with
        // its own placeholder.
        int i = 1;
        for (String str : (List<String>) ids) {
            if (str == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, str);
            }
            i++;
        }
        return database.query(query);
    }

    // Queries that read file and folder rows and copy each row into a DataInfo or FolderDataInfo object.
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
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // Placeholder positions count from 1, so the single ? in the SQL is position 1.
        int _argIndex = 1;
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            // The column strings must match the table's column names exactly as stored, including
            // "orignal_path" and "orignal_size" beside "original_type". They need not match the
            // field names, for example "datetaken" fills imageDataTaken. Each index is resolved
            // once per query, not once per row.
            final int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            final int _cursorIndexOfRootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            final int _cursorIndexOfOriginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_size");
            final int _cursorIndexOfOriginType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            final int _cursorIndexOfOriginCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_count");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            final int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_md5");
            final int _cursorIndexOfImageGid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_gid");
            final int _cursorIndexOfImageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_deleted");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfImageDataTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfImageOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfImageBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfMutableFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            final int _cursorIndexOfMutableImageCshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "cshot_id");
            final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfDisplayNameByPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfDisplayNameFirstPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin_first");
            final int _cursorIndexOfImageTagFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagflags");
            final int _cursorIndexOfImageBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfVideoResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
            final int _cursorIndexOfVolumeName = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
            final int _cursorIndexOfRouteSn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
            final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            final int _cursorIndexOfStatusDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfFileDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
            final int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
            final int _cursorIndexOfSyncLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "syncLevel");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfFileRecycleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
            final int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledTime");
            final int _cursorIndexOfLocalOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "localOperatorType");
            final int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            final int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            final int _cursorIndexOfFileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            final int _cursorIndexOfFileEditOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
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
                _item.setOriginPath(_tmpOriginPath);
                final String _tmpRootPath;
                if (_cursor.isNull(_cursorIndexOfRootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
                }
                _item.setRootPath(_tmpRootPath);
                // originSize, originType, originCount and mediaType are read without an isNull
                // check, unlike the nullable columns around them. A NULL in these columns
                // therefore does not reach the item as null.
                _item.setOriginSize(_cursor.getLong(_cursorIndexOfOriginSize));
                _item.setOriginType(_cursor.getInt(_cursorIndexOfOriginType));
                _item.setOriginCount(_cursor.getInt(_cursorIndexOfOriginCount));
                _item.setMediaType(_cursor.getInt(_cursorIndexOfMediaType));
                final String _tmpEncryptionName;
                if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
                }
                _item.setEncryptionName(_tmpEncryptionName);
                final String _tmpImageMd5;
                if (_cursor.isNull(_cursorIndexOfImageMd5)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = _cursor.getString(_cursorIndexOfImageMd5);
                }
                _item.setImageMd5(_tmpImageMd5);
                final String _tmpImageGid;
                if (_cursor.isNull(_cursorIndexOfImageGid)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = _cursor.getString(_cursorIndexOfImageGid);
                }
                _item.setImageGid(_tmpImageGid);
                // imageIsDeleted is read without an isNull check, like the other counters above.
                _item.setImageIsDeleted(_cursor.getInt(_cursorIndexOfImageIsDeleted));
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }
                _item.setImageId(_tmpImageId);
                final String _tmpImageTitle;
                if (_cursor.isNull(_cursorIndexOfImageTitle)) {
                    _tmpImageTitle = null;
                } else {
                    _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
                }
                _item.setImageTitle(_tmpImageTitle);
                final String _tmpImageMimeType;
                if (_cursor.isNull(_cursorIndexOfImageMimeType)) {
                    _tmpImageMimeType = null;
                } else {
                    _tmpImageMimeType = _cursor.getString(_cursorIndexOfImageMimeType);
                }
                _item.setImageMimeType(_tmpImageMimeType);
                final Long _tmpImageDataTaken;
                if (_cursor.isNull(_cursorIndexOfImageDataTaken)) {
                    _tmpImageDataTaken = null;
                } else {
                    _tmpImageDataTaken = _cursor.getLong(_cursorIndexOfImageDataTaken);
                }
                _item.setImageDataTaken(_tmpImageDataTaken);
                final Long _tmpDateAdded;
                if (_cursor.isNull(_cursorIndexOfDateAdded)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                }
                _item.setDateAdded(_tmpDateAdded);
                final Long _tmpDateModified;
                if (_cursor.isNull(_cursorIndexOfDateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                }
                _item.setDateModified(_tmpDateModified);
                final String _tmpImageData;
                if (_cursor.isNull(_cursorIndexOfImageData)) {
                    _tmpImageData = null;
                } else {
                    _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
                }
                _item.setImageData(_tmpImageData);
                final Integer _tmpImageOrientation;
                if (_cursor.isNull(_cursorIndexOfImageOrientation)) {
                    _tmpImageOrientation = null;
                } else {
                    _tmpImageOrientation = _cursor.getInt(_cursorIndexOfImageOrientation);
                }
                _item.setImageOrientation(_tmpImageOrientation);
                final String _tmpImageBucketId;
                if (_cursor.isNull(_cursorIndexOfImageBucketId)) {
                    _tmpImageBucketId = null;
                } else {
                    _tmpImageBucketId = _cursor.getString(_cursorIndexOfImageBucketId);
                }
                _item.setImageBucketId(_tmpImageBucketId);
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
                _item.setImageWidth(_tmpImageWidth);
                final Integer _tmpImageHeight;
                if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                    _tmpImageHeight = null;
                } else {
                    _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                }
                _item.setImageHeight(_tmpImageHeight);
                final String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
                }
                _item.setEncryptionPath(_tmpEncryptionPath);
                final Long _tmpMutableImageCshotId;
                if (_cursor.isNull(_cursorIndexOfMutableImageCshotId)) {
                    _tmpMutableImageCshotId = null;
                } else {
                    _tmpMutableImageCshotId = _cursor.getLong(_cursorIndexOfMutableImageCshotId);
                }
                _item.setMutableImageCshotId(_tmpMutableImageCshotId);
                final Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
                    _tmpVideoDuration = null;
                } else {
                    _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
                }
                _item.setVideoDuration(_tmpVideoDuration);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpDisplayNameByPinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNameByPinyin)) {
                    _tmpDisplayNameByPinyin = null;
                } else {
                    _tmpDisplayNameByPinyin = _cursor.getString(_cursorIndexOfDisplayNameByPinyin);
                }
                _item.setDisplayNameByPinyin(_tmpDisplayNameByPinyin);
                final String _tmpDisplayNameFirstPinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin)) {
                    _tmpDisplayNameFirstPinyin = null;
                } else {
                    _tmpDisplayNameFirstPinyin = _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin);
                }
                _item.setDisplayNameFirstPinyin(_tmpDisplayNameFirstPinyin);
                final Integer _tmpImageTagFlags;
                if (_cursor.isNull(_cursorIndexOfImageTagFlags)) {
                    _tmpImageTagFlags = null;
                } else {
                    _tmpImageTagFlags = _cursor.getInt(_cursorIndexOfImageTagFlags);
                }
                _item.setImageTagFlags(_tmpImageTagFlags);
                final String _tmpImageBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfImageBucketDisplayName)) {
                    _tmpImageBucketDisplayName = null;
                } else {
                    _tmpImageBucketDisplayName = _cursor.getString(_cursorIndexOfImageBucketDisplayName);
                }
                _item.setImageBucketDisplayName(_tmpImageBucketDisplayName);
                final String _tmpVideoResolution;
                if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
                    _tmpVideoResolution = null;
                } else {
                    _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution);
                }
                _item.setVideoResolution(_tmpVideoResolution);
                final String _tmpRelativePath;
                if (_cursor.isNull(_cursorIndexOfRelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
                }
                _item.setRelativePath(_tmpRelativePath);
                final String _tmpVolumeName;
                if (_cursor.isNull(_cursorIndexOfVolumeName)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = _cursor.getString(_cursorIndexOfVolumeName);
                }
                _item.setVolumeName(_tmpVolumeName);
                final String _tmpFileMd5;
                if (_cursor.isNull(_cursorIndexOfFileMd5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
                }
                _item.setFileMd5(_tmpFileMd5);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _item.setFileId(_tmpFileId);
                final String _tmpGlobalId;
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                }
                _item.setGlobalId(_tmpGlobalId);
                final String _tmpRouteSn;
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn);
                }
                _item.setRouteSn(_tmpRouteSn);
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
                }
                _item.setMetaData(_tmpMetaData);
                // statusDirty and fileDelete have no isNull check, unlike syncType and the other
                // sync fields after them, which keep a NULL as null.
                _item.setStatusDirty(_cursor.getInt(_cursorIndexOfStatusDirty));
                _item.setFileDelete(_cursor.getInt(_cursorIndexOfFileDelete));
                final Integer _tmpSyncType;
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
                }
                _item.setSyncType(_tmpSyncType);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                _item.setSyncStatus(_tmpSyncStatus);
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                }
                _item.setErrorCode(_tmpErrorCode);
                final String _tmpSyncDate;
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
                }
                _item.setSyncDate(_tmpSyncDate);
                final Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
                }
                _item.setSyncFailedCount(_tmpSyncFailedCount);
                final String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
                }
                _item.setLastSyncFailTime(_tmpLastSyncFailTime);
                final Integer _tmpSyncLevel;
                if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
                }
                _item.setSyncLevel(_tmpSyncLevel);
                final Integer _tmpImageType;
                if (_cursor.isNull(_cursorIndexOfImageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                }
                _item.setImageType(_tmpImageType);
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.setFolderId(_tmpFolderId);
                final Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
                }
                _item.setLastOpenTime(_tmpLastOpenTime);
                // In the file table, _id is read as a nullable Long into recordId. The folder
                // query reads its _id as a String.
                final Long _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                }
                _item.setRecordId(_tmpRecordId);
                final Integer _tmpFileRecycleStatus;
                if (_cursor.isNull(_cursorIndexOfFileRecycleStatus)) {
                    _tmpFileRecycleStatus = null;
                } else {
                    _tmpFileRecycleStatus = _cursor.getInt(_cursorIndexOfFileRecycleStatus);
                }
                _item.setFileRecycleStatus(_tmpFileRecycleStatus);
                final Long _tmpRecycledTime;
                if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
                }
                _item.setRecycledTime(_tmpRecycledTime);
                final Integer _tmpLocalOperateType;
                if (_cursor.isNull(_cursorIndexOfLocalOperateType)) {
                    _tmpLocalOperateType = null;
                } else {
                    _tmpLocalOperateType = _cursor.getInt(_cursorIndexOfLocalOperateType);
                }
                _item.setLocalOperateType(_tmpLocalOperateType);
                final Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
                }
                _item.setPartialEncode(_tmpPartialEncode);
                final Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
                }
                _item.setFileShareTime(_tmpFileShareTime);
                final String _tmpFileShareName;
                if (_cursor.isNull(_cursorIndexOfFileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
                }
                _item.setFileShareName(_tmpFileShareName);
                final String _tmpFileEditOriginalPath;
                if (_cursor.isNull(_cursorIndexOfFileEditOriginalPath)) {
                    _tmpFileEditOriginalPath = null;
                } else {
                    _tmpFileEditOriginalPath = _cursor.getString(_cursorIndexOfFileEditOriginalPath);
                }
                _item.setFileEditOriginalPath(_tmpFileEditOriginalPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            // This block runs on every exit, including an exception thrown while reading a column.
            // The returned list does not depend on the cursor, so closing it here leaves the
            // result intact.
            _cursor.close();
            _statement.release();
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
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        // Placeholder 2 is fileMD5, so the order of the two bindings must follow the order of the
        // ? marks in the SQL.
        _argIndex = 2;
        if (fileMd5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileMd5);
        }
        // The cursor is returned open and still positioned before the first row. The caller owns
        // it and must close it; this method neither closes it nor copies its rows.
        return database.query(_statement);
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
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
            final int _cursorIndexOfFolderNamePinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name_pinyin");
            final int _cursorIndexOfFolderNamePinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name_pinyin_first");
            final int _cursorIndexOfCreateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "create_from");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
            final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_type");
            final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
            final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
            final int _cursorIndexOfRouteSn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
            final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            final int _cursorIndexOfStatusDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfFileDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
            final int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
            final int _cursorIndexOfSyncVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "syncVersion");
            final int _cursorIndexOfFolderCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCoverPath");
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
                _item.setFolderNamePinyin(_tmpFolderNamePinyin);
                final String _tmpFolderNamePinyinFirst;
                if (_cursor.isNull(_cursorIndexOfFolderNamePinyinFirst)) {
                    _tmpFolderNamePinyinFirst = null;
                } else {
                    _tmpFolderNamePinyinFirst = _cursor.getString(_cursorIndexOfFolderNamePinyinFirst);
                }
                _item.setFolderNameFirstPinyin(_tmpFolderNamePinyinFirst);
                final String _tmpCreateFrom;
                if (_cursor.isNull(_cursorIndexOfCreateFrom)) {
                    _tmpCreateFrom = null;
                } else {
                    _tmpCreateFrom = _cursor.getString(_cursorIndexOfCreateFrom);
                }
                _item.setCreateFrom(_tmpCreateFrom);
                // createTime, modifyTime and folderType are read without an isNull check, unlike
                // the string columns around them.
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _item.setFolderType(_cursor.getInt(_cursorIndexOfFolderType));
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
                _item.setGlobalId(_tmpGlobalId);
                final String _tmpRouteSn;
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn);
                }
                _item.setRouteSn(_tmpRouteSn);
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
                }
                _item.setMetaData(_tmpMetaData);
                // Because of the WHERE clause, statusDirty is always 1001 and fileDelete is always
                // 0 on every item this method returns.
                _item.setStatusDirty(_cursor.getInt(_cursorIndexOfStatusDirty));
                _item.setFileDelete(_cursor.getInt(_cursorIndexOfFileDelete));
                final Integer _tmpSyncType;
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
                }
                _item.setSyncType(_tmpSyncType);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                _item.setSyncStatus(_tmpSyncStatus);
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                }
                _item.setErrorCode(_tmpErrorCode);
                final String _tmpSyncDate;
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
                }
                _item.setSyncDate(_tmpSyncDate);
                final Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
                }
                _item.setSyncFailedCount(_tmpSyncFailedCount);
                final String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
                }
                _item.setLastSyncFailTime(_tmpLastSyncFailTime);
                final Long _tmpSyncVersion;
                if (_cursor.isNull(_cursorIndexOfSyncVersion)) {
                    _tmpSyncVersion = null;
                } else {
                    _tmpSyncVersion = _cursor.getLong(_cursorIndexOfSyncVersion);
                }
                _item.setSyncVersion(_tmpSyncVersion);
                final String _tmpFolderCoverPath;
                if (_cursor.isNull(_cursorIndexOfFolderCoverPath)) {
                    _tmpFolderCoverPath = null;
                } else {
                    _tmpFolderCoverPath = _cursor.getString(_cursorIndexOfFolderCoverPath);
                }
                _item.setFolderCoverPath(_tmpFolderCoverPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup as the file query: it runs on normal return and on any exception from
            // the reads above.
            _cursor.close();
            _statement.release();
        }
    }

    /*
     * This DAO implements both FileInfoDao and PrivacyDataQuery. Both methods work through the single
     * database field.
     */
    /** Clears the dirty flag of the default folders with the given global ids. */
    @Override
    public final int countByPaths(List paths) {
        // Both methods call assertNotMainThread() before building or running their statement. Keep this order when
        // adding methods.
        this.database.assertNotMainThread();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE default_folder_table SET dirty = 0 WHERE globalId IN (");
        // The placeholder count passed here is the list size. The loop below binds exactly one
        // value per element, so the two counts must stay equal.
        StringUtil.appendPlaceholders(sb, paths.size());
        sb.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(sb.toString());
        // Statement parameter indexes start at 1, not 0.
        int i = 1;
        // The raw list is cast to List<String>. An element of any other type throws
        // ClassCastException here, after part of the binding is done.
        for (String str : (List<String>) paths) {
            // Null entries take their own branch instead of being passed as a string. Every index
            // still gets a binding.
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            // The index advances for null entries too, so each element keeps the 1-based position
            // of its place in the list.
            i++;
        }
        // This call comes only after every value is bound. It is paired with endTransaction() in the finally
        // block, so any path that gets past it also reaches endTransaction().
        this.database.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            // This line runs only when executeUpdateDelete() returns normally. If executeUpdateDelete() throws, the exception
            // propagates and only endTransaction() runs.
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            // This runs on both the success path and the exception path. Keep it in finally.
            this.database.endTransaction();
        }
    }

    /** Returns all file rows stored under the given encryption path. */
    @Override
    public final ArrayList queryListByScene(String str) {
        // The first argument is the number of ? placeholders, which is one. It must change if the
        // query gains parameters.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE encryption_path = ?", 1);
        // The value is bound as given, and the query matches rows whose encryption_path equals it.
        acquire.bindString(1, str);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(acquire);
        try {
            // Columns are looked up by name once, before the loop, so the table's column order
            // does not matter. Each string, spelling included, must match the stored column name
            // exactly or the lookup breaks.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndex43 = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int columnIndex44 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int columnIndex45 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int columnIndex46 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int columnIndex47 = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int columnIndex48 = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int columnIndex49 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int columnIndex50 = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int columnIndex51 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex52 = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int columnIndex53 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int columnIndex54 = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int columnIndex55 = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int columnIndex56 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int columnIndex57 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int columnIndex58 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // Sizing from getCount avoids regrowth. A query that matches no rows returns an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null
                // instead of a default value.
                dataInfo.setOriginPath(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                dataInfo.setRootPath(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                // originalSize, originalType, originalCount, mediaType, imageDeleted, dirty and
                // deleted are read without a null check. Their fields always receive a primitive
                // value.
                dataInfo.setOriginSize(cursor.getLong(columnIndex3));
                dataInfo.setOriginType(cursor.getInt(columnIndex4));
                dataInfo.setOriginCount(cursor.getInt(columnIndex5));
                dataInfo.setMediaType(cursor.getInt(columnIndex6));
                dataInfo.setEncryptionName(cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7));
                dataInfo.setImageMd5(cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8));
                dataInfo.setImageGid(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                dataInfo.setImageIsDeleted(cursor.getInt(columnIndex10));
                // Numeric nullable columns are boxed with valueOf only when present. For example,
                // a NULL width leaves width null rather than 0.
                dataInfo.setImageId(cursor.isNull(columnIndex11) ? null : Integer.valueOf(cursor.getInt(columnIndex11)));
                dataInfo.setImageTitle(cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12));
                dataInfo.setImageMimeType(cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13));
                dataInfo.setImageDataTaken(cursor.isNull(columnIndex14) ? null : Long.valueOf(cursor.getLong(columnIndex14)));
                dataInfo.setDateAdded(cursor.isNull(columnIndex15) ? null : Long.valueOf(cursor.getLong(columnIndex15)));
                dataInfo.setDateModified(cursor.isNull(columnIndex16) ? null : Long.valueOf(cursor.getLong(columnIndex16)));
                dataInfo.setImageData(cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17));
                dataInfo.setImageOrientation(cursor.isNull(columnIndex18) ? null : Integer.valueOf(cursor.getInt(columnIndex18)));
                dataInfo.setImageBucketId(cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19));
                dataInfo.mutableFileSize = cursor.isNull(columnIndex20) ? null : Long.valueOf(cursor.getLong(columnIndex20));
                dataInfo.setImageWidth(cursor.isNull(columnIndex21) ? null : Integer.valueOf(cursor.getInt(columnIndex21)));
                dataInfo.setImageHeight(cursor.isNull(columnIndex22) ? null : Integer.valueOf(cursor.getInt(columnIndex22)));
                dataInfo.setEncryptionPath(cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23));
                dataInfo.setMutableImageCshotId(cursor.isNull(columnIndex24) ? null : Long.valueOf(cursor.getLong(columnIndex24)));
                dataInfo.setVideoDuration(cursor.isNull(columnIndex25) ? null : Long.valueOf(cursor.getLong(columnIndex25)));
                dataInfo.setDisplayName(cursor.isNull(columnIndex26) ? null : cursor.getString(columnIndex26));
                dataInfo.setDisplayNameByPinyin(cursor.isNull(columnIndex27) ? null : cursor.getString(columnIndex27));
                dataInfo.setDisplayNameFirstPinyin(cursor.isNull(columnIndex28) ? null : cursor.getString(columnIndex28));
                dataInfo.setImageTagFlags(cursor.isNull(columnIndex29) ? null : Integer.valueOf(cursor.getInt(columnIndex29)));
                dataInfo.setImageBucketDisplayName(cursor.isNull(columnIndex30) ? null : cursor.getString(columnIndex30));
                dataInfo.setVideoResolution(cursor.isNull(columnIndex31) ? null : cursor.getString(columnIndex31));
                dataInfo.setRelativePath(cursor.isNull(columnIndex32) ? null : cursor.getString(columnIndex32));
                dataInfo.setVolumeName(cursor.isNull(columnIndex33) ? null : cursor.getString(columnIndex33));
                dataInfo.setFileMd5(cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34));
                dataInfo.setFileId(cursor.isNull(columnIndex35) ? null : cursor.getString(columnIndex35));
                dataInfo.setGlobalId(cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36));
                dataInfo.setRouteSn(cursor.isNull(columnIndex37) ? null : cursor.getString(columnIndex37));
                dataInfo.setMetaData(cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38));
                dataInfo.setStatusDirty(cursor.getInt(columnIndex39));
                dataInfo.setFileDelete(cursor.getInt(columnIndex40));
                dataInfo.setSyncType(cursor.isNull(columnIndex41) ? null : Integer.valueOf(cursor.getInt(columnIndex41)));
                dataInfo.setSyncStatus(cursor.isNull(columnIndex42) ? null : Integer.valueOf(cursor.getInt(columnIndex42)));
                dataInfo.setErrorCode(cursor.isNull(columnIndex43) ? null : Integer.valueOf(cursor.getInt(columnIndex43)));
                dataInfo.setSyncDate(cursor.isNull(columnIndex44) ? null : cursor.getString(columnIndex44));
                dataInfo.setSyncFailedCount(cursor.isNull(columnIndex45) ? null : Integer.valueOf(cursor.getInt(columnIndex45)));
                dataInfo.setLastSyncFailTime(cursor.isNull(columnIndex46) ? null : cursor.getString(columnIndex46));
                dataInfo.setSyncLevel(cursor.isNull(columnIndex47) ? null : Integer.valueOf(cursor.getInt(columnIndex47)));
                dataInfo.setImageType(cursor.isNull(columnIndex48) ? null : Integer.valueOf(cursor.getInt(columnIndex48)));
                dataInfo.setFolderId(cursor.isNull(columnIndex49) ? null : cursor.getString(columnIndex49));
                dataInfo.setLastOpenTime(cursor.isNull(columnIndex50) ? null : Long.valueOf(cursor.getLong(columnIndex50)));
                dataInfo.setRecordId(cursor.isNull(columnIndex51) ? null : Long.valueOf(cursor.getLong(columnIndex51)));
                dataInfo.setFileRecycleStatus(cursor.isNull(columnIndex52) ? null : Integer.valueOf(cursor.getInt(columnIndex52)));
                dataInfo.setRecycledTime(cursor.isNull(columnIndex53) ? null : Long.valueOf(cursor.getLong(columnIndex53)));
                dataInfo.setLocalOperateType(cursor.isNull(columnIndex54) ? null : Integer.valueOf(cursor.getInt(columnIndex54)));
                dataInfo.setPartialEncode(cursor.isNull(columnIndex55) ? null : Integer.valueOf(cursor.getInt(columnIndex55)));
                dataInfo.setFileShareTime(cursor.isNull(columnIndex56) ? null : Long.valueOf(cursor.getLong(columnIndex56)));
                dataInfo.setFileShareName(cursor.isNull(columnIndex57) ? null : cursor.getString(columnIndex57));
                dataInfo.setFileEditOriginalPath(cursor.isNull(columnIndex58) ? null : cursor.getString(columnIndex58));
                arrayList.add(dataInfo);
            }
            return arrayList;
        } finally {
            // The cursor is closed on every path, including when a read inside the loop throws.
            // acquire.release() also runs on that path.
            cursor.close();
            acquire.release();
        }
    }

    /*
     * Room data access implementation over the file table, serving both FileInfoDao and
     * PrivacyDataQuery.
     */
    @Override
    public final ArrayList queryAllIds() {
        // The filter has to use IS NULL, because folder_id = NULL never matches any row in SQL.
        // SELECT * is fine here since every column index below is looked up by name, not by
        // position, so the column order in the table does not matter.
        final String _sql = "SELECT * FROM file  WHERE folder_id IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        final Cursor cursor = database.query(_statement);
        try {
            // Each index is resolved once, before the loop, so the per-row reads below do no name
            // lookups. Each string must match the stored column name exactly as written here;
            // changing one without the schema changes which column is read.
            final int originalPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            final int rootPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            final int originalSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            final int originTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            final int originCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            final int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            final int encryptionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            final int imageMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            final int imageGidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            final int imageDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            final int imageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            final int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int encryptionPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            final int cshotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            final int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int displayNamePinyinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            final int displayNamePinyinFirstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            final int tagflagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            final int bucketDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            final int relativePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            final int volumeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            final int fileMD5Index = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            final int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            final int globalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            final int routeSNIndex = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            final int metaDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            final int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int syncTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            final int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            final int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            final int syncDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            final int syncFailedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            final int lastSyncFailTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            final int syncLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            final int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            final int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            final int lastOpenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int fileRecycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            final int recycledtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            final int localOperatorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            final int partialEncodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            final int editTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            final int shareListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            final int editOriginPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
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
                _item.setOriginPath(_tmpOriginalPath);
                String _tmpRootPath;
                if (cursor.isNull(rootPathIndex)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = cursor.getString(rootPathIndex);
                }
                _item.setRootPath(_tmpRootPath);
                final long _tmpOriginalSize;
                // This read has no null check, and neither do original_type, original_count,
                // media_type, image_deleted, dirty and deleted. Their target fields cannot hold
                // null, so a NULL in one of these columns is stored as whatever getLong or getInt
                // yields for it and cannot be told apart from a real value.
                _tmpOriginalSize = cursor.getLong(originalSizeIndex);
                _item.setOriginSize(_tmpOriginalSize);
                final int _tmpOriginalType;
                _tmpOriginalType = cursor.getInt(originTypeIndex);
                _item.setOriginType(_tmpOriginalType);
                final int _tmpOriginalCount;
                _tmpOriginalCount = cursor.getInt(originCountIndex);
                _item.setOriginCount(_tmpOriginalCount);
                final int _tmpMediaType;
                _tmpMediaType = cursor.getInt(mediaTypeIndex);
                _item.setMediaType(_tmpMediaType);
                String _tmpEncryptionName;
                if (cursor.isNull(encryptionNameIndex)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = cursor.getString(encryptionNameIndex);
                }
                _item.setEncryptionName(_tmpEncryptionName);
                String _tmpImageMd5;
                if (cursor.isNull(imageMd5Index)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = cursor.getString(imageMd5Index);
                }
                _item.setImageMd5(_tmpImageMd5);
                String _tmpImageGid;
                if (cursor.isNull(imageGidIndex)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = cursor.getString(imageGidIndex);
                }
                _item.setImageGid(_tmpImageGid);
                final int _tmpImageDeleted;
                _tmpImageDeleted = cursor.getInt(imageDeleteIndex);
                _item.setImageIsDeleted(_tmpImageDeleted);
                final Integer _tmpImageId;
                // imageId is boxed, unlike imageDeleted just above, so a row without an image id
                // keeps null instead of 0.
                if (cursor.isNull(imageIdIndex)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = cursor.getInt(imageIdIndex);
                }
                _item.setImageId(_tmpImageId);
                String _tmpTitle;
                if (cursor.isNull(titleIndex)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(titleIndex);
                }
                _item.setImageTitle(_tmpTitle);
                String _tmpMimeType;
                if (cursor.isNull(mimeTypeIndex)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = cursor.getString(mimeTypeIndex);
                }
                _item.setImageMimeType(_tmpMimeType);
                Long _tmpDateTaken;
                if (cursor.isNull(dateTakenIndex)) {
                    _tmpDateTaken = null;
                } else {
                    _tmpDateTaken = cursor.getLong(dateTakenIndex);
                }
                _item.setImageDataTaken(_tmpDateTaken);
                Long _tmpDateAdded;
                if (cursor.isNull(dateAddedIndex)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = cursor.getLong(dateAddedIndex);
                }
                _item.setDateAdded(_tmpDateAdded);
                Long _tmpDateModified;
                if (cursor.isNull(dateModifiedIndex)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = cursor.getLong(dateModifiedIndex);
                }
                _item.setDateModified(_tmpDateModified);
                String _tmpData;
                if (cursor.isNull(dataIndex)) {
                    _tmpData = null;
                } else {
                    _tmpData = cursor.getString(dataIndex);
                }
                _item.setImageData(_tmpData);
                Integer _tmpOrientation;
                if (cursor.isNull(orientationIndex)) {
                    _tmpOrientation = null;
                } else {
                    _tmpOrientation = cursor.getInt(orientationIndex);
                }
                _item.setImageOrientation(_tmpOrientation);
                String _tmpBucketId;
                if (cursor.isNull(bucketIdIndex)) {
                    _tmpBucketId = null;
                } else {
                    _tmpBucketId = cursor.getString(bucketIdIndex);
                }
                _item.setImageBucketId(_tmpBucketId);
                Long _tmpSize;
                if (cursor.isNull(sizeIndex)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = cursor.getLong(sizeIndex);
                }
                _item.mutableFileSize = _tmpSize;
                Integer _tmpWidth;
                if (cursor.isNull(widthIndex)) {
                    _tmpWidth = null;
                } else {
                    _tmpWidth = cursor.getInt(widthIndex);
                }
                _item.setImageWidth(_tmpWidth);
                Integer _tmpHeight;
                if (cursor.isNull(heightIndex)) {
                    _tmpHeight = null;
                } else {
                    _tmpHeight = cursor.getInt(heightIndex);
                }
                _item.setImageHeight(_tmpHeight);
                String _tmpEncryptionPath;
                if (cursor.isNull(encryptionPathIndex)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = cursor.getString(encryptionPathIndex);
                }
                _item.setEncryptionPath(_tmpEncryptionPath);
                Long _tmpCshotId;
                if (cursor.isNull(cshotIdIndex)) {
                    _tmpCshotId = null;
                } else {
                    _tmpCshotId = cursor.getLong(cshotIdIndex);
                }
                _item.setMutableImageCshotId(_tmpCshotId);
                Long _tmpDuration;
                if (cursor.isNull(durationIndex)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = cursor.getLong(durationIndex);
                }
                _item.setVideoDuration(_tmpDuration);
                String _tmpDisplayName;
                if (cursor.isNull(displayNameIndex)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = cursor.getString(displayNameIndex);
                }
                _item.setDisplayName(_tmpDisplayName);
                String _tmpDisplayNamePinyin;
                if (cursor.isNull(displayNamePinyinIndex)) {
                    _tmpDisplayNamePinyin = null;
                } else {
                    _tmpDisplayNamePinyin = cursor.getString(displayNamePinyinIndex);
                }
                _item.setDisplayNameByPinyin(_tmpDisplayNamePinyin);
                String _tmpDisplayNamePinyinFirst;
                if (cursor.isNull(displayNamePinyinFirstIndex)) {
                    _tmpDisplayNamePinyinFirst = null;
                } else {
                    _tmpDisplayNamePinyinFirst = cursor.getString(displayNamePinyinFirstIndex);
                }
                _item.setDisplayNameFirstPinyin(_tmpDisplayNamePinyinFirst);
                Integer _tmpTagFlags;
                if (cursor.isNull(tagflagsIndex)) {
                    _tmpTagFlags = null;
                } else {
                    _tmpTagFlags = cursor.getInt(tagflagsIndex);
                }
                _item.setImageTagFlags(_tmpTagFlags);
                String _tmpBucketDisplayName;
                if (cursor.isNull(bucketDisplayNameIndex)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = cursor.getString(bucketDisplayNameIndex);
                }
                _item.setImageBucketDisplayName(_tmpBucketDisplayName);
                String _tmpResolution;
                if (cursor.isNull(resolutionIndex)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = cursor.getString(resolutionIndex);
                }
                _item.setVideoResolution(_tmpResolution);
                String _tmpRelativePath;
                if (cursor.isNull(relativePathIndex)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = cursor.getString(relativePathIndex);
                }
                _item.setRelativePath(_tmpRelativePath);
                String _tmpVolumeName;
                if (cursor.isNull(volumeNameIndex)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = cursor.getString(volumeNameIndex);
                }
                _item.setVolumeName(_tmpVolumeName);
                String _tmpFileMd5;
                if (cursor.isNull(fileMD5Index)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = cursor.getString(fileMD5Index);
                }
                _item.setFileMd5(_tmpFileMd5);
                String _tmpFileId;
                if (cursor.isNull(fileIdIndex)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = cursor.getString(fileIdIndex);
                }
                _item.setFileId(_tmpFileId);
                String _tmpGlobalId;
                if (cursor.isNull(globalIdIndex)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = cursor.getString(globalIdIndex);
                }
                _item.setGlobalId(_tmpGlobalId);
                String _tmpRouteSn;
                if (cursor.isNull(routeSNIndex)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = cursor.getString(routeSNIndex);
                }
                _item.setRouteSn(_tmpRouteSn);
                String _tmpMetaData;
                if (cursor.isNull(metaDataIndex)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = cursor.getString(metaDataIndex);
                }
                _item.setMetaData(_tmpMetaData);
                final int _tmpDirty;
                _tmpDirty = cursor.getInt(dirtyIndex);
                _item.setStatusDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = cursor.getInt(deletedIndex);
                _item.setFileDelete(_tmpDeleted);
                Integer _tmpSyncType;
                if (cursor.isNull(syncTypeIndex)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = cursor.getInt(syncTypeIndex);
                }
                _item.setSyncType(_tmpSyncType);
                Integer _tmpSyncStatus;
                if (cursor.isNull(syncStatusIndex)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = cursor.getInt(syncStatusIndex);
                }
                _item.setSyncStatus(_tmpSyncStatus);
                Integer _tmpErrorCode;
                if (cursor.isNull(errorCodeIndex)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = cursor.getInt(errorCodeIndex);
                }
                _item.setErrorCode(_tmpErrorCode);
                // syncDate is read as text, and so is lastSyncFailTime further down, unlike the
                // Long time fields elsewhere in the row. The read method and the field type have
                // to change together if the stored form changes.
                String _tmpSyncDate;
                if (cursor.isNull(syncDateIndex)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = cursor.getString(syncDateIndex);
                }
                _item.setSyncDate(_tmpSyncDate);
                Integer _tmpSyncFailedCount;
                if (cursor.isNull(syncFailedCountIndex)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = cursor.getInt(syncFailedCountIndex);
                }
                _item.setSyncFailedCount(_tmpSyncFailedCount);
                String _tmpLastSyncFailTime;
                if (cursor.isNull(lastSyncFailTimeIndex)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = cursor.getString(lastSyncFailTimeIndex);
                }
                _item.setLastSyncFailTime(_tmpLastSyncFailTime);
                Integer _tmpSyncLevel;
                if (cursor.isNull(syncLevelIndex)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = cursor.getInt(syncLevelIndex);
                }
                _item.setSyncLevel(_tmpSyncLevel);
                Integer _tmpImageType;
                if (cursor.isNull(imageTypeIndex)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = cursor.getInt(imageTypeIndex);
                }
                _item.setImageType(_tmpImageType);
                String _tmpFolderId;
                if (cursor.isNull(folderIdIndex)) {
                    _tmpFolderId = null;
                } else {
                    // Only rows with a NULL folder_id pass the WHERE clause, so this branch always
                    // takes the null path and folderId is null on every returned item.
                    _tmpFolderId = cursor.getString(folderIdIndex);
                }
                _item.setFolderId(_tmpFolderId);
                Long _tmpLastOpenTime;
                if (cursor.isNull(lastOpenTimeIndex)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = cursor.getLong(lastOpenTimeIndex);
                }
                _item.setLastOpenTime(_tmpLastOpenTime);
                Long _tmpId;
                // _id is read as a nullable Long, so an item's id is null only when the row itself
                // stores NULL there.
                if (cursor.isNull(idIndex)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(idIndex);
                }
                _item.setRecordId(_tmpId);
                Integer _tmpFileRecycled;
                if (cursor.isNull(fileRecycledIndex)) {
                    _tmpFileRecycled = null;
                } else {
                    _tmpFileRecycled = cursor.getInt(fileRecycledIndex);
                }
                _item.setFileRecycleStatus(_tmpFileRecycled);
                Long _tmpRecycledTime;
                if (cursor.isNull(recycledtimeIndex)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = cursor.getLong(recycledtimeIndex);
                }
                _item.setRecycledTime(_tmpRecycledTime);
                Integer _tmpLocalOperatorType;
                if (cursor.isNull(localOperatorTypeIndex)) {
                    _tmpLocalOperatorType = null;
                } else {
                    _tmpLocalOperatorType = cursor.getInt(localOperatorTypeIndex);
                }
                _item.setLocalOperateType(_tmpLocalOperatorType);
                Integer _tmpPartialEncode;
                if (cursor.isNull(partialEncodeIndex)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = cursor.getInt(partialEncodeIndex);
                }
                _item.setPartialEncode(_tmpPartialEncode);
                // editTimeIndex holds the position of file_share_time, and shareListIndex that of
                // file_share_name. The variable names do not follow the fields they fill.
                Long _tmpFileShareTime;
                if (cursor.isNull(editTimeIndex)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = cursor.getLong(editTimeIndex);
                }
                _item.setFileShareTime(_tmpFileShareTime);
                String _tmpFileShareName;
                if (cursor.isNull(shareListIndex)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = cursor.getString(shareListIndex);
                }
                _item.setFileShareName(_tmpFileShareName);
                String _tmpEncryptionPathOriginalEdit;
                if (cursor.isNull(editOriginPathIndex)) {
                    _tmpEncryptionPathOriginalEdit = null;
                } else {
                    _tmpEncryptionPathOriginalEdit = cursor.getString(editOriginPathIndex);
                }
                _item.setFileEditOriginalPath(_tmpEncryptionPathOriginalEdit);
                // Items are added in the order the cursor yields rows. The query has no ORDER BY,
                // so that order is not fixed by the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    //查询file表中未回收的记录，即"SELECT * FROM  file WHERE (fileRecycled != 1 OR fileRecycled IS NULL)"
    //查询后依次将表中字段的值进行非空判断，赋值给对应的对象属性
    @Override
    public final ArrayList queryAllRecords() {
        RoomDatabase roomDatabase = this.database;
        // The OR IS NULL branch is required because in SQL a NULL fileRecycled makes "fileRecycled
        // != 1" unknown rather than true, so without it rows that were never marked would be
        // dropped along with the recycled ones.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE (fileRecycled != 1 OR fileRecycled IS NULL)", 0);
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(statement);
        try {
            // Each column position is looked up once, before the loop, and the ints are then
            // reused for every row; any new column read below needs its own lookup here, by the
            // exact column name in the table.
            int orignal_path = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int rootPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int orignal_size = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int original_type = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int original_count = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int media_type = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int encryptionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int imageMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int imageGidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int image_deleted = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int image_id = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int datetaken = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int date_added = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int date_modified = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int imageDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int orientation = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int bucket_id = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int size = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int width = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int height = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int encryptionPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int cshot_id = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int duration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int display_name = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int display_name_pinyin = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int display_name_pinyin_first = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int tagflags = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int bucketDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int relativePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int volumeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int fileMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int globalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int routeSnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int metaDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int dirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int deleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int syncTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int syncStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int errorCodeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int syncDateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int syncFailedCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int lastSyncFailTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int syncLevelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int image_type = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int folder_id = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int last_open_time = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int RecordIdIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int fileRecycledColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int recycledTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int localOperatorTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int partial_encode = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int file_share_time = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int fileShareNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int encryption_path_original_edit = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // The list is sized to the row count up front, so an empty result gives an empty list
            // rather than null; one new DataInfo is added per row in cursor order.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // Stays null unless the encryption_path_original_edit column holds a value, so a
                // NULL in the table ends up as a null field.
                String originalEditPath = null;
                dataInfo.setOriginPath(cursor.isNull(orignal_path) ? null : cursor.getString(orignal_path));
                String root_path = cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex);
                dataInfo.setRootPath(root_path);
                // These four columns and imageDeleted, dirty and deleted go into primitive fields
                // with no isNull check, so they can never come back as null; every other numeric
                // column is boxed so that a NULL in the table stays distinct from 0.
                dataInfo.setOriginSize(cursor.getLong(orignal_size));
                dataInfo.setOriginType(cursor.getInt(original_type));
                dataInfo.setOriginCount(cursor.getInt(original_count));
                dataInfo.setMediaType(cursor.getInt(media_type));
                String encryption_name = cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex);
                dataInfo.setEncryptionName(encryption_name);
                String image_md5 = cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index);
                dataInfo.setImageMd5(image_md5);
                String image_gid = cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex);
                dataInfo.setImageGid(image_gid);
                dataInfo.setImageIsDeleted(cursor.getInt(image_deleted));
                dataInfo.setImageId(cursor.isNull(image_id) ? null : Integer.valueOf(cursor.getInt(image_id)));
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                dataInfo.setImageTitle(title);
                String mime_type = cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex);
                dataInfo.setImageMimeType(mime_type);
                dataInfo.setImageDataTaken(cursor.isNull(datetaken) ? null : Long.valueOf(cursor.getLong(datetaken)));
                dataInfo.setDateAdded(cursor.isNull(date_added) ? null : Long.valueOf(cursor.getLong(date_added)));
                dataInfo.setDateModified(cursor.isNull(date_modified) ? null : Long.valueOf(cursor.getLong(date_modified)));
                String image_data = cursor.isNull(imageDataIndex) ? null : cursor.getString(imageDataIndex);
                dataInfo.setImageData(image_data);
                dataInfo.setImageOrientation(cursor.isNull(orientation) ? null : Integer.valueOf(cursor.getInt(orientation)));
                String image_bucket_id = cursor.isNull(bucket_id) ? null : cursor.getString(bucket_id);
                dataInfo.setImageBucketId(image_bucket_id);
                dataInfo.mutableFileSize = cursor.isNull(size) ? null : Long.valueOf(cursor.getLong(size));
                dataInfo.setImageWidth(cursor.isNull(width) ? null : Integer.valueOf(cursor.getInt(width)));
                dataInfo.setImageHeight(cursor.isNull(height) ? null : Integer.valueOf(cursor.getInt(height)));
                String encryption_path = cursor.isNull(encryptionPathIndex) ? null : cursor.getString(encryptionPathIndex);
                dataInfo.setEncryptionPath(encryption_path);
                dataInfo.setMutableImageCshotId(cursor.isNull(cshot_id) ? null : Long.valueOf(cursor.getLong(cshot_id)));
                dataInfo.setVideoDuration(cursor.isNull(duration) ? null : Long.valueOf(cursor.getLong(duration)));
                String image_display_name = cursor.isNull(display_name) ? null : cursor.getString(display_name);
                dataInfo.setDisplayName(image_display_name);
                String image_pinyin = cursor.isNull(display_name_pinyin) ? null : cursor.getString(display_name_pinyin);
                dataInfo.setDisplayNameByPinyin(image_pinyin);
                String image_pinyin_first = cursor.isNull(display_name_pinyin_first) ? null : cursor.getString(display_name_pinyin_first);
                dataInfo.setDisplayNameFirstPinyin(image_pinyin_first);
                dataInfo.setImageTagFlags(cursor.isNull(tagflags) ? null : Integer.valueOf(cursor.getInt(tagflags)));
                String bucket_display_name = cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex);
                dataInfo.setImageBucketDisplayName(bucket_display_name);
                String resolution = cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex);
                dataInfo.setVideoResolution(resolution);
                String relative_path = cursor.isNull(relativePathIndex) ? null : cursor.getString(relativePathIndex);
                dataInfo.setRelativePath(relative_path);
                String volume_name = cursor.isNull(volumeNameIndex) ? null : cursor.getString(volumeNameIndex);
                dataInfo.setVolumeName(volume_name);
                String fileMD5 = cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index);
                dataInfo.setFileMd5(fileMD5);
                String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                dataInfo.setFileId(fileId);
                String globalId = cursor.isNull(globalIdIndex) ? null : cursor.getString(globalIdIndex);
                dataInfo.setGlobalId(globalId);
                String routeSN = cursor.isNull(routeSnIndex) ? null : cursor.getString(routeSnIndex);
                dataInfo.setRouteSn(routeSN);
                String metaData = cursor.isNull(metaDataIndex) ? null : cursor.getString(metaDataIndex);
                dataInfo.setMetaData(metaData);
                dataInfo.setStatusDirty(cursor.getInt(dirty));
                dataInfo.setFileDelete(cursor.getInt(deleted));
                dataInfo.setSyncType(cursor.isNull(syncTypeColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeColumnIndex)));
                dataInfo.setSyncStatus(cursor.isNull(syncStatusColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusColumnIndex)));
                dataInfo.setErrorCode(cursor.isNull(errorCodeColumnIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeColumnIndex)));
                String syncDate = cursor.isNull(syncDateColumnIndex) ? null : cursor.getString(syncDateColumnIndex);
                dataInfo.setSyncDate(syncDate);
                dataInfo.setSyncFailedCount(cursor.isNull(syncFailedCountColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountColumnIndex)));
                String lastSyncFailTime = cursor.isNull(lastSyncFailTimeColumnIndex) ? null : cursor.getString(lastSyncFailTimeColumnIndex);
                dataInfo.setLastSyncFailTime(lastSyncFailTime);
                dataInfo.setSyncLevel(cursor.isNull(syncLevelColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncLevelColumnIndex)));
                dataInfo.setImageType(cursor.isNull(image_type) ? null : Integer.valueOf(cursor.getInt(image_type)));
                String image_folder_id = cursor.isNull(folder_id) ? null : cursor.getString(folder_id);
                dataInfo.setFolderId(image_folder_id);
                dataInfo.setLastOpenTime(cursor.isNull(last_open_time) ? null : Long.valueOf(cursor.getLong(last_open_time)));
                // The _id column is read here as a boxed Long, while queryAllFiles reads the _id
                // of folder_table as a String.
                dataInfo.setRecordId(cursor.isNull(RecordIdIndex2) ? null : Long.valueOf(cursor.getLong(RecordIdIndex2)));
                dataInfo.setFileRecycleStatus(cursor.isNull(fileRecycledColumnIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledColumnIndex)));
                dataInfo.setRecycledTime(cursor.isNull(recycledTimeColumnIndex) ? null : Long.valueOf(cursor.getLong(recycledTimeColumnIndex)));
                dataInfo.setLocalOperateType(cursor.isNull(localOperatorTypeColumnIndex) ? null : Integer.valueOf(cursor.getInt(localOperatorTypeColumnIndex)));
                dataInfo.setPartialEncode(cursor.isNull(partial_encode) ? null : Integer.valueOf(cursor.getInt(partial_encode)));
                dataInfo.setFileShareTime(cursor.isNull(file_share_time) ? null : Long.valueOf(cursor.getLong(file_share_time)));
                String file_share_name = cursor.isNull(fileShareNameIndex) ? null : cursor.getString(fileShareNameIndex);
                dataInfo.setFileShareName(file_share_name);
                if (!cursor.isNull(encryption_path_original_edit)){
                    originalEditPath = cursor.getString(encryption_path_original_edit);
                }
                dataInfo.setFileEditOriginalPath(originalEditPath);

                list.add(dataInfo);   //将文件对象添加进文件列表中
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    //查询folder_table表中dirty = 1001且未删除的记录，即"SELECT * FROM  folder_table WHERE dirty = 1001 and deleted = 0 and deleted NOT NULL"
    @Override
    public final ArrayList queryAllFiles() {
        RoomDatabase roomDatabase = this.database;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM  folder_table WHERE dirty = 1001 and deleted = 0 and deleted NOT NULL", 0);
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(statement);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int folder_name = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name");
            int folder_name_pinyin = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin");
            int folder_name_pinyin_first = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin_first");
            int create_from = CursorUtil.getColumnIndexOrThrow(cursor, "create_from");
            int create_time = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int modify_time = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int folder_type = CursorUtil.getColumnIndexOrThrow(cursor, "folder_type");
            int folder_path = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
            int globalId = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int routeSN = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int metaData = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int dirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int deleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int syncTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int syncStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int errorCodeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int syncDateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int syncFailedCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int lastSyncFailTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int syncVersionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncVersion");
            int folderCoverPathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderCoverPath");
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
                folderDataInfo.setFolderNamePinyin(cursor.isNull(folder_name_pinyin) ? null : cursor.getString(folder_name_pinyin));
                folderDataInfo.setFolderNameFirstPinyin(cursor.isNull(folder_name_pinyin_first) ? null : cursor.getString(folder_name_pinyin_first));
                folderDataInfo.setCreateFrom(cursor.isNull(create_from) ? null : cursor.getString(create_from));
                // createTime, modifyTime, folderType, dirty and deleted are primitives read
                // without a null check, so they are never null on the returned object.
                folderDataInfo.setCreateTime(cursor.getLong(create_time));
                folderDataInfo.setModifyTime(cursor.getLong(modify_time));
                folderDataInfo.setFolderType(cursor.getInt(folder_type));
                folderDataInfo.setFolderPath(cursor.isNull(folder_path) ? null : cursor.getString(folder_path));
                folderDataInfo.setGlobalId(cursor.isNull(globalId) ? null : cursor.getString(globalId));
                folderDataInfo.setRouteSn(cursor.isNull(routeSN) ? null : cursor.getString(routeSN));
                folderDataInfo.setMetaData(cursor.isNull(metaData) ? null : cursor.getString(metaData));
                folderDataInfo.setStatusDirty(cursor.getInt(dirty));
                folderDataInfo.setFileDelete(cursor.getInt(deleted));
                folderDataInfo.setSyncType(cursor.isNull(syncTypeColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeColumnIndex)));
                folderDataInfo.setSyncStatus(cursor.isNull(syncStatusColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusColumnIndex)));
                folderDataInfo.setErrorCode(cursor.isNull(errorCodeColumnIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeColumnIndex)));
                String syncDate = cursor.isNull(syncDateColumnIndex) ? null : cursor.getString(syncDateColumnIndex);
                folderDataInfo.setSyncDate(syncDate);
                folderDataInfo.setSyncFailedCount(cursor.isNull(syncFailedCountColumnIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountColumnIndex)));
                String lastSyncFailTime = cursor.isNull(lastSyncFailTimeColumnIndex) ? null : cursor.getString(lastSyncFailTimeColumnIndex);
                folderDataInfo.setLastSyncFailTime(lastSyncFailTime);
                // syncVersion is boxed, so a NULL in the table is kept as null rather than turned
                // into 0.
                folderDataInfo.setSyncVersion(cursor.isNull(syncVersionColumnIndex) ? null : Long.valueOf(cursor.getLong(syncVersionColumnIndex)));
                if (!cursor.isNull(folderCoverPathColumnIndex)) {
                    str = cursor.getString(folderCoverPathColumnIndex);
                }
                folderDataInfo.setFolderCoverPath(str);
                list.add(folderDataInfo);
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /*
     * Hand-written row mapping for the file table and the default_folder_table, built on the held
     * RoomDatabase. Two methods map rows into DataInfo lists; the others return open Cursors that the
     * caller must close.
     */
    @Override
    public final ArrayList queryByScene(String md5, String gid) {
        // the same md5 is matched against both fileMD5 and image_md5
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE  (fileMD5 = ? OR image_md5 = ?) AND image_gid = ? AND media_type IN (2, 1) ", 3);
        // Each argument has its own branch: a null goes to bindNull and a non-null goes to bindString. The same
        // md5 is checked twice because it fills two positions.
        if (md5 == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, md5);
        }
        if (md5 == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, md5);
        }
        if (gid == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, gid);
        }
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        ArrayList arrayList;
        try {
            // Columns are looked up by name once, before the loop, so the mapping does not depend
            // on the column order of SELECT *. Each string must match the schema spelling exactly,
            // as "orignal_path" and "orignal_size" do here.
            int originalPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int rootPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int originalSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int originalTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int originalCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int encryptionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int imageMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int imageGidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int imageDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int imageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int encryptionPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int cshotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int displayNamePinyinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int displayNamePinyinFirstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int tagFlagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int bucketDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int relativePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int volumeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int fileMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int globalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int routeSnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int metaDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int syncTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int syncDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int syncFailedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int syncLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int lastOpenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int fileRecycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int recycledTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int localOperatorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int partialEncodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int fileShareTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int fileShareNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int encryptionPathOriginalEditIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // The list is sized to the row count up front. An empty result gives an empty list,
            // never null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setOriginPath(cursor.isNull(originalPathIndex) ? null : cursor.getString(originalPathIndex));
                dataInfo.setRootPath(cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex));
                // These fields (originalSize, originalType, originalCount, mediaType,
                // imageDeleted, dirty, deleted) are read straight into numbers with no isNull
                // check. Every other column checks isNull first, so a SQL NULL stays null in
                // DataInfo instead of becoming a number.
                dataInfo.setOriginSize(cursor.getLong(originalSizeIndex));
                dataInfo.setOriginType(cursor.getInt(originalTypeIndex));
                dataInfo.setOriginCount(cursor.getInt(originalCountIndex));
                dataInfo.setMediaType(cursor.getInt(mediaTypeIndex));
                dataInfo.setEncryptionName(cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex));
                dataInfo.setImageMd5(cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index));
                dataInfo.setImageGid(cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex));
                dataInfo.setImageIsDeleted(cursor.getInt(imageDeletedIndex));
                // Boxed with Integer.valueOf so that the null branch of the conditional is
                // allowed. The same applies to the Long fields below.
                dataInfo.setImageId(cursor.isNull(imageIdIndex) ? null : Integer.valueOf(cursor.getInt(imageIdIndex)));
                dataInfo.setImageTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                dataInfo.setImageMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                dataInfo.setImageDataTaken(cursor.isNull(dateTakenIndex) ? null : Long.valueOf(cursor.getLong(dateTakenIndex)));
                dataInfo.setDateAdded(cursor.isNull(dateAddedIndex) ? null : Long.valueOf(cursor.getLong(dateAddedIndex)));
                dataInfo.setDateModified(cursor.isNull(dateModifiedIndex) ? null : Long.valueOf(cursor.getLong(dateModifiedIndex)));
                dataInfo.setImageData(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                dataInfo.setImageOrientation(cursor.isNull(orientationIndex) ? null : Integer.valueOf(cursor.getInt(orientationIndex)));
                dataInfo.setImageBucketId(cursor.isNull(bucketIdIndex) ? null : cursor.getString(bucketIdIndex));
                dataInfo.mutableFileSize = cursor.isNull(sizeIndex) ? null : Long.valueOf(cursor.getLong(sizeIndex));
                dataInfo.setImageWidth(cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)));
                dataInfo.setImageHeight(cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)));
                dataInfo.setEncryptionPath(cursor.isNull(encryptionPathIndex) ? null : cursor.getString(encryptionPathIndex));
                dataInfo.setMutableImageCshotId(cursor.isNull(cshotIdIndex) ? null : Long.valueOf(cursor.getLong(cshotIdIndex)));
                dataInfo.setVideoDuration(cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex)));
                dataInfo.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                dataInfo.setDisplayNameByPinyin(cursor.isNull(displayNamePinyinIndex) ? null : cursor.getString(displayNamePinyinIndex));
                dataInfo.setDisplayNameFirstPinyin(cursor.isNull(displayNamePinyinFirstIndex) ? null : cursor.getString(displayNamePinyinFirstIndex));
                dataInfo.setImageTagFlags(cursor.isNull(tagFlagsIndex) ? null : Integer.valueOf(cursor.getInt(tagFlagsIndex)));
                dataInfo.setImageBucketDisplayName(cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex));
                dataInfo.setVideoResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                dataInfo.setRelativePath(cursor.isNull(relativePathIndex) ? null : cursor.getString(relativePathIndex));
                dataInfo.setVolumeName(cursor.isNull(volumeNameIndex) ? null : cursor.getString(volumeNameIndex));
                dataInfo.setFileMd5(cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index));
                dataInfo.setFileId(cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex));
                dataInfo.setGlobalId(cursor.isNull(globalIdIndex) ? null : cursor.getString(globalIdIndex));
                dataInfo.setRouteSn(cursor.isNull(routeSnIndex) ? null : cursor.getString(routeSnIndex));
                dataInfo.setMetaData(cursor.isNull(metaDataIndex) ? null : cursor.getString(metaDataIndex));
                dataInfo.setStatusDirty(cursor.getInt(dirtyIndex));
                dataInfo.setFileDelete(cursor.getInt(deletedIndex));
                dataInfo.setSyncType(cursor.isNull(syncTypeIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeIndex)));
                dataInfo.setSyncStatus(cursor.isNull(syncStatusIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusIndex)));
                dataInfo.setErrorCode(cursor.isNull(errorCodeIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeIndex)));
                dataInfo.setSyncDate(cursor.isNull(syncDateIndex) ? null : cursor.getString(syncDateIndex));
                dataInfo.setSyncFailedCount(cursor.isNull(syncFailedCountIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountIndex)));
                dataInfo.setLastSyncFailTime(cursor.isNull(lastSyncFailTimeIndex) ? null : cursor.getString(lastSyncFailTimeIndex));
                dataInfo.setSyncLevel(cursor.isNull(syncLevelIndex) ? null : Integer.valueOf(cursor.getInt(syncLevelIndex)));
                dataInfo.setImageType(cursor.isNull(imageTypeIndex) ? null : Integer.valueOf(cursor.getInt(imageTypeIndex)));
                dataInfo.setFolderId(cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex));
                dataInfo.setLastOpenTime(cursor.isNull(lastOpenTimeIndex) ? null : Long.valueOf(cursor.getLong(lastOpenTimeIndex)));
                dataInfo.setRecordId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                dataInfo.setFileRecycleStatus(cursor.isNull(fileRecycledIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledIndex)));
                dataInfo.setRecycledTime(cursor.isNull(recycledTimeIndex) ? null : Long.valueOf(cursor.getLong(recycledTimeIndex)));
                dataInfo.setLocalOperateType(cursor.isNull(localOperatorTypeIndex) ? null : Integer.valueOf(cursor.getInt(localOperatorTypeIndex)));
                dataInfo.setPartialEncode(cursor.isNull(partialEncodeIndex) ? null : Integer.valueOf(cursor.getInt(partialEncodeIndex)));
                dataInfo.setFileShareTime(cursor.isNull(fileShareTimeIndex) ? null : Long.valueOf(cursor.getLong(fileShareTimeIndex)));
                dataInfo.setFileShareName(cursor.isNull(fileShareNameIndex) ? null : cursor.getString(fileShareNameIndex));
                dataInfo.setFileEditOriginalPath(cursor.isNull(encryptionPathOriginalEditIndex) ? null : cursor.getString(encryptionPathOriginalEditIndex));
                arrayList.add(dataInfo);
            }
        } finally {
            // Runs whether or not mapping a row throws, so the cursor is closed and release is called on
            // every exit path.
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    @Override
    public final Cursor queryCursorByKeyValue(String originalPath, String md5) {
        // The returned Cursor is still open and belongs to the caller. Both arguments take the
        // same null or non-null branching as in queryByScene.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE orignal_path = ? AND fileMD5 = ?", 2);
        if (originalPath == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, originalPath);
        }
        if (md5 == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, md5);
        }
        return this.database.query(query);
    }

    @Override
    public final Cursor queryCursorByNames(List globalIds) {
        // Despite the method name, this selects default_folder_table rows whose globalId is in the
        // list. The text after "IN (" is completed by SharedHelpers.appendPlaceholders and then closed with ")".
        StringBuilder newBuilder = StringUtil.newStringBuilder().append("SELECT * FROM  default_folder_table WHERE globalId IN (");
        int size = globalIds.size();
        StringUtil.appendPlaceholders(newBuilder, size);
        // The argument count is the list size, so the finished statement must hold exactly size
        // placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(newBuilder.append(")").toString(), size);
        // Bind positions start at 1 and follow list order. For example, ids [a, b, c] fill
        // positions 1, 2 and 3. A null element takes the bindNull branch at its position.
        int index = 1;
        for (String str : (List<String>) globalIds) {
            if (str == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, str);
            }
            index++;
        }
        return this.database.query(query);
    }

    @Override
    public final Cursor queryCursorByPairs(String encryptionPath, String md5) {
        // Rows come newest date_added first. The caller owns the returned Cursor and must close
        // it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE encryption_path = ? AND fileMD5 = ? ORDER BY date_added DESC", 2);
        // Only md5 has a null branch here. encryptionPath is always passed to bindString, so callers pass a
        // non-null path.
        query.bindString(1, encryptionPath);
        if (md5 == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, md5);
        }
        return this.database.query(query);
    }

  /*
   * Room-style DAO that reads pending rows from the file table and writes the dirty flag on
   * folder_table. All of its work goes through the one database held in __db.
   */
  @Override
  public final ArrayList queryAllPending() {
    // The value 1001 is written into the SQL text, so the query has no placeholders and nothing is
    // bound.
    final String _sql = "SELECT * FROM file  WHERE dirty = 1001";
    // The 0 matches the number of placeholders in _sql. If a bound argument is added to the query,
    // this count must change with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    // The cursor stays open until the finally block below, which closes it on both the normal and
    // the exception path.
    final Cursor _cursor = database.query(_statement);
    try {
      // Indexes are looked up once, by name, before the loop, so the column order of SELECT * does
      // not matter. The names must match the table exactly as spelled here, including orignal_path
      // and orignal_size.
      final int _cursorIndexOfOriginPath = CursorUtil.getColumnIndex(_cursor, "orignal_path");
      final int _cursorIndexOfRootPath = CursorUtil.getColumnIndex(_cursor, "root_path");
      final int _cursorIndexOfOriginSize = CursorUtil.getColumnIndex(_cursor, "orignal_size");
      final int _cursorIndexOfOriginType = CursorUtil.getColumnIndex(_cursor, "original_type");
      final int _cursorIndexOfOriginCount = CursorUtil.getColumnIndex(_cursor, "original_count");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(_cursor, "media_type");
      final int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndex(_cursor, "encryption_name");
      final int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndex(_cursor, "image_md5");
      final int _cursorIndexOfImageGid = CursorUtil.getColumnIndex(_cursor, "image_gid");
      final int _cursorIndexOfImageIsDeleted = CursorUtil.getColumnIndex(_cursor, "image_deleted");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "image_id");
      final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfImageMimeType = CursorUtil.getColumnIndex(_cursor, "mime_type");
      final int _cursorIndexOfImageDataTaken = CursorUtil.getColumnIndex(_cursor, "datetaken");
      final int _cursorIndexOfImageDateAdded = CursorUtil.getColumnIndex(_cursor, "date_added");
      final int _cursorIndexOfImageDateModified = CursorUtil.getColumnIndex(_cursor, "date_modified");
      final int _cursorIndexOfImageData = CursorUtil.getColumnIndex(_cursor, "_data");
      final int _cursorIndexOfImageOrientation = CursorUtil.getColumnIndex(_cursor, "orientation");
      final int _cursorIndexOfImageBucketId = CursorUtil.getColumnIndex(_cursor, "bucket_id");
      final int _cursorIndexOfMutableFileSize = CursorUtil.getColumnIndex(_cursor, "_size");
      final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndex(_cursor, "encryption_path");
      final int _cursorIndexOfMutableImageCshotId = CursorUtil.getColumnIndex(_cursor, "cshot_id");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "_display_name");
      final int _cursorIndexOfDisplayNameByPinyin = CursorUtil.getColumnIndex(_cursor, "_display_name_pinyin");
      final int _cursorIndexOfDisplayNameFirstPinyin = CursorUtil.getColumnIndex(_cursor, "_display_name_pinyin_first");
      final int _cursorIndexOfImageTagFlags = CursorUtil.getColumnIndex(_cursor, "tagflags");
      final int _cursorIndexOfImageBucketDisplayName = CursorUtil.getColumnIndex(_cursor, "bucket_display_name");
      final int _cursorIndexOfVideoResolution = CursorUtil.getColumnIndex(_cursor, "resolution");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndex(_cursor, "relative_path");
      final int _cursorIndexOfVolumeName = CursorUtil.getColumnIndex(_cursor, "volume_name");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndex(_cursor, "fileMD5");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndex(_cursor, "globalId");
      final int _cursorIndexOfRouteSn = CursorUtil.getColumnIndex(_cursor, "routeSN");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndex(_cursor, "metaData");
      final int _cursorIndexOfStatusDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
      final int _cursorIndexOfFileDelete = CursorUtil.getColumnIndex(_cursor, "deleted");
      final int _cursorIndexOfSyncType = CursorUtil.getColumnIndex(_cursor, "syncType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndex(_cursor, "syncStatus");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndex(_cursor, "errorCode");
      final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndex(_cursor, "syncDate");
      final int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndex(_cursor, "syncFailedCount");
      final int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndex(_cursor, "lastSyncFailTime");
      final int _cursorIndexOfSyncLevel = CursorUtil.getColumnIndex(_cursor, "syncLevel");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndex(_cursor, "image_type");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndex(_cursor, "folder_id");
      final int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndex(_cursor, "last_open_time");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfFileRecycleStatus = CursorUtil.getColumnIndex(_cursor, "fileRecycled");
      final int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndex(_cursor, "recycledTime");
      final int _cursorIndexOfLocalOperateType = CursorUtil.getColumnIndex(_cursor, "localOperatorType");
      final int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndex(_cursor, "partial_encode");
      final int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndex(_cursor, "file_share_time");
      final int _cursorIndexOfFileShareName = CursorUtil.getColumnIndex(_cursor, "file_share_name");
      final int _cursorIndexOfEncryptionPathOriginalEdit = CursorUtil.getColumnIndex(_cursor, "encryption_path_original_edit");
      // Sized to the row count up front, so adding the rows never has to grow the list.
      final ArrayList<DataInfo> _result = new ArrayList<DataInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DataInfo _item;
        _item = new DataInfo();
        final String _tmpOriginPath;
        if (_cursor.isNull(_cursorIndexOfOriginPath)) {
          _tmpOriginPath = null;
        } else {
          _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
        }
        _item.setOriginPath(_tmpOriginPath);
        final String _tmpRootPath;
        if (_cursor.isNull(_cursorIndexOfRootPath)) {
          _tmpRootPath = null;
        } else {
          _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
        }
        _item.setRootPath(_tmpRootPath);
        // originSize, originType, originCount, mediaType, imageIsDeleted, statusDirty and
        // fileDelete are primitives read with no isNull check. On an Android SQLite cursor, a NULL
        // in one of these columns reads as 0, so NULL and 0 cannot be told apart for them.
        final long _tmpOriginSize;
        _tmpOriginSize = _cursor.getLong(_cursorIndexOfOriginSize);
        _item.setOriginSize(_tmpOriginSize);
        final int _tmpOriginType;
        _tmpOriginType = _cursor.getInt(_cursorIndexOfOriginType);
        _item.setOriginType(_tmpOriginType);
        final int _tmpOriginCount;
        _tmpOriginCount = _cursor.getInt(_cursorIndexOfOriginCount);
        _item.setOriginCount(_tmpOriginCount);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final String _tmpEncryptionName;
        if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
          _tmpEncryptionName = null;
        } else {
          _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
        }
        _item.setEncryptionName(_tmpEncryptionName);
        final String _tmpImageMd5;
        if (_cursor.isNull(_cursorIndexOfImageMd5)) {
          _tmpImageMd5 = null;
        } else {
          _tmpImageMd5 = _cursor.getString(_cursorIndexOfImageMd5);
        }
        _item.setImageMd5(_tmpImageMd5);
        final String _tmpImageGid;
        if (_cursor.isNull(_cursorIndexOfImageGid)) {
          _tmpImageGid = null;
        } else {
          _tmpImageGid = _cursor.getString(_cursorIndexOfImageGid);
        }
        _item.setImageGid(_tmpImageGid);
        final int _tmpImageIsDeleted;
        _tmpImageIsDeleted = _cursor.getInt(_cursorIndexOfImageIsDeleted);
        _item.setImageIsDeleted(_tmpImageIsDeleted);
        // Boxed types such as this Integer keep SQL NULL as Java null, separate from 0. Changing
        // one of these fields to a primitive would merge the two.
        final Integer _tmpImageId;
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _tmpImageId = null;
        } else {
          _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        }
        _item.setImageId(_tmpImageId);
        final String _tmpImageTitle;
        if (_cursor.isNull(_cursorIndexOfImageTitle)) {
          _tmpImageTitle = null;
        } else {
          _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
        }
        _item.setImageTitle(_tmpImageTitle);
        final String _tmpImageMimeType;
        if (_cursor.isNull(_cursorIndexOfImageMimeType)) {
          _tmpImageMimeType = null;
        } else {
          _tmpImageMimeType = _cursor.getString(_cursorIndexOfImageMimeType);
        }
        _item.setImageMimeType(_tmpImageMimeType);
        // The datetaken column is stored in the field imageDataTaken.
        final Long _tmpImageDataTaken;
        if (_cursor.isNull(_cursorIndexOfImageDataTaken)) {
          _tmpImageDataTaken = null;
        } else {
          _tmpImageDataTaken = _cursor.getLong(_cursorIndexOfImageDataTaken);
        }
        _item.setImageDataTaken(_tmpImageDataTaken);
        final Long _tmpDateAdded;
        if (_cursor.isNull(_cursorIndexOfImageDateAdded)) {
          _tmpDateAdded = null;
        } else {
          _tmpDateAdded = _cursor.getLong(_cursorIndexOfImageDateAdded);
        }
        _item.setDateAdded(_tmpDateAdded);
        final Long _tmpDateModified;
        if (_cursor.isNull(_cursorIndexOfImageDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _cursor.getLong(_cursorIndexOfImageDateModified);
        }
        _item.setDateModified(_tmpDateModified);
        // The _data column maps to imageData.
        final String _tmpImageData;
        if (_cursor.isNull(_cursorIndexOfImageData)) {
          _tmpImageData = null;
        } else {
          _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
        }
        _item.setImageData(_tmpImageData);
        final Integer _tmpImageOrientation;
        if (_cursor.isNull(_cursorIndexOfImageOrientation)) {
          _tmpImageOrientation = null;
        } else {
          _tmpImageOrientation = _cursor.getInt(_cursorIndexOfImageOrientation);
        }
        _item.setImageOrientation(_tmpImageOrientation);
        final String _tmpImageBucketId;
        if (_cursor.isNull(_cursorIndexOfImageBucketId)) {
          _tmpImageBucketId = null;
        } else {
          _tmpImageBucketId = _cursor.getString(_cursorIndexOfImageBucketId);
        }
        _item.setImageBucketId(_tmpImageBucketId);
        // The _size column maps to mutableFileSize.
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
        _item.setImageWidth(_tmpImageWidth);
        final Integer _tmpImageHeight;
        if (_cursor.isNull(_cursorIndexOfImageHeight)) {
          _tmpImageHeight = null;
        } else {
          _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
        }
        _item.setImageHeight(_tmpImageHeight);
        final String _tmpEncryptionPath;
        if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
          _tmpEncryptionPath = null;
        } else {
          _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
        }
        _item.setEncryptionPath(_tmpEncryptionPath);
        final Long _tmpMutableImageCshotId;
        if (_cursor.isNull(_cursorIndexOfMutableImageCshotId)) {
          _tmpMutableImageCshotId = null;
        } else {
          _tmpMutableImageCshotId = _cursor.getLong(_cursorIndexOfMutableImageCshotId);
        }
        _item.setMutableImageCshotId(_tmpMutableImageCshotId);
        final Long _tmpVideoDuration;
        if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
          _tmpVideoDuration = null;
        } else {
          _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
        }
        _item.setVideoDuration(_tmpVideoDuration);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpDisplayNameByPinyin;
        if (_cursor.isNull(_cursorIndexOfDisplayNameByPinyin)) {
          _tmpDisplayNameByPinyin = null;
        } else {
          _tmpDisplayNameByPinyin = _cursor.getString(_cursorIndexOfDisplayNameByPinyin);
        }
        _item.setDisplayNameByPinyin(_tmpDisplayNameByPinyin);
        final String _tmpDisplayNameFirstPinyin;
        if (_cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin)) {
          _tmpDisplayNameFirstPinyin = null;
        } else {
          _tmpDisplayNameFirstPinyin = _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin);
        }
        _item.setDisplayNameFirstPinyin(_tmpDisplayNameFirstPinyin);
        final Integer _tmpImageTagFlags;
        if (_cursor.isNull(_cursorIndexOfImageTagFlags)) {
          _tmpImageTagFlags = null;
        } else {
          _tmpImageTagFlags = _cursor.getInt(_cursorIndexOfImageTagFlags);
        }
        _item.setImageTagFlags(_tmpImageTagFlags);
        final String _tmpImageBucketDisplayName;
        if (_cursor.isNull(_cursorIndexOfImageBucketDisplayName)) {
          _tmpImageBucketDisplayName = null;
        } else {
          _tmpImageBucketDisplayName = _cursor.getString(_cursorIndexOfImageBucketDisplayName);
        }
        _item.setImageBucketDisplayName(_tmpImageBucketDisplayName);
        final String _tmpVideoResolution;
        if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
          _tmpVideoResolution = null;
        } else {
          _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution);
        }
        _item.setVideoResolution(_tmpVideoResolution);
        final String _tmpRelativePath;
        if (_cursor.isNull(_cursorIndexOfRelativePath)) {
          _tmpRelativePath = null;
        } else {
          _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
        }
        _item.setRelativePath(_tmpRelativePath);
        final String _tmpVolumeName;
        if (_cursor.isNull(_cursorIndexOfVolumeName)) {
          _tmpVolumeName = null;
        } else {
          _tmpVolumeName = _cursor.getString(_cursorIndexOfVolumeName);
        }
        _item.setVolumeName(_tmpVolumeName);
        final String _tmpFileMd5;
        if (_cursor.isNull(_cursorIndexOfFileMd5)) {
          _tmpFileMd5 = null;
        } else {
          _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        }
        _item.setFileMd5(_tmpFileMd5);
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        _item.setFileId(_tmpFileId);
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        }
        _item.setGlobalId(_tmpGlobalId);
        final String _tmpRouteSn;
        if (_cursor.isNull(_cursorIndexOfRouteSn)) {
          _tmpRouteSn = null;
        } else {
          _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn);
        }
        _item.setRouteSn(_tmpRouteSn);
        final String _tmpMetaData;
        if (_cursor.isNull(_cursorIndexOfMetaData)) {
          _tmpMetaData = null;
        } else {
          _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        }
        _item.setMetaData(_tmpMetaData);
        // Because of the WHERE clause, every row returned by this method has statusDirty equal to
        // 1001.
        final int _tmpStatusDirty;
        _tmpStatusDirty = _cursor.getInt(_cursorIndexOfStatusDirty);
        _item.setStatusDirty(_tmpStatusDirty);
        final int _tmpFileDelete;
        _tmpFileDelete = _cursor.getInt(_cursorIndexOfFileDelete);
        _item.setFileDelete(_tmpFileDelete);
        final Integer _tmpSyncType;
        if (_cursor.isNull(_cursorIndexOfSyncType)) {
          _tmpSyncType = null;
        } else {
          _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
        }
        _item.setSyncType(_tmpSyncType);
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        _item.setSyncStatus(_tmpSyncStatus);
        final Integer _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
        }
        _item.setSyncDate(_tmpSyncDate);
        final Integer _tmpSyncFailedCount;
        if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
          _tmpSyncFailedCount = null;
        } else {
          _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
        }
        _item.setSyncFailedCount(_tmpSyncFailedCount);
        final String _tmpLastSyncFailTime;
        if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
          _tmpLastSyncFailTime = null;
        } else {
          _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
        }
        _item.setLastSyncFailTime(_tmpLastSyncFailTime);
        final Integer _tmpSyncLevel;
        if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
          _tmpSyncLevel = null;
        } else {
          _tmpSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
        }
        _item.setSyncLevel(_tmpSyncLevel);
        final Integer _tmpImageType;
        if (_cursor.isNull(_cursorIndexOfImageType)) {
          _tmpImageType = null;
        } else {
          _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        }
        _item.setImageType(_tmpImageType);
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        }
        _item.setFolderId(_tmpFolderId);
        final Long _tmpLastOpenTime;
        if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
          _tmpLastOpenTime = null;
        } else {
          _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
        }
        _item.setLastOpenTime(_tmpLastOpenTime);
        // The _id column is read as a nullable Long into recordId.
        final Long _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        }
        _item.setRecordId(_tmpRecordId);
        final Integer _tmpFileRecycleStatus;
        if (_cursor.isNull(_cursorIndexOfFileRecycleStatus)) {
          _tmpFileRecycleStatus = null;
        } else {
          _tmpFileRecycleStatus = _cursor.getInt(_cursorIndexOfFileRecycleStatus);
        }
        _item.setFileRecycleStatus(_tmpFileRecycleStatus);
        final Long _tmpRecycledTime;
        if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
          _tmpRecycledTime = null;
        } else {
          _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
        }
        _item.setRecycledTime(_tmpRecycledTime);
        final Integer _tmpLocalOperateType;
        if (_cursor.isNull(_cursorIndexOfLocalOperateType)) {
          _tmpLocalOperateType = null;
        } else {
          _tmpLocalOperateType = _cursor.getInt(_cursorIndexOfLocalOperateType);
        }
        _item.setLocalOperateType(_tmpLocalOperateType);
        final Integer _tmpPartialEncode;
        if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
          _tmpPartialEncode = null;
        } else {
          _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
        }
        _item.setPartialEncode(_tmpPartialEncode);
        final Long _tmpFileShareTime;
        if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
          _tmpFileShareTime = null;
        } else {
          _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
        }
        _item.setFileShareTime(_tmpFileShareTime);
        final String _tmpFileShareName;
        if (_cursor.isNull(_cursorIndexOfFileShareName)) {
          _tmpFileShareName = null;
        } else {
          _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
        }
        _item.setFileShareName(_tmpFileShareName);
        // The encryption_path_original_edit column maps to fileEditOriginalPath. The column name
        // and the field name differ.
        final String _tmpFileEditOriginalPath;
        if (_cursor.isNull(_cursorIndexOfEncryptionPathOriginalEdit)) {
          _tmpFileEditOriginalPath = null;
        } else {
          _tmpFileEditOriginalPath = _cursor.getString(_cursorIndexOfEncryptionPathOriginalEdit);
        }
        _item.setFileEditOriginalPath(_tmpFileEditOriginalPath);
        // Rows are added in cursor order. The query has no ORDER BY, so SQL does not fix that
        // order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final int deleteByPaths(final List paths) {
    database.assertNotMainThread();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE folder_table SET dirty = 0 WHERE globalId IN (");
    // The loop below binds exactly _inputSize arguments. The text placed between the parentheses
    // must therefore hold the same number of placeholders, or the bind indexes will not line up.
    final int _inputSize = paths.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // SQLite bind indexes start at 1, not 0. For example, the list ["a", "b", "c"] binds "a" to 1,
    // "b" to 2 and "c" to 3, and _argIndex ends at 4.
    int _argIndex = 1;
    // This cast is unchecked. A non-String element raises ClassCastException here, during binding,
    // before any update runs.
    for (String _item : (List<String>) paths) {
      // A null element is bound as SQL NULL. Since globalId IN (..., NULL) is never true for that
      // entry, a null matches no row and adds nothing to the count.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All arguments are bound before this call. A failure in the binding loop therefore returns
    // before this line and before the try/finally below.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // Reached only when executeUpdateDelete returns normally. If it throws, this call is
      // skipped.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path out of the try, including when the update throws.
      database.endTransaction();
    }
  }

    /*
     * Room-style DAO over the file and folder_table tables. Both queries here keep only rows with
     * dirty of at least 1000 and syncStatus of 1000, 1002 or 1003; any other status, such as 1001, is
     * never returned.
     */
    /**
     * Returns every file row whose encryption_name equals str and that passes the dirty and
     * syncStatus filter, with each row mapped into a FileRecord. The result is never null; with no
     * match it is an empty list. Deleted rows are not filtered out here, unlike in
     * queryCursorAllFiles.
     */
    @Override
    public final ArrayList queryListByName(String str) {
        // dirty >= 1000 is inclusive, so a row with dirty 1000 matches and one with 999 does not.
        // The SQL has exactly one ? placeholder, and the binding below uses index 1 for it because
        // SQLite numbers placeholders from 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file  WHERE dirty >= 1000  AND syncStatus IN (1000,  1002, 1003)  AND encryption_name = ? ", 1);
        // A null name takes its own branch instead of being passed on as a string. In SQL a
        // comparison with NULL is never true, so a NULL placeholder matches no row, not even rows
        // whose encryption_name is NULL.
        if (str == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, str);
        }
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            // Column indexes are looked up by name once, before the loop. This means the column
            // order of SELECT * does not matter, but every string must match the schema exactly.
            // orignal_path and orignal_size are spelled that way, while original_type and
            // original_count are not, so renaming on one side only breaks the lookup.
            final int _cursorIndexOforiginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            final int _cursorIndexOfrootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            final int _cursorIndexOforiginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_size");
            final int _cursorIndexOforiginType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            final int _cursorIndexOforiginCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_count");
            final int _cursorIndexOfmediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfencryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            final int _cursorIndexOfimageMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_md5");
            final int _cursorIndexOfimageGid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_gid");
            final int _cursorIndexOfimageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_deleted");
            final int _cursorIndexOfimageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            final int _cursorIndexOfimageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfimageMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfimageDataTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfdateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfdateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfimageData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfimageOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfimageBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfmutableFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfimageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfimageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfencryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            final int _cursorIndexOfmutableImageCshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "cshot_id");
            final int _cursorIndexOfvideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfdisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfdisplayNameByPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfdisplayNameFirstPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin_first");
            final int _cursorIndexOfimageTagFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagflags");
            final int _cursorIndexOfimageBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfvideoResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfrelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
            final int _cursorIndexOfvolumeName = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_name");
            final int _cursorIndexOffileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOffileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfglobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
            final int _cursorIndexOfrouteSn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
            final int _cursorIndexOfmetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            final int _cursorIndexOfstatusDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOffileDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfsyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
            final int _cursorIndexOfsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOferrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            final int _cursorIndexOfsyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfsyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
            final int _cursorIndexOflastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
            final int _cursorIndexOfsyncLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "syncLevel");
            final int _cursorIndexOfimageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            final int _cursorIndexOffolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorIndexOflastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            // The _id column is read further down into recordId, as a nullable Long.
            final int _cursorIndexOfrecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOffileRecycleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
            final int _cursorIndexOfrecycledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledTime");
            final int _cursorIndexOflocalOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "localOperatorType");
            final int _cursorIndexOfpartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            final int _cursorIndexOffileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            final int _cursorIndexOffileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            final int _cursorIndexOffileEditOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
            // The list is sized to the row count so it does not have to grow while filling; zero
            // rows gives an empty list.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row 0.
            // The loop stops once the cursor moves past the last row.
            while (_cursor.moveToNext()) {
                final DataInfo _item;
                _item = new DataInfo();
                // Nullable columns are checked with isNull before reading, so an SQL NULL stays a
                // Java null instead of being read as a number or text. Every field below follows
                // this pattern unless noted otherwise.
                final String _tmpOriginPath;
                if (_cursor.isNull(_cursorIndexOforiginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorIndexOforiginPath);
                }
                _item.setOriginPath(_tmpOriginPath);
                final String _tmpRootPath;
                if (_cursor.isNull(_cursorIndexOfrootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorIndexOfrootPath);
                }
                _item.setRootPath(_tmpRootPath);
                // originSize, originType, originCount and mediaType are read with no isNull check,
                // into primitive reads, so a NULL in these columns cannot come through as null.
                _item.setOriginSize(_cursor.getLong(_cursorIndexOforiginSize));
                _item.setOriginType(_cursor.getInt(_cursorIndexOforiginType));
                _item.setOriginCount(_cursor.getInt(_cursorIndexOforiginCount));
                _item.setMediaType(_cursor.getInt(_cursorIndexOfmediaType));
                final String _tmpEncryptionName;
                if (_cursor.isNull(_cursorIndexOfencryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorIndexOfencryptionName);
                }
                _item.setEncryptionName(_tmpEncryptionName);
                final String _tmpImageMd5;
                if (_cursor.isNull(_cursorIndexOfimageMd5)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = _cursor.getString(_cursorIndexOfimageMd5);
                }
                _item.setImageMd5(_tmpImageMd5);
                final String _tmpImageGid;
                if (_cursor.isNull(_cursorIndexOfimageGid)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = _cursor.getString(_cursorIndexOfimageGid);
                }
                _item.setImageGid(_tmpImageGid);
                // imageIsDeleted is likewise read with no isNull check.
                _item.setImageIsDeleted(_cursor.getInt(_cursorIndexOfimageIsDeleted));
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfimageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getInt(_cursorIndexOfimageId);
                }
                _item.setImageId(_tmpImageId);
                final String _tmpImageTitle;
                if (_cursor.isNull(_cursorIndexOfimageTitle)) {
                    _tmpImageTitle = null;
                } else {
                    _tmpImageTitle = _cursor.getString(_cursorIndexOfimageTitle);
                }
                _item.setImageTitle(_tmpImageTitle);
                final String _tmpImageMimeType;
                if (_cursor.isNull(_cursorIndexOfimageMimeType)) {
                    _tmpImageMimeType = null;
                } else {
                    _tmpImageMimeType = _cursor.getString(_cursorIndexOfimageMimeType);
                }
                _item.setImageMimeType(_tmpImageMimeType);
                final Long _tmpImageDataTaken;
                if (_cursor.isNull(_cursorIndexOfimageDataTaken)) {
                    _tmpImageDataTaken = null;
                } else {
                    _tmpImageDataTaken = _cursor.getLong(_cursorIndexOfimageDataTaken);
                }
                _item.setImageDataTaken(_tmpImageDataTaken);
                final Long _tmpDateAdded;
                if (_cursor.isNull(_cursorIndexOfdateAdded)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = _cursor.getLong(_cursorIndexOfdateAdded);
                }
                _item.setDateAdded(_tmpDateAdded);
                final Long _tmpDateModified;
                if (_cursor.isNull(_cursorIndexOfdateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfdateModified);
                }
                _item.setDateModified(_tmpDateModified);
                final String _tmpImageData;
                if (_cursor.isNull(_cursorIndexOfimageData)) {
                    _tmpImageData = null;
                } else {
                    _tmpImageData = _cursor.getString(_cursorIndexOfimageData);
                }
                _item.setImageData(_tmpImageData);
                final Integer _tmpImageOrientation;
                if (_cursor.isNull(_cursorIndexOfimageOrientation)) {
                    _tmpImageOrientation = null;
                } else {
                    _tmpImageOrientation = _cursor.getInt(_cursorIndexOfimageOrientation);
                }
                _item.setImageOrientation(_tmpImageOrientation);
                final String _tmpImageBucketId;
                if (_cursor.isNull(_cursorIndexOfimageBucketId)) {
                    _tmpImageBucketId = null;
                } else {
                    _tmpImageBucketId = _cursor.getString(_cursorIndexOfimageBucketId);
                }
                _item.setImageBucketId(_tmpImageBucketId);
                final Long _tmpMutableFileSize;
                if (_cursor.isNull(_cursorIndexOfmutableFileSize)) {
                    _tmpMutableFileSize = null;
                } else {
                    _tmpMutableFileSize = _cursor.getLong(_cursorIndexOfmutableFileSize);
                }
                _item.mutableFileSize = _tmpMutableFileSize;
                final Integer _tmpImageWidth;
                if (_cursor.isNull(_cursorIndexOfimageWidth)) {
                    _tmpImageWidth = null;
                } else {
                    _tmpImageWidth = _cursor.getInt(_cursorIndexOfimageWidth);
                }
                _item.setImageWidth(_tmpImageWidth);
                final Integer _tmpImageHeight;
                if (_cursor.isNull(_cursorIndexOfimageHeight)) {
                    _tmpImageHeight = null;
                } else {
                    _tmpImageHeight = _cursor.getInt(_cursorIndexOfimageHeight);
                }
                _item.setImageHeight(_tmpImageHeight);
                final String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorIndexOfencryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorIndexOfencryptionPath);
                }
                _item.setEncryptionPath(_tmpEncryptionPath);
                final Long _tmpMutableImageCshotId;
                if (_cursor.isNull(_cursorIndexOfmutableImageCshotId)) {
                    _tmpMutableImageCshotId = null;
                } else {
                    _tmpMutableImageCshotId = _cursor.getLong(_cursorIndexOfmutableImageCshotId);
                }
                _item.setMutableImageCshotId(_tmpMutableImageCshotId);
                final Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorIndexOfvideoDuration)) {
                    _tmpVideoDuration = null;
                } else {
                    _tmpVideoDuration = _cursor.getLong(_cursorIndexOfvideoDuration);
                }
                _item.setVideoDuration(_tmpVideoDuration);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfdisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfdisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpDisplayNameByPinyin;
                if (_cursor.isNull(_cursorIndexOfdisplayNameByPinyin)) {
                    _tmpDisplayNameByPinyin = null;
                } else {
                    _tmpDisplayNameByPinyin = _cursor.getString(_cursorIndexOfdisplayNameByPinyin);
                }
                _item.setDisplayNameByPinyin(_tmpDisplayNameByPinyin);
                final String _tmpDisplayNameFirstPinyin;
                if (_cursor.isNull(_cursorIndexOfdisplayNameFirstPinyin)) {
                    _tmpDisplayNameFirstPinyin = null;
                } else {
                    _tmpDisplayNameFirstPinyin = _cursor.getString(_cursorIndexOfdisplayNameFirstPinyin);
                }
                _item.setDisplayNameFirstPinyin(_tmpDisplayNameFirstPinyin);
                final Integer _tmpImageTagFlags;
                if (_cursor.isNull(_cursorIndexOfimageTagFlags)) {
                    _tmpImageTagFlags = null;
                } else {
                    _tmpImageTagFlags = _cursor.getInt(_cursorIndexOfimageTagFlags);
                }
                _item.setImageTagFlags(_tmpImageTagFlags);
                final String _tmpImageBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfimageBucketDisplayName)) {
                    _tmpImageBucketDisplayName = null;
                } else {
                    _tmpImageBucketDisplayName = _cursor.getString(_cursorIndexOfimageBucketDisplayName);
                }
                _item.setImageBucketDisplayName(_tmpImageBucketDisplayName);
                final String _tmpVideoResolution;
                if (_cursor.isNull(_cursorIndexOfvideoResolution)) {
                    _tmpVideoResolution = null;
                } else {
                    _tmpVideoResolution = _cursor.getString(_cursorIndexOfvideoResolution);
                }
                _item.setVideoResolution(_tmpVideoResolution);
                final String _tmpRelativePath;
                if (_cursor.isNull(_cursorIndexOfrelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _cursor.getString(_cursorIndexOfrelativePath);
                }
                _item.setRelativePath(_tmpRelativePath);
                final String _tmpVolumeName;
                if (_cursor.isNull(_cursorIndexOfvolumeName)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = _cursor.getString(_cursorIndexOfvolumeName);
                }
                _item.setVolumeName(_tmpVolumeName);
                final String _tmpFileMd5;
                if (_cursor.isNull(_cursorIndexOffileMd5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOffileMd5);
                }
                _item.setFileMd5(_tmpFileMd5);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOffileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOffileId);
                }
                _item.setFileId(_tmpFileId);
                final String _tmpGlobalId;
                if (_cursor.isNull(_cursorIndexOfglobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfglobalId);
                }
                _item.setGlobalId(_tmpGlobalId);
                final String _tmpRouteSn;
                if (_cursor.isNull(_cursorIndexOfrouteSn)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfrouteSn);
                }
                _item.setRouteSn(_tmpRouteSn);
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfmetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfmetaData);
                }
                _item.setMetaData(_tmpMetaData);
                // statusDirty and fileDelete are read with no isNull check. For rows from this
                // query, dirty is always at least 1000 because of the WHERE clause.
                _item.setStatusDirty(_cursor.getInt(_cursorIndexOfstatusDirty));
                _item.setFileDelete(_cursor.getInt(_cursorIndexOffileDelete));
                final Integer _tmpSyncType;
                if (_cursor.isNull(_cursorIndexOfsyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfsyncType);
                }
                _item.setSyncType(_tmpSyncType);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfsyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    // For rows from this query, syncStatus is always 1000, 1002 or 1003, because
                    // NULL IN (...) is not true. The null branch is therefore never taken here.
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfsyncStatus);
                }
                _item.setSyncStatus(_tmpSyncStatus);
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOferrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOferrorCode);
                }
                _item.setErrorCode(_tmpErrorCode);
                final String _tmpSyncDate;
                if (_cursor.isNull(_cursorIndexOfsyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    // syncDate is read as text, not as a number like the Long time fields below;
                    // lastSyncFailTime is read the same way.
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfsyncDate);
                }
                _item.setSyncDate(_tmpSyncDate);
                final Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorIndexOfsyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfsyncFailedCount);
                }
                _item.setSyncFailedCount(_tmpSyncFailedCount);
                final String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorIndexOflastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOflastSyncFailTime);
                }
                _item.setLastSyncFailTime(_tmpLastSyncFailTime);
                final Integer _tmpSyncLevel;
                if (_cursor.isNull(_cursorIndexOfsyncLevel)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = _cursor.getInt(_cursorIndexOfsyncLevel);
                }
                _item.setSyncLevel(_tmpSyncLevel);
                final Integer _tmpImageType;
                if (_cursor.isNull(_cursorIndexOfimageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorIndexOfimageType);
                }
                _item.setImageType(_tmpImageType);
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOffolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOffolderId);
                }
                _item.setFolderId(_tmpFolderId);
                final Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorIndexOflastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorIndexOflastOpenTime);
                }
                _item.setLastOpenTime(_tmpLastOpenTime);
                final Long _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfrecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getLong(_cursorIndexOfrecordId);
                }
                _item.setRecordId(_tmpRecordId);
                final Integer _tmpFileRecycleStatus;
                if (_cursor.isNull(_cursorIndexOffileRecycleStatus)) {
                    _tmpFileRecycleStatus = null;
                } else {
                    _tmpFileRecycleStatus = _cursor.getInt(_cursorIndexOffileRecycleStatus);
                }
                _item.setFileRecycleStatus(_tmpFileRecycleStatus);
                final Long _tmpRecycledTime;
                if (_cursor.isNull(_cursorIndexOfrecycledTime)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = _cursor.getLong(_cursorIndexOfrecycledTime);
                }
                _item.setRecycledTime(_tmpRecycledTime);
                final Integer _tmpLocalOperateType;
                if (_cursor.isNull(_cursorIndexOflocalOperateType)) {
                    _tmpLocalOperateType = null;
                } else {
                    _tmpLocalOperateType = _cursor.getInt(_cursorIndexOflocalOperateType);
                }
                _item.setLocalOperateType(_tmpLocalOperateType);
                final Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorIndexOfpartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorIndexOfpartialEncode);
                }
                _item.setPartialEncode(_tmpPartialEncode);
                final Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorIndexOffileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorIndexOffileShareTime);
                }
                _item.setFileShareTime(_tmpFileShareTime);
                final String _tmpFileShareName;
                if (_cursor.isNull(_cursorIndexOffileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorIndexOffileShareName);
                }
                _item.setFileShareName(_tmpFileShareName);
                final String _tmpFileEditOriginalPath;
                if (_cursor.isNull(_cursorIndexOffileEditOriginalPath)) {
                    _tmpFileEditOriginalPath = null;
                } else {
                    _tmpFileEditOriginalPath = _cursor.getString(_cursorIndexOffileEditOriginalPath);
                }
                _item.setFileEditOriginalPath(_tmpFileEditOriginalPath);
                // Rows are added in cursor order. The SQL has no ORDER BY, so that order is not
                // guaranteed between calls.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the open cursor without mapping the rows. The caller owns the cursor and must close
     * it. Despite the method name, it reads folder_table, not the file table.
     */
    @Override
    public final Cursor queryCursorAllFiles() {
        // There is no placeholder in this SQL. It uses the same dirty and syncStatus filter as the
        // file query, and additionally keeps only rows with deleted = 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  folder_table WHERE dirty >= 1000 and deleted = 0 and syncStatus in (1000,1002,1003)", 0);
        return database.query(_statement);
    }

    /*
     * Room-style DAO over the file table. All queries go through the RoomDatabase held in __db, and
     * each method opens and closes its own cursor.
     */
    /**
     * Builds one DataInfo per matching row of the file table, copying every selected column into
     * its field. Returns an empty list when no row matches.
     */
    @Override
    public final ArrayList<DataInfo> queryAllUris() {
        // Only rows with localOperatorType 1 or 2 are returned. There is no ORDER BY, so row order
        // is whatever SQLite yields. The SQL has no placeholders, so nothing is bound. Adding a
        // column to the filter or the select list also needs a matching index lookup and read
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file  WHERE localOperatorType IN (1, 2)", 0);
        RoomDatabase _database = this.database;
        _database.assertNotMainThread();
        Cursor _cursor = _database.query(_statement);

        ArrayList<DataInfo> _result;
        try {
            // Each index is looked up once by name before the loop, not per row. Each string must
            // match the column name exactly as the file table spells it. For example,
            // "orignal_path" and "orignal_size" are spelled differently from "original_type" and
            // "original_count". Renaming a column in the schema without changing the matching
            // string here breaks the mapping for that field.
            int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            int _cursorIndexOfRootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            int _cursorIndexOfOriginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_size");
            int _cursorIndexOfOriginType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            int _cursorIndexOfOriginCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_count");
            int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_md5");
            int _cursorIndexOfImageGid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_gid");
            int _cursorIndexOfImageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_deleted");
            int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfImageMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            int _cursorIndexOfImageDataTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            int _cursorIndexOfImageOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            int _cursorIndexOfImageBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            int _cursorIndexOfMutableFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            int _cursorIndexOfMutableImageCshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "cshot_id");
            int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            int _cursorIndexOfDisplayNameByPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            int _cursorIndexOfDisplayNameFirstPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin_first");
            int _cursorIndexOfImageTagFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagflags");
            int _cursorIndexOfImageBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            int _cursorIndexOfVideoResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
            int _cursorIndexOfVolumeName = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_name");
            int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
            int _cursorIndexOfRouteSn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
            int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            int _cursorIndexOfStatusDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            int _cursorIndexOfFileDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
            int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
            int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
            int _cursorIndexOfSyncLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "syncLevel");
            int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            // The "_id" column fills recordId and is kept as a nullable Long like the other
            // optional columns.
            int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfFileRecycleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
            int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledTime");
            int _cursorIndexOfLocalOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "localOperatorType");
            int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            int _cursorIndexOfFileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            int _cursorIndexOfEditOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
            // getCount() is only a capacity hint for the list. A query with zero rows gives an
            // empty list that is still returned, never null.
            _result = new ArrayList<>(_cursor.getCount());

            // The cursor starts before the first row. moveToNext() advances one row per pass and
            // returns false after the last row, so an empty result skips the loop entirely.
            while(_cursor.moveToNext()) {
                DataInfo _item = new DataInfo();
                String _tmpOriginPath;
                // Every text and nullable numeric column follows the same pattern: test isNull
                // first, then read. This way a SQL NULL becomes Java null instead of a default
                // value. Each field reads only its own index, so the order of these blocks does
                // not matter.
                if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                }

                _item.setOriginPath(_tmpOriginPath);
                String _tmpRootPath;
                if (_cursor.isNull(_cursorIndexOfRootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
                }

                _item.setRootPath(_tmpRootPath);
                // originSize, originType, originCount and mediaType are read with no isNull check
                // into primitive getters. A NULL in these columns cannot come back as null here;
                // the caller only ever sees a number.
                _item.setOriginSize(_cursor.getLong(_cursorIndexOfOriginSize));
                _item.setOriginType(_cursor.getInt(_cursorIndexOfOriginType));
                _item.setOriginCount(_cursor.getInt(_cursorIndexOfOriginCount));
                _item.setMediaType(_cursor.getInt(_cursorIndexOfMediaType));
                String _tmpEncryptionName;
                if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
                }

                _item.setEncryptionName(_tmpEncryptionName);
                String _tmpImageMd5;
                if (_cursor.isNull(_cursorIndexOfImageMd5)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = _cursor.getString(_cursorIndexOfImageMd5);
                }

                _item.setImageMd5(_tmpImageMd5);
                String _tmpImageGid;
                if (_cursor.isNull(_cursorIndexOfImageGid)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = _cursor.getString(_cursorIndexOfImageGid);
                }

                _item.setImageGid(_tmpImageGid);
                // imageIsDeleted is read as a plain int, while the neighbouring imageId keeps NULL
                // as null.
                _item.setImageIsDeleted(_cursor.getInt(_cursorIndexOfImageIsDeleted));
                // Integer and Long wrappers are used wherever the column may be NULL. This keeps
                // "no value" distinct from 0; for example, a missing width stays null rather than
                // becoming a zero-pixel width.
                Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }

                _item.setImageId(_tmpImageId);
                String _tmpImageTitle;
                if (_cursor.isNull(_cursorIndexOfImageTitle)) {
                    _tmpImageTitle = null;
                } else {
                    _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
                }

                _item.setImageTitle(_tmpImageTitle);
                String _tmpImageMimeType;
                if (_cursor.isNull(_cursorIndexOfImageMimeType)) {
                    _tmpImageMimeType = null;
                } else {
                    _tmpImageMimeType = _cursor.getString(_cursorIndexOfImageMimeType);
                }

                _item.setImageMimeType(_tmpImageMimeType);
                Long _tmpImageDataTaken;
                if (_cursor.isNull(_cursorIndexOfImageDataTaken)) {
                    _tmpImageDataTaken = null;
                } else {
                    _tmpImageDataTaken = _cursor.getLong(_cursorIndexOfImageDataTaken);
                }

                _item.setImageDataTaken(_tmpImageDataTaken);
                Long _tmpDateAdded;
                if (_cursor.isNull(_cursorIndexOfDateAdded)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                }

                _item.setDateAdded(_tmpDateAdded);
                Long _tmpDateModified;
                if (_cursor.isNull(_cursorIndexOfDateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                }

                _item.setDateModified(_tmpDateModified);
                String _tmpImageData;
                if (_cursor.isNull(_cursorIndexOfImageData)) {
                    _tmpImageData = null;
                } else {
                    _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
                }

                _item.setImageData(_tmpImageData);
                Integer _tmpImageOrientation;
                if (_cursor.isNull(_cursorIndexOfImageOrientation)) {
                    _tmpImageOrientation = null;
                } else {
                    _tmpImageOrientation = _cursor.getInt(_cursorIndexOfImageOrientation);
                }

                _item.setImageOrientation(_tmpImageOrientation);
                String _tmpImageBucketId;
                if (_cursor.isNull(_cursorIndexOfImageBucketId)) {
                    _tmpImageBucketId = null;
                } else {
                    _tmpImageBucketId = _cursor.getString(_cursorIndexOfImageBucketId);
                }

                _item.setImageBucketId(_tmpImageBucketId);
                Long _tmpMutableFileSize;
                if (_cursor.isNull(_cursorIndexOfMutableFileSize)) {
                    _tmpMutableFileSize = null;
                } else {
                    _tmpMutableFileSize = _cursor.getLong(_cursorIndexOfMutableFileSize);
                }

                _item.mutableFileSize = _tmpMutableFileSize;
                Integer _tmpImageWidth;
                if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                    _tmpImageWidth = null;
                } else {
                    _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                }

                _item.setImageWidth(_tmpImageWidth);
                Integer _tmpImageHeight;
                if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                    _tmpImageHeight = null;
                } else {
                    _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                }

                _item.setImageHeight(_tmpImageHeight);
                String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
                }

                _item.setEncryptionPath(_tmpEncryptionPath);
                Long _tmpMutableImageCshotId;
                if (_cursor.isNull(_cursorIndexOfMutableImageCshotId)) {
                    _tmpMutableImageCshotId = null;
                } else {
                    _tmpMutableImageCshotId = _cursor.getLong(_cursorIndexOfMutableImageCshotId);
                }

                _item.setMutableImageCshotId(_tmpMutableImageCshotId);
                Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
                    _tmpVideoDuration = null;
                } else {
                    _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
                }

                _item.setVideoDuration(_tmpVideoDuration);
                String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }

                _item.setDisplayName(_tmpDisplayName);
                String _tmpDisplayNameByPinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNameByPinyin)) {
                    _tmpDisplayNameByPinyin = null;
                } else {
                    _tmpDisplayNameByPinyin = _cursor.getString(_cursorIndexOfDisplayNameByPinyin);
                }

                _item.setDisplayNameByPinyin(_tmpDisplayNameByPinyin);
                String _tmpDisplayNameFirstPinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin)) {
                    _tmpDisplayNameFirstPinyin = null;
                } else {
                    _tmpDisplayNameFirstPinyin = _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin);
                }

                _item.setDisplayNameFirstPinyin(_tmpDisplayNameFirstPinyin);
                Integer _tmpImageTagFlags;
                if (_cursor.isNull(_cursorIndexOfImageTagFlags)) {
                    _tmpImageTagFlags = null;
                } else {
                    _tmpImageTagFlags = _cursor.getInt(_cursorIndexOfImageTagFlags);
                }

                _item.setImageTagFlags(_tmpImageTagFlags);
                String _tmpImageBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfImageBucketDisplayName)) {
                    _tmpImageBucketDisplayName = null;
                } else {
                    _tmpImageBucketDisplayName = _cursor.getString(_cursorIndexOfImageBucketDisplayName);
                }

                _item.setImageBucketDisplayName(_tmpImageBucketDisplayName);
                String _tmpVideoResolution;
                if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
                    _tmpVideoResolution = null;
                } else {
                    _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution);
                }

                _item.setVideoResolution(_tmpVideoResolution);
                String _tmpRelativePath;
                if (_cursor.isNull(_cursorIndexOfRelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
                }

                _item.setRelativePath(_tmpRelativePath);
                String _tmpVolumeName;
                if (_cursor.isNull(_cursorIndexOfVolumeName)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = _cursor.getString(_cursorIndexOfVolumeName);
                }

                _item.setVolumeName(_tmpVolumeName);
                String _tmpFileMd5;
                if (_cursor.isNull(_cursorIndexOfFileMd5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
                }

                _item.setFileMd5(_tmpFileMd5);
                String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }

                _item.setFileId(_tmpFileId);
                String _tmpGlobalId;
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                }

                _item.setGlobalId(_tmpGlobalId);
                String _tmpRouteSn;
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn);
                }

                _item.setRouteSn(_tmpRouteSn);
                String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
                }

                _item.setMetaData(_tmpMetaData);
                // statusDirty and fileDelete are also read straight into primitives with no null
                // check, unlike the boxed sync fields that follow.
                _item.setStatusDirty(_cursor.getInt(_cursorIndexOfStatusDirty));
                _item.setFileDelete(_cursor.getInt(_cursorIndexOfFileDelete));
                Integer _tmpSyncType;
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
                }

                _item.setSyncType(_tmpSyncType);
                Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }

                _item.setSyncStatus(_tmpSyncStatus);
                Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                }

                _item.setErrorCode(_tmpErrorCode);
                // syncDate is read as text, while other time columns such as dateAdded and
                // lastOpenTime are read as Long. The caller receives the stored string without any
                // parsing.
                String _tmpSyncDate;
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
                }

                _item.setSyncDate(_tmpSyncDate);
                Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
                }

                _item.setSyncFailedCount(_tmpSyncFailedCount);
                // lastSyncFailTime is also read as text, unlike the Long-valued time columns.
                String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
                }

                _item.setLastSyncFailTime(_tmpLastSyncFailTime);
                Integer _tmpSyncLevel;
                if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
                }

                _item.setSyncLevel(_tmpSyncLevel);
                Integer _tmpImageType;
                if (_cursor.isNull(_cursorIndexOfImageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                }

                _item.setImageType(_tmpImageType);
                String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }

                _item.setFolderId(_tmpFolderId);
                Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
                }

                _item.setLastOpenTime(_tmpLastOpenTime);
                // recordId keeps NULL as null rather than 0, matching the other boxed identifiers.
                Long _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                }

                _item.setRecordId(_tmpRecordId);
                Integer _tmpFileRecycleStatus;
                if (_cursor.isNull(_cursorIndexOfFileRecycleStatus)) {
                    _tmpFileRecycleStatus = null;
                } else {
                    _tmpFileRecycleStatus = _cursor.getInt(_cursorIndexOfFileRecycleStatus);
                }

                _item.setFileRecycleStatus(_tmpFileRecycleStatus);
                Long _tmpRecycledTime;
                if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
                }

                _item.setRecycledTime(_tmpRecycledTime);
                // The WHERE clause keeps only rows whose localOperatorType is 1 or 2, and a NULL
                // never matches IN, so for this query the null branch is never taken and the value
                // is always 1 or 2. The check stays so this mapping matches the other columns.
                Integer _tmpLocalOperateType;
                if (_cursor.isNull(_cursorIndexOfLocalOperateType)) {
                    _tmpLocalOperateType = null;
                } else {
                    _tmpLocalOperateType = _cursor.getInt(_cursorIndexOfLocalOperateType);
                }

                _item.setLocalOperateType(_tmpLocalOperateType);
                Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
                }

                _item.setPartialEncode(_tmpPartialEncode);
                // fileShareTime is a nullable Long; a row that was never shared yields null here,
                // not 0.
                Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
                }

                _item.setFileShareTime(_tmpFileShareTime);
                String _tmpFileShareName;
                if (_cursor.isNull(_cursorIndexOfFileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
                }

                _item.setFileShareName(_tmpFileShareName);
                String _tmpEditOriginalPath;
                if (_cursor.isNull(_cursorIndexOfEditOriginalPath)) {
                    _tmpEditOriginalPath = null;
                } else {
                    _tmpEditOriginalPath = _cursor.getString(_cursorIndexOfEditOriginalPath);
                }

                _item.setFileEditOriginalPath(_tmpEditOriginalPath);
                // Items are appended in cursor order, one DataInfo per matched row. Duplicate row
                // contents produce separate items.
                _result.add(_item);
            }
        } finally {
            // The finally block runs whether the loop finishes or a read throws. So the cursor is
            // closed and the statement call below still runs on failure. In that case the
            // exception propagates and no list is returned.
            _cursor.close();
            _statement.release();
        }

        // _result is declared outside the try so it can be returned after cleanup. It is only
        // reached when the try completed, so it is always assigned here.
        return _result;
    }

    /*
     * Room DAO over the file and default_folder_table tables, all through __db. queryByTimeRange
     * closes its own cursor before returning; the other query methods return an open cursor that the
     * caller owns and must close.
     */
    /**
     * Returns fully mapped file rows for one original path. Every entity is built before the
     * cursor is closed, so callers never touch the cursor.
     */
    @Override
    public final ArrayList queryByTimeRange(String path, long beginTime, long endTime) {
        // A row matches only when orignal_size equals one of the two bound values exactly.
        // beginTime and endTime are not compared as a range, and media_type must also be 1 or 2.
        final String _sql = "SELECT * FROM  file WHERE orignal_path = ? AND (orignal_size = ? OR orignal_size = ?) AND media_type IN (2, 1) ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null path is bound as NULL. "orignal_path = NULL" is never true in SQL, so a null path
        // always yields an empty list.
        if (path == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, path);
        }
        // Bind indexes are 1-based and follow placeholder order in the SQL: 1 is orignal_path, and
        // 2 and 3 are the two orignal_size values. Reordering the SQL means reordering these
        // binds.
        _argIndex = 2;
        _statement.bindLong(_argIndex, beginTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        final androidx.room.RoomDatabase _db = FileDaoImpl.this.database;
        database.assertNotMainThread();
        final Cursor _cursor = _db.query(_statement);
        try {
          final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
          final int _cursorIndexOfRootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
          final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_size");
          final int _cursorIndexOfOriginalType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
          final int _cursorIndexOfOriginalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_count");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
          final int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
          final int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_md5");
          final int _cursorIndexOfImageGid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_gid");
          final int _cursorIndexOfImageDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_deleted");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
          final int _cursorIndexOfCshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "cshot_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
          final int _cursorIndexOfImageLabelPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
          final int _cursorIndexOfImageLabelPinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin_first");
          final int _cursorIndexOfTagFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagflags");
          final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
          final int _cursorIndexOfVolumeName = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_name");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
          final int _cursorIndexOfRouteSN = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
          final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
          final int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
          final int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
          final int _cursorIndexOfSyncLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "syncLevel");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfFileRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
          final int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledTime");
          final int _cursorIndexOfLocalOperatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "localOperatorType");
          final int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
          final int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
          final int _cursorIndexOfFileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
          final int _cursorIndexOfEncryptionPathOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
          // The list is sized from the row count. No matching rows gives an empty list, never
          // null.
          final ArrayList<DataInfo> _result = new ArrayList<DataInfo>(_cursor.getCount());
          // moveToNext starts from before the first row, so every row, including the first, is
          // mapped once.
          while (_cursor.moveToNext()) {
            final DataInfo _item = new DataInfo();
            final String _tmpOriginalPath;
            // Nullable columns are checked with isNull first, so an SQL NULL stays null in the
            // entity instead of being read as a string or number.
            if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
              _tmpOriginalPath = null;
            } else {
              _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
            }
            _item.setOriginPath(_tmpOriginalPath);
            final String _tmpRootPath;
            if (_cursor.isNull(_cursorIndexOfRootPath)) {
              _tmpRootPath = null;
            } else {
              _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
            }
            _item.setRootPath(_tmpRootPath);
            final long _tmpOriginalSize;
            // orignal_size, original_type, original_count, media_type, image_deleted, dirty and
            // deleted are read into primitives without an isNull check. A NULL in any of them
            // never reaches the entity as null.
            _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
            _item.setOriginSize(_tmpOriginalSize);
            final int _tmpOriginalType;
            _tmpOriginalType = _cursor.getInt(_cursorIndexOfOriginalType);
            _item.setOriginType(_tmpOriginalType);
            final int _tmpOriginalCount;
            _tmpOriginalCount = _cursor.getInt(_cursorIndexOfOriginalCount);
            _item.setOriginCount(_tmpOriginalCount);
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            _item.setMediaType(_tmpMediaType);
            final String _tmpEncryptionName;
            if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
              _tmpEncryptionName = null;
            } else {
              _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
            }
            _item.setEncryptionName(_tmpEncryptionName);
            final String _tmpImageMd5;
            if (_cursor.isNull(_cursorIndexOfImageMd5)) {
              _tmpImageMd5 = null;
            } else {
              _tmpImageMd5 = _cursor.getString(_cursorIndexOfImageMd5);
            }
            _item.setImageMd5(_tmpImageMd5);
            final String _tmpImageGid;
            if (_cursor.isNull(_cursorIndexOfImageGid)) {
              _tmpImageGid = null;
            } else {
              _tmpImageGid = _cursor.getString(_cursorIndexOfImageGid);
            }
            _item.setImageGid(_tmpImageGid);
            final int _tmpImageIsDeleted;
            _tmpImageIsDeleted = _cursor.getInt(_cursorIndexOfImageDeleted);
            _item.setImageIsDeleted(_tmpImageIsDeleted);
            final Integer _tmpImageId;
            // imageId and the other Integer/Long fields are boxed so that a NULL column can stay
            // null. Unboxing them later without a check throws NullPointerException.
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
            }
            _item.setImageId(_tmpImageId);
            final String _tmpImageTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpImageTitle = null;
            } else {
              _tmpImageTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setImageTitle(_tmpImageTitle);
            final String _tmpImageMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpImageMimeType = null;
            } else {
              _tmpImageMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _item.setImageMimeType(_tmpImageMimeType);
            final Long _tmpImageDataTaken;
            if (_cursor.isNull(_cursorIndexOfDatetaken)) {
              _tmpImageDataTaken = null;
            } else {
              _tmpImageDataTaken = _cursor.getLong(_cursorIndexOfDatetaken);
            }
            _item.setImageDataTaken(_tmpImageDataTaken);
            final Long _tmpImageDateAdded;
            if (_cursor.isNull(_cursorIndexOfDateAdded)) {
              _tmpImageDateAdded = null;
            } else {
              _tmpImageDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            }
            _item.setDateAdded(_tmpImageDateAdded);
            final Long _tmpImageDateModified;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmpImageDateModified = null;
            } else {
              _tmpImageDateModified = _cursor.getLong(_cursorIndexOfDateModified);
            }
            _item.setDateModified(_tmpImageDateModified);
            final String _tmpImageData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpImageData = null;
            } else {
              _tmpImageData = _cursor.getString(_cursorIndexOfData);
            }
            _item.setImageData(_tmpImageData);
            final Integer _tmpImageOrientation;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmpImageOrientation = null;
            } else {
              _tmpImageOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _item.setImageOrientation(_tmpImageOrientation);
            final String _tmpImageBucketId;
            if (_cursor.isNull(_cursorIndexOfBucketId)) {
              _tmpImageBucketId = null;
            } else {
              _tmpImageBucketId = _cursor.getString(_cursorIndexOfBucketId);
            }
            _item.setImageBucketId(_tmpImageBucketId);
            final Long _tmpImageSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpImageSize = null;
            } else {
              _tmpImageSize = _cursor.getLong(_cursorIndexOfSize);
            }
            _item.mutableFileSize = _tmpImageSize;
            final Integer _tmpImageWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpImageWidth = null;
            } else {
              _tmpImageWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            _item.setImageWidth(_tmpImageWidth);
            final Integer _tmpImageHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpImageHeight = null;
            } else {
              _tmpImageHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            _item.setImageHeight(_tmpImageHeight);
            final String _tmpImageEncryptionPath;
            if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
              _tmpImageEncryptionPath = null;
            } else {
              _tmpImageEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
            }
            _item.setEncryptionPath(_tmpImageEncryptionPath);
            final Long _tmpImageCshotId;
            if (_cursor.isNull(_cursorIndexOfCshotId)) {
              _tmpImageCshotId = null;
            } else {
              _tmpImageCshotId = _cursor.getLong(_cursorIndexOfCshotId);
            }
            _item.setMutableImageCshotId(_tmpImageCshotId);
            final Long _tmpImageDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpImageDuration = null;
            } else {
              _tmpImageDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            _item.setVideoDuration(_tmpImageDuration);
            final String _tmpImageDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpImageDisplayName = null;
            } else {
              _tmpImageDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item.setDisplayName(_tmpImageDisplayName);
            final String _tmpImageLabelPinyin;
            if (_cursor.isNull(_cursorIndexOfImageLabelPinyin)) {
              _tmpImageLabelPinyin = null;
            } else {
              _tmpImageLabelPinyin = _cursor.getString(_cursorIndexOfImageLabelPinyin);
            }
            _item.setDisplayNameByPinyin(_tmpImageLabelPinyin);
            final String _tmpImageLabelPinyinFirst;
            if (_cursor.isNull(_cursorIndexOfImageLabelPinyinFirst)) {
              _tmpImageLabelPinyinFirst = null;
            } else {
              _tmpImageLabelPinyinFirst = _cursor.getString(_cursorIndexOfImageLabelPinyinFirst);
            }
            _item.setDisplayNameFirstPinyin(_tmpImageLabelPinyinFirst);
            final Integer _tmpImageTagFlags;
            if (_cursor.isNull(_cursorIndexOfTagFlags)) {
              _tmpImageTagFlags = null;
            } else {
              _tmpImageTagFlags = _cursor.getInt(_cursorIndexOfTagFlags);
            }
            _item.setImageTagFlags(_tmpImageTagFlags);
            final String _tmpImageBucketDisplayName;
            if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
              _tmpImageBucketDisplayName = null;
            } else {
              _tmpImageBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
            }
            _item.setImageBucketDisplayName(_tmpImageBucketDisplayName);
            final String _tmpVideoResolution;
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _tmpVideoResolution = null;
            } else {
              _tmpVideoResolution = _cursor.getString(_cursorIndexOfResolution);
            }
            _item.setVideoResolution(_tmpVideoResolution);
            final String _tmpRelativePath;
            if (_cursor.isNull(_cursorIndexOfRelativePath)) {
              _tmpRelativePath = null;
            } else {
              _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
            }
            _item.setRelativePath(_tmpRelativePath);
            final String _tmpVolumeName;
            if (_cursor.isNull(_cursorIndexOfVolumeName)) {
              _tmpVolumeName = null;
            } else {
              _tmpVolumeName = _cursor.getString(_cursorIndexOfVolumeName);
            }
            _item.setVolumeName(_tmpVolumeName);
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMD5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMD5);
            }
            _item.setFileMd5(_tmpFileMd5);
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            _item.setFileId(_tmpFileId);
            final String _tmpGlobalId;
            if (_cursor.isNull(_cursorIndexOfGlobalId)) {
              _tmpGlobalId = null;
            } else {
              _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
            }
            _item.setGlobalId(_tmpGlobalId);
            final String _tmpRouteSn;
            if (_cursor.isNull(_cursorIndexOfRouteSN)) {
              _tmpRouteSn = null;
            } else {
              _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSN);
            }
            _item.setRouteSn(_tmpRouteSn);
            final String _tmpMetaData;
            if (_cursor.isNull(_cursorIndexOfMetaData)) {
              _tmpMetaData = null;
            } else {
              _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            }
            _item.setMetaData(_tmpMetaData);
            final int _tmpFileDirty;
            _tmpFileDirty = _cursor.getInt(_cursorIndexOfDirty);
            _item.setStatusDirty(_tmpFileDirty);
            final int _tmpFileDeleted;
            _tmpFileDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _item.setFileDelete(_tmpFileDeleted);
            final Integer _tmpFileSyncType;
            if (_cursor.isNull(_cursorIndexOfSyncType)) {
              _tmpFileSyncType = null;
            } else {
              _tmpFileSyncType = _cursor.getInt(_cursorIndexOfSyncType);
            }
            _item.setSyncType(_tmpFileSyncType);
            final Integer _tmpFileSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpFileSyncStatus = null;
            } else {
              _tmpFileSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            _item.setSyncStatus(_tmpFileSyncStatus);
            final Integer _tmpFileErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpFileErrorCode = null;
            } else {
              _tmpFileErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            _item.setErrorCode(_tmpFileErrorCode);
            final String _tmpFileSyncDate;
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmpFileSyncDate = null;
            } else {
              _tmpFileSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
            }
            _item.setSyncDate(_tmpFileSyncDate);
            final Integer _tmpFileSyncFailedCount;
            if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
              _tmpFileSyncFailedCount = null;
            } else {
              _tmpFileSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
            }
            _item.setSyncFailedCount(_tmpFileSyncFailedCount);
            final String _tmpFileLastSyncFailTime;
            if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
              _tmpFileLastSyncFailTime = null;
            } else {
              _tmpFileLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
            }
            _item.setLastSyncFailTime(_tmpFileLastSyncFailTime);
            final Integer _tmpFileSyncLevel;
            if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
              _tmpFileSyncLevel = null;
            } else {
              _tmpFileSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
            }
            _item.setSyncLevel(_tmpFileSyncLevel);
            final Integer _tmpFileImageType;
            if (_cursor.isNull(_cursorIndexOfImageType)) {
              _tmpFileImageType = null;
            } else {
              _tmpFileImageType = _cursor.getInt(_cursorIndexOfImageType);
            }
            _item.setImageType(_tmpFileImageType);
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            _item.setFolderId(_tmpFolderId);
            final Long _tmpLastOpenTime;
            if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
              _tmpLastOpenTime = null;
            } else {
              _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
            }
            _item.setLastOpenTime(_tmpLastOpenTime);
            final Long _tmpFileUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpFileUniqueId = null;
            } else {
              _tmpFileUniqueId = _cursor.getLong(_cursorIndexOfUniqueId);
            }
            // The table's _id column fills id. The separate fileId column is read above as a
            // String and is not the same value.
            _item.setRecordId(_tmpFileUniqueId);
            final Integer _tmpFileRecycled;
            if (_cursor.isNull(_cursorIndexOfFileRecycled)) {
              _tmpFileRecycled = null;
            } else {
              _tmpFileRecycled = _cursor.getInt(_cursorIndexOfFileRecycled);
            }
            _item.setFileRecycleStatus(_tmpFileRecycled);
            final Long _tmpRecycledTime;
            if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
              _tmpRecycledTime = null;
            } else {
              _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
            }
            _item.setRecycledTime(_tmpRecycledTime);
            final Integer _tmpFileLocalOperatorType;
            if (_cursor.isNull(_cursorIndexOfLocalOperatorType)) {
              _tmpFileLocalOperatorType = null;
            } else {
              _tmpFileLocalOperatorType = _cursor.getInt(_cursorIndexOfLocalOperatorType);
            }
            _item.setLocalOperateType(_tmpFileLocalOperatorType);
            final Integer _tmpPartialEncode;
            if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
              _tmpPartialEncode = null;
            } else {
              _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
            }
            _item.setPartialEncode(_tmpPartialEncode);
            final Long _tmpFileShareTimeMs;
            if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
              _tmpFileShareTimeMs = null;
            } else {
              _tmpFileShareTimeMs = _cursor.getLong(_cursorIndexOfFileShareTime);
            }
            _item.setFileShareTime(_tmpFileShareTimeMs);
            final String _tmpFileShareName;
            if (_cursor.isNull(_cursorIndexOfFileShareName)) {
              _tmpFileShareName = null;
            } else {
              _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
            }
            _item.setFileShareName(_tmpFileShareName);
            final String _tmpFileEditOriginalPath;
            if (_cursor.isNull(_cursorIndexOfEncryptionPathOriginal)) {
              _tmpFileEditOriginalPath = null;
            } else {
              _tmpFileEditOriginalPath = _cursor.getString(_cursorIndexOfEncryptionPathOriginal);
            }
            _item.setFileEditOriginalPath(_tmpFileEditOriginalPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }

    /**
     * This reads default_folder_table, not file. It returns only rows with dirty >= 1000, deleted
     * = 0 and syncStatus 1000, 1002 or 1003, despite the method name. The cursor is returned open,
     * so the caller owns it and must close it.
     */
    @Override
    public final Cursor queryCursorAll() {
        final String _sql = "SELECT * FROM  default_folder_table WHERE dirty >= 1000 and deleted = 0 and syncStatus in (1000,1002,1003)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final RoomDatabase _db = FileDaoImpl.this.database;
        return _db.query(_statement);
    }

    /**
     * Despite the parameter name, each element is matched against globalId. Elements must be
     * Strings or null, because the cast in the loop is unchecked and any other element type fails
     * with ClassCastException during binding. The returned cursor belongs to the caller.
     */
    @Override
    public final Cursor queryCursorByTypes(List types) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM  file WHERE globalId IN (");
        // An empty list adds no placeholders, so the SQL ends "IN ()". SQLite accepts that and
        // matches no row.
        final int _inputSize = types.size();
        // one "?" placeholder per global id
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // _argCount counts every placeholder. No fixed parameters come before the list, so it
        // equals the list size. For example, 3 ids give 3 placeholders, bound at indexes 1 to 3 in
        // list order.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : (List<String>) types) {
          // A null id is bound as NULL, which IN never matches, so it adds no rows. It still takes
          // its own index so later ids stay aligned with their placeholders.
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        final androidx.room.RoomDatabase _db = FileDaoImpl.this.database;
        return _db.query(_statement);
    }

    /**
     * Rows with deleted = 1 or dirty = 999 are left out. Because "!=" against NULL is not true in
     * SQL, rows where deleted or dirty is NULL are left out as well. The caller must close the
     * returned cursor.
     */
    @Override
    public final Cursor queryAllCursor() {
        final String _sql = "SELECT * FROM  file WHERE deleted != 1  AND dirty != 999 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final RoomDatabase _db = FileDaoImpl.this.database;
        final Cursor _cursor = _db.query(_statement);
        return _cursor;
    }

    /*
     * Serves both FileInfoDao and FileSyncDao over the same database field. It reads from two tables:
     * `file`, whose rows become DataInfo, and `folder_table`, whose rows become FolderDataInfo.
     */
    @Override
    public final Cursor queryCursorByFolder(String globalId) {
        final String sql = "SELECT * FROM  file WHERE globalId = ?";
        final int argCount = 1;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
        // A null id is bound as SQL NULL. Since `globalId = NULL` is never true in SQL, a null
        // argument returns an empty cursor rather than the rows whose globalId is NULL.
        if (globalId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1,globalId);
        }
        return database.query(statement);
    }

    // Clears the dirty flag of the files with the given global ids.
    @Override
    public final int deleteByIds(List globalId) {
        // The bound statement is built outside the try block. If building or binding throws,
        // database.beginTransaction() has not run yet and database.endTransaction() is never reached.
        database.assertNotMainThread();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UPDATE file SET dirty = 0 WHERE globalId IN (");
        // The bind loop below fills indices 1 through globalId.size(), the same count passed here.
        // The two must stay equal, or parameters are left unbound or fall out of range.
        StringUtil.appendPlaceholders(stringBuilder, globalId.size());
        stringBuilder.append(")");
        String string = stringBuilder.toString();
        SupportSQLiteStatement statement = database.compileStatement(string);
        int index = 1;
        // The raw list is read as strings. A non-String element throws ClassCastException while
        // binding, so the update never executes.
        for (String value : (List<String>) globalId) {
            // A null id is bound as NULL, and it never matches inside IN. Duplicate ids each take
            // their own parameter but match the same rows, so the list ["a", "a", "b"] binds 3
            // values and updates the rows for "a" and "b" once each.
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, value);
            }
            index++;
        }
        database.beginTransaction();
        try {
            // The return value is the number of rows changed, not the number of ids given. One id
            // may match several rows, or none.
            int result = statement.executeUpdateDelete();
            // database.setTransactionSuccessful() runs only when the update returns normally. If the update throws, only
            // the finally block runs, and the exception propagates to the caller.
            database.setTransactionSuccessful();
            return result;
        } finally {
            // Runs on every exit from the try block, after database.setTransactionSuccessful() on success and alone on
            // failure.
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList queryAll() {
        // Picks files with no hash recorded: both image_md5 and fileMD5 are NULL, or both are ''.
        // A mixed row, for example image_md5 NULL with fileMD5 '', matches neither branch and is
        // left out. Only media_type 1 and 2 qualify.
        final String sql = "SELECT * FROM  file WHERE ((image_md5 IS NULL AND fileMD5 IS NULL) OR (image_md5 = '' AND fileMD5 = '')) AND media_type IN (2, 1) ";
        final int argCount = 0;
        // No parameters, so nothing is bound.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
        this.database.assertNotMainThread();
        final Cursor cursor = this.database.query(statement);
        try {
            // Every column index is looked up once before the loop, so the per-row reads use plain
            // indices. The strings must match the table's column names exactly as spelled,
            // including "orignal_path" and "orignal_size".
            final int columnIndex = CursorUtil.getColumnIndex(cursor, "orignal_path");
            final int columnIndex1 = CursorUtil.getColumnIndex(cursor, "root_path");
            final int columnIndex2 = CursorUtil.getColumnIndex(cursor, "orignal_size");
            final int columnIndex3 = CursorUtil.getColumnIndex(cursor, "original_type");
            final int columnIndex4 = CursorUtil.getColumnIndex(cursor, "original_count");
            final int columnIndex5 = CursorUtil.getColumnIndex(cursor, "media_type");
            final int columnIndex6 = CursorUtil.getColumnIndex(cursor, "encryption_name");
            final int columnIndex7 = CursorUtil.getColumnIndex(cursor, "image_md5");
            final int columnIndex8 = CursorUtil.getColumnIndex(cursor, "image_gid");
            final int columnIndex9 = CursorUtil.getColumnIndex(cursor, "image_deleted");
            final int columnIndex10 = CursorUtil.getColumnIndex(cursor, "image_id");
            final int columnIndex11 = CursorUtil.getColumnIndex(cursor, "title");
            final int columnIndex12 = CursorUtil.getColumnIndex(cursor, "mime_type");
            final int columnIndex13 = CursorUtil.getColumnIndex(cursor, "datetaken");
            final int columnIndex14 = CursorUtil.getColumnIndex(cursor, "date_added");
            final int columnIndex15 = CursorUtil.getColumnIndex(cursor, "date_modified");
            final int columnIndex16 = CursorUtil.getColumnIndex(cursor, "_data");
            final int columnIndex17 = CursorUtil.getColumnIndex(cursor, "orientation");
            final int columnIndex18 = CursorUtil.getColumnIndex(cursor, "bucket_id");
            final int columnIndex19 = CursorUtil.getColumnIndex(cursor, "_size");
            final int columnIndex20 = CursorUtil.getColumnIndex(cursor, "width");
            final int columnIndex21 = CursorUtil.getColumnIndex(cursor, "height");
            final int columnIndex22 = CursorUtil.getColumnIndex(cursor, "encryption_path");
            final int columnIndex23 = CursorUtil.getColumnIndex(cursor, "cshot_id");
            final int columnIndex24 = CursorUtil.getColumnIndex(cursor, "duration");
            final int columnIndex25 = CursorUtil.getColumnIndex(cursor, "_display_name");
            final int columnIndex26 = CursorUtil.getColumnIndex(cursor, "_display_name_pinyin");
            final int columnIndex27 = CursorUtil.getColumnIndex(cursor, "_display_name_pinyin_first");
            final int columnIndex28 = CursorUtil.getColumnIndex(cursor, "tagflags");
            final int columnIndex29 = CursorUtil.getColumnIndex(cursor, "bucket_display_name");
            final int columnIndex30 = CursorUtil.getColumnIndex(cursor, "resolution");
            final int columnIndex31 = CursorUtil.getColumnIndex(cursor, "relative_path");
            final int columnIndex32 = CursorUtil.getColumnIndex(cursor, "volume_name");
            final int columnIndex33 = CursorUtil.getColumnIndex(cursor, "fileMD5");
            final int columnIndex34 = CursorUtil.getColumnIndex(cursor, "fileId");
            final int columnIndex35 = CursorUtil.getColumnIndex(cursor, "globalId");
            final int columnIndex36 = CursorUtil.getColumnIndex(cursor, "routeSN");
            final int columnIndex37 = CursorUtil.getColumnIndex(cursor, "metaData");
            final int columnIndex38 = CursorUtil.getColumnIndex(cursor, "dirty");
            final int columnIndex39 = CursorUtil.getColumnIndex(cursor, "deleted");
            final int columnIndex40 = CursorUtil.getColumnIndex(cursor, "syncType");
            final int columnIndex41 = CursorUtil.getColumnIndex(cursor, "syncStatus");
            final int columnIndex42 = CursorUtil.getColumnIndex(cursor, "errorCode");
            final int columnIndex43 = CursorUtil.getColumnIndex(cursor, "syncDate");
            final int columnIndex44 = CursorUtil.getColumnIndex(cursor, "syncFailedCount");
            final int columnIndex45 = CursorUtil.getColumnIndex(cursor, "lastSyncFailTime");
            final int columnIndex46 = CursorUtil.getColumnIndex(cursor, "syncLevel");
            final int columnIndex47 = CursorUtil.getColumnIndex(cursor, "image_type");
            final int columnIndex48 = CursorUtil.getColumnIndex(cursor, "folder_id");
            final int columnIndex49 = CursorUtil.getColumnIndex(cursor, "last_open_time");
            final int columnIndex50 = CursorUtil.getColumnIndex(cursor, "_id");
            final int columnIndex51 = CursorUtil.getColumnIndex(cursor, "fileRecycled");
            final int columnIndex52 = CursorUtil.getColumnIndex(cursor, "recycledTime");
            final int columnIndex53 = CursorUtil.getColumnIndex(cursor, "localOperatorType");
            final int columnIndex54 = CursorUtil.getColumnIndex(cursor, "partial_encode");
            final int columnIndex55 = CursorUtil.getColumnIndex(cursor, "file_share_time");
            final int columnIndex56 = CursorUtil.getColumnIndex(cursor, "file_share_name");
            final int columnIndex57 = CursorUtil.getColumnIndex(cursor, "encryption_path_original_edit");
            // Pre-sized to the row count. A query with no matches returns an empty list, never
            // null.
            final ArrayList _tmpResult = new ArrayList(cursor.getCount());
            // There is no ORDER BY, so the list follows whatever row order SQLite produces.
            // Callers must not depend on it.
            while (cursor.moveToNext()) {
                final DataInfo _item = new DataInfo();
                // Each nullable column is tested with isNull first, so SQL NULL becomes a Java
                // null instead of a default value.
                if (cursor.isNull(columnIndex)) {
                    _item.setOriginPath(null);
                } else {
                    _item.setOriginPath(cursor.getString(columnIndex));
                }
                if (cursor.isNull(columnIndex1)) {
                    _item.setRootPath(null);
                } else {
                    _item.setRootPath(cursor.getString(columnIndex1));
                }
                // These four columns are read without an isNull check, so the fields always get a
                // value and never hold null.
                _item.setOriginSize(cursor.getLong(columnIndex2));
                _item.setOriginType(cursor.getInt(columnIndex3));
                _item.setOriginCount(cursor.getInt(columnIndex4));
                _item.setMediaType(cursor.getInt(columnIndex5));
                if (cursor.isNull(columnIndex6)) {
                    _item.setEncryptionName(null);
                } else {
                    _item.setEncryptionName(cursor.getString(columnIndex6));
                }
                if (cursor.isNull(columnIndex7)) {
                    _item.setImageMd5(null);
                } else {
                    _item.setImageMd5(cursor.getString(columnIndex7));
                }
                if (cursor.isNull(columnIndex8)) {
                    _item.setImageGid(null);
                } else {
                    _item.setImageGid(cursor.getString(columnIndex8));
                }
                // Read without a null check, like originalSize above.
                _item.setImageIsDeleted(cursor.getInt(columnIndex9));
                if (cursor.isNull(columnIndex10)) {
                    _item.setImageId(null);
                } else {
                    _item.setImageId(cursor.getInt(columnIndex10));
                }
                if (cursor.isNull(columnIndex11)) {
                    _item.setImageTitle(null);
                } else {
                    _item.setImageTitle(cursor.getString(columnIndex11));
                }
                if (cursor.isNull(columnIndex12)) {
                    _item.setImageMimeType(null);
                } else {
                    _item.setImageMimeType(cursor.getString(columnIndex12));
                }
                if (cursor.isNull(columnIndex13)) {
                    _item.setImageDataTaken(null);
                } else {
                    _item.setImageDataTaken(cursor.getLong(columnIndex13));
                }
                if (cursor.isNull(columnIndex14)) {
                    _item.setDateAdded(null);
                } else {
                    _item.setDateAdded(cursor.getLong(columnIndex14));
                }
                if (cursor.isNull(columnIndex15)) {
                    _item.setDateModified(null);
                } else {
                    _item.setDateModified(cursor.getLong(columnIndex15));
                }
                if (cursor.isNull(columnIndex16)) {
                    _item.setImageData(null);
                } else {
                    _item.setImageData(cursor.getString(columnIndex16));
                }
                if (cursor.isNull(columnIndex17)) {
                    _item.setImageOrientation(null);
                } else {
                    _item.setImageOrientation(cursor.getInt(columnIndex17));
                }
                if (cursor.isNull(columnIndex18)) {
                    _item.setImageBucketId(null);
                } else {
                    _item.setImageBucketId(cursor.getString(columnIndex18));
                }
                if (cursor.isNull(columnIndex19)) {
                    _item.mutableFileSize = null;
                } else {
                    _item.mutableFileSize = cursor.getLong(columnIndex19);
                }
                if (cursor.isNull(columnIndex20)) {
                    _item.setImageWidth(null);
                } else {
                    _item.setImageWidth(cursor.getInt(columnIndex20));
                }
                if (cursor.isNull(columnIndex21)) {
                    _item.setImageHeight(null);
                } else {
                    _item.setImageHeight(cursor.getInt(columnIndex21));
                }
                if (cursor.isNull(columnIndex22)) {
                    _item.setEncryptionPath(null);
                } else {
                    _item.setEncryptionPath(cursor.getString(columnIndex22));
                }
                if (cursor.isNull(columnIndex23)) {
                    _item.setMutableImageCshotId(null);
                } else {
                    _item.setMutableImageCshotId(cursor.getLong(columnIndex23));
                }
                if (cursor.isNull(columnIndex24)) {
                    _item.setVideoDuration(null);
                } else {
                    _item.setVideoDuration(cursor.getLong(columnIndex24));
                }
                if (cursor.isNull(columnIndex25)) {
                    _item.setDisplayName(null);
                } else {
                    _item.setDisplayName(cursor.getString(columnIndex25));
                }
                if (cursor.isNull(columnIndex26)) {
                    _item.setDisplayNameByPinyin(null);
                } else {
                    _item.setDisplayNameByPinyin(cursor.getString(columnIndex26));
                }
                if (cursor.isNull(columnIndex27)) {
                    _item.setDisplayNameFirstPinyin(null);
                } else {
                    _item.setDisplayNameFirstPinyin(cursor.getString(columnIndex27));
                }
                if (cursor.isNull(columnIndex28)) {
                    _item.setImageTagFlags(null);
                } else {
                    _item.setImageTagFlags(cursor.getInt(columnIndex28));
                }
                if (cursor.isNull(columnIndex29)) {
                    _item.setImageBucketDisplayName(null);
                } else {
                    _item.setImageBucketDisplayName(cursor.getString(columnIndex29));
                }
                if (cursor.isNull(columnIndex30)) {
                    _item.setVideoResolution(null);
                } else {
                    _item.setVideoResolution(cursor.getString(columnIndex30));
                }
                if (cursor.isNull(columnIndex31)) {
                    _item.setRelativePath(null);
                } else {
                    _item.setRelativePath(cursor.getString(columnIndex31));
                }
                if (cursor.isNull(columnIndex32)) {
                    _item.setVolumeName(null);
                } else {
                    _item.setVolumeName(cursor.getString(columnIndex32));
                }
                if (cursor.isNull(columnIndex33)) {
                    _item.setFileMd5(null);
                } else {
                    _item.setFileMd5(cursor.getString(columnIndex33));
                }
                if (cursor.isNull(columnIndex34)) {
                    _item.setFileId(null);
                } else {
                    _item.setFileId(cursor.getString(columnIndex34));
                }
                if (cursor.isNull(columnIndex35)) {
                    _item.setGlobalId(null);
                } else {
                    _item.setGlobalId(cursor.getString(columnIndex35));
                }
                if (cursor.isNull(columnIndex36)) {
                    _item.setRouteSn(null);
                } else {
                    _item.setRouteSn(cursor.getString(columnIndex36));
                }
                if (cursor.isNull(columnIndex37)) {
                    _item.setMetaData(null);
                } else {
                    _item.setMetaData(cursor.getString(columnIndex37));
                }
                // dirty and deleted are read without a null check, so both fields always get a
                // value.
                _item.setStatusDirty(cursor.getInt(columnIndex38));
                _item.setFileDelete(cursor.getInt(columnIndex39));
                if (cursor.isNull(columnIndex40)) {
                    _item.setSyncType(null);
                } else {
                    _item.setSyncType(cursor.getInt(columnIndex40));
                }
                if (cursor.isNull(columnIndex41)) {
                    _item.setSyncStatus(null);
                } else {
                    _item.setSyncStatus(cursor.getInt(columnIndex41));
                }
                if (cursor.isNull(columnIndex42)) {
                    _item.setErrorCode(null);
                } else {
                    _item.setErrorCode(cursor.getInt(columnIndex42));
                }
                if (cursor.isNull(columnIndex43)) {
                    _item.setSyncDate(null);
                } else {
                    _item.setSyncDate(cursor.getString(columnIndex43));
                }
                if (cursor.isNull(columnIndex44)) {
                    _item.setSyncFailedCount(null);
                } else {
                    _item.setSyncFailedCount(cursor.getInt(columnIndex44));
                }
                if (cursor.isNull(columnIndex45)) {
                    _item.setLastSyncFailTime(null);
                } else {
                    _item.setLastSyncFailTime(cursor.getString(columnIndex45));
                }
                if (cursor.isNull(columnIndex46)) {
                    _item.setSyncLevel(null);
                } else {
                    _item.setSyncLevel(cursor.getInt(columnIndex46));
                }
                if (cursor.isNull(columnIndex47)) {
                    _item.setImageType(null);
                } else {
                    _item.setImageType(cursor.getInt(columnIndex47));
                }
                if (cursor.isNull(columnIndex48)) {
                    _item.setFolderId(null);
                } else {
                    _item.setFolderId(cursor.getString(columnIndex48));
                }
                if (cursor.isNull(columnIndex49)) {
                    _item.setLastOpenTime(null);
                } else {
                    _item.setLastOpenTime(cursor.getLong(columnIndex49));
                }
                if (cursor.isNull(columnIndex50)) {
                    _item.setRecordId(null);
                } else {
                    // The file `_id` is read as a long here. The folder `_id` in queryAllDirs is
                    // read as a string.
                    _item.setRecordId(cursor.getLong(columnIndex50));
                }
                if (cursor.isNull(columnIndex51)) {
                    _item.setFileRecycleStatus(null);
                } else {
                    _item.setFileRecycleStatus(cursor.getInt(columnIndex51));
                }
                if (cursor.isNull(columnIndex52)) {
                    _item.setRecycledTime(null);
                } else {
                    _item.setRecycledTime(cursor.getLong(columnIndex52));
                }
                if (cursor.isNull(columnIndex53)) {
                    _item.setLocalOperateType(null);
                } else {
                    _item.setLocalOperateType(cursor.getInt(columnIndex53));
                }
                if (cursor.isNull(columnIndex54)) {
                    _item.setPartialEncode(null);
                } else {
                    _item.setPartialEncode(cursor.getInt(columnIndex54));
                }
                if (cursor.isNull(columnIndex55)) {
                    _item.setFileShareTime(null);
                } else {
                    _item.setFileShareTime(cursor.getLong(columnIndex55));
                }
                if (cursor.isNull(columnIndex56)) {
                    _item.setFileShareName(null);
                } else {
                    _item.setFileShareName(cursor.getString(columnIndex56));
                }
                if (cursor.isNull(columnIndex57)) {
                    _item.setFileEditOriginalPath(null);
                } else {
                    _item.setFileEditOriginalPath(cursor.getString(columnIndex57));
                }
                _tmpResult.add(_item);
            }
            // Returning from inside the try still runs the finally block, so the cursor is closed
            // before the caller gets the list.
            return _tmpResult;
        } finally {
            // The cursor is closed and then statement.release() runs, on normal return and when a read
            // throws alike.
            cursor.close();
            statement.release();
        }
    }



    @Override
    public final ArrayList queryAllDirs() {
        // Matches only folders whose dirty is exactly 1002 and deleted is exactly 1. Any other
        // value of either column is excluded.
        final String sql = "SELECT * FROM  folder_table WHERE dirty = 1002 and deleted = 1";
        final int argCount = 0;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
        // Follows the same call order as queryAll: database.assertNotMainThread(), then the query, then reads inside
        // try with cleanup in finally.
        this.database.assertNotMainThread();
        final Cursor cursor = this.database.query(statement);
        try {
            // Column indices are resolved once before the loop. The names must match
            // folder_table's columns exactly.
            final int columnIndex = CursorUtil.getColumnIndex(cursor, "_id");
            final int columnIndex1 = CursorUtil.getColumnIndex(cursor, "folder_name");
            final int columnIndex2 = CursorUtil.getColumnIndex(cursor, "folder_name_pinyin");
            final int columnIndex3 = CursorUtil.getColumnIndex(cursor, "folder_name_pinyin_first");
            final int columnIndex4 = CursorUtil.getColumnIndex(cursor, "create_from");
            final int columnIndex5 = CursorUtil.getColumnIndex(cursor, "create_time");
            final int columnIndex6 = CursorUtil.getColumnIndex(cursor, "modify_time");
            final int columnIndex7 = CursorUtil.getColumnIndex(cursor, "folder_type");
            final int columnIndex8 = CursorUtil.getColumnIndex(cursor, "folder_path");
            final int columnIndex9 = CursorUtil.getColumnIndex(cursor, "globalId");
            final int columnIndex10 = CursorUtil.getColumnIndex(cursor, "routeSN");
            final int columnIndex11 = CursorUtil.getColumnIndex(cursor, "metaData");
            final int columnIndex12 = CursorUtil.getColumnIndex(cursor, "dirty");
            final int columnIndex13 = CursorUtil.getColumnIndex(cursor, "deleted");
            final int columnIndex14 = CursorUtil.getColumnIndex(cursor, "syncType");
            final int columnIndex15 = CursorUtil.getColumnIndex(cursor, "syncStatus");
            final int columnIndex16 = CursorUtil.getColumnIndex(cursor, "errorCode");
            final int columnIndex17 = CursorUtil.getColumnIndex(cursor, "syncDate");
            final int columnIndex18 = CursorUtil.getColumnIndex(cursor, "syncFailedCount");
            final int columnIndex19 = CursorUtil.getColumnIndex(cursor, "lastSyncFailTime");
            final int columnIndex20 = CursorUtil.getColumnIndex(cursor, "syncVersion");
            final int columnIndex21 = CursorUtil.getColumnIndex(cursor, "folderCoverPath");
            // Pre-sized to the row count. No matching folders yields an empty list, never null.
            final ArrayList _tmpResult = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final FolderDataInfo _item = new FolderDataInfo();
                if (cursor.isNull(columnIndex)) {
                    // Some fields are filled through setters and others by direct assignment. A
                    // NULL column is passed through as null either way.
                    _item.setId(null);
                } else {
                    _item.setId(cursor.getString(columnIndex));
                }
                if (cursor.isNull(columnIndex1)) {
                    _item.setFolderName(null);
                } else {
                    _item.setFolderName(cursor.getString(columnIndex1));
                }
                if (cursor.isNull(columnIndex2)) {
                    _item.setFolderNamePinyin(null);
                } else {
                    _item.setFolderNamePinyin(cursor.getString(columnIndex2));
                }
                if (cursor.isNull(columnIndex3)) {
                    _item.setFolderNameFirstPinyin(null);
                } else {
                    _item.setFolderNameFirstPinyin(cursor.getString(columnIndex3));
                }
                if (cursor.isNull(columnIndex4)) {
                    _item.setCreateFrom(null);
                } else {
                    _item.setCreateFrom(cursor.getString(columnIndex4));
                }
                // createTime, modifyTime and folderType are read without an isNull check, so they
                // always receive a value.
                _item.setCreateTime(cursor.getLong(columnIndex5));
                _item.setModifyTime(cursor.getLong(columnIndex6));
                _item.setFolderType(cursor.getInt(columnIndex7));
                if (cursor.isNull(columnIndex8)) {
                    _item.setFolderPath(null);
                } else {
                    _item.setFolderPath(cursor.getString(columnIndex8));
                }
                if (cursor.isNull(columnIndex9)) {
                    _item.setGlobalId(null);
                } else {
                    _item.setGlobalId(cursor.getString(columnIndex9));
                }
                if (cursor.isNull(columnIndex10)) {
                    _item.setRouteSn(null);
                } else {
                    _item.setRouteSn(cursor.getString(columnIndex10));
                }
                if (cursor.isNull(columnIndex11)) {
                    _item.setMetaData(null);
                } else {
                    _item.setMetaData(cursor.getString(columnIndex11));
                }
                // dirty and deleted are read without a null check. Given the WHERE clause, every
                // row read here has dirty = 1002 and deleted = 1.
                _item.setStatusDirty(cursor.getInt(columnIndex12));
                _item.setFileDelete(cursor.getInt(columnIndex13));
                if (cursor.isNull(columnIndex14)) {
                    _item.setSyncType(null);
                } else {
                    _item.setSyncType(cursor.getInt(columnIndex14));
                }
                if (cursor.isNull(columnIndex15)) {
                    _item.setSyncStatus(null);
                } else {
                    _item.setSyncStatus(cursor.getInt(columnIndex15));
                }
                if (cursor.isNull(columnIndex16)) {
                    _item.setErrorCode(null);
                } else {
                    _item.setErrorCode(cursor.getInt(columnIndex16));
                }
                if (cursor.isNull(columnIndex17)) {
                    _item.setSyncDate(null);
                } else {
                    _item.setSyncDate(cursor.getString(columnIndex17));
                }
                if (cursor.isNull(columnIndex18)) {
                    _item.setSyncFailedCount(null);
                } else {
                    _item.setSyncFailedCount(cursor.getInt(columnIndex18));
                }
                if (cursor.isNull(columnIndex19)) {
                    _item.setLastSyncFailTime(null);
                } else {
                    _item.setLastSyncFailTime(cursor.getString(columnIndex19));
                }
                if (cursor.isNull(columnIndex20)) {
                    _item.setSyncVersion(null);
                } else {
                    // syncVersion is read as a long, while syncDate and lastSyncFailTime are read
                    // as strings.
                    _item.setSyncVersion(cursor.getLong(columnIndex20));
                }
                if (cursor.isNull(columnIndex21)) {
                    _item.setFolderCoverPath(null);
                } else {
                    _item.setFolderCoverPath(cursor.getString(columnIndex21));
                }
                _tmpResult.add(_item);
            }
            // As in queryAll, the finally block closes the cursor and runs statement.release() before
            // the list reaches the caller.
            return _tmpResult;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /*
     * Room-style data access for the file table, serving both FileInfoDao and PrivacyDataQuery from
     * the same database handle.
     */
    /**
     * Returns the rows whose encryption_path equals the argument. The cursor is handed back open
     * and is never closed here, so the caller owns it and must close it.
     */
    @Override
    public Cursor queryCursorByName(String encryptionPath) {
        // The SQL has exactly one placeholder, which is why both branches below bind at index 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE encryption_path = ?", 1);
        // A null path takes its own branch instead of being passed to the string binder.
        if (encryptionPath == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, encryptionPath);
        }
        // The cursor is returned before anything is read from it, so rows are fetched only as the
        // caller moves through it.
        return database.query(_statement);
    }

    /**
     * Despite the name, the SQL has no WHERE clause, so every row of the file table comes back as
     * a FileRecord, folder or not. An empty table yields an empty list, never null.
     */
    @Override
    public ArrayList queryAllFolders() {
        String sql = "SELECT * FROM  file";
        // The query has no placeholders, so nothing is bound before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotMainThread();
        Cursor _cursor = database.query(_statement);
        try {
            // Every column position is worked out once here, before the loop, so each row below
            // only does indexed reads. The names must match the table columns exactly as spelled,
            // including orignal_path and orignal_size.
            final int _cursorOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_path");
            final int _cursorRootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "root_path");
            final int _cursorOriginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "orignal_size");
            final int _cursorOriginType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_type");
            final int _cursorOriginCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_count");
            final int _cursorMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorEncryptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_name");
            final int _cursorImageMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_md5");
            final int _cursorImageGid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_gid");
            final int _cursorImageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_deleted");
            final int _cursorImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            final int _cursorImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorImageMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorImageDataTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorImageDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorImageDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorImageOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorImageBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorMutableFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorEncryptionPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path");
            final int _cursorMutableImageCshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "cshot_id");
            final int _cursorVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorDisplayNameByPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin");
            final int _cursorDisplayNameFirstPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name_pinyin_first");
            final int _cursorImageTagFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagflags");
            final int _cursorImageBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorVideoResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
            final int _cursorVolumeName = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_name");
            // These column names are camelCase, unlike the snake_case names above. Each lookup
            // string has to follow the schema's spelling, not the Java field name.
            final int _cursorFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
            final int _cursorRouteSn = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSN");
            final int _cursorMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            final int _cursorStatusDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorFileDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
            final int _cursorSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            final int _cursorSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorSyncFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCount");
            final int _cursorLastSyncFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailTime");
            final int _cursorSyncLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "syncLevel");
            final int _cursorImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            final int _cursorFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorLastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_open_time");
            // The row id column is _id, and it is read into the recordId field.
            final int _cursorRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorFileRecycleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileRecycled");
            final int _cursorRecycledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledTime");
            final int _cursorLocalOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "localOperatorType");
            final int _cursorPartialEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_encode");
            final int _cursorFileShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_time");
            final int _cursorFileShareName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_share_name");
            final int _cursorFileEditOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_path_original_edit");
            // The list is sized to the row count up front, so adding every row never grows it.
            ArrayList _result = new ArrayList(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances and checks for
            // the end. With zero rows the loop body never runs.
            while(_cursor.moveToNext()) {
                final DataInfo _item_1;
                _item_1 = new DataInfo();
                final String _tmpOriginPath;
                // Nullable text columns are checked with isNull first, so a NULL in the database
                // becomes a null field rather than whatever getString would return for it.
                if (_cursor.isNull(_cursorOriginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorOriginPath);
                }
                _item_1.setOriginPath(_tmpOriginPath);
                final String _tmpRootPath;
                if (_cursor.isNull(_cursorRootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorRootPath);
                }
                _item_1.setRootPath(_tmpRootPath);
                // original_size, original_type, original_count and media_type feed primitive
                // fields and are read without an isNull check. A NULL stored in one of these
                // columns cannot come back as null here.
                final long _tmpOriginSize;
                _tmpOriginSize = _cursor.getLong(_cursorOriginSize);
                _item_1.setOriginSize(_tmpOriginSize);
                final int _tmpOriginType;
                _tmpOriginType = _cursor.getInt(_cursorOriginType);
                _item_1.setOriginType(_tmpOriginType);
                final int _tmpOriginCount;
                _tmpOriginCount = _cursor.getInt(_cursorOriginCount);
                _item_1.setOriginCount(_tmpOriginCount);
                final int _tmpMediaType;
                _tmpMediaType = _cursor.getInt(_cursorMediaType);
                _item_1.setMediaType(_tmpMediaType);
                final String _tmpEncryptionName;
                if (_cursor.isNull(_cursorEncryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorEncryptionName);
                }
                _item_1.setEncryptionName(_tmpEncryptionName);
                final String _tmpImageMd5;
                if (_cursor.isNull(_cursorImageMd5)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = _cursor.getString(_cursorImageMd5);
                }
                _item_1.setImageMd5(_tmpImageMd5);
                final String _tmpImageGid;
                if (_cursor.isNull(_cursorImageGid)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = _cursor.getString(_cursorImageGid);
                }
                _item_1.setImageGid(_tmpImageGid);
                // image_deleted is also read straight into a primitive int, with no null check.
                final int _tmpImageIsDeleted;
                _tmpImageIsDeleted = _cursor.getInt(_cursorImageIsDeleted);
                _item_1.setImageIsDeleted(_tmpImageIsDeleted);
                // Nullable numeric columns go into wrapper types so a missing value stays distinct
                // from zero. For example, a NULL image_id gives imageId == null, whereas reading
                // it as a primitive would make it indistinguishable from an id of 0.
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorImageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getInt(_cursorImageId);
                }
                _item_1.setImageId(_tmpImageId);
                final String _tmpImageTitle;
                if (_cursor.isNull(_cursorImageTitle)) {
                    _tmpImageTitle = null;
                } else {
                    _tmpImageTitle = _cursor.getString(_cursorImageTitle);
                }
                _item_1.setImageTitle(_tmpImageTitle);
                final String _tmpImageMimeType;
                if (_cursor.isNull(_cursorImageMimeType)) {
                    _tmpImageMimeType = null;
                } else {
                    _tmpImageMimeType = _cursor.getString(_cursorImageMimeType);
                }
                _item_1.setImageMimeType(_tmpImageMimeType);
                // The datetaken column is stored in the imageDataTaken field. The column and field
                // names differ, so keep both in step when renaming either one.
                final Long _tmpImageDataTaken;
                if (_cursor.isNull(_cursorImageDataTaken)) {
                    _tmpImageDataTaken = null;
                } else {
                    _tmpImageDataTaken = _cursor.getLong(_cursorImageDataTaken);
                }
                _item_1.setImageDataTaken(_tmpImageDataTaken);
                final Long _tmpDateAdded;
                if (_cursor.isNull(_cursorImageDateAdded)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = _cursor.getLong(_cursorImageDateAdded);
                }
                _item_1.setDateAdded(_tmpDateAdded);
                final Long _tmpDateModified;
                if (_cursor.isNull(_cursorImageDateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorImageDateModified);
                }
                _item_1.setDateModified(_tmpDateModified);
                final String _tmpImageData;
                if (_cursor.isNull(_cursorImageData)) {
                    _tmpImageData = null;
                } else {
                    _tmpImageData = _cursor.getString(_cursorImageData);
                }
                _item_1.setImageData(_tmpImageData);
                final Integer _tmpImageOrientation;
                if (_cursor.isNull(_cursorImageOrientation)) {
                    _tmpImageOrientation = null;
                } else {
                    _tmpImageOrientation = _cursor.getInt(_cursorImageOrientation);
                }
                _item_1.setImageOrientation(_tmpImageOrientation);
                final String _tmpImageBucketId;
                if (_cursor.isNull(_cursorImageBucketId)) {
                    _tmpImageBucketId = null;
                } else {
                    _tmpImageBucketId = _cursor.getString(_cursorImageBucketId);
                }
                _item_1.setImageBucketId(_tmpImageBucketId);
                // The _size column fills mutableFileSize as a nullable Long, so a row without a
                // size keeps null instead of 0.
                final Long _tmpMutableFileSize;
                if (_cursor.isNull(_cursorMutableFileSize)) {
                    _tmpMutableFileSize = null;
                } else {
                    _tmpMutableFileSize = _cursor.getLong(_cursorMutableFileSize);
                }
                _item_1.mutableFileSize = _tmpMutableFileSize;
                final Integer _tmpImageWidth;
                if (_cursor.isNull(_cursorImageWidth)) {
                    _tmpImageWidth = null;
                } else {
                    _tmpImageWidth = _cursor.getInt(_cursorImageWidth);
                }
                _item_1.setImageWidth(_tmpImageWidth);
                final Integer _tmpImageHeight;
                if (_cursor.isNull(_cursorImageHeight)) {
                    _tmpImageHeight = null;
                } else {
                    _tmpImageHeight = _cursor.getInt(_cursorImageHeight);
                }
                _item_1.setImageHeight(_tmpImageHeight);
                final String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorEncryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorEncryptionPath);
                }
                _item_1.setEncryptionPath(_tmpEncryptionPath);
                // cshot_id is read as a Long, unlike the other id-like columns such as folder_id
                // and fileId, which are read as text.
                final Long _tmpMutableImageCshotId;
                if (_cursor.isNull(_cursorMutableImageCshotId)) {
                    _tmpMutableImageCshotId = null;
                } else {
                    _tmpMutableImageCshotId = _cursor.getLong(_cursorMutableImageCshotId);
                }
                _item_1.setMutableImageCshotId(_tmpMutableImageCshotId);
                final Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorVideoDuration)) {
                    _tmpVideoDuration = null;
                } else {
                    _tmpVideoDuration = _cursor.getLong(_cursorVideoDuration);
                }
                _item_1.setVideoDuration(_tmpVideoDuration);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorDisplayName);
                }
                _item_1.setDisplayName(_tmpDisplayName);
                final String _tmpDisplayNameByPinyin;
                if (_cursor.isNull(_cursorDisplayNameByPinyin)) {
                    _tmpDisplayNameByPinyin = null;
                } else {
                    _tmpDisplayNameByPinyin = _cursor.getString(_cursorDisplayNameByPinyin);
                }
                _item_1.setDisplayNameByPinyin(_tmpDisplayNameByPinyin);
                final String _tmpDisplayNameFirstPinyin;
                if (_cursor.isNull(_cursorDisplayNameFirstPinyin)) {
                    _tmpDisplayNameFirstPinyin = null;
                } else {
                    _tmpDisplayNameFirstPinyin = _cursor.getString(_cursorDisplayNameFirstPinyin);
                }
                _item_1.setDisplayNameFirstPinyin(_tmpDisplayNameFirstPinyin);
                final Integer _tmpImageTagFlags;
                if (_cursor.isNull(_cursorImageTagFlags)) {
                    _tmpImageTagFlags = null;
                } else {
                    _tmpImageTagFlags = _cursor.getInt(_cursorImageTagFlags);
                }
                _item_1.setImageTagFlags(_tmpImageTagFlags);
                final String _tmpImageBucketDisplayName;
                if (_cursor.isNull(_cursorImageBucketDisplayName)) {
                    _tmpImageBucketDisplayName = null;
                } else {
                    _tmpImageBucketDisplayName = _cursor.getString(_cursorImageBucketDisplayName);
                }
                _item_1.setImageBucketDisplayName(_tmpImageBucketDisplayName);
                final String _tmpVideoResolution;
                if (_cursor.isNull(_cursorVideoResolution)) {
                    _tmpVideoResolution = null;
                } else {
                    _tmpVideoResolution = _cursor.getString(_cursorVideoResolution);
                }
                _item_1.setVideoResolution(_tmpVideoResolution);
                final String _tmpRelativePath;
                if (_cursor.isNull(_cursorRelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _cursor.getString(_cursorRelativePath);
                }
                _item_1.setRelativePath(_tmpRelativePath);
                final String _tmpVolumeName;
                if (_cursor.isNull(_cursorVolumeName)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = _cursor.getString(_cursorVolumeName);
                }
                _item_1.setVolumeName(_tmpVolumeName);
                final String _tmpFileMd5;
                if (_cursor.isNull(_cursorFileMd5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorFileMd5);
                }
                _item_1.setFileMd5(_tmpFileMd5);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorFileId);
                }
                _item_1.setFileId(_tmpFileId);
                final String _tmpGlobalId;
                if (_cursor.isNull(_cursorGlobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorGlobalId);
                }
                _item_1.setGlobalId(_tmpGlobalId);
                final String _tmpRouteSn;
                if (_cursor.isNull(_cursorRouteSn)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorRouteSn);
                }
                _item_1.setRouteSn(_tmpRouteSn);
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorMetaData);
                }
                _item_1.setMetaData(_tmpMetaData);
                // dirty and deleted are read into primitive ints with no null check, the same as
                // the size and type columns above.
                final int _tmpStatusDirty;
                _tmpStatusDirty = _cursor.getInt(_cursorStatusDirty);
                _item_1.setStatusDirty(_tmpStatusDirty);
                final int _tmpFileDelete;
                _tmpFileDelete = _cursor.getInt(_cursorFileDelete);
                _item_1.setFileDelete(_tmpFileDelete);
                final Integer _tmpSyncType;
                if (_cursor.isNull(_cursorSyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorSyncType);
                }
                _item_1.setSyncType(_tmpSyncType);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorSyncStatus);
                }
                _item_1.setSyncStatus(_tmpSyncStatus);
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorErrorCode);
                }
                _item_1.setErrorCode(_tmpErrorCode);
                // syncDate and lastSyncFailTime are read as strings, while last_open_time,
                // recycledTime and file_share_time are read as longs. Changing these getters means
                // the stored values have to change type as well.
                final String _tmpSyncDate;
                if (_cursor.isNull(_cursorSyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorSyncDate);
                }
                _item_1.setSyncDate(_tmpSyncDate);
                final Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorSyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorSyncFailedCount);
                }
                _item_1.setSyncFailedCount(_tmpSyncFailedCount);
                final String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorLastSyncFailTime);
                }
                _item_1.setLastSyncFailTime(_tmpLastSyncFailTime);
                final Integer _tmpSyncLevel;
                if (_cursor.isNull(_cursorSyncLevel)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = _cursor.getInt(_cursorSyncLevel);
                }
                _item_1.setSyncLevel(_tmpSyncLevel);
                final Integer _tmpImageType;
                if (_cursor.isNull(_cursorImageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorImageType);
                }
                _item_1.setImageType(_tmpImageType);
                // folder_id is text, not a number, so it is compared and stored as a String
                // everywhere it is copied.
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorFolderId);
                }
                _item_1.setFolderId(_tmpFolderId);
                final Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorLastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorLastOpenTime);
                }
                _item_1.setLastOpenTime(_tmpLastOpenTime);
                // _id is read as a nullable Long, so a row whose id column is NULL produces
                // recordId == null.
                final Long _tmpRecordId;
                if (_cursor.isNull(_cursorRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getLong(_cursorRecordId);
                }
                _item_1.setRecordId(_tmpRecordId);
                final Integer _tmpFileRecycleStatus;
                if (_cursor.isNull(_cursorFileRecycleStatus)) {
                    _tmpFileRecycleStatus = null;
                } else {
                    _tmpFileRecycleStatus = _cursor.getInt(_cursorFileRecycleStatus);
                }
                _item_1.setFileRecycleStatus(_tmpFileRecycleStatus);
                final Long _tmpRecycledTime;
                if (_cursor.isNull(_cursorRecycledTime)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = _cursor.getLong(_cursorRecycledTime);
                }
                _item_1.setRecycledTime(_tmpRecycledTime);
                final Integer _tmpLocalOperateType;
                if (_cursor.isNull(_cursorLocalOperateType)) {
                    _tmpLocalOperateType = null;
                } else {
                    _tmpLocalOperateType = _cursor.getInt(_cursorLocalOperateType);
                }
                _item_1.setLocalOperateType(_tmpLocalOperateType);
                // partial_encode is kept as a nullable Integer, so a row where it was never set
                // can be told apart from a row that holds 0.
                final Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorPartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorPartialEncode);
                }
                _item_1.setPartialEncode(_tmpPartialEncode);
                final Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorFileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorFileShareTime);
                }
                _item_1.setFileShareTime(_tmpFileShareTime);
                final String _tmpFileShareName;
                if (_cursor.isNull(_cursorFileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorFileShareName);
                }
                _item_1.setFileShareName(_tmpFileShareName);
                final String _tmpFileEditOriginalPath;
                if (_cursor.isNull(_cursorFileEditOriginalPath)) {
                    _tmpFileEditOriginalPath = null;
                } else {
                    _tmpFileEditOriginalPath = _cursor.getString(_cursorFileEditOriginalPath);
                }
                _item_1.setFileEditOriginalPath(_tmpFileEditOriginalPath);
                // Each record is fully populated before it is added, so the list never holds a
                // partly filled FileRecord.
                _result.add(_item_1);
            }
            // The finally block still runs after this return, so the list is built from a cursor
            // that is closed only once iteration has finished.
            return _result;
        } finally {
            // Closing happens in finally, so the cursor is released even when a getter throws
            // partway through a row. The statement call comes only after the cursor is closed.
            _cursor.close();
            _statement.release();
        }
    }

    /*
     * Room-backed data access for the file table, serving both FileInfoDao and PrivacyDataQuery from
     * the same RoomDatabase.
     */
    /**
     * Returns the rows of the file table whose encryption path and file MD5 match the given values,
     * each mapped to a {@link DataInfo}. A null argument is bound as SQL NULL.
     */
    @Override
    public final ArrayList queryListByPathAndType(String encryptionPath, String fileMd5) {
        // The statement has two placeholders. Position 1 takes the encryption path and position 2
        // takes the file MD5, so the two branches below must keep that order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE encryption_path = ? AND fileMD5 = ?", 2);
        // Both columns are compared with "=", and in SQL a comparison with NULL is never true, so
        // a null argument matches no row and the method returns an empty list.
        if (encryptionPath == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, encryptionPath);
        }
        if (fileMd5 == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, fileMd5);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(query);
        // The cursor is closed in the finally block whether the loop finishes or a read throws
        // partway through a row, so it never outlives this call.
        try {
            // These values serve as cursor column indexes for every row, so each is computed once
            // here by name rather than per row. The names must match the file table's spelling
            // exactly, including orignal_path and orignal_size.
            int originalPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int rootPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int originalSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int originalTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int originalCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int encryptionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int imageMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int imageGidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int imageDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int imageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int encryptionPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int cshotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int displayNamePinyinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int displayNamePinyinFirstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int tagFlagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int bucketDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int relativePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int volumeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int fileMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int globalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int routeSnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int metaDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int syncTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int syncDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int syncFailedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int syncLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int lastOpenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int fileRecycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int recycledTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int localOperatorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int partialEncodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int fileShareTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int fileShareNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int encryptionPathOriginalEditIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // The list is sized from the cursor's row count and returned even when no row matched,
            // so callers get an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            // It adds one DataInfo per row in cursor order.
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setOriginPath(cursor.isNull(originalPathIndex) ? null : cursor.getString(originalPathIndex));
                dataInfo.setRootPath(cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex));
                // originalSize, originalType, originalCount, mediaType, imageDeleted, dirty and
                // deleted go into primitive fields, so they are read without an isNull check and
                // cannot carry null into DataInfo.
                dataInfo.setOriginSize(cursor.getLong(originalSizeIndex));
                dataInfo.setOriginType(cursor.getInt(originalTypeIndex));
                dataInfo.setOriginCount(cursor.getInt(originalCountIndex));
                dataInfo.setMediaType(cursor.getInt(mediaTypeIndex));
                dataInfo.setEncryptionName(cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex));
                dataInfo.setImageMd5(cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index));
                dataInfo.setImageGid(cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex));
                dataInfo.setImageIsDeleted(cursor.getInt(imageDeletedIndex));
                // Nullable numeric columns are checked with isNull first and boxed, so a NULL
                // stays null in DataInfo instead of turning into 0.
                dataInfo.setImageId(cursor.isNull(imageIdIndex) ? null : Integer.valueOf(cursor.getInt(imageIdIndex)));
                dataInfo.setImageTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                dataInfo.setImageMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                dataInfo.setImageDataTaken(cursor.isNull(dateTakenIndex) ? null : Long.valueOf(cursor.getLong(dateTakenIndex)));
                dataInfo.setDateAdded(cursor.isNull(dateAddedIndex) ? null : Long.valueOf(cursor.getLong(dateAddedIndex)));
                dataInfo.setDateModified(cursor.isNull(dateModifiedIndex) ? null : Long.valueOf(cursor.getLong(dateModifiedIndex)));
                dataInfo.setImageData(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                dataInfo.setImageOrientation(cursor.isNull(orientationIndex) ? null : Integer.valueOf(cursor.getInt(orientationIndex)));
                dataInfo.setImageBucketId(cursor.isNull(bucketIdIndex) ? null : cursor.getString(bucketIdIndex));
                dataInfo.mutableFileSize = cursor.isNull(sizeIndex) ? null : Long.valueOf(cursor.getLong(sizeIndex));
                dataInfo.setImageWidth(cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)));
                dataInfo.setImageHeight(cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)));
                dataInfo.setEncryptionPath(cursor.isNull(encryptionPathIndex) ? null : cursor.getString(encryptionPathIndex));
                dataInfo.setMutableImageCshotId(cursor.isNull(cshotIdIndex) ? null : Long.valueOf(cursor.getLong(cshotIdIndex)));
                dataInfo.setVideoDuration(cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex)));
                dataInfo.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                dataInfo.setDisplayNameByPinyin(cursor.isNull(displayNamePinyinIndex) ? null : cursor.getString(displayNamePinyinIndex));
                dataInfo.setDisplayNameFirstPinyin(cursor.isNull(displayNamePinyinFirstIndex) ? null : cursor.getString(displayNamePinyinFirstIndex));
                dataInfo.setImageTagFlags(cursor.isNull(tagFlagsIndex) ? null : Integer.valueOf(cursor.getInt(tagFlagsIndex)));
                dataInfo.setImageBucketDisplayName(cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex));
                dataInfo.setVideoResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                dataInfo.setRelativePath(cursor.isNull(relativePathIndex) ? null : cursor.getString(relativePathIndex));
                dataInfo.setVolumeName(cursor.isNull(volumeNameIndex) ? null : cursor.getString(volumeNameIndex));
                dataInfo.setFileMd5(cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index));
                dataInfo.setFileId(cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex));
                dataInfo.setGlobalId(cursor.isNull(globalIdIndex) ? null : cursor.getString(globalIdIndex));
                dataInfo.setRouteSn(cursor.isNull(routeSnIndex) ? null : cursor.getString(routeSnIndex));
                dataInfo.setMetaData(cursor.isNull(metaDataIndex) ? null : cursor.getString(metaDataIndex));
                dataInfo.setStatusDirty(cursor.getInt(dirtyIndex));
                dataInfo.setFileDelete(cursor.getInt(deletedIndex));
                dataInfo.setSyncType(cursor.isNull(syncTypeIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeIndex)));
                dataInfo.setSyncStatus(cursor.isNull(syncStatusIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusIndex)));
                dataInfo.setErrorCode(cursor.isNull(errorCodeIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeIndex)));
                dataInfo.setSyncDate(cursor.isNull(syncDateIndex) ? null : cursor.getString(syncDateIndex));
                dataInfo.setSyncFailedCount(cursor.isNull(syncFailedCountIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountIndex)));
                dataInfo.setLastSyncFailTime(cursor.isNull(lastSyncFailTimeIndex) ? null : cursor.getString(lastSyncFailTimeIndex));
                dataInfo.setSyncLevel(cursor.isNull(syncLevelIndex) ? null : Integer.valueOf(cursor.getInt(syncLevelIndex)));
                dataInfo.setImageType(cursor.isNull(imageTypeIndex) ? null : Integer.valueOf(cursor.getInt(imageTypeIndex)));
                dataInfo.setFolderId(cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex));
                dataInfo.setLastOpenTime(cursor.isNull(lastOpenTimeIndex) ? null : Long.valueOf(cursor.getLong(lastOpenTimeIndex)));
                dataInfo.setRecordId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                dataInfo.setFileRecycleStatus(cursor.isNull(fileRecycledIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledIndex)));
                dataInfo.setRecycledTime(cursor.isNull(recycledTimeIndex) ? null : Long.valueOf(cursor.getLong(recycledTimeIndex)));
                dataInfo.setLocalOperateType(cursor.isNull(localOperatorTypeIndex) ? null : Integer.valueOf(cursor.getInt(localOperatorTypeIndex)));
                dataInfo.setPartialEncode(cursor.isNull(partialEncodeIndex) ? null : Integer.valueOf(cursor.getInt(partialEncodeIndex)));
                dataInfo.setFileShareTime(cursor.isNull(fileShareTimeIndex) ? null : Long.valueOf(cursor.getLong(fileShareTimeIndex)));
                dataInfo.setFileShareName(cursor.isNull(fileShareNameIndex) ? null : cursor.getString(fileShareNameIndex));
                dataInfo.setFileEditOriginalPath(cursor.isNull(encryptionPathOriginalEditIndex) ? null : cursor.getString(encryptionPathOriginalEditIndex));
                arrayList.add(dataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
    

    /*
     * Reads and updates rows of the file table through the database field, for both FileInfoDao and
     * PrivacyDataQuery.
     */
    @Override
    public final ArrayList queryListByNameAndScene(String filePath, String fileMd5) {
        // The leading 2 is the number of ? placeholders in this statement. Index 1 takes filePath
        // and index 2 takes fileMd5, so changing the WHERE clause means updating both the count
        // and the indexes.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM file  WHERE encryption_path = ? AND fileMD5 = ? AND media_type = 1  AND (duration = 0 OR duration IS NULL)", 2);
        if (filePath == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, filePath);
        }
        if (fileMd5 == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, fileMd5);
        }
        database.assertNotMainThread();
        Cursor cursor = database.query(sql);
        try {
            // All column positions are resolved once, before the loop, so each row only does
            // indexed reads.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // Sized from the cursor's row count, so filling it never has to grow the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Declared inside the loop so every row starts from null. A NULL in the last
                // column then can't carry over the previous row's encryption_path_original_edit.
                String fileRecord = null;
                DataInfo fileRecord2 = new DataInfo();
                fileRecord2.setOriginPath(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow));
                fileRecord2.setRootPath(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                // Primitive fields such as this one, the counts, media_type, image_deleted, dirty
                // and deleted are read without an isNull check. Every other field is boxed or a
                // String and stays null when its column is NULL.
                fileRecord2.setOriginSize(cursor.getLong(columnIndexOrThrow3));
                fileRecord2.setOriginType(cursor.getInt(columnIndexOrThrow4));
                fileRecord2.setOriginCount(cursor.getInt(columnIndexOrThrow5));
                fileRecord2.setMediaType(cursor.getInt(columnIndexOrThrow6));
                fileRecord2.setEncryptionName(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                fileRecord2.setImageMd5(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                fileRecord2.setImageGid(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                fileRecord2.setImageIsDeleted(cursor.getInt(columnIndexOrThrow10));
                fileRecord2.setImageId(cursor.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow11)));
                fileRecord2.setImageTitle(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12));
                fileRecord2.setImageMimeType(cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13));
                fileRecord2.setImageDataTaken(cursor.isNull(columnIndexOrThrow14) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow14)));
                fileRecord2.setDateAdded(cursor.isNull(columnIndexOrThrow15) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow15)));
                fileRecord2.setDateModified(cursor.isNull(columnIndexOrThrow16) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow16)));
                fileRecord2.setImageData(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                fileRecord2.setImageOrientation(cursor.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow18)));
                fileRecord2.setImageBucketId(cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19));
                fileRecord2.mutableFileSize = cursor.isNull(columnIndexOrThrow20) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow20));
                fileRecord2.setImageWidth(cursor.isNull(columnIndexOrThrow21) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow21)));
                fileRecord2.setImageHeight(cursor.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow22)));
                fileRecord2.setEncryptionPath(cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
                fileRecord2.setMutableImageCshotId(cursor.isNull(columnIndexOrThrow24) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow24)));
                fileRecord2.setVideoDuration(cursor.isNull(columnIndexOrThrow25) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow25)));
                fileRecord2.setDisplayName(cursor.isNull(columnIndexOrThrow26) ? null : cursor.getString(columnIndexOrThrow26));
                fileRecord2.setDisplayNameByPinyin(cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27));
                fileRecord2.setDisplayNameFirstPinyin(cursor.isNull(columnIndexOrThrow28) ? null : cursor.getString(columnIndexOrThrow28));
                fileRecord2.setImageTagFlags(cursor.isNull(columnIndexOrThrow29) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow29)));
                fileRecord2.setImageBucketDisplayName(cursor.isNull(columnIndexOrThrow30) ? null : cursor.getString(columnIndexOrThrow30));
                fileRecord2.setVideoResolution(cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31));
                fileRecord2.setRelativePath(cursor.isNull(columnIndexOrThrow32) ? null : cursor.getString(columnIndexOrThrow32));
                fileRecord2.setVolumeName(cursor.isNull(columnIndexOrThrow33) ? null : cursor.getString(columnIndexOrThrow33));
                fileRecord2.setFileMd5(cursor.isNull(columnIndexOrThrow34) ? null : cursor.getString(columnIndexOrThrow34));
                fileRecord2.setFileId(cursor.isNull(columnIndexOrThrow35) ? null : cursor.getString(columnIndexOrThrow35));
                fileRecord2.setGlobalId(cursor.isNull(columnIndexOrThrow36) ? null : cursor.getString(columnIndexOrThrow36));
                fileRecord2.setRouteSn(cursor.isNull(columnIndexOrThrow37) ? null : cursor.getString(columnIndexOrThrow37));
                fileRecord2.setMetaData(cursor.isNull(columnIndexOrThrow38) ? null : cursor.getString(columnIndexOrThrow38));
                fileRecord2.setStatusDirty(cursor.getInt(columnIndexOrThrow39));
                fileRecord2.setFileDelete(cursor.getInt(columnIndexOrThrow40));
                fileRecord2.setSyncType(cursor.isNull(columnIndexOrThrow41) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow41)));
                fileRecord2.setSyncStatus(cursor.isNull(columnIndexOrThrow42) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow42)));
                fileRecord2.setErrorCode(cursor.isNull(columnIndexOrThrow43) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow43)));
                fileRecord2.setSyncDate(cursor.isNull(columnIndexOrThrow44) ? null : cursor.getString(columnIndexOrThrow44));
                fileRecord2.setSyncFailedCount(cursor.isNull(columnIndexOrThrow45) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow45)));
                fileRecord2.setLastSyncFailTime(cursor.isNull(columnIndexOrThrow46) ? null : cursor.getString(columnIndexOrThrow46));
                fileRecord2.setSyncLevel(cursor.isNull(columnIndexOrThrow47) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow47)));
                fileRecord2.setImageType(cursor.isNull(columnIndexOrThrow48) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow48)));
                fileRecord2.setFolderId(cursor.isNull(columnIndexOrThrow49) ? null : cursor.getString(columnIndexOrThrow49));
                fileRecord2.setLastOpenTime(cursor.isNull(columnIndexOrThrow50) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow50)));
                fileRecord2.setRecordId(cursor.isNull(columnIndexOrThrow51) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow51)));
                fileRecord2.setFileRecycleStatus(cursor.isNull(columnIndexOrThrow52) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow52)));
                fileRecord2.setRecycledTime(cursor.isNull(columnIndexOrThrow53) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow53)));
                fileRecord2.setLocalOperateType(cursor.isNull(columnIndexOrThrow54) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow54)));
                fileRecord2.setPartialEncode(cursor.isNull(columnIndexOrThrow55) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow55)));
                fileRecord2.setFileShareTime(cursor.isNull(columnIndexOrThrow56) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow56)));
                fileRecord2.setFileShareName(cursor.isNull(columnIndexOrThrow57) ? null : cursor.getString(columnIndexOrThrow57));
                if (!cursor.isNull(columnIndexOrThrow58)) {
                    fileRecord = cursor.getString(columnIndexOrThrow58);
                }
                fileRecord2.setFileEditOriginalPath(fileRecord);
                arrayList.add(fileRecord2);
            }
            return arrayList;
        } finally {
            cursor.close();
            sql.release();
        }
    }

    @Override
    public final Cursor queryCursorRecent() {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE (dirty >= 1000)  ORDER BY date_added DESC", 0);
        return database.query(sql);
    }

    @Override
    public final int countByIds(List list) {
        database.assertNotMainThread();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE file SET localOperatorType = 0 WHERE globalId IN (");
        // This receives list.size(), the same number of elements the loop below binds.
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        SupportSQLiteStatement compileStatement = database.compileStatement(sb.toString());
        // Binding starts at index 1 and advances once per element, null or not. For a list of
        // three ids, they go to indexes 1, 2 and 3 in iteration order.
        int index = 1;

        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // A null id takes this branch and still uses up its index, so the elements after it
            // stay aligned with their positions.
            if (str == null) {
                compileStatement.bindNull(index);
            } else {
                compileStatement.bindString(index, str);
            }

            index++;
        }
        // All binding is done before this call. Only the statement's execution happens between
        // database.beginTransaction() and the try.
        database.beginTransaction();
        try {
            int t = compileStatement.executeUpdateDelete();
            // Reached only when executeUpdateDelete() returns normally. If executeUpdateDelete() throws, this call is skipped, but
            // database.endTransaction() in the finally block still runs.
            database.setTransactionSuccessful();
            return t;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Cursor queryCursorAllRows() {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM  file WHERE dirty >= 1000 and deleted = 0 and syncStatus in (1000,1002,1003) ORDER BY orignal_size ASC,date_added DESC, syncLevel ASC ", 0);
        return database.query(sql);
    }

    /*
     * Room DAO for the file table that serves both FileInfoDao and PrivacyDataQuery. Each query copies
     * its cursor rows into new DataInfo objects, so callers never hold a live cursor.
     */
    // Image and video rows with the given encryption path and file MD5 whose orientation is 0 or unset, newest first.
    @Override
    public final ArrayList<DataInfo> queryListByKeyPair(String encryptionPath, String fileMd5) {
        // The SQL has two placeholders, bound below at positions 1 and 2 in the order they appear.
        // Changing the WHERE clause means keeping that numbering in step.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM  file WHERE encryption_path = ? AND fileMD5 = ? AND (media_type = 2 OR media_type = 1) AND (orientation = '0' OR orientation IS NULL) ORDER BY date_added DESC", 2);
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
            int originPathIdx = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int rootPathIdx = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int originSizeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int originTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int originCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int mediaTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int encryptionNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int imageMd5Idx = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int imageGidIdx = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int imageIsDeletedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int imageIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int imageTitleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int imageMimeTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int imageDataTakenIdx = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int dateAddedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int dateModifiedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int imageDataIdx = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int imageOrientationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int imageBucketIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int mutableFileSizeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int imageWidthIdx = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int imageHeightIdx = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int encryptionPathIdx = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int cshotIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int videoDurationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int displayNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int displayNameByPinyinIdx = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int displayNameFirstPinyinIdx = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int imageTagFlagsIdx = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int imageBucketDisplayNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int videoResolutionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int relativePathIdx = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int volumeNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int fileMd5Idx = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int fileIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int globalIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int routeSnIdx = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int metaDataIdx = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int statusDirtyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int fileDeleteIdx = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int syncTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int syncStatusIdx = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int errorCodeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int syncDateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int syncFailedCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int lastSyncFailTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int syncLevelIdx = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int imageTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int folderIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int lastOpenTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int recordIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int fileRecycleStatusIdx = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int recycledTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int localOperateTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int partialEncodeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int fileShareTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int fileShareNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int fileEditOriginalPathIdx = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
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
                dataInfo.setOriginPath(originPathStr);

                String rootPathStr;
                if (cursor.isNull(rootPathIdx)) {
                    rootPathStr = null;
                } else {
                    rootPathStr = cursor.getString(rootPathIdx);
                }
                dataInfo.setRootPath(rootPathStr);

                // These four columns are read without an isNull check, so a NULL in them never
                // reaches the fields as null.
                dataInfo.setOriginSize(cursor.getLong(originSizeIdx));
                dataInfo.setOriginType(cursor.getInt(originTypeIdx));
                dataInfo.setOriginCount(cursor.getInt(originCountIdx));
                dataInfo.setMediaType(cursor.getInt(mediaTypeIdx));

                String encryptionNameStr;
                if (cursor.isNull(encryptionNameIdx)) {
                    encryptionNameStr = null;
                } else {
                    encryptionNameStr = cursor.getString(encryptionNameIdx);
                }
                dataInfo.setEncryptionName(encryptionNameStr);

                String imageMd5Str;
                if (cursor.isNull(imageMd5Idx)) {
                    imageMd5Str = null;
                } else {
                    imageMd5Str = cursor.getString(imageMd5Idx);
                }
                dataInfo.setImageMd5(imageMd5Str);

                String imageGidStr;
                if (cursor.isNull(imageGidIdx)) {
                    imageGidStr = null;
                } else {
                    imageGidStr = cursor.getString(imageGidIdx);
                }
                dataInfo.setImageGid(imageGidStr);

                // Read without an isNull check, unlike the image_id column that follows.
                dataInfo.setImageIsDeleted(cursor.getInt(imageIsDeletedIdx));

                // For an integer column, the isNull check is what separates "no id" (null) from a
                // stored 0.
                Integer imageIdVal;
                if (cursor.isNull(imageIdIdx)) {
                    imageIdVal = null;
                } else {
                    imageIdVal = cursor.getInt(imageIdIdx);
                }
                dataInfo.setImageId(imageIdVal);

                String imageTitleStr;
                if (cursor.isNull(imageTitleIdx)) {
                    imageTitleStr = null;
                } else {
                    imageTitleStr = cursor.getString(imageTitleIdx);
                }
                dataInfo.setImageTitle(imageTitleStr);

                String imageMimeTypeStr;
                if (cursor.isNull(imageMimeTypeIdx)) {
                    imageMimeTypeStr = null;
                } else {
                    imageMimeTypeStr = cursor.getString(imageMimeTypeIdx);
                }
                dataInfo.setImageMimeType(imageMimeTypeStr);

                Long imageDataTakenVal;
                if (cursor.isNull(imageDataTakenIdx)) {
                    imageDataTakenVal = null;
                } else {
                    imageDataTakenVal = cursor.getLong(imageDataTakenIdx);
                }
                dataInfo.setImageDataTaken(imageDataTakenVal);

                // Kept nullable to match the sort key. A NULL date_added stays null here and puts
                // the row last in the list.
                Long dateAddedVal;
                if (cursor.isNull(dateAddedIdx)) {
                    dateAddedVal = null;
                } else {
                    dateAddedVal = cursor.getLong(dateAddedIdx);
                }
                dataInfo.setDateAdded(dateAddedVal);

                Long dateModifiedVal;
                if (cursor.isNull(dateModifiedIdx)) {
                    dateModifiedVal = null;
                } else {
                    dateModifiedVal = cursor.getLong(dateModifiedIdx);
                }
                dataInfo.setDateModified(dateModifiedVal);

                String imageDataStr;
                if (cursor.isNull(imageDataIdx)) {
                    imageDataStr = null;
                } else {
                    imageDataStr = cursor.getString(imageDataIdx);
                }
                dataInfo.setImageData(imageDataStr);

                // The WHERE clause only admits orientation '0' or NULL. Here that means
                // imageOrientation is always either 0 or null; for example, a stored '0' reads
                // back as 0.
                Integer imageOrientationVal;
                if (cursor.isNull(imageOrientationIdx)) {
                    imageOrientationVal = null;
                } else {
                    imageOrientationVal = cursor.getInt(imageOrientationIdx);
                }
                dataInfo.setImageOrientation(imageOrientationVal);

                String imageBucketIdStr;
                if (cursor.isNull(imageBucketIdIdx)) {
                    imageBucketIdStr = null;
                } else {
                    imageBucketIdStr = cursor.getString(imageBucketIdIdx);
                }
                dataInfo.setImageBucketId(imageBucketIdStr);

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
                dataInfo.setImageWidth(imageWidthVal);

                Integer imageHeightVal;
                if (cursor.isNull(imageHeightIdx)) {
                    imageHeightVal = null;
                } else {
                    imageHeightVal = cursor.getInt(imageHeightIdx);
                }
                dataInfo.setImageHeight(imageHeightVal);

                // Every row has already matched encryption_path = ?, so this field equals the
                // encryptionPath argument.
                String encryptionPathStr;
                if (cursor.isNull(encryptionPathIdx)) {
                    encryptionPathStr = null;
                } else {
                    encryptionPathStr = cursor.getString(encryptionPathIdx);
                }
                dataInfo.setEncryptionPath(encryptionPathStr);

                // The cshot_id column is stored in mutableImageCshotId; the field name differs
                // from the column name.
                Long cshotIdVal;
                if (cursor.isNull(cshotIdIdx)) {
                    cshotIdVal = null;
                } else {
                    cshotIdVal = cursor.getLong(cshotIdIdx);
                }
                dataInfo.setMutableImageCshotId(cshotIdVal);

                Long videoDurationVal;
                if (cursor.isNull(videoDurationIdx)) {
                    videoDurationVal = null;
                } else {
                    videoDurationVal = cursor.getLong(videoDurationIdx);
                }
                dataInfo.setVideoDuration(videoDurationVal);

                String displayNameStr;
                if (cursor.isNull(displayNameIdx)) {
                    displayNameStr = null;
                } else {
                    displayNameStr = cursor.getString(displayNameIdx);
                }
                dataInfo.setDisplayName(displayNameStr);

                String displayNameByPinyinStr;
                if (cursor.isNull(displayNameByPinyinIdx)) {
                    displayNameByPinyinStr = null;
                } else {
                    displayNameByPinyinStr = cursor.getString(displayNameByPinyinIdx);
                }
                dataInfo.setDisplayNameByPinyin(displayNameByPinyinStr);

                String displayNameFirstPinyinStr;
                if (cursor.isNull(displayNameFirstPinyinIdx)) {
                    displayNameFirstPinyinStr = null;
                } else {
                    displayNameFirstPinyinStr = cursor.getString(displayNameFirstPinyinIdx);
                }
                dataInfo.setDisplayNameFirstPinyin(displayNameFirstPinyinStr);

                Integer imageTagFlagsVal;
                if (cursor.isNull(imageTagFlagsIdx)) {
                    imageTagFlagsVal = null;
                } else {
                    imageTagFlagsVal = cursor.getInt(imageTagFlagsIdx);
                }
                dataInfo.setImageTagFlags(imageTagFlagsVal);

                String imageBucketDisplayNameStr;
                if (cursor.isNull(imageBucketDisplayNameIdx)) {
                    imageBucketDisplayNameStr = null;
                } else {
                    imageBucketDisplayNameStr = cursor.getString(imageBucketDisplayNameIdx);
                }
                dataInfo.setImageBucketDisplayName(imageBucketDisplayNameStr);

                String videoResolutionStr;
                if (cursor.isNull(videoResolutionIdx)) {
                    videoResolutionStr = null;
                } else {
                    videoResolutionStr = cursor.getString(videoResolutionIdx);
                }
                dataInfo.setVideoResolution(videoResolutionStr);

                String relativePathStr;
                if (cursor.isNull(relativePathIdx)) {
                    relativePathStr = null;
                } else {
                    relativePathStr = cursor.getString(relativePathIdx);
                }
                dataInfo.setRelativePath(relativePathStr);

                String volumeNameStr;
                if (cursor.isNull(volumeNameIdx)) {
                    volumeNameStr = null;
                } else {
                    volumeNameStr = cursor.getString(volumeNameIdx);
                }
                dataInfo.setVolumeName(volumeNameStr);

                // Every row has already matched fileMD5 = ?, so this field equals the fileMd5
                // argument.
                String fileMd5Str;
                if (cursor.isNull(fileMd5Idx)) {
                    fileMd5Str = null;
                } else {
                    fileMd5Str = cursor.getString(fileMd5Idx);
                }
                dataInfo.setFileMd5(fileMd5Str);

                String fileIdStr;
                if (cursor.isNull(fileIdIdx)) {
                    fileIdStr = null;
                } else {
                    fileIdStr = cursor.getString(fileIdIdx);
                }
                dataInfo.setFileId(fileIdStr);

                String globalIdStr;
                if (cursor.isNull(globalIdIdx)) {
                    globalIdStr = null;
                } else {
                    globalIdStr = cursor.getString(globalIdIdx);
                }
                dataInfo.setGlobalId(globalIdStr);

                String routeSnStr;
                if (cursor.isNull(routeSnIdx)) {
                    routeSnStr = null;
                } else {
                    routeSnStr = cursor.getString(routeSnIdx);
                }
                dataInfo.setRouteSn(routeSnStr);

                String metaDataStr;
                if (cursor.isNull(metaDataIdx)) {
                    metaDataStr = null;
                } else {
                    metaDataStr = cursor.getString(metaDataIdx);
                }
                dataInfo.setMetaData(metaDataStr);

                // dirty and deleted are read without an isNull check, like the primitive columns
                // above.
                dataInfo.setStatusDirty(cursor.getInt(statusDirtyIdx));
                dataInfo.setFileDelete(cursor.getInt(fileDeleteIdx));

                Integer syncTypeVal;
                if (cursor.isNull(syncTypeIdx)) {
                    syncTypeVal = null;
                } else {
                    syncTypeVal = cursor.getInt(syncTypeIdx);
                }
                dataInfo.setSyncType(syncTypeVal);

                Integer syncStatusVal;
                if (cursor.isNull(syncStatusIdx)) {
                    syncStatusVal = null;
                } else {
                    syncStatusVal = cursor.getInt(syncStatusIdx);
                }
                dataInfo.setSyncStatus(syncStatusVal);

                Integer errorCodeVal;
                if (cursor.isNull(errorCodeIdx)) {
                    errorCodeVal = null;
                } else {
                    errorCodeVal = cursor.getInt(errorCodeIdx);
                }
                dataInfo.setErrorCode(errorCodeVal);

                String syncDateStr;
                if (cursor.isNull(syncDateIdx)) {
                    syncDateStr = null;
                } else {
                    syncDateStr = cursor.getString(syncDateIdx);
                }
                dataInfo.setSyncDate(syncDateStr);

                Integer syncFailedCountVal;
                if (cursor.isNull(syncFailedCountIdx)) {
                    syncFailedCountVal = null;
                } else {
                    syncFailedCountVal = cursor.getInt(syncFailedCountIdx);
                }
                dataInfo.setSyncFailedCount(syncFailedCountVal);

                String lastSyncFailTimeStr;
                if (cursor.isNull(lastSyncFailTimeIdx)) {
                    lastSyncFailTimeStr = null;
                } else {
                    lastSyncFailTimeStr = cursor.getString(lastSyncFailTimeIdx);
                }
                dataInfo.setLastSyncFailTime(lastSyncFailTimeStr);

                Integer syncLevelVal;
                if (cursor.isNull(syncLevelIdx)) {
                    syncLevelVal = null;
                } else {
                    syncLevelVal = cursor.getInt(syncLevelIdx);
                }
                dataInfo.setSyncLevel(syncLevelVal);

                Integer imageTypeVal;
                if (cursor.isNull(imageTypeIdx)) {
                    imageTypeVal = null;
                } else {
                    imageTypeVal = cursor.getInt(imageTypeIdx);
                }
                dataInfo.setImageType(imageTypeVal);

                String folderIdStr;
                if (cursor.isNull(folderIdIdx)) {
                    folderIdStr = null;
                } else {
                    folderIdStr = cursor.getString(folderIdIdx);
                }
                dataInfo.setFolderId(folderIdStr);

                Long lastOpenTimeVal;
                if (cursor.isNull(lastOpenTimeIdx)) {
                    lastOpenTimeVal = null;
                } else {
                    lastOpenTimeVal = cursor.getLong(lastOpenTimeIdx);
                }
                dataInfo.setLastOpenTime(lastOpenTimeVal);

                // The _id column is read as a nullable Long, so a NULL row id stays null here.
                Long recordIdVal;
                if (cursor.isNull(recordIdIdx)) {
                    recordIdVal = null;
                } else {
                    recordIdVal = cursor.getLong(recordIdIdx);
                }
                dataInfo.setRecordId(recordIdVal);

                Integer fileRecycleStatusVal;
                if (cursor.isNull(fileRecycleStatusIdx)) {
                    fileRecycleStatusVal = null;
                } else {
                    fileRecycleStatusVal = cursor.getInt(fileRecycleStatusIdx);
                }
                dataInfo.setFileRecycleStatus(fileRecycleStatusVal);

                Long recycledTimeVal;
                if (cursor.isNull(recycledTimeIdx)) {
                    recycledTimeVal = null;
                } else {
                    recycledTimeVal = cursor.getLong(recycledTimeIdx);
                }
                dataInfo.setRecycledTime(recycledTimeVal);

                Integer localOperateTypeVal;
                if (cursor.isNull(localOperateTypeIdx)) {
                    localOperateTypeVal = null;
                } else {
                    localOperateTypeVal = cursor.getInt(localOperateTypeIdx);
                }
                dataInfo.setLocalOperateType(localOperateTypeVal);

                Integer partialEncodeVal;
                if (cursor.isNull(partialEncodeIdx)) {
                    partialEncodeVal = null;
                } else {
                    partialEncodeVal = cursor.getInt(partialEncodeIdx);
                }
                dataInfo.setPartialEncode(partialEncodeVal);

                Long fileShareTimeVal;
                if (cursor.isNull(fileShareTimeIdx)) {
                    fileShareTimeVal = null;
                } else {
                    fileShareTimeVal = cursor.getLong(fileShareTimeIdx);
                }
                dataInfo.setFileShareTime(fileShareTimeVal);

                String fileShareNameStr;
                if (cursor.isNull(fileShareNameIdx)) {
                    fileShareNameStr = null;
                } else {
                    fileShareNameStr = cursor.getString(fileShareNameIdx);
                }
                dataInfo.setFileShareName(fileShareNameStr);

                String fileEditOriginalPathStr;
                if (cursor.isNull(fileEditOriginalPathIdx)) {
                    fileEditOriginalPathStr = null;
                } else {
                    fileEditOriginalPathStr = cursor.getString(fileEditOriginalPathIdx);
                }
                dataInfo.setFileEditOriginalPath(fileEditOriginalPathStr);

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
