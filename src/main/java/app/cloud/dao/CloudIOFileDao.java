/*
 * Declares the data-access operations on the CloudIOFile table: a single insert, lookups by
 * module, zone, type, status, path, cloud id or update time, bulk and keyed deletes, and a large
 * family of updates. Most updates name one file by a composite key of module, zone, type, file
 * path, md5 and cloud id, often followed by thumb info and share info, and the key parameters come
 * after the values being written. For several of these methods, a shared statement in this package
 * lists the same columns in the same placeholder order.
 */
package app.cloud.dao;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.ArrayList;
import java.util.List;

public interface CloudIOFileDao {

    /**
     * CloudIOFileInsertAdapter binds this entity type into an INSERT OR REPLACE statement, one
     * placeholder per column.
     */
    long insertFile(CloudIOFile file);

    /**
     * The key parameters follow the WHERE order of UpdateCacheUriStatement: module, zone, type,
     * file_path, md5, cloud_id, thumb_info, share_info.
     */
    int updateCacheForFile(String cacheUri, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);

    ArrayList queryByModuleAndZone(String module, String zone);

    ArrayList queryByTypeAndZone(int type, String zone, int status);

    int deleteByModuleAndZone(String module, String zone);

    int deleteByModule(String module);

    ArrayList queryByPath(int type, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);

    ArrayList queryByTypeAndStatus(int type, int status);

    ArrayList queryByTypeAndPath(int type, String filePath);

    ArrayList queryByCloudId(String cloudId);

    ArrayList queryUpdatedSince(long time);

    ArrayList queryPendingFiles(int type, int status, int limitType, long limit);

    ArrayList queryByModuleTypeZone(String module, int type, int status, String zone);

    int deleteAllFiles();

    int countFiles();

    int deleteFilesInList(List files);

    /**
     * The key here has six columns and leaves out thumb info and share info, as does the query
     * below.
     */
    int deleteFileByKey(String module, String zone, int type, String filePath, String md5, String cloudId);

    ArrayList queryFilesByKey(String module, String zone, int type, String filePath, String md5, String cloudId);

    /**
     * Parameter order matches UpdateIoUrlStatement: io_url and file_size first, then the
     * eight-column key.
     */
    int updateIoUrlAndSize(String ioUrl, long fileSize, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);

    /**
     * Parameter order matches UpdateFileStatusStatement's placeholders: five status columns, then
     * the eight-column key.
     */
    int updateFileStatus(int status, int errorCode, int subErrorCode, String errorMsg, long updateTime, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);

    /**
     * Unlike most updates here, this one names the file by fileUri and carries oldMd5 and
     * oldShareInfo next to the md5 and shareInfo being set.
     */
    int updateFileFields(String md5, String cloudId, String thumbInfo, String shareInfo, String sliceRuleId, String userRoute, String spaceId, String serverMd5, String module, String zone, int type, String fileUri, String oldMd5, String oldShareInfo);

    /**
     * Identical to updateFileMetadata below except that fileSize is inserted just before the key.
     */
    int updateFileMetadataAndSize(int status, int errorCode, int subErrorCode, String errorMsg, long updateTime, int priority, String extra, String recordId, int limitType, long fileSize, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);

    /**
     * Unlike updateFileStatus, the key stops at cloud id, so thumb info and share info are not
     * part of it.
     */
    int updateStatusAndError(int status, int errorCode, int subErrorCode, String errorMsg, long updateTime, String module, String zone, int type, String filePath, String md5, String cloudId);

    int updateFileSizeById(long fileSize, String module, String zone, int type, String filePath, String md5, String cloudId);

    /**
     * Same order as UpdateFileMetadataStatement's placeholders: nine SET values, status through
     * limit type, then the eight-column key.
     */
    int updateFileMetadata(int status, int errorCode, int subErrorCode, String errorMsg, long updateTime, int priority, String extra, String recordId, int limitType, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);

    int updateFileDownloadState(int status, int errorCode, int subErrorCode, String errorMsg, long updateTime, int priority, String extra, String recordId, String ioUrl, int subDownloadType, int isSupportRange, String module, String zone, int type, String filePath, String md5, String cloudId);

    /**
     * The new thumbInfo leads the list, while oldThumbInfo sits among the key values after
     * cloudId.
     */
    int updateThumbInfo(String thumbInfo, String module, String zone, int type, String filePath, String md5, String cloudId, String oldThumbInfo, String shareInfo);

    int updateCloudIds(int type, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);

    int updateShareInfo(int type, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);

    /**
     * This update and the two after it take no type parameter; their lists carry only module,
     * zone, file path, md5, cloud id, thumb info and share info.
     */
    int updateStatus(int status, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);

    int updatePriority(int priority, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);

    int updateLimitType(int limitType, String module, String zone, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);


    /** Rows last updated before the given time. */
    ArrayList queryUpdatedBefore(long time);

    ArrayList queryByModule(String module);

    /** At most limit rows of the module. */
    ArrayList queryByModuleLimit(int limit, String module);

    /** Rows of the type not in the given (finished) status. */
    ArrayList queryUnfinished(int status, int type);

    ArrayList queryUnfinishedByModule(int status, String module, int type);

    ArrayList queryUnfinishedByModuleZone(String module, int status, int type, String zone);

    /** The next limit unfinished rows of the type with an id above lastId, by id. */
    ArrayList queryUnfinishedAfterId(int status, int type, int limit, long lastId);

    /** After a prepare found the file on the server: its cloud id and check payload, by file uri. */
    int updateCloudIdAndCheckPayload(int type, String cloudId, String checkPayload, String module, String zone, String fileUri, String md5, String shareInfo);

    /** After a prepare granted space: the space id and the server's transparent value, by file uri. */
    int updateSpaceIdAndServerExtra(int type, String spaceId, String serverExtra, String module, String zone, String fileUri, String md5, String shareInfo);

    /**
     * UpdateSliceRuleStatement orders its placeholders as slice_rule_id, user_route, module, zone,
     * type, file_uri, md5, share_info. So type, though first here, binds in fifth place, and the
     * match uses the file uri rather than the file path.
     */
    int updateSliceRuleIdAndUserRoute(int type, String sliceRuleId, String userRoute, String module, String zone, String fileUri, String md5, String shareInfo);

    /**
     * Sets only the slice rule id, with no user route, and matches by file path and the full
     * eight-column key.
     */
    int updateSliceRuleIdByPath(String sliceRuleId, String module, String zone, int type, String filePath, String md5, String cloudId, String thumbInfo, String shareInfo);
}
