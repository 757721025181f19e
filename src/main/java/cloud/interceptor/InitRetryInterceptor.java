/*
 * Recovers from a 428 envelope code by getting a fresh CLOUD-KIT-SCHR value and replaying the
 * request. Each pass of the retry loop either reuses a SCHR value that was refreshed since the
 * request was built, or sends an init request through RequestSender. It then resends the original
 * request with new SCHR, timestamp, magic and sign headers. Attempts are counted per thread, up to
 * three, and the count is reset on success or when the loop ends. If retries run out, the last
 * envelope is rewritten and rebuilt into a response that carries diagnostics or the init request's
 * error.
 */
package cloud.interceptor;

import android.text.TextUtils;

import com.heytap.cloudkit.libcommon.netrequest.CloudCommonService;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.utils.CloudDeviceInfoUtil;

import java.io.IOException;
import java.util.Objects;

import account.AccountManager;
import androidx.transition.SharedHelpers;
import app.dbutil.EncryptionUtils;
import app.support.InterceptorUtil;
import com.oplus.encryption.cloud.utils.CloudLog;
import cloud.http.CloudServices;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import sender.RequestSender;

/**
 * 处理 428 初始化问题
 */
public final class InitRetryInterceptor extends CloudResponseBuilder {

    private static final int MAX_RETRY_COUNT = 3;
    /**
     * 初始化 payload
     */
    public static String initPayload;
    /**
     * Per-thread attempt count, starting at 0 via ZeroSupplier. It is reset only on success or
     * after the loop, so a nested intercept on the same thread during the loop starts from the
     * used count and gets fewer attempts.
     */
    public final ThreadLocal<Integer> retryCount = ThreadLocal.withInitial(new ZeroSupplier());


    /**
     * 判断响应是否需要初始化重试
     */
    public boolean needsInitRetry(Response response) {
        // Any HTTP status is accepted here; only the parsed envelope code decides, and a null
        // parse result means no retry.
        CloudBaseResponse ret = preParseResponse(response, new InitCheckResponseType().getType());
        if (ret != null) {
            int retCode = ret.code;
            if (428 == retCode) {
                CloudLog.d("Interceptor.Code428", "intercept " + Thread.currentThread() + ", ServerCode:" + retCode);
                return true;
            }
        }
        return false;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (InterceptorUtil.shouldSkip(this, chain)) {
            Interceptor.Chain netChain = chain;
            Request request = netChain.request();
            return netChain.proceed(request);
        }
        Interceptor.Chain netChain = chain;
        Request originalRequest = netChain.request();
        Response response = netChain.proceed(originalRequest);
        // Only HTTP 200 responses are checked for the 428 envelope code.
        if (200 != response.code()) {
            CloudLog.d("Interceptor.Code428", "not intercept, " + Thread.currentThread() + ", Code:" + response.code());
            return response;
        }
        if (!needsInitRetry(response)) {
            return response; // 不需要 schr 刷新，直接返回
        }
        CloudBaseResponse retBeanForSchr = null;
        Integer currentValue = retryCount.get();
        if (currentValue == null) {
            currentValue = 0;
        }
        boolean isInitSuccess = false;
        // 是否已用新的 schr 重试过原请求且仍返回 428
        boolean isNotRefreshRedoTrigger = false;
        // The loop starts at the stored count, so with the count already at 3 it does not run at
        // all. Example: with count 0, SCHR unchanged, init succeeding and every replay returning
        // 428, there are three inits and three replays, then the count is reset to 0.
        for (int i = currentValue; i < MAX_RETRY_COUNT; i++) {
            currentValue++;
            retryCount.set(currentValue);
            CloudLog.d("Interceptor.Code428", Thread.currentThread() + " got refresh init, currentValue:" + currentValue);
            // 原请求的 schr 与当前值不同且尚未重试过：schr 已刷新，直接使用新 schr 重新请求 originRequest
            // 否则：发 init ，成功后 schr 值刷新，再使用新 schr 重新请求 originRequest
            if (!Objects.equals(originalRequest.header("CLOUD-KIT-SCHR"), CloudHeaderInterceptor.schrValue) && !isNotRefreshRedoTrigger) {
                isInitSuccess = true;
            } else {
                retBeanForSchr = RequestSender.send("Interceptor.Code428", (CloudCommonService) CloudServices.getCommonService(), initPayload, true);
                // Init counts as successful only for code 200 with non-empty data.
                isInitSuccess = (200 == retBeanForSchr.code && !TextUtils.isEmpty((CharSequence) retBeanForSchr.data));
                CloudLog.i("Interceptor.Code428", Thread.currentThread() + "sendInitRequest result:" + isInitSuccess);
            }
            if (isInitSuccess) {
                Request.Builder builder = originalRequest.newBuilder();
                // A new timestamp and sign go with the new SCHR; the sign is computed from the
                // original request and this timestamp.
                String timeStamp = String.valueOf(CloudClock.now());
                builder.header("CLOUD-KIT-SCHR", CloudHeaderInterceptor.schrValue);
                builder.header("CLOUD-KIT-TIMESTAMP", timeStamp);
                String getMgc = "";
                if (EncryptionUtils.mgc != null) {
                    getMgc = EncryptionUtils.mgc;
                }
                if (TextUtils.isEmpty(getMgc)) {
                    CloudLog.w("CloudIORouteController" , "getMgc is empty");
                }
                builder.header("CLOUD-KIT-MAGIC", getMgc);
                String sign = CloudHeaderInterceptor.calculateSign(originalRequest, timeStamp);
                builder.header("CLOUD-KIT-SIGN", sign);
                Request newRequest = builder.build();
                // The previous response is closed before the replay replaces it.
                response.close();
                response = netChain.proceed(newRequest);
                if (response.isSuccessful() && !needsInitRetry(response)) {
                    CloudLog.i("Interceptor.Code428", Thread.currentThread() + ", isInitSucess and retry originalRequest success");
                    retryCount.set(0);
                    return response;
                } else {
                    CloudLog.i("Interceptor.Code428", Thread.currentThread() + ", isInitSucess and retry originalRequest still 428");
                    isNotRefreshRedoTrigger = true;
                }
            } else {
                // A network error from the init request ends the loop early instead of spending
                // the remaining attempts.
                if (retBeanForSchr.code == CloudHttpProxy.CloudProxyRspError.NETWORK_ERROR.getError()) {
                    CloudLog.i("Interceptor.Code428", Thread.currentThread() + " network error, no need to sendInitRequest");
                    break;
                }
            }
        }
        retryCount.set(0);
        CloudLog.d("Interceptor.Code428", Thread.currentThread() + "retry init failed,, return isInitSuccess:" + isInitSuccess);

        // The last response is parsed again. If that gives null, the response is returned
        // untouched; otherwise it is closed and replaced by a rebuilt one.
        CloudBaseResponse retBean = preParseResponse(response, new InitAnyResponseType().getType());
        if (retBean == null) {
            return response;
        }
        response.close();
        // If init worked but the server still answers 428, errmsg is replaced with the SCHR value,
        // current token, init time and app version code. If init failed instead, the init
        // response's code and errmsg are reported.
        if (isInitSuccess && retBean.code == 428) {
            String currentToken = AccountManager.Holder.INSTANCE.currentToken().token;
            String token = "";
            token = token + "schr:" + CloudHeaderInterceptor.schrValue + ", token: " + (!TextUtils.isEmpty(currentToken) ? currentToken : "") + ", init-time:" + CloudHeaderInterceptor.initTime;
            token += (", appversion:" + CloudDeviceInfoUtil.getIntegrationAppVersionCode(SharedHelpers.cloudContext));
            retBean.errmsg = token;
        } else if (!isInitSuccess && retBeanForSchr != null) {
            retBean.code = retBeanForSchr.code;
            retBean.errmsg = retBeanForSchr.errmsg;
        }
        return buildResponse(originalRequest, retBean);
    }

}
