package com.oplus.nearx.track.internal.common.content;

import android.app.Application;
import android.content.Context;

import com.oplus.nearx.track.StdId;

import com.oplus.nearx.track.internal.common.TrackEnv;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application context and the shared worker of the track SDK.
 */
public final class ContextHolder {
    public static Context context;
    public static TrackEnv env = TrackEnv.RELEASE;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The app has one process: it records and uploads, on its own database. */
    public static volatile boolean enableUploadProcess = true;
    public static volatile boolean isUploadProcess = true;
    public static volatile boolean isNetworkEnabled = true;
    public static volatile boolean isCtaOpen = true;
    public static volatile StdId stdId;
    private static final ContextHolder INSTANCE = new ContextHolder();
    private static final UploadEnv UPLOAD_ENV = new UploadEnv();

    private ContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    /** Keeps the application context, so no activity is held. */
    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean isContextInitialized() {
        return context != null;
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public StdId getStdId() {
        return stdId;
    }

    public static ContextHolder getStdIdSource() {
        return INSTANCE;
    }

    public static Context currentContext() {
        return context;
    }

    public static Application getApplication() {
        return (Application) context;
    }

    public static boolean isUseLocalDatabase() {
        return true;
    }

    public static String getRegion() {
        return getRegionCode();
    }

    public static UploadEnv getUploadEnv() {
        return UPLOAD_ENV;
    }

    /** The HTTP client of the uploads (10 s to connect, read and write), made on first use. */
    public static final class UploadEnv {
        private volatile OkHttpClient client;

        public OkHttpClient getClient() {
            return client;
        }

        public synchronized void initClient() {
            if (client == null) {
                client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
            }
        }
    }

    /** The device's region code (system property persist.sys.oplus.region), empty when unset. */
    public static String getRegionCode() {
        return android.os.SystemProperties.get("persist.sys.oplus.region", "");
    }
}
