// Stand-in for the vendor OkHttp extension's client config; plain OkHttp has no Builder.config, so it is only carried.
package com.heytap.okhttp.extension;

import android.content.Context;

public final class HeyConfig {
    public final Context context;

    public HeyConfig(Context context) {
        this.context = context;
    }
}
