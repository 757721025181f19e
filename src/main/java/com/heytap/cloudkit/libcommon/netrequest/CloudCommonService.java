/*
 * Retrofit interface whose three methods each build a POST Call. The caller runs it, for example
 * through CloudHttpProxy.execute, which unwraps the CloudBaseResponse or reports a failure code.
 */
package com.heytap.cloudkit.libcommon.netrequest;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import cloud.interceptor.CloudRegionInterceptor;
import cloud.interceptor.CloudReplaceHostInterceptor;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudNotInit;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudSkipInterceptor;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudInitRequest;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudServerConfig;
import com.heytap.cloudkit.libsync.service.FunctionScopeRsp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cloud kit's common host: which cloud functions the account and device may use.
 */
public interface CloudCommonService {

    /**
     * Of the three requests, only this one is exempt from the region and host-replacement
     * interceptors named here.
     */
    @CloudSkipInterceptor({CloudRegionInterceptor.class, CloudReplaceHostInterceptor.class})
    @POST("cloudkit/v1/common/functionScope")
    Call<CloudBaseResponse<FunctionScopeRsp>> getFunctionScope();

    @POST("cloudkit/v1/common/serverConfig")
    Call<CloudBaseResponse<CloudServerConfig>> getServerConfig();

    /**
     * The only method here allowed before initialization; the other two carry no CloudNotInit.
     */
    @CloudNotInit
    @POST("cloudkit/v1/common/init")
    Call<CloudBaseResponse<String>> init(@Body CloudInitRequest request);
}
