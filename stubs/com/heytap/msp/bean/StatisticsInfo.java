// Stand-in for the MSP SDK's per-request statistics record.
package com.heytap.msp.bean;

public class StatisticsInfo {
    public String traceId;
    public String requestId;
    public String methodName;
    public String baseSdkVersion;
    public String bizSdkVersion;
    public String serviceId;
    public int resultCode;
    public String reason;
    public long reqCost;
}
