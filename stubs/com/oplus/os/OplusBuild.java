// Stand-in for the vendor OS build information class.
package com.oplus.os;

public final class OplusBuild {
    public static final class VERSION {
        public static final int SDK_VERSION = 34;
        public static final int SDK_SUB_VERSION = 0;
    }

    public static int getOplusOSVERSION() {
        return VERSION.SDK_VERSION;
    }
}
