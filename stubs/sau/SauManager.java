// Stand-in for the system-update (SAU) SDK's process-wide manager: keeps the agents registered by package.
package sau;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import upgrade.LogTags;

public final class SauManager {
    public static final String ACTION_SAU = "sau.intent.action.CHECK_UPDATE";
    public static final String ACTION_SAU_LEGACY = "sau.intent.action.CHECK_UPDATE_LEGACY";
    public static SauManager instance;
    private final Context context;
    private final Map<String, LogTags> agents = new HashMap<>();

    public SauManager(Context context) {
        this.context = context;
    }

    public synchronized void register(String packageName, LogTags agent) {
        agents.put(packageName, agent);
    }
}
