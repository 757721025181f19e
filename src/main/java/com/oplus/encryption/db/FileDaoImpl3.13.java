package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.oplus.encryption.common.repository.EncryptionImageInfo;
import com.oplus.encryption.common.repository.MediaItemInfo;

import java.util.ArrayList;

/**
 * Reads rows of the file table through Room. Both queries apply the same deleted, recycled and
 * dirty filters and differ in the media_type filter and the columns they map.
 */
public final class FileDaoImpl3 implements FolderQueryDao {
    /**
     * Every query in this class runs against this database. The Cursor it returns is closed by the
     * calling method.
     */
    public final RoomDatabase __db;

    /**
     * Images and videos of the given folder that are neither deleted nor recycled.
     */
    @Override
    public final ArrayList<EncryptionImageInfo> getByMime(String folderId) {
        // media_type is limited to 1 or 2. fileRecycled needs its IS NULL branch because in SQL
        // "NULL != 1" is not true, so a row never marked recycled would otherwise drop out. The
        // dirty test keeps 0 and anything from 1000 up: 0 and 1000 pass, while 5 and 999 do not.
        final String sql = "SELECT * " +
                "  FROM file WHERE deleted != 1 AND media_type IN (2, 1)  "
                + "AND folder_id = ? AND (fileRecycled != 1 OR fileRecycled IS NULL) "
                + " AND ( dirty = 0  OR dirty >= 1000 )";
        // The SQL has exactly one placeholder, folder_id, at parameter index 1. Both bind branches
        // below must target that same index.
        final androidx.room.r_2 _statement = androidx.room.r_2.g(1, sql);
        if (folderId == null) {
            _statement.s0(1);
        } else {
            _statement.o(1, folderId);
        }
        __db.b();
        // The try starts right after the Cursor is obtained, so the finally block closes it on
        // every path, including an exception thrown while mapping a row.
        final Cursor _cursor = __db.m(_statement);
        try {
            // Each column index is looked up once by name before the loop, not once per row. The
            // names must match the table's column names as spelled here, including "orignal_path".
            final int _cursorIndexOfORIGINALPATH = c1.b_2.a(_cursor, "orignal_path");
            final int _cursorIndexOfROOTPATH = c1.b_2.a(_cursor, "root_path");
            final int _cursorIndexOfORIGINALTYPE = c1.b_2.a(_cursor, "original_type");
            final int _cursorIndexOfMEDIATYPE = c1.b_2.a(_cursor, "media_type");
            final int _cursorIndexOfENCRIPTIONNAME = c1.b_2.a(_cursor, "encryption_name");
            final int _cursorIndexOfMIMETYPE = c1.b_2.a(_cursor, "mime_type");
            final int _cursorIndexOfDATETAKEN = c1.b_2.a(_cursor, "datetaken");
            final int _cursorIndexOfDATEMODIFIED = c1.b_2.a(_cursor, "date_modified");
            final int _cursorIndexOfORIENTATION = c1.b_2.a(_cursor, "orientation");
            final int _cursorIndexOfSIZE = c1.b_2.a(_cursor, "_size");
            final int _cursorIndexOfWIDTH = c1.b_2.a(_cursor, "width");
            final int _cursorIndexOfHEIGHT = c1.b_2.a(_cursor, "height");
            final int _cursorIndexOfENCRIPTIONPATH = c1.b_2.a(_cursor, "encryption_path");
            final int _cursorIndexOfDURATION = c1.b_2.a(_cursor, "duration");
            final int _cursorIndexOfDISPLAYNAME = c1.b_2.a(_cursor, "_display_name");
            final int _cursorIndexOfDISPLAYNAMEPINYIN = c1.b_2.a(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfFILEMD5 = c1.b_2.a(_cursor, "fileMD5");
            final int _cursorIndexOfIMAGETYPE = c1.b_2.a(_cursor, "image_type");
            final int _cursorIndexOfFolderId = c1.b_2.a(_cursor, "folder_id");
            final int _cursorIndexOfLASTOPENTIME = c1.b_2.a(_cursor, "last_open_time");
            final int _cursorIndexOfID = c1.b_2.a(_cursor, "_id");
            final int _cursorIndexOfPARTIALENCODE = c1.b_2.a(_cursor, "partial_encode");
            final int _cursorIndexOfFILESHARETIME = c1.b_2.a(_cursor, "file_share_time");
            final int _cursorIndexOfFILESHARENAME = c1.b_2.a(_cursor, "file_share_name");
            final int _cursorIndexOfENCRIPTIONPATHORIGINALEDIT = c1.b_2.a(_cursor, "encryption_path_original_edit");
            // The list is presized to the row count. A query with no matching rows returns an
            // empty list, never null.
            final ArrayList<EncryptionImageInfo> _result = new ArrayList<>(_cursor.getCount());
            // The query has no ORDER BY, so the order of items is whatever order the database
            // yields and callers cannot rely on it.
            while (_cursor.moveToNext()) {
                final EncryptionImageInfo _item;
                _item = new EncryptionImageInfo();
                final String _tmpORIGINALPATH;
                // Text columns stay null when SQL NULL, and no default string is substituted.
                if (_cursor.isNull(_cursorIndexOfORIGINALPATH)) {
                    _tmpORIGINALPATH = null;
                } else {
                    _tmpORIGINALPATH = _cursor.getString(_cursorIndexOfORIGINALPATH);
                }
                _item.originalPath = _tmpORIGINALPATH;
                final String _tmpROOTPATH;
                if (_cursor.isNull(_cursorIndexOfROOTPATH)) {
                    _tmpROOTPATH = null;
                } else {
                    _tmpROOTPATH = _cursor.getString(_cursorIndexOfROOTPATH);
                }
                _item.rootPath = _tmpROOTPATH;
                final int _tmpORIGINALTYPE;
                if (_cursor.isNull(_cursorIndexOfORIGINALTYPE)) {
                    _tmpORIGINALTYPE = 0;
                } else {
                    _tmpORIGINALTYPE = _cursor.getInt(_cursorIndexOfORIGINALTYPE);
                }
                // A NULL media_type stays null rather than becoming 0. The same pattern applies to
                // orientation, width and height below.
                _item.mediaType = _cursor.isNull(_cursorIndexOfMEDIATYPE) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMEDIATYPE));
                final String _tmpENCRIPTIONNAME;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONNAME)) {
                    _tmpENCRIPTIONNAME = null;
                } else {
                    _tmpENCRIPTIONNAME = _cursor.getString(_cursorIndexOfENCRIPTIONNAME);
                }
                _item.encryptionName = _tmpENCRIPTIONNAME;
                final String _tmpMIMETYPE;
                if (_cursor.isNull(_cursorIndexOfMIMETYPE)) {
                    _tmpMIMETYPE = null;
                } else {
                    _tmpMIMETYPE = _cursor.getString(_cursorIndexOfMIMETYPE);
                }
                _item.mimeType = _tmpMIMETYPE;
                // The isNull check comes first so a NULL column stays distinct from a stored 0.
                // getLong alone cannot report NULL.
                final Long _tmpDATETAKEN;
                if (_cursor.isNull(_cursorIndexOfDATETAKEN)) {
                    _tmpDATETAKEN = null;
                } else {
                    _tmpDATETAKEN = _cursor.getLong(_cursorIndexOfDATETAKEN);
                }
                _item.dateTaken = _tmpDATETAKEN;
                final Long _tmpDATEMODIFIED;
                if (_cursor.isNull(_cursorIndexOfDATEMODIFIED)) {
                    _tmpDATEMODIFIED = null;
                } else {
                    _tmpDATEMODIFIED = _cursor.getLong(_cursorIndexOfDATEMODIFIED);
                }
                _item.dateModified = _tmpDATEMODIFIED;
                _item.orientation = _cursor.isNull(_cursorIndexOfORIENTATION) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfORIENTATION));
                final Long _tmpSIZE;
                if (_cursor.isNull(_cursorIndexOfSIZE)) {
                    _tmpSIZE = null;
                } else {
                    _tmpSIZE = _cursor.getLong(_cursorIndexOfSIZE);
                }
                _item.size = _tmpSIZE;
                _item.width = _cursor.isNull(_cursorIndexOfWIDTH) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWIDTH));
                _item.height = _cursor.isNull(_cursorIndexOfHEIGHT) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHEIGHT));
                final String _tmpENCRIPTIONPATH;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONPATH)) {
                    _tmpENCRIPTIONPATH = null;
                } else {
                    _tmpENCRIPTIONPATH = _cursor.getString(_cursorIndexOfENCRIPTIONPATH);
                }
                _item.encryptionPath = _tmpENCRIPTIONPATH;
                final Long _tmpDURATION;
                if (_cursor.isNull(_cursorIndexOfDURATION)) {
                    _tmpDURATION = null;
                } else {
                    _tmpDURATION = _cursor.getLong(_cursorIndexOfDURATION);
                }
                _item.duration = _tmpDURATION;
                final String _tmpDISPLAYNAME;
                if (_cursor.isNull(_cursorIndexOfDISPLAYNAME)) {
                    _tmpDISPLAYNAME = null;
                } else {
                    _tmpDISPLAYNAME = _cursor.getString(_cursorIndexOfDISPLAYNAME);
                }
                _item.displayName = _tmpDISPLAYNAME;
                final String _tmpDISPLAYNAMEPINYIN;
                if (_cursor.isNull(_cursorIndexOfDISPLAYNAMEPINYIN)) {
                    _tmpDISPLAYNAMEPINYIN = null;
                } else {
                    _tmpDISPLAYNAMEPINYIN = _cursor.getString(_cursorIndexOfDISPLAYNAMEPINYIN);
                }
                _item.displayNamePinyin = _tmpDISPLAYNAMEPINYIN;
                final String _tmpFILEMD5;
                if (_cursor.isNull(_cursorIndexOfFILEMD5)) {
                    _tmpFILEMD5 = null;
                } else {
                    _tmpFILEMD5 = _cursor.getString(_cursorIndexOfFILEMD5);
                }
                _item.fileMD5 = _tmpFILEMD5;
                // image_type is handed to a setter rather than written to a field, and the setter
                // receives null when the column is NULL.
                final Integer _tmpIMAGETYPE;
                if (_cursor.isNull(_cursorIndexOfIMAGETYPE)) {
                    _tmpIMAGETYPE = null;
                } else {
                    _tmpIMAGETYPE = _cursor.getInt(_cursorIndexOfIMAGETYPE);
                }
                _item.setImageTypeValue(_tmpIMAGETYPE);
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.folderId = _tmpFolderId;
                final Long _tmpLASTOPENTIME;
                if (_cursor.isNull(_cursorIndexOfLASTOPENTIME)) {
                    _tmpLASTOPENTIME = null;
                } else {
                    _tmpLASTOPENTIME = _cursor.getLong(_cursorIndexOfLASTOPENTIME);
                }
                _item.lastOpenTime = _tmpLASTOPENTIME;
                // A NULL _id stays null on the item instead of becoming 0.
                final Integer _tmpID;
                if (_cursor.isNull(_cursorIndexOfID)) {
                    _tmpID = null;
                } else {
                    _tmpID = _cursor.getInt(_cursorIndexOfID);
                }
                _item.id = _tmpID;
                final int _tmpPARTIALENCODE;
                if (_cursor.isNull(_cursorIndexOfPARTIALENCODE)) {
                    _tmpPARTIALENCODE = 0;
                } else {
                    _tmpPARTIALENCODE = _cursor.getInt(_cursorIndexOfPARTIALENCODE);
                }
                final Long _tmpFILESHARETIME;
                if (_cursor.isNull(_cursorIndexOfFILESHARETIME)) {
                    _tmpFILESHARETIME = null;
                } else {
                    _tmpFILESHARETIME = _cursor.getLong(_cursorIndexOfFILESHARETIME);
                }
                _item.fileShareTime = _tmpFILESHARETIME;
                final String _tmpFILESHARENAME;
                if (_cursor.isNull(_cursorIndexOfFILESHARENAME)) {
                    _tmpFILESHARENAME = null;
                } else {
                    _tmpFILESHARENAME = _cursor.getString(_cursorIndexOfFILESHARENAME);
                }
                _item.fileShareName = _tmpFILESHARENAME;
                // The column encryption_path_original_edit fills the field encodeFileOriginalPath.
                // The column name and the field name differ, so a rename must change both sides.
                final String _tmpENCRIPTIONPATHORIGINALEDIT;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONPATHORIGINALEDIT)) {
                    _tmpENCRIPTIONPATHORIGINALEDIT = null;
                } else {
                    _tmpENCRIPTIONPATHORIGINALEDIT = _cursor.getString(_cursorIndexOfENCRIPTIONPATHORIGINALEDIT);
                }
                _item.encodeFileOriginalPath = _tmpENCRIPTIONPATHORIGINALEDIT;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.m();
        }
    }

    /**
     * Files of the given folder that are neither deleted nor recycled.
     */
    @Override
    public final ArrayList<MediaItemInfo> getByExtension(String folderId) {
        // This query has no media_type filter, so rows of every media type in the folder are
        // returned. The deleted, fileRecycled and dirty conditions match getByMime: a NULL
        // fileRecycled counts as not recycled, and dirty must be 0 or at least 1000.
        final String sql = "SELECT *" + "  FROM  file WHERE folder_id = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) "
                + " AND( dirty = 0 OR  dirty >= 1000)";
        // The SQL has one placeholder, folder_id, at parameter index 1. Both bind branches below
        // target it.
        final androidx.room.r_2 _statement = androidx.room.r_2.g(1, sql);
        if (folderId == null) {
            _statement.s0(1);
        } else {
            _statement.o(1, folderId);
        }
        __db.b();
        // The finally block below closes this Cursor whether mapping succeeds or throws.
        final Cursor _cursor = __db.m(_statement);
        try {
            // Unlike getByMime, this query does not look up datetaken, orientation, duration or
            // image_type, so those values are never read from the row. Indexes are resolved once,
            // by the exact column names shown.
            final int _cursorIndexOfORIGINALPATH = c1.b_2.a(_cursor, "orignal_path");
            final int _cursorIndexOfROOTPATH = c1.b_2.a(_cursor, "root_path");
            final int _cursorIndexOfORIGINALTYPE = c1.b_2.a(_cursor, "original_type");
            final int _cursorIndexOfMEDIATYPE = c1.b_2.a(_cursor, "media_type");
            final int _cursorIndexOfENCRIPTIONNAME = c1.b_2.a(_cursor, "encryption_name");
            final int _cursorIndexOfMIMETYPE = c1.b_2.a(_cursor, "mime_type");
            final int _cursorIndexOfDATEMODIFIED = c1.b_2.a(_cursor, "date_modified");
            final int _cursorIndexOfSIZE = c1.b_2.a(_cursor, "_size");
            final int _cursorIndexOfWIDTH = c1.b_2.a(_cursor, "width");
            final int _cursorIndexOfHEIGHT = c1.b_2.a(_cursor, "height");
            final int _cursorIndexOfENCRIPTIONPATH = c1.b_2.a(_cursor, "encryption_path");
            final int _cursorIndexOfDISPLAYNAME = c1.b_2.a(_cursor, "_display_name");
            final int _cursorIndexOfDISPLAYNAMEPINYIN = c1.b_2.a(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfFILEMD5 = c1.b_2.a(_cursor, "fileMD5");
            final int _cursorIndexOfFolderId = c1.b_2.a(_cursor, "folder_id");
            final int _cursorIndexOfLASTOPENTIME = c1.b_2.a(_cursor, "last_open_time");
            final int _cursorIndexOfID = c1.b_2.a(_cursor, "_id");
            final int _cursorIndexOfPARTIALENCODE = c1.b_2.a(_cursor, "partial_encode");
            final int _cursorIndexOfFILESHARETIME = c1.b_2.a(_cursor, "file_share_time");
            final int _cursorIndexOfFILESHARENAME = c1.b_2.a(_cursor, "file_share_name");
            final int _cursorIndexOfENCRIPTIONPATHORIGINALEDIT = c1.b_2.a(_cursor, "encryption_path_original_edit");
            // The list is presized to the row count, and it is empty rather than null when nothing
            // matches.
            final ArrayList<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(_cursor.getCount());
            // There is no ORDER BY, so item order follows the database's row order.
            while (_cursor.moveToNext()) {
                final MediaItemInfo _item;
                _item = new MediaItemInfo();
                final String _tmpORIGINALPATH;
                if (_cursor.isNull(_cursorIndexOfORIGINALPATH)) {
                    _tmpORIGINALPATH = null;
                } else {
                    _tmpORIGINALPATH = _cursor.getString(_cursorIndexOfORIGINALPATH);
                }
                _item.originalPath = _tmpORIGINALPATH;
                final String _tmpROOTPATH;
                if (_cursor.isNull(_cursorIndexOfROOTPATH)) {
                    _tmpROOTPATH = null;
                } else {
                    _tmpROOTPATH = _cursor.getString(_cursorIndexOfROOTPATH);
                }
                _item.rootPath = _tmpROOTPATH;
                final int _tmpORIGINALTYPE;
                if (_cursor.isNull(_cursorIndexOfORIGINALTYPE)) {
                    _tmpORIGINALTYPE = 0;
                } else {
                    _tmpORIGINALTYPE = _cursor.getInt(_cursorIndexOfORIGINALTYPE);
                }
                // A NULL media_type stays null. Since this query does not filter on media_type,
                // null can reach the caller here.
                _item.mediaType = _cursor.isNull(_cursorIndexOfMEDIATYPE) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMEDIATYPE));
                final String _tmpENCRIPTIONNAME;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONNAME)) {
                    _tmpENCRIPTIONNAME = null;
                } else {
                    _tmpENCRIPTIONNAME = _cursor.getString(_cursorIndexOfENCRIPTIONNAME);
                }
                _item.encryptionName = _tmpENCRIPTIONNAME;
                final String _tmpMIMETYPE;
                if (_cursor.isNull(_cursorIndexOfMIMETYPE)) {
                    _tmpMIMETYPE = null;
                } else {
                    _tmpMIMETYPE = _cursor.getString(_cursorIndexOfMIMETYPE);
                }
                _item.mimeType = _tmpMIMETYPE;
                // Numeric columns are checked with isNull first so that NULL stays null instead of
                // being read as 0.
                final Long _tmpDATEMODIFIED;
                if (_cursor.isNull(_cursorIndexOfDATEMODIFIED)) {
                    _tmpDATEMODIFIED = null;
                } else {
                    _tmpDATEMODIFIED = _cursor.getLong(_cursorIndexOfDATEMODIFIED);
                }
                _item.dateModified = _tmpDATEMODIFIED;
                final Long _tmpSIZE;
                if (_cursor.isNull(_cursorIndexOfSIZE)) {
                    _tmpSIZE = null;
                } else {
                    _tmpSIZE = _cursor.getLong(_cursorIndexOfSIZE);
                }
                _item.size = _tmpSIZE;
                _item.width = _cursor.isNull(_cursorIndexOfWIDTH) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWIDTH));
                _item.height = _cursor.isNull(_cursorIndexOfHEIGHT) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHEIGHT));
                final String _tmpENCRIPTIONPATH;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONPATH)) {
                    _tmpENCRIPTIONPATH = null;
                } else {
                    _tmpENCRIPTIONPATH = _cursor.getString(_cursorIndexOfENCRIPTIONPATH);
                }
                _item.encryptionPath = _tmpENCRIPTIONPATH;
                final String _tmpDISPLAYNAME;
                if (_cursor.isNull(_cursorIndexOfDISPLAYNAME)) {
                    _tmpDISPLAYNAME = null;
                } else {
                    _tmpDISPLAYNAME = _cursor.getString(_cursorIndexOfDISPLAYNAME);
                }
                _item.displayName = _tmpDISPLAYNAME;
                final String _tmpDISPLAYNAMEPINYIN;
                if (_cursor.isNull(_cursorIndexOfDISPLAYNAMEPINYIN)) {
                    _tmpDISPLAYNAMEPINYIN = null;
                } else {
                    _tmpDISPLAYNAMEPINYIN = _cursor.getString(_cursorIndexOfDISPLAYNAMEPINYIN);
                }
                _item.displayNamePinyin = _tmpDISPLAYNAMEPINYIN;
                final String _tmpFILEMD5;
                if (_cursor.isNull(_cursorIndexOfFILEMD5)) {
                    _tmpFILEMD5 = null;
                } else {
                    _tmpFILEMD5 = _cursor.getString(_cursorIndexOfFILEMD5);
                }
                _item.fileMD5 = _tmpFILEMD5;
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item.folderId = _tmpFolderId;
                final Long _tmpLASTOPENTIME;
                if (_cursor.isNull(_cursorIndexOfLASTOPENTIME)) {
                    _tmpLASTOPENTIME = null;
                } else {
                    _tmpLASTOPENTIME = _cursor.getLong(_cursorIndexOfLASTOPENTIME);
                }
                _item.lastOpenTime = _tmpLASTOPENTIME;
                // A NULL _id is kept as null on the item.
                final Integer _tmpID;
                if (_cursor.isNull(_cursorIndexOfID)) {
                    _tmpID = null;
                } else {
                    _tmpID = _cursor.getInt(_cursorIndexOfID);
                }
                _item.id = _tmpID;
                final int _tmpPARTIALENCODE;
                if (_cursor.isNull(_cursorIndexOfPARTIALENCODE)) {
                    _tmpPARTIALENCODE = 0;
                } else {
                    _tmpPARTIALENCODE = _cursor.getInt(_cursorIndexOfPARTIALENCODE);
                }
                final Long _tmpFILESHARETIME;
                if (_cursor.isNull(_cursorIndexOfFILESHARETIME)) {
                    _tmpFILESHARETIME = null;
                } else {
                    _tmpFILESHARETIME = _cursor.getLong(_cursorIndexOfFILESHARETIME);
                }
                _item.fileShareTime = _tmpFILESHARETIME;
                final String _tmpFILESHARENAME;
                if (_cursor.isNull(_cursorIndexOfFILESHARENAME)) {
                    _tmpFILESHARENAME = null;
                } else {
                    _tmpFILESHARENAME = _cursor.getString(_cursorIndexOfFILESHARENAME);
                }
                _item.fileShareName = _tmpFILESHARENAME;
                // encryption_path_original_edit maps to encodeFileOriginalPath, the same as in
                // getByMime.
                final String _tmpENCRIPTIONPATHORIGINALEDIT;
                if (_cursor.isNull(_cursorIndexOfENCRIPTIONPATHORIGINALEDIT)) {
                    _tmpENCRIPTIONPATHORIGINALEDIT = null;
                } else {
                    _tmpENCRIPTIONPATHORIGINALEDIT = _cursor.getString(_cursorIndexOfENCRIPTIONPATHORIGINALEDIT);
                }
                _item.encodeFileOriginalPath = _tmpENCRIPTIONPATHORIGINALEDIT;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.m();
        }
    }

}
