/*
 * Makes sure a session value is present before cloud requests go out: a request with no
 * CLOUD-KIT-SCHR header, unless marked CloudNotInit(true), triggers an init call. The first such
 * request wins the refreshing flag and sends init through RequestSender, while other requests
 * arriving meanwhile register a latch callback in listeners and wait up to 20 seconds. When init
 * ends, the winner records the result in initSuccess, clears refreshing and notifies the
 * listeners. Every request then goes on with signed headers from addSignHeaders, or gets a local
 * error response from interceptInitFailure.
 */
package cloud.interceptor;

import android.text.TextUtils;

import com.heytap.cloudkit.libcommon.netrequest.CloudCommonService;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudNotInit;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import sender.RequestSender;
import cloud.http.CloudServices;
import app.support.InterceptorUtil;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CheckSchrInterceptor extends CloudResponseBuilder {
    private static final String TAG_HEADER = "Interceptor.CheckSchrArgs";
    /**
     * Callbacks told the result of an init refresh; waiting requests add one here before blocking,
     * and triggerRefreshListeners walks the list once the refresh ends.
     */
    public static final CopyOnWriteArrayList<SchrRefreshListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Claimed with compareAndSet, so while it is true only one request is sending init and the
     * others take the waiting branch.
     */
    public static volatile AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Result of the latest init, shared by all instances and read by waiting requests after they
     * wake.
     */
    public static volatile AtomicBoolean initSuccess = new AtomicBoolean(false);
    /**
     * Last init reply, kept so interceptInitFailure can hand its code and message back to the
     * caller.
     */
    public volatile CloudBaseResponse<String> initResponse = null;

    /**
     * One timestamp is used for both the CLOUD-KIT-TIMESTAMP header and the sign, so the sign
     * matches the header sent; the sign is computed over the request as it was before these
     * headers were added.
     */
    public static Request addSignHeaders(Request request) {
        String currentTimeMillis = String.valueOf(CloudClock.now());
        return request.newBuilder().header("CLOUD-KIT-SCHR", CloudHeaderInterceptor.schrValue).header("CLOUD-KIT-TIMESTAMP", currentTimeMillis).header("CLOUD-KIT-SIGN", CloudHeaderInterceptor.calculateSign(request, currentTimeMillis)).build();
    }

    /**
     * An exception from one listener ends the loop and is only logged, so listeners after it in
     * the list are not called for this result.
     */
    public static void triggerRefreshListeners(boolean res) {
        try {
            for (SchrRefreshListener listener : listeners) {
                listener.onResult(res);
            }
        } catch (Throwable e) {
            StringBuilder report = new StringBuilder();
            report.append(Thread.currentThread());
            report.append(" triggerRefreshListener exception ");
            report.append(e.getMessage());
            CloudLog.e(TAG_HEADER, report.toString());
        }
    }

    /**
     * Returns the init reply itself whenever one exists, whether it is a network error, a 410 or
     * any other code; only when initResponse is null is a local 428 "client denied" response
     * built. Example: a reply with code 500 is returned as is, while no reply at all gives code
     * 428.
     */
    public Response interceptInitFailure(Request request) {
        CloudBaseResponse<String> failBaseResponse;
        if (this.initResponse != null && this.initResponse.code == CloudHttpProxy.CloudProxyRspError.NETWORK_ERROR.getError()) {
            CloudLog.d(TAG_HEADER, "request init failed, network error");
            return buildResponse(request, this.initResponse);
        } else if (this.initResponse == null || (failBaseResponse = this.initResponse) == null || failBaseResponse.code != 410) {
            failBaseResponse = new CloudBaseResponse<>();
            failBaseResponse.code = 428;
            failBaseResponse.data = null;
            failBaseResponse.errmsg = "init failed, client denied, code: 428";
            if (this.initResponse != null) {
                failBaseResponse = this.initResponse;
            }
            return buildResponse(request, failBaseResponse);
        } else {
            CloudLog.w(TAG_HEADER, "cloud server is shut down");
            return buildResponse(request, failBaseResponse);
        }
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (InterceptorUtil.shouldSkip(this, chain)) {
            return chain.proceed(chain.request());
        }
        Request request2 = chain.request();
        // An empty or absent CLOUD-KIT-SCHR header is what marks the request as needing init;
        // requests that already carry the value pass straight through.
        boolean needSendInit = TextUtils.isEmpty(request2.header("CLOUD-KIT-SCHR"));
        CloudNotInit initAnno = (CloudNotInit) InterceptorUtil.getAnnotation(request2, CloudNotInit.class);
        boolean notNeedInit = initAnno != null ? initAnno.value() : false;
        if (!needSendInit || notNeedInit) {
            StringBuilder report = new StringBuilder();
            report.append(Thread.currentThread());
            report.append("not intercept, needSendInit:");
            report.append(needSendInit);
            report.append(", notNeedinitAnno:");
            report.append(notNeedInit);
            CloudLog.d(TAG_HEADER, report.toString());
            return chain.proceed(request2);
        } else if (refreshing.compareAndSet(false, true)) {
            StringBuilder report2 = new StringBuilder();
            report2.append(Thread.currentThread());
            report2.append(", isRefreshing:");
            report2.append(refreshing.get());
            report2.append("   got refresh init");
            CloudLog.d(TAG_HEADER, report2.toString());
            // The init call runs on this request's thread, so this request and every waiter are
            // held until it returns.
            this.initResponse = RequestSender.send(TAG_HEADER, (CloudCommonService) CloudServices.getCommonService(), null, false);
            boolean isInitSucess = false;
            // Init counts as successful only with code 200 and non-empty data; any other reply
            // leaves isInitSucess false.
            if (200 == this.initResponse.code && !TextUtils.isEmpty(this.initResponse.data)) {
                CloudLog.d(TAG_HEADER, "sendInitRequestsucess");
                isInitSucess = true;
            } else {
                CloudLog.d(TAG_HEADER, "sendInitRequest result:false");
            }
            // initSuccess is stored before refreshing is cleared, so a waiter that sees refreshing
            // as false reads the final result rather than the previous one.
            initSuccess.set(isInitSucess);
            refreshing.set(false);
            StringBuilder report3 = new StringBuilder();
            report3.append(Thread.currentThread());
            report3.append(", isInitSucess:");
            report3.append(initSuccess);
            if (initSuccess.get()) {
                CloudLog.d(TAG_HEADER, report3.toString());
                Request requestAddHeaders = addSignHeaders(request2);
                // Waiters are released before this request is sent, so they proceed in parallel
                // with it.
                triggerRefreshListeners(true);
                return chain.proceed(requestAddHeaders);
            }
            StringBuilder report4 = new StringBuilder();
            report4.append(Thread.currentThread());
            report4.append(", isInitSucess:");
            report4.append(initSuccess);
            report4.append(", intercept fail,response:");
            report4.append(this.initResponse);
            CloudLog.d(TAG_HEADER, report4.toString());
            triggerRefreshListeners(false);
            return interceptInitFailure(request2);
        } else {
            try {
                StringBuilder report5 = new StringBuilder();
                report5.append(Thread.currentThread());
                report5.append(" prepare to wait");
                CloudLog.d(TAG_HEADER, report5.toString());
                // The callback is added before refreshing is checked again; if the refresh has
                // already finished, the wait is skipped rather than lasting the full 20 seconds.
                final CountDownLatch latch = new CountDownLatch(1);
                listeners.add(new CountDownCallback(latch));
                if (refreshing.get()) {
                    // On timeout the request goes on and reads whatever initSuccess holds at that
                    // moment.
                    latch.await(20000, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers further up can still see the
                // interruption; the request then goes on as after a timeout.
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }
            StringBuilder report6 = new StringBuilder();
            report6.append(Thread.currentThread());
            report6.append("other request, after await, waitsize: ");
            report6.append(listeners.size());
            report6.append(", isInitSucess: ");
            report6.append(initSuccess.get());
            CloudLog.d(TAG_HEADER, report6.toString());
            // Uses the shared result, so a waiter retries with the signed headers only if the
            // latest init succeeded.
            if (initSuccess.get()) {
                StringBuilder report7 = new StringBuilder();
                report7.append(Thread.currentThread());
                report7.append("other request retry same request");
                CloudLog.d(TAG_HEADER, report7.toString());
                return chain.proceed(addSignHeaders(request2));
            }
            StringBuilder report8 = new StringBuilder();
            report8.append(Thread.currentThread());
            report8.append("other request init failed, not retry, return initResponse：");
            report8.append(this.initResponse);
            CloudLog.d(TAG_HEADER, report8.toString());
            return interceptInitFailure(request2);
        }
    }

    public interface SchrRefreshListener {
        void onResult(boolean z);
    }
}
