package cloudswitch;

import android.util.ArrayMap;

import com.oplus.encryption.cloud.utils.CloudLog;

/**
 * Holds the switch config the cloud kit's requests are checked against; null until one is set.
 */
public final class SwitchManager {
    public static final class Holder {
        public static final SwitchManager INSTANCE = new SwitchManager();
        public static final SwitchManager instance = INSTANCE;
    }

    public volatile SwitchConfig config;

    /** "name:state" of each switch, comma separated; null without a config. */
    public String getRequestHeaderValue(String tag) {
        SwitchConfig current = config;
        if (current == null) {
            return null;
        }
        ArrayMap<String, Integer> map = current.getSwitchMap();
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            value.append(i == 0 ? "" : ",").append(map.keyAt(i)).append(':').append(map.valueAt(i));
        }
        CloudLog.d(tag, "switch state header " + value);
        return value.toString();
    }
}
