/*
 * Wraps CloudSyncManager calls for the fileMetaData module: a suspending metadata backup, clearing
 * stored sync versions for three zones, and changing the sync switch. Setting the switch first
 * checks device support through CloudKitSwitchCompatUtil. The zone versions are cleared only when
 * the switch change itself succeeds.
 */
package com.oplus.encryption.cloud.cloudkit

import android.content.Context
import com.heytap.cloudkit.libsync.cloudswitch.bean.SwitchState
import com.heytap.cloudkit.libsync.cloudswitch.compat.CloudKitSwitchCompatUtil
import com.heytap.cloudkit.libsync.ext.CloudSyncManager
import com.heytap.cloudkit.libsync.metadata.helper.CloudBackupRequestSource
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.oplus.encryption.cloud.utils.EncryptionLogger
import com.oplus.encryption.common.EncryptionLog
import kotlinx.coroutines.suspendCancellableCoroutine

object CloudSyncHelper {

    private const val TAG = "CloudKitAgent"

    /**
     * A plain mutable flag on the singleton; nothing in this object reads or writes it.
     */
    var syncSwitchEnabled: Boolean = false

    /**
     * Null or empty data returns an empty result at once without calling the service. Otherwise
     * the coroutine suspends until BackupMetaDataCallback resumes it with the outcome for the
     * given records.
     */
    suspend fun backupMetaDataList(
        guid: String,
        source: CloudBackupRequestSource,
        fileDesc: Int,
        data: List<CloudMetaDataRecord>?
    ): BackupMetaDataResult = if (data.isNullOrEmpty()) {
        EncryptionLogger.debug(TAG, "[backupMetaDataList] data is empty")
        BackupMetaDataResult(ArrayList(), ArrayList())
    } else {
        suspendCancellableCoroutine { continuation ->
            CloudSyncManager.getInstance().startBackupMetaData(
                "fileMetaData",
                guid,
                source,
                fileDesc,
                data,
                BackupMetaDataCallback(data, continuation)
            )
        }
    }

    /**
     * Clears the private-data sync version of each of the three zones in a fixed sequence;
     * setSyncSwitchState calls it after a successful switch change.
     */
    fun clearAllModulesSysVersion() {
        EncryptionLog.debug(TAG, "[clearAllModulesSysVersion]")
        CloudSyncManager.getInstance()
            .clearSysVersion("fileMetaData", "zone_file", CloudDataType.PRIVATE)
        CloudSyncManager.getInstance()
            .clearSysVersion("fileMetaData", "zone_the_folder", CloudDataType.PRIVATE)
        CloudSyncManager.getInstance()
            .clearSysVersion("fileMetaData", "zone_default_folder", CloudDataType.PRIVATE)
    }

    fun setSyncSwitchState(
        context: Context,
        switchState: SwitchState
    ): Boolean {
        // A failed support check returns false without touching the switch or the versions.
        val isSupport = CloudKitSwitchCompatUtil.isSupportSwitch(context.applicationContext)
        if (!isSupport.isSuccess) {
            EncryptionLog.error(TAG, "[setSyncSwitchState] not support: $isSupport")
            return false
        }
        val result = CloudSyncManager.getInstance().setSyncSwitch(switchState)
        return if (result.isSuccess) {
            clearAllModulesSysVersion()
            true
        } else {
            EncryptionLog.error(TAG, "[setSyncSwitchState] error: $result")
            false
        }
    }
}
