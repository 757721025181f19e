/*
 * Mutable holder that the app fills through setters; the getters return each value unchanged, with
 * no checks or copies. Without setters, it targets the RELEASE environment, allows 2 parallel
 * thumbnail transfers and limits each file to 10 failures and 10 successes. Both flags and every
 * id and key stay false or null until they are set.
 */
package com.heytap.cloudkit.libcommon.config;

/**
 * What the app tells the cloud kit at start: its ids and keys, the environment, and limits.
 */
public class CloudConfig {

    /** How often one file may fail or succeed a transfer in a day before it is refused. */
    public static class CloudRepeatFileConfig {
        /**
         * Both limits are final, so changing them means passing a new CloudRepeatFileConfig to
         * setCloudRepeatFileConfig.
         */
        private final int maxFailCount;
        private final int maxSuccessCount;

        public CloudRepeatFileConfig(int maxFailCount, int maxSuccessCount) {
            this.maxFailCount = maxFailCount;
            this.maxSuccessCount = maxSuccessCount;
        }

        public int getMaxFailCount() {
            return maxFailCount;
        }

        public int getMaxSuccessCount() {
            return maxSuccessCount;
        }
    }

    private CloudEnv env = CloudEnv.RELEASE;
    private String appId;
    private String appPkgId;
    private String appKey;
    private String appSecretKey;
    private boolean enableHttp;
    private boolean enableGuid;
    /**
     * Used only when setParallelThumbFileCount is never called; the setter accepts any int,
     * including zero or negative values.
     */
    private int parallelThumbFileCount = 2;
    private CloudRepeatFileConfig cloudRepeatFileConfig = new CloudRepeatFileConfig(10, 10);

    /** Key of the parallel-transfer setting of a module's uploads or downloads. */
    public static String getModuleAndIOTypeKey(String module, int ioType) {
        // Joins the two parts with an underscore, so module "note" with ioType 1 gives the key
        // "note_1"; a null module becomes the text "null".
        return module + "_" + ioType;
    }

    public CloudEnv getEnv() {
        return env;
    }

    public void setEnv(CloudEnv env) {
        this.env = env;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppPkgId() {
        return appPkgId;
    }

    public void setAppPkgId(String appPkgId) {
        this.appPkgId = appPkgId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecretKey() {
        return appSecretKey;
    }

    public void setAppSecretKey(String appSecretKey) {
        this.appSecretKey = appSecretKey;
    }

    public boolean isEnableHttp() {
        return enableHttp;
    }

    public void setEnableHttp(boolean enableHttp) {
        this.enableHttp = enableHttp;
    }

    public boolean isEnableGuid() {
        return enableGuid;
    }

    public void setEnableGuid(boolean enableGuid) {
        this.enableGuid = enableGuid;
    }

    public int getParallelThumbFileCount() {
        return parallelThumbFileCount;
    }

    public void setParallelThumbFileCount(int parallelThumbFileCount) {
        this.parallelThumbFileCount = parallelThumbFileCount;
    }

    public CloudRepeatFileConfig getCloudRepeatFileConfig() {
        return cloudRepeatFileConfig;
    }

    /**
     * Stored as given, so passing null replaces the default limits and getCloudRepeatFileConfig
     * then returns null.
     */
    public void setCloudRepeatFileConfig(CloudRepeatFileConfig cloudRepeatFileConfig) {
        this.cloudRepeatFileConfig = cloudRepeatFileConfig;
    }
}
