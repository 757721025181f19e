/*
 * Holds an atomic reference to the current ClassKey and a KeyValueMap from ClassKey to q_2 values.
 * EMPTY is built once when the class loads, from Object for all three classes, a single i_2 with
 * an empty list, a UnitTranscoder and null arguments.
 */
package app.registry;

import com.bumptech.glide.load.engine.i_2;
import com.bumptech.glide.load.engine.q_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import collection.KeyValueMap;
import transcode.UnitTranscoder;
import util.ClassKey;

public final class EngineCache {
    public static final q_2<?, ?, ?> EMPTY;
    public final AtomicReference<ClassKey> currentKey = new AtomicReference();
    public final KeyValueMap<ClassKey, q_2<?, ?, ?>> cache = new KeyValueMap();
    
    static {
        EMPTY = new q_2(Object.class, Object.class, Object.class, Collections.singletonList(new i_2(
        Object.class, 
        Object.class, 
        Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    }
}
