/*
 * Binds a CloudIOFile into Room's insert statement for the CloudIOFile table. createQuery supplies
 * the SQL, and bind is called for each entity, filling placeholders 1 to 32 in the same order the
 * columns are listed. Because the statement is INSERT OR REPLACE, a row that collides on a unique
 * or primary key is deleted and the new row is written in its place.
 */
package app.cloud.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

public final class CloudIOFileInsertAdapter extends EntityInsertionAdapter<CloudIOFile> {
    @Override
    public final String createQuery() {
        // The seventeenth placeholder, for _id, is wrapped in nullif(?, 0): an entity whose id is
        // 0 is written with a NULL _id, while an id of 42 is written as 42. Any new column must be
        // added both to this list and to bind at the matching index.
        return "INSERT OR REPLACE INTO `CloudIOFile` (`record_id`,`module`,`zone`,`type`,`file_uri`,`md5`,`cloud_id`,`file_path`,`share_info`,`cache_uri`,`thumb_info`,`priority`,`extra`,`server_extra`,`check_payload`,`limit_type`,`_id`,`file_size`,`status`,`slice_rule_id`,`space_id`,`io_url`,`complete_url`,`error_code`,`sub_error_code`,`error_msg`,`update_time`,`ignore_space_logic`,`server_md5`,`sub_download_type`,`download_support_range`,`user_route`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, CloudIOFile cloudIOFile) {
        CloudIOFile entity = cloudIOFile;
        // Each nullable String is bound with bindNull when absent, so a missing value becomes SQL
        // NULL rather than being passed to bindString; the same pattern repeats for every text
        // column below.
        if (entity.getRecordId() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, entity.getRecordId());
        }
        if (entity.getModule() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, entity.getModule());
        }
        if (entity.getZone() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, entity.getZone());
        }
        // Numeric fields such as type are bound directly with bindLong and have no null branch.
        sqlStatement.bindLong(4, entity.getType());
        if (entity.getFileUri() == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, entity.getFileUri());
        }
        if (entity.getMd5() == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindString(6, entity.getMd5());
        }
        if (entity.getCloudId() == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindString(7, entity.getCloudId());
        }
        if (entity.getFilePath() == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindString(8, entity.getFilePath());
        }
        if (entity.getShareInfo() == null) {
            sqlStatement.bindNull(9);
        } else {
            sqlStatement.bindString(9, entity.getShareInfo());
        }
        if (entity.getCacheUri() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, entity.getCacheUri());
        }
        // The entity getter is getCloudThumbInfo, but the column it fills is thumb_info.
        if (entity.getCloudThumbInfo() == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindString(11, entity.getCloudThumbInfo());
        }
        sqlStatement.bindLong(12, entity.getPriority());
        if (entity.getExtra() == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindString(13, entity.getExtra());
        }
        if (entity.getServerExtra() == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindString(14, entity.getServerExtra());
        }
        if (entity.getCheckPayload() == null) {
            sqlStatement.bindNull(15);
        } else {
            sqlStatement.bindString(15, entity.getCheckPayload());
        }
        sqlStatement.bindLong(16, entity.getLimitType());
        // Index 17 is the slot the SQL passes through nullif, so an id of 0 is stored as NULL.
        sqlStatement.bindLong(17, entity.getId());
        sqlStatement.bindLong(18, entity.getFileSize());
        sqlStatement.bindLong(19, entity.getStatus());
        if (entity.getSliceRuleId() == null) {
            sqlStatement.bindNull(20);
        } else {
            sqlStatement.bindString(20, entity.getSliceRuleId());
        }
        if (entity.getSpaceId() == null) {
            sqlStatement.bindNull(21);
        } else {
            sqlStatement.bindString(21, entity.getSpaceId());
        }
        if (entity.getIoUrl() == null) {
            sqlStatement.bindNull(22);
        } else {
            sqlStatement.bindString(22, entity.getIoUrl());
        }
        if (entity.getCompleteUrl() == null) {
            sqlStatement.bindNull(23);
        } else {
            sqlStatement.bindString(23, entity.getCompleteUrl());
        }
        sqlStatement.bindLong(24, entity.getErrorCode());
        sqlStatement.bindLong(25, entity.getSubErrorCode());
        if (entity.getErrorMsg() == null) {
            sqlStatement.bindNull(26);
        } else {
            sqlStatement.bindString(26, entity.getErrorMsg());
        }
        sqlStatement.bindLong(27, entity.getUpdateTime());
        sqlStatement.bindLong(28, entity.getIgnoreSpaceLogic());
        if (entity.getServerMd5() == null) {
            sqlStatement.bindNull(29);
        } else {
            sqlStatement.bindString(29, entity.getServerMd5());
        }
        sqlStatement.bindLong(30, entity.getSubDownloadType());
        // getIsSupportRange fills the download_support_range column.
        sqlStatement.bindLong(31, entity.getIsSupportRange());
        if (entity.getUserRoute() == null) {
            sqlStatement.bindNull(32);
        } else {
            sqlStatement.bindString(32, entity.getUserRoute());
        }
    }

    /**
     * The database is handed to Room's base class, which compiles and runs the statement against
     * it.
     */
    public CloudIOFileInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
