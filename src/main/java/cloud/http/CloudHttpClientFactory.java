/*
 * Builds the OkHttpClient used for general cloud requests. Each call creates one fresh instance of
 * every interceptor, picks a logging level from the configured environment and adds the
 * interceptors to a list in a fixed order. Two flags change the chain: logQps picks which QPS
 * interceptor is used, and checkSchr adds the schr check and init-retry steps. The list and a
 * TapHttpControl config go to CloudOkHttpBuilder.buildClient, which applies timeouts and registers
 * the interceptors in list order, so every call returns a new client with its own interceptors.
 */
package cloud.http;

import android.content.Context;

import androidx.transition.SharedHelpers;

import com.heytap.cloudkit.libcommon.config.CloudEnv;
import com.heytap.cloudkit.libcommon.netrequest.TapHttpControl;
import okhttp3.logging.HttpLoggingInterceptor;

import cloud.interceptor.CheckSchrInterceptor;
import cloud.interceptor.CloudClock;
import cloud.interceptor.CloudEncryptInterceptor;
import cloud.interceptor.CloudHeaderInterceptor;
import cloud.interceptor.CloudRegionInterceptor;
import cloud.interceptor.CloudReplaceHostInterceptor;
import cloud.interceptor.Code403Interceptor;
import cloud.interceptor.Code407Interceptor;
import cloud.interceptor.ClientQpsInterceptor;
import cloud.interceptor.CtaInterceptor;
import cloud.interceptor.CheckTokenInterceptor;
import cloud.interceptor.DeniedTimeInterceptor;
import cloud.interceptor.GzipInterceptor;
import cloud.interceptor.HostRedirectInterceptor;
import cloud.interceptor.HttpRetryInterceptor;
import cloud.interceptor.InitRetryInterceptor;
import cloud.interceptor.LogQpsInterceptor;
import cloud.interceptor.PublicKeyInterceptor;
import cloud.interceptor.RateLimitInterceptor;
import cloud.interceptor.RespDecryptInterceptor;
import cloud.interceptor.ServerErrorRetryInterceptor;
import cloud.interceptor.ShutDownInterceptor;
import cloud.interceptor.SwitchCloseInterceptor;
import cloud.interceptor.TimeSyncInterceptor;
import cloud.interceptor.TokenRefreshInterceptor;

import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 配置并创建OKHttpClient
 */
public final class CloudHttpClientFactory {
    public static OkHttpClient createClient(Context context, boolean checkSchr, boolean logQps) {
        // 构建拦截器集合
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        CtaInterceptor ctaInterceptor = new CtaInterceptor();
        CloudClock timeInterceptor = new CloudClock();
        CloudRegionInterceptor regionInterceptor = new CloudRegionInterceptor();
        CloudReplaceHostInterceptor replaceHostInterceptor = new CloudReplaceHostInterceptor();
        CloudHeaderInterceptor headerInterceptor = new CloudHeaderInterceptor(context);
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor();
        CheckTokenInterceptor checkTokenInterceptor = new CheckTokenInterceptor();
        CheckSchrInterceptor checkSchrInterceptor = new CheckSchrInterceptor();

        ServerErrorRetryInterceptor serverErrorRetryInterceptor = new ServerErrorRetryInterceptor();
        Code403Interceptor code403Interceptor = new Code403Interceptor();
        Code407Interceptor code407Interceptor = new Code407Interceptor();
        TokenRefreshInterceptor tokenRefreshInterceptor = new TokenRefreshInterceptor();
        TimeSyncInterceptor timeSyncInterceptor = new TimeSyncInterceptor();
        InitRetryInterceptor initRetryInterceptor = new InitRetryInterceptor();
        ShutDownInterceptor shutDownInterceptor = new ShutDownInterceptor();
        PublicKeyInterceptor publicKeyInterceptor = new PublicKeyInterceptor();
        HostRedirectInterceptor hostRedirectInterceptor = new HostRedirectInterceptor();

        RateLimitInterceptor rateLimitInterceptor = new RateLimitInterceptor();
        ClientQpsInterceptor clientQpsInterceptor = new ClientQpsInterceptor();
        LogQpsInterceptor logQpsInterceptor = new LogQpsInterceptor();

        DeniedTimeInterceptor deniedTimeInterceptor = new DeniedTimeInterceptor();

        CloudEncryptInterceptor encryptInterceptor = new CloudEncryptInterceptor();
        RespDecryptInterceptor respDecryptInterceptor = new RespDecryptInterceptor();
        GzipInterceptor gzipInterceptor = new GzipInterceptor();
        // The level is set before the interceptor joins the chain. Release logs only request and
        // response lines (BASIC), and any other environment logs full bodies (BODY).
        // SharedHelpers.cloudConfig must already be set, because getEnv is called on it without a
        // null check.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new CloudLogger());
        /** 设置Http网络请求打印级别 */
        if (SharedHelpers.cloudConfig.getEnv() != CloudEnv.RELEASE) {
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
            if (level == null) {
                throw new NullPointerException("level == null. Use Level.NONE instead.");
            } else {
                loggingInterceptor.setLevel(level);
            }
        } else {
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
            if (level == null) {
                throw new NullPointerException("level == null. Use Level.NONE instead.");
            } else {
                loggingInterceptor.setLevel(level);
            }
        }

        // Order matters here. OkHttp runs application interceptors in the order they are added, so
        // each one sees the request as the earlier ones left it and sees the response before they
        // do. The CTA and switch-close steps therefore act first on every request.
        interceptors.add(ctaInterceptor);

        interceptors.add(new SwitchCloseInterceptor());
        interceptors.add(timeInterceptor);
        interceptors.add(regionInterceptor);

        interceptors.add(replaceHostInterceptor);
        interceptors.add(headerInterceptor);
        interceptors.add(checkTokenInterceptor);
        interceptors.add(deniedTimeInterceptor);
        // Exactly one of the two QPS interceptors is in the chain. The support client built in
        // CloudRetrofitProvider passes logQps true, and the common clients pass false.
        if (logQps) {
            interceptors.add(logQpsInterceptor);
        }else {
            interceptors.add(clientQpsInterceptor);
        }
        // With checkSchr false, as in CloudServices.getCommonService, both the schr check and the
        // init retry are left out, and the shutdown step follows the QPS step directly.
        if (checkSchr) {
            interceptors.add(checkSchrInterceptor);
            interceptors.add(initRetryInterceptor);
        }
        interceptors.add(shutDownInterceptor);
        interceptors.add(retryInterceptor);
        interceptors.add(serverErrorRetryInterceptor);
        interceptors.add(publicKeyInterceptor);
        interceptors.add(timeSyncInterceptor);
        interceptors.add(code403Interceptor);
        interceptors.add(code407Interceptor);
        interceptors.add(tokenRefreshInterceptor);
        interceptors.add(hostRedirectInterceptor);
        interceptors.add(rateLimitInterceptor);
        // Logging sits before the encrypt, decrypt and gzip interceptors. It records the request
        // before they run, and it sees the response only after they have handled it.
        interceptors.add(loggingInterceptor);
        interceptors.add(encryptInterceptor);
        interceptors.add(respDecryptInterceptor);
        interceptors.add(gzipInterceptor);

        CloudOkHttpBuilder.ClientConfig config = new CloudOkHttpBuilder.ClientConfig();
        config.config = TapHttpControl.with(context).build();

        // Both the speed limit and the sized connection pool are off for this client; only the I/O
        // client in CloudRetrofitProvider turns them on.
        return CloudOkHttpBuilder.buildClient(config, interceptors, false, false);
    }
}
