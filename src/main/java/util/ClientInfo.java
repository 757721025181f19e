/*
 * Builds a new map on each call, so a caller may add its own event fields without affecting other
 * events.
 */
package util;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

import com.oplus.encryption.common.utils.AppBackgroundState;

/**
 * The client fields every cloud purchase tracking event carries.
 */
public final class ClientInfo {
    private ClientInfo() {
    }

    public static HashMap<String, Object> commonParams() {
        HashMap<String, Object> params = new HashMap<>();
        Context context = AppBackgroundState.getContext();
        // Without an app context the package name is empty rather than null.
        params.put("package_name", context == null ? "" : context.getPackageName());
        params.put("model", Build.MODEL);
        params.put("os_version", Build.VERSION.RELEASE);
        return params;
    }
}
