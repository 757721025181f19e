package cloud.quaroro;

import android.content.Context;

import androidx.transition.SharedHelpers;

import com.heytap.cloudkit.libcommon.config.CloudEnv;
import com.heytap.cloudkit.libcommon.netrequest.TapHttpControl;
import okhttp3.logging.HttpLoggingInterceptor;

import cloud.landevex.CheckSchrInterceptor;
import cloud.landevex.CloudClock;
import cloud.landevex.CloudEncryptInterceptor;
import cloud.landevex.CloudHeaderInterceptor;
import cloud.landevex.CloudRegionInterceptor;
import cloud.landevex.CloudReplaceHostInterceptor;
import cloud.landevex.Code403Interceptor;
import cloud.landevex.Code407Interceptor;
import cloud.landevex.ClientQpsInterceptor;
import cloud.landevex.CtaInterceptor;
import cloud.landevex.CheckTokenInterceptor;
import cloud.landevex.DeniedTimeInterceptor;
import cloud.landevex.GzipInterceptor;
import cloud.landevex.HostRedirectInterceptor;
import cloud.landevex.HttpRetryInterceptor;
import cloud.landevex.InitRetryInterceptor;
import cloud.landevex.LogQpsInterceptor;
import cloud.landevex.PublicKeyInterceptor;
import cloud.landevex.RateLimitInterceptor;
import cloud.landevex.RespDecryptInterceptor;
import cloud.landevex.ServerErrorRetryInterceptor;
import cloud.landevex.ShutDownInterceptor;
import cloud.landevex.SwitchCloseInterceptor;
import cloud.landevex.TimeSyncInterceptor;
import cloud.landevex.TokenRefreshInterceptor;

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

        interceptors.add(ctaInterceptor);

        interceptors.add(new SwitchCloseInterceptor());
        interceptors.add(timeInterceptor);
        interceptors.add(regionInterceptor);

        interceptors.add(replaceHostInterceptor);
        interceptors.add(headerInterceptor);
        interceptors.add(checkTokenInterceptor);
        interceptors.add(deniedTimeInterceptor);
        if (logQps) {
            interceptors.add(logQpsInterceptor);
        }else {
            interceptors.add(clientQpsInterceptor);
        }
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
        interceptors.add(loggingInterceptor);
        interceptors.add(encryptInterceptor);
        interceptors.add(respDecryptInterceptor);
        interceptors.add(gzipInterceptor);

        CloudOkHttpBuilder.ClientConfig config = new CloudOkHttpBuilder.ClientConfig();
        config.config = TapHttpControl.with(context).build();

        return CloudOkHttpBuilder.buildClient(config, interceptors, false, false);
    }
}
