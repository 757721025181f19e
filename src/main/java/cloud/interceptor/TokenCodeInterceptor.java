/*
 * Shared base for the 403 and 407 token interceptors, which pass in their log tag. Requests whose
 * fourth path segment is private (ignoring case) are told apart from others. Both kinds are
 * forwarded unchanged, and only the log line differs.
 */
package cloud.interceptor;

import java.io.IOException;
import java.util.List;

import app.support.InterceptorUtil;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class TokenCodeInterceptor extends CloudResponseBuilder {

    /**
     * 日志 tag
     */
    public final String logTag;

    /**
     * 对象锁
     */
    public static final Object lock = new Object();

    public TokenCodeInterceptor(final int serverCode , final String logTag) {
        this.logTag = logTag;
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        if (InterceptorUtil.shouldSkip(this, chain)) {
            Interceptor.Chain netChain = chain;
            Request request = netChain.request();
            return netChain.proceed(request);
        }
        Interceptor.Chain netChain = chain;
        Request originRequest = netChain.request();
        List<String> pathSegments = originRequest.url().pathSegments();
        // Segment index 3 is the fourth, so /a/b/c/private/x counts as private. A path with fewer
        // than four segments compares against an empty string and does not.
        boolean isPrivateUrl = "private".equalsIgnoreCase(pathSegments.size() < 4 ? "" : pathSegments.get(3));
        if (!isPrivateUrl) {
            CloudLog.d(logTag, "not intercept " + " isPrivate:" + isPrivateUrl);
            Response response = netChain.proceed(originRequest);
            return response;
        }
        originRequest.header("CLOUD-KIT-TOKEN");
        CloudLog.d(logTag, "not intercept config active:false, maxCount:0");
        return netChain.proceed(originRequest);
    }
}
