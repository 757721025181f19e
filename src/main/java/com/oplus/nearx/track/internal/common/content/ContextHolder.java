package com.oplus.nearx.track.internal.common.content;

import android.content.Context;

import com.oplus.nearx.track.internal.common.TrackEnv;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application context and the shared worker of the track SDK.
 */
public final class ContextHolder {
    public static Context context;
    public static TrackEnv env = TrackEnv.RELEASE;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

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

    /** The device's region code (system property persist.sys.oplus.region), empty when unset. */
    public static String getRegionCode() {
        return android.os.SystemProperties.get("persist.sys.oplus.region", "");
    }
}
