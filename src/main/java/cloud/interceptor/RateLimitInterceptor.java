/*
 * Enforces server rate limits per URL. A 429 envelope code records the URL in the shared limitMap
 * with the server-given duration and turns the reply into a local 429 response. Later requests to
 * that URL within the duration get a local 100002 response without reaching the rest of the chain.
 * The CloudForceAllow annotation or CloudHeaderInterceptor.forceAllow can force a request through.
 * Expired entries are dropped on the next request for their URL.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudForceAllow;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import app.log.ErrorLogger;
import app.support.InterceptorUtil;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 处理服务器对流量控制时的拦截器
 *
 */
public final class RateLimitInterceptor extends CloudResponseBuilder {
    /**
     * Keyed by the full URL string with its query, so the same path with different queries is
     * limited separately. The map is static and concurrent, so it is shared by all instances and
     * threads.
     */
    public static final ConcurrentHashMap<String, LimitEntry> limitMap = new ConcurrentHashMap<>();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (InterceptorUtil.shouldSkip(this, chain)) {
            Interceptor.Chain netChain = chain;
            Request request = netChain.request();
            return netChain.proceed(request);
        }
        Interceptor.Chain netChain = chain;
        Request originRequest = netChain.request();
        String urlStr = originRequest.url().toString();

        CloudForceAllow cloudForceAllow = (CloudForceAllow) InterceptorUtil.getAnnotation(originRequest, CloudForceAllow.class);
        boolean isForceAllow = cloudForceAllow != null ? cloudForceAllow.value() : false;
        boolean isUserForceMark = CloudHeaderInterceptor.forceAllow;

        LimitEntry limitEntry = limitMap.get(urlStr);
        boolean isInDelayDuration;
        if (null != limitEntry) {
            long limitStartTime = limitEntry.limitStartTime;
            long limitDuration = limitEntry.limitDuration;
            long currentTime = System.currentTimeMillis();
            // The window is [start, start + duration). With start 1,000,000, duration 30,000 and
            // now 1,010,000, the request is limited and the reported delay is 20,000 ms.
            isInDelayDuration = currentTime < limitStartTime + limitDuration;
            
            CloudLog.d("Interceptor.Code429", "Url in limitMap"
                    + ", isForceAllow:" + isForceAllow
                    + "  isUserForceMark:" + isUserForceMark
                    + "  isInDelayDuration:" + isInDelayDuration
            );
            if (!isForceAllow && !isUserForceMark && isInDelayDuration) {
                long delayRetryTime = limitStartTime + limitDuration - System.currentTimeMillis();
                CloudBaseResponse limitRet = buildLimitResponse(100002, delayRetryTime);
                Response response = buildResponse(originRequest, limitRet);
                CloudLog.d("Interceptor.Code429", "return locallimitResponse:" + limitRet.toString());
                return response;
            } else {
                // A forced request inside the window proceeds but keeps the entry; only an expired
                // entry is removed. The two-argument remove drops it only if it is still this
                // entry, so a newer entry stored by another thread survives.
                if (!isInDelayDuration) {
                    limitMap.remove(urlStr, limitEntry);
                    CloudLog.d("Interceptor.Code429", "removed in limitmap: " + urlStr);
                }
            }
        }
        Response response = netChain.proceed(originRequest);
        // The envelope is checked for any HTTP status, not just 200.
        CloudBaseResponse ret = preParseResponse(response, new LimitAnyResponseType().getType());
        if (null != ret && 429 == ret.code) {
            CloudBaseResponse<Long> limitBeanL;
            limitBeanL = preParseResponse(response, new LimitLongResponseType().getType());
            LimitEntry limitEntry1 = new LimitEntry();
            // Missing duration data gives 0, so the entry is already expired on the next request
            // and is removed then.
            limitEntry1.limitDuration = limitBeanL != null && null != limitBeanL.data ? limitBeanL.data : 0;
            limitEntry1.limitStartTime = System.currentTimeMillis();
            limitMap.put(urlStr, limitEntry1);
            CloudBaseResponse limitRet = buildLimitResponse(429, limitEntry1.limitDuration);
            // The caller gets a local 429 response with the duration as its delay, and the server
            // response is closed.
            Response limitResponse = buildResponse(originRequest, limitRet);
            response.close();
            CloudLog.d("Interceptor.Code429", "Server return 429 prepare to limit:" + urlStr
                    + "  limitStartTime:" + limitEntry1.limitStartTime
                    + "  limitDuration:" + limitEntry1.limitDuration
            );
            return limitResponse;
        } else {
            return response;
        }
    }

    /**
     * Builds the local limit envelope with no data, the given code and delay, and an errmsg made
     * by ErrorLogger.concatWithNumber from the message text and the delay.
     */
    public static CloudBaseResponse buildLimitResponse(int code, long delayRetryTime) {
        CloudBaseResponse resFrequently = new CloudBaseResponse();
        resFrequently.code = code;
        resFrequently.data = null;
        resFrequently.errmsg = ErrorLogger.concatWithNumber("request too frequently, still in delay duration, please retry after ", delayRetryTime, " millseconds");
        resFrequently.delayRetryTime = delayRetryTime;
        return resFrequently;
    }

    public static final class LimitEntry {
        public long limitStartTime; // 响应结果返回时的时间点
        public long limitDuration; // 服务器期望返回的时间断
    }
}
