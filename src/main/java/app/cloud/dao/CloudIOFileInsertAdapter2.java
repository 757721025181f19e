package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

import d1.g_2;

/**
 * Binds all 32 CloudIOFile columns for INSERT OR REPLACE. Positions follow the column list
 * exactly, so adding or moving a column means renumbering every later bind.
 */
public final class CloudIOFileInsertAdapter2 extends h_2 {
    public CloudIOFileInsertAdapter2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // nullif(?, 0) stores an _id of 0 as NULL, while an _id of 42 stays 42. In SQLite, a NULL
        // written into an INTEGER PRIMARY KEY column gets a fresh rowid.
        return "INSERT OR REPLACE INTO `CloudIOFile` (`record_id`,`module`,`zone`,`type`,`file_uri`,`md5`,`cloud_id`,`file_path`,`share_info`,`cache_uri`,`thumb_info`,`priority`,`extra`,`server_extra`,`check_payload`,`limit_type`,`_id`,`file_size`,`status`,`slice_rule_id`,`space_id`,`io_url`,`complete_url`,`error_code`,`sub_error_code`,`error_msg`,`update_time`,`ignore_space_logic`,`server_md5`,`sub_download_type`,`download_support_range`,`user_route`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(g_2 statement, Object entity) {
        CloudIOFile cloudFileEntity = (CloudIOFile) entity;
        // Each nullable string getter is checked first and bound as NULL when it returns null.
        // Primitive fields are bound directly.
        if (cloudFileEntity.getRecordId() == null) {
            statement.s0(1);
        } else {
            statement.o(1, cloudFileEntity.getRecordId());
        }
        if (cloudFileEntity.getModule() == null) {
            statement.s0(2);
        } else {
            statement.o(2, cloudFileEntity.getModule());
        }
        if (cloudFileEntity.getZone() == null) {
            statement.s0(3);
        } else {
            statement.o(3, cloudFileEntity.getZone());
        }
        statement.P(4, cloudFileEntity.getType());
        if (cloudFileEntity.getFileUri() == null) {
            statement.s0(5);
        } else {
            statement.o(5, cloudFileEntity.getFileUri());
        }
        if (cloudFileEntity.getMd5() == null) {
            statement.s0(6);
        } else {
            statement.o(6, cloudFileEntity.getMd5());
        }
        if (cloudFileEntity.getCloudId() == null) {
            statement.s0(7);
        } else {
            statement.o(7, cloudFileEntity.getCloudId());
        }
        if (cloudFileEntity.getFilePath() == null) {
            statement.s0(8);
        } else {
            statement.o(8, cloudFileEntity.getFilePath());
        }
        if (cloudFileEntity.getShareInfo() == null) {
            statement.s0(9);
        } else {
            statement.o(9, cloudFileEntity.getShareInfo());
        }
        if (cloudFileEntity.getCacheUri() == null) {
            statement.s0(10);
        } else {
            statement.o(10, cloudFileEntity.getCacheUri());
        }
        // The thumb_info column takes getCloudThumbInfo.
        if (cloudFileEntity.getCloudThumbInfo() == null) {
            statement.s0(11);
        } else {
            statement.o(11, cloudFileEntity.getCloudThumbInfo());
        }
        statement.P(12, cloudFileEntity.getPriority());
        if (cloudFileEntity.getExtra() == null) {
            statement.s0(13);
        } else {
            statement.o(13, cloudFileEntity.getExtra());
        }
        if (cloudFileEntity.getServerExtra() == null) {
            statement.s0(14);
        } else {
            statement.o(14, cloudFileEntity.getServerExtra());
        }
        if (cloudFileEntity.getCheckPayload() == null) {
            statement.s0(15);
        } else {
            statement.o(15, cloudFileEntity.getCheckPayload());
        }
        statement.P(16, cloudFileEntity.getLimitType());
        // Position 17 is the nullif slot, so the 0 check happens in SQL, not here.
        statement.P(17, cloudFileEntity.getId());
        statement.P(18, cloudFileEntity.getFileSize());
        statement.P(19, cloudFileEntity.getStatus());
        if (cloudFileEntity.getSliceRuleId() == null) {
            statement.s0(20);
        } else {
            statement.o(20, cloudFileEntity.getSliceRuleId());
        }
        if (cloudFileEntity.getSpaceId() == null) {
            statement.s0(21);
        } else {
            statement.o(21, cloudFileEntity.getSpaceId());
        }
        if (cloudFileEntity.getIoUrl() == null) {
            statement.s0(22);
        } else {
            statement.o(22, cloudFileEntity.getIoUrl());
        }
        if (cloudFileEntity.getCompleteUrl() == null) {
            statement.s0(23);
        } else {
            statement.o(23, cloudFileEntity.getCompleteUrl());
        }
        statement.P(24, cloudFileEntity.getErrorCode());
        statement.P(25, cloudFileEntity.getSubErrorCode());
        if (cloudFileEntity.getErrorMsg() == null) {
            statement.s0(26);
        } else {
            statement.o(26, cloudFileEntity.getErrorMsg());
        }
        statement.P(27, cloudFileEntity.getUpdateTime());
        statement.P(28, cloudFileEntity.getIgnoreSpaceLogic());
        if (cloudFileEntity.getServerMd5() == null) {
            statement.s0(29);
        } else {
            statement.o(29, cloudFileEntity.getServerMd5());
        }
        statement.P(30, cloudFileEntity.getSubDownloadType());
        // download_support_range comes from getIsSupportRange.
        statement.P(31, cloudFileEntity.getIsSupportRange());
        if (cloudFileEntity.getUserRoute() == null) {
            statement.s0(32);
        } else {
            statement.o(32, cloudFileEntity.getUserRoute());
        }
    }
}
