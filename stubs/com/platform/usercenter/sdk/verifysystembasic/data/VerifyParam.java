// Stand-in for the account verification SDK's request parameters.
package com.platform.usercenter.sdk.verifysystembasic.data;

public final class VerifyParam {
    public String userToken;
    public String bizk;
    public String bizs;
    public String businessId;
    public String appId;
    public String operateType;

    public static final class Builder {
        private final VerifyParam param = new VerifyParam();

        public Builder userToken(String value) { param.userToken = value; return this; }
        public Builder bizk(String value) { param.bizk = value; return this; }
        public Builder bizs(String value) { param.bizs = value; return this; }
        public Builder businessId(String value) { param.businessId = value; return this; }
        public Builder appId(String value) { param.appId = value; return this; }
        public Builder operateType(String value) { param.operateType = value; return this; }
        public VerifyParam create() { return param; }
    }
}
