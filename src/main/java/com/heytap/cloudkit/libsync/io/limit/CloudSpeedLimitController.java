package com.heytap.cloudkit.libsync.io.limit;

/**
 * Keeps the download speed limit the server asks for with a transfer's answer.
 */
public class CloudSpeedLimitController {
    private static final CloudSpeedLimitController INSTANCE = new CloudSpeedLimitController();

    private volatile int limitSpeedMin;

    private CloudSpeedLimitController() {}

    public static CloudSpeedLimitController getInstance() {
        return INSTANCE;
    }

    public void setServerLimitConfig(int limitSpeedMin) {
        this.limitSpeedMin = limitSpeedMin;
    }
}
