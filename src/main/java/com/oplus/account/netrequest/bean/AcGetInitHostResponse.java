/*
 * JSON body of the host-config reply, mapped by SerializedName keys; HostConfigInterceptor saves
 * hostUrlMap with region and stores refreshInterval as the maximum cache age.
 */
package com.oplus.account.netrequest.bean;

import androidx.annotation.Keep;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class AcGetInitHostResponse {
    @SerializedName("countryDomainMapping")
    public Map<String, String> hostUrlMap;

    /**
     * 账号所在地区
     * */
    @SerializedName("country")
    public String region;

    /**
     * 域名刷新周期
     */
    @SerializedName("refreshInterval")
    public long refreshInterval;
}
