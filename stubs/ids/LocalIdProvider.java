// Stand-in for the device's local ID service; the host has no device ids, so every key answers empty.
package ids;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public final class LocalIdProvider {

    public static final class Holder {
        public static final LocalIdProvider INSTANCE = new LocalIdProvider();
    }

    public HashMap<String, String> getIds(Context context, List<String> keys) {
        HashMap<String, String> ids = new HashMap<>();
        for (String key : keys) {
            ids.put(key, "");
        }
        return ids;
    }
}
