/*
 * Hands out Retrofit service proxies for cloud calls and works out the base URL they use.
 * getService and getIoService draw on CloudRetrofitProvider's singleton, and getIoService caches
 * one I/O Retrofit per file type and limit type. getCommonService builds a new client and Retrofit
 * on every call. getBaseUrl picks the scheme from config and the host from the environment and the
 * device region.
 */
package cloud.http;

import android.content.Context;

import androidx.transition.SharedHelpers;

import app.log.StringUtilsKt;

import com.heytap.cloudkit.libcommon.config.CloudEnv;
import com.heytap.cloudkit.libcommon.netrequest.CloudCommonService;
import com.heytap.cloudkit.libcommon.netrequest.converter.CloudGsonConverterFactory;
import com.heytap.cloudkit.libcommon.utils.CloudDeviceInfoUtil;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import com.oplus.encryption.cloud.utils.CloudLog;

public final class CloudServices {
    public static final String dataHost = app.support.CommonUtils.xorWithKey("");
    public static final String logHost = app.support.CommonUtils.xorWithKey("");
    public static final String uploadHost = app.support.CommonUtils.xorWithKey("");
    public static final String downloadHost = app.support.CommonUtils.xorWithKey("");
    public static final String statusHost = app.support.CommonUtils.xorWithKey("");
    public static final String supportHost = app.support.CommonUtils.xorWithKey("");




    /**
     * Every service returned here shares the provider's common Retrofit and its client.
     */
    public static <T> T getService(Class<T> serviceClass) {
        CloudRetrofitProvider provider = CloudRetrofitProvider.getInstance();
        Retrofit retrofit = provider.commonRetrofit;
        return retrofit.create(serviceClass);
    }

    public static Object getIoService(CloudIOFile cloudFile) {
        CloudRetrofitProvider provider = CloudRetrofitProvider.getInstance();
        int specialType = cloudFile.getType();
        int specialFlag = cloudFile.getLimitType();
        Retrofit sRetrofit;
        // The lookup and the insert happen under the provider's lock, so two threads asking for
        // the same key build only one Retrofit.
        synchronized (provider) {
            // A file of type 2 with limit type 0 gives key "2_0" and a Retrofit built with limit
            // true. Limit type 1 gives "2_1" and a client that is not recorded as limited.
            String cacheKey = specialType + "_" + specialFlag;

            sRetrofit = provider.ioRetrofits.get(cacheKey);
            if (sRetrofit == null) {
                sRetrofit = provider.createIoRetrofit(SharedHelpers.cloudContext, specialType, specialFlag == 0);
                provider.ioRetrofits.put(cacheKey, sRetrofit);
            }
        }
        // Only the Retrofit is cached; each call creates a new CloudHostService proxy.
        return sRetrofit.create(CloudHostService.class);
    }

    public static Object getCommonService() {
        CloudRetrofitProvider provider = CloudRetrofitProvider.getInstance();
        Context context = SharedHelpers.cloudContext;
        String baseUrl = getBaseUrl(context);
        // Each call builds a new client without the schr check or init retry, so every caller gets
        // new interceptor instances.
        OkHttpClient httpClient = CloudHttpClientFactory.createClient(context, false, false);
        ArrayList<Converter.Factory> adapterFactories = new ArrayList<>();
        adapterFactories.add(CloudGsonConverterFactory.create());
        ArrayList<CallAdapter.Factory> factories = new ArrayList<>();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(httpClient);
        for (Converter.Factory factory : adapterFactories) {
            builder.addConverterFactory(factory);
        }
        for (CallAdapter.Factory factory : factories) {
            builder.addCallAdapterFactory(factory);
        }
        Retrofit retrofit = builder.build();

        return retrofit.create(CloudCommonService.class);
    }
    /**
     * With no config or no environment, an error is logged and the release CN host is used.
     * Otherwise the configured environment supplies its CN host, unless the device region mark is
     * non-empty, in which case its overseas host is used.
     */
    public static String getBaseUrl(Context context) {
        // Plain http is used only when a config exists and enables it.
        String scheme = "https";
        if (SharedHelpers.cloudConfig != null && SharedHelpers.cloudConfig.isEnableHttp()) {
            scheme = "http";
        }
        String baseUrl;
        if (SharedHelpers.cloudConfig == null || SharedHelpers.cloudConfig.getEnv() == null) {
            CloudLog.e("CloudHostMgr", "getDefaultEnv error use CloudEnv.RELEASE");
            baseUrl = scheme + "://" + CloudEnv.RELEASE.getCnHost();

        } else {

            String region = CloudDeviceInfoUtil.getDeviceRegionMark(context);
            CloudEnv env = SharedHelpers.cloudConfig.getEnv();
            CloudLog.i("CloudHostMgr", "getDefaultEnv:" + env);
            String host = env.getCnHost();
            if (!"".equals(region)) {
                CloudLog.i("CloudHostMgr", "use OverseasHost");
                host = env.getOverseasHost();
            }
            baseUrl = StringUtilsKt.concatThree(scheme, "://", host);
        }
        return baseUrl;
    }
}
