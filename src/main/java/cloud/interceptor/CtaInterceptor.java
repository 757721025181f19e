/*
 * Refuses every request with a local 100004 response until the static acceptance flag is set, and
 * lets requests proceed after that.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CtaInterceptor extends CloudResponseBuilder {

    /**
     * The flag is static and volatile, so a value set on one thread is seen by interceptors
     * running on all threads.
     */
    public static volatile boolean ctaAccepted;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Interceptor.Chain realInterceptor = chain;
        Request originalRequest = realInterceptor.request();
        if (!ctaAccepted) {
            CloudLog.d("Interceptor.cta", "intercept!!!! accept cta mark is:" + ctaAccepted);
            CloudBaseResponse response = new CloudBaseResponse();
            // The chain is not called, so no network request is made while the flag is false.
            response.code = 100004;
            response.data = null;
            response.errmsg = "you must first call CloudSyncManager.getInstance().startCloudSyncService() " +
                    "or CloudSyncManager.getInstance().setEnableCtaRequest(true)，then call other function！！！，" +
                    " cta value is：" + ctaAccepted;
            return buildResponse(originalRequest, response);
        }
        return realInterceptor.proceed(originalRequest);
    }
}
