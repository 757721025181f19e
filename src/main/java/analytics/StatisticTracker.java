package analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * customParams is a raw HashMap, so implementations cast each value they read themselves.
 */
public interface StatisticTracker {

    void init(Context context, HashMap customParams);

    void addEvent2(Context context, String eventID, Map<String, String> properties);
}
