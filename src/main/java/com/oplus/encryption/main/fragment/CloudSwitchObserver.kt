/*
 * Logs each observed cloud-switch value and, only when the value is 0, resets the cloud sync state
 * to 0.
 */
package com.oplus.encryption.main.fragment

import androidx.lifecycle.Observer
import app.log.ErrorLogger
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils

class CloudSwitchObserver : Observer<Int> {
    override fun onChanged(value: Int) {
        ErrorLogger.logInfo("[observeSyncCloudSwitchData] cloudSwitchData:", value, "EncryptionMainFragment")
        if (value == 0) {
            CloudSyncSupportUtils.updateSyncState(0)
        }
    }
}
