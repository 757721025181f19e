/*
 * currentState takes the app context from AppBackgroundState and wraps the code that
 * getNetworkState derives from the active NetworkInfo.
 */
package app.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oplus.encryption.common.utils.AppBackgroundState;

/**
 * The device's network state: code 0 when there is no connected network, 1 on Wi-Fi, 2 on any
 * other network.
 */
public final class NetworkUtils {
    public static final class State {
        public final int code;

        State(int code) {
            this.code = code;
        }
    }

    private NetworkUtils() {
    }

    public static State currentState() {
        return new State(getNetworkState(AppBackgroundState.getContext()));
    }

    @SuppressWarnings("deprecation")
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both end in code 0.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi, such as mobile or Ethernet, gives 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
