// Stand-in for the vendor OS feature-config service: this host declares no vendor features.
package com.oplus.content;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();
    private final Set<String> features = Collections.synchronizedSet(new HashSet<>());

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        return features.contains(name);
    }
}
