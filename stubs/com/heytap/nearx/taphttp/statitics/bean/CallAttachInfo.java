// Stand-in for the network SDK's per-call attachments (kept as the request's tag).
package com.heytap.nearx.taphttp.statitics.bean;

import java.util.concurrent.ConcurrentHashMap;

public class CallAttachInfo {
    private final ConcurrentHashMap<String, Object> attachInfo = new ConcurrentHashMap<>();

    public void addAttachInfo(String key, Object value) {
        attachInfo.put(key, value);
    }

    public Object getAttachInfo(String key) {
        return attachInfo.get(key);
    }
}
