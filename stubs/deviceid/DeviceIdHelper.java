// Stand-in for the phone's standard device-id service (OUID/DUID); off the phone there are no such ids.
package deviceid;

import android.content.Context;
import android.content.SharedPreferences;

public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("cloudkit_device_id", Context.MODE_PRIVATE);
    }

    public static String getOuid(Context context) {
        return "";
    }

    public static String getDuid(Context context) {
        return "";
    }
}
