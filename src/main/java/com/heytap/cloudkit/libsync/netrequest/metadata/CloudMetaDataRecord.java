/*
 * A mutable bean with one getter and setter per field. CloudMetaDataBackupIpcAdapter builds these
 * from JSON with a default Gson, so each field's name is the JSON key it is read from.
 */
package com.heytap.cloudkit.libsync.netrequest.metadata;

import java.util.List;

/**
 * One metadata record as backed up to or recovered from the cloud; fields holds the app's own JSON.
 */
public class CloudMetaDataRecord {
    /**
     * Renaming any field changes the JSON key Gson matches, so JSON using the old key would leave
     * that field null or zero.
     */
    private String sysRecordId;
    private String sysUniqueId;
    private String sysRecordType;
    private int sysDataType;
    /**
     * A long, like CloudBackupResponseRecord's sysVersion; it is 0 until set.
     */
    private long sysVersion;
    /**
     * Status and data type are bare ints, and no set of allowed values is checked here.
     */
    private int sysStatus;
    private String operatorType;
    /**
     * Kept as one opaque string that this class never parses.
     */
    private String fields;
    /**
     * Null unless set or present in the JSON, so readers must handle a null list.
     */
    private List<CloudMetaDataFileInfo> fileInfos;

    public CloudMetaDataRecord() {
    }

    public String getSysRecordId() {
        return sysRecordId;
    }

    public void setSysRecordId(String sysRecordId) {
        this.sysRecordId = sysRecordId;
    }

    public String getSysUniqueId() {
        return sysUniqueId;
    }

    public void setSysUniqueId(String sysUniqueId) {
        this.sysUniqueId = sysUniqueId;
    }

    public String getSysRecordType() {
        return sysRecordType;
    }

    public void setSysRecordType(String sysRecordType) {
        this.sysRecordType = sysRecordType;
    }

    public int getSysDataType() {
        return sysDataType;
    }

    public void setSysDataType(int sysDataType) {
        this.sysDataType = sysDataType;
    }

    public long getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(long sysVersion) {
        this.sysVersion = sysVersion;
    }

    public int getSysStatus() {
        return sysStatus;
    }

    public void setSysStatus(int sysStatus) {
        this.sysStatus = sysStatus;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public List<CloudMetaDataFileInfo> getFileInfos() {
        return fileInfos;
    }

    public void setFileInfos(List<CloudMetaDataFileInfo> fileInfos) {
        this.fileInfos = fileInfos;
    }

    @Override
    public String toString() {
        // Prints fields in full, along with each file's cloudId and checkPayload through
        // CloudMetaDataFileInfo.toString.
        return "CloudMetaDataRecord{sysRecordId=" + sysRecordId + ", sysUniqueId=" + sysUniqueId + ", sysRecordType=" + sysRecordType + ", sysDataType=" + sysDataType + ", sysVersion=" + sysVersion + ", sysStatus=" + sysStatus + ", operatorType=" + operatorType + ", fields=" + fields + ", fileInfos=" + fileInfos + '}';
    }
}
