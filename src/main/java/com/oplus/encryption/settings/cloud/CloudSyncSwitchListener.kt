/*
 * Maps the sync-switch code from EncryptionCloudSyncManagerProxy to the three flags passed to the
 * fragment's updateSwitchesState.
 */
package com.oplus.encryption.settings.cloud

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy

private const val TAG = "EncryptionCloudSyncFragment"

class CloudSyncSwitchListener(private val fragment: EncryptionCloudSyncFragment):EncryptionCloudSyncManagerProxy.OnResultCallback{
    override fun onResult(integer: Int?) {
        EncryptionLog.debug(
            TAG,
            "[initCloudSyncSwitchData] onGetSyncSwitch switchStateCode:$integer"
        )
        // Code 1 gives (true, true, true) and code 2 gives (true, false, true). Null or any other
        // code, for example 0, falls through both checks to (false, false, false).
        if (integer == null || integer != 1) {
            if (integer == null || integer != 2) {
                fragment.updateSwitchesState(false,false, false)
            } else {
                fragment.updateSwitchesState(true , false, true)
            }
        } else {
            fragment.updateSwitchesState(true, true, true)
        }
    }
}
