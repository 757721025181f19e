package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.transition.y_2;

import java.util.ArrayList;
import java.util.List;

import dbutil.CursorUtil;
import sqlite.SqlStatement;

/**
 * Serves both FileInfoDao and FileSyncDao over the same database field. It reads from two tables:
 * `file`, whose rows become DataInfo, and `folder_table`, whose rows become FolderDataInfo.
 */
public final class FileDaoImpl implements FileInfoDao, FileSyncDao {
    public final RoomDatabase database;
    @Override
    public final Cursor queryCursorByFolder(String globalId) {
        final String sql = "SELECT * FROM  file WHERE globalId = ?";
        final int argCount = 1;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.g(argCount,sql);
        // A null id is bound as SQL NULL. Since `globalId = NULL` is never true in SQL, a null
        // argument returns an empty cursor rather than the rows whose globalId is NULL.
        if (globalId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1,globalId);
        }
        return database.m(statement);
    }

    // Clears the dirty flag of the files with the given global ids.
    @Override
    public final int deleteByIds(List globalId) {
        // The bound statement is built outside the try block. If building or binding throws,
        // database.c() has not run yet and database.j() is never reached.
        database.b();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UPDATE file SET dirty = 0 WHERE globalId IN (");
        // The bind loop below fills indices 1 through globalId.size(), the same count passed here.
        // The two must stay equal, or parameters are left unbound or fall out of range.
        y_2.h(stringBuilder, globalId.size());
        stringBuilder.append(")");
        String string = stringBuilder.toString();
        SqlStatement statement = database.d(string);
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
        database.c();
        try {
            // The return value is the number of rows changed, not the number of ids given. One id
            // may match several rows, or none.
            int result = statement.executeUpdateDelete();
            // database.n() runs only when the update returns normally. If the update throws, only
            // the finally block runs, and the exception propagates to the caller.
            database.n();
            return result;
        } finally {
            // Runs on every exit from the try block, after database.n() on success and alone on
            // failure.
            database.j();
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
        final RoomSQLiteQuery statement = RoomSQLiteQuery.g(argCount,sql);
        this.database.b();
        final Cursor cursor = this.database.m(statement);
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
                    _item.originalPath = null;
                } else {
                    _item.originalPath = cursor.getString(columnIndex);
                }
                if (cursor.isNull(columnIndex1)) {
                    _item.rootPath = null;
                } else {
                    _item.rootPath = cursor.getString(columnIndex1);
                }
                // These four columns are read without an isNull check, so the fields always get a
                // value and never hold null.
                _item.originalSize = cursor.getLong(columnIndex2);
                _item.originalType = (int) (cursor.getInt(columnIndex3));
                _item.originalCount = (int) (cursor.getInt(columnIndex4));
                _item.mediaType = (int) (cursor.getInt(columnIndex5));
                if (cursor.isNull(columnIndex6)) {
                    _item.encryptionName = null;
                } else {
                    _item.encryptionName = cursor.getString(columnIndex6);
                }
                if (cursor.isNull(columnIndex7)) {
                    _item.imageMd5 = null;
                } else {
                    _item.imageMd5 = cursor.getString(columnIndex7);
                }
                if (cursor.isNull(columnIndex8)) {
                    _item.imageGid = null;
                } else {
                    _item.imageGid = cursor.getString(columnIndex8);
                }
                // Read without a null check, like originalSize above.
                _item.imageDeleted = (int) (cursor.getInt(columnIndex9));
                if (cursor.isNull(columnIndex10)) {
                    _item.imageId = null;
                } else {
                    _item.imageId = (int) (cursor.getInt(columnIndex10));
                }
                if (cursor.isNull(columnIndex11)) {
                    _item.title = null;
                } else {
                    _item.title = cursor.getString(columnIndex11);
                }
                if (cursor.isNull(columnIndex12)) {
                    _item.mimeType = null;
                } else {
                    _item.mimeType = cursor.getString(columnIndex12);
                }
                if (cursor.isNull(columnIndex13)) {
                    _item.dateTaken = null;
                } else {
                    _item.dateTaken = cursor.getLong(columnIndex13);
                }
                if (cursor.isNull(columnIndex14)) {
                    _item.dateAdded = null;
                } else {
                    _item.dateAdded = cursor.getLong(columnIndex14);
                }
                if (cursor.isNull(columnIndex15)) {
                    _item.dateModified = null;
                } else {
                    _item.dateModified = cursor.getLong(columnIndex15);
                }
                if (cursor.isNull(columnIndex16)) {
                    _item.data = null;
                } else {
                    _item.data = cursor.getString(columnIndex16);
                }
                if (cursor.isNull(columnIndex17)) {
                    _item.orientation = null;
                } else {
                    _item.orientation = (int) (cursor.getInt(columnIndex17));
                }
                if (cursor.isNull(columnIndex18)) {
                    _item.bucketId = null;
                } else {
                    _item.bucketId = cursor.getString(columnIndex18);
                }
                if (cursor.isNull(columnIndex19)) {
                    _item.size = null;
                } else {
                    _item.size = cursor.getLong(columnIndex19);
                }
                if (cursor.isNull(columnIndex20)) {
                    _item.width = null;
                } else {
                    _item.width = (int) (cursor.getInt(columnIndex20));
                }
                if (cursor.isNull(columnIndex21)) {
                    _item.height = null;
                } else {
                    _item.height = (int) (cursor.getInt(columnIndex21));
                }
                if (cursor.isNull(columnIndex22)) {
                    _item.encryptionPath = null;
                } else {
                    _item.encryptionPath = cursor.getString(columnIndex22);
                }
                if (cursor.isNull(columnIndex23)) {
                    _item.cshotId = null;
                } else {
                    _item.cshotId = cursor.getLong(columnIndex23);
                }
                if (cursor.isNull(columnIndex24)) {
                    _item.duration = null;
                } else {
                    _item.duration = cursor.getLong(columnIndex24);
                }
                if (cursor.isNull(columnIndex25)) {
                    _item.displayName = null;
                } else {
                    _item.displayName = cursor.getString(columnIndex25);
                }
                if (cursor.isNull(columnIndex26)) {
                    _item.displayNamePinyin = null;
                } else {
                    _item.displayNamePinyin = cursor.getString(columnIndex26);
                }
                if (cursor.isNull(columnIndex27)) {
                    _item.displayNamePinyinFirst = null;
                } else {
                    _item.displayNamePinyinFirst = cursor.getString(columnIndex27);
                }
                if (cursor.isNull(columnIndex28)) {
                    _item.tagFlags = null;
                } else {
                    _item.tagFlags = (int) (cursor.getInt(columnIndex28));
                }
                if (cursor.isNull(columnIndex29)) {
                    _item.bucketDisplayName = null;
                } else {
                    _item.bucketDisplayName = cursor.getString(columnIndex29);
                }
                if (cursor.isNull(columnIndex30)) {
                    _item.resolution = null;
                } else {
                    _item.resolution = cursor.getString(columnIndex30);
                }
                if (cursor.isNull(columnIndex31)) {
                    _item.relativePath = null;
                } else {
                    _item.relativePath = cursor.getString(columnIndex31);
                }
                if (cursor.isNull(columnIndex32)) {
                    _item.volumeName = null;
                } else {
                    _item.volumeName = cursor.getString(columnIndex32);
                }
                if (cursor.isNull(columnIndex33)) {
                    _item.fileMd5 = null;
                } else {
                    _item.fileMd5 = cursor.getString(columnIndex33);
                }
                if (cursor.isNull(columnIndex34)) {
                    _item.fileId = null;
                } else {
                    _item.fileId = cursor.getString(columnIndex34);
                }
                if (cursor.isNull(columnIndex35)) {
                    _item.globalId = null;
                } else {
                    _item.globalId = cursor.getString(columnIndex35);
                }
                if (cursor.isNull(columnIndex36)) {
                    _item.routeSN = null;
                } else {
                    _item.routeSN = cursor.getString(columnIndex36);
                }
                if (cursor.isNull(columnIndex37)) {
                    _item.metaData = null;
                } else {
                    _item.metaData = cursor.getString(columnIndex37);
                }
                // dirty and deleted are read without a null check, so both fields always get a
                // value.
                _item.dirty = (int) (cursor.getInt(columnIndex38));
                _item.deleted = (int) (cursor.getInt(columnIndex39));
                if (cursor.isNull(columnIndex40)) {
                    _item.syncType = null;
                } else {
                    _item.syncType = (int) (cursor.getInt(columnIndex40));
                }
                if (cursor.isNull(columnIndex41)) {
                    _item.syncStatus = null;
                } else {
                    _item.syncStatus = (int) (cursor.getInt(columnIndex41));
                }
                if (cursor.isNull(columnIndex42)) {
                    _item.errorCode = null;
                } else {
                    _item.errorCode = (int) (cursor.getInt(columnIndex42));
                }
                if (cursor.isNull(columnIndex43)) {
                    _item.syncDate = null;
                } else {
                    _item.syncDate = cursor.getString(columnIndex43);
                }
                if (cursor.isNull(columnIndex44)) {
                    _item.syncFailedCount = null;
                } else {
                    _item.syncFailedCount = (int) (cursor.getInt(columnIndex44));
                }
                if (cursor.isNull(columnIndex45)) {
                    _item.lastSyncFailTime = null;
                } else {
                    _item.lastSyncFailTime = cursor.getString(columnIndex45);
                }
                if (cursor.isNull(columnIndex46)) {
                    _item.syncLevel = null;
                } else {
                    _item.syncLevel = (int) (cursor.getInt(columnIndex46));
                }
                if (cursor.isNull(columnIndex47)) {
                    _item.imageType = null;
                } else {
                    _item.imageType = (int) (cursor.getInt(columnIndex47));
                }
                if (cursor.isNull(columnIndex48)) {
                    _item.folderId = null;
                } else {
                    _item.folderId = cursor.getString(columnIndex48);
                }
                if (cursor.isNull(columnIndex49)) {
                    _item.lastOpenTime = null;
                } else {
                    _item.lastOpenTime = cursor.getLong(columnIndex49);
                }
                if (cursor.isNull(columnIndex50)) {
                    _item.id = null;
                } else {
                    // The file `_id` is read as a long here. The folder `_id` in queryAllDirs is
                    // read as a string.
                    _item.id = cursor.getLong(columnIndex50);
                }
                if (cursor.isNull(columnIndex51)) {
                    _item.fileRecycled = null;
                } else {
                    _item.fileRecycled = (int) (cursor.getInt(columnIndex51));
                }
                if (cursor.isNull(columnIndex52)) {
                    _item.recycledTime = null;
                } else {
                    _item.recycledTime = cursor.getLong(columnIndex52);
                }
                if (cursor.isNull(columnIndex53)) {
                    _item.localOperatorType = null;
                } else {
                    _item.localOperatorType = (int) (cursor.getInt(columnIndex53));
                }
                if (cursor.isNull(columnIndex54)) {
                    _item.partialEncode = null;
                } else {
                    _item.partialEncode = (int) (cursor.getInt(columnIndex54));
                }
                if (cursor.isNull(columnIndex55)) {
                    _item.fileShareTime = null;
                } else {
                    _item.fileShareTime = cursor.getLong(columnIndex55);
                }
                if (cursor.isNull(columnIndex56)) {
                    _item.fileShareName = null;
                } else {
                    _item.fileShareName = cursor.getString(columnIndex56);
                }
                if (cursor.isNull(columnIndex57)) {
                    _item.encryptionPathOriginalEdit = null;
                } else {
                    _item.encryptionPathOriginalEdit = cursor.getString(columnIndex57);
                }
                _tmpResult.add(_item);
            }
            // Returning from inside the try still runs the finally block, so the cursor is closed
            // before the caller gets the list.
            return _tmpResult;
        } finally {
            // The cursor is closed and then statement.m() runs, on normal return and when a read
            // throws alike.
            cursor.close();
            statement.m();
        }
    }



    @Override
    public final ArrayList queryAllDirs() {
        // Matches only folders whose dirty is exactly 1002 and deleted is exactly 1. Any other
        // value of either column is excluded.
        final String sql = "SELECT * FROM  folder_table WHERE dirty = 1002 and deleted = 1";
        final int argCount = 0;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.g(argCount,sql);
        // Follows the same call order as queryAll: database.b(), then the query, then reads inside
        // try with cleanup in finally.
        this.database.b();
        final Cursor cursor = this.database.m(statement);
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
                    _item.folderNamePinyin = null;
                } else {
                    _item.folderNamePinyin = cursor.getString(columnIndex2);
                }
                if (cursor.isNull(columnIndex3)) {
                    _item.folderNamePinyinFirst = null;
                } else {
                    _item.folderNamePinyinFirst = cursor.getString(columnIndex3);
                }
                if (cursor.isNull(columnIndex4)) {
                    _item.setCreateFrom(null);
                } else {
                    _item.setCreateFrom(cursor.getString(columnIndex4));
                }
                // createTime, modifyTime and folderType are read without an isNull check, so they
                // always receive a value.
                _item.createTime = cursor.getLong(columnIndex5);
                _item.modifyTime = cursor.getLong(columnIndex6);
                _item.folderType = (int) (cursor.getInt(columnIndex7));
                if (cursor.isNull(columnIndex8)) {
                    _item.setFolderPath(null);
                } else {
                    _item.setFolderPath(cursor.getString(columnIndex8));
                }
                if (cursor.isNull(columnIndex9)) {
                    _item.globalId = null;
                } else {
                    _item.globalId = cursor.getString(columnIndex9);
                }
                if (cursor.isNull(columnIndex10)) {
                    _item.routeSN = null;
                } else {
                    _item.routeSN = cursor.getString(columnIndex10);
                }
                if (cursor.isNull(columnIndex11)) {
                    _item.metaData = null;
                } else {
                    _item.metaData = cursor.getString(columnIndex11);
                }
                // dirty and deleted are read without a null check. Given the WHERE clause, every
                // row read here has dirty = 1002 and deleted = 1.
                _item.dirty = (int) (cursor.getInt(columnIndex12));
                _item.deleted = (int) (cursor.getInt(columnIndex13));
                if (cursor.isNull(columnIndex14)) {
                    _item.syncType = null;
                } else {
                    _item.syncType = (int) (cursor.getInt(columnIndex14));
                }
                if (cursor.isNull(columnIndex15)) {
                    _item.syncStatus = null;
                } else {
                    _item.syncStatus = (int) (cursor.getInt(columnIndex15));
                }
                if (cursor.isNull(columnIndex16)) {
                    _item.errorCode = null;
                } else {
                    _item.errorCode = (int) (cursor.getInt(columnIndex16));
                }
                if (cursor.isNull(columnIndex17)) {
                    _item.syncDate = null;
                } else {
                    _item.syncDate = cursor.getString(columnIndex17);
                }
                if (cursor.isNull(columnIndex18)) {
                    _item.syncFailedCount = null;
                } else {
                    _item.syncFailedCount = (int) (cursor.getInt(columnIndex18));
                }
                if (cursor.isNull(columnIndex19)) {
                    _item.lastSyncFailTime = null;
                } else {
                    _item.lastSyncFailTime = cursor.getString(columnIndex19);
                }
                if (cursor.isNull(columnIndex20)) {
                    _item.syncVersion = null;
                } else {
                    // syncVersion is read as a long, while syncDate and lastSyncFailTime are read
                    // as strings.
                    _item.syncVersion = cursor.getLong(columnIndex20);
                }
                if (cursor.isNull(columnIndex21)) {
                    _item.folderCoverPath = null;
                } else {
                    _item.folderCoverPath = cursor.getString(columnIndex21);
                }
                _tmpResult.add(_item);
            }
            // As in queryAll, the finally block closes the cursor and runs statement.m() before
            // the list reaches the caller.
            return _tmpResult;
        } finally {
            cursor.close();
            statement.m();
        }
    }
}
