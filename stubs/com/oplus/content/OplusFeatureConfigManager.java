// Stand-in for the vendor OS feature-config service: features are named in the system property "oplus.features" (comma separated).
package com.oplus.content;

import java.util.Arrays;

public final class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        return Arrays.asList(System.getProperty("oplus.features", "").split(",")).contains(name);
    }
}
