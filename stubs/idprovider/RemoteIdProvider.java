// Stand-in for the device's remote (cross-process) ID service; the host has no device ids, so every key answers empty.
package idprovider;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public final class RemoteIdProvider {

    public static final class Holder {
        public static final RemoteIdProvider INSTANCE = new RemoteIdProvider();
    }

    public HashMap<String, String> getIds(Context context, List<String> keys) {
        HashMap<String, String> ids = new HashMap<>();
        for (String key : keys) {
            ids.put(key, "");
        }
        return ids;
    }
}
