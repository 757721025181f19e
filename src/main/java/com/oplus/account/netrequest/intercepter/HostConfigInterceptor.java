/*
 * Makes sure host configuration is ready before requests go on. The first thread to switch
 * isRequesting from false to true becomes the leader: unless the in-memory HostConfigStore already
 * has the request's key, it fetches the config remotely when the stored copy is stale or loads it
 * from NetRequestPrefs, then records lastResult, clears the flag and notifies listeners. Threads
 * arriving while a leader runs register a CountDownRefreshListener and wait up to 20 seconds.
 * Leader and waiters both proceed with the original request whether or not the config was
 * obtained.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.oplus.account.netrequest.bean.AcGetInitHostResponse;
import com.oplus.account.netrequest.service.AcInnerRequestService;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.reflect.p_2;
import netchain.NetChain;
import app.network.HostConfigStore;
import app.network.RetrofitFactory;
import netmodel.CommonResponse;
import netmodel.HostConfigEntry;
import app.dbutil.NetRequestPrefs;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Host Config request
 */
public final class HostConfigInterceptor extends AcBaseInterceptor {

    public Context context;
    /**
     * Waiting requests register here; each listener removes itself when notified, which the
     * copy-on-write list allows during iteration.
     */
    public static final CopyOnWriteArrayList<HostConfigListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * True only while a leader runs; the compareAndSet below admits one leader at a time.
     */
    public static volatile AtomicBoolean isRequesting = new AtomicBoolean(false);
    /**
     * Outcome of the latest leader run, read by waiters once their wait ends.
     */
    public static volatile AtomicBoolean lastResult = new AtomicBoolean(false);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        NetChain netChain = (NetChain) chain;
        Request request = chain.request();

        if (isIgnoreIntercept(request)) {
            p_2.S("AcIntercept.Init", "ignore intercept!");
            return netChain.proceed(request);
        }

        // 并发拦截逻辑
        if (isRequesting.compareAndSet(false, true)) { // 首个请求命中入口
            p_2.S("AcIntercept.Init", Thread.currentThread() + ", isGetHostConfigRequesting:" + isRequesting.get());
            boolean isGetHostConfigSuccess = false;
            try {
            // The cache key joins request.e().b and request.b.e; it keys both the memory map and
            // the key_host_config preference.
            String cacheKey = request.e().b + request.b.e;
            HostConfigStore hostConfigStore = HostConfigStore.Holder.INSTANCE;
            // 业务逻辑：校验本地缓存
            if (!hostConfigStore.hostConfigs.containsKey(cacheKey)) {
                long lastHostConfigRequestTime = NetRequestPrefs.getInstance(context).sharedPreferences.getLong("key_last_fetch_config_time", 0L);
                long lastHostConfigRefreshTime = NetRequestPrefs.getInstance(context).sharedPreferences.getLong("key_refresh_config_interval", 0L);
                long interval = TimeUtils.now() - lastHostConfigRequestTime;
                // With a last fetch at 1000 and an interval of 600, now 1300 gives 300 and reuses
                // the stored copy, while now 1700 gives 700 and fetches; a gap of zero or less, as
                // after the clock moved back, also fetches.
                if (interval <= 0 || interval > lastHostConfigRefreshTime) {
                    // 首次请求或超过缓存间隔则重新请求
                    /* --- New request start --- */
                    RetrofitFactory retrofitFactory = RetrofitFactory.Holder.INSTANCE;
                    Retrofit retrofit = retrofitFactory.retrofit;
                    if (retrofit == null) {
                        synchronized (retrofitFactory) {
                            if (retrofit == null) {
                                retrofit = retrofitFactory.createRetrofit();
                                retrofitFactory.retrofit = retrofit;
                            }
                        }
                    }
                    // requestInitHostConfig runs synchronously on this thread, so waiters stay
                    // blocked until it returns.
                    AcInnerRequestService acInnerRequestService = retrofit.create(AcInnerRequestService.class);
                    try {
                        retrofit2.Response<CommonResponse<AcGetInitHostResponse, Object>> execute = acInnerRequestService.requestInitHostConfig().execute();
                        Response rawResponse = execute.raw();
                        // Success needs HTTP 200, body code 200, non-null data and a non-empty
                        // hostUrlMap; anything else leaves isGetHostConfigSuccess false.
                        if (200 == rawResponse.code()) {
                            CommonResponse<AcGetInitHostResponse, Object> body = execute.body();
                            if (body != null && 200 == body.code) {
                                AcGetInitHostResponse data = body.data;
                                if (data != null) {
                                    Map<String, String> hostUrlMap = data.hostUrlMap;
                                    if (hostUrlMap != null && !hostUrlMap.isEmpty()) {
                                        hostConfigStore.saveHostConfig(context, cacheKey, data.region, data.hostUrlMap);
                                        SharedPreferences.Editor editor = NetRequestPrefs.getInstance(context).editor;
                                        // refreshInterval is committed as the maximum age used by
                                        // the staleness check above.
                                        editor.putLong("key_refresh_config_interval", data.refreshInterval);
                                        editor.commit();
                                        isGetHostConfigSuccess = true;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("AcHostConfigMgr", String.valueOf(e.getMessage()));
                    }
                    /* --- New request end --- */
                } else {
                    // 使用缓存配置
                    NetRequestPrefs netRequestPrefs = NetRequestPrefs.getInstance(context);
                    // Within the interval, the stored JSON for this key is loaded into memory
                    // along with the user region from key_user_region; this counts as success
                    // without checking what the JSON held.
                    String hostConfigJson = netRequestPrefs.sharedPreferences.getString("key_host_config" + cacheKey, "");
                    HostConfigEntry hostConfigEntry = HostConfigEntry.fromJson(hostConfigJson);
                    hostConfigStore.hostConfigs.put(cacheKey, hostConfigEntry);
                    hostConfigStore.userRegion =
                            NetRequestPrefs.getInstance(context).sharedPreferences.getString("key_user_region", "");
                    isGetHostConfigSuccess = true; // 使用缓存也算成功
                }
            } else {
                isGetHostConfigSuccess = true; // 内存中已有有效配置
            }

            } finally {
                // 修改结束更改标志位
                lastResult.set(isGetHostConfigSuccess);
                // lastResult is set before the flag is cleared and listeners are notified, so any
                // waiter that sees isRequesting false or gets called back reads this run's
                // outcome.
                isRequesting.set(false);

                p_2.S("AcIntercept.Init", Thread.currentThread() + ", isGetHostConfigSuccess:" + lastResult.get());
                triggerRefreshListener(lastResult.get());
            }
            return netChain.proceed(request);
        }

        // 其他请求需要等待首个请求刷新完成
        try {
            p_2.S("AcIntercept.Init", Thread.currentThread() + " prepare to wait");
            final CountDownLatch latch = new CountDownLatch(1);
            HostConfigListener refreshListener = new CountDownRefreshListener(latch);
            listeners.add(refreshListener);
            // If the leader finished before this listener was added, nobody would notify it, so
            // the latch is released here; a second countDown from the leader is harmless because
            // the count stays at zero.
            if (!isRequesting.get()) {
                listeners.remove(refreshListener);
                latch.countDown();
            }
            // After 20 seconds the wait ends regardless, and lastResult may still hold an earlier
            // run's outcome.
            latch.await(20, TimeUnit.SECONDS); // 阻塞其他请求直到首个请求完成，等待 20s 超时兜底
        } catch (InterruptedException e) {
            p_2.E("AcIntercept.Init", Thread.currentThread() +
                    "get interrupted exception: " + e.getMessage());
            e.printStackTrace();
            // The interrupt flag is restored and the request still proceeds.
            Thread.currentThread().interrupt(); // 添加中断标志
        }
        p_2.S("AcIntercept.Init", Thread.currentThread() + " other request, after await, wait size:"
                + listeners.size() + ", isGetHostConfigSuccess:" + lastResult.get());
        if (lastResult.get()) {
            p_2.S("AcIntercept.Init", Thread.currentThread() + ", other request retry same request");
        } else {
            p_2.S("AcIntercept.Init", Thread.currentThread() + ", other request get host config failed, not retry");
        }
        return netChain.proceed(request);
    }

    /**
     * Any throwable from a listener is caught so it cannot escape the leader's finally block.
     */
    private void triggerRefreshListener(boolean isGetHostConfigSuccess) {
        try {
            for (HostConfigListener listener : listeners) {
                listener.onRefreshed(isGetHostConfigSuccess);
            }
        } catch (Throwable t) {
            p_2.E("AcIntercept.Init", Thread.currentThread() + " triggerRefreshListener exception " + t.getMessage());
        }
    }

    public interface HostConfigListener {
        void onRefreshed(boolean isRefreshed);
    }
}
