/*
 * Carries one transfer through the kit. A factory sets the few fields that start an upload or a
 * download, and setters fill in the rest. getKey joins the identifying fields into one string.
 * Nothing is checked or derived, so each getter returns what was last set, and unset fields stay
 * null, 0 or false.
 */
package com.heytap.cloudkit.libsync.service;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOType;

/**
 * A file the cloud kit uploads or downloads: one row of the CloudIOFile table (column order of the
 * insert adapter) plus the download facts the file info request answers (small file, slice size).
 */
public class CloudIOFile {
    /**
     * recordId is set only by createDownloadFile and is not part of getKey.
     */
    private String recordId;
    private String module;
    private String zone;
    /**
     * Holds a CloudIOType's number. The factories set UPLOAD or DOWNLOAD, but setType accepts any
     * int, and a new value changes getKey.
     */
    private int type;
    /**
     * Set only by createUploadFile among the factories, and part of getKey.
     */
    private String fileUri;
    private String md5;
    private String cloudId;
    /**
     * Set only by createDownloadFile, and not part of getKey.
     */
    private String filePath;
    /**
     * Part of getKey, so two otherwise equal transfers with different shareInfo get different
     * keys.
     */
    private String shareInfo;
    private String cacheUri;
    private String cloudThumbInfo;
    private int priority;
    private String extra;
    private String serverExtra;
    private String checkPayload;
    private int limitType;
    /**
     * Starts at 0 from both factories; only setId assigns it.
     */
    private long id;
    private long fileSize;
    private int status;
    private String sliceRuleId;
    private String spaceId;
    private String ioUrl;
    private String completeUrl;
    /**
     * errorCode, subErrorCode and errorMsg are stored independently; setting one leaves the others
     * as they were.
     */
    private int errorCode;
    private int subErrorCode;
    private String errorMsg;
    private long updateTime;
    /**
     * ignoreSpaceLogic and isSupportRange are ints, not booleans, and this class gives no meaning
     * to their values.
     */
    private int ignoreSpaceLogic;
    /**
     * Kept apart from md5. Only md5 enters getKey, so changing serverMd5 leaves the key as it was.
     */
    private String serverMd5;
    private int subDownloadType;
    private int isSupportRange;
    private String userRoute;
    /**
     * smallFile and sliceSize start as false and 0 and are never derived from any other field.
     */
    private boolean smallFile;
    /**
     * fileSize is a long but sliceSize is an int, so a slice size past Integer.MAX_VALUE cannot be
     * held.
     */
    private int sliceSize;

    /**
     * Sets only module, zone, fileUri, md5 and the upload type. recordId, cloudId and shareInfo
     * stay null, while fileSize, status and id stay 0.
     */
    public static CloudIOFile createUploadFile(String module, String zone, String fileUri, String md5) {
        CloudIOFile file = new CloudIOFile();
        file.module = module;
        file.zone = zone;
        file.fileUri = fileUri;
        file.md5 = md5;
        file.type = CloudIOType.UPLOAD.getType();
        return file;
    }

    /**
     * A download has no fileUri, so that part of getKey reads as the text null. recordId, cloudId
     * and filePath are set here, but none of them enters the key.
     */
    public static CloudIOFile createDownloadFile(String recordId, String module, String zone, String md5, String cloudId,
                                                 String filePath) {
        CloudIOFile file = new CloudIOFile();
        file.recordId = recordId;
        file.module = module;
        file.zone = zone;
        file.md5 = md5;
        file.cloudId = cloudId;
        file.filePath = filePath;
        file.type = CloudIOType.DOWNLOAD.getType();
        return file;
    }

    /** Identifies the transfer: the same columns the update statements match on, within one data type. */
    public String getKey(CloudDataType cloudDataType) {
        // String concatenation prints null fields as null. Example: PRIVATE, module a, zone b, the
        // download type's number t, no fileUri, md5 c and no shareInfo give
        // private_a_b_t_null_c_null. Two downloads that differ only in cloudId or filePath
        // therefore share one key.
        return cloudDataType.getType() + "_" + module + "_" + zone + "_" + type + "_" + fileUri + "_" + md5 + "_" + shareInfo;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public int getType() {
        return type;
    }

    /**
     * Changes getKey's result, as setModule, setZone, setFileUri, setMd5 and setShareInfo also do.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getCacheUri() {
        return cacheUri;
    }

    public void setCacheUri(String cacheUri) {
        this.cacheUri = cacheUri;
    }

    public String getCloudThumbInfo() {
        return cloudThumbInfo;
    }

    public void setCloudThumbInfo(String cloudThumbInfo) {
        this.cloudThumbInfo = cloudThumbInfo;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getServerExtra() {
        return serverExtra;
    }

    public void setServerExtra(String serverExtra) {
        this.serverExtra = serverExtra;
    }

    public String getCheckPayload() {
        return checkPayload;
    }

    public void setCheckPayload(String checkPayload) {
        this.checkPayload = checkPayload;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSliceRuleId() {
        return sliceRuleId;
    }

    public void setSliceRuleId(String sliceRuleId) {
        this.sliceRuleId = sliceRuleId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getIoUrl() {
        return ioUrl;
    }

    public void setIoUrl(String ioUrl) {
        this.ioUrl = ioUrl;
    }

    public String getCompleteUrl() {
        return completeUrl;
    }

    public void setCompleteUrl(String completeUrl) {
        this.completeUrl = completeUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public void setSubErrorCode(int subErrorCode) {
        this.subErrorCode = subErrorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIgnoreSpaceLogic() {
        return ignoreSpaceLogic;
    }

    public void setIgnoreSpaceLogic(int ignoreSpaceLogic) {
        this.ignoreSpaceLogic = ignoreSpaceLogic;
    }

    public String getServerMd5() {
        return serverMd5;
    }

    public void setServerMd5(String serverMd5) {
        this.serverMd5 = serverMd5;
    }

    public int getSubDownloadType() {
        return subDownloadType;
    }

    public void setSubDownloadType(int subDownloadType) {
        this.subDownloadType = subDownloadType;
    }

    public int getIsSupportRange() {
        return isSupportRange;
    }

    public void setIsSupportRange(int isSupportRange) {
        this.isSupportRange = isSupportRange;
    }

    public String getUserRoute() {
        return userRoute;
    }

    public void setUserRoute(String userRoute) {
        this.userRoute = userRoute;
    }

    public boolean isSmallFile() {
        return smallFile;
    }

    public void setSmallFile(boolean smallFile) {
        this.smallFile = smallFile;
    }

    public int getSliceSize() {
        return sliceSize;
    }

    public void setSliceSize(int sliceSize) {
        this.sliceSize = sliceSize;
    }

    @Override
    public String toString() {
        // Leaves out fileUri, md5, filePath, shareInfo and the error message, so two objects can
        // print alike yet have different keys.
        return "CloudIOFile{module=" + module + ", zone=" + zone + ", type=" + type + ", recordId=" + recordId
                + ", cloudId=" + cloudId + ", fileSize=" + fileSize + ", status=" + status + ", errorCode=" + errorCode + '}';
    }
}
