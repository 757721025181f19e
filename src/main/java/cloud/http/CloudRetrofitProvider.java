/*
 * Holds the process-wide Retrofit instances for cloud requests. The lazily created singleton
 * builds two in its constructor: a common Retrofit on the environment base URL and a support
 * Retrofit on the cloudkit-support host. Each gets its own client from CloudHttpClientFactory and
 * a Gson converter. createIoRetrofit builds a separate client and Retrofit for file I/O;
 * CloudServices caches the results in ioRetrofits and calls it under this provider's lock. Clients
 * built in limited mode are also stored in limitedClients by type, and the optional listener is
 * told each time one is stored.
 */
package cloud.http;

import android.content.Context;

import androidx.transition.SharedHelpers;

import com.heytap.cloudkit.libcommon.config.CloudConfig;
import com.heytap.cloudkit.libcommon.config.CloudEnv;
import com.heytap.cloudkit.libcommon.netrequest.TapHttpControl;
import com.heytap.cloudkit.libcommon.netrequest.converter.CloudGsonConverterFactory;
import com.heytap.cloudkit.libcommon.netrequest.converter.CloudIOConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;

import cloud.interceptor.CheckSchrInterceptor;
import cloud.interceptor.CheckTokenInterceptor;
import cloud.interceptor.CloudClock;
import cloud.interceptor.CloudHeaderInterceptor;
import cloud.interceptor.CloudIORouteInterceptor;
import cloud.interceptor.CloudRegionInterceptor;
import cloud.interceptor.Code403Interceptor;
import cloud.interceptor.Code407Interceptor;
import cloud.interceptor.ClientQpsInterceptor;
import cloud.interceptor.CtaInterceptor;
import cloud.interceptor.DeniedTimeInterceptor;
import cloud.interceptor.HttpRetryInterceptor;
import cloud.interceptor.InitRetryInterceptor;
import cloud.interceptor.RateLimitInterceptor;
import cloud.interceptor.ServerErrorRetryInterceptor;
import cloud.interceptor.ShutDownInterceptor;
import cloud.interceptor.SwitchCloseInterceptor;
import cloud.interceptor.TimeSyncInterceptor;
import cloud.interceptor.TokenRefreshInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import com.oplus.encryption.cloud.utils.CloudLog;

public final class CloudRetrofitProvider {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * provider.
     */
    public static volatile CloudRetrofitProvider instance;
    /**
     * Maps a file type to the most recent limited I/O client built for it; a later build for the
     * same type replaces the entry.
     */
    public final ConcurrentHashMap<Integer, OkHttpClient> limitedClients;
    /**
     * Keyed by type and limit type, as built in CloudServices.getIoService. It is a plain HashMap,
     * so it is read and written only while synchronized on this provider.
     */
    public final HashMap<String, Retrofit> ioRetrofits;
    /**
     * Called after a limited client has been stored; when it is null, nothing is notified.
     */
    public volatile SuccessListener listener;
    public Retrofit supportRetrofit;
    public Retrofit commonRetrofit;
    /**
     * Reads SharedHelpers.cloudContext and cloudConfig, so both must be set before the first
     * getInstance call. Both clients are built on the calling thread.
     */
    public CloudRetrofitProvider() {
        this.commonRetrofit = null;
        this.ioRetrofits = new HashMap<>();
        this.supportRetrofit = null;
        this.limitedClients = new ConcurrentHashMap<>();
        Context context = SharedHelpers.cloudContext;

        // The base URL follows the scheme, environment and region rules in
        // CloudServices.getBaseUrl.
        String env = CloudServices.getBaseUrl(context);
        // checkSchr is on and logQps is off, so the common client includes the schr check and init
        // retry and uses the client QPS interceptor.
        OkHttpClient client = CloudHttpClientFactory.createClient(context, true, false);
        ArrayList<Converter.Factory> factories = new ArrayList<>();
        factories.add(CloudGsonConverterFactory.create());

        ArrayList<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(env);
        builder.client(client);
        for (Converter.Factory factory : factories) {
            builder.addConverterFactory(factory);
        }

        for (CallAdapter.Factory factory : adapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        this.commonRetrofit = builder.build();
        // cloudkit-support 专用请求
        Context context1 = SharedHelpers.cloudContext;
        String defaultHost = CloudServices.dataHost;
        CloudConfig cloudConfig = SharedHelpers.cloudConfig;
        String supportBaseUrl = (cloudConfig != null && cloudConfig.isEnableHttp() ? "http" : "https").concat("://cloudkit-support");
        // Unlike the common client, this client uses the log QPS interceptor in place of the
        // client QPS one.
        OkHttpClient supportClient = CloudHttpClientFactory.createClient(context1, true, true);
        ArrayList<Converter.Factory> supportFactories = new ArrayList<>();
        supportFactories.add(CloudGsonConverterFactory.create());
        ArrayList<CallAdapter.Factory> supportAdapterFactories = new ArrayList<>();
        Retrofit.Builder supportBuilder = new Retrofit.Builder();
        supportBuilder.baseUrl(supportBaseUrl);
        supportBuilder.client(supportClient);
        for (Converter.Factory factory : supportFactories) {
            supportBuilder.addConverterFactory(factory);
        }

        for (CallAdapter.Factory factory : supportAdapterFactories) {
            supportBuilder.addCallAdapterFactory(factory);
        }
        this.supportRetrofit = supportBuilder.build();
    }
    /**
     * Once the instance exists, the unsynchronized read skips the lock. The second check inside
     * the lock stops two racing threads from each building a provider.
     */
    public static CloudRetrofitProvider getInstance() {
        if (instance == null) {
            synchronized (CloudRetrofitProvider.class) {
                if (instance == null) {
                    instance = new CloudRetrofitProvider();
                }
            }
        }
        return instance;
    }


    /**
     * Builds a new I/O client and Retrofit on each call. type is used only as the limitedClients
     * key, and limit decides whether the client is recorded there.
     */
    public final Retrofit createIoRetrofit(Context context, int type, boolean limit) {
        String baseUrl = CloudServices.getBaseUrl(context);
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        CtaInterceptor ctaInterceptor = new CtaInterceptor();
        CloudClock cloudClock = new CloudClock();
        CloudRegionInterceptor regionInterceptor = new CloudRegionInterceptor();
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor();
        ServerErrorRetryInterceptor serverErrorRetryInterceptor = new ServerErrorRetryInterceptor();
        CloudHeaderInterceptor headerInterceptor = new CloudHeaderInterceptor(context);

        CloudIORouteInterceptor ioRouteInterceptor = new CloudIORouteInterceptor();
        CheckTokenInterceptor checkTokenInterceptor = new CheckTokenInterceptor();
        CheckSchrInterceptor checkSchrInterceptor = new CheckSchrInterceptor();

        TimeSyncInterceptor timeSyncInterceptor = new TimeSyncInterceptor();
        Code403Interceptor code403Interceptor = new Code403Interceptor();
        Code407Interceptor code407Interceptor = new Code407Interceptor();
        TokenRefreshInterceptor tokenRefreshInterceptor = new TokenRefreshInterceptor();
        // Outside release, this logger records headers only rather than full bodies as the common
        // client does; release uses BASIC.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new CloudLogger());

        ClientQpsInterceptor qpsInterceptor = new ClientQpsInterceptor();
        DeniedTimeInterceptor deniedTimeInterceptor = new DeniedTimeInterceptor();
        InitRetryInterceptor initRetryInterceptor = new InitRetryInterceptor();
        ShutDownInterceptor shutDownInterceptor = new ShutDownInterceptor();
        RateLimitInterceptor rateLimitInterceptor = new RateLimitInterceptor();
        // 设置Http网络请求打印级别
        if (SharedHelpers.cloudConfig.getEnv() != CloudEnv.RELEASE) {
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.HEADERS;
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
        // Compared with the common chain, the retry and schr-check steps come before header and
        // token handling, and the I/O route interceptor sits just before the header interceptor.
        // There is no host replacement, host redirect, public key, encryption, decryption or gzip
        // step.
        interceptors.add(ctaInterceptor);
        interceptors.add(new SwitchCloseInterceptor());
        interceptors.add(cloudClock);
        interceptors.add(regionInterceptor);
        interceptors.add(retryInterceptor);
        interceptors.add(serverErrorRetryInterceptor);
        interceptors.add(checkSchrInterceptor);
        interceptors.add(ioRouteInterceptor);
        interceptors.add(headerInterceptor);
        interceptors.add(checkTokenInterceptor);
        interceptors.add(timeSyncInterceptor);
        interceptors.add(code403Interceptor);
        interceptors.add(code407Interceptor);
        interceptors.add(tokenRefreshInterceptor);
        interceptors.add(deniedTimeInterceptor);
        interceptors.add(qpsInterceptor);
        interceptors.add(initRetryInterceptor);
        interceptors.add(shutDownInterceptor);
        interceptors.add(rateLimitInterceptor);
        interceptors.add(loggingInterceptor);
        CloudOkHttpBuilder.ClientConfig config = new CloudOkHttpBuilder.ClientConfig();
        config.config = TapHttpControl.with(context).build();

        // Both the speed limit and pool sizing are requested, so the pool follows
        // maxIoIdleConnections whenever that value lies in 1 to 5.
        OkHttpClient client = CloudOkHttpBuilder.buildClient(config, interceptors, true, true);
        // The listener is notified only after the client is already in the map, so it can find the
        // client there.
        if (limit) {
            limitedClients.put(type, client);
            if (listener != null) {
                listener.setSuccess();
            }
            CloudLog.d("CloudRetrofitProvider", "setLimitIOHttpClient");
        }
        ArrayList<Converter.Factory> converterFactories = new ArrayList<>();
        // The I/O converter goes before Gson. Retrofit uses the first factory that accepts a type,
        // so I/O-typed bodies go to it and everything else falls through to Gson.
        converterFactories.add(CloudIOConverterFactory.create());
        converterFactories.add(CloudGsonConverterFactory.create());

        ArrayList<CallAdapter.Factory> factories = new ArrayList<>();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(client);

        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }

        for (CallAdapter.Factory factory : factories) {
            builder.addCallAdapterFactory(factory);
        }

        return builder.build();
    }


    /**
     * Callback run each time a limited I/O client has been stored.
     */
    public interface SuccessListener {
        void setSuccess();
    }



}
