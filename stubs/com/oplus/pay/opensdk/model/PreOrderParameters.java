// Stand-in for the pay SDK's pre-order parameters (billing).
package com.oplus.pay.opensdk.model;

public class PreOrderParameters {
    public String mPackageName;
    public String mAppVersion;
    public String mToken;
    public String prePayToken;
    public String mCountryCode = "";
    public String mCurrencyName;
    public String mAutoOrderChannel;
    public String mChannelId;
    public boolean acrossScreen;
    public int mCount;
}
