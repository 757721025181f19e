package logging;

import android.util.Log;

/**
 * Debug log of the pay flow and its statistics, one line per message.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String message) {
        Log.d("PaySDK", message);
    }
}
