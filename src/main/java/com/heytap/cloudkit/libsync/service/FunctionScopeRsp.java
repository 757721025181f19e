package com.heytap.cloudkit.libsync.service;

/**
 * The server's answer to the function scope request: whether the cloud is open to this account
 * and device, why not, and the hosts to use.
 */
public class FunctionScopeRsp {
    public static final String REGION_STATE_ACCOUNT_DISABLED = "account_disabled";
    public static final String REGION_STATE_DEVICE_DISABLED = "device_disabled";

    /** Hosts the requests go to: api for the sync requests, support for the others. */
    public static class HttpAddr {
        public String api;
        public String support;

        @Override
        public String toString() {
            return "HttpAddr{api=" + api + ", support=" + support + '}';
        }
    }

    private boolean cloudEnabled;
    private String cloudRegionState;
    private HttpAddr httpAddr;

    public boolean isCloudEnabled() {
        return cloudEnabled;
    }

    public boolean isCloudRegionStateAccountDisabled() {
        return REGION_STATE_ACCOUNT_DISABLED.equals(cloudRegionState);
    }

    public boolean isCloudRegionStateDeviceDisabled() {
        return REGION_STATE_DEVICE_DISABLED.equals(cloudRegionState);
    }

    public HttpAddr getHttpAddr() {
        return httpAddr;
    }

    @Override
    public String toString() {
        return "FunctionScopeRsp{cloudEnabled=" + cloudEnabled + ", cloudRegionState=" + cloudRegionState
                + ", httpAddr=" + httpAddr + '}';
    }
}
