/*
 * Turns away every request while the server config flags a temporary shutdown, answering locally
 * with code 100005. When the config is missing or the flag is off, the request proceeds unchanged.
 */
package cloud.interceptor;

import androidx.transition.SharedHelpers;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudServerConfig;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class ShutDownInterceptor extends CloudResponseBuilder {
    private static final String TAG_HEADER = "Interceptor.shutDown";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        // Read once into a local, so the null check and the flag test use the same config even if
        // the shared one is replaced meanwhile.
        final CloudServerConfig config = SharedHelpers.cloudServerConfig;
        if (config != null && config.temporaryShutDown) {
            CloudLog.d(TAG_HEADER, "intercept!!!");
            CloudBaseResponse cloudBaseResponse = new CloudBaseResponse();
            cloudBaseResponse.code = 100005;
            cloudBaseResponse.data = null;
            cloudBaseResponse.errmsg = "Server cloud config temporary shutdown!!!";
            return buildResponse(request, cloudBaseResponse);
        }
        CloudLog.d(TAG_HEADER, "not intercept, serer Config:" + (config != null ? Boolean.FALSE : null));
        return chain.proceed(request);
    }
}
