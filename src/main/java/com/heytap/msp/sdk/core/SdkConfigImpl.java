/*
 * Keeps a GlobalConfig and per-business routing records in two SharedPreferences stores, and
 * refreshes both from the server with asynchronous OkHttp POSTs. The shouldUseApp method decides,
 * for a request's bizNo, whether to route to the app. It answers from the cached
 * CompatibleInfoWrapper map and starts a background refresh when the record is missing or expired,
 * so a refresh only affects later calls. Both caches load lazily, once, under double-checked locks
 * on AtomicBoolean flags, and every accessor triggers that load first. Each request passes through
 * a ConfigNetStrategy that throttles it; callbacks then write results to prefs and memory and
 * report statistics.
 */
package com.heytap.msp.sdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.heytap.msp.bean.BaseRequest;
import com.heytap.msp.bean.GlobalConfig;
import com.heytap.msp.bean.ServerResponseObject;
import com.heytap.msp.sdk.base.common.Constants;
import com.heytap.msp.sdk.base.common.log.MspLog;
import com.heytap.msp.sdk.base.common.util.AppUtils;
import com.heytap.msp.sdk.base.common.util.DeviceUtils;
import com.heytap.msp.sdk.base.common.util.JsonUtil;
import com.heytap.msp.sdk.base.common.util.SensitiveInfoUtils;
import com.heytap.msp.sdk.base.common.util.SharedPreferencesHelper;
import com.heytap.msp.sdk.base.interfaces.ISdkConfig;
import com.heytap.msp.sdk.bean.Compatible;
import com.heytap.msp.sdk.bean.CompatibleBizInfo;
import com.heytap.msp.sdk.bean.CompatibleBizRequest;
import com.heytap.msp.sdk.bean.CompatibleInfo;
import com.heytap.msp.sdk.common.statics.StatHelper;
import com.heytap.msp.sdk.common.utils.ApiUtil;
import com.heytap.msp.sdk.common.utils.OkHttpUtil;
import com.heytap.msp.sdk.common.utils.SdkUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The static bridge methods below take an explicit instance so the static nested callbacks can
 * reach private state and methods through their owner reference.
 */
public class SdkConfigImpl implements ISdkConfig {
    private static final String TAG = "SdkConfigImpl";
    private Context context;
    /**
     * Flag and lock object for loadGlobalConfigFromPrefs. It is set only after mConfig is
     * assigned, so a reader that sees true also sees the loaded config.
     */
    private AtomicBoolean       initialized         = new AtomicBoolean(false);
    /**
     * Flag and lock object for initCompatibleInfo. It stays false on devices that are not the own
     * brand, so each call re-checks the brand and the map stays empty there.
     */
    private AtomicBoolean       compatibleInitialized         = new AtomicBoolean(false);
    /**
     * Volatile because setGlobalConfig replaces it from an OkHttp callback thread while other
     * threads read it.
     */
    private volatile GlobalConfig mConfig = new GlobalConfig();
    /**
     * Keyed by the bizNo values found in SDK_MODULE_ meta-data. It is concurrent because network
     * callbacks write entries while shouldUseApp reads them.
     */
    private Map<String, CompatibleInfoWrapper> compatibleInfoMap = new ConcurrentHashMap<>();
    /**
     * Holds the app's own ApplicationInfo with meta-data, filled by initCompatibleInfo or lazily
     * by isNeedPrestartAppBySdkMeta.
     */
    private ApplicationInfo appInfo = null;

    private SharedPreferencesHelper compatiblePrefs;
    private SharedPreferencesHelper configPrefs;
    /**
     * Each strategy is bound to its own prefs file, so the same timestamp keys are tracked
     * separately for business requests and config requests.
     */
    private volatile ConfigNetStrategy bizNetStrategy;
    private volatile ConfigNetStrategy configNetStrategy;

    /**
     * Only creates the pref helpers and strategies here; reading prefs is deferred until
     * initOnSubThread or the first accessor call.
     */
    public SdkConfigImpl(Context context) {
        this.context = context;
        this.compatiblePrefs = new SharedPreferencesHelper(context, "compatible", Context.MODE_PRIVATE);
        this.configPrefs = new SharedPreferencesHelper(this.context, "msp_config", Context.MODE_PRIVATE);
        this.bizNetStrategy = new ConfigNetStrategy(compatiblePrefs);
        this.configNetStrategy = new ConfigNetStrategy(configPrefs);
    }

    public static SharedPreferencesHelper getCompatiblePrefs(SdkConfigImpl config) {
        return config.compatiblePrefs;
    }

    public static SharedPreferencesHelper getConfigPrefs(SdkConfigImpl config) {
        return config.configPrefs;
    }

    public static GlobalConfig currentGlobalConfigOf(SdkConfigImpl config) {
        return config.currentGlobalConfig();
    }

    public static void setGlobalConfigOf(SdkConfigImpl config, GlobalConfig globalConfig) {
        config.setGlobalConfig(globalConfig);
    }

    public static void putCompatibleInfoOf(SdkConfigImpl config, String bizNo, CompatibleInfoWrapper wrapper) {
        config.putCompatibleInfo(bizNo, wrapper);
    }

    /**
     * Forwards to the private statisticsNetCall so the static callback classes can report their
     * outcome.
     */
    public static void reportNetCall(SdkConfigImpl config, long startTime, okhttp3.Call call, boolean success,
                                     Response response, Exception error) {
        config.statisticsNetCall(startTime, call, success, response, error);
    }

    @Override
    public GlobalConfig getGlobalConfig() {
        return currentGlobalConfig();
    }

    @Override
    public boolean hasUseAppBiz() {
        // Going through the accessor forces the lazy load, so an uninitialized map is never read
        // as empty by mistake.
        Map<String, CompatibleInfoWrapper> compatibleInfoMap = getCompatibleInfoMap();
        if (compatibleInfoMap.isEmpty()) {
            return false;
        }
        Collection<CompatibleInfoWrapper> values = compatibleInfoMap.values();
        if (values.isEmpty()) {
            return false;
        }

        Iterator<CompatibleInfoWrapper> iterator = values.iterator();
        boolean recorded = false;
        while (iterator.hasNext()) {
            CompatibleInfoWrapper wrapper = iterator.next();
            if (wrapper == null) {
                continue;
            }
            // The loop breaks on the first true, so the result is true exactly when at least one
            // wrapper is both recorded and marked use-app.
            recorded = wrapper.isRecorded && wrapper.isUseApp;
            if (recorded) {
                break;
            }
        }
        return recorded;
    }

    @Override
    public void initOnSubThread() {
        loadGlobalConfigFromPrefs();
        initCompatibleInfo();
    }

    @Override
    public boolean shouldUseApp(BaseRequest compatibleRequest) {
        MspLog.d(TAG, "shouldUseApp() compatibleRequest:" + compatibleRequest.toString());
        // On devices that are not the own brand, requests always route to the app and no cache or
        // server lookup happens.
        if (!DeviceUtils.isOwnBrand()) {
            MspLog.iIgnore(TAG, "not own brand");
            return true;
        }

        // Without an origin package name there is no version to report, so the request also
        // defaults to routing to the app.
        if (TextUtils.isEmpty(compatibleRequest.getOriginAppPackageName())) {
            MspLog.iIgnore(TAG, "origin app pkg is null");
            return true;
        }
        return resolveCompatibility(compatibleRequest);
    }

    /**
     * Returns true when any meta-data key ending in "_NEED_PRESTART_APP" has a value that parses
     * to 1. For example, "1" gives true, while "0" or "2" moves on to the next key. A lookup
     * failure leaves appInfo null, so the lookup is retried on the next call. A value that is not
     * numeric makes parseInt throw NumberFormatException, and nothing here catches it.
     */
    @Override
    public boolean isNeedPrestartAppBySdkMeta() {
        if (appInfo == null) {
            try {
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                MspLog.e(TAG, e);
            }
        }
        if (appInfo != null && appInfo.metaData != null) {
            Set<String> keys = appInfo.metaData.keySet();
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (key.endsWith("_NEED_PRESTART_APP")) {
                    String val = appInfo.metaData.get(key).toString();
                    MspLog.iIgnore(TAG, "meta val " + val);
                    if (!TextUtils.isEmpty(val)) {
                        int intVal = Integer.parseInt(val);
                        if (intVal == 1) return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Forcing init before returning ensures the one-time clear in initCompatibleInfo runs before
     * any entry is read or added.
     */
    private Map<String, CompatibleInfoWrapper> getCompatibleInfoMap() {
        initCompatibleInfo();
        return compatibleInfoMap;
    }

    /**
     * Because init runs first, an entry put by a network callback cannot later be wiped by the
     * clear inside initCompatibleInfo.
     */
    private void putCompatibleInfo(String bizNo, CompatibleInfoWrapper wrapper) {
        initCompatibleInfo();
        compatibleInfoMap.put(bizNo, wrapper);
    }

    @Override
    public void tryToReqGlobalConfig() {
        long mCurTimeMs = System.currentTimeMillis();
        long mLastReqSucTimeMs = configPrefs.getValue("sp_name_last_req_suc_time", 0L);
        boolean isExpire = Math.abs(mCurTimeMs - mLastReqSucTimeMs) > (currentGlobalConfig().getExpireIn() * 1000L);
        MspLog.d(TAG, () -> describeTryReq(isExpire));
        if (isExpire) {
            // Even when expired, configNetStrategy may still refuse the request because of the
            // first-call delay, the interval, or a request already in flight.
            requestGlobalConfig();
        }
    }

    private String describeTryReq(boolean isExpire) {
        return "tryToReqGlobalConfig(), isExpire: " + isExpire + ",\n mConfig:" + currentGlobalConfig().toString();
    }

    /**
     * Loading first means callers never get the bare default GlobalConfig that exists before prefs
     * are read.
     */
    private GlobalConfig currentGlobalConfig() {
        loadGlobalConfigFromPrefs();
        return mConfig;
    }

    /**
     * Loading first stops a later lazy load from overwriting the server-provided config with older
     * prefs values.
     */
    private void setGlobalConfig(GlobalConfig globalConfig) {
        loadGlobalConfigFromPrefs();
        mConfig = globalConfig;
    }

    public static String describeInitConfig(GlobalConfig globalConfig) {
        return describeInitGlobalConfig(globalConfig);
    }

    static String dumpCompatibleInfo(SdkConfigImpl config) {
        return config.describeCompatibleInfo();
    }

    private static String describeInitGlobalConfig(GlobalConfig globalConfig) {
        return "initGlobalConfig:" + JsonUtil.beanToJson(globalConfig);
    }

    /**
     * Uses double-checked locking. The cheap unsynchronized check covers the common case, and the
     * second check inside the lock stops two threads from both loading.
     */
    private void loadGlobalConfigFromPrefs() {
        if (initialized.get()) {
            return;
        }
        synchronized (initialized) {
            if (initialized.get()) {
                return;
            }

            // Records the first-call time and random delay before any request check can consult
            // them.
            configNetStrategy.initFirstCall();

            // Fills each declared field from prefs, using the field name as the key and the
            // field's default value as the fallback. A field never stored keeps its default. A
            // field whose read or set throws is logged and also keeps its default.
            GlobalConfig globalConfig = new GlobalConfig();
            Field[] fields = GlobalConfig.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    Object def = field.get(globalConfig);
                    Object object = configPrefs.getValue(field.getName(), def);
                    field.set(globalConfig, object);
                } catch (Exception e) {
                    MspLog.e(TAG, "initGlobalConfig: " + e.getMessage());
                }
            }
            MspLog.d(TAG, () -> describeInitGlobalConfig(globalConfig));
            // The config is assigned before the flag is set, which is what makes the
            // unsynchronized fast path above correct.
            mConfig = globalConfig;
            initialized.set(true);
        }
    }

    /**
     * Builds the bizNo-to-record map from the app's meta-data and the stored per-business prefs,
     * once per instance.
     */
    @Override
    public void initCompatibleInfo() {
        if (compatibleInitialized.get()) {
            return;
        }
        // This returns before taking the lock or setting the flag, so non-own-brand devices never
        // build the map.
        if (!DeviceUtils.isOwnBrand()) {
            return;
        }

        synchronized (compatibleInitialized) {
            if (compatibleInitialized.get()) {
                return;
            }

            // Seeds first-call timing for business requests before any compatibility request can
            // be throttled against it.
            bizNetStrategy.initFirstCall();

            // Starts from an empty map so it holds only the businesses declared in meta-data.
            if (!compatibleInfoMap.isEmpty()) {
                compatibleInfoMap.clear();
            }

            ApplicationInfo appInfo = null;
            try {
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                this.appInfo = appInfo;
            } catch (PackageManager.NameNotFoundException e) {
                MspLog.e(TAG, e);
            }
            if (appInfo.metaData != null) {
                Set<String> keys = appInfo.metaData.keySet();
                for (String key : keys) {
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    // Each SDK_MODULE_ meta-data value is a bizNo. If two keys carry the same
                    // bizNo, only the first one seen is loaded.
                    if (key.startsWith("SDK_MODULE_")) {
                        String bizNo = appInfo.metaData.get(key).toString();
                        if (!TextUtils.isEmpty(bizNo) && !compatibleInfoMap.containsKey(bizNo)) {
                            // A business with no stored record gets false, 0, 0 and false. That
                            // makes it unrecorded and already expired, so its first lookup
                            // triggers a server request.
                            boolean isRecord = compatiblePrefs.getValue(SdkUtil.keyOfCompatible(bizNo, Constants.CompatibleInfo.KeyType.Record), false);
                            long recordTime = compatiblePrefs.getValue(SdkUtil.keyOfCompatible(bizNo, Constants.CompatibleInfo.KeyType.Record_Time), 0L);
                            long expireTime = compatiblePrefs.getValue(SdkUtil.keyOfCompatible(bizNo, Constants.CompatibleInfo.KeyType.Expire), 0L);
                            // The Route pref holds the server's last routing answer and becomes
                            // the wrapper's isUseApp.
                            boolean defRes = compatiblePrefs.getValue(SdkUtil.keyOfCompatible(bizNo, Constants.CompatibleInfo.KeyType.Route), false);
                            CompatibleInfoWrapper wrapper = new CompatibleInfoWrapper(isRecord, recordTime, expireTime, defRes);
                            compatibleInfoMap.put(bizNo, wrapper);
                        }
                    }
                }
            }
            MspLog.d(TAG, () -> describeCompatibleInfo());
            // The flag is set only after the map is fully built, matching the order used for the
            // global config.
            compatibleInitialized.set(true);
        }
    }

    private String describeCompatibleInfo() {
        StringBuilder builder = new StringBuilder("initCompatibleInfo { \n");
        for (String bizNo : compatibleInfoMap.keySet()) {
            CompatibleInfoWrapper wrapper = compatibleInfoMap.get(bizNo);
            builder.append("biz=");
            builder.append(bizNo);
            builder.append(",\ninfo=");
            builder.append(wrapper);
            builder.append("\n");
        }
        return builder.append("}").toString();
    }

    private void requestGlobalConfig() {
        MspLog.d(TAG, "reqGlobalConf called");
        long requestTime = System.currentTimeMillis();
        // The body is the common request info built from the context; the callback records
        // requestTime so the call duration can be reported.
        doNetRequest(ApiUtil.getGlobalConfigUrl(), SdkUtil.getCommonRequestInfo(this.context, true), configNetStrategy, new GlobalConfigCallback(this, requestTime));
    }

    /**
     * Returns false for a null request, an empty bizNo, a bizNo not declared in meta-data, or an
     * unrecorded business. Otherwise it returns the cached isUseApp. A background refresh starts
     * when the record is missing or stale. For example, a record made 100 s ago with expireTime 60
     * gives 100,000 > 60,000, so it refreshes but still returns the cached value.
     */
    private boolean resolveCompatibility(BaseRequest compatibleRequest) {
        boolean isUseApp = false;
        if (compatibleRequest == null || TextUtils.isEmpty(compatibleRequest.getBizNo())) {
            return isUseApp;
        }

        String bizNo = compatibleRequest.getBizNo();
        CompatibleInfoWrapper wrapper = getCompatibleInfoMap().get(bizNo);
        if (wrapper != null) {
            if (wrapper.isRecorded) {
                isUseApp = wrapper.isUseApp;
                MspLog.d(TAG, () -> describeCacheHit(wrapper, bizNo));
                MspLog.iIgnore(TAG, "do compatible app");
            }
            boolean isExpire = Math.abs(System.currentTimeMillis() - wrapper.recordTime) > (wrapper.expireTime * 1000L);
            MspLog.d(TAG, () -> describeDoCompatible(isExpire, bizNo, wrapper));
            if (!wrapper.isRecorded || isExpire) {
                // The server request carries the device compatibility info plus the origin app's
                // version, the bizNo and the SDK version.
                CompatibleInfo compatible = SdkUtil.getCompatibleInfo(this.context);
                String originAppVersion = AppUtils.getAppVersionByPackageName(this.context, compatibleRequest.getOriginAppPackageName());
                CompatibleBizInfo bizInfo = new CompatibleBizInfo(originAppVersion, bizNo, compatibleRequest.getSdkVersion());
                requestCompatibleBiz(compatible, bizInfo);
            }
        } else {
            MspLog.d(TAG, () -> describeNoRecord(bizNo));
        }
        return isUseApp;
    }

    static String describeNoRecord(String bizNo) {
        return "doCompatible(), No record of " + SensitiveInfoUtils.bizNoReplace(bizNo);
    }

    private static String describeCacheHit(CompatibleInfoWrapper wrapper, String bizNo) {
        return "doCompatible(), result from Cache, isUseApp: " + wrapper.isUseApp + ", bizNo: " + SensitiveInfoUtils.bizNoReplace(bizNo);
    }

    private static String describeDoCompatible(boolean isExpire, String bizNo, CompatibleInfoWrapper wrapper) {
        return "doCompatible(), isExpire: " + isExpire + ", bizNo: " + SensitiveInfoUtils.bizNoReplace(bizNo) + ", " + wrapper.toString();
    }

    /**
     * Builds the compatibility request. Its callback stores the answer both in prefs and in the
     * in-memory map.
     */
    private void requestCompatibleBiz(CompatibleInfo compatible, CompatibleBizInfo compatibleBizInfo) {
        MspLog.d(TAG, "reqBizComp called");
        long requestTime = System.currentTimeMillis();
        CompatibleBizRequest compatibleRequest = new CompatibleBizRequest(compatible, compatibleBizInfo);
        doNetRequest(ApiUtil.getCompatibleUrl(), compatibleRequest, bizNetStrategy, new CompatibleBizCallback(this, requestTime, compatibleBizInfo));
    }

    static String describeNetRequest(Object requestBody) {
        return "doNetRequest start\n" + requestBody.toString();
    }

    /**
     * The check and the mark happen together under the strategy's lock, so two concurrent callers
     * cannot both pass the in-flight check. The caller's callback runs first and the strategy is
     * updated after it.
     */
    private void doNetRequest(String url, Object requestBody, ConfigNetStrategy netStrategy, okhttp3.Callback callback) {
        synchronized (netStrategy) {
            if (!netStrategy.canRequest()) {
                MspLog.w(TAG, "doNetRequest return, netStrategy.doCheck not pass");
                return;
            }
            netStrategy.markRequesting();
        }

        MspLog.d(TAG, () -> describeNetRequest(requestBody));
        OkHttpUtil.doPostAsync(this.context, url, JsonUtil.beanToJson(requestBody), new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(call, e);
                }
                // A failure only clears the in-flight state. The last-request time is not updated,
                // so only a delay or interval from an earlier response can block a retry.
                netStrategy.markFailed();
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                try {
                    if (callback != null) {
                        callback.onResponse(call, response);
                    }
                } finally {
                    // The finally block records the response time even if the callback throws, so
                    // the three-hour interval starts from any HTTP response.
                    netStrategy.markResponded();
                }
            }
        });
    }

    // Reports the request's url, response code, duration and result to the statistics
    private void statisticsNetCall(long startTime, okhttp3.Call call, boolean success, Response response, Exception error) {
        // Uses "unknown" as the URL when the call, request or URL is absent, and -1 as the code
        // when there is no response. Any exception, including a wrapped MalformedURLException, is
        // logged and swallowed, so reporting never escapes into the OkHttp callbacks. For example,
        // a start at 1000 ms and an end at 1450 ms reports a cost of 450.
        try {
            String url;
            if (call != null && call.request() != null && call.request().url() != null) {
                HttpUrl httpUrl = call.request().url();
                URL requestUrl;
                try {
                    requestUrl = new URL(httpUrl.toString());
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
                if (requestUrl.toString() != null) {
                    HttpUrl currentHttpUrl = call.request().url();
                    URL currentRequestUrl;
                    try {
                        currentRequestUrl = new URL(currentHttpUrl.toString());
                    } catch (MalformedURLException e) {
                        throw new RuntimeException(e);
                    }
                    url = currentRequestUrl.toString();
                } else {
                    url = "unknown";
                }
            } else {
                url = "unknown";
            }
            long costTime = System.currentTimeMillis() - startTime;
            int code;
            if (response != null) {
                code = response.code();
            } else {
                code = -1;
            }
            // A non-2xx or missing response is logged as an error. The statistic is still sent
            // with the caller's own success flag.
            if (response == null || !response.isSuccessful()) {
                MspLog.e(TAG, "statisticsNetCall() fail, code=" + code + ", u=" + url);
            }
            StatHelper.onNet(this.context, url, String.valueOf(code), costTime, success);
        } catch (Exception e) {
            MspLog.e(TAG, "statisticsNetCall: " + e.getMessage());
        }
    }

    /**
     * This is an inner, non-static class, which is why the callback builds it with owner.new.
     */
    public final class CompatibleInfoWrapper {
        boolean isRecorded; // 是否有去后台查询过的记录
        long    recordTime; // 去后台查询的时间
        long    expireTime; // 数据有效时间
        /**
         * Holds the routing answer to return, read from and written to the Route pref key.
         */
        boolean isUseApp;

        public CompatibleInfoWrapper(boolean isRecorded, long recordTime, long expireTime, boolean isUseApp) {
            this.isRecorded = isRecorded;
            this.recordTime = recordTime;
            this.expireTime = expireTime;
            this.isUseApp = isUseApp;
        }

        @Override
        public String toString() {
            return "CompatibleInfoWrapper{" +
                    "isRecorded=" + isRecorded +
                    ",recordTime=" + recordTime +
                    ",expireTime=" + expireTime +
                    ",isUseApp=" + isUseApp +
                    "}";
        }
    }

    /**
     * This is static and holds its owner explicitly, so all instance access goes through the
     * static bridge methods.
     */
    static class CompatibleBizCallback implements okhttp3.Callback {
        final SdkConfigImpl owner;
        final long startTime;
        final CompatibleBizInfo bizInfo;

        public CompatibleBizCallback(SdkConfigImpl owner, long startTime, CompatibleBizInfo bizInfo) {
            this.owner = owner;
            this.startTime = startTime;
            this.bizInfo = bizInfo;
        }

        private static String describeBody(String body) {
            return "reqBizComp.onResponse body:" + body;
        }

        static String describeResponseBody(String body) {
            return describeBody(body);
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            boolean success = false;
            MspLog.e(TAG, "reqBizComp.onFailure, error: " + e.getMessage());
            reportNetCall(owner, startTime, call, success, null, e);
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) throws IOException {
            MspLog.d(TAG, "reqBizComp onResponse called");
            Exception error = null;
            boolean success = false;
            Response serverResponse = null;

            if (null != response && response.isSuccessful()) {
                ResponseBody resBody = response.body();
                // string() consumes the body, so it is read once and the text is reused for
                // logging and parsing.
                String s = resBody != null ? resBody.string() : "";
                if (!TextUtils.isEmpty(s)) {
                    MspLog.d(TAG, () -> describeBody(s));
                    ServerResponseObject<Compatible> compatibleResponse = JsonUtil.json2Bean(s, new CompatibleResponseType());
                    if (compatibleResponse != null && compatibleResponse.isSuccess()) {
                        Compatible compatible = compatibleResponse.getData();
                        // An expireIn of 0 is treated as invalid. Nothing is cached and success
                        // stays false, so the old record, if any, remains.
                        if (compatible.getExpireIn() != 0) {
                            boolean isUseApp = compatible.routeApp();
                            long recordTime = System.currentTimeMillis();

                            // The four keys match the ones initCompatibleInfo reads, so the answer
                            // survives a restart. One apply persists them together.
                            getCompatiblePrefs(owner).putValue(SdkUtil.keyOfCompatible(bizInfo.getBizNo(), Constants.CompatibleInfo.KeyType.Record), true)
                                                    .putValue(SdkUtil.keyOfCompatible(bizInfo.getBizNo(), Constants.CompatibleInfo.KeyType.Route), isUseApp)
                                                    .putValue(SdkUtil.keyOfCompatible(bizInfo.getBizNo(), Constants.CompatibleInfo.KeyType.Record_Time), recordTime)
                                                    .putValue(SdkUtil.keyOfCompatible(bizInfo.getBizNo(), Constants.CompatibleInfo.KeyType.Expire), compatible.getExpireIn())
                                                    .apply();

                            CompatibleInfoWrapper wrapper = owner.new CompatibleInfoWrapper(true, recordTime, compatible.getExpireIn(), isUseApp);
                            // Replaces the in-memory record so the next shouldUseApp call for this
                            // bizNo sees the fresh answer without reloading prefs.
                            putCompatibleInfoOf(owner, bizInfo.getBizNo(), wrapper);
                            MspLog.d(TAG, () -> describeBizResult(isUseApp, bizInfo));
                            MspLog.d(TAG, "reqBizComp.onResponse, success");
                            success = true;
                        } else {
                            MspLog.e(TAG, "reqBizComp.onResponse, error, Response ExpireIn error");
                        }
                    } else {
                        MspLog.e(TAG, "reqBizComp.onResponse, error, Response error");
                    }
                    // The response is passed to the statistics even when the data was rejected, so
                    // the HTTP code is reported while success stays false.
                    serverResponse = response;
                } else {
                    MspLog.e(TAG, "reqBizComp.onResponse, error, Response Body is NULL");
                    error = new RuntimeException("Response Body is NULL");
                }
            } else {
                MspLog.e(TAG, "reqBizComp.onResponse, error, response is null");
                // On a non-success status the body is closed here, since no string() call will
                // consume it.
                if (null != response && null != response.body()) {
                    response.body().close();
                }
            }

            reportNetCall(owner, startTime, call, success, serverResponse, error);
        }

        private static String describeBizResult(boolean isUseApp, CompatibleBizInfo bizInfo) {
            return "reqBizComp.onResponse, isUseApp:" + isUseApp + ", bizNo:" + SensitiveInfoUtils.bizNoReplace(bizInfo.getBizNo());
        }

        class CompatibleResponseType extends TypeReference<ServerResponseObject<Compatible>> {
        }
    }

    /**
     * Handles the global config response. It persists each field to prefs and replaces the
     * in-memory config only on a successful server result.
     */
    static class GlobalConfigCallback implements okhttp3.Callback {
        final SdkConfigImpl owner;
        final long startTime;

        public GlobalConfigCallback(SdkConfigImpl owner, long startTime) {
            this.owner = owner;
            this.startTime = startTime;
        }

        private static String describeBody(String body) {
            return "reqGlobalConf.onResponse body:" + body;
        }

        static String describeGlobalResponseBody(String body) {
            return describeBody(body);
        }

        static String describeGlobalConfigOf(GlobalConfigCallback callback) {
            return callback.describeGlobalConfigState();
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            boolean success = false;
            MspLog.e(TAG, "reqGlobalConf.onFailure, error: " + e.getMessage());
            reportNetCall(owner, startTime, call, success, null, e);
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) throws IOException {
            MspLog.d(TAG, "reqGlobalConf.onResponse called");
            Exception error = null;
            boolean success = false;
            Response serverResponse = null;

            if (null != response && response.isSuccessful()) {
                ResponseBody resBody = response.body();
                String s = resBody != null ? resBody.string() : "";
                if (!TextUtils.isEmpty(s)) {
                    MspLog.d(TAG, () -> describeBody(s));
                    ServerResponseObject<GlobalConfig> globalConfigResponse = JsonUtil.json2Bean(s, new GlobalConfigResponseType());
                    if (globalConfigResponse != null && globalConfigResponse.isSuccess()) {
                        GlobalConfig globalConfig = globalConfigResponse.getData();
                        // Writes each field of the server config to prefs under its field name,
                        // which is the same key loadGlobalConfigFromPrefs reads. A null field is
                        // stored as an empty string.
                        Field[] fields = globalConfig.getClass().getDeclaredFields();
                        for (Field field : fields) {
                            field.setAccessible(true);
                            try {
                                Object object = field.get(globalConfig);
                                if (object != null) {
                                    getConfigPrefs(owner).putValue(field.getName(), object);
                                } else {
                                    getConfigPrefs(owner).putValue(field.getName(), "");
                                }
                            } catch (Exception e) {
                                MspLog.e(TAG, "requestGlobalConfig error: " + e.getMessage());
                            }
                        }

                        // The setter loads prefs first if needed, then installs the server object
                        // as the current config.
                        setGlobalConfigOf(owner, globalConfig);
                        // This success timestamp is what tryToReqGlobalConfig compares against
                        // expireIn. It is written only on this path, so failed fetches keep the
                        // config expired.
                        getConfigPrefs(owner).putValue("sp_name_last_req_suc_time", System.currentTimeMillis());
                        // One apply persists all the field puts above together with the timestamp.
                        getConfigPrefs(owner).apply();
                        MspLog.d(TAG, () -> describeGlobalConfigState());
                        MspLog.d(TAG, "reqGlobalConf.onResponse success");
                        success = true;
                        serverResponse = response;
                    } else {
                        MspLog.e(TAG, "reqGlobalConf,onResponse, error, Response ERROR");
                        error = new RuntimeException("Response ERROR");
                    }
                } else {
                    MspLog.e(TAG, "reqGlobalConf.onResponse, error, Response Body is NULL");
                    error = new RuntimeException("Response Body is NULL");
                }
            } else {
                MspLog.e(TAG, "reqGlobalConf.onResponse, error, Response is NULL");
                if (null != response && null != response.body()) {
                    response.body().close();
                }
            }
            reportNetCall(owner, startTime, call, success, serverResponse, error);
        }

        private String describeGlobalConfigState() {
            return "reqGlobalConf.onResponse:" + JsonUtil.beanToJson(currentGlobalConfigOf(owner));
        }

        class GlobalConfigResponseType extends TypeReference<ServerResponseObject<GlobalConfig>> {
        }
    }

    /**
     * Throttles requests for one prefs file using three things: a random delay after the very
     * first call, a minimum interval after the last response, and an in-memory in-flight status.
     * The time state lives in prefs, so it persists across restarts.
     */
    public static class ConfigNetStrategy {
        private SharedPreferencesHelper mPrefs;
        private AtomicInteger           mReqStatus;

        public ConfigNetStrategy(SharedPreferencesHelper prefs) {
            mPrefs = prefs;
            mReqStatus = new AtomicInteger(STATUS_IDLE);
        }

        /**
         * Only when no first-call time is stored does it pick a random delay in [0, 600000) ms and
         * persist it with the current time. The delay is therefore chosen once per prefs file and
         * survives restarts.
         */
        public void initFirstCall() {
            long currentFirstCallTime = mPrefs.getValue("sp_name_first_call_time", 0L);
            int reqDelayTime = mPrefs.getValue("sp_name_first_req_delay_time", 0);

            if (currentFirstCallTime == 0) {
                currentFirstCallTime = System.currentTimeMillis();
                reqDelayTime = new Random().nextInt(FIRST_REQ_MAX_DELAY_TIME);
                mPrefs.putValue("sp_name_first_call_time", currentFirstCallTime);
                mPrefs.putValue("sp_name_first_req_delay_time", reqDelayTime);
                mPrefs.apply();
            }
            MspLog.d(TAG + ".ConfigNetStrategy", "init, firstCallTime=" + currentFirstCallTime + ", firstReqDelayTime=" + reqDelayTime);
        }

        /**
         * Example: the first call happens at T with a stored delay of 300000. At T+120000 there is
         * no previous request, and 120000 < 300000, so it refuses. Once the delay passes, the last
         * request time of 0 makes the interval check pass. After a response at R, it refuses until
         * R+10,800,000 ms. The in-flight check comes last.
         */
        public boolean canRequest() {
            MspLog.d(TAG + ".ConfigNetStrategy", "doCheck start");
            long mCurTimeMs = System.currentTimeMillis();
            long mLastReqTimeMs = mPrefs.getValue("sp_name_last_req_time", 0L);
            if (mLastReqTimeMs == 0) {
                long currentFirstCallTime = mPrefs.getValue("sp_name_first_call_time", 0L);
                int currentFirstReqDelayTime = mPrefs.getValue("sp_name_first_req_delay_time", 0);
                if (Math.abs(mCurTimeMs - currentFirstCallTime) < currentFirstReqDelayTime) {
                    MspLog.w(TAG + ".ConfigNetStrategy", "doCheck return, reqDelayTime forbid" +
                                                           ", lastReqTime=" + mLastReqTimeMs +
                                                           ", firstCallTime=" + currentFirstCallTime +
                                                           ", reqDelayTime=" + currentFirstReqDelayTime);
                    return false;
                }
            }
            if (Math.abs(mCurTimeMs - mLastReqTimeMs) < REQ_INTERVAL_TIME) {
                MspLog.w(TAG + ".ConfigNetStrategy", "doCheck return, reqIntervalTime forbid, lastReqTime=" + mLastReqTimeMs);
                return false;
            }
            if (mReqStatus.get() == STATUS_REQ) {
                MspLog.w(TAG + ".ConfigNetStrategy", "doCheck return, mReqStatus is req_ing");
                return false;
            }
            MspLog.d(TAG + ".ConfigNetStrategy", "doCheck pass");
            return true;
        }

        /**
         * Must be called while holding the strategy's lock, right after canRequest passes.
         * Otherwise a second caller could slip through before the status changes.
         */
        public void markRequesting() {
            MspLog.d(TAG + ".ConfigNetStrategy", "doRealRequest start");
            mReqStatus.set(STATUS_REQ);
        }

        /**
         * Stamps the last-request time for any HTTP response, successful or not, and frees the
         * in-flight slot.
         */
        public void markResponded() {
            MspLog.d(TAG + ".ConfigNetStrategy", "onResponse");
            long mCurTimeMs = System.currentTimeMillis();
            mPrefs.putValue("sp_name_last_req_time", mCurTimeMs).apply();
            mReqStatus.set(STATUS_SUC_OR_FAILED);
        }

        /**
         * Frees the in-flight slot without stamping a time, so a network failure does not start
         * the three-hour wait.
         */
        public void markFailed() {
            MspLog.d(TAG + ".ConfigNetStrategy", "onFailure");
            mReqStatus.set(STATUS_SUC_OR_FAILED);
        }

        /**
         * Only STATUS_REQ blocks a request. IDLE and SUC_OR_FAILED are treated the same by
         * canRequest.
         */
        private static final int STATUS_IDLE           = 0;
        private static final int STATUS_REQ            = 1;
        private static final int STATUS_SUC_OR_FAILED  = 2;

        /**
         * 10 * 60 * 1000 is 600,000 ms (ten minutes), the upper bound of the random first delay. 3
         * * 60 * 60 * 1000 is 10,800,000 ms (three hours), which still fits in an int.
         */
        private static final int FIRST_REQ_MAX_DELAY_TIME = 10 * 60 * 1000;
        private static final int REQ_INTERVAL_TIME        = 3 * 60 * 60 * 1000;
    }
}
