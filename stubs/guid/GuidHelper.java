// Stand-in for the phone's GUID service; off the phone it is not supported.
package guid;

import android.content.Context;

public final class GuidHelper {
    private GuidHelper() {
    }

    public static void init(Context context) {
    }

    public static boolean isSupported() {
        return false;
    }
}
