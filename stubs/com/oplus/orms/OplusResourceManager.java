// Stand-in for the vendor OS resource (CPU/IO boost) manager: keeps the requested scene actions; this host has nothing to boost.
package com.oplus.orms;

import com.oplus.orms.info.OrmsSaParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class OplusResourceManager {
    private static final Map<Class<?>, OplusResourceManager> INSTANCES = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong();
    private final Map<Long, OrmsSaParam> scenes = new ConcurrentHashMap<>();

    public static OplusResourceManager getInstance(Class<?> owner) {
        return INSTANCES.computeIfAbsent(owner, key -> new OplusResourceManager());
    }

    public long ormsSetSceneAction(OrmsSaParam param) {
        long id = nextId.incrementAndGet();
        scenes.put(id, param);
        return id;
    }

    public void ormsClrSceneAction(long id) {
        scenes.remove(id);
    }
}
