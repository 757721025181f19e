// Stand-in for the MSP SDK's server addresses: taken from the "msp.server" setting (loopback stand-in); none by default.
package com.heytap.msp.sdk.common.utils;

public final class ApiUtil {
    private static String base() {
        return System.getProperty("msp.server", "");
    }

    public static String getGlobalConfigUrl() {
        return base() + "/config/global";
    }

    public static String getCompatibleUrl() {
        return base() + "/config/compatible";
    }
}
