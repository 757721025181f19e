/*
 * Relays the result of a cloud configuration query from CloudKit to a DataCallback, passing the
 * operation data string through on success.
 */
package com.oplus.encryption.cloud

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libsync.ext.CloudOperationManager
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy

/**
 * 查询云配置的回调
 *
 */

class CloudConfigCallback(private val callback: EncryptionCloudSyncManagerProxy.DataCallback) : CloudOperationManager.ICloudOperationsCallback {
    /**
     * Errors are only logged and the DataCallback is never called, so a caller waiting for a
     * result gets none.
     */
    override fun onError(path: String, error: CloudKitError) {
        EncryptionLog.debug("EncryptionCloudSyncManager", "[queryCloudConfigInfo] cloudKitError$error")
    }

    override fun onSuccess(operationData: String) {
        EncryptionLog.debug("EncryptionCloudSyncManager", "[queryCloudConfigInfo] operationData$operationData")
        callback.onResult(operationData)
    }
}
