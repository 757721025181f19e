// Stand-in for the pay SDK's trade types (billing): sign only, or sign and pay, with their auto-renew flag.
package com.oplus.pay.opensdk.eum;

public enum PayTypeEnum {
    SIGN("SIGN", 1),
    SIGNANDPAY("SIGNANDPAY", 2);

    public final String tradeType;
    public final int mAutoRenew;

    PayTypeEnum(String tradeType, int autoRenew) {
        this.tradeType = tradeType;
        this.mAutoRenew = autoRenew;
    }
}
