/*
 * Blocks requests that need a user token but carry none: a request is checked if its
 * CloudCheckToken annotation is true or if its fourth path segment is "private". A checked request
 * without a CLOUD-KIT-TOKEN header gets a local 100003 response asking the user to log in again,
 * and every other request proceeds unchanged.
 */
package cloud.interceptor;

import android.text.TextUtils;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudCheckToken;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.support.InterceptorUtil;

import java.io.IOException;
import java.util.List;

public final class CheckTokenInterceptor extends CloudResponseBuilder {
    private static final String TAG_HEADER = "Interceptor.CheckToken";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (InterceptorUtil.shouldSkip(this, chain)) {
            return chain.proceed((chain.request()));
        }
        Request request = chain.request();
        final CloudCheckToken checkToken = (CloudCheckToken) InterceptorUtil.getAnnotation(request, CloudCheckToken.class);
        final List<String> list = request.url().pathSegments();
        // Example: for the path /a/b/c/private/x the segments are [a, b, c, private, x], so type
        // is "private"; paths with fewer than four segments give an empty type and are never
        // treated as private.
        final String type = list.size() < 4 ? "" : list.get(3);
        final boolean isPrivate = "private".equalsIgnoreCase(type);
        boolean isCheckToken = checkToken == null ? false : checkToken.value();
        if (!isCheckToken && !isPrivate) {
            CloudLog.d(TAG_HEADER, "not intercept  isPrivate:" + isPrivate + ", isCheckToken:" + isCheckToken);
            return chain.proceed(request);
        }

        // Any non-empty token value is enough here, since this step only checks that the header is
        // present.
        if (!TextUtils.isEmpty(request.header("CLOUD-KIT-TOKEN"))) {
            CloudLog.d(TAG_HEADER, "not intercept  token not empty");
            return chain.proceed(request);
        } else {
            CloudLog.d(TAG_HEADER, "intercept  and return localResponse");
            CloudBaseResponse cloudBaseResponse = new CloudBaseResponse();
            cloudBaseResponse.code = 100003;
            cloudBaseResponse.data = null;
            cloudBaseResponse.errmsg = "missing args " + "\"" + "CLOUD-KIT-TOKEN" + "\", please check and relogin";
            return buildResponse(request, cloudBaseResponse);
        }
    }
}
