// Stand-in for the vendor OS build info: versions come from the OS system properties (0 when unset).
package com.oplus.os;

public final class OplusBuild {
    public static int getOplusOSVERSION() {
        return android.os.SystemProperties.getInt("ro.build.version.oplusrom.code", 0);
    }

    public static final class VERSION {
        public static final int SDK_VERSION = android.os.SystemProperties.getInt("ro.build.version.oplus.api", 0);
        public static final int SDK_SUB_VERSION = android.os.SystemProperties.getInt("ro.build.version.oplus.sub_api", 0);
    }
}
