/*
 * Rewrites the scheme, host and port of each request to the addresses in the stored function-scope
 * data. Path and query are kept. It only reads SpStore and never fetches, so missing data or an
 * unparsable address is answered with a locally built error response using code 100009 or 100010.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libsync.service.FunctionScopeRsp;

import com.oplus.encryption.cloud.utils.CloudLog;
import cloud.http.CloudServices;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import store.SpStore;
import app.support.InterceptorUtil;

public final class CloudReplaceHostInterceptor extends CloudResponseBuilder {

    /**
     * Builds a failure result whose message is "error reason: " followed by the given reason.
     */
    public static CloudBaseResponse buildErrorResponse(int code, String reason){
        CloudBaseResponse result = new CloudBaseResponse();
        result.code = code;
        result.data = null;
        result.errmsg = "error reason: " + reason;
        return result;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        if (InterceptorUtil.shouldSkip(this, chain)) {
            return chain.proceed(chain.request());
        }
        Request originalRequest = chain.request();
        CloudLog.d("CloudReplaceHostInterceptor", "originalRequest url:" + originalRequest.url());
        // A null scope here is answered with code 100009 rather than fetched.
        FunctionScopeRsp rsp = SpStore.getFunctionScopeRsp();
        if (rsp == null) {
            CloudLog.e("CloudReplaceHostInterceptor", "functionScopeRsp is null");
            return buildResponse(originalRequest,
                    buildErrorResponse(100009, "functionScopeRsp is null")
            );
        }

        if (rsp.getHttpAddr() == null) {
            CloudLog.e("CloudReplaceHostInterceptor", "httpAddr is null");
            return buildResponse(originalRequest,
                    buildErrorResponse(100009, "httpAddr is null")
            );
        }
        HttpUrl originalUrl = originalRequest.url();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        String supportHost = CloudServices.supportHost;
        // Support endpoints go to the support host, everything else to the api host
        String newUrl = originalUrl.toString().contains("cloudkit-support") ?
                rsp.getHttpAddr().support :
                rsp.getHttpAddr().api;
        CloudLog.d("CloudReplaceHostInterceptor", "originalRequest url:" + originalRequest.url() + " newUrl:" + newUrl + " httpHost: " + rsp.getHttpAddr());
        HttpUrl newBaseUrl = HttpUrl.parse(newUrl);
        if (newBaseUrl == null) {
            CloudLog.e("CloudReplaceHostInterceptor", "newBaseUrl is null");
            return buildResponse(originalRequest,
                    buildErrorResponse(100010, "newBaseUrl is null")
            );
        }
        // Starting from the original URL keeps its path, query and fragment, and only scheme, host
        // and port come from the new base.
        HttpUrl.Builder newUrlBuilder = originalUrl.newBuilder();
        newUrlBuilder.scheme(newBaseUrl.scheme());
        newUrlBuilder.host(newBaseUrl.host());
        // HttpUrl always reports a port, using the scheme default such as 443 for https when the
        // address gives none.
        newUrlBuilder.port(newBaseUrl.port());
        requestBuilder.url(newUrlBuilder.build());
        return chain.proceed(requestBuilder.build());
    }
}
