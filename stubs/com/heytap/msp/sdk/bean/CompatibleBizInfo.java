// Stand-in for the MSP SDK's business part of a compatibility query.
package com.heytap.msp.sdk.bean;

public class CompatibleBizInfo {
    private final String originAppVersion;
    private final String bizNo;
    private final String sdkVersion;

    public CompatibleBizInfo(String originAppVersion, String bizNo, String sdkVersion) {
        this.originAppVersion = originAppVersion;
        this.bizNo = bizNo;
        this.sdkVersion = sdkVersion;
    }

    public String getOriginAppVersion() { return originAppVersion; }
    public String getBizNo() { return bizNo; }
    public String getSdkVersion() { return sdkVersion; }
}
