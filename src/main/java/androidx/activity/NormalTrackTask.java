/*
 * Sends one track to the statistics API as an event. Every property key and value is turned into a
 * string in a new map. That map is passed along with the app context, the track's environment and
 * its product id.
 */
package androidx.activity;

import cloud.track.TrackData;

import com.oplus.encryption.common.utils.AppBackgroundState;

import java.util.HashMap;
import java.util.Map;

/**
 * CloudTrackManager's task for a normal track (action 5): recorded by the app's statistics under
 * its product id.
 */
public final class NormalTrackTask implements Runnable {
    public final int action;
    public final TrackData trackData;

    public NormalTrackTask(int action, TrackData trackData) {
        this.action = action;
        this.trackData = trackData;
    }

    @Override
    public void run() {
        Map<String, String> eventMap = new HashMap<>();
        for (Object entry : trackData.properties.entrySet()) {
            Map.Entry<?, ?> property = (Map.Entry<?, ?>) entry;
            // String.valueOf turns a null value into the text null, so the key is kept rather than
            // dropped.
            eventMap.put(String.valueOf(property.getKey()), String.valueOf(property.getValue()));
        }
        statistics.TrackApi.trackEvent(AppBackgroundState.getContext(), trackData.environment, trackData.productId, eventMap);
    }
}
