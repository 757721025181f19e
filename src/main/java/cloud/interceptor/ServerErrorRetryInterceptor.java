/*
 * Retries a request when the server reports a temporary failure, driven by @CloudRetry on the
 * Retrofit method or, failing that, on its service interface. The first response is always
 * fetched, and retries happen only when the annotation's retryTypes include "2".
 * isRetryableResponse treats HTTP 502, 503 and 504 as retryable. For any other status it parses
 * the body with the inherited preParseResponse into a CloudBaseResponse and retries on body codes
 * 9500, 9504, 9521 and 9550.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudRetry;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import app.support.InterceptorUtil;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;

public final class ServerErrorRetryInterceptor extends CloudPreParser {
    /**
     * A body that cannot be parsed (null result) counts as not retryable.
     */
    public final boolean isRetryableResponse(Response response) {
        int code = response.code();
        if (code == 504 || code == 503 || code == 502) {
            CloudLog.e("CloudKitIOServerErrorInterceptor", "http rsp code serverError " + response.code());
            return true;
        }
        CloudBaseResponse cloudBaseResponse = preParseResponse(response, new CloudBaseResponseTypeToken().getType());
        if (cloudBaseResponse == null) {
            CloudLog.e("CloudKitIOServerErrorInterceptor", "objResponse is null");
            return false;
        }
        boolean retryable = cloudBaseResponse.code == 9500 || cloudBaseResponse.code == 9504 || cloudBaseResponse.code == 9521 || cloudBaseResponse.code == 9550;
        if (retryable) {
            CloudLog.e("CloudKitIOServerErrorInterceptor", "http rsp body code:" + cloudBaseResponse.code);
        }
        return retryable;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        if (InterceptorUtil.shouldSkip(this, chain)) {
            return chain.proceed(chain.request());
        }
        Interceptor.Chain netChain = chain;
        Request request = netChain.request();
        Annotation classAnnotation = null;
        if (request != null) {
            // A @CloudRetry on the service interface applies unless the method declares its own
            Class declaringClass = request.tag(Invocation.class).method().getDeclaringClass();
            if (declaringClass != null) {
                for (Annotation declaredAnnotation : declaringClass.getDeclaredAnnotations()) {
                    if (declaredAnnotation.annotationType().equals(CloudRetry.class)) {
                        classAnnotation = declaredAnnotation;
                        break;
                    }
                }
            }
        }
        CloudRetry cloudRetry = (CloudRetry) classAnnotation;
        // A method-level annotation overrides any interface-level one.
        CloudRetry methodRetry = (CloudRetry) InterceptorUtil.getAnnotation(request, CloudRetry.class);
        if (methodRetry != null) {
            cloudRetry = methodRetry;
        }
        // The first attempt runs whether or not any retry annotation is present.
        Response proceed = netChain.proceed(request);
        if (cloudRetry != null) {
            for (String retryType : cloudRetry.retryTypes()) {
                // Only retry type "2" enables these retries, and the first matching entry returns,
                // so a duplicate "2" changes nothing.
                if (retryType.equals("2")) {
                    int maxRetryCount = cloudRetry.maxRetryCount();
                    long retryInterval = cloudRetry.retryInterval();
                    // The wait grows linearly: with retryInterval 1000 and maxRetryCount 3, the
                    // waits are 1000, 2000 and 3000 ms, for at most four calls in total.
                    int tryCount = 1;
                    try {
                        while (tryCount <= maxRetryCount && isRetryableResponse(proceed)) {
                            Thread.sleep(tryCount * retryInterval);
                            // The previous response is closed before it is replaced, releasing its
                            // connection.
                            proceed.close();
                            CloudLog.i("CloudKitIOServerErrorInterceptor", "try currentTryCount:" + tryCount + ", url:" + request.url());
                            proceed = netChain.proceed(request);
                            tryCount++;
                        }
                    } catch (InterruptedException e) {
                        CloudLog.e("CloudKitIOServerErrorInterceptor", "intercept try exception " + e + ", msg:" + e.getMessage());
                        Thread.currentThread().interrupt();
                    }
                    // Returns the last response even if it is still retryable once the retry count
                    // is used up.
                    return proceed;
                }
            }
        }
        return proceed;
    }
}
