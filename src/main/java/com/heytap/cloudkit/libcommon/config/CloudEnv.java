package com.heytap.cloudkit.libcommon.config;

/**
 * The server environment of the cloud kit. The host comes from the system property
 * "cloudkit.host" (host or host:port), so no address is built into the app; unset, it is the
 * local machine.
 */
public enum CloudEnv {
    RELEASE,
    TEST;

    public static final String HOST_PROPERTY = "cloudkit.host";

    public String getCnHost() {
        return System.getProperty(HOST_PROPERTY, "127.0.0.1");
    }

    public String getOverseasHost() {
        return getCnHost();
    }
}
