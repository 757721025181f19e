/*
 * Declares the encrypted check-upgrade call: a POST whose app ID and key go in headers and whose
 * request object is the body.
 */
package com.calnotec;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeRequest;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeResponse;
import com.platform.usercenter.common.net.newnet.data.AcIdSdkNetResponse;

import http.BodyParam;
import http.HeaderValue;
import http.PostRequest;
import retrofit2.Call;

public interface CheckUpgradeApi {

    /**
     * The v1 encryption annotation applies to this call only; the response wraps
     * AcCheckUpgradeResponse with an untyped second parameter.
     */
    @AcNeedEncrypt(version = "v1")
    @PostRequest("uc/v1/verification/check-upgrade")
    Call<AcIdSdkNetResponse<AcCheckUpgradeResponse, Object>> checkUpgrade(@HeaderValue("X-Biz-AppId") String appId,
                                                                          @HeaderValue("X-Biz-AppKey") String appKey,
                                                                          @BodyParam AcCheckUpgradeRequest request);
}
