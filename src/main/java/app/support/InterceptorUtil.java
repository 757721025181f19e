package app.support;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudSkipInterceptor;

import java.lang.annotation.Annotation;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.Request;
import retrofit2.Invocation;

/**
 * What the cloud kit's interceptors read from the service method behind a request.
 */
public final class InterceptorUtil {
    private InterceptorUtil() {
    }

    /** The annotation on the service method that made the request, or null. */
    public static <A extends Annotation> A getAnnotation(Request request, Class<A> annotationClass) {
        Invocation invocation = request.tag(Invocation.class);
        return invocation == null ? null : invocation.method().getAnnotation(annotationClass);
    }

    /**
     * Requests not made through a cloud kit service, or whose method names the interceptor in
     * CloudSkipInterceptor, pass the interceptor unchanged.
     */
    public static boolean shouldSkip(Interceptor interceptor, Interceptor.Chain chain) {
        if (chain.request().tag(Invocation.class) == null) {
            return true;
        }
        CloudSkipInterceptor skip = getAnnotation(chain.request(), CloudSkipInterceptor.class);
        return skip != null && Arrays.asList(skip.value()).contains(interceptor.getClass());
    }
}
