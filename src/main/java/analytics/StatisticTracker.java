package analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * customParams holds the statistics url and country code.
 */
public interface StatisticTracker {

    void init(Context context, HashMap<String, String> customParams);

    void addEvent2(Context context, String eventID, Map<String, String> properties);
}
