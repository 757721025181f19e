// Stand-in for the track SDK's entry class (not in the tree): SDK config, per-app instances and their app config.
package com.oplus.nearx.track;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TrackApi {
    /** The SDK config: region, debug and log switches. */
    public static final class d_2 {
        public static final class a_2 {
            public final String region;
            public boolean b;
            public boolean c;

            public a_2(String region) {
                this.region = region;
            }
        }

        public final String region;
        public final boolean debug;
        public final boolean log;

        public d_2(a_2 builder) {
            region = builder.region;
            debug = builder.b;
            log = builder.c;
        }
    }

    /** One app's key and secret. */
    public static final class c_2 {
        public static final class a_2 {
            public final String appKey;
            public final String appSecret;

            public a_2(String appKey, String appSecret) {
                this.appKey = appKey;
                this.appSecret = appSecret;
            }
        }

        public final String appKey;
        public final String appSecret;

        public c_2(a_2 builder) {
            appKey = builder.appKey;
            appSecret = builder.appSecret;
        }
    }

    public static final Object v = new Object();
    private static final Map<Long, TrackApi> INSTANCES = new ConcurrentHashMap<>();
    public static volatile Application application;
    public static volatile d_2 sdkConfig;

    public final long appId;
    public volatile c_2 appConfig;

    private TrackApi(long appId) {
        this.appId = appId;
    }

    public static void l(Application app, d_2 config) {
        application = app;
        sdkConfig = config;
    }

    public static TrackApi d(long appId) {
        return INSTANCES.computeIfAbsent(appId, TrackApi::new);
    }

    public void k(c_2 config) {
        if (application == null) {
            throw new IllegalStateException("TrackApi.l was not called");
        }
        appConfig = config;
    }
}
