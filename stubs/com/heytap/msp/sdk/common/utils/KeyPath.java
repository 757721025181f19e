// Stand-in for the MSP SDK's key-path recorder: remembers when each request started.
package com.heytap.msp.sdk.common.utils;

import com.heytap.msp.bean.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KeyPath {
    private final Map<String, KeyPathInfo> infoCache = new ConcurrentHashMap<>();

    public static final class KeyPathInfo {
        public long reqStartTime;
    }

    public void onKeyPath(int type, Request request, Object... msg) {
        if (type == 1) {
            KeyPathInfo info = new KeyPathInfo();
            info.reqStartTime = System.currentTimeMillis();
            infoCache.put(request.getRequestId(), info);
        }
    }

    public Map<String, KeyPathInfo> getInfoCache() {
        return infoCache;
    }
}
