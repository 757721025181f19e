/*
 * Starts the tracking SDK once, on demand, when tracking is enabled and an Application is set. It
 * builds the SDK config from the device region mark with logging on and the debug flag passed
 * through, then runs the static init. Next it builds the API config and initializes the TrackApi
 * instance. initialized becomes true only after every step succeeds, so an exception leaves it
 * false and the next call retries from the start.
 */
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
     * Both flags are checked first, so a disabled or already started agent returns without
     * logging.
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
            // Locale.ROOT keeps the upper-casing independent of the device locale, where rules
            // such as Turkish dotted i could otherwise change the mark.
            String regionMark = CloudDeviceInfoUtil.getDeviceRegionMark(app).toUpperCase(java.util.Locale.ROOT);
            TrackApi.SdkConfig.Builder sdkConfigBuilder = new TrackApi.SdkConfig.Builder(regionMark);
            sdkConfigBuilder.log = true;
            sdkConfigBuilder.debug = debug;
            TrackApi.SdkConfig sdkConfig = new TrackApi.SdkConfig(sdkConfigBuilder);
            TrackApi.staticInit(application, sdkConfig);
            TrackApi.ApiConfig.Builder appConfigBuilder = new TrackApi.ApiConfig.Builder("YOUR_APP_ID", "YOUR_APP_SECRET");
            TrackApi.ApiConfig appConfig = new TrackApi.ApiConfig(appConfigBuilder);
            TrackApi.Companion.getClass();
            com.oplus.nearx.track.internal.common.content.GlobalConfigHelper.usedByCloudKit = true;
            TrackApi.getInstance(107600L).init(appConfig);
            CloudLog.d(tag, "checkTrackInitIfUninitialized init success");
            initialized = true;
        } catch (Exception e) {
            CloudLog.e(tag, "checkTrackInitIfUninitialized failed ");
        }
    }
}
