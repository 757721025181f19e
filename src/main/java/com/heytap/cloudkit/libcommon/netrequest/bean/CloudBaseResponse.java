/*
 * Generic envelope for a server reply: the payload sits in data, with code, errmsg, delayRetryTime
 * and mgc beside it. toString prints data through its own toString, or null when absent.
 */
package com.heytap.cloudkit.libcommon.netrequest.bean;

import androidx.annotation.Keep;

/**
 * 功能描述:底层返回对象，真正的数据在data字段中，其余字段供内部使用
 */
@Keep
public class CloudBaseResponse<T> {
    public int code;
    public String errmsg;
    public T data;
    public long delayRetryTime;
    public String mgc;

    @Override
    public String toString() {
        return "CloudBaseResponse{" +
                "code=" + code +
                ", errmsg='" + errmsg + '\'' +
                ", data='" + (data != null ? data.toString(): data) + '\'' +
                ", delayRetryTime=" + delayRetryTime +
                ", mgc='" + mgc + '\'' +
                '}';
    }
}
