/*
 * Answers the open-device query from this device's stored sync switch alone, read through
 * CloudSyncManager. The list therefore holds at most this device and is empty when the switch is
 * closed. The callback is invoked on the caller's thread before the method returns.
 */
package com.heytap.cloudkit.libsync.cloudswitch.device;

import androidx.transition.SharedHelpers;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libcommon.utils.CloudDeviceInfoUtil;
import com.heytap.cloudkit.libsync.cloudswitch.bean.SwitchState;
import com.heytap.cloudkit.libsync.cloudswitch.bean.SyncSwitchOpenDeviceInfo;
import com.heytap.cloudkit.libsync.ext.CloudSyncManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices of the account with the app's sync switch open, as far as this device knows them.
 */
public class CloudSyncSwitchOpenDeviceManager {
    private CloudSyncSwitchOpenDeviceManager() {}

    public interface ICloudSyncSwitchOpenDeviceListCallback {
        void onSuccess(List<? extends SyncSwitchOpenDeviceInfo> openDeviceInfos);

        void onError(CloudKitError error);
    }

    public static void getSyncSwitchOpenDeviceList(ICloudSyncSwitchOpenDeviceListCallback callback) {
        // Until CloudSyncManager.init sets the shared context, the callback gets ERROR_INPUT_PARAM
        // and onSuccess is not called.
        if (SharedHelpers.cloudContext == null) {
            callback.onError(CloudKitError.ERROR_INPUT_PARAM);
            return;
        }
        List<SyncSwitchOpenDeviceInfo> list = new ArrayList<>();
        SwitchState switchState = CloudSyncManager.getInstance().getSyncSwitch();
        // OPEN puts state 1 and OPEN_ONLY_WIFI state 2 into the single entry.
        if (switchState != SwitchState.CLOSE) {
            list.add(new SyncSwitchOpenDeviceInfo(CloudDeviceInfoUtil.getDeviceId(SharedHelpers.cloudContext), switchState.getState()));
        }
        callback.onSuccess(list);
    }
}
