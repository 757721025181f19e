// Stand-in for the pay SDK's pay parameters (billing): the pre-order parameters plus the order details.
package com.oplus.pay.opensdk.model;

import com.google.gson.Gson;

public class PayParameters extends PreOrderParameters {
    public String mPayId;
    public String mSource;
    public String mPartnerId;
    public String mPartnerOrder;
    public String mNotifyUrl;
    public String mSign;
    public double mAmount;
    public String mCurrencyCode;
    public String mProductName;
    public String mProductDesc;
    public String mAttach;
    public int mType;
    public int mAutoRenew;
    public String signAgreementNotifyUrl;
    public String mFactor;
    public boolean isAccount;
    public boolean creditEnable;
    public String renewalExtra;
    public String extraInfo;

    /** The parameters as the JSON text sent with the pay request. */
    public String convert() {
        return new Gson().toJson(this);
    }
}
