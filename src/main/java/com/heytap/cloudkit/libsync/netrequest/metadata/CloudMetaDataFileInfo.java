package com.heytap.cloudkit.libsync.netrequest.metadata;

/**
 * A file a metadata record refers to: its cloud id and the check payload of its upload.
 */
public class CloudMetaDataFileInfo {
    private String cloudId;
    private String checkPayload;

    public CloudMetaDataFileInfo() {
    }

    public CloudMetaDataFileInfo(String cloudId, String checkPayload) {
        this.cloudId = cloudId;
        this.checkPayload = checkPayload;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getCheckPayload() {
        return checkPayload;
    }

    public void setCheckPayload(String checkPayload) {
        this.checkPayload = checkPayload;
    }

    @Override
    public String toString() {
        return "CloudMetaDataFileInfo{cloudId=" + cloudId + ", checkPayload=" + checkPayload + '}';
    }
}
