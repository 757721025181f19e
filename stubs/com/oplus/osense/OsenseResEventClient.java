// Stand-in for the vendor OS client that lets an app keep running in the background.
package com.oplus.osense;

import android.content.Context;

import com.oplus.osense.task.BgRunningCallback;

import java.util.HashMap;
import java.util.Map;

public final class OsenseResEventClient {
    private static final OsenseResEventClient INSTANCE = new OsenseResEventClient();

    private final Map<Integer, BgRunningCallback> requests = new HashMap<>();
    private int nextRequestId = 1;

    public static OsenseResEventClient getInstance() {
        return INSTANCE;
    }

    /** Every request is granted: the callback hears its new id with result 0. */
    public synchronized int startBackgroundRunning(Context context, int bgMode, BgRunningCallback callback) {
        int requestId = nextRequestId++;
        requests.put(requestId, callback);
        callback.requestRunningTaskInfo(requestId, 0);
        return requestId;
    }

    /** False for an id that is not held. */
    public synchronized boolean stopBackgroundRunning(Context context, int requestId) {
        BgRunningCallback callback = requests.remove(requestId);
        if (callback == null) {
            return false;
        }
        callback.cancelRunningTaskInfo(requestId, 0);
        return true;
    }
}
