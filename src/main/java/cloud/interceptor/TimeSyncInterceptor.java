/*
 * Recovers from a 402 envelope code in an HTTP 200 response. It recalibrates CloudClock to the
 * server time in the envelope's Long data. It then replays the request once with a fresh
 * CLOUD-KIT-TIMESTAMP and a sign recomputed for it. The replayed response is returned as it is,
 * even if it is another 402.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import java.io.IOException;

import app.support.InterceptorUtil;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 处理 402 时间同步问题
 */
public final class TimeSyncInterceptor extends CloudPreParser {

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        // When InterceptorUtil.shouldSkip reports true, the request is forwarded unchanged.
        if (InterceptorUtil.shouldSkip(this, chain)) {
            Interceptor.Chain netChain = chain;
            Request request = netChain.request();
            return netChain.proceed(request);
        }
        Interceptor.Chain netChain = chain;
        Request oldRequest = netChain.request();
        Response response = netChain.proceed(oldRequest);

        if (200 == response.code()) {
            CloudBaseResponse ret = preParseResponse(response, new TimeAnyResponseType().getType());
            if (ret != null && 402 == ret.code) {
                CloudBaseResponse<Long> code = preParseResponse(response, new TimeLongResponseType().getType());

                // 402 返回时的服务器时间点
                long currTime;
                // A parse failure or missing data yields 0.
                if (code == null || code.data == null) {
                    currTime = 0;
                } else {
                    currTime = code.data;
                }
                CloudLog.d("Interceptor.Code402", " Server return 402 need to replace time:" + currTime);
                // A time of 0 or less is not used: the clock is left alone and the 402 response
                // goes back to the caller unchanged.
                if (currTime <= 0) {
                    return response;
                }
                // Calibration must come before CloudClock.now() below so that the new timestamp
                // follows the server time.
                CloudClock.calibrate(currTime, 0L);

                String timeSp = String.valueOf(CloudClock.now());
                Request.Builder builder = oldRequest.newBuilder();
                builder.header("CLOUD-KIT-TIMESTAMP", timeSp);
                String sign = CloudHeaderInterceptor.calculateSign(oldRequest, timeSp);
                builder.header("CLOUD-KIT-SIGN", sign);
                Request newRequest = builder.build();

                CloudLog.d("Interceptor.Code402", " send new request after replace request and sign");
                // The 402 response is closed before the replay replaces it.
                response.close();
                Response newResponse = netChain.proceed(newRequest);
                return newResponse;
            }
        }
        return response;
    }

}
