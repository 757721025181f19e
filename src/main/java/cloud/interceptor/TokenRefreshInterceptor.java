/*
 * Refreshes the account token when a response carries envelope code 407, then replays the request
 * once with the new token. The refresh goes through the TokenRequester held by AccountManager,
 * using a TokenCallback built around a CompletableFuture that this thread waits on. Without a
 * result, the 407 response is returned as it is.
 */
package cloud.interceptor;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import account.AccountManager;
import token.TokenCallback;
import token.TokenRequester;
import token.TokenResult;
import app.log.ErrorLogger;
import app.support.InterceptorUtil;
import com.oplus.encryption.cloud.utils.CloudLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 针对 code==407 要求：CLOUD-KIT-TOKEN 的 token 刷新机制
 */
public final class TokenRefreshInterceptor extends CloudResponseBuilder {


    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        if (InterceptorUtil.shouldSkip(this, chain)) {
            Interceptor.Chain netChain = chain;
            Request request = netChain.request();
            return netChain.proceed(request);
        }
        Interceptor.Chain netChain = chain;
        Request originRequest = netChain.request();
        Response response = netChain.proceed(originRequest);
        // The response is parsed whatever its HTTP status; only the envelope code matters.
        CloudBaseResponse baseResponse = preParseResponse(response, new TokenAnyResponseType().getType());
        if (null != baseResponse && 407 == baseResponse.code) {
            CloudLog.i("CloudTokenExpireRetryInterceptor", "token is expire");
            // token过期 重新刷新
            TokenRequester tokenRequester = AccountManager.Holder.INSTANCE.tokenRequester;
            TokenResult tokenResult = null;
            CompletableFuture<TokenResult> completableFuture = new CompletableFuture<>();
            TokenCallback tokenCallback = new TokenCallback(completableFuture);
            tokenRequester.requestToken(tokenCallback);
            try {
                // This blocks the calling thread for up to 10 seconds. A timeout, interruption or
                // failure is logged and leaves the result null.
                tokenResult = completableFuture.get(10, TimeUnit.SECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                ErrorLogger.log(e, new StringBuilder("refreshTokenWhenTokenExpire error:"), "CloudAccountAgentDelegate");
            }
            CloudLog.i("CloudTokenExpireRetryInterceptor", "refreshToken result:" + (tokenResult != null));
            if (tokenResult != null) {
                // The replay carries the new token and UID and drops the device id, brand and
                // country headers.
                Request.Builder builder = originRequest.newBuilder();
                builder.header("CLOUD-KIT-TOKEN", tokenResult.token);
                builder.removeHeader("CLOUD-KIT-ID-DEVICEID");
                builder.removeHeader("CLOUD-KIT-ID-BRAND");
                builder.removeHeader("CLOUD-KIT-ID-COUNTRY");
                builder.header("CLOUD-KIT-ID-UID", tokenResult.uid);
                Request newRequest = builder.build();
                // The 407 response is closed before the replay replaces it.
                response.close();
                return netChain.proceed(newRequest);
            }
        }
        return response;
    }
}
