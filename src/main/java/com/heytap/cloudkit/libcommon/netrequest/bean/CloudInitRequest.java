package com.heytap.cloudkit.libcommon.netrequest.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述:初始化请求
 */
@Keep
public class CloudInitRequest {

    /**
     * push注册id
     */
    @SerializedName("pushRegId")
    public String pushRegId;

}
