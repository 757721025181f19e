/*
 * Holds one entry of the server's fullRecoveryBatchSize list.
 * CloudServerConfig.getFullRecoveryBatchSize uses batchSize only when both appId and container
 * match and the size is positive. With getters only and no setters, the fields are set solely by
 * deserialization.
 */
package com.heytap.cloudkit.libcommon.netrequest.bean;

import androidx.annotation.Keep;

@Keep
class CloudFullRecoveryBatchConfig {
    private String appId;
    private String container;
    private int batchSize;

    public String getAppId() {
        return appId;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public String getContainer() {
        return container;
    }

    @Override
    public String toString() {
        return "CloudFullRecoveryBatchConfig{" +
                "appId='" + appId + '\'' +
                ", container='" + container + '\'' +
                ", batchSize='" + batchSize + '\'' +
                '}';
    }

    public CloudFullRecoveryBatchConfig() {}
}
