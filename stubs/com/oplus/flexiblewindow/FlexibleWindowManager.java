// Stand-in for the vendor OS flexible (floating) window service; this host has no flexible windows.
package com.oplus.flexiblewindow;

import android.app.ActivityOptions;
import android.content.res.Configuration;
import android.os.Bundle;

public final class FlexibleWindowManager {
    private static final FlexibleWindowManager INSTANCE = new FlexibleWindowManager();

    public static FlexibleWindowManager getInstance() {
        return INSTANCE;
    }

    public static boolean isFlexibleActivitySuitable(Configuration configuration) {
        return false;
    }

    public Bundle setExtraBundle(ActivityOptions options, Bundle bundle) {
        Bundle result = options.toBundle();
        result.putAll(bundle);
        return result;
    }
}
