/*
 * Decides whether enough log records are stored to start an upload. It reads the minimum batch
 * size from the shared server config and calls uploadTracks with that size. When forced, it
 * uploads without counting.
 */
package cloud.track;

import androidx.transition.SharedHelpers;

import com.oplus.encryption.cloud.utils.CloudLog;

import com.heytap.cloudkit.libcommon.netrequest.bean.CloudServerConfig;

public final class CommitTask implements Runnable {
    public final CloudTrackUploader uploader;
    public final boolean forceUpload;

    public CommitTask(CloudTrackUploader cloudTrackUploader) {
        this.uploader = cloudTrackUploader;
        this.forceUpload = false;
    }

    @Override
    public final void run() {
        CloudTrackUploader cloudTrackUploader = uploader;
        boolean force = forceUpload;
        cloudTrackUploader.getClass();
        CloudServerConfig cloudServerConfig = SharedHelpers.cloudServerConfig;
        // With no server config loaded, batches default to 300 records.
        int minUploadCount = cloudServerConfig == null ? 300 : cloudServerConfig.minUploadCount;
        if (force) {
            CloudTrackUploader.uploadTracks(minUploadCount);
            return;
        }
        // Example: with a minimum of 300, 299 stored rows send nothing, while 300 start one batch.
        int queryCount = CloudTrackUploader.TrackDaoHolder.dao.count2();
        CloudLog.d("CloudTrack", "commit queryCount = " + queryCount + ",minTrackUploadCount = " + minUploadCount);
        if (queryCount >= minUploadCount) {
            CloudTrackUploader.uploadTracks(minUploadCount);
        }
    }
}
