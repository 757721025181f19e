package com.heytap.cloudkit.libcommon.netrequest;

import android.content.Context;

import com.heytap.okhttp.extension.HeyConfig;

/**
 * Builds the HTTP library config handed to the cloud kit's OkHttp clients.
 */
public final class TapHttpControl {
    private final Context context;

    private TapHttpControl(Context context) {
        this.context = context;
    }

    public static TapHttpControl with(Context context) {
        return new TapHttpControl(context);
    }

    public HeyConfig build() {
        return new HeyConfig(context);
    }
}
