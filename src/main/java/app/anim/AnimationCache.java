/*
 * Holds one process-wide cache with least-recently-used eviction, keyed by string and built with a
 * size argument of 20.
 */
package app.anim;

import collection.LruCache2;

public final class AnimationCache {
    public static final AnimationCache INSTANCE = new AnimationCache();

    public final LruCache2<String, com.oplus.anim.a_2> cache = new LruCache2<>(20);
}
