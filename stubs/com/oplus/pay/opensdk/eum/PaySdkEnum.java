// Stand-in for the pay SDK's check results (billing): the status codes a pay check step sets.
package com.oplus.pay.opensdk.eum;

public enum PaySdkEnum {
    CheckSuccess(0, "check success"),
    CheckStart(1001, "region of the pay channel does not match"),
    CheckInstall(1002, "pay app not installed"),
    CheckPreOrder(1003, "pre-order query failed");

    public final int code;
    public final String msg;

    PaySdkEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
