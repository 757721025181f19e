package com.heytap.cloudkit.libsync.cloudswitch.bean;

/**
 * A named cloud switch and its state (a {@link SwitchState} value), as cached and reported.
 */
public class CloudSwitchState {
    private final String switchName;
    private final int state;

    public CloudSwitchState(String switchName, int state) {
        this.switchName = switchName;
        this.state = state;
    }

    public String getSwitchName() {
        return switchName;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "CloudSwitchState{" + switchName + "=" + state + "}";
    }
}
