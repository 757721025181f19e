// Stand-in for the pay SDK's check result holder (billing): status code, message and the data of the last step.
package com.oplus.pay.opensdk.utils;

import com.oplus.pay.opensdk.eum.PaySdkEnum;

public class Resource<T> {
    public int code;
    public String msg;
    public T data;

    public void updateStatus(PaySdkEnum status) {
        this.code = status.code;
        this.msg = status.msg;
    }

    public int getCode() {
        return code;
    }
}
