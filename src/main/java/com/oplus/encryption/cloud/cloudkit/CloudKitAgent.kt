/*
 * Fetches file metadata records by key in batches of up to 100. It suspends on each SDK call until
 * MetaDataResultCallback resumes it, then merges the records into one result.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libsync.bean.CloudGetMetaDataResult
import com.heytap.cloudkit.libsync.ext.CloudSyncManager
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.oplus.encryption.cloud.utils.EncryptionLogger
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "CloudKitAgent"

internal suspend fun batchGetMetaData(recordKeys: List<String>): CloudGetMetaDataResult {
    // The result starts as NO_ERROR, so a run where every batch succeeds returns success with all
    // records merged.
    var result = CloudGetMetaDataResult(CloudKitError.NO_ERROR, ArrayList())
    var left = 0
    // 分批查询，每批最多 100 条
    var right = left + 100
    // Example: 250 keys run as [0,100), [100,200) and [200,250), with right clamped for the last
    // batch. An empty key list skips the loop and returns success with no records.
    while (left < recordKeys.size) {
        if (right > recordKeys.size) {
            right = recordKeys.size
        }
        val requestList = recordKeys.subList(left, right)
        val tempResult = suspendCancellableCoroutine<CloudGetMetaDataResult> { continuation ->
            val callback = MetaDataResultCallback(requestList, continuation)
            CloudSyncManager.getInstance()
                .getMetaDataList(
                    "fileMetaData",
                    "zone_file",
                    CloudDataType.PRIVATE,
                    requestList,
                    callback
                )
        }
        if (tempResult.cloudKitError.isSuccess) {
            result.cloudMetaDataRecords.addAll(tempResult.cloudMetaDataRecords)
        } else {
            EncryptionLogger.debug(
                TAG,
                "[batchGetMetaData] [getMetaDataList] return fail ${tempResult.cloudKitError}"
            )
            // Stops at the first failed batch and returns only that batch's result, so records
            // gathered from earlier batches are dropped.
            return tempResult
        }

        left = right
        right = left + 100
    }

    EncryptionLogger.debug(TAG, "[batchGetMetaData] [getMetaDataList] finish ${result.cloudMetaDataRecords.size}")
    return result
}
