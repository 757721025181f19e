/*
 * Gzip-compresses request bodies when the shared server config enables it and the body is larger
 * than the configured size. A request is passed on unchanged if it has no body, already has a
 * Content-Encoding header, or there is no gzip config. Otherwise it is rebuilt with a
 * Content-Encoding: gzip header and its body wrapped in GzipRequestBody, which compresses while
 * the body is written out.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudServerConfig;

import java.io.IOException;

import androidx.transition.SharedHelpers;
import app.log.ErrorLogger;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求体 使用 gzip 压缩 , 默认情况下是没有开启的。 只有合适的时候才开启 Content-Encoding 头
 * 只有服务器配置打开 gzip 且请求体大小超过配置大小时才压缩。
 */
public final class GzipInterceptor implements Interceptor {

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Interceptor.Chain netChain = chain;
        Request originRequest = netChain.request();
        RequestBody body = originRequest.body();
        //请求为null  或者已经被压缩，通过客户端自己添加压缩
        String headerContentEncoding = originRequest.header("Content-Encoding");
        // An existing Content-Encoding header means the body is already encoded, so it is never
        // compressed twice here.
        if (body != null && headerContentEncoding == null) {
            //只有服务器 配置 gzip 压缩相关字段 ， 需要打开压缩 ，并且 bodysize > serverConfigsize 才执行压缩， 否则放行返回
            CloudServerConfig.Gzip gzip = SharedHelpers.cloudServerConfig == null ? null : SharedHelpers.cloudServerConfig.gzip;
            if (gzip == null) {
                CloudLog.d("Interceptor.GzipRequest", "not interceptor!  gzip config null");
                return netChain.proceed(originRequest);
            }
            long bodyLength = body.contentLength();

            // The comparison is strict: with size 1024, a 2048-byte body is compressed while a
            // 1024-byte one is not.
            if (gzip.enable && bodyLength > gzip.size) {
                Request.Builder builder = originRequest.newBuilder();
                // header() replaces any value of the same name, and the original method is kept so
                // only the body changes.
                builder.header("Content-Encoding", "gzip");
                builder.method(originRequest.method(), new GzipRequestBody(originRequest.body()));
                Request compressRequest = builder.build();
                //无法获取挺准确的执行长度 body.contentLength() = -1 无法使用 。 只能延迟输入到 Buffer 时获取
                long executeLength = compressRequest.body().contentLength();
                CloudLog.d("Interceptor.GzipRequest", ErrorLogger.builderWithNumber("compressed, body size from ", bodyLength, " to ").append(executeLength).toString());
                return netChain.proceed(compressRequest);
            } else {
                CloudLog.d("Interceptor.GzipRequest", "not interceptor!  " + gzip.enable + " ,bodylength: " + bodyLength + " ,serverSize:" + gzip.size);
                return netChain.proceed(originRequest);
            }
        }
        CloudLog.d("Interceptor.GzipRequest", "not interceptor!");
        return netChain.proceed(originRequest);
    }
}
