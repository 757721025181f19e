package com.heytap.cloudkit.libsync.cloudswitch.config;

/**
 * Names of the cloud switches the kit keeps.
 */
public class CloudKitSwitchConfig {
    private static final String SYNC_SWITCH_NAME = "sync_switch";

    private CloudKitSwitchConfig() {
    }

    public static String getSyncSwitchName() {
        return SYNC_SWITCH_NAME;
    }
}
