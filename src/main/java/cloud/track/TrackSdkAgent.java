package cloud.track;

import android.app.Application;

import com.oplus.encryption.cloud.utils.CloudLog;

import com.heytap.cloudkit.libcommon.utils.CloudDeviceInfoUtil;
import com.oplus.nearx.track.TrackApi;

public final class TrackSdkAgent {
    public Application application;
    public boolean debug;
    public boolean initialized = false;
    public boolean enabled = false;

    /**
     * This does nothing until enabled is set. initialized becomes true only after every step
     * succeeds, so a null application or an exception means the next call retries.
     */
    public final void ensureInitialized() {
        if (!enabled) {
            return;
        }
        if (initialized) {
            return;
        }
        String tag = "CloudTrackV3Agent";
        Application app = application;
        if (app == null) {
            CloudLog.e(tag, "checkInit mApplication is null");
            return;
        }
        try {
            // The region mark is upper-cased before it is passed to the SDK config.
            String regionMark = CloudDeviceInfoUtil.getDeviceRegionMark(app).toUpperCase(java.util.Locale.ROOT);
            TrackApi.d_2.a_2 sdkConfigBuilder = new TrackApi.d_2.a_2(regionMark);
            sdkConfigBuilder.c = true;
            sdkConfigBuilder.b = debug;
            TrackApi.d_2 sdkConfig = new TrackApi.d_2(sdkConfigBuilder);
            TrackApi.l(application, sdkConfig);
            TrackApi.c_2.a_2 appConfigBuilder = new TrackApi.c_2.a_2("YOUR_APP_ID", "YOUR_APP_SECRET");
            TrackApi.c_2 appConfig = new TrackApi.c_2(appConfigBuilder);
            TrackApi.v.getClass();
            com.oplus.nearx.track.internal.common.content.c_2.f = true;
            TrackApi.d(107600L).k(appConfig);
            CloudLog.d(tag, "checkTrackInitIfUninitialized init success");
            initialized = true;
        } catch (Exception e) {
            CloudLog.e(tag, "checkTrackInitIfUninitialized failed ");
        }
    }
}
