// Stand-in for the MSP SDK's business part of a request.
package com.heytap.msp.bean;

public class BizRequest {
    private String methodName;
    private String appMinVersion = "1.0.0";
    private String moduleMinVersion = "1.0.0";
    private boolean silentMode;

    public String getMethodName() { return methodName; }
    public void setMethodName(String methodName) { this.methodName = methodName; }
    public String getAppMinVersion() { return appMinVersion; }
    public String getModuleMinVersion() { return moduleMinVersion; }
    public boolean isSilentMode() { return silentMode; }
    public void setSilentMode(boolean silentMode) { this.silentMode = silentMode; }
}
