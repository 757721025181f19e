package com.heytap.cloudkit.libsync.cloudswitch.bean;

/**
 * The sync switch of the app's cloud data, as stored by the cloud kit.
 */
public enum SwitchState {
    CLOSE(0),
    OPEN(1),
    OPEN_ONLY_WIFI(2);

    private final int state;

    SwitchState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static SwitchState valueOf(int state) {
        for (SwitchState switchState : values()) {
            if (switchState.state == state) {
                return switchState;
            }
        }
        return CLOSE;
    }
}
