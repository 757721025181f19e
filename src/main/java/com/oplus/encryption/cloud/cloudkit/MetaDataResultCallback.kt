/*
 * Resumes the suspended batch query with whatever result the SDK delivers, success or failure,
 * after logging the error, the record count and the number of keys requested.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libsync.bean.CloudGetMetaDataResult
import com.heytap.cloudkit.libsync.ext.ICloudGetMetaDataCallback
import com.oplus.encryption.cloud.utils.EncryptionLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class MetaDataResultCallback(
    val requestList: List<String>,
    val continuation: CancellableContinuation<CloudGetMetaDataResult>
): ICloudGetMetaDataCallback {
    override fun onResult(result: CloudGetMetaDataResult) {
        val cloudKitError = result.cloudKitError
        // The records list may be null here, so the safe call logs a null count instead of
        // throwing.
        val count = result.cloudMetaDataRecords?.size
        EncryptionLogger.debug(
            "CloudKitAgent",
            "[batchGetMetaData] [getMetaDataList] $cloudKitError, result count $count, requestList count ${requestList.size}"
        )
        continuation.resume(result)
    }
}
