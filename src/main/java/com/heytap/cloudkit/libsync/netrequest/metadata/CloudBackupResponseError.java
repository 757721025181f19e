/*
 * A plain bean with a no-argument constructor, getters and setters; all fields start null.
 */
package com.heytap.cloudkit.libsync.netrequest.metadata;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;

/**
 * A record the server refused in a metadata backup; sysRecordInfo is the server's JSON of the record.
 */
public class CloudBackupResponseError {
    /**
     * Both strings stay null until a setter runs, and nothing checks them against the records that
     * were sent.
     */
    private String sysRecordId;
    private String sysRecordInfo;
    /**
     * Holds the error for this one record as the kit's own CloudKitError type.
     */
    private CloudKitError cloudKitError;

    public CloudBackupResponseError() {
    }

    public String getSysRecordId() {
        return sysRecordId;
    }

    public void setSysRecordId(String sysRecordId) {
        this.sysRecordId = sysRecordId;
    }

    public String getSysRecordInfo() {
        return sysRecordInfo;
    }

    public void setSysRecordInfo(String sysRecordInfo) {
        this.sysRecordInfo = sysRecordInfo;
    }

    public CloudKitError getCloudKitError() {
        return cloudKitError;
    }

    public void setCloudKitError(CloudKitError cloudKitError) {
        this.cloudKitError = cloudKitError;
    }

    @Override
    public String toString() {
        // Prints sysRecordInfo in full, so the refused record's whole JSON appears wherever this
        // string is logged.
        return "CloudBackupResponseError{sysRecordId=" + sysRecordId + ", sysRecordInfo=" + sysRecordInfo + ", cloudKitError=" + cloudKitError + '}';
    }
}
