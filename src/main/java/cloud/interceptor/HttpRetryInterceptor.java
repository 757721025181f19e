/*
 * Retries a request whose method carries CloudRetry, but only after a thrown exception that the
 * annotation's retry types allow. A first call that returns a response, successful or not, is
 * passed back without any retry. Each retry sleeps the fixed interval and calls the chain again,
 * and the loop ends at the first response, at a rethrown exception, or when the count runs out.
 * After the loop, the last saved exception is thrown if it is an IOException.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.CloudNetworkException;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudRetry;

import java.io.IOException;
import java.io.InterruptedIOException;

import app.log.ErrorLogger;
import app.support.InterceptorUtil;
import app.support.NetworkUtils;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpRetryInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain netChain = chain;
        Request request = netChain.request();
        CloudRetry annotation = (CloudRetry) InterceptorUtil.getAnnotation(request, CloudRetry.class);
        if (annotation == null) {
            return netChain.proceed(request);
        }
        Exception ex = null;
        Response proceed = null;
        boolean shouldRetry;
        try {
            proceed = chain.proceed(request);
            if (proceed.isSuccessful()) {
                return proceed;
            }
            // A non-successful status is returned as it is, because HTTP codes are never a reason
            // to retry here.
            shouldRetry = false;
        } catch (Exception e) {
            // Only network failures are retried, and only when the annotation asks for it
            String[] retryTypes = annotation.retryTypes();
            int length = retryTypes.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    shouldRetry = false;
                    break;
                }
                // The scan stops at the first "1", so with retryTypes {"2", "1"} the outcome rests
                // only on isNetworkException.
                if (retryTypes[i].equals("1")) {
                    shouldRetry = CloudNetworkException.isNetworkException(e);
                    break;
                }
                i++;
            }
            if (!shouldRetry) {
                throw e;
            }
        }
        // On the path that did not throw, shouldRetry is false here; the catch block has already
        // rethrown every exception it would not retry.
        if (!shouldRetry) {
            return proceed;
        }
        // A retry only follows a thrown first call, so proceed is normally null here and nothing
        // is closed.
        if (proceed != null) {
            proceed.close();
        }
        Response retryResponse = null;
        boolean retrying = true;
        // Makes up to maxRetryCount further calls, each after sleeping retryInterval ms. With 3
        // and 1000 there are at most four calls in total.
        for (int retryNum = 1; retrying && retryNum <= annotation.maxRetryCount(); retryNum++) {
            try {
                // Connectivity is checked only from the second retry on. State code 0 ends the
                // loop.
                if (retryNum > 1 && NetworkUtils.currentState().code == 0) {
                    retrying = false;
                    CloudLog.e("Interceptor.HttpRetry", "NetWork is DisConnected no need to retry");
                    break;
                }
                String retryInfo = "mRetryInterval:" + annotation.retryInterval() + " retryNum:" + retryNum;
                CloudLog.d("Interceptor.HttpRetry", "intercept wait for try " + retryInfo);
                Thread.sleep(annotation.retryInterval());
                CloudLog.d("Interceptor.HttpRetry", "intercept try " + retryInfo);
                if (retryResponse != null) {
                    retryResponse.close();
                }
                retryResponse = chain.proceed(request);
                // Clearing ex lets a response from this try win over earlier failures, and
                // clearing retrying ends the loop.
                ex = null;
                retrying = false;
            } catch (InterruptedException e) {
                CloudLog.e("Interceptor.HttpRetry", ErrorLogger.builderWithNumber("intercept retry interruptedException retryNum:", retryNum, " ").append(e.getMessage()).toString());
                // Restores the interrupt flag, then wraps the exception so it fits the IOException
                // that intercept may throw.
                Thread.currentThread().interrupt();
                InterruptedIOException interrupted = new InterruptedIOException(e.getMessage());
                interrupted.initCause(e);
                throw interrupted;
            } catch (Exception e) {
                // The failure is kept so that it can be thrown after the loop if no later try
                // succeeds.
                ex = e;
                CloudLog.e("Interceptor.HttpRetry", ErrorLogger.builderWithNumber("intercept retry exception retryNum:", retryNum, " ").append(ex.getMessage()).toString());
                String[] retryTypes2 = annotation.retryTypes();
                int length2 = retryTypes2.length;
                int typeIndex = 0;
                while (true) {
                    if (typeIndex >= length2) {
                        retrying = false;
                        break;
                    }
                    if (retryTypes2[typeIndex].equals("1")) {
                        retrying = CloudNetworkException.isNetworkException(ex);
                        break;
                    }
                    typeIndex++;
                }
                // An exception that is not a network exception, or any exception when "1" is
                // absent, is rethrown at once.
                if (!retrying) {
                    throw e;
                }
            }
        }
        // For example, with maxRetryCount 2 and two network IOExceptions, the loop ends by count
        // and the second exception is thrown here.
        if (ex instanceof IOException) {
            throw ((IOException) ex);
        }
        return retryResponse;
    }
}
