// Stand-in for the account app's SDK agent: remembers the application context.
package com.heytap.msp.sdk;

import android.content.Context;

public final class SdkAgent {
    static Context context;

    private SdkAgent() {}

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
