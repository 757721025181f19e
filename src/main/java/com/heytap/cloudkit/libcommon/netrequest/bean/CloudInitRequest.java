package com.heytap.cloudkit.libcommon.netrequest.bean;

import androidx.annotation.Keep;

import json.JsonKey;

/**
 * 功能描述:初始化请求
 */
@Keep
public class CloudInitRequest {

    /**
     * push注册id
     */
    @JsonKey("pushRegId")
    public String pushRegId;

}
