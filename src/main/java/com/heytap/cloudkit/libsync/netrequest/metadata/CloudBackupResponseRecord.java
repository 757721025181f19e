package com.heytap.cloudkit.libsync.netrequest.metadata;

/**
 * A record the server accepted in a metadata backup, with the version it now has.
 */
public class CloudBackupResponseRecord {
    private String sysRecordId;
    private long sysVersion;

    public CloudBackupResponseRecord() {
    }

    public String getSysRecordId() {
        return sysRecordId;
    }

    public void setSysRecordId(String sysRecordId) {
        this.sysRecordId = sysRecordId;
    }

    public long getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(long sysVersion) {
        this.sysVersion = sysVersion;
    }

    @Override
    public String toString() {
        return "CloudBackupResponseRecord{sysRecordId=" + sysRecordId + ", sysVersion=" + sysVersion + '}';
    }
}
