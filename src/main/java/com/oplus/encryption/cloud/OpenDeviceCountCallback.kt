/*
 * Reports to the given function how many devices have the cloud sync switch open, as an Int.
 */
package com.oplus.encryption.cloud

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libsync.cloudswitch.bean.SyncSwitchOpenDeviceInfo
import com.heytap.cloudkit.libsync.cloudswitch.device.CloudSyncSwitchOpenDeviceManager

class OpenDeviceCountCallback(
    private val callback: (Int) -> Unit
) : CloudSyncSwitchOpenDeviceManager.ICloudSyncSwitchOpenDeviceListCallback {
    /**
     * Any error is reported as 0, the same as an empty device list, so the callback cannot tell
     * the two apart.
     */
    override fun onError(error: CloudKitError?) {
        callback.invoke(0)
    }

    override fun onSuccess(openDeviceInfos: MutableList<out SyncSwitchOpenDeviceInfo>) {
        callback.invoke(openDeviceInfos.size)
    }
}
