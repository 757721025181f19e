package com.heytap.cloudkit.libsync.cloudswitch.bean;

/**
 * One device of the account with the sync switch of this app open.
 */
public class SyncSwitchOpenDeviceInfo {
    private final String deviceId;
    private final int switchState;

    public SyncSwitchOpenDeviceInfo(String deviceId, int switchState) {
        this.deviceId = deviceId;
        this.switchState = switchState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getSwitchState() {
        return switchState;
    }
}
