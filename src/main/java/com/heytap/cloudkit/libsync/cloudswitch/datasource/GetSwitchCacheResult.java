/*
 * Result of a switch cache read: on failure isSuccess is false with a message; on success the
 * state is still null for a switch never stored.
 */
package com.heytap.cloudkit.libsync.cloudswitch.datasource;

import com.heytap.cloudkit.libsync.cloudswitch.bean.CloudSwitchState;

public class GetSwitchCacheResult {
    public final boolean isSuccess;
    public final String errorMsg;
    public final CloudSwitchState cloudSwitchState;

    public GetSwitchCacheResult(boolean isSuccess, String errorMsg, CloudSwitchState cloudSwitchState) {
        this.isSuccess = isSuccess;
        this.errorMsg = errorMsg;
        this.cloudSwitchState = cloudSwitchState;
    }
}
