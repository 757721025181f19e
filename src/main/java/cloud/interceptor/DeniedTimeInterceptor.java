/*
 * Blocks requests locally while the current time falls in the client-forbidden window from the
 * shared server config. The CloudForceAllow annotation on the request, or the global
 * CloudHeaderInterceptor.forceAllow flag, lets a request through anyway. A blocked request never
 * reaches the rest of the chain. Instead, a code 100001 envelope with a randomized retry delay is
 * turned into a response by the inherited buildResponse.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.annotation.CloudForceAllow;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudServerConfig;

import java.io.IOException;
import java.util.Random;

import androidx.transition.SharedHelpers;
import app.support.InterceptorUtil;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * app 后台控制 相关代码实现
 * 获取到 serverCfg 后里面会带个一个开始结束时间戳 的字段，作用于服务器禁止访问的时间区域。{@link CloudServerConfig}
 *
 */
public final class DeniedTimeInterceptor extends CloudResponseBuilder {

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        // When InterceptorUtil.shouldSkip reports true, the request goes on untouched with no
        // window check.
        if (InterceptorUtil.shouldSkip(this, chain)) {
            Interceptor.Chain netChain = chain;
            Request request = netChain.request();
            return netChain.proceed(request);
        }
        Interceptor.Chain netChain = chain;
        Request originRequest = netChain.request();
        CloudForceAllow cloudForceAllow = (CloudForceAllow) InterceptorUtil.getAnnotation(originRequest, CloudForceAllow.class);
        // A missing annotation counts as not forced.
        boolean isForceAllow = cloudForceAllow != null ? cloudForceAllow.value() : false;
        boolean isUserForceMark = CloudHeaderInterceptor.forceAllow;
        long currentTime = System.currentTimeMillis();
        // Without a config or a forbidden block, both bounds are 0, so the window is [0, 0] and no
        // real clock time falls inside it.
        long beginTime = SharedHelpers.cloudServerConfig != null && SharedHelpers.cloudServerConfig.clientForbidden != null ? SharedHelpers.cloudServerConfig.clientForbidden.startTime : 0;
        long endTime = SharedHelpers.cloudServerConfig != null && SharedHelpers.cloudServerConfig.clientForbidden != null ? SharedHelpers.cloudServerConfig.clientForbidden.endTime : 0;
        // Both ends are inclusive, so a request at exactly endTime is still denied.
        boolean isInDenyTimeRange = currentTime >= beginTime && currentTime <= endTime;

        CloudLog.d("Interceptor.DeniedTime", "isForceAllow :" + isForceAllow
                + ", isUserForceMark:" + isUserForceMark
                + ", isInDeniedDuration:" + isInDenyTimeRange
                + ", begin：" + beginTime
                + ", end:" + endTime
                + ", curr:" + currentTime);
        if (isForceAllow == false && isUserForceMark == false && isInDenyTimeRange) {
            CloudBaseResponse denyTimeRet = new CloudBaseResponse();
            denyTimeRet.code = 100001;
            denyTimeRet.data = null;
            denyTimeRet.errmsg = "in server deny duration time";
            // A random extra delay in [0, 14,400,000) ms, under four hours, is added to the time
            // left in the window. For example, 60,000 ms left plus a draw of 1,000,000 gives
            // 1,060,000. This spreads retries past the window end instead of all landing at
            // endTime.
            long randomTime = new Random().nextInt(4 * 60 * 60 * 1000);
            denyTimeRet.delayRetryTime = randomTime + (endTime - currentTime);
            Response response = buildResponse(originRequest, denyTimeRet);
            CloudLog.d("Interceptor.DeniedTime", "intercept !!!!!!!!! :" + denyTimeRet.toString());
            return response;
        } else {
            return netChain.proceed(originRequest);
        }
    }
}
