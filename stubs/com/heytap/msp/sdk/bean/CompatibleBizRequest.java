// Stand-in for the MSP SDK's compatibility query body.
package com.heytap.msp.sdk.bean;

public class CompatibleBizRequest {
    public CompatibleInfo compatible;
    public CompatibleBizInfo bizInfo;

    public CompatibleBizRequest(CompatibleInfo compatible, CompatibleBizInfo bizInfo) {
        this.compatible = compatible;
        this.bizInfo = bizInfo;
    }

    @Override
    public String toString() {
        return "CompatibleBizRequest{bizNo=" + bizInfo.getBizNo() + "}";
    }
}
