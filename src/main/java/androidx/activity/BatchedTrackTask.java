/*
 * Stores one track in the cloud kit's track table, then runs a commit against the shared track
 * uploader on this same thread. The run puts every property, the product id and the environment
 * into one JSON object. It saves that object's text together with the ordinal of the track type.
 */
package androidx.activity;

import cloud.track.CloudTrackManager;
import cloud.track.CloudTrackUploader;
import cloud.track.CommitTask;
import cloud.track.TrackData;

import com.heytap.cloudkit.libcommon.db.track.CloudTrackEntity;

import org.json.JSONObject;

import java.util.Map;

/**
 * CloudTrackManager's task for a track kept for batched upload (action 6): the track is stored in
 * the public cloud database, then CommitTask uploads once enough are waiting.
 */
public final class BatchedTrackTask implements Runnable {
    public final int action;
    public final TrackData trackData;

    public BatchedTrackTask(int action, TrackData trackData) {
        this.action = action;
        this.trackData = trackData;
    }

    @Override
    public void run() {
        JSONObject content = new JSONObject();
        try {
            // A JSON error on any property drops the whole track: nothing is inserted and no
            // commit runs.
            for (Object entry : trackData.properties.entrySet()) {
                Map.Entry<?, ?> property = (Map.Entry<?, ?>) entry;
                content.put(String.valueOf(property.getKey()), property.getValue());
            }
            // These keys are written after the properties, so a property keyed productId or
            // environment is replaced by the track's own value.
            content.put("productId", trackData.productId);
            content.put("environment", trackData.environment);
        } catch (org.json.JSONException e) {
            return;
        }
        CloudTrackEntity entity = new CloudTrackEntity();
        entity.setTrackContent(content.toString());
        entity.setTrackType(trackData.trackType.ordinal());
        CloudTrackUploader.TrackDaoHolder.dao.insert(entity);
        new CommitTask(CloudTrackManager.Holder.INSTANCE.uploader).run();
    }
}
