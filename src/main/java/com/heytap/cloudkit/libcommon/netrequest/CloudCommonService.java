package com.heytap.cloudkit.libcommon.netrequest;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libsync.service.FunctionScopeRsp;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * The cloud kit's common host: which cloud functions the account and device may use.
 */
public interface CloudCommonService {

    @POST("cloudkit/v1/common/functionScope")
    Call<CloudBaseResponse<FunctionScopeRsp>> getFunctionScope();
}
