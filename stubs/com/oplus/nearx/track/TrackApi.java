// Stand-in for the track SDK's entry class (not in the tree): SDK config, per-app instances and their app config.
package com.oplus.nearx.track;

import android.app.Application;

import com.oplus.nearx.track.internal.balance.TrackBalanceManager;
import com.oplus.nearx.track.internal.common.EventNetType;
import com.oplus.nearx.track.internal.common.content.ContextManager;
import com.oplus.nearx.track.internal.remoteconfig.RemoteAppConfigManager;
import com.oplus.nearx.track.internal.storage.db.app.balance.dao.BalanceEventDao;
import com.oplus.nearx.track.internal.storage.db.common.entity.AppConfig;
import com.oplus.nearx.track.internal.utils.TrackExt;

import java.util.List;

import kotlin.Pair;
import track.dao.TrackEventDao;
import track.entity.TrackEvent;

public final class TrackApi {
    /** The SDK config: region, debug and log switches. */
    public static final class SdkConfig {
        public static final class Builder {
            public final String region;
            public boolean debug;
            public boolean log;

            public Builder(String region) {
                this.region = region;
            }
        }

        public final String region;
        public final boolean debug;
        public final boolean log;

        public SdkConfig(Builder builder) {
            region = builder.region;
            debug = builder.debug;
            log = builder.log;
        }
    }

    /** One app's key and secret. */
    public static final class ApiConfig {
        public static final class Builder {
            public final String appKey;
            public final String appSecret;

            public Builder(String appKey, String appSecret) {
                this.appKey = appKey;
                this.appSecret = appSecret;
            }
        }

        public final String appKey;
        public final String appSecret;

        public ApiConfig(Builder builder) {
            appKey = builder.appKey;
            appSecret = builder.appSecret;
        }
    }

    /** The app's event store as the uploader sees it. */
    public static final class TrackDao {
        private volatile EventDao eventDao;

        public EventDao getEventDao() {
            return eventDao;
        }
    }

    /** Readies an app's cached events (cache status 0) for the next upload round (status 1). */
    public static final class EventDao {
        private final TrackEventDao dao;

        EventDao(TrackEventDao dao) {
            this.dao = dao;
        }

        public void flushEvents(int dataType, int uploadType, long appId) {
            for (EventNetType netType : EventNetType.values()) {
                Class<? extends TrackEvent> clazz = TrackExt.INSTANCE.getEventClass(netType.value(), uploadType);
                List<TrackEvent> cached = dao.queryEventsByStatus(0L, 100, 0, clazz);
                if (cached == null || cached.isEmpty()) {
                    continue;
                }
                List<Long> ids = new java.util.ArrayList<>();
                for (TrackEvent event : cached) {
                    ids.add(event.get_id());
                }
                dao.updateCacheStatus(ids, 1, dataType, clazz);
            }
        }
    }

    public static final Object Companion = new Object();
    public static volatile Application application;
    public static volatile SdkConfig sdkConfig;

    public final long appId;
    /** The app's key and secret (the secret decrypts its stored events). */
    public volatile Pair<String, String> apiConfig = new Pair<>("", "");
    public volatile AppConfig appConfig;
    public volatile boolean configDirty;
    public volatile String deviceId = "";
    public volatile String customlDeviceId = "";
    public volatile String userId = "";
    public final TrackDao trackDao = new TrackDao();
    private volatile RemoteAppConfigManager remoteAppConfigManager;
    private volatile TrackBalanceManager balanceManager;
    private volatile BalanceEventDao balanceEventDao;

    public TrackApi(long appId) {
        this.appId = appId;
    }

    public static void staticInit(Application app, SdkConfig config) {
        application = app;
        sdkConfig = config;
    }

    public static TrackApi getInstance(long appId) {
        return ContextManager.INSTANCE.getTrackApi(appId);
    }

    public void init(ApiConfig config) {
        if (application == null) {
            throw new IllegalStateException("TrackApi.staticInit was not called");
        }
        apiConfig = new Pair<>(config.appKey, config.appSecret);
    }

    /** Joins the app's event and balance stores, as the SDK's init does. */
    public synchronized void attachStores(TrackEventDao eventDao, BalanceEventDao balanceDao) {
        trackDao.eventDao = new EventDao(eventDao);
        balanceEventDao = balanceDao;
    }

    public synchronized RemoteAppConfigManager getRemoteAppConfigManager() {
        if (remoteAppConfigManager == null) {
            remoteAppConfigManager = new RemoteAppConfigManager(appId);
        }
        return remoteAppConfigManager;
    }

    public RemoteAppConfigManager getRemoteConfigManager() {
        return getRemoteAppConfigManager();
    }

    public synchronized TrackBalanceManager getBalanceManager() {
        if (balanceManager == null) {
            balanceManager = new TrackBalanceManager(appId, balanceEventDao, getRemoteAppConfigManager());
        }
        return balanceManager;
    }

    public TrackBalanceManager getTrackBalanceManager() {
        return getBalanceManager();
    }

    public String customClientId() {
        return customlDeviceId;
    }

    public String imei() {
        return "";
    }
}
