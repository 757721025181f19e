/*
 * Blocks requests when the cloud service is disabled for the account or device. It first loads the
 * function-scope data from SpStore and, when none is stored, fetches it once through the common
 * service and stores it. Failures and disabled states are answered with locally built responses
 * instead of calling the chain.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.CloudCommonService;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libsync.service.FunctionScopeRsp;

import com.oplus.encryption.cloud.utils.CloudLog;
import cloud.http.CloudServices;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import store.SpStore;
import app.support.InterceptorUtil;
import app.log.StringUtilsKt;

public final class CloudRegionInterceptor extends CloudResponseBuilder {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        if (InterceptorUtil.shouldSkip(this, chain)) {
            return chain.proceed(chain.request());
        }
        Request originalRequest = chain.request();
        CloudLog.d("CloudCheckRegionStateInterceptor", "originalRequest url:" + originalRequest.url());
        FunctionScopeRsp rsp = SpStore.getFunctionScopeRsp();
        if (rsp == null) {
            // Double-checked locking on this instance lets only one thread fetch the scope while
            // others wait, then reread the stored value.
            synchronized (this) {
                rsp = SpStore.getFunctionScopeRsp();
                if (rsp == null) {
                    CloudBaseResponse<FunctionScopeRsp> result = CloudHttpProxy.execute(((CloudCommonService) CloudServices.getCommonService()).getFunctionScope());
                    // A non-200 code or missing data goes back to the caller as a local response
                    // and nothing is stored, so the next request fetches again.
                    if (result.code != 200) {
                        return buildResponse(originalRequest, result);
                    }
                    FunctionScopeRsp data = result.data;
                    if (data == null) {
                        return buildResponse(originalRequest, result);
                    }
                    rsp = data;
                    CloudLog.d("CloudCheckRegionStateInterceptor", "set functionScopeRsp :" + rsp);
                    SpStore.setFunctionScopeRsp(rsp);
                }
            }
        }
        // If the cloud is disabled but neither the account flag nor the device flag is set, the
        // request still proceeds.
        if (!rsp.isCloudEnabled()) {
            if (rsp.isCloudRegionStateAccountDisabled()) {
                CloudBaseResponse s = buildErrorResponse(100007, "account");
                CloudLog.w("CloudCheckRegionStateInterceptor", s.errmsg);
                return buildResponse(originalRequest, s);
            } else if (rsp.isCloudRegionStateDeviceDisabled()) {
                CloudBaseResponse v = buildErrorResponse(100008, "device");;
                CloudLog.w("CloudCheckRegionStateInterceptor", v.errmsg);
                return buildResponse(originalRequest, v);
            }
        }
        CloudLog.d("CloudCheckRegionStateInterceptor", "proceed, " + rsp);
        return chain.proceed(originalRequest);
    }

    /**
     * Builds a failure result with the given code, null data and a message built from the name.
     */
    public static CloudBaseResponse buildErrorResponse(int code,String name){
        CloudBaseResponse result = new CloudBaseResponse();
        result.code = code;
        result.data = null;
        result.errmsg = StringUtilsKt.concatAll("this ", name, " is not allow to use cloud server");
        return result;
    }
}
