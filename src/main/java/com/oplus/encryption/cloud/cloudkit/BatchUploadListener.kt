/*
 * Collects the per-file outcomes of a batch upload and resumes a suspended coroutine once a shared
 * CountDownLatch reaches zero. Each onFinish call puts its file into the success or the error list
 * and counts the latch down. The call that brings the count to zero resumes the continuation with
 * both lists.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libsync.io.CloudIOFileListener
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.heytap.cloudkit.libsync.service.CloudIOFile
import com.oplus.encryption.cloud.utils.EncryptionLogger
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private const val TAG = "CloudKitAgent"

internal class BatchUploadListener(
    private val latch: CountDownLatch,
    private val successFileList: ArrayList<CloudIOFile>,
    private val errorFileList: ArrayList<CloudIOErrorFile>,
    private val continuation: CancellableContinuation<UploadFilesResult>
) : CloudIOFileListener {

    /**
     * Only logs; progress changes neither the latch nor the lists.
     */
    override fun onProgress(cloudIoFile: CloudIOFile, dataType: CloudDataType, progress: Double) {
        EncryptionLogger.debug(TAG, "[batchUploadFiles] onProgress recordId is ${cloudIoFile.recordId}, progress is $progress")
    }

    override fun onFinish(cloudIoFile: CloudIOFile, dataType: CloudDataType, error: CloudKitError) {
        // Locking on the shared latch keeps the plain ArrayList additions, the count-down and the
        // zero check together, so concurrent finishes cannot interleave.
        synchronized(latch) {
            val targetRecordId = cloudIoFile.recordId
            EncryptionLogger.debug(TAG, "[batchUploadFiles] callBatchCallBack recordId is $targetRecordId, cloudKitError is $error")
            if (error.isSuccess) {
                successFileList.add(cloudIoFile)
            } else {
                errorFileList.add(CloudIOErrorFile(cloudIoFile, error))
            }
            latch.countDown()
            EncryptionLogger.debug(TAG, "[batchUploadFiles] callBatchCallBack latch count is ${latch.count}")
            // Resume once every file of the batch has reported back
            if (latch.count == 0L) {
                // isForceStop is false because this path is reached by the latch running out, not
                // by a stop.
                continuation.resume(UploadFilesResult(successFileList, errorFileList, false))
            }
        }
    }
}
