/*
 * Writes a CloudIOFile into the CloudIOFile table through Room's insertion adapter. createQuery
 * supplies the 32-column statement once, and Room calls bind for each entity passed to insert
 * before executing it. Parameter positions follow the column list exactly, so a column and its
 * bind index must change together. Nullable text values are bound as SQL NULL and numeric values
 * as longs.
 */
package app.cloud.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

public final class InsertCloudFile extends EntityInsertionAdapter {
    public InsertCloudFile(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE makes a row that clashes on a unique column overwrite the old one
        // instead of failing. The nullif(?, 0) at position 17 writes an _id of 0 as NULL rather
        // than 0.
        return "INSERT OR REPLACE INTO `CloudIOFile` (`record_id`,`module`,`zone`,`type`,`file_uri`,`md5`,`cloud_id`,`file_path`,`share_info`,`cache_uri`,`thumb_info`,`priority`,`extra`,`server_extra`,`check_payload`,`limit_type`,`_id`,`file_size`,`status`,`slice_rule_id`,`space_id`,`io_url`,`complete_url`,`error_code`,`sub_error_code`,`error_msg`,`update_time`,`ignore_space_logic`,`server_md5`,`sub_download_type`,`download_support_range`,`user_route`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        // The adapter hands in Object, so anything other than a CloudIOFile fails here with a
        // ClassCastException.
        CloudIOFile cloudIOFile = (CloudIOFile) obj;
        // Each text getter is checked first because bindString rejects null; a null value becomes
        // SQL NULL at the same index.
        if (cloudIOFile.getRecordId() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, cloudIOFile.getRecordId());
        }
        if (cloudIOFile.getModule() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, cloudIOFile.getModule());
        }
        if (cloudIOFile.getZone() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, cloudIOFile.getZone());
        }
        // Numeric getters have no null branch; type goes to position 4 as a long.
        sqlStatement.bindLong(4, cloudIOFile.getType());
        if (cloudIOFile.getFileUri() == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, cloudIOFile.getFileUri());
        }
        if (cloudIOFile.getMd5() == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindString(6, cloudIOFile.getMd5());
        }
        if (cloudIOFile.getCloudId() == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindString(7, cloudIOFile.getCloudId());
        }
        if (cloudIOFile.getFilePath() == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindString(8, cloudIOFile.getFilePath());
        }
        if (cloudIOFile.getShareInfo() == null) {
            sqlStatement.bindNull(9);
        } else {
            sqlStatement.bindString(9, cloudIOFile.getShareInfo());
        }
        if (cloudIOFile.getCacheUri() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, cloudIOFile.getCacheUri());
        }
        if (cloudIOFile.getCloudThumbInfo() == null) {
            // getCloudThumbInfo fills the thumb_info column, which the path-keyed update and
            // delete statements also use as a match key.
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindString(11, cloudIOFile.getCloudThumbInfo());
        }
        sqlStatement.bindLong(12, cloudIOFile.getPriority());
        if (cloudIOFile.getExtra() == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindString(13, cloudIOFile.getExtra());
        }
        if (cloudIOFile.getServerExtra() == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindString(14, cloudIOFile.getServerExtra());
        }
        if (cloudIOFile.getCheckPayload() == null) {
            sqlStatement.bindNull(15);
        } else {
            sqlStatement.bindString(15, cloudIOFile.getCheckPayload());
        }
        sqlStatement.bindLong(16, cloudIOFile.getLimitType());
        // Position 17 is the _id slot wrapped in nullif, so getId() returning 0 stores NULL, while
        // any other value, say 42, is stored as 42.
        sqlStatement.bindLong(17, cloudIOFile.getId());
        sqlStatement.bindLong(18, cloudIOFile.getFileSize());
        sqlStatement.bindLong(19, cloudIOFile.getStatus());
        if (cloudIOFile.getSliceRuleId() == null) {
            sqlStatement.bindNull(20);
        } else {
            sqlStatement.bindString(20, cloudIOFile.getSliceRuleId());
        }
        if (cloudIOFile.getSpaceId() == null) {
            sqlStatement.bindNull(21);
        } else {
            sqlStatement.bindString(21, cloudIOFile.getSpaceId());
        }
        if (cloudIOFile.getIoUrl() == null) {
            sqlStatement.bindNull(22);
        } else {
            sqlStatement.bindString(22, cloudIOFile.getIoUrl());
        }
        if (cloudIOFile.getCompleteUrl() == null) {
            sqlStatement.bindNull(23);
        } else {
            sqlStatement.bindString(23, cloudIOFile.getCompleteUrl());
        }
        // Positions 24 and 25 take error_code and sub_error_code, the same columns the status
        // update statements later rewrite by path or uri.
        sqlStatement.bindLong(24, cloudIOFile.getErrorCode());
        sqlStatement.bindLong(25, cloudIOFile.getSubErrorCode());
        if (cloudIOFile.getErrorMsg() == null) {
            sqlStatement.bindNull(26);
        } else {
            sqlStatement.bindString(26, cloudIOFile.getErrorMsg());
        }
        sqlStatement.bindLong(27, cloudIOFile.getUpdateTime());
        sqlStatement.bindLong(28, cloudIOFile.getIgnoreSpaceLogic());
        if (cloudIOFile.getServerMd5() == null) {
            sqlStatement.bindNull(29);
        } else {
            sqlStatement.bindString(29, cloudIOFile.getServerMd5());
        }
        sqlStatement.bindLong(30, cloudIOFile.getSubDownloadType());
        // getIsSupportRange fills the download_support_range column at position 31.
        sqlStatement.bindLong(31, cloudIOFile.getIsSupportRange());
        // user_route is the last column, at position 32; UpdateCloudFileRouting also rewrites it.
        if (cloudIOFile.getUserRoute() == null) {
            sqlStatement.bindNull(32);
        } else {
            sqlStatement.bindString(32, cloudIOFile.getUserRoute());
        }
    }
}
