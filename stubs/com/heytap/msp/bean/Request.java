// Stand-in for the MSP SDK's request: header, business part and an id.
package com.heytap.msp.bean;

import java.util.UUID;

public class Request {
    private String requestId = UUID.randomUUID().toString();
    private BaseRequest baseRequest = new BaseRequest();
    private BizRequest bizRequest = new BizRequest();

    public String getRequestId() { return requestId; }
    public BaseRequest getBaseRequest() { return baseRequest; }
    public void setBaseRequest(BaseRequest baseRequest) { this.baseRequest = baseRequest; }
    public BizRequest getBizRequest() { return bizRequest; }
    public void setBizRequest(BizRequest bizRequest) { this.bizRequest = bizRequest; }

    @Override
    public String toString() {
        return "Request{requestId=" + requestId + ", " + baseRequest + "}";
    }
}
