package com.heytap.cloudkit.libcommon.config;

/**
 * The server environment of the cloud kit. The host comes from the system property
 * "cloudkit.host" (host or host:port), so no address is built into the app; unset, it is the
 * local machine. The app's ids at the server come the same way ("cloudkit.appId",
 * "cloudkit.appPkgId"), and "cloudkit.scheme" says http or https (https when unset).
 */
public enum CloudEnv {
    RELEASE,
    TEST;

    public static final String HOST_PROPERTY = "cloudkit.host";
    public static final String APP_ID_PROPERTY = "cloudkit.appId";
    public static final String APP_PKG_ID_PROPERTY = "cloudkit.appPkgId";
    public static final String SCHEME_PROPERTY = "cloudkit.scheme";

    public static String getAppId() {
        return System.getProperty(APP_ID_PROPERTY);
    }

    public static String getAppPkgId() {
        return System.getProperty(APP_PKG_ID_PROPERTY);
    }

    public static boolean isHttp() {
        return "http".equals(System.getProperty(SCHEME_PROPERTY));
    }

    public String getCnHost() {
        return System.getProperty(HOST_PROPERTY, "127.0.0.1");
    }

    public String getOverseasHost() {
        return getCnHost();
    }
}
