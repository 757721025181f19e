// Stand-in for the pay SDK's pre-order details (billing).
package com.oplus.pay.opensdk.model.response;

public class PreOrderResponse {
    public String countryCode;
    public String partnerCode;
    public String notifyUrl;
    public String partnerOrder;
    public long price;
    public String currencyCode;
    public String productName;
    public String productDesc;
    public int mType;
    public String attach;
    public String tradeType = "";
    public String signNotifyUrl;
    public String specificVoucher;
    public boolean needsLogin;
    public AllowAssets allowAssets = new AllowAssets();
    public String renewProductCode;
    public String signPartnerOrder;
    public String thirdPartId;
    public String subUserId;
    public String subUserName;

    public static class AllowAssets {
        public boolean creditEnable;
    }
}
