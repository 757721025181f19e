/*
 * Rewrites request hosts after the server signals a host move. An HTTP 200 response whose envelope
 * code is 301 carries the new host as string data. That host is stored in the shared static field,
 * the original response is closed, and the request is replayed once against the new host. Once a
 * host is stored, each later request on any thread has its host replaced before sending, and its
 * response is not inspected again.
 */
package cloud.interceptor;

import android.text.TextUtils;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import java.io.IOException;

import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 主要用于 301 状态码，服务器返回新 host 后替换 host 重新请求
 */
public final class HostRedirectInterceptor extends CloudPreParser {
    /**
     * 服务器 301 返回的新 host，之后所有请求都替换为该 host
     */
    public static volatile String sHost_301_ReTurned;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // 之前的请求
        Interceptor.Chain netChain = chain;
        Request oldRequest = netChain.request();

        // 之前有 host 修改
        if (!TextUtils.isEmpty(sHost_301_ReTurned)) {
            CloudLog.d("Interceptor.Code301", "sHost_301_ReTurned not null, all request need to replace host:" + sHost_301_ReTurned);
            oldRequest = replaceRequestHost(oldRequest, sHost_301_ReTurned);
            return netChain.proceed(oldRequest);
        }
        Response response = netChain.proceed(oldRequest);

        if (200 == response.code()) {
            CloudBaseResponse ret = preParseResponse(response, new HostAnyResponseType().getType());
            if (ret != null && 301 == ret.code) {
                // The response is parsed a second time with String data to read the new host; a
                // failed parse yields an empty host.
                CloudBaseResponse<String> retData = preParseResponse(response, new HostStringResponseType().getType());
                String newhost;
                if (retData == null) {
                    newhost = "";
                } else {
                    newhost = retData.data;
                }
                CloudLog.d("Interceptor.Code301",
                        "Server return 301 need to replace host and replay request, newhost is: " + newhost);

                // An empty host leaves the stored host unchanged and hands back the 301 response
                // as it is.
                if (TextUtils.isEmpty(newhost)) return response;

                sHost_301_ReTurned = newhost;
                Request proceedRequest = replaceRequestHost(oldRequest, newhost);
                response.close(); // 关闭原始
                Response newResponse = netChain.proceed(proceedRequest);
                CloudLog.d("Interceptor.Code301", "send new request after replace hosturl");
                return newResponse;
            }
        }
        return response;
    }

    /**
     * Only the host is swapped; scheme, port, path and query stay, so old-host/a/b?x=1 becomes
     * new-host/a/b?x=1.
     */
    private Request replaceRequestHost(Request oldRequest, String newHost) {
        HttpUrl.Builder builder = oldRequest.url().newBuilder();
        builder.host(newHost);
        HttpUrl httpUrl = builder.build();
        Request request = oldRequest.newBuilder().url(httpUrl).build();
        return request;
    }
}
