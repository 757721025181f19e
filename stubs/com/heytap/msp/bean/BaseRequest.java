// Stand-in for the MSP SDK's request header fields.
package com.heytap.msp.bean;

public class BaseRequest {
    private String appId;
    private String appPackageName;
    private String bizNo;
    private String sdkVersion = "1.0.0";
    private String baseSdkVersion = "1.0.0";
    private String traceId;
    private String originAppPackageName;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppPackageName() { return appPackageName; }
    public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
    public String getBizNo() { return bizNo; }
    public void setBizNo(String bizNo) { this.bizNo = bizNo; }
    public String getSdkVersion() { return sdkVersion; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
    public String getBaseSdkVersion() { return baseSdkVersion; }
    public String getTraceId() { return traceId; }
    public void setTraceId(String traceId) { this.traceId = traceId; }
    public String getOriginAppPackageName() { return originAppPackageName; }
    public void setOriginAppPackageName(String name) { this.originAppPackageName = name; }

    @Override
    public String toString() {
        return "BaseRequest{bizNo=" + bizNo + ", sdkVersion=" + sdkVersion + ", traceId=" + traceId + "}";
    }
}
