/*
 * Rewrites each request's URL to use a domain chosen from the shared HostConfigStore singleton
 * according to the store's region. A key built from the request URL is recorded as activeHost and
 * then used to look up a DomainConfig. The first domain entry whose key contains the region,
 * ignoring case, wins; otherwise the "default" entry is used. Without a config or a non-empty
 * host, the request passes unchanged.
 */
package com.oplus.account.netrequest.intercepter;

import android.text.TextUtils;

import domainconfig.DomainConfig;
import app.network.HostConfigStore;
import kotlin.reflect.p_2;
import netchain.NetChain;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 根据配置的域名替换请求的Host
 */
public final class HostChangeInterceptor extends AcBaseInterceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) {
        NetChain fVar = (NetChain) chain;
        Request request = fVar.request;
        if (isIgnoreIntercept(request)) {
            p_2.S("AcIntercept.Host", "ignore intercept!");
            return fVar.proceed(request);
        }

        // 获取相关参数
        String hostStr = request.b.b + request.b.e;
        HostConfigStore instance = HostConfigStore.Holder.INSTANCE;
        // This is written before any lookup, so activeHost changes even when no replacement
        // follows. Because the store is shared, concurrent requests overwrite each other's value.
        instance.activeHost = hostStr;//设置全局请求的Host地址
        String host = "";//目标域名
        DomainConfig domainConfig = instance.domainConfigs.get(hostStr);
        if (domainConfig != null) {
            String region = instance.region;
            ConcurrentHashMap domains = domainConfig.domains;
            // 按 region 匹配域名，未匹配时使用 default
            host = (String) domains.get("default");
            // ConcurrentHashMap iteration order is unspecified, so if several keys match, the
            // winner is not fixed; region "eu" matches both "EU" and "eu-west". An empty region
            // matches every key, so the first entry iterated wins.
            Iterator iterator = domains.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                if (key.toUpperCase(Locale.ROOT).contains(region.toUpperCase(Locale.ROOT))) {
                    host = (String) entry.getValue();
                    break;
                }
            }
        }

        // This also covers a config with no matching entry and no "default" entry.
        if (TextUtils.isEmpty(host)) {
            p_2.S("AcIntercept.Host", "ignore intercept: global domain empty!");
            return fVar.proceed(request);
        }
        p_2.S("AcIntercept.Host", "change host to : " + host);

        Request.Builder newRequestBuilder = request.c();
        HttpUrl url = request.e();
        HttpUrl newUrl = HttpUrl.Companion.e(host);
        HttpUrl.Builder urlBuilder = url.f();
        urlBuilder.e(newUrl.b);
        urlBuilder.b(newUrl.e);
        urlBuilder.d(newUrl.f);
        newRequestBuilder.a_5 = urlBuilder.a();

        return fVar.proceed(newRequestBuilder.b());
    }
}
