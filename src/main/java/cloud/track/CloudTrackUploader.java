/*
 * Uploads stored log-type track records in batches to the report endpoint. Records are deleted
 * locally only after the server answers with code 200, and the method repeats while full batches
 * keep coming. Records come from a DAO on the public cloud database and are turned into a request
 * body by SharedHelpers. The request is sent through CloudHttpProxy. A failed or non-200 upload
 * keeps the records for a later attempt.
 */
package cloud.track;

import androidx.transition.SharedHelpers;

import com.oplus.encryption.cloud.utils.CloudLog;
import cloud.http.CloudNetConfig;
import cloud.http.CloudServices;

import cloudtrack.CloudTrackDao;

import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.db.CloudDataBaseType;
import com.heytap.cloudkit.libcommon.db.CloudPublicBase;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.track.CloudTrackType;

import java.util.ArrayList;

public final class CloudTrackUploader {
    /**
     * The DAO is resolved when this holder class is first initialized, so the database is only
     * opened on the first upload or count.
     */
    public static final class TrackDaoHolder {
        public static final CloudTrackDao dao = ((CloudPublicBase) CloudDataBase.getInstance(CloudDataBaseType.PUBLIC)).getCloudTrackDao();
    }

    public boolean uploading = false;

    /**
     * count is both the batch limit for the query and the test for recursion: with count 300 and
     * 900 stored rows, three full batches are sent and deleted, then a fourth query returns
     * nothing and the chain stops.
     */
    public static void uploadTracks(int count) {
        ArrayList tracks = TrackDaoHolder.dao.queryByType(CloudTrackType.LOG.ordinal(), count);
        CloudLog.d("CloudTrack", "query size = " + tracks.size() + ",minTrackUploadCount = " + count);
        if (tracks.isEmpty()) {
            return;
        }
        boolean uploaded = false;
        try {
            String baseUrl = CloudNetConfig.baseUrl;
            // Only a code of exactly 200 counts as success; an exception from building or sending
            // the request falls to the catch and leaves uploaded false.
            boolean success = CloudHttpProxy.execute(CloudServices.getService(TrackApiService.class).report(SharedHelpers.buildTrackReportBody(tracks))).code == 200;
            CloudLog.d("CloudTrackUtils", "upload track success = " + success);
            uploaded = success;
        } catch (Exception exception) {
            CloudLog.e("CloudTrackUtils", "upload error e = " + exception);
        }
        CloudLog.d("CloudTrack", "upload result = " + uploaded);
        if (!uploaded) {
            return;
        }
        // Deletion happens only after a confirmed upload, so a failed attempt never drops records.
        int deleteAll = TrackDaoHolder.dao.deleteAll(tracks);
        CloudLog.d("CloudTrack", "delete result = " + deleteAll);
        // a full batch means more records may be waiting
        if (deleteAll > 0 && tracks.size() == count) {
            uploadTracks(count);
        }
    }
}
