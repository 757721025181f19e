/*
 * Routes each track record by type. Debug records first pass a reporting check against the shared
 * server config. NORMAL records go to a background task only once the SDK agent has initialized,
 * and every other type is queued on the IO executor. One instance is shared through a holder
 * class.
 */
package cloud.track;

import androidx.transition.SharedHelpers;

import app.support.CloudIOTaskExecutor;

import com.oplus.encryption.cloud.utils.CloudLog;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudServerConfig;
import com.heytap.cloudkit.libcommon.track.CloudTrackType;

public final class CloudTrackManager {
    public boolean initialized = false;
    public final CloudTrackUploader uploader;
    public final TrackSdkAgent sdkAgent;

    // region SingletonHolder
    public static final class Holder {
        /**
         * Class initialization runs once, so the first access to Holder creates this instance
         * without explicit locking.
         */
        public static final CloudTrackManager INSTANCE = new CloudTrackManager();
    }
    // endregion

    public CloudTrackManager() {
        uploader = new CloudTrackUploader();
        TrackSdkAgent agent = new TrackSdkAgent();
        CloudLog.d("CloudTrackV3Agent", "CloudTrackV3Agent()");
        sdkAgent = agent;
    }

    public final void track(TrackData trackData) {
        // Debug tracks are dropped only when a config exists with isReport false. A missing config
        // still reports.
        if (trackData.debug) {
            CloudServerConfig config = SharedHelpers.cloudServerConfig;
            if (config != null && !config.isReport) {
                return;
            }
        }
        if (trackData.trackType == CloudTrackType.NORMAL) {
            if (sdkAgent != null) {
                CloudLog.d("CloudTrackManager", "track data by sdk");
                // This runs on every NORMAL track, so an initialization that failed or is not yet
                // enabled is retried on the next call.
                sdkAgent.ensureInitialized();
                // If SDK initialization did not succeed, the NORMAL track is silently dropped.
                if (sdkAgent.initialized) {
                    CloudIOTaskExecutor.execute(new androidx.activity.NormalTrackTask(5, trackData));
                }
            } else {
                CloudLog.d("CloudTrackManager", "track data by statistics");
            }
        } else {
            uploader.getClass();
            // Non-NORMAL tracks skip the SDK check and are queued whether or not the agent is
            // initialized.
            CloudIOTaskExecutor.execute(new androidx.activity.BatchedTrackTask(6, trackData));
        }
    }
}
